package com.zaldator.core.ejb.checker.base;

import com.alibaba.fastjson.JSONObject;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * Every helper owns one slot in CallSiteCache.cells, numbered 84 to 120, and no two helpers share
 * a slot. Several helpers pass the same name string and type, yet each links on its own, because
 * the slot number and not the name selects the cached site. For example, slots 84, 97, 102, 103
 * and 120 all link the same void call. A new helper that reused a taken slot number would be
 * handed whatever site was linked there first.
 */
public class CheckerLib {

    // Each helper links its dynamic call site on first use and caches the site, or the linkage error, by index.
    private static void acceptObject(Object value) {
        // A null cell means this slot has not been linked yet. Any non-null cell is reused as it
        // is, with no relinking.
        CallSiteCache linked = CallSiteCache.cells.get(84);
        if (linked == null) {
            try {
                // What keep returns is what gets invoked, not the site just built. So whatever
                // keep hands back for slot 84 is what every caller of this helper runs.
                linked = CallSiteCache.keep(84, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                // A LinkageError is not rethrown here. It is given to keep with a null site, and
                // the method goes on to the invoke step with the returned cell instead of failing
                // at link time.
                linked = CallSiteCache.keep(84, null, error);
            }
        }
        // A bare invokeExact used as a statement has a void return type, and that must equal
        // voidType(). Adding an assignment or a cast here would change the call type, and
        // invokeExact would then throw WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable, so every exception from the target,
            // checked or not, leaves this method only through pass.
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asString(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(85);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(85, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(85, null, error);
            }
        }
        try {
            // The String cast is part of the call type. invokeExact matches only when the cast and
            // the declared Object parameter equal stringType() exactly, with no boxing, widening
            // or narrowing applied.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // The throw in front of pass tells the compiler the catch never completes normally, so
            // no return value is needed after it.
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendLong(Object builder, long number) {
        CallSiteCache linked = CallSiteCache.cells.get(86);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(86, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "e86bur", appendLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(86, null, error);
            }
        }
        try {
            // invokeExact matches the static types as written: Object for builder, primitive long
            // for number, and StringBuilder for the result. appendLongType() has to list exactly
            // (Object, long) returning StringBuilder, in that order. Passing a StringBuilder-typed
            // variable or a boxed Long would be a different call type.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, number);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPair(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(87);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(87, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(87, null, error);
            }
        }
        try {
            // builder and value are both declared Object, and that static type is what invokeExact
            // matches. So appendObjectType() must be (Object, Object) returning StringBuilder for
            // this call to succeed.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairB(Object builder, Object value) {
        // appendPair through appendPairN all use the same name and appendObjectType(). They live
        // in slots 87 to 91, 99, 100 and 106 to 112, and differ only in their slot.
        CallSiteCache linked = CallSiteCache.cells.get(88);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(88, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(88, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairC(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(89);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(89, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(89, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairD(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(90);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(90, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(90, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairE(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(91);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(91, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(91, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringB(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(92);
        if (linked == null) {
            try {
                // Slot 92 links the same name and type as slot 113 in asStringH, but the two are
                // cached apart.
                linked = CallSiteCache.keep(92, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1k2ubrs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringC(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(93);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(93, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ogmbvl", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(93, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static long asLong(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(94);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(94, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "g1kbru", longType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(94, null, error);
            }
        }
        try {
            // The (long) cast makes the call type return primitive long, which longType() has to
            // declare. A cast to Long would be a different type to invokeExact and would not
            // match.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static List asList(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(95);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(95, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "qj8bv9", listType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(95, null, error);
            }
        }
        try {
            // The raw List cast matches listType() at run time because generic arguments are
            // erased. Adding a type argument here would not change the call type.
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static boolean asBoolean(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(96);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(96, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-ms7k1a", booleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(96, null, error);
            }
        }
        try {
            // The (boolean) cast requires booleanType() to return primitive boolean. A Boolean
            // return would not be unboxed by invokeExact.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectB(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(97);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(97, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(97, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringE(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(98);
        if (linked == null) {
            try {
                // Slots 85, 98 and 104 share this name and stringType(), each linked separately.
                linked = CallSiteCache.keep(98, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(98, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairF(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(99);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(99, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(99, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairG(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(100);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(100, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(100, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringF(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(101);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(101, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "jrsbul", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(101, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectC(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(102);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(102, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(102, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectD(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(103);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(103, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(103, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringG(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(104);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(104, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "r48bv8", stringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(104, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendLongB(Object builder, long number) {
        CallSiteCache linked = CallSiteCache.cells.get(105);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(105, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "e86bur", appendLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(105, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, number);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairH(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(106);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(106, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(106, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairI(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(107);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(107, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(107, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairJ(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(108);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(108, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(108, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairK(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(109);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(109, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(109, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairL(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(110);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(110, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(110, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairM(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(111);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(111, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(111, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static StringBuilder appendPairN(Object builder, Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(112);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(112, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1jf7k41", appendObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(112, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringH(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(113);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(113, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1k2ubrs", stringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(113, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringI(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(114);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(114, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1fnsbs1", stringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(114, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static String asStringJ(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(115);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(115, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1ogmbvl", stringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(115, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static long asLongB(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(116);
        if (linked == null) {
            try {
                // Slot 116 repeats the name and type of slot 94 in asLong, with its own cached
                // site.
                linked = CallSiteCache.keep(116, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "g1kbru", longType()), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(116, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static JSONObject asJson(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(117);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(117, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "127abui", jsonType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(117, null, error);
            }
        }
        try {
            // The JSONObject cast and the Object parameter together must equal jsonType() exactly,
            // which they do by construction below.
            return (JSONObject) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * jsonType is called only inside the null-cell branch, so a new MethodType is built only while
     * a slot is being linked, never on the invoke path.
     */
    private static MethodType jsonType() {
        Class<?>[] parameters = {Object.class};
        // The return type comes first and then the parameters. JSONObject.class with
        // {Object.class} describes (Object) returning JSONObject, the same shape asJson and
        // asJsonB invoke with.
        return MethodType.methodType(JSONObject.class, parameters);
    }

    private static int asInt(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(118);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(118, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "1as8buv", intType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(118, null, error);
            }
        }
        try {
            // The (int) cast requires intType() to return primitive int. invokeExact applies no
            // widening, so a site typed to return long or Integer would fail here.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static JSONObject asJsonB(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(119);
        if (linked == null) {
            try {
                // Slot 119 links the same name and jsonType() as slot 117, yet keeps its own cell.
                linked = CallSiteCache.keep(119, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "127abui", jsonType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(119, null, error);
            }
        }
        try {
            return (JSONObject) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    private static void acceptObjectE(Object value) {
        CallSiteCache linked = CallSiteCache.cells.get(120);
        if (linked == null) {
            try {
                // Slot 120 is the highest index used in this class.
                linked = CallSiteCache.keep(120, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "-1a71k13", voidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(120, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }
}
