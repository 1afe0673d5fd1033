package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MyMessLang;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

/**
 * Every private helper here routes one call through a CallSite that is linked on first use and
 * held in a numbered slot of CallLinkage.cells. Slots 28 to 64 each belong to exactly one helper,
 * even where two helpers pass the same name and type to CallLinkage.site. Giving a helper a slot
 * already linked with a different MethodType would hand it a site whose target type no longer
 * matches its invokeExact call.
 */
public class StLookupLib {

    // Each helper links its dynamic call site once, caches it in its own slot and then invokes it.
    private static StringBuffer concatFirst(Object a, Object b) {
        // The null test is the only gate to linking. A slot that already holds a kept result,
        // including a kept LinkageError, is not linked again by this method.
        CallLinkage cell = CallLinkage.cells.get(28);
        if (cell == null) {
            try {
                // The MethodType passed here must match this method's invokeExact call exactly:
                // two Object arguments and a StringBuffer result. invokeExact applies no
                // conversions, so changing a parameter type or the cast below without changing
                // pairTextType fails with WrongMethodTypeException.
                cell = CallLinkage.keep(28, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                // A LinkageError is kept in the same slot with a null site instead of escaping
                // from this block. Its effect reaches the caller only through cell.get() below.
                cell = CallLinkage.keep(28, null, e);
            }
        }
        try {
            // The static types at this call form the descriptor that invokeExact checks against
            // the target: the two Object parameters and the StringBuffer cast.
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            // invokeExact is declared to throw Throwable, so this catch is required. Writing throw
            // in front of pass lets the compiler treat the method as ending here even though pass
            // supplies the exception.
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatSecond(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(29);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(29, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(29, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatThird(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(30);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(30, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(30, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatFourth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(31);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(31, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(31, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The second parameter is a primitive long, matching objectLongToBuffer. An int here would
     * change the descriptor seen by invokeExact.
     */
    private static StringBuffer repeatText(Object t, long n) {
        CallLinkage cell = CallLinkage.cells.get(32);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(32, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "12nb61g", objectLongToBuffer()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(32, null, e);
            }
        }
        try {
            // n is passed as a long variable, so the call carries (Object, long) and no widening
            // happens inside invokeExact.
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(t, n);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static StringBuffer concatFifth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(33);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(33, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(33, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The primitive boolean return is part of the call descriptor. Boxing it to Boolean would
     * require booleanOfObject to change with it.
     */
    private static boolean isBlank(Object t) {
        CallLinkage cell = CallLinkage.cells.get(34);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(34, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-goeqm8", booleanOfObject()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(34, null, e);
            }
        }
        try {
            // The boolean cast fixes a primitive boolean return in the descriptor checked by
            // invokeExact.
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(t);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static StringBuffer concatSixth(Object t, Object a) {
        CallLinkage cell = CallLinkage.cells.get(35);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(35, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(35, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(t, a);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static StringBuffer concatSeventh(Object o, Object a) {
        CallLinkage cell = CallLinkage.cells.get(36);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(36, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(36, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(o, a);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    private static String textOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(37);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(37, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-1pgspuh", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(37, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatEighth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(38);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(38, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(38, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String labelOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(39);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(39, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "94p61k", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(39, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatNinth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(40);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(40, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(40, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatTenth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(41);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(41, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(41, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String keyOf(Object s) {
        CallLinkage cell = CallLinkage.cells.get(42);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(42, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-r92puf", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(42, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(s);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatEleventh(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(43);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(43, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(43, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String nameOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(44);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(44, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1r8b61e", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(44, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatTwelfth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(45);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(45, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(45, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatThirteenth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(46);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(46, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(46, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer concatFourteenth(Object a, Object b) {
        CallLinkage cell = CallLinkage.cells.get(47);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(47, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-fsqqqi", pairTextType()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(47, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) cell.get()).getTarget().invokeExact(a, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String titleOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(48);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(48, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-ts8pu8", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(48, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String codeOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(49);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(49, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1o2t61j", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(49, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String captionOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(50);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(50, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "g9555j", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(50, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Returns a primitive int. The (int) cast below must agree with objectToCount, or the call
     * fails at run time rather than at compile time.
     */
    private static int countOf(Object t) {
        CallLinkage cell = CallLinkage.cells.get(51);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(51, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "ln161d", objectToCount()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(51, null, e);
            }
        }
        try {
            return (int) ((CallSite) cell.get()).getTarget().invokeExact(t);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    /**
     * The middle argument is a primitive int between two Object arguments. This order must match
     * objectIntObjectToText.
     */
    private static String formatText(Object k, int a, Object e) {
        CallLinkage cell = CallLinkage.cells.get(52);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(52, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1kab61q", objectIntObjectToText()), null);
            } catch (LinkageError er) {
                cell = CallLinkage.keep(52, null, er);
            }
        }
        try {
            // Arguments go in declared order k, a, e. Swapping them changes the descriptor and
            // fails invokeExact.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(k, a, e);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String tagOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(53);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(53, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "4d559l", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(53, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Produces a StringBuilder, unlike the StringBuffer helpers above. Its site type therefore
     * comes from pairToBuilder, not pairTextType.
     */
    private static StringBuilder buildText(Object b, Object a) {
        CallLinkage cell = CallLinkage.cells.get(54);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(54, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "5kf59j", pairToBuilder()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(54, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(b, a);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Reached only while a slot is empty, so a new MethodType is built once per link, not once per
     * call.
     */
    private static MethodType pairToBuilder() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    /**
     * Links the same name and type as buildText but keeps its own slot 55, so the two helpers hold
     * separate CallSites.
     */
    private static StringBuilder appendText(Object b, Object a) {
        CallLinkage cell = CallLinkage.cells.get(55);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(55, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "5kf59j", pairToBuilder()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(55, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cell.get()).getTarget().invokeExact(b, a);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The return type is DdTable, and objectToTable must name the same class. The fully qualified
     * cast and the imported name refer to one type.
     */
    private static com.zaldator.core.share.meta.dd.DdTable tableOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(56);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(56, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "nb355q", objectToTable()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(56, null, e);
            }
        }
        try {
            return (com.zaldator.core.share.meta.dd.DdTable) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * One Object parameter returning DdTable, matching the single-argument invokeExact in tableOf.
     */
    private static MethodType objectToTable() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(DdTable.class, parameters);
    }

    /**
     * Returns a raw Map. The cast below and objectToMap must both use Map itself, not a subtype,
     * for invokeExact to accept the call.
     */
    private static java.util.Map mapOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(57);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(57, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1o1n5ht", objectToMap()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(57, null, e);
            }
        }
        try {
            return (java.util.Map) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType objectToMap() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Map.class, parameters);
    }

    private static boolean isEmpty(Object t) {
        CallLinkage cell = CallLinkage.cells.get(58);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(58, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-1e9iq3t", booleanOfObject()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(58, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(t);
        } catch (Throwable x) {
            throw CallLinkage.pass(x);
        }
    }

    /**
     * Two Object arguments and a primitive boolean result, matching pairToBoolean.
     */
    private static boolean matches(Object v, Object b) {
        CallLinkage cell = CallLinkage.cells.get(59);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(59, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "1d0b5u5", pairToBoolean()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(59, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cell.get()).getTarget().invokeExact(v, b);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType pairToBoolean() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    /**
     * Takes two Object arguments and returns MyMessLang. The site type comes from pairToLang,
     * which must stay in step with the cast below.
     */
    private static com.zaldator.core.share.meta.mess.MyMessLang langOf(Object l, Object d) {
        CallLinkage cell = CallLinkage.cells.get(60);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(60, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "-1keipub", pairToLang()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(60, null, e);
            }
        }
        try {
            return (com.zaldator.core.share.meta.mess.MyMessLang) ((CallSite) cell.get()).getTarget().invokeExact(l, d);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType pairToLang() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(MyMessLang.class, parameters);
    }

    /**
     * Takes no arguments, so the linked type must have an empty parameter list, as noArgsToInfo
     * provides.
     */
    private static com.zaldator.core.share.meta.mess.MessInfo currentInfo() {
        CallLinkage cell = CallLinkage.cells.get(61);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(61, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "a4r5vf", noArgsToInfo()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(61, null, e);
            }
        }
        try {
            // invokeExact with no arguments matches only a target whose type has no parameters.
            return (com.zaldator.core.share.meta.mess.MessInfo) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType noArgsToInfo() {
        // An empty parameter array gives a no-argument MethodType. Both currentInfo and
        // defaultInfo rely on it.
        Class<?>[] parameters = {};
        return MethodType.methodType(MessInfo.class, parameters);
    }

    /**
     * Returns a raw List. objectToList must keep List as the return class for the cast below to
     * match.
     */
    private static java.util.List listOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(62);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(62, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "u295ub", objectToList()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(62, null, e);
            }
        }
        try {
            return (java.util.List) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static MethodType objectToList() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * Links the same name and type as currentInfo but uses slot 63. Each helper therefore has its
     * own CallSite, even though both calls have the same shape.
     */
    private static com.zaldator.core.share.meta.mess.MessInfo defaultInfo() {
        CallLinkage cell = CallLinkage.cells.get(63);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(63, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "a4r5vf", noArgsToInfo()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(63, null, e);
            }
        }
        try {
            return (com.zaldator.core.share.meta.mess.MessInfo) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Links the same name and type as tagOf but keeps its own slot 64, separate from slot 53.
     */
    private static String summaryOf(Object value) {
        CallLinkage cell = CallLinkage.cells.get(64);
        if (cell == null) {
            try {
                cell = CallLinkage.keep(64, CallLinkage.site(bootstrap(), java.lang.invoke.MethodHandles.lookup(), "4d559l", objectToText()), null);
            } catch (LinkageError e) {
                cell = CallLinkage.keep(64, null, e);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact(value);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }
}
