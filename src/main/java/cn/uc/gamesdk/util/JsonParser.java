package cn.uc.gamesdk.util;

import cn.uc.gamesdk.network.params.Params;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class JsonParser {

	/**
	 * 按@Key把JSON的值填入type的新实例, JSON中没有的键保持原值
	 */
	public static <T extends Params> T parse(String json, Class<T> type) throws Exception {
		JSONObject object = new JSONObject(json);
		T result = type.getDeclaredConstructor().newInstance();
		for (Class<?> c = type; c != Params.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Params.Key key = field.getAnnotation(Params.Key.class);
				if (key != null && object.has(key.value())) {
					field.setAccessible(true);
					field.set(result, object.get(key.value()));
				}
			}
		}
		return result;
	}
}
