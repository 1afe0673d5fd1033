/*
 * Describes the data types a field can take. Each constant pairs a value label, a mess string, the
 * Java class its values use and a default value. Static helpers map a stored label, a lower-case
 * type name or a pattern to a constant, and build sample values for previews. Every mapper except
 * getDataTypeByValue falls back to String when nothing matches.
 */
package com.zaldator.core.share.lang.enums;

import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.OptionsPattern;

import java.util.Date;

/**
 * Inside this enum, bare names such as String, Date or Boolean used as expressions refer to the
 * constants, so "return String" yields the String constant.
 */
public enum FieldDataType implements IValueEnum, IDataType {
    String("String", "udf.type.string", java.lang.String.class, ""),
    Num("Num", "udf.type.number", java.lang.Number.class, 0),
    Numeric("Numeric", "udf.type.number", java.lang.Number.class, 0),
    Long("Long", "formula.numberDataType", java.lang.Long.class, 0),
    Integer("Integer", "formula.numberDataType", java.lang.Integer.class, 0),
    Boolean("Boolean", "udf.type.boolean", java.lang.Boolean.class, false),
    /**
     * The date-like defaults are computed once by DateLib.getEmptyTime when the enum is
     * initialised, and all three share that one value.
     */
    Date("Date", "udf.type.date", java.util.Date.class, DateLib.getEmptyTime()),
    DateTime("DateTime", "udf.type.date", java.util.Date.class, DateLib.getEmptyTime()),
    Time("Time", "udf.type.time", java.util.Date.class, DateLib.getEmptyTime()),
    Object("Object", "formula.rextDataType", java.lang.Object.class, "");

    FieldDataType(String value, String mess, Class<?> javaObjClass, Object defaValue) {
        this.value = value;
        this.mess = mess;
        this.javaObjClass = javaObjClass;
        this.defaValue = defaValue;
    }

    private final String value;
    private final String mess;
    private final Object defaValue;
    private final Class<?> javaObjClass;

    public String getValue() {
        return value;
    }

    public String getMess() {
        return mess;
    }

    public Class<?> getJavaObjClass() {
        return javaObjClass;
    }

    public Object getDefaValue() {
        return defaValue;
    }


    /**
     * Matches the label exactly and case-sensitively, so "Num" gives Num while "num" or null gives
     * null.
     */
    public static FieldDataType getDataTypeByValue(String value) {
        for (FieldDataType dataType : FieldDataType.values()) {
            if (dataType.getValue().equals(value)) {
                return dataType;
            }
        }
        return null;
    }

    /**
     * Num and Numeric give 9, Boolean gives false, and the three date kinds give the current time.
     * Every other type, including Long, Integer and a null argument, gets five copies of one
     * letter: if MathLib.nextInt(26) yields 2, c is 'C' and the result is "CCCCC".
     */
    public static Object getPreviewValue(FieldDataType dataType) {
        if (Num.equals(dataType)) return 9;
        if (Numeric.equals(dataType)) return 9;
        if (Boolean.equals(dataType)) return false;
        if (Date.equals(dataType)) return DateLib.getCurTime();
        if (DateTime.equals(dataType)) return DateLib.getCurTime();
        if (Time.equals(dataType)) return DateLib.getCurTime();
        // five repetitions of a random capital letter
        int offset = MathLib.nextInt(26);
        char c = (char) ('A' + offset);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            sb.append(c);
        }
        return sb.toString();

    }

    public String getDataType() {
        return getValue();
    }

    /**
     * Names are matched case-sensitively, so "INT" falls through to String, and a null name also
     * gives String. No name maps to Time, Long, Integer, Numeric or Object.
     */
    public static FieldDataType getType( String type) {
        if (type == null) return String;
        switch (type) {
            case "int":
            case "integer":
            case "bigint":
            case "int_unsigned":
            case "numeric":
            case "number":
            case "decimal": return Num;
            case "bit":
            case "boolean": return Boolean;
            case "date": return Date;
            case "datetime": return DateTime;
            default:
                return String;
        }
    }

    /**
     * A null pattern or an unlisted type gives String. A lookup pattern maps to String only when
     * it is a LookupPattern with isStrLookup true, and to Num otherwise. A date pattern whose code
     * is "datetime" maps to DateTime. An options pattern, which is cast to OptionsPattern, maps to
     * Num only for the value classes Integer or Double.
     */
    public static FieldDataType getTypeByPattern(CawPattern pattern){
        if (pattern != null) {
            String type = pattern.getType();
            if ("number".equals(type)) return Num;
            if ("lookup".equals(type)) {
                if (pattern instanceof LookupPattern && ((LookupPattern) pattern).isStrLookup()) {
                    return String;
                } else {
                    return Num;
                }
            }
            if ("boolean".equals(type)) return Boolean;
            if ("date".equals(type)) {
                if ("datetime".equals(pattern.getCode())) return DateTime;
                return Date;
            }
            if ("options".equals(type)) {
                String valueClass = ((OptionsPattern) pattern).getValueClass();
                if ("Integer".equals(valueClass) || "Double".equals(valueClass)) return Num;
            }
        }
        return String;
    }


}
