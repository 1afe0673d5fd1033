package com.zaldator.workflow.db;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.BeforeFilter;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.effektif.workflow.api.json.TypeName;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns workflow objects into JSON (as stored in the database) and back, with fastjson. Objects of
 * a registered subclass (e.g. the activity kinds) carry their TypeName under "type", so a field
 * declared with the base class is read back as the right subclass.
 */
public class MysqlObjectMapper {

	public static final String TYPE_KEY = "type";

	/** base class -> (type name -> subclass) */
	private final Map<Class<?>, Map<String, Class<?>>> subClasses = new HashMap<>();
	private final ParserConfig parserConfig = new ParserConfig();
	private final SerializeConfig serializeConfig = new SerializeConfig();

	private final BeforeFilter typeNameFilter = new BeforeFilter() {
		@Override
		public void writeBefore(Object object) {
			TypeName typeName = object.getClass().getAnnotation(TypeName.class);
			if (typeName != null) {
				writeKeyValue(TYPE_KEY, typeName.value());
			}
		}
	};

	/**
	 * Registers subClass (annotated with TypeName) as a kind of baseClass: JSON read for baseClass
	 * with that type name becomes a subClass.
	 */
	public void registerSubClass(Class<?> baseClass, Class<?> subClass) {
		TypeName typeName = subClass.getAnnotation(TypeName.class);
		if (typeName == null) {
			throw new IllegalArgumentException(subClass.getName() + " has no TypeName");
		}
		Map<String, Class<?>> kinds = subClasses.get(baseClass);
		if (kinds == null) {
			kinds = new HashMap<>();
			subClasses.put(baseClass, kinds);
			parserConfig.putDeserializer(baseClass, new SubClassDeserializer(baseClass, kinds));
		}
		kinds.put(typeName.value(), subClass);
	}

	public String bean2json(Object bean) {
		return JSON.toJSONString(bean, serializeConfig, typeNameFilter);
	}

	public <T> T json2bean(String json, Class<T> type) {
		return JSON.parseObject(json, type, parserConfig);
	}

	/** Reads an object declared as the base class as the subclass its type name names. */
	private static class SubClassDeserializer implements ObjectDeserializer {

		private final Class<?> baseClass;
		private final Map<String, Class<?>> kinds;

		SubClassDeserializer(Class<?> baseClass, Map<String, Class<?>> kinds) {
			this.baseClass = baseClass;
			this.kinds = kinds;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
			JSONObject json = parser.parseObject();
			if (json == null) {
				return null;
			}
			Class<?> kind = kinds.get(json.getString(TYPE_KEY));
			json.remove(TYPE_KEY);
			return (T) (kind != null ? JSON.parseObject(json.toJSONString(), kind, parser.getConfig()) : json.toJavaObject(baseClass));
		}

		@Override
		public int getFastMatchToken() {
			return JSONToken.LBRACE;
		}
	}
}
