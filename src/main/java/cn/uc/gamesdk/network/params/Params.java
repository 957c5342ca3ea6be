package cn.uc.gamesdk.network.params;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有协议数据的基类, 带@Key的字段以其键名转为JSON
 */
public abstract class Params {

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Key {
		String value();
	}

	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		try {
			for (Class<?> c = getClass(); c != Params.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					Key key = field.getAnnotation(Key.class);
					if (key == null)
						continue;
					field.setAccessible(true);
					Object value = field.get(this);
					json.putOpt(key.value(), value instanceof Params ? ((Params) value).toJsonObject() : value);
				}
			}
		} catch (IllegalAccessException | JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
