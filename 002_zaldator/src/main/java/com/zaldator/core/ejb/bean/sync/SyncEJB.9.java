package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.message.CheckResult;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The container may pool many instances of this stateless bean. Every helper is static, though,
 * and the cache is reached through the static CallSiteLinkage.cells. So linked call sites are
 * shared by all instances of the bean and are not rebuilt per instance.
 */
@Stateless
@Local
public class SyncEJB {

    // Each helper links its call site on first use and caches the result, or the linkage error.
    private static int resolveInt246(Object instance) {
        // Each slot number is one above the helper's numeric suffix: resolveInt246 uses 247 and
        // resolveBuilder282 uses 283. Every helper reads and writes only its own slot. A new
        // helper therefore needs one unused number, repeated in all three cells/keep calls.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(247);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated inside SyncEJB, so the bootstrap resolves
                // the name with this class's access rights. Moving this linking code to another
                // class changes what it can reach. The MethodType is built only when the slot is
                // first filled.
                linked = CallSiteLinkage.keep(247,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-17rsnsf",
                                intFromObject()), null);
            } catch (LinkageError e) {
                // The LinkageError goes into the same slot as a successful link would. Later calls
                // then find a non-null cell and do not try to link again. Any other exception from
                // site() is not caught here and leaves the slot empty, so the next call retries.
                linked = CallSiteLinkage.keep(247, null, e);
            }
        }
        // The target is read from the CallSite on every call rather than kept as a MethodHandle.
        // If the site's target is replaced, the next call uses the new one.
        try {
            // invokeExact needs the call's static types to equal the linked type exactly. Here the
            // argument is typed Object and the result is cast to primitive int, which together
            // match intFromObject(). Casting to Integer, or giving the parameter a narrower type,
            // compiles but throws WrongMethodTypeException at run time.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so every failure, checked or not, goes
            // through pass. The throw in front lets the compiler accept a value-returning method
            // that has no return after the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * invokeExact is used here as a plain statement with no cast, which matches the void return of
     * voidFromObjectPair(). Adding a cast or assigning the result changes the expected return type
     * and breaks the match.
     */
    private static void resolveVoid247(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(248);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(248,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-1d4kroe",
                                voidFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(248, null, e);
            }
        }
        // There is no return after the call, so a void helper's only way out besides normal
        // completion is the exception rethrown through pass.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString248(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(249);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(249,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1nfr82c",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(249, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name string and type as resolveBuilder281, but in slot 250 rather than
     * 282. The two are linked and cached independently, so a failure kept in one slot does not
     * affect the other.
     */
    private static StringBuilder resolveBuilder249(Object value, long amount) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(250);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(250,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-5ugnt7",
                                stringBuilderFromObjectLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(250, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    value, amount);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The first argument is the builder the returned StringBuilder is obtained from. It is typed
     * Object here, so callers may pass any reference, but the linked type also expects Object in
     * that position.
     */
    private static StringBuilder resolveBuilder250(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(251);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(251,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(251, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This slot, like 251, 253, 276 to 281 and 283, links the same name string with
     * stringBuilderFromObjectPair(). Each keeps its own cell, so linking runs once for each slot
     * that is used.
     */
    private static StringBuilder resolveBuilder251(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(252);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(252,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(252, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder252(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(253);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(253,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(253, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString253(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(254);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(254,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-lg8ns4",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(254, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long resolveLong254(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(255);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(255,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "pd580a",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(255, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString255(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(256);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(256,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "9c983o",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(256, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void resolveVoid256(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(257);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(257,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-naenve",
                                voidFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(257, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter must stay primitive long. Declaring it as Long would change the call's
     * type and it would no longer match voidFromObjectLong() under invokeExact.
     */
    private static void resolveVoid257(Object instance, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(258);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(258,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-e5onvf",
                                voidFromObjectLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(258, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter must stay primitive boolean to match voidFromObjectBoolean(). Boxing it
     * to Boolean gives a different call type.
     */
    private static void resolveVoid258(Object instance, boolean value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(259);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(259,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "j3380g",
                                voidFromObjectBoolean()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(259, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The two arguments keep their Object static types in the call, in the same order as
     * checkResultFromObjectPair().
     */
    private static CheckResult resolveCheckResult259(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(260);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(260,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lj180f",
                                checkResultFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(260, null, e);
            }
        }
        try {
            return (CheckResult) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This builds the type (Object, Object) returning CheckResult. The cast in
     * resolveCheckResult259 must name CheckResult itself, because a supertype cast such as Object
     * would no longer match under invokeExact.
     */
    private static MethodType checkResultFromObjectPair() {
        return MethodType.methodType(CheckResult.class, Object.class, Object.class);
    }

    /**
     * The only argument is typed Object and the result is cast to primitive boolean. Both are
     * needed to match booleanFromObject().
     */
    private static boolean resolveBoolean260(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(261);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(261,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "8k580m",
                                booleanFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(261, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date resolveDate261(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(262);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(262,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-11nonu8",
                                dateFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(262, null, e);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * A new MethodType is built on every call of this method. It is reached only while a slot is
     * empty, so the cost is paid once per successful link.
     */
    private static MethodType dateFromObject() {
        return MethodType.methodType(Date.class, Object.class);
    }

    private static long resolveLong262(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(263);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(263,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-1lmmnu9",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(263, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name string and type as resolveDate261 and resolveDate267, each held in
     * its own slot (262, 264, 268).
     */
    private static Date resolveDate263(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(264);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(264,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-11nonu8",
                                dateFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(264, null, e);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long resolveLong264(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(265);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(265,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1cuj81t",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(265, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This helper takes a primitive long and returns a boxed Long. The long parameter and the
     * (Long) cast together make the type produced by longObjectFromLong().
     */
    private static Long resolveLongObject265(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(266);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(266,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1hd584h",
                                longObjectFromLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(266, null, e);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This links the same name string as resolveLong262, in slot 267 rather than 263. Both return
     * primitive long, so the (long) cast must stay unboxed.
     */
    private static long resolveLong266(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(267);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(267,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-1lmmnu9",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(267, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date resolveDate267(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(268);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(268,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-11nonu8",
                                dateFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(268, null, e);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long resolveLong268(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(269);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(269,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "n2l80l",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(269, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This shares its name string and type with resolveLong268 but keeps a separate slot, 270
     * against 269.
     */
    private static long resolveLong269(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(270);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(270,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "n2l80l",
                                longFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(270, null, e);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List resolveList270(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(271);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(271,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "vi980k",
                                listFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(271, null, e);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The raw List here must match the (List) cast in resolveList270 and resolveList272. A generic
     * cast still erases to List, but casting to ArrayList or another subtype would break the exact
     * match.
     */
    private static MethodType listFromObject() {
        return MethodType.methodType(List.class, Object.class);
    }

    private static String resolveString271(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(272);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(272,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1m3b80j",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(272, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This shares its name string and type with resolveList270 and uses slot 273. Renumbering
     * either helper must keep the two slots distinct.
     */
    private static List resolveList272(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(273);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(273,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "vi980k",
                                listFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(273, null, e);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void resolveVoid273(Object instance, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(274);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(274,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "j9f831",
                                voidFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(274, null, e);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(instance, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String resolveString274(Object instance) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(275);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(275,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "1nfr82c",
                                stringFromObject()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(275, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(
                    instance);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder275(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(276);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(276,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(276, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder276(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(277);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(277,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(277, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder277(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(278);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(278,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(278, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder278(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(279);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(279,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(279, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder279(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(280);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(280,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(280, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder280(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(281);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(281,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(281, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The value is a primitive long, matching stringBuilderFromObjectLong(), and not an Object as
     * in the neighbouring builder helpers. Swapping it for a boxed Long changes the call type.
     */
    private static StringBuilder resolveBuilder281(Object builder, long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(282);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(282,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "-5ugnt7",
                                stringBuilderFromObjectLong()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(282, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder resolveBuilder282(Object builder, Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(283);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(283,
                        CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(),
                                "67v82d",
                                stringBuilderFromObjectPair()), null);
            } catch (LinkageError e) {
                linked = CallSiteLinkage.keep(283, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(
                    builder, value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

}
