/*
 * Reads a named field of an object by reflection, returning null when the field is missing or
 * cannot be read.
 */
package com.renvotia.toxic.util;

import android.support.annotation.NonNull;

import java.lang.reflect.Field;

public class RefUtil {
	
	public static <T> T value(@NonNull Object o, @NonNull String fieldName) {
		Field f = null;
		try {
			// Only fields declared on the runtime class itself are found; an inherited field ends
			// here with null.
			f = o.getClass().getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return null;
		}
		
		f.setAccessible(true);
		
		Object res = null;
		try {
			res = f.get(o);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
		
		f.setAccessible(false);
		
		return (T) res;
	}
	

}
