/*
 * Holds one named parameter that is either of "field" or "value" type, and builds the strings sent
 * for it. The type is not stored: a non-null value means "value", a null value means "field", and
 * setType keeps this true by clearing one side. getFieldParam turns any object into a parameter
 * string, formatting Date instances with a pattern read from the current GlobalSetting, and
 * getParamValue wraps a value together with the operator key in a JSONObject when a key is set.
 * Every private static helper links a ConstantCallSite once through the bootstrap KO, caches it or
 * its linkage error in its own CallSiteCache cell, then invokes the target with an exact type.
 */
package com.zaldator.core.share.meta.search;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.dto.ge.GlobalSetting;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class WebLinkParam implements Serializable, Cloneable {
    /**
     * Fixed so that instances serialized before a change to the class's members can still be read.
     */
    private static final long serialVersionUID = -6694242698009687305L;

    /**
     * Matches the literal that getType returns when value is null and that setType passes to its
     * first check.
     */
    public static final String FIELD_TYPE = "field";
    /**
     * Matches the literal that getType returns when value is non-null and that setType passes to
     * its second check.
     */
    public static final String VALUE_TYPE = "value";

    private String name;
    private String field;
    /**
     * Its nullness alone decides getType, so null and "" mean different things here.
     */
    private String value;
    /**
     * When empty according to isEmpty, getParamValue returns its argument unchanged instead of
     * building JSON.
     */
    private String operatorKey;

    public WebLinkParam() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField() {
        return this.field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * fastjson does not call this setter while parsing, so parsed objects keep whatever field and
     * value the input gave. When the first check passes, value becomes null and getType reports
     * "field". When only the second passes, field becomes null and value becomes "", so getType
     * reports "value" even though no value has been set yet. If neither check passes, nothing
     * changes.
     */
    @JSONField(
            deserialize = false
    )
    public void setType(String type) {
        if (isFieldType("field", type)) {
            this.setValue(null);
        } else if (isValueType("value", type)) {
            this.setField(null);
            this.setValue("");
        }

    }

    /**
     * Excluded from fastjson output because it is derived from value and carries no data of its
     * own.
     */
    @JSONField(
            serialize = false
    )
    public String getType() {
        return this.value != null ? "value" : "field";
    }

    /**
     * Builds a new instance and copies the four properties through their accessors instead of
     * calling super.clone(); the strings are immutable, so sharing them between the two objects is
     * harmless.
     */
    @Override
    public WebLinkParam clone() {
        WebLinkParam param = new WebLinkParam();
        param.setField(this.getField());
        param.setName(this.getName());
        param.setValue(this.getValue());
        param.setOperatorKey(this.getOperatorKey());
        return param;
    }

    public String getOperatorKey() {
        return this.operatorKey;
    }

    public void setOperatorKey(String operatorKey) {
        this.operatorKey = operatorKey;
    }

    /**
     * Static and independent of any instance. Null gives null; a Date is formatted with the
     * pattern that datePattern reads from the GlobalSetting returned by currentGlobalSetting, so
     * the same Date can format differently if that setting changes; any other object goes through
     * toParamString.
     */
    public static String getFieldParam(Object value) {
        String result;
        if (value != null) {
            result = value instanceof Date ? formatDate((Date)value, datePattern(currentGlobalSetting())) : toParamString(value);
        } else {
            result = null;
        }

        return result;
    }

    /**
     * With an operator key such as "eq" and a default of "5", an object holding o = "eq" and v =
     * "5" is built and passed to toJsonString. With a null default only "o" is put. Without a key
     * the default is returned unchanged, null included.
     */
    public String getParamValue(String defaultValue) {
        if (isEmpty(this.operatorKey)) {
            return defaultValue;
        } else {
            JSONObject obj = new JSONObject();
            putOperator(obj, "o", this.operatorKey);
            if (defaultValue != null) {
                putValue(obj, "v", defaultValue);
            }

            return toJsonString(obj);
        }
    }

    // Bootstrap for the dynamic call sites below; resolves the target method from a base-32 id.
    private static Object KO(Object lookup, Object methodId, Object type) {
        // The unreachable throw only gives the catch clause a ClassNotFoundException to name; it
        // never runs.
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The id string is parsed as a base-32 integer, passed to FieldAccessor.findMethod,
            // turned into a handle through the caller's lookup, and adapted to the requested type.
            // ConstantCallSite fixes that target, so later calls never relink.
            return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(FieldAccessor.findMethod(Integer.valueOf((String) methodId, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            // Reflection failures surface as BootstrapMethodError, which the site helper rethrows
            // unchanged because it is an Error.
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * Uses cell 0. The result comes entirely from the linked target, so the meaning of the check
     * depends on what its id resolves to.
     */
    private static boolean isFieldType(Object expected, Object actual) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(0);
            // A null cell means the site was not linked yet. Linking runs outside any lock, so two
            // threads may both link, but keep stores only the first result.
            linked = cached == null ? CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectPairToBooleanType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            // The linkage error is stored as well, so every later call rethrows the same error
            // instead of retrying.
            linked = CallSiteCache.keep(0, (Object)null, error);
        }

        // Throws the stored error, if any; otherwise returns the CallSite.
        Object callSite = linked.get();

        try {
            // invokeExact needs the exact (Object, Object)boolean shape; the Object parameters and
            // the boolean cast give it, and any other shape throws WrongMethodTypeException.
            boolean result = (boolean)((CallSite)callSite).getTarget().invokeExact(expected, actual);
            return result;
        } catch (Throwable thrown) {
            // Rethrows whatever the target threw, checked exceptions included, without wrapping.
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 1 holds the handle to KO, which every other cell needs before it can link.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(1);
            // findStatic must name KO's exact (Object, Object, Object)Object signature, which
            // objectsToObjectType supplies.
            linked = cached == null ? CallSiteCache.keep(1, MethodHandles.lookup().findStatic(WebLinkParam.class, "KO", objectsToObjectType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (ReflectiveOperationException error) {
            // Reflective failures are converted into the matching LinkageError so that they can be
            // cached like any other linkage error.
            CallSiteCache failed = CallSiteCache.keep(1, (Object)null, CallSiteCache.failure(error));
            linked = failed;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(1, (Object)null, error);
        }

        cached = linked.get();
        return (MethodHandle)cached;
    }

    /**
     * Shared by the KO lookup and by the two put helpers, whose targets take three objects.
     */
    private static MethodType objectsToObjectType() {
        Class<?>[] parameters = (Class[])(new Class[]{Object.class, Object.class, Object.class});
        return MethodType.methodType(Object.class, (Class[])parameters);
    }

    /**
     * Target type for cells 0 and 2, checked by site against the linked target.
     */
    private static MethodType objectPairToBooleanType() {
        Class<?>[] parameters = (Class[])(new Class[]{Object.class, Object.class});
        return MethodType.methodType(Boolean.TYPE, (Class[])parameters);
    }

    /**
     * Same pattern as isFieldType, but cached in cell 2 and run as a separate call from setType.
     */
    private static boolean isValueType(Object expected, Object actual) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(2);
            linked = cached == null ? CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", objectPairToBooleanType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(2, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            boolean result = (boolean)((CallSite)callSite).getTarget().invokeExact(expected, actual);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 3; called only by getFieldParam, with a non-null Date.
     */
    private static String formatDate(Object date, Object pattern) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(3);
            linked = cached == null ? CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "11pb4ep", dateFormatType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(3, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            String result = (String)((CallSite)callSite).getTarget().invokeExact(date, pattern);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType dateFormatType() {
        Class<?>[] parameters = (Class[])(new Class[]{Object.class, Object.class});
        return MethodType.methodType(String.class, (Class[])parameters);
    }

    /**
     * Cell 4; takes the setting as an Object so that its call shape matches objectToStringType
     * exactly.
     */
    private static String datePattern(Object setting) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(4);
            linked = cached == null ? CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "g894es", objectToStringType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(4, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            String result = (String)((CallSite)callSite).getTarget().invokeExact(setting);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType objectToStringType() {
        Class<?>[] parameters = (Class[])(new Class[]{Object.class});
        return MethodType.methodType(String.class, (Class[])parameters);
    }

    /**
     * Cell 5; the only helper with no arguments, so its target is typed ()GlobalSetting.
     */
    private static GlobalSetting currentGlobalSetting() {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(5);
            linked = cached == null ? CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1or55ie", globalSettingType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(5, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            // Returns the GlobalSetting that getFieldParam passes straight to datePattern.
            GlobalSetting result = (GlobalSetting)((CallSite)callSite).getTarget().invokeExact();
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType globalSettingType() {
        Class<?>[] parameters = (Class[])(new Class[0]);
        return MethodType.methodType(GlobalSetting.class, (Class[])parameters);
    }

    /**
     * Cell 6; used by getFieldParam for every non-null value that is not a Date.
     */
    private static String toParamString(Object value) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(6);
            linked = cached == null ? CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-cuqkl", objectToStringType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(6, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            String result = (String)((CallSite)callSite).getTarget().invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 7; decides whether getParamValue returns the default as-is.
     */
    private static boolean isEmpty(Object value) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(7);
            linked = cached == null ? CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(7, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            boolean result = (boolean)((CallSite)callSite).getTarget().invokeExact(value);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static MethodType objectToBooleanType() {
        Class<?>[] parameters = (Class[])(new Class[]{Object.class});
        return MethodType.methodType(Boolean.TYPE, (Class[])parameters);
    }

    /**
     * Cell 8; in getParamValue it receives the JSONObject, the key "o" and the operator key. Its
     * result is ignored there.
     */
    private static Object putOperator(Object target, Object key, Object value) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(8);
            linked = cached == null ? CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-e1crha", objectsToObjectType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(8, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            Object result = ((CallSite)callSite).getTarget().invokeExact(target, key, value);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 9 holds a site linked separately from cell 8 but from the same id string; it receives
     * "v" and the default value.
     */
    private static Object putValue(Object target, Object key, Object value) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(9);
            linked = cached == null ? CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-e1crha", objectsToObjectType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(9, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            Object result = ((CallSite)callSite).getTarget().invokeExact(target, key, value);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 10; produces the string that getParamValue returns.
     */
    private static String toJsonString(Object json) {
        CallSiteCache linked;
        Object cached;
        try {
            cached = CallSiteCache.cells.get(10);
            linked = cached == null ? CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1a4f4er", objectToStringType()), (LinkageError)null) : (CallSiteCache)cached;
        } catch (LinkageError error) {
            linked = CallSiteCache.keep(10, (Object)null, error);
        }

        Object callSite = linked.get();

        try {
            String result = (String)((CallSite)callSite).getTarget().invokeExact(json);
            return result;
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * One immutable entry per call point, holding either the linked object or the LinkageError
     * that stopped its linking.
     */
    private static final class CallSiteCache {
        /**
         * Eleven cells, indexed 0 to 10, one for each helper above; each index is fixed in its
         * helper's code and written at most once.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(11);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCache keep(int cell, Object value, LinkageError error) {
            // compareAndSet against null means the first stored entry wins; a thread that loses
            // the race still gets the winner's entry from the read below.
            cells.compareAndSet(cell, null, new CallSiteCache(value, error));
            return (CallSiteCache)cells.get(cell);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * The arguments are the lookup, the id string and the MethodType, in the order KO takes
         * them.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // KO always builds a ConstantCallSite, but the result is still checked before the
                // cast.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                // Errors, including BootstrapMethodError from KO, pass through so that callers can
                // cache them as LinkageError.
                throw error;
            } catch (Throwable thrown) {
                // Anything else thrown by the bootstrap is wrapped, which keeps it a LinkageError
                // for the callers' catch blocks.
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A NoSuchMethodException with no cause, for example, becomes a NoSuchMethodError whose
         * cause is that exception.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            // When a LinkageError is already the cause, it is returned as-is instead of being
            // wrapped again.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
            } else {
                // IncompatibleClassChangeError is the default; the checks below replace it for the
                // three known exception types.
                LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
                if (thrown instanceof IllegalAccessException) {
                    error = new IllegalAccessError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchMethodException) {
                    error = new NoSuchMethodError(thrown.getMessage());
                }

                if (thrown instanceof NoSuchFieldException) {
                    error = new NoSuchFieldError(thrown.getMessage());
                }

                ((LinkageError)error).initCause(thrown.getCause() == null ? thrown : thrown.getCause());
                // The cause was set just before this return to the original cause, or to the
                // exception itself when there is none.
                return (LinkageError)error;
            }
        }

        /**
         * The unchecked cast to T lets any Throwable leave a method that declares no checked
         * exceptions.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // Always throws, so the declared RuntimeException result is never produced; callers
            // write "throw pass(...)" only to satisfy the compiler.
            throw (T) thrown;
        }
    }
}
