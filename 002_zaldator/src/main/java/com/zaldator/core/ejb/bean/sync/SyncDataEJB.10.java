package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The container may run many instances of this stateless bean at once. The cells used by the
 * static helpers below are shared by all of them within one class loader, so a site linked during
 * one request serves every later call.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each of these helpers links its dynamic call site on first use, caches the result
    // (or the linkage error) in CallSiteLinkage.cells, and then invokes the site's target.
    private static StringBuilder appendToBuilder(Object first, Object second) {
        // Each cell index from 268 to 302 belongs to exactly one helper in this class. If another
        // helper reused an index, it would receive a site linked for a different name or type.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(268);
        // The null check and the keep call are two separate steps. Two threads making the first
        // call at the same time can both link the site, and each goes on with whatever keep
        // returns to it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated in this class, so the site resolves with
                // SyncDataEJB's own access rights. The same call placed in another class would
                // look things up with that class's access instead.
                linked = CallSiteLinkage.keep(268, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", stringBuilderOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is caught and stored. Any other exception thrown while linking
                // propagates and leaves the cell empty, so the next call tries to link again.
                linked = CallSiteLinkage.keep(268, null, error);
            }
        }
        try {
            // invokeExact needs the static call type to match the site's type exactly. So the
            // (StringBuilder) cast and the two Object arguments must stay as written. Casting to
            // Object or to a supertype still compiles, but fails at run time with
            // WrongMethodTypeException.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, and these helpers have no throws clause. So whatever
            // pass returns must be an unchecked type for this throw to compile.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long toLongValue(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(269);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(269, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "176t843", longOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(269, null, error);
            }
        }
        try {
            // The (long) cast is part of the exact call type. Dropping it, or casting to Long,
            // gives a call shaped (Object)Object that no longer matches a site typed (Object)long.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String toText(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(270);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(270, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ob827", stringOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(270, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // This helper returns nothing, so it works only through effects of the linked target on its
    // argument.
    private static void releaseValue(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(271);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(271, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(271, null, error);
            }
        }
        // For a site typed to return void, the invocation must remain a bare statement. Using its
        // result would change the call type that invokeExact checks.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int toIntValue(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(272);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(272, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(272, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object lookupValue(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(273);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(273, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(273, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The middle int is the only primitive argument. Reordering the parameters would no longer
    // match objectOfObjectIntObjectType.
    private static Object lookupValueAt(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(274);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(274, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(274, null, error);
            }
        }
        try {
            // The middle argument is a primitive int, matching objectOfObjectIntObjectType.
            // Passing an Integer here would break the exact match.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object findValue(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(275);
        if (linked == null) {
            try {
                // This helper uses the same name and type as lookupValue but keeps its own cell,
                // 275. The two sites are therefore linked and cached independently of each other.
                linked = CallSiteLinkage.keep(275, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(275, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object findValueAt(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(276);
        if (linked == null) {
            try {
                // This helper uses the same name and type as lookupValueAt but keeps its own cell,
                // 276. Each is linked on its own first call.
                linked = CallSiteLinkage.keep(276, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1df2rod", objectOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(276, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The result is cast to int for invokeExact. A site linked to any other return type would fail
    // when called.
    private static int sizeOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(277);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(277, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rpqnro", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(277, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Double boxDouble(double value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(278);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(278, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16gknrn", boxedDoubleOfDoubleType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(278, null, error);
            }
        }
        try {
            // The argument stays a primitive double to match boxedDoubleOfDoubleType. invokeExact
            // does not convert a Double into a double.
            return (Double) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // A new MethodType is built on every call. This runs only while a site is being linked, which
    // happens on the first use or after a link attempt that failed with something other than a
    // LinkageError.
    private static MethodType boxedDoubleOfDoubleType() {
        Class<?>[] parameters = {double.class};
        return MethodType.methodType(Double.class, parameters);
    }

    // The (double) cast and the primitive int argument together form the exact type
    // doubleOfObjectIntObjectType.
    private static double computeDouble(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(279);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(279, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rbh84a", doubleOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(279, null, error);
            }
        }
        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The parameter order Object, int, Object must match the argument order computeDouble passes
    // to invokeExact.
    private static MethodType doubleOfObjectIntObjectType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(double.class, parameters);
    }

    // The site takes three Object arguments and returns String. Changing the argument count means
    // changing stringOfThreeObjectsType as well.
    private static String formatText(Object first, Object second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(280);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(280, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ba782j", stringOfThreeObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(280, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String describe(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(281);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(281, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aacro5", stringOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(281, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(282);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(282, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-198nrp", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(282, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countItems(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(283);
        if (linked == null) {
            try {
                // This helper uses the same name and type as countOf but keeps its own cell, 283.
                // Linking one does not link the other.
                linked = CallSiteLinkage.keep(283, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-198nrp", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(283, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The site is typed void with two Object parameters. Any value the target produces is not
    // available to the caller.
    private static void storeEntry(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(284);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(284, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ri784d", voidOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(284, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Only LinkageError is cached for cell 285. Other linking failures leave the cell empty and
    // are retried on the next call.
    private static Date toDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(285);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(285, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ga984e", dateOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(285, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // Any site typed (Object)Date must return exactly Date, because toDate casts the result to
    // Date for invokeExact.
    private static MethodType dateOfObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static void setIndex(Object first, int second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(286);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(286, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-157enrk", voidOfObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(286, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The int stays primitive so that setIndex's invokeExact call with an int argument matches
    // this type.
    private static MethodType voidOfObjectIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    // The (long) cast must remain primitive to match longOfThreeObjectsType.
    private static long computeTotal(Object first, Object second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(287);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(287, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1h0snre", longOfThreeObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(287, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // computeTotal and computeTotalSecond share this type. Changing it changes the call shape both
    // of them must match.
    private static MethodType longOfThreeObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static int sizeCount(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(288);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(288, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-sbanrg", intOfObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(288, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Long boxLong(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(289);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(289, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", boxedLongOfLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(289, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The type takes a primitive long and returns a boxed Long. boxLong must keep passing a long
    // and casting the result to Long.
    private static MethodType boxedLongOfLongType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(Long.class, parameters);
    }

    // The Date cast and the int argument must both stay as they are to match
    // dateOfObjectIntObjectType.
    private static Date dateAt(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(290);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(290, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hr6nrh", dateOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(290, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // dateAt and dateAtSecond share this type. The middle parameter is a primitive int in both
    // call sites.
    private static MethodType dateOfObjectIntObjectType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class};
        return MethodType.methodType(Date.class, parameters);
    }

    private static Date dateAtSecond(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(291);
        if (linked == null) {
            try {
                // This helper uses the same name and type as dateAt but keeps its own cell, 291.
                linked = CallSiteLinkage.keep(291, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hr6nrh", dateOfObjectIntObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(291, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long computeTotalSecond(Object first, Object second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(292);
        if (linked == null) {
            try {
                // This helper uses the same name and type as computeTotal but keeps its own cell,
                // 292.
                linked = CallSiteLinkage.keep(292, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1h0snre", longOfThreeObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(292, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void storeFirst(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(293);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(293, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1vmcnrb", voidOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(293, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void storeSecond(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(294);
        if (linked == null) {
            try {
                // This helper uses the same name and type as storeEntry but keeps its own cell,
                // 294.
                linked = CallSiteLinkage.keep(294, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ri784d", voidOfTwoObjectsType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(294, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The seven appendBuffer helpers share one name and one type, yet each owns its own cell, from
    // 295 to 301. Each links and caches separately, so an error stored for one leaves the others
    // untouched.
    private static StringBuffer appendBufferOne(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(295);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(295, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(295, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferTwo(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(296);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(296, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(296, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferThree(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(297);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(297, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(297, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFour(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(298);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(298, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(298, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferFive(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(299);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(299, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(299, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSix(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(300);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(300, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(300, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBufferSeven(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(301);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(301, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", stringBufferOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(301, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    // The site takes two Object arguments and returns String. The cast to String is part of the
    // exact type.
    private static String readText(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(302);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(302, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "14r1473", stringOfTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(302, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
