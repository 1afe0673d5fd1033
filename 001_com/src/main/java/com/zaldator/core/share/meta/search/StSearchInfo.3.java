package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.io.Serializable;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.Set;

/**
 * The helpers here are static and hold no instance state, so serializing an instance never touches
 * them or their cells.
 */
public class StSearchInfo implements Serializable {

    // Each helper links its call site on first use and keeps the site, or the linkage error, in its cell.

    private static void callVoid60(Object p0, Object p1) {
        // Cell 60 belongs to this helper alone. callVoid66 and callVoid71 link the same name and
        // type, but each has its own cell, so each links, and can fail, on its own.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(60);
        // A null cell means no link attempt has finished yet. Two threads can both find it null
        // and both link, and each then uses what keep returned to it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is taken inside this class, so the site resolves with
                // this class's access rights. Moving this call elsewhere changes what the site can
                // reach. The type from objectPairToVoidType has to be (Object, Object)void to
                // match the invokeExact below.
                linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-6tuo7e", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                // Only LinkageError is stored, so later calls get the same failure instead of
                // trying again. Any other exception from site or linkHandle escapes, leaves the
                // cell empty, and the next call retries.
                linked = CallSiteLinkage.keep(60, null, error);
            }
        }
        // linked.get() sits inside this try as well, so a stored linkage failure reaches the
        // caller through pass, the same way an error thrown by the target does.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through pass, which is why none of these
            // helpers declares an exception.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long callLong61(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(61);
        if (linked == null) {
            try {
                // The type must be (Object)long to match callLong61. Passing objectToLongType for
                // any other helper makes its exact invocation fail.
                linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-steo7p", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(61, null, error);
            }
        }
        try {
            // invokeExact matches on the exact call type, and that type includes this long cast.
            // Dropping the cast, or widening p0 past Object, gives a type other than (Object)long,
            // and the call throws WrongMethodTypeException.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // Throwing pass's result ends this path, so the compiler needs no return value after
            // the catch.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * One Object in and a primitive long out. A boxed Long here would stop matching the exact call
     * in callLong61.
     */
    private static MethodType objectToLongType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static StInfo callStInfo62(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(62);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "fhn5ik", objectToStInfoType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(62, null, error);
            }
        }
        try {
            // The StInfo cast fixes the return type of the exact call, so objectToStInfoType has
            // to name StInfo as well. A supertype or subtype would not match.
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Map callMap63(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(63);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "al5t9", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(63, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean64(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(64);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1d0b5u5", objectPairToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(64, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString65(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(65);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "opp5ir", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as callVoid60, but cell 66 is separate, so a failure stored in cell 60
     * does not affect this helper.
     */
    private static void callVoid66(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(66);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(66, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-6tuo7e", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(66, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * callVoid67 and callVoid72 link one name and type into two cells.
     */
    private static void callVoid67(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(67);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1b5co7n", objectPairToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(67, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString68(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(68);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "9577oc", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive boolean. The call type is (Object, boolean)void, and passing a Boolean
     * would not match it exactly.
     */
    private static void callVoid69(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(69);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(69, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1evn7ob", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(69, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Both callVoid69 and callVoid74 use this type, so any change to it changes both of their call
     * types.
     */
    private static MethodType objectBooleanToVoidType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean callBoolean70(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(70);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "sdv7o6", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(70, null, error);
            }
        }
        try {
            // The boolean cast is part of the exact call type (Object)boolean built by
            // objectToBooleanType.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoid71(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(71);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-6tuo7e", objectPairToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(71, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoid72(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(72);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1b5co7n", objectPairToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(72, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString73(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(73);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "9577oc", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(73, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void callVoid74(Object p0, boolean p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(74);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1evn7ob", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(74, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean75(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(75);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "sdv7o6", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(75, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean76(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(76);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "65558d", objectPairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(76, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString77(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(77);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1c8go7g", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(77, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString78(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(78);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "10f77od", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(78, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * callInt79 shares the (Object, int)int type with callInt81 and callInt83 but links a
     * different name. callInt81 and callInt83 link the same name into separate cells.
     */
    private static int callInt79(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(79);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(79, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1tu4puq", objectIntToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(79, null, error);
            }
        }
        try {
            // The int cast and the primitive int p1 together make the call type (Object, int)int.
            // Boxing either one breaks the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Parameter order is Object, then int. Swapping them would break all three int helpers at
     * once.
     */
    private static MethodType objectIntToIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    /**
     * The arguments go in the order Object, int, int, matching objectIntIntToStringType position
     * by position.
     */
    private static String callString80(Object p0, int p1, int p2) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(80);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "gm361b", objectIntIntToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(80, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Only callString80 uses this three-argument type.
     */
    private static MethodType objectIntIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static int callInt81(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(81);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "7jv60b", objectIntToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(81, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The call type is (Object, int)String, which differs from callInt79's type only in its
     * return. Each helper must keep its own type builder.
     */
    private static String callString82(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(82);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-lsipu7", objectIntToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(82, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Used only by callString82.
     */
    private static MethodType objectIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static int callInt83(Object p0, int p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(83);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "7jv60b", objectIntToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(83, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString84(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(84);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(84, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-1p52q2k", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(84, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Returns the raw Set the target gives back. Any element typing is up to the caller.
     */
    private static Set callSet85(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(85);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(85, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "jgv7oq", objectToSetType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(85, null, error);
            }
        }
        try {
            return (Set) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The return class must be exactly Set to match the cast in callSet85. A narrower or wider
     * class fails the exact invocation.
     */
    private static MethodType objectToSetType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Set.class, parameters);
    }

    /**
     * Links the same name and type as callStInfo62, but in cell 86, so the two link separately.
     */
    private static StInfo callStInfo86(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(86);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(86, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "fhn5ik", objectToStInfoType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(86, null, error);
            }
        }
        try {
            return (StInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as callMap63, kept in its own cell 87.
     */
    private static Map callMap87(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(87);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(87, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "al5t9", objectToMapType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(87, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * callBuilder88, callBuilder95 and callBuilder96 link one name and type into three cells. Each
     * returns whatever StringBuilder the target hands back.
     */
    private static StringBuilder callBuilder88(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(88);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(88, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(88, null, error);
            }
        }
        try {
            // StringBuilder here must match the return class in objectPairToBuilderType. Casting
            // to CharSequence or Object would change the call type.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean callBoolean89(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(89);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(89, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-goeqm8", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(89, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString90(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(90);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(90, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1v0h5tq", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Its return type comes from objectToPatternType, so the cast to CawPattern and that builder
     * must name the same class.
     */
    private static CawPattern callPattern91(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(91);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(91, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-18p6qds", objectToPatternType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(91, null, error);
            }
        }
        try {
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * CawPattern is the only return type here from outside java.lang and java.util. Renaming or
     * moving it changes this type and breaks callPattern91.
     */
    private static MethodType objectToPatternType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(CawPattern.class, parameters);
    }

    private static String callString92(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(92);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(92, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "1pdl5au", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Same name and type as callBoolean76, linked separately in cell 93.
     */
    private static boolean callBoolean93(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(93);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(93, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "65558d", objectPairToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(93, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String callString94(Object p0) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(94);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(94, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "-pipvj", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(94, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Shares its name and type with callBuilder88. Cell 95 keeps its own site or failure.
     */
    private static StringBuilder callBuilder95(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(95);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(95, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(95, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Last helper, in cell 96. A new helper needs a cell number no other helper uses, or it would
     * pick up another call's site.
     */
    private static StringBuilder callBuilder96(Object p0, Object p1) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(96);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(linkHandle(), MethodHandles.lookup(), "5kf59j", objectPairToBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(96, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
