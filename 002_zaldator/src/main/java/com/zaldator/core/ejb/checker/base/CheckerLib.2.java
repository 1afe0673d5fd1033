package com.zaldator.core.ejb.checker.base;

import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.module.Module;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

/*
 * Call-site invokers: each site is linked on first use and kept in the cache,
 * a linkage failure is kept as well and rethrown on every later call.
 */
public class CheckerLib {
    /**
     * Invokes the site named by its string with two Object arguments and returns a StringBuilder.
     * The site is linked into cell 13 on first use.
     */
    private static StringBuilder buildPair(final Object left, final Object right) {
        // Each invoker owns one cell number. If two methods reused a number, the second would run
        // whichever site was linked first. When the types differ, invokeExact would then throw
        // WrongMethodTypeException.
        CallSiteCache linked = CallSiteCache.cells.get(13);
        // This check is not atomic. Two threads can both find cell 13 empty and both link. Each
        // one then uses the entry its own keep call returns.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is evaluated here, inside CheckerLib, so the site is
                // linked with this class's access rights. If linking moves into another class, the
                // lookup carries that class's rights instead. Building the MethodType and the
                // bootstrap handle happens only while the cell is empty, so it costs something on
                // the first call only.
                linked = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                // Only LinkageError is kept, so every later call fails with the same error and
                // does not relink. Any other exception from site() leaves the cell empty, and the
                // next call tries to link again.
                linked = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            // invokeExact needs the cast type and the static argument types to match the type the
            // site was linked with exactly. For example, casting to Object or CharSequence instead
            // of StringBuilder fails at run time with WrongMethodTypeException, and it does not
            // widen. Because get() is inside the try, a kept linkage error raised by it also goes
            // through pass below.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            // Writing throw in front of pass makes the compiler treat this path as ending. No
            // return value is needed after the catch, and the checked Throwable from invokeExact
            // does not leak into the method signature.
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String nameOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1k2ubrs", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String labelOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1fnsbs1", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String tagOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ogmbvl", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Invokes a site returning a primitive long for one Object argument. It is linked into cell
     * 17.
     */
    private static long sizeOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "g1kbru", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(17, null, error);
            }
        }
        try {
            // The (long) cast keeps the primitive return that objectToLongType declares. Casting
            // to Long would not match under invokeExact.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The return type is primitive long, so callers must cast the invokeExact result to long, not
     * Long.
     */
    private static MethodType objectToLongType() {
        return MethodType.methodType(long.class, Object.class);
    }

    /**
     * Invokes a void site for one Object argument, linked into cell 18. runVoid3 uses the same
     * name string and type but links separately into cell 28.
     */
    private static void runVoid1(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(18, null, error);
            }
        }
        // A call written as a plain statement has a void return type under invokeExact, which
        // matches objectToVoidType. Assigning or casting the result would no longer match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Invokes a site returning a Module for one Object argument. It is linked into cell 19.
     */
    private static Module moduleOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "11e2buq", objectToModuleType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The Module return type must match the cast in moduleOf exactly.
     */
    private static MethodType objectToModuleType() {
        return MethodType.methodType(Module.class, Object.class);
    }

    /**
     * Invokes a void site linked into cell 20. runVoid4 uses the same name string but its own cell
     * 41.
     */
    private static void runVoid2(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(20, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Invokes a site that takes two Object arguments and returns a CheckMsg. It is linked into
     * cell 21.
     */
    private static CheckMsg checkMsgOf(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(21, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "12jkbv4", twoObjectsToCheckMsgType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(21, null, error);
            }
        }
        try {
            return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The CheckMsg return type here must stay identical to the cast in checkMsgOf.
     */
    private static MethodType twoObjectsToCheckMsgType() {
        return MethodType.methodType(CheckMsg.class, Object.class, Object.class);
    }

    /**
     * Returns the raw List produced by the site linked into cell 22. Element types are not checked
     * here.
     */
    private static List listOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", objectToListType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(22, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType objectToListType() {
        return MethodType.methodType(List.class, Object.class);
    }

    /**
     * Invokes a site that takes an Object and a boolean and returns nothing. It is linked into
     * cell 23.
     */
    private static void setFlag(final Object value, boolean flag) {
        CallSiteCache linked = CallSiteCache.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-2gtk0q", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(23, null, error);
            }
        }
        // flag stays a primitive boolean so the call matches objectBooleanToVoidType. Passing a
        // Boolean would fail under invokeExact.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, flag);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The second parameter is primitive boolean. This must agree with the parameter type of
     * setFlag.
     */
    private static MethodType objectBooleanToVoidType() {
        return MethodType.methodType(void.class, Object.class, boolean.class);
    }

    /**
     * Returns the raw Map produced by the site linked into cell 24. mapOf2, mapOf3 and mapOf4
     * share a different name string with each other but use their own cells.
     */
    private static Map mapOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh3k0t", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(24, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * This type is shared by every Map invoker, so changing it changes the exact type all of them
     * must match.
     */
    private static MethodType objectToMapType() {
        return MethodType.methodType(Map.class, Object.class);
    }

    /**
     * Invokes a site with three Object arguments and a primitive boolean result. It is linked into
     * cell 25.
     */
    private static boolean testTriple(final Object left, final Object middle, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1kh5k0g", threeObjectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(25, null, error);
            }
        }
        try {
            // The (boolean) cast must stay primitive to match threeObjectsToBooleanType under
            // invokeExact.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(left, middle, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType threeObjectsToBooleanType() {
        return MethodType.methodType(boolean.class, Object.class, Object.class, Object.class);
    }

    /**
     * Invokes a String-returning site linked into cell 26. textOf4, textOf6, textOf7, textOf8 and
     * textOf9 use the same name string, each with its own cell.
     */
    private static String textOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Invokes a String-returning site linked into cell 27. textOf5 shares its name string but uses
     * cell 35.
     */
    private static String textOf2(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static void runVoid3(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(28, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Invokes a String-returning site linked into cell 29. textOf10 shares its name string but
     * uses cell 47.
     */
    private static String textOf3(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(29, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder buildPair2(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(30);
        if (linked == null) {
            try {
                // This has the same name string and type as buildPair but its own cell 30. It is
                // linked separately, and a linkage failure kept for one cell does not mark the
                // other.
                linked = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(30, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder buildPair3(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(31, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(31, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder buildPair4(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(32, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(32, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static StringBuilder buildPair5(final Object left, final Object right) {
        CallSiteCache linked = CallSiteCache.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(33, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", twoObjectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(33, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(left, right);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String textOf4(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(34, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String textOf5(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(35, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-fmvk0u", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String textOf6(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(36, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static Map mapOf2(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(37, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(37, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Invokes a site with both parameter and return typed as Object. It is linked into cell 38.
     */
    private static Object objectOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(38, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14ctk0f", objectToObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(38, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static MethodType objectToObjectType() {
        return MethodType.methodType(Object.class, Object.class);
    }

    /**
     * Returns the raw Class produced by the site linked into cell 39.
     */
    private static Class classOf(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(39, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1vm7k0k", objectToClassType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(39, null, error);
            }
        }
        try {
            return (Class) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The return type is Class. The cast in classOf must stay Class for invokeExact to match.
     */
    private static MethodType objectToClassType() {
        return MethodType.methodType(Class.class, Object.class);
    }

    private static String textOf7(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(40, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static void runVoid4(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(41, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "b2qbv7", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(41, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String textOf8(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(42, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static Map mapOf3(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(43, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(43, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String textOf9(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(44, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-14tdk0r", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static Map mapOf4(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(45);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(45, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-4odk0h", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(45, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Invokes a void site linked into cell 46. Like every invoker here, a linkage failure is
     * rethrown on each call.
     */
    private static void runVoid5(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(46);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(46, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "ndcbve", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(46, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    private static String textOf10(final Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(47);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(47, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

}
