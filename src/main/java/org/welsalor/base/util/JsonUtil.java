/*
 * Thin fastjson wrappers that turn objects into JSON text and parse text back into a class.
 */
package org.welsalor.base.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {
	public static String toJson(Object value) {
		return JSON.toJSONString(value);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return JSON.parseObject(json, type);
	}
}
