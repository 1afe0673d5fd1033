/*
 * Reflection and class-path helpers built around JavaBeans-style property access. Property names
 * are turned into getter and setter names, resolved to public methods, and invoked through
 * runObjectMethod, which logs failures and returns null; dotted paths such as "a.b" are read by
 * recursing one segment at a time. Copying goes either through a deep-cloning library or a
 * fastjson round trip that can drop chosen property paths. Package scanning turns a package name
 * into a resource path and walks directories or jar entries, loading each class through
 * CawClassLib. The remaining helpers classify classes into SqlClassType values, build short
 * caller-stack strings, create instances by name and find a root exception cause.
 */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.CawClassLib;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.xml.MacFieldSkip;
import com.zaldator.logging.CawLog;
import com.rits.cloning.Cloner;

import java.awt.Image;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.crypto.Data;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;

import org.apache.commons.lang.SerializationUtils;
import org.jboss.vfs.VFS;
import org.jboss.vfs.VirtualFile;

/**
 * All members are static; the cloner and the compiled ppRule pattern are the only shared state,
 * and both are used by every caller.
 */
@SuppressWarnings("unchecked")
public class ClassLib {
	/**
	 * One Cloner instance is shared by all copyObject calls.
	 */
	private static final Cloner cloner = new Cloner();

	/**
	 * Deep-copies src with the cloner; null in gives null out, and when cloning fails the result
	 * is null unless the Java serialization fallback succeeds.
	 */
	public static <T> T copyObject(T src) {
		if (src == null) {
			return null;
		}
		try {
			T result = cloner.deepClone(src);
			return result;
		} catch (Exception e1) {
			// The fallback only applies to Serializable objects; SerializationUtils.clone writes
			// and reads the whole object graph, so every reachable object must be serializable
			// too.
			CawLog.logException(e1);
			if (src instanceof Serializable) {
				try {
					T result = (T) SerializationUtils.clone((Serializable) src);
					return result;
				} catch (Exception e) {
					CawLog.logException(e);
					return null;
				}
			} else {
				return null;
			}
		}
	}

	/**
	 * Copies by writing src to JSON and parsing it back as type, so only properties fastjson
	 * serializes and can set survive, and the result may be a different class than src.
	 */
	public static <T> T deepCopyObject(T src, Class<? extends T> type, String... excludeProperties) {
		return (T) JSON.parseObject(JSON.toJSONString(src, genCopyFilter(excludeProperties), new SerializerFeature[0]), type);
	}

	/**
	 * Same JSON round trip, but the TypeReference keeps generic arguments, for example a List of a
	 * bean class instead of a list of maps.
	 */
	public static <T> T deepCopyObject(T src, TypeReference<? extends T> type, String... excludeProperties) {
		return (T) JSON.parseObject(JSON.toJSONString(src, genCopyFilter(excludeProperties), new SerializerFeature[0]), type, new Feature[0]);
	}

	/**
	 * Builds a filter that drops any property whose JSON path is in excludeProperties; with no
	 * excludes every property passes.
	 */
	private static PropertyPreFilter genCopyFilter(String... excludeProperties) {
		final Set<String> excludes = new HashSet<>();
		if (excludeProperties != null) {
			for (String prop : excludeProperties) {
				// Paths are matched against the serializer context string, whose root is "$", so
				// the excludes "address.city" becomes "$.address.city".
				excludes.add("$." + prop);
			}
		}
		PropertyPreFilter filter = new PropertyPreFilter() {
			public boolean apply(JSONSerializer serializer, Object object, String name) {
				String path = serializer.getContext().toString() + "." + name;
				// Array indexes are removed so one exclude covers every element:
				// "$.items[3].price" also tests as "$.items.price", and the exclude "items.price"
				// drops price from each item.
				String pathIgnoreArray = path.replaceAll("\\[\\d+\\]", "");
				return !excludes.contains(path) && !excludes.contains(pathIgnoreArray);
			}
		};
		return filter;
	}

	/**
	 * Get SimpleClassName.
	 *
	 * @param classz Class
	 * @return className
	 */
	public static String getClassName(Class<?> classz) {
		String className = "";
		if (classz != null)
			className = getClassName(classz.getSimpleName());
		return className;
	}

	/**
	 * Get SimpleClassName By FullClassName.
	 *
	 * @param classPath String
	 * @return className
	 */
	public static String getClassName(String classPath) {
		String className = StringLib.getLastName(classPath, ".");
		className = StringLib.getLastName(className, "$");
		return className;
	}

	/**
	 * Get class type.
	 *
	 * @param classz use Class
	 * @return SqlClassType
	 */
	public static SqlClassType getClassType(Class<?> classz) {
		// Checks run in this order and the first match wins; a null class, char, primitive byte
		// and any unmatched class all give Other, and date classes give DateTime, never Date.
		if (classz != null) {
			if (isNumberType(classz))
				return SqlClassType.Num;
			else if (isBooleanClass(classz))
				return SqlClassType.Boolean;
			else if (isDateType(classz))
				return SqlClassType.DateTime;
			else if (isImageType(classz))
				return SqlClassType.Img;
			else if (isStringType(classz))
				return SqlClassType.Str;
		}
		return SqlClassType.Other;
	}

	/**
	 * Collects instance fields from the top of the hierarchy down, skipping statics,
	 * serialVersionUID and fields marked MacFieldSkip; a null class ends the recursion with an
	 * empty set.
	 */
	public static Set<Field> getAllFields(Class<?> classz) {
		if (classz == null) {
			return new LinkedHashSet<>();
		}
		// The superclass is handled first, so the LinkedHashSet lists inherited fields before the
		// class's own.
		Set<Field> fields = getAllFields(classz.getSuperclass());
		Field[] thisFields = classz.getDeclaredFields();
		for (Field field : thisFields) {
			if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("serialVersionUID") && !field.isAnnotationPresent(MacFieldSkip.class)) {
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * Maps each field to its getter or setter in iteration order; fields without a matching public
	 * method are left out, and a null collection gives an empty map.
	 */
	public static <A extends Collection<Field>> LinkedHashMap<Field, Method> getMethodByFields(A fields, String methodType) {
		LinkedHashMap<Field, Method> fieldMethods = new LinkedHashMap<>();
		if (fields != null) {
			for (Field myField : fields) {
				Method method = getMethod(null, myField, methodType);
				if (method != null) {
					fieldMethods.put(myField, method);
				}
			}
		}
		return fieldMethods;
	}

	/**
	 * Builds the accessor name from the field name and its boolean-ness, then looks it up on the
	 * field's declaring class with the field's type as setter parameter.
	 */
	public static Method getMethod(String fieldName, Field myField, String MethodType) {
		if (myField == null) {
			return null;
		}
		String property = myField.getName();
		if (property == null || property.isEmpty()) {
			return null;
		}
		String methodName = "";
		// A MethodType other than get or set leaves methodName empty, and getLibFieldMethod then
		// returns null.
		if (MethodType.equals(ClassLib.methodGET)) {
			methodName = getGetterNameByProperty(property, isLogicField(myField));
		} else if (MethodType.equals(ClassLib.methodSET)) {
			methodName = getSetterNameByProperty(property, isLogicField(myField));
		}
		Method method = getLibFieldMethod(myField.getDeclaringClass(), methodName, MethodType, myField.getType());
		return method;
	}

	/**
	 * Both primitive and boxed boolean count, so both use the is-prefix rules.
	 */
	public static boolean isLogicField(Field field) {
		if (field != null && (field.getType().equals(boolean.class) || field.getType().equals(Boolean.class))) {
			return true;
		}
		return false;
	}

	/**
	 * Joins a prefix and a property into a method name; an empty prefix returns the property
	 * unchanged, and an empty property gives an empty string.
	 */
	public static String getMethodNameByProperty(String methodType, String property) {
		if (methodType == null || methodType.isEmpty()) {
			return property;
		}
		if (property != null && property.length() > 0) {
			// Names that start with one lowercase then one uppercase letter are kept as written:
			// "xValue" becomes "getxValue", while "name" becomes "getName".
			Matcher m = ppRule.matcher(property);
			if (m.find()) {
				return methodType + property;
			}
			return methodType + property.substring(0, 1).toUpperCase() + property.substring(1, property.length());
		} else {
			return "";
		}
	}

	/**
	 * Non-boolean properties get "get"; boolean ones get "is", unless they already start with
	 * "is": "active" gives "isActive", and "isActive" stays "isActive".
	 */
	public static String getGetterNameByProperty(String property, boolean isLogicValue) {
		String prefix = "get";
		if (isLogicValue) {
			prefix = "is";
			if (property.startsWith(prefix)) {
				prefix = "";
			}
		}
		return getMethodNameByProperty(prefix, property);
	}

	/**
	 * Getters are looked up with no parameters, setters with one parameter of fieldType; an empty
	 * name or unknown MethodType gives null.
	 */
	public static Method getLibFieldMethod(Class<?> classz, String methodName, String MethodType, Class<?> fieldType) {
		Method method = null;
		if (methodName == null || methodName.isEmpty()) {
			return method;
		}
		if (MethodType.equals(ClassLib.methodGET)) {
			method = getClassMethod(classz, methodName);
		} else if (MethodType.equals(ClassLib.methodSET)) {
			method = getClassMethod(classz, methodName, fieldType);
		}
		return method;
	}

	/**
	 * Tries an exact public-method match first, which includes inherited public methods; a
	 * SecurityException is logged and gives null.
	 */
	public static Method getClassMethod(Class<?> clazz, String methodName, Class<?>... paraTypes) {
		if (clazz == null || methodName == null || methodName.isEmpty()) {
			return null;
		}
		Method method = null;
		try {
			method = clazz.getMethod(methodName, paraTypes);
		} catch (SecurityException e) {
			CawLog.logException(e);
		} catch (NoSuchMethodException e) {
			// When no exact signature exists, falls back to a search by name and parameter count,
			// and logs an error only when that also fails.
			method = getDeepClassMethod(clazz, methodName, paraTypes);
			if (method == null) {
				CawLog.error("***-todo-NoSuchMethod: Class = " + clazz.getName() + "  method = " + methodName);
			}
		}
		return method;
	}

	/**
	 * Scans public methods for the name; the first hit in getMethods order is returned, and that
	 * order is not defined by the JDK.
	 */
	private static Method getDeepClassMethod(Class<?> clazz, String methodName, Class<?>... paraTypes) {
		if (clazz == null || methodName == null || methodName.isEmpty()) {
			return null;
		}
		Method method = null;
		for (Method m : clazz.getMethods()) {
			if (m.getName().equals(methodName)) {
				// A null parameter array accepts the first method with this name, whatever its
				// parameters.
				if (paraTypes == null) {
					return m;
				}
				Class<?>[] methodParaTypes = m.getParameterTypes();
				if (methodParaTypes.length == paraTypes.length) {
					// A single null type comes from setter lookups with an unknown field type and
					// accepts the first one-argument method with this name.
					if (paraTypes.length == 1 && paraTypes[0] == null) {
						return m;
					}
					boolean isValid = true;
					for (int i = 0; i < methodParaTypes.length; i++) {
						Class<?> paraType = paraTypes[i];
						Class<?> methodParaType = methodParaTypes[i];
						if (paraType != methodParaType && methodParaType.isAssignableFrom(paraType) == false) {
							// mismatched parameter types are tolerated; a same-named method with the same arity is accepted
						}
					}
					if (isValid) {
						return m;
					}
				}
			}
		}
		return method;
	}

	/**
	 * Builds a setter name; for a boolean property starting with "is" the prefix is removed first,
	 * so "isActive" gives "setActive", while a non-boolean "isActive" gives "setIsActive".
	 */
	public static String getSetterNameByProperty(String property, boolean isLogicValue) {
		String prefix = "set";
		if (isLogicValue) {
			if (property.startsWith(ClassLib.methodIS)) {
				String myProperty = property.substring(2);
				return getMethodNameByProperty(prefix, myProperty);
			}
		}
		return getMethodNameByProperty(prefix, property);
	}

	/**
	 * Invokes method on object with args; a null object or method, or any argument, access or
	 * invocation failure, gives null, with the exception logged.
	 */
	public static Object runObjectMethod(Object object, Method method, Object... args) {
		if (method == null || object == null) {
			return null;
		}
		Object value = null;
		try {
			value = method.invoke(object, args);
		} catch (IllegalArgumentException e) {
			CawLog.logException(e);
		} catch (IllegalAccessException e1) {
			CawLog.logException(e1);
		} catch (InvocationTargetException e2) {
			CawLog.logException(e2);
		}
		return value;
	}

	/**
	 * Reduces a generic type to its Class: List<String> gives List, and List<String>[] gives
	 * List[]; type variables and wildcards are not handled.
	 */
	public static Class<?> getRawClass(Type type) {
		boolean isGenericArray = false;
		if (type instanceof ParameterizedType) {
			// List<Object>[][] => (ParameterizedType) List<Object>[][]
			// List<Object>[] => (ParameterizedType) List<Object>
			type = ((ParameterizedType) type).getRawType();
		} else if (type instanceof GenericArrayType) {
			// List<Object>[][] => (GenericArrayType) List<Object>[]
			// List<Object>[] => (GenericArrayType)(ParameterizedType) List<Object>
			type = ((GenericArrayType) type).getGenericComponentType();
			isGenericArray = true;
		} else if (!(type instanceof Class<?>)) {
			// Anything that is neither a Class, a ParameterizedType nor a GenericArrayType, such
			// as a type variable, is rejected here.
			throw new UnsupportedOperationException();
		}

		if (!(type instanceof Class<?>)) {
			type = getRawClass(type);
		}

		if (isGenericArray) {
			// A zero-length array of the component class is created only to get the array class,
			// for example List.class becomes List[].class.
			type = Array.newInstance((Class<?>) type, 0).getClass();
		}

		return (Class<?>) type;
	}

	/**
	 * Gathers declared methods of every class above Object, superclass first; Method equality
	 * includes the declaring class, so an overridden method appears once per class that declares
	 * it.
	 */
	public static Set<Method> getAllMethods(Class<?> classz) {
		if (classz == null || Object.class.equals(classz)) {
			return new LinkedHashSet<>();
		}
		Set<Method> methods = getAllMethods(classz.getSuperclass());
		Method[] thisMethods = classz.getDeclaredMethods();
		for (Method method : thisMethods) {
			methods.add(method);
		}
		return methods;
	}

	/**
	 * Unlike the other readers, this one throws NoSuchMethodException when the getter is missing
	 * instead of returning null; value must not be null.
	 */
	public static Object getGetterValueByProperty(Object value, String property, boolean isLogicValue) throws SecurityException, NoSuchMethodException {
		String getterName = getGetterNameByProperty(property, isLogicValue);
		Method getter = value.getClass().getMethod(getterName);
		return runObjectMethod(value, getter);
	}

	/**
	 * Reads a property from object; a dotted property is read as a path, and property must not be
	 * null.
	 */
	public static Object getValueByProperty(Object object, String property) {

		if (object == null) {
			return null;
		}
		// Example: "address.city" reads address from object, then city from that result.
		if (property.indexOf('.') > -1) {
			return getComplexValue(object, property);
		}
		return getSimpleValue(object, property);
	}

	/**
	 * Reads one property, through the getter of a field found by name in the class hierarchy, or,
	 * when no such field exists, through a plain get-prefixed getter; failures are logged and give
	 * null.
	 */
	public static Object getSimpleValue(Object object, String property) {
		Object myValue = null;
		if (object == null || property == null || property.isEmpty()) {
			return myValue;
		}
		Class<? extends Object> clazz = object.getClass();
		try {
			Field field = getFieldByProperty(clazz, property);
			if (field == null) {
				// no backing field: fall back to a getter named after the property
				String getterName = getGetterNameByProperty(property, false);
				Method getter = getLibFieldMethod(clazz, getterName, ClassLib.methodGET, null);
				myValue = runObjectMethod(object, getter);
			} else {
				myValue = getValueByField(object, field);
			}
		} catch (Exception e) {
			CawLog.logException(e);
		}
		return myValue;
	}

	/**
	 * Splits at the first dot only, so "a.b.c" reads a and then resolves "b.c" recursively; a null
	 * value part way along gives null.
	 */
	public static Object getComplexValue(Object object, String property) {
		String prifix = property.substring(0, property.indexOf('.'));
		String postfix = property.substring(property.indexOf('.') + 1);
		try {
			Object value = getSimpleValue(object, prifix);
			if (value == null) {
				return null;
			}
			return getValueByProperty(value, postfix);
		} catch (Exception e) {
			CawLog.logException(e);
			return null;
		}
	}

	/**
	 * Properties with no field are skipped, and fields with no public getter are left out of the
	 * map.
	 */
	public static <A extends Collection<String>> LinkedHashMap<Field, Method> getGetters(Class<?> classz, A properties) {
		List<Field> fields = getFieldByProperties(classz, properties);
		LinkedHashMap<Field, Method> fieldGetters = getMethodByFields(fields, ClassLib.methodGET);
		return fieldGetters;
	}

	/**
	 * Returns the getter for a field found anywhere in the class hierarchy, or null when the field
	 * or getter is missing.
	 */
	public static Method getGetter(Class<?> classz, String property) {
		if (classz == null || property == null) {
			return null;
		}
		Field field = getFieldByProperty(classz, property);
		return getGetter(field);
	}

	public static Method getGetter(Field field) {
		if (field == null) {
			return null;
		}
		return getMethod(null, field, ClassLib.methodGET);
	}

	/**
	 * Same lookup as getGetters but for setters taking the field's type.
	 */
	public static <A extends Collection<String>> LinkedHashMap<Field, Method> getSetters(Class<?> classz, A properties) {
		List<Field> fields = getFieldByProperties(classz, properties);
		LinkedHashMap<Field, Method> fieldSetters = getMethodByFields(fields, ClassLib.methodSET);
		return fieldSetters;
	}

	public static Method getSetter(Class<?> classz, String property) {
		if (classz == null || property == null) {
			return null;
		}
		Field field = getFieldByProperty(classz, property);
		return getSetter(field);
	}

	public static Method getSetter(Field field) {
		if (field == null) {
			return null;
		}
		return getMethod(null, field, ClassLib.methodSET);
	}

	/**
	 * properties must be non-null when classz is; names with no matching field are dropped, so the
	 * list can be shorter than the input.
	 */
	public static <A extends Collection<String>> List<Field> getFieldByProperties(Class<?> classz, A properties) {
		List<Field> fields = new ArrayList<>();
		if (classz != null) {
			for (String property : properties) {
				Field field = getFieldByProperty(classz, property);
				if (field != null) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * Looks for a declared field of any visibility, then retries on each superclass; classz must
	 * not be null, and null is returned once Object has been searched.
	 */
	public static Field getFieldByProperty(Class<?> classz, String property) {
		Field field = null;
		try {
			field = classz.getDeclaredField(property);
		} catch (Exception e) {
			// not declared here, continue with the superclass
		}
		if (field == null) {
			Class<?> mySupClass = classz.getSuperclass();
			if (mySupClass != null) {
				return getFieldByProperty(mySupClass, property);
			}
		}
		return field;
	}

	/**
	 * The value is read through the getter found on the object's runtime class, not by reading the
	 * field, so a field without a public getter reads as null.
	 */
	public static Object getValueByField(Object object, Field field) {
		if (object == null || field == null) {
			return null;
		}
		String property = field.getName();
		Object value = null;
		try {
			Class<? extends Object> clazz = object.getClass();
			String getterName = getGetterNameByProperty(property, isLogicField(field));
			Method getter = getLibFieldMethod(clazz, getterName, ClassLib.methodGET, null);
			value = runObjectMethod(object, getter);
		} catch (Exception e) {
			CawLog.logException(e);
		}
		return value;
	}

	/**
	 * A property backed by a field is set through that field's setter; otherwise the first public
	 * method with the setter name is called, whatever its parameters, and any failure is ignored.
	 */
	public static void setValueByProperty(Object value, Object object, String property) {
		if (object == null || property == null) {
			return;
		}
		Field myField = getFieldByProperty(object.getClass(), property);
		if (myField != null) {
			setValueByField(value, object, myField);
		} else {
			try {
				String setterName = getSetterNameByProperty(property, false);
				// getMethods includes inherited public methods; the first name match wins even if
				// its parameters do not fit value, and runObjectMethod then logs the failure.
				Method[] methods = object.getClass().getMethods();
				Method setter = null;
				for (Method method : methods) {
					if (setterName.equals(method.getName())) {
						setter = method;
						break;
					}
				}
				if (setter != null) {
					runObjectMethod(object, setter, value);
				}
				return;
			} catch (Exception e) {
				return;
			}
		}
	}

	/**
	 * Converts numeric values to the field's type, then calls the setter found by name and field
	 * type on the runtime class.
	 */
	public static void setValueByField(Object value, Object object, Field field) {
		try {
			// The name here is built without the boolean is-rule, so a boolean field isOpen is
			// looked up as setIsOpen, unlike getSetter, which uses setOpen.
			String setterName = getMethodNameByProperty(ClassLib.methodSET, field.getName());
			Method setter = getLibFieldMethod(object.getClass(), setterName, ClassLib.methodSET, field.getType());
			// Conversion happens before the call so that, for example, an Integer can be passed to
			// a setter taking a long.
			value = checNumberValue(field, value);
			runObjectMethod(object, setter, value);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	/**
	 * Returns the first field in the collection with this exact name, or null.
	 */
	public static <A extends Collection<Field>> Field getFieldFormFields(A fields, String property) {
		if (fields == null || property == null || property.isEmpty()) {
			return null;
		}
		for (Field myField : fields) {
			if (myField.getName().equals(property)) {
				return myField;
			}
		}
		return null;
	}

	/**
	 * Only fields returned by getAllFields are examined; the result is a HashMap with no order,
	 * and fields without the annotation are absent.
	 */
	public static <A extends Annotation> Map<Field, A[]> getFieldsWithAnnotation(Class<?> clazz, Class<A> annotationClass) {
		Map<Field, A[]> resultMap = new HashMap<>();
		Set<Field> fieldSet = getAllFields(clazz);
		for (Field field : fieldSet) {
			A[] annotations = field.getDeclaredAnnotationsByType(annotationClass);
			if (annotations.length > 0) {
				resultMap.put(field, annotations);
			}
		}
		return resultMap;
	}

	/**
	 * Returns values for the named properties that have fields; names without a field are absent,
	 * and fields whose getter is missing map to null.
	 */
	public static <A extends Collection<String>> Map<String, Object> getValuesByPropertys(Object object, A propertys) {
		Map<String, Object> myValues = new HashMap<>();
		// object must not be null, since getClass is called before any checks.
		Class<? extends Object> clazz = object.getClass();
		if (clazz == null || propertys == null || propertys.size() <= 0) {
			return myValues;
		}
		Set<Field> fields = getAllFields(clazz);
		for (Field field : fields) {
			if (propertys.contains(field.getName())) {
				Object getValue = getValueByField(object, field);
				myValues.put(field.getName(), getValue);
			}
		}
		return myValues;
	}

	/**
	 * Adapts a Number to the field's type before a setter call; non-numbers and null pass through
	 * unchanged.
	 */
	public static Object checNumberValue(Field field, Object value) {
		if (value == null) {
			return null;
		}
		if (!(value instanceof Number)) {
			return value;
		}
		Number number = (Number) value;
		Class<?> fieldClazz = field.getType();
		// Boolean is tested first, so a Number going into a boolean field is handled by
		// ConvertLib.toBoolean rather than as a number.
		if (isBooleanClass(fieldClazz)) {
			return ConvertLib.toBoolean(number);
		} else if (isByteClass(fieldClazz)) {
			return number.byteValue();
		} else if (isNumberType(fieldClazz)) {
			return ConvertLib.convertNumber(number, fieldClazz);
		}
		// Any other field type receives an int, for example a Long 5 set into a String or char
		// field arrives as Integer 5.
		return number.intValue();
	}

	// ################################
	// get All ClassList in Package
	// ################################

	public static final String methodGET = "get";
	/**
	 * Boolean properties starting with this prefix lose it when a setter name is built.
	 */
	public static final String methodIS = "is";
	public static final String methodSET = "set";

	/**
	 * Matches names starting with one lowercase then one uppercase letter, whose first letter must
	 * not be capitalised in accessor names.
	 */
	private static final Pattern ppRule = Pattern.compile("^[a-z][A-Z]\\w*");

	/**
	 * get Package's All Classes use local ClassLoader
	 * 
	 * @param packageName Package's Path name
	 * @return classSet
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Set<Class<?>> getPackageClasses(String packageName) throws IOException, ClassNotFoundException {
		// A null loader means the thread's context class loader is used.
		return getPackageClasses(null, packageName);
	}

	/**
	 * get Package's All Classes use target ClassLoader
	 * 
	 * @param loader      target ClassLoader
	 * @param packageName Package's Path name
	 * @return classSet
	 */
	public static Set<Class<?>> getPackageClasses(ClassLoader loader, String packageName) {

		// Any exception during the scan ends it, and null is returned instead of a partial set.
		try {

			// 第一个class类的集合
			Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
			// 获取包的名字 并进行替换
			String packageDirName = packageName.replace('.', '/');

			// The context class loader is used when none is given, so results depend on the
			// calling thread.
			if (loader == null) {
				loader = Thread.currentThread().getContextClassLoader();
			}
			// 定义一个枚举的集合 并进行循环来处理这个目录下的things
			Enumeration<URL> dirs = loader.getResources(packageDirName);
			// 循环迭代下去
			while (dirs.hasMoreElements()) {
				// 获取下一个元素
				URL url = dirs.nextElement();
				// 得到协议的名称
				String protocol = url.getProtocol();
				// 如果是以文件的形式保存在服务器上
				if ("file".equals(protocol)) {
					// 获取包的物理路径
					String filePath = URLDecoder.decode(url.getFile(), "UTF-8");
					// 以文件的方式扫描整个包下的文件 并添加到集合中
					findAndAddClassesInPackageByFile(loader, packageName, filePath, classes);
				} else if ("jar".equals(protocol)) {
					// 如果是jar包文件
					// 定义一个JarFile
					// 获取jar
					JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
					// 从此jar包 得到一个枚举类
					findAndAddClassInJar(loader, packageDirName, jar, classes);
				} else {
					// Other protocols have their URL path treated as a file system path and
					// scanned as a directory if it exists.
					String filePath = URLDecoder.decode(url.getFile(), "UTF-8");
					File file = FileLib.createJavaFile(filePath);
					if (file.exists()) {
						// 以文件的方式扫描整个包下的文件 并添加到集合中
						findAndAddClassesInPackageByFile(loader, packageName, filePath, classes);
					} else {
						// When the path does not exist, the nearest existing parent is used; a
						// directory is scanned, and a jar file is opened and read.
						do {
							file = file.getParentFile();
						} while (!file.exists());
						if (file.isDirectory()) {
							findAndAddClassesInPackageByFile(loader, packageName, file.getAbsolutePath(), classes);
						} else if (file.getName().endsWith(".jar")) {
							// This jar is opened here, so try-with-resources closes it after
							// reading.
							try (JarFile jar = new JarFile(file)) {
								// 从此jar包 得到一个枚举类
								findAndAddClassInJar(loader, packageDirName, jar, classes);
							}
						}
					}
				}
			}
			return classes;
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * 以jar的形式来获取包下的所有Class
	 * 
	 * @param classLoader
	 * @param packageDirName
	 * @param jar
	 * @param classes
	 */
	private static void findAndAddClassInJar(ClassLoader classLoader, String packageDirName, JarFile jar, Set<Class<?>> classes) {
		// A null jar adds nothing.
		if (jar == null) {
			return;
		}
		// 从此jar包 得到一个枚举类
		Enumeration<JarEntry> entries = jar.entries();
		// 同样的进行循环迭代
		while (entries.hasMoreElements()) {
			// 获取jar里的一个实体 可以是目录 和一些jar包里的其他文件 如META-INF等文件
			JarEntry entry = entries.nextElement();
			// Entry names are compared against the package path, so a leading slash is removed
			// first.
			String name = entry.getName();
			// 如果是以/开头的
			if (name.charAt(0) == '/') {
				// 获取后面的字符串
				name = name.substring(1);
			}
			String packageName = "";
			// 如果前半部分和定义的包名相同
			if (name.startsWith(packageDirName)) {
				// Each entry's package comes from its own directory, so subpackages are included:
				// "com/a/b/c/X.class" gives package "com.a.b.c" and class "X".
				int idx = name.lastIndexOf('/');
				// 如果包含"/" 取最后一个"/"之前的部分作为包名
				if (idx != -1) {
					// 获取包名 把"/"替换成"."
					packageName = name.substring(0, idx).replace('/', '.');
				}
				// Nested classes, named with '$', are loaded here as well, unlike in the directory
				// scan.
				if (name.endsWith(".class") && !entry.isDirectory()) {
					// 如果是一个.class文件 而且不是目录
					String className = name.substring(packageName.length() + 1, name.length() - 6);
					try {
						// 添加到classes
						classes.add(CawClassLib.loadClass(classLoader, packageName + '.' + className));
					} catch (ClassNotFoundException e) {
						CawLog.error(className + " is not found");
					}
				}
			}
		}
	}

	/**
	 * 以文件的形式来获取包下的所有Class
	 * 
	 * @param classLoader
	 * @param packageName
	 * @param packagePath
	 * @param classes
	 */
	private static void findAndAddClassesInPackageByFile(ClassLoader classLoader, String packageName, String packagePath, final Set<Class<?>> classes) {
		// 获取此包的目录 建立一个File
		File dir = FileLib.createJavaFile(packagePath);
		// 如果不存在或者 也不是目录就直接返回
		if (!dir.exists() || !dir.isDirectory()) {
			// A missing path or a plain file adds nothing.
			return;
		}
		// 如果存在 就获取包下的所有文件 包括目录
		File[] dirfiles = dir.listFiles(new FileFilter() {
			// 自定义过滤规则 如果可以循环(包含子目录) 或则是以.class结尾的文件(编译好的java类文件)
			@Override
			public boolean accept(File file) {
				// Directories are kept for recursion, while class files whose names contain '$'
				// are dropped, so nested classes are not loaded.
				return (file.isDirectory()) || (file.getName().endsWith(".class") && (file.getName().indexOf('$') < 0));
			}
		});
		if (dirfiles == null) {
			return;
		}
		// 循环所有文件
		for (File file : dirfiles) {
			// 如果是目录 则继续扫描
			if (file.isDirectory()) {
				// Recursion appends the directory name to the package, so subdirectory x of
				// package p is scanned as p.x.
				findAndAddClassesInPackageByFile(classLoader, packageName + "." + file.getName(), file.getAbsolutePath(), classes);
			} else {
				// 如果是java类文件 去掉后面的.class 只留下类名
				String className = file.getName().substring(0, file.getName().length() - 6);
				try {
					// 添加到集合中去
					classes.add(CawClassLib.loadClass(classLoader, packageName + '.' + className));
				} catch (ClassNotFoundException e) {
					CawLog.logException(e);
				}
			}
		}
	}

	/**
	 * Searches a path opened through the JBoss VFS for test classes, using the context class
	 * loader.
	 */
	public static List<Class<?>> findTestClasses(String jarPath, final String packagePath) {
		return findTestClasses(null, VFS.getChild(jarPath), packagePath);
	}

	public static List<Class<?>> findTestClasses(ClassLoader classLoader, String jarPath, final String packagePath) {
		return findTestClasses(classLoader, VFS.getChild(jarPath), packagePath);
	}

	/**
	 * Collects classes whose file names end in Test.class or TestFactory.class, recursing into
	 * subdirectories; unreadable directories give an empty list.
	 */
	private static List<Class<?>> findTestClasses(ClassLoader classLoader, VirtualFile directory, final String packagePath) {
		List<Class<?>> classes = new ArrayList<>();
		if (!directory.exists()) {
			return classes;
		}
		List<VirtualFile> files = null;
		try {
			files = directory.getChildren();
		} catch (Exception e) {
			CawLog.logException(e);
		}
		if (files == null) {
			return classes;
		}
		if (classLoader == null) {
			classLoader = Thread.currentThread().getContextClassLoader();
		}
		for (VirtualFile file : files) {
			if (file.isDirectory()) {
				// Directories whose names contain a dot are skipped, since such names cannot be
				// package segments.
				if (file.getName().indexOf('.') == -1) {
					String myPath = packagePath;
					// A dot is added only when the path doesn't already end with one: "com.a" and
					// "FooTest.class" give "com.a.FooTest", and an empty path gives "FooTest".
					if (packagePath.lastIndexOf('.') != packagePath.length() - 1) {
						myPath = myPath + ".";
					}
					classes.addAll(findTestClasses(classLoader, file, myPath + file.getName()));
				}
			} else if (file.getName().endsWith("Test.class") || file.getName().endsWith("TestFactory.class")) {
				String myPath = packagePath;
				if (packagePath.lastIndexOf('.') != packagePath.length() - 1) {
					myPath = myPath + ".";
				}
				String ClassName = myPath + file.getName().substring(0, file.getName().length() - 6);
				// Backslashes become dots, so a path using backslash separators still forms a
				// class name.
				ClassName = ClassName.replaceAll("\\\\", ".");
				try {
					classes.add(CawClassLib.loadClass(classLoader, ClassName));
				} catch (Throwable e) {
					// classes that cannot be loaded are skipped
				}
			}
		}
		return classes;
	}

	public static boolean isStringType(Class<?> clazz) {
		return String.class.isAssignableFrom(clazz);
	}

	public static boolean isIntegerClass(Class<?> clazz) {
		return clazz == Integer.class || clazz == Integer.TYPE;
	}

	public static boolean isBooleanClass(Class<?> clazz) {
		return clazz == Boolean.class || clazz == Boolean.TYPE;
	}

	public static boolean isDoubleClass(Class<?> clazz) {
		return clazz == Double.class || clazz == Double.TYPE;
	}

	public static boolean isLongClass(Class<?> clazz) {
		return clazz == Long.class || clazz == Long.TYPE;
	}

	public static boolean isShortClass(Class<?> clazz) {
		return clazz == Short.class || clazz == Short.TYPE;
	}

	public static boolean isFloatClass(Class<?> clazz) {
		return clazz == Float.class || clazz == Float.TYPE;
	}

	public static boolean isByteClass(Class<?> clazz) {
		return clazz == Byte.class || clazz == Byte.TYPE;
	}

	/**
	 * Any Number subclass counts, including BigDecimal and Byte; among primitives only int, float,
	 * double, long and short count.
	 */
	public static boolean isNumberType(Class<?> clazz) {
		return Number.class.isAssignableFrom(clazz) || (clazz.isPrimitive() && (clazz == Integer.TYPE || clazz == Float.TYPE || clazz == Double.TYPE || clazz == Long.TYPE || clazz == Short.TYPE));
	}

	public static boolean isBigIntegerClass(Class<?> clazz) {
		return clazz == BigInteger.class;
	}

	public static boolean isBigDecimalClass(Class<?> clazz) {
		return clazz == BigDecimal.class;
	}

	public static boolean isUtilDateClass(Class<?> clazz) {
		return Date.class == clazz;
	}

	public static boolean isSqlDateClass(Class<?> clazz) {
		return java.sql.Date.class == clazz;
	}

	public static boolean isSqlTimeClass(Class<?> clazz) {
		return Time.class == clazz;
	}

	public static boolean isSqlTimeStampClass(Class<?> clazz) {
		return Timestamp.class == clazz;
	}

	public static boolean isDataType(Class<?> clazz) {
		return Data.class.isAssignableFrom(clazz);
	}

	public static boolean isImageType(Class<?> clazz) {
		return Image.class.isAssignableFrom(clazz);
	}

	public static boolean isDateType(Class<?> clazz) {
		return Date.class.isAssignableFrom(clazz);
	}

	/**
	 * Covers floating-point kinds and BigDecimal but not BigInteger or the integer types.
	 */
	public static boolean isDoubleType(Class<?> clazz) {
		return isDoubleClass(clazz) || isFloatClass(clazz) || isBigDecimalClass(clazz);
	}

	public static boolean isStringType(SqlClassType type) {
		return type.equals(SqlClassType.Str);
	}

	public static boolean isNumberType(SqlClassType type) {
		return type.equals(SqlClassType.Num);
	}

	public static boolean isBooleanType(SqlClassType type) {
		return type.equals(SqlClassType.Boolean);
	}

	public static boolean isImgType(SqlClassType type) {
		return type.equals(SqlClassType.Img);
	}

	/**
	 * getClassType never returns Date, so a type from it matches isDateTimeType instead.
	 */
	public static boolean isDateType(SqlClassType type) {
		return type.equals(SqlClassType.Date);
	}

	public static boolean isDateTimeType(SqlClassType type) {
		return type.equals(SqlClassType.DateTime);
	}

	/**
	 * Loads the class with the context class loader and calls its no-argument constructor; any
	 * failure is logged at info level and gives null.
	 */
	public static Object getNewInstan(String className) {
		try {
			Class<?> aClass = forName(className);
			return aClass.newInstance();
		} catch (Exception e) {
			CawLog.info(e.getMessage());
			return null;
		}
	}

	/**
	 * Resolution uses the context class loader from getContextClassLoader.
	 */
	public static Class<?> forName(String name) throws ClassNotFoundException {
		return CawClassLib.forname(name, getContextClassLoader());
	}

	/**
	 * With a security manager installed, the loader is read inside doPrivileged so the caller's
	 * permissions do not limit the read.
	 */
	public static ClassLoader getContextClassLoader() {
		if (System.getSecurityManager() == null) {
			return Thread.currentThread().getContextClassLoader();
		} else {
			return (ClassLoader) AccessController.doPrivileged(new PrivilegedAction() {
				@Override
				public Object run() {
					return Thread.currentThread().getContextClassLoader();
				}
			});
		}
	}

	/**
	 * The cast is unchecked under erasure, so a wrong type is not detected here and surfaces as a
	 * ClassCastException where the caller uses the result.
	 */
	public static <A> A getNewInstan(String className, Class<A> classz) {
		try {
			A instance = (A) getNewInstan(className);
			return instance;
		} catch (Exception e) {
			CawLog.info(e.getMessage());
			return null;
		}
	}

	/**
	 * A fresh Throwable captures the current stack; this method's own frame is filtered out by
	 * isValid.
	 */
	public static String getCallerClass() {
		return getCallerClass(new Throwable());
	}

	/**
	 * Joins at most five qualifying frames as "[Class.method_line]" separated by "-", for example
	 * "[OrderService.save_42]-[OrderAction.submit_17]".
	 */
	public static String getCallerClass(final Throwable t) {
		StackTraceElement[] elements = t.getStackTrace();
		StringBuffer sb = new StringBuffer();
		int i = 0;
		for (StackTraceElement element : elements) {
			if (isValid(element)) {
				// i counts appended frames, so the loop stops once five have been written.
				if (i > 4) {
					break;
				}
				if (i >= 1) {
					sb.append("-");
				}
				sb.append("[");
				sb.append(getClassName(element.getClassName()));
				sb.append(".");
				sb.append(element.getMethodName());
				sb.append("_").append(element.getLineNumber());
				sb.append("]");
				i++;
			}
		}
		return sb.toString();
	}


	/**
	 * Follows getCause to the deepest cause and returns it; a throwable with no cause is returned
	 * as is, and a cause equal to itself also stops the walk.
	 */
	public static Throwable getExceptionSrc(final Throwable t) {
		Throwable src = t;
		Throwable temp = null;
		while (true) {
			temp = src.getCause();
			if (temp == src) {
				return src;
			}
			if (temp != null) {
				src = temp;
			}
			if (temp == null) {
				break;
			}
		}
		return src;
	}

	/**
	 * Decides which stack frames getCallerClass prints.
	 */
	private static boolean isValid(final StackTraceElement element) {
		if (element.isNativeMethod()) {
			return false;
		}
		final String name = element.getClassName();
		// Only frames from com.zaldator. classes count. Native frames, CheckMsgLib and
		// getCallerClass itself are skipped.
		if (!name.startsWith("com.zaldator.")) {
			return false;
		}
		if (name.equals(CheckMsgLib.class.getName())) {
			return false;
		}
		if (name.equals(ClassLib.class.getName()) && "getCallerClass".equals(element.getMethodName())) {
			return false;
		}
		return true;
	}

	/**
	 * Treats null, numeric zero, false and the empty string as empty; any other object, including
	 * an empty collection, is not empty.
	 */
	public static boolean isEmptyValue(Object value) {
		if (value == null) {
			return true;
		}
		if (ClassLib.isNumberType(value.getClass())) {
			// Compared as a double, so 0, 0L, 0.0 and -0.0 are all empty.
			return ((Number) value).doubleValue() == 0;
		} else if (ClassLib.isBooleanClass(value.getClass())) {
			return value.equals(false);
		} else if (ClassLib.isStringType(value.getClass())) {
			return value.equals("");
		}
		return false;
	}


	/**
	 * Returns the DocumentBuilderFactory provided by CawClassLib.
	 */
	public static DocumentBuilderFactory getDocFactory() {
		DocumentBuilderFactory factory = CawClassLib.getDocFactory();
		return factory;
	}


	/**
	 * Returns the TransformerFactory provided by CawClassLib.
	 */
	public static TransformerFactory getTransFactoty() {
		TransformerFactory factory = CawClassLib.getTransFactoty();
		return factory;
	}

}
