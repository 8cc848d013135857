/*
 * Small string helpers that accept null input.
 */
package com.renvotia.toxic.util;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class StringUtils {

	/**
	 * UTF-8; null for null.
	 */
	public static String fromBytes(byte[] bytes) {
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	public static boolean isBlank(String s) {
		// trim drops every character up to a space, so "\t \n" counts as blank.
		return s == null || s.trim().isEmpty();
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	public static String join(Iterable<?> pieces, String separator) {
		StringBuilder sb = new StringBuilder();
		// The separator goes only between elements. For example, [a, b, c] joined with ", " gives
		// "a, b, c", an empty iterable gives "", and a null element is appended as "null".
		for (Iterator<?> it = pieces.iterator(); it.hasNext(); ) {
			sb.append(it.next());
			if (it.hasNext())
				sb.append(separator);
		}
		return sb.toString();
	}
}
