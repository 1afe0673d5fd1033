package com.zaldator.core.share.meta.search;

import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.LookupStKeyLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.util.JNDILocator;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.naming.NamingException;

public class StLookupLib {

    public static void fixStKey() {
        LookupStKeyLocal stKeyLocal = null;
        try {
            // lets the NamingException catch below compile
            if (false) {
                throw (NamingException) null;
            }
            stKeyLocal = (LookupStKeyLocal) lookupBean(locator(), "LookupStKeyEJB", LookupStKeyLocal.class);
        } catch (NamingException e) {
            logLookupError(e);
        }
        Map stKeyMap = null;
        if (stKeyLocal != null) {
            stKeyMap = stKeyLocal.getLookupStKey();
        }
        List<String> keys = getCache((String) FieldAccessor.get(-2007263682)).getKeys();
        ArrayList missingKeys = new ArrayList();
        for (String s : keys) {
            StSearchInfo info = (StSearchInfo)cacheGet((String) FieldAccessor.get(-2007263682), s);
            fillInfo(info, stKeyMap);
            if (stKeyMap != null) {
                if (!stKeyMap.containsKey(s)) {
                    if (isLookupKey(info) || isSearchable(info)) {
                        addKey(missingKeys, s);
                    }
                }
            }
        }
        if (isEmptyList(missingKeys)) {
            return;
        } else if (stKeyLocal != null) {
            stKeyLocal.updateLookupStKey(missingKeys);
        }
    }
/**
 * Reads the description of a record from the table of the search info's module.
 *
 * @param searchName
 *      - key of the search info
 * @param recordId
 *      - id of the record; nothing is read unless it is positive
 * @param locale
 *      - language suffix used for an i18n description field
 * @return the "record_desc" value, or an empty string when none is found
 *
 */
    public static String getRecordDesc(final String searchName, final long recordId, final String locale) {
        if (recordId > 0L) {
            StSearchInfo searInfo = findSearchInfo(searchName);
            if (searInfo != null) {
                if (isNotBlank(getModuleId(searInfo))) {
                    Module mod = findModule(getModuleName(searInfo));
                    if (mod != null) {
                        DdTable table = findTable(getTableName(mod));
                        String keyFieldName = getKeyField(mod);
                        String nameFieldName = getNameField(mod);
                        if (getFieldMap(table).containsKey(keyFieldName) || getColumnMap(table).containsKey(nameFieldName)) {
                            StringBuilder sql = new StringBuilder();
                            appendSelect(sql, "select ");
                            if (getIndexMap(table).containsKey(nameFieldName)) {
                                boolean isI18nField = isI18nField(getI18nFields(mod), nameFieldName);
                                if (isI18nField) {
                                    if (isBlank(locale)) {
                                        final UserDto userDto = currentUser();

                                        if (userDto != null) {
                                            appendUserColumn(sql, userColumnText(appendUserSuffix(appendUserLanguage(appendUserSeparator(appendUserField(appendUserJsonStart(new StringBuilder(), "json_unquote(json_extract(a.i18nField,'$.\""), nameFieldName), (String) FieldAccessor.get(-1827891257)), languageCode(findUserLanguage(languageRegistry(), userIdOf(userDto)))), "\"')) as record_desc")));
                                        } else {
                                            appendEnColumn(sql, enColumnText(appendEnSuffix(appendEnField(appendEnJsonStart(new StringBuilder(), "json_unquote(json_extract(a.i18nField,'$.\""), nameFieldName), "_en\"')) as record_desc")));
                                        }
                                    } else {
                                        appendLocaleColumn(sql, localeColumnText(appendLocaleSuffix(appendLocale(appendLocaleSeparator(appendLocaleField(appendLocaleJsonStart(new StringBuilder(), "json_unquote(json_extract(a.i18nField,'$.\""), nameFieldName), (String) FieldAccessor.get(-1827891257)), jsonPathKeyText(locale)), "\"')) as record_desc")));
                                    }
                                } else {
                                    appendNameAlias(appendNameField(appendNamePrefix(sql, "a."), nameFieldName), " as record_desc");
                                }
                            } else {
                                appendKeyAlias(appendKeyField(appendKeyPrefix(sql, "a."), keyFieldName), " as record_desc");
                            }
                            appendTableAlias(appendTableSource(appendFrom(sql, " from "), getTableSource(mod)), " as a");
                            appendLong(appendWhere(sql, " where a.id = "), recordId);
                            initSearch();
                            SqlTable query = ((SearchLocal) FieldAccessor.get(812619813)).getSqlResult(toText(sql));
                            if (query != null) {
                                if (rowCount(query) > 0) {
                                    return getString(query, 1, "record_desc");
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Escapes a value for use inside a double-quoted JSON path key that is
     * itself written in a single-quoted SQL string literal.
     */
    private static String jsonPathKeyText(String value) {
        String key = value.replace("\\", "\\\\").replace("\"", "\\\"");
        return key.replace("\\", "\\\\").replace("'", "''");
    }

	// Bootstrap of the call sites below: the name is the target method's number in base 32.
private static Object yi(Object lookup, Object nm, Object type) {
		try {
			// lets the ClassNotFoundException catch below compile
			if (false) {
				throw (ClassNotFoundException) null;
			}
			return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(FieldAccessor.resolve(Integer.valueOf((String) nm, 32))).asType((MethodType) type));
		}
		catch (ClassNotFoundException | IllegalAccessException e) {
			throw new BootstrapMethodError(e);
		}
	}

	private static Pattern compilePattern(Object str) {
		CallLinkage cell = CallLinkage.cells.get(0);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1iq37ns", patternType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(0, null, e);
			}
		}
		try {
			return (Pattern) ((CallSite) cell.get()).getTarget().invokeExact(str);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static MethodHandle bootstrapHandle() {
		CallLinkage cell = CallLinkage.cells.get(1);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(1, MethodHandles.lookup().findStatic(StLookupLib.class, "yi", triObjectType()), null);
			}
			catch (ReflectiveOperationException e) {
				cell = CallLinkage.keep(1, null, CallLinkage.failure(e));
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(1, null, e);
			}
		}
		return (MethodHandle) cell.get();
	}
    private static MethodType triObjectType() {
		Class<?>[] ptypes = { Object.class, Object.class, Object.class };
		return MethodType.methodType(Object.class, ptypes);
	}
    private static MethodType patternType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(Pattern.class, ptypes);
	}

private static Object lookupService(Object loc, Object nm, Object iface) {
		CallLinkage cell = CallLinkage.cells.get(2);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "16c9617", triObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(2, null, e);
			}
		}
		try {
			return (Object) ((CallSite) cell.get()).getTarget().invokeExact(loc, nm, iface);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static JNDILocator jndiLocator() {
		CallLinkage cell = CallLinkage.cells.get(3);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(3, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ef161i", jndiLocatorType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(3, null, e);
			}
		}
		try {
			return (JNDILocator) ((CallSite) cell.get()).getTarget().invokeExact();
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType jndiLocatorType() {
		Class<?>[] ptypes = {  };
		return MethodType.methodType(JNDILocator.class, ptypes);
	}

private static void logFailure(Object ex) {
		CallLinkage cell = CallLinkage.cells.get(4);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ogl61c", voidObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(4, null, e);
			}
		}
		try {
			((CallSite) cell.get()).getTarget().invokeExact(ex);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType voidObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(void.class, ptypes);
	}

private static boolean testObject(Object str) {
		CallLinkage cell = CallLinkage.cells.get(5);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(5, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(5, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(str);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static MethodType booleanObjectType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(boolean.class, ptypes);
	}

private static boolean testObjectSecond(Object c) {
		CallLinkage cell = CallLinkage.cells.get(6);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(6, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(c);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static int codeAt(Object s, int i) {
		CallLinkage cell = CallLinkage.cells.get(7);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(7, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(7, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s, i);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectIntToIntType() {
		Class<?>[] ptypes = { Object.class, int.class };
		return MethodType.methodType(int.class, ptypes);
	}

private static String substringOf(Object s, int a, int b) {
		CallLinkage cell = CallLinkage.cells.get(8);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(8, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(s, a, b);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectIntIntToStringType() {
		Class<?>[] ptypes = { Object.class, int.class, int.class };
		return MethodType.methodType(String.class, ptypes);
	}

private static int intAt(Object d, int i) {
		CallLinkage cell = CallLinkage.cells.get(9);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(9, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(d, i);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectToIntType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(int.class, ptypes);
	}

private static boolean testObjectThird(Object c) {
		CallLinkage cell = CallLinkage.cells.get(10);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(10, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(c);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBuffer(Object sb, Object s) {
		CallLinkage cell = CallLinkage.cells.get(11);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(11, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, s);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

    private static MethodType objectObjectToBufferType() {
		Class<?>[] ptypes = { Object.class, Object.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}

private static StringBuffer appendBufferSecond(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(12);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(12, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferThird(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(13);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(13, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(13, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferFourth(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(14);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(14, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferFifth(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(15);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(15, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendLongBuffer(Object sb, long l) {
		CallLinkage cell = CallLinkage.cells.get(16);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nb61g", objectLongToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(16, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, l);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectLongToBufferType() {
		Class<?>[] ptypes = { Object.class, long.class };
		return MethodType.methodType(StringBuffer.class, ptypes);
	}

private static StringBuffer appendBufferSixth(Object sb, Object val) {
		CallLinkage cell = CallLinkage.cells.get(17);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(17, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(17, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb, val);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static String stringOf(Object sb) {
		CallLinkage cell = CallLinkage.cells.get(18);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", objectToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(18, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(sb);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectToStringType() {
		Class<?>[] ptypes = { Object.class };
		return MethodType.methodType(String.class, ptypes);
	}

private static int lengthOf(Object s) {
		CallLinkage cell = CallLinkage.cells.get(19);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d", objectToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(19, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static String stringAt(Object s, int i, Object id) {
		CallLinkage cell = CallLinkage.cells.get(20);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1kab61q", objectIntObjectToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(20, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(s, i, id);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}
    private static MethodType objectIntObjectToStringType() {
		Class<?>[] ptypes = { Object.class, int.class, Object.class };
		return MethodType.methodType(String.class, ptypes);
	}

private static boolean testObjectFourth(Object c) {
		CallLinkage cell = CallLinkage.cells.get(21);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(21, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(c);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static boolean testObjectFifth(Object d) {
		CallLinkage cell = CallLinkage.cells.get(22);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(22, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(d);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static boolean testObjectSixth(Object g) {
		CallLinkage cell = CallLinkage.cells.get(23);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanObjectType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(23, null, e);
			}
		}
		try {
			return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(g);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static int intAtSecond(Object s, int pos) {
		CallLinkage cell = CallLinkage.cells.get(24);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(24, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s, pos);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static String substringOfSecond(Object s, int a2, int b2) {
		CallLinkage cell = CallLinkage.cells.get(25);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(25, null, e);
			}
		}
		try {
			return (String) ((CallSite) cell.get()).getTarget().invokeExact(s, a2, b2);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static int intAtThird(Object s, int off) {
		CallLinkage cell = CallLinkage.cells.get(26);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(26, null, e);
			}
		}
		try {
			return (int) ((CallSite) cell.get()).getTarget().invokeExact(s, off);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

private static StringBuffer appendBufferSeventh(Object sb2, Object sb3) {
		CallLinkage cell = CallLinkage.cells.get(27);
		if (cell == null) {
			try {
				cell = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectObjectToBufferType()), null);
			}
			catch (LinkageError e) {
				cell = CallLinkage.keep(27, null, e);
			}
		}
		try {
			return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(sb2, sb3);
		}
		catch (Throwable e2) {
			throw CallLinkage.pass(e2);
		}
	}

}
