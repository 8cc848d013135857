package com.renvotia.toxic.util;

import java.util.List;

public class SetUtil {

	/**
	 * The first element, or null for a null or empty list.
	 */
	public static <T> T first(List<T> list) {
		return list == null || list.isEmpty() ? null : list.get(0);
	}
}
