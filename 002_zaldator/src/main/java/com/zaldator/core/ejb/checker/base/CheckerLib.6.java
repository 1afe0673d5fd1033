package com.zaldator.core.ejb.checker.base;

import com.zaldator.core.share.entity.SqlEntity;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Each private helper owns one fixed slot in CallSiteCache.cells, numbered one above the number in
 * its own name: builderSite158 uses slot 159 and stringSite194 uses slot 195. Slots must stay
 * distinct. Two helpers on one slot would share whichever target was stored first, even if their
 * names or types differ.
 */
public class CheckerLib {

    // Each helper links its call site on first use and caches the result, or the linkage error, in its slot.

    private static StringBuilder builderSite158(Object p0, Object p1) {
        // The slot is read on every call, but linking runs only while the slot reads null. After
        // the first keep, each call costs one lookup plus the invocation.
        CallSiteCache linked = CallSiteCache.cells.get(159);
        if (linked == null) {
            try {
                // The same name string and type appear again at slots 160, 161, 166 to 170, 183,
                // 184, 193 and 194. Each of those slots still links and stores its own target.
                linked = CallSiteCache.keep(159, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is stored in the slot. Any other exception thrown while
                // linking skips keep entirely, so the slot stays null and the next call tries to
                // link again.
                linked = CallSiteCache.keep(159, null, error);
            }
        }
        try {
            // invokeExact checks the static types at this call against the target's type exactly:
            // two Object arguments and a StringBuilder result. Dropping the cast, or passing an
            // argument declared narrower than Object, fails at run time with
            // WrongMethodTypeException, not at compile time.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // Writing throw before pass lets the compiler treat this path as ending the method, so
            // no return value is needed after the catch.
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Same name string and type as builderSite158, but slot 160 keeps a separate target and its
     * own stored error.
     */
    private static StringBuilder builderSite159(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(160);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(160, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(160, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 161. It links independently of the helpers at 159 and 160 even though the linking
     * arguments are identical.
     */
    private static StringBuilder builderSite160(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(161);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(161, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(161, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Single Object argument with a String result, stored in slot 162. Its name string is used
     * nowhere else.
     */
    private static String stringSite161(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(162);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(162, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", stringFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(162, null, error);
            }
        }
        try {
            // The String cast fixes the return type that invokeExact compares against
            // stringFromObjectType.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Returns java.lang.reflect.Method from one Object argument, stored in slot 163.
     */
    private static Method methodSite162(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(163);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(163, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "6jubub", methodFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(163, null, error);
            }
        }
        try {
            // The Method cast must stay. Without it the result type no longer matches
            // methodFromObjectType, and the call fails at run time.
            return (Method) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * One Object argument with no result, stored in slot 164. voidSite180 and voidSite190 use the
     * same name and type in slots 181 and 191.
     */
    private static void voidSite163(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(164);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(164, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(164, null, error);
            }
        }
        // With no cast and the result unused, invokeExact expects a void return. Assigning or
        // casting the result would change the expected type, and the call would no longer match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 165. Its name string and type are repeated by stringSite181 at slot 182 and
     * stringSite191 at slot 192.
     */
    private static String stringSite164(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(165);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(165, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(165, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite165(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(166);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(166, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(166, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite166(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(167);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(167, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(167, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite167(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(168);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(168, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(168, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite168(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(169);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(169, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(169, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite169(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(170);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(170, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(170, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 171. This name string appears in no other helper.
     */
    private static String stringSite170(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(171);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(171, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-57vk1j", stringFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(171, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Returns the raw Class type, stored in slot 172. classSite186 links the same name and type in
     * slot 187.
     */
    private static Class classSite171(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(172);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(172, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-5tbk18", classFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(172, null, error);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 173. This name string appears in no other helper.
     */
    private static String stringSite172(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(173);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(173, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1k1bk1m", stringFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(173, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Boolean result from one Object argument, stored in slot 174.
     */
    private static boolean booleanSite173(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(174);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(174, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-eurjm5", booleanFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(174, null, error);
            }
        }
        try {
            // The primitive boolean cast is part of the exact type. Casting to Boolean would
            // expect a boxed return and would not match a target that returns boolean.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Two Object arguments with no result, stored in slot 175. It is the only user of
     * voidFromTwoObjectsType.
     */
    private static void voidSite174(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(175);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(175, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1efkc9t", voidFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(175, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Builds the type (Object, Object)void for voidSite174. It is called only inside the linking
     * branch, so a new MethodType is made once per successful link, not once per call.
     */
    private static MethodType voidFromTwoObjectsType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    /**
     * Slot 176. The SqlEntity result type comes from sqlEntityFromObjectType.
     */
    private static SqlEntity sqlEntitySite175(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(176);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(176, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ugoca8", sqlEntityFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(176, null, error);
            }
        }
        try {
            return (SqlEntity) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Builds the type (Object)SqlEntity. It must agree with the SqlEntity cast in
     * sqlEntitySite175, or the exact invocation there fails.
     */
    private static MethodType sqlEntityFromObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(SqlEntity.class, parameters);
    }

    /**
     * The third parameter is declared Object[], so invokeExact passes the array as a single
     * argument matching that slot. The array is not spread into separate arguments.
     */
    private static Object objectSite176(Object p0, Object p1, Object[] p2) {
        CallSiteCache linked = CallSiteCache.cells.get(177);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(177, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1okibuk", objectFromObjectsAndArrayType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(177, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Returns the raw List type, stored in slot 178. listSite187 repeats this name and type in
     * slot 188.
     */
    private static List listSite177(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(178);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(178, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(178, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 179. booleanSite188 shares this name and type in slot 189.
     */
    private static boolean booleanSite178(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(179);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(179, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-ms7k1a", booleanFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(179, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * The second parameter is a primitive boolean, and invokeExact passes it as such. A caller
     * holding a Boolean is unboxed here at the Java call, before the exact match. A null Boolean
     * fails with NullPointerException before the target is reached.
     */
    private static void voidSite179(Object p0, boolean p1) {
        CallSiteCache linked = CallSiteCache.cells.get(180);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(180, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", voidFromObjectAndBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(180, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite180(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(181);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(181, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(181, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite181(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(182);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(182, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(182, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite182(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(183);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(183, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(183, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite183(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(184);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(184, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(184, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 185. stringSite194 shares this name and type in slot 195.
     */
    private static String stringSite184(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(185);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(185, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "jrsbul", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(185, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Two Object arguments with a boolean result, stored in slot 186. It is the only helper built
     * on booleanFromTwoObjectsType.
     */
    private static boolean booleanSite185(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(186);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(186, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1mt0buj", booleanFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(186, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static Class classSite186(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(187);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(187, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-5tbk18", classFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(187, null, error);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static List listSite187(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(188);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(188, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(188, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static boolean booleanSite188(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(189);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(189, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-ms7k1a", booleanFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(189, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Slot 190. It matches voidSite179 in name string and type, so the same primitive boolean rule
     * applies to its second argument.
     */
    private static void voidSite189(Object p0, boolean p1) {
        CallSiteCache linked = CallSiteCache.cells.get(190);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(190, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", voidFromObjectAndBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(190, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void voidSite190(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(191);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(191, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidFromObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(191, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite191(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(192);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(192, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(192, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite192(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(193);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(193, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(193, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder builderSite193(Object p0, Object p1) {
        CallSiteCache linked = CallSiteCache.cells.get(194);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(194, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", builderFromTwoObjectsType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(194, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String stringSite194(Object p0) {
        CallSiteCache linked = CallSiteCache.cells.get(195);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(195, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "jrsbul", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(195, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }
}
