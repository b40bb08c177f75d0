/*
 * Gson helpers that share one Gson instance. parse turns any JsonParseException into a
 * NetException with an empty code, and valueOf formats a looked-up element as text. The two
 * parserJsonString versions read a top-level key or a key nested one level down.
 */
package com.app.baseframework.util;

import com.app.baseframework.net.bean.NameValuePair;
import com.app.baseframework.net.bean.NetException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 Gson 的 JSON 工具。解析失败时抛出 {@link NetException}。
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	/**
	 * json 顶层 key 的值：字符串/数字/布尔返回其文本，对象和数组返回 JSON 文本，缺少或为 null 时返回 ""。
	 */
	public static String parserJsonString(String json, String key) throws NetException {
		return valueOf(parse(json, JsonObject.class), key);
	}

	/** json.parentKey.key 的值，规则同 {@link #parserJsonString(String, String)} */
	public static String parserJsonString(String json, String key, String parentKey) throws NetException {
		JsonObject root = parse(json, JsonObject.class);
		// A missing root, a missing parent or a parent that is not an object all give "" through
		// valueOf(null, key).
		JsonElement parent = root == null ? null : root.get(parentKey);
		return valueOf(parent != null && parent.isJsonObject() ? parent.getAsJsonObject() : null, key);
	}

	/**
	 * JSON 数组转换成元素为 clazz 的 ArrayList，JSON 对象转换成一个 clazz 实例；json 为空时返回 null。
	 */
	public static Object getClazzByGson(String json, Class<?> clazz) throws NetException {
		JsonElement root = parse(json, JsonElement.class);
		try {
			if (root != null && root.isJsonArray()) {
				// A parameterized ArrayList type makes elements become clazz instead of Gson's
				// default maps; for example, an array of two objects with User gives an
				// ArrayList<User> of two.
				return GSON.fromJson(root, TypeToken.getParameterized(ArrayList.class, clazz).getType());
			}
			// A primitive root is also converted here when Gson can do so; a null root gives null.
			return GSON.fromJson(root, clazz);
		} catch (JsonParseException e) {
			throw new NetException(e.getMessage(), "");
		}
	}

	public static String getJsonStringByGson(Object obj) {
		return GSON.toJson(obj);
	}

	/** 由键值对生成 JSON 对象文本；列表为空时返回 "" */
	public static String getJsonStringByList(List<NameValuePair> pairs) {
		if (pairs.isEmpty()) {
			return "";
		}
		JsonObject obj = new JsonObject();
		for (NameValuePair pair : pairs) {
			// A repeated name keeps the last value, and a null value is stored as JSON null.
			obj.addProperty(pair.getName(), pair.getValue());
		}
		return obj.toString();
	}

	private static <T> T parse(String json, Class<T> type) throws NetException {
		try {
			// A null or empty string makes Gson return null instead of throwing.
			return GSON.fromJson(json, type);
		} catch (JsonParseException e) {
			throw new NetException(e.getMessage(), "");
		}
	}

	private static String valueOf(JsonObject obj, String key) {
		JsonElement value = obj == null ? null : obj.get(key);
		if (value == null || value.isJsonNull()) {
			return "";
		}
		// For example, {"n":5} gives "5" and {"o":{"a":1}} gives {"a":1}.
		return value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}
}
