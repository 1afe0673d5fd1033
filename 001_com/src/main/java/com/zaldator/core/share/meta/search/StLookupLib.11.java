package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.data.SqlTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Wrappers that route fixed-signature calls through dynamically linked call sites. Every wrapper
 * owns one serial number, 293 to 331 here. Each number must stay with exactly one wrapper and one
 * MethodType. A slot shared by wrappers of different types would hand back a site whose target
 * fails invokeExact.
 */
public class StLookupLib {
    // Each call site is linked once on first use and cached under its serial number.
    private static void invokeObjectBoolean(final Object arg0, final boolean arg1) {
        // Reading the slot first limits the linking cost to the first call. Later calls only do
        // the lookup and the invocation.
        CallLinkage linked = CallLinkage.cells.get(293);
        // The null check and the later keep are separate steps, so threads arriving together on a
        // first call can each run the linking. Each thread then continues with whatever keep
        // returns.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is taken in this class, so linking resolves with this
                // class's access rights. Moving the wrapper into another class changes what the
                // link can reach. The type from voidFromObjectBoolean must equal (Object,
                // boolean)void, the exact shape passed to invokeExact below.
                linked = CallLinkage.keep(293, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19kcpvb",
                        voidFromObjectBoolean()), null);
            } catch (final LinkageError failed) {
                // A LinkageError is stored in the slot in place of a site, so it is not thrown
                // here; what a caller then sees is decided by get(). Any other exception from
                // site() skips keep and leaves the slot empty, so the next call tries linking
                // again.
                linked = CallLinkage.keep(293, null, failed);
            }
        }
        // invokeExact matches on the static argument and return types written at the call, not on
        // runtime classes. Widening arg1 to Boolean, or assigning the void result, would raise
        // WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            // invokeExact is declared to throw Throwable, so everything has to be caught here. The
            // throw in front of pass lets value-returning wrappers end in this clause without a
            // return statement.
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectBoolean2(final Object arg0, final boolean arg1) {
        // Slot 294 links a different name with the same type as slot 293. The wrappers differ only
        // by number and name, so swapping either one points this method at another target.
        CallLinkage linked = CallLinkage.cells.get(294);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(294, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d52puu",
                        voidFromObjectBoolean()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(294, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectBoolean3(final Object arg0, final boolean arg1) {
        CallLinkage linked = CallLinkage.cells.get(295);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(295, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1bkt60p",
                        voidFromObjectBoolean()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(295, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(296);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(296, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8nqq1s",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(296, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject2(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(297);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(297, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(297, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeLongString(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(298);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(298, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "h9154j",
                        stringFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(298, null, failed);
            }
        }
        try {
            // The (String) cast is part of the call's symbolic type. Removing it makes the call
            // return Object, which no longer matches stringFromLong.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Long.TYPE is the primitive long, matching the long parameter of invokeLongString and
     * invokeLongString2. Long.class would describe a different type and break invokeExact.
     */
    private static MethodType stringFromLong() {
        final Class<?>[] args = new Class<?>[]{Long.TYPE};
        return MethodType.methodType(String.class, args);
    }
    private static long invokeObjectLong(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(299);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(299, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(299, null, failed);
            }
        }
        try {
            // The (long) cast fixes the return type at primitive long, as longFromObject declares.
            // Casting to Long would give a different exact type and fail at invocation.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject3(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(300);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(300, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "glb60t",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(300, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeThreeObjects(final Object arg0, final Object arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(301);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(301, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13s0qk7",
                        voidFromThreeObjects()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(301, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Void.TYPE gives a void return, so callers of these sites must not use a result. Slots 301
     * and 303 both use this type.
     */
    private static MethodType voidFromThreeObjects() {
        final Class<?>[] args = new Class<?>[]{Object.class, Object.class, Object.class};
        return MethodType.methodType(Void.TYPE, args);
    }
    private static Boolean invokeBooleanBoxed(final boolean arg0) {
        CallLinkage linked = CallLinkage.cells.get(302);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(302, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-k5gqk4",
                        booleanBoxedFromBoolean()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(302, null, failed);
            }
        }
        try {
            // Both the primitive boolean parameter and the Boolean cast must stay as they are to
            // match booleanBoxedFromBoolean.
            return (Boolean) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * Argument and result differ on purpose to fit invokeBooleanBoxed and invokeExact. The
     * argument is primitive boolean (Boolean.TYPE) and the result is the Boolean class.
     */
    private static MethodType booleanBoxedFromBoolean() {
        final Class<?>[] args = new Class<?>[]{Boolean.TYPE};
        return MethodType.methodType(Boolean.class, args);
    }
    private static void invokeThreeObjects2(final Object arg0, final Object arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(303);
        if (linked == null) {
            try {
                // Uses the same name and type as slot 301 but its own number. This call site is
                // therefore linked and cached separately from invokeThreeObjects.
                linked = CallLinkage.keep(303, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-13s0qk7",
                        voidFromThreeObjects()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(303, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static Long invokeLongBoxed(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(304);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(304, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0",
                        longBoxedFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(304, null, failed);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong2(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(305);
        if (linked == null) {
            try {
                // The name and type of slot 299 recur in slots 305, 315, 317, 320, 327 and 330.
                // Each keeps a separate cache entry, so the link for one is made and held apart
                // from the others.
                linked = CallLinkage.keep(305, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(305, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static SqlTable invokeObjectTable(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(306);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(306, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j7161a",
                        tableFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(306, null, failed);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static int invokeObjectInt(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(307);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(307, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d",
                        intFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(307, null, failed);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    /**
     * The second argument is a primitive long and must stay long to fit voidFromObjectLong.
     */
    private static void invokeObjectNumber(final Object arg0, final long arg1) {
        CallLinkage linked = CallLinkage.cells.get(308);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(308, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1akgqkh",
                        voidFromObjectLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(308, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectIndexObjectLong(final Object arg0, final int arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(309);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(309, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "vcf60q",
                        longFromObjectIntObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(309, null, failed);
            }
        }
        try {
            // The middle argument is a primitive int. Passing a long or Integer there changes the
            // exact type, and the call fails at invocation.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject4(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(310);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(310, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-r5uqkf",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(310, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectIndexObjectString(final Object arg0, final int arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(311);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(311, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i84qkc",
                        stringFromObjectIntObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(311, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject5(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(312);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(312, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-itqqki",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(312, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectIndexObjectString2(final Object arg0, final int arg1, final Object arg2) {
        CallLinkage linked = CallLinkage.cells.get(313);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(313, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i84qkc",
                        stringFromObjectIntObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(313, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObject(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(314);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(314, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11akqkd",
                        voidFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(314, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong3(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(315);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(315, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(315, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static Long invokeLongBoxed2(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(316);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(316, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikcqe0",
                        longBoxedFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(316, null, failed);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong4(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(317);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(317, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(317, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectString(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(318);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(318, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1lld5bn",
                        stringFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(318, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static Object invokeObjectsObject(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(319);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(319, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ttv5i3",
                        objectFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(319, null, failed);
            }
        }
        try {
            // The (Object) cast keeps the return type at Object, matching objectFromObjectObject.
            // Narrowing it to another class would break invokeExact.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong5(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(320);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(320, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(320, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObject2(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(321);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(321, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu",
                        voidFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(321, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectString2(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(322);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(322, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        stringFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(322, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static StringBuilder invokeObjectsBuilder(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(323);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(323, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(323, null, failed);
            }
        }
        try {
            // The StringBuilder cast must match builderFromObjectObject. Slots 323 and 324 share
            // that type and name but are cached apart.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static StringBuilder invokeObjectsBuilder2(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(324);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(324, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(324, null, failed);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeObjectString3(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(325);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(325, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "17op5bm",
                        stringFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(325, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectNumber2(final Object arg0, final long arg1) {
        CallLinkage linked = CallLinkage.cells.get(326);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(326, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1akgqkh",
                        voidFromObjectLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(326, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong6(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(327);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(327, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(327, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static void invokeObjectObject6(final Object arg0, final Object arg1) {
        CallLinkage linked = CallLinkage.cells.get(328);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(328, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-r5uqkf",
                        voidFromObjectObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(328, null, failed);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(arg0, arg1);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static String invokeLongString2(final long arg0) {
        CallLinkage linked = CallLinkage.cells.get(329);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(329, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "h9154j",
                        stringFromLong()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(329, null, failed);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong7(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(330);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(330, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2v582",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(330, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
    private static long invokeObjectLong8(final Object arg0) {
        CallLinkage linked = CallLinkage.cells.get(331);
        if (linked == null) {
            try {
                // This has the same longFromObject type as the "2v582" wrappers but a different
                // name. It therefore links to its own target despite the shared type.
                linked = CallLinkage.keep(331, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1n0t5bo",
                        longFromObject()), null);
            } catch (final LinkageError failed) {
                linked = CallLinkage.keep(331, null, failed);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (final Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
