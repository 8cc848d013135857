/*
 * Keeps one ObjectMapper, configured once and shared by every call. The type methods build generic
 * JavaTypes for from, and they can be nested: type(Result.class, type(List.class, Toxic.class))
 * describes Result<List<Toxic>>. All three conversions catch IOException and return null, so a
 * caller cannot tell bad text from a JSON null.
 */
package com.renvotia.toxic.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson with unknown properties ignored; dates are epoch milliseconds. Text that doesn't parse
 * gives null.
 */
public class JSON {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static JavaType type(Class<?> parametrized, Class<?> parameter) {
		return MAPPER.getTypeFactory().constructParametricType(parametrized, parameter);
	}

	public static JavaType type(Class<?> parametrized, JavaType parameter) {
		return MAPPER.getTypeFactory().constructParametricType(parametrized, parameter);
	}

	public static <T> T from(String text, JavaType type) {
		try {
			return MAPPER.readValue(text, type);
		} catch (IOException e) {
			return null;
		}
	}

	public static <T> T parseObject(String text, Class<T> c) {
		try {
			return MAPPER.readValue(text, c);
		} catch (IOException e) {
			return null;
		}
	}

	public static String toJson(Object o) {
		try {
			return MAPPER.writeValueAsString(o);
		} catch (IOException e) {
			// writeValueAsString throws JsonProcessingException, which is an IOException, so a
			// failure to serialize also gives null here.
			return null;
		}
	}
}
