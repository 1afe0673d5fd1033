package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

/*
 * Each lookup method links its call site on first use, caching either the site or the
 * linkage error in a numbered cell, and then invokes the site's target with its arguments.
 */
public class StLookupLib {

    /**
     * Returns a Map for p0 through the site in cell 140, linking that site on the first call.
     */
    private static Map lookupMap(Object p0) {
        // Each method here reads its own cell, numbered 140 to 178. Keep each number unique to its
        // method. Methods with the same name string and type still link separate sites because
        // their cells differ.
        CallLinkage linked = CallLinkage.cells.get(140);
        // An empty cell means no call from this method has reached keep for cell 140 yet.
        if (linked == null) {
            try {
                // Only LinkageError is caught. Any other exception from bootstrapHandle or site
                // reaches the caller without keep being called, so the next call tries to link
                // again.
                linked = CallLinkage.keep(140, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", typeObjMap()),
                        null);
            } catch (LinkageError error) {
                // The failure is stored with a null site instead of being thrown from this catch.
                // The call below then runs through linked.get() in both cases.
                linked = CallLinkage.keep(140, null, error);
            }
        }
        try {
            // invokeExact matches the call's symbolic type against the site's type exactly. That
            // symbolic type comes from the static type of p0 (Object) and from the (Map) cast. If
            // the cast is dropped or changed, the call fails with WrongMethodTypeException, so the
            // site must have type (Object)Map.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so everything thrown by the target passes through
            // here. pass must return a Throwable so this throw statement compiles and the method
            // needs no return after it.
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a CawPattern for p0 through the site in cell 141. Its type comes from
     * typeObjPattern.
     */
    private static CawPattern lookupPattern(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(141, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds", typeObjPattern()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(141, null, error);
            }
        }
        try {
            // The (CawPattern) cast must agree with typeObjPattern's return class, or invokeExact
            // rejects the call.
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Builds the (Object)CawPattern type that lookupPattern passes to site. It must agree with the
     * (CawPattern) cast there.
     */
    private static MethodType typeObjPattern() {
        // The array order is the parameter order. Adding or removing entries changes the arity and
        // breaks the exact match in lookupPattern.
        Class<?>[] parameters = {Object.class};
        // The return class is given first and the parameter classes after it.
        return MethodType.methodType(CawPattern.class, parameters);
    }

    /**
     * Returns a String for p0 through the site in cell 142. The (String) cast requires the site to
     * be (Object)String.
     */
    private static String lookupName(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(142, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(142, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same type as lookupName but a different name string, so it is linked in its own cell, 143.
     */
    private static String lookupKey(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(143, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1mt7607", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(143, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean checkFlag(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(144, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", typeObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(144, null, error);
            }
        }
        try {
            // The (boolean) cast keeps the return primitive. A (Boolean) cast would ask for a site
            // returning Boolean and fail the exact match.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a primitive long. The cast below must stay (long): lookupBoxedLong's (Long) cast
     * implies a different site type, so the two methods cannot be swapped.
     */
    private static long lookupLong(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(145, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18a6qrk", typeObjLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(145, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a boxed Long, which may be null, unlike lookupLong. The (Long) cast means the site
     * must return Long, not long.
     */
    private static Long lookupBoxedLong(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(146, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sr560i", typeObjBoxedLong()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(146, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 stays a primitive int, because invokeExact does not box arguments. The site type must
     * therefore be (Object, int, Object)Object in that order. lookupValueAt uses the same name
     * string and type but keeps its site in cell 178.
     */
    private static Object lookupSlot(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(147);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(147, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", typeObjIntObjObject()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(147, null, error);
            }
        }
        try {
            // The (Object) cast fixes the symbolic return type as Object, matching the site.
            // Casting to a narrower type here would break the exact match.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * compareValues, compareAlt, compareBy and compareOrder share one name string and type in
     * cells 148, 159, 162 and 177. Each keeps a separate site.
     */
    private static int compareValues(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(148);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(148, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", typeObjObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(148, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Cells 149, 150, 151, 163 and 164 all link the same name string with the (Object,
     * Object)boolean type. Each still has its own cell, so a linkage failure in one leaves the
     * others untouched.
     */
    private static boolean matchesAny(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(149, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(149, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesOther(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(150, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(150, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesThird(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(151, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(151, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a String through cell 152. Like the other single-argument String methods here, it
     * has the (Object)String type.
     */
    private static String lookupCode(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(152, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-19mcpvn", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(152, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String lookupLabel(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(153, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnapvq", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(153, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns an StSearchInfo. The (StSearchInfo) cast below must match the site's return type
     * exactly.
     */
    private static StSearchInfo lookupSearchInfo(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(154);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(154, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1rvt564", typeObjSearchInfo()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(154, null, error);
            }
        }
        try {
            return (StSearchInfo) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as checkFlag, but the site is cached in cell 155 rather than 144.
     */
    private static boolean checkFlagAlt(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(155);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(155, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", typeObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(155, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String lookupText(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(156);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(156, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(156, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a Module through the site in cell 157. The cast below ties the site type to
     * (Object)Module.
     */
    private static Module lookupModule(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(157);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(157, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ctd59m", typeObjModule()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(157, null, error);
            }
        }
        try {
            return (Module) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as lookupText, but the site is cached in cell 158 rather than 156.
     */
    private static String lookupTextAlt(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(158);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(158, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-slmqd4", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(158, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int compareAlt(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(159);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(159, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", typeObjObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(159, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 must stay a primitive int for the exact match, so the site type is (Object, int)String.
     */
    private static String lookupNameAt(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(160);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(160, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7", typeObjIntString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(160, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * indexAt (cell 161) and lookupIndex (cell 166) link the same name string and type to separate
     * sites. lookupOffset (cell 167) has the same type under another name string.
     */
    private static int indexAt(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(161);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(161, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(161, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int compareBy(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(162);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(162, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", typeObjObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(162, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesFirst(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(163);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(163, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(163, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean matchesSecond(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(164);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(164, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kaapua", typeObjObjBoolean()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(164, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 and p2 are passed in that order as two primitive ints, so the site type is (Object, int,
     * int)String. Swapping them would still match the type but would swap their meaning for the
     * target.
     */
    private static String formatRange(Object p0, int p1, int p2) {
        CallLinkage linked = CallLinkage.cells.get(165);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(165, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", typeObjIntIntString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(165, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int lookupIndex(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(166);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(166, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", typeObjIntInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(166, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int lookupOffset(Object p0, int p1) {
        CallLinkage linked = CallLinkage.cells.get(167);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(167, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", typeObjIntInt()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(167, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * p1 is declared long, so an int argument widens at this method's own call, before invokeExact
     * runs. For example, appendLong(buf, 5) reaches the site as 5L. The site therefore always sees
     * (Object, long)StringBuffer.
     */
    private static StringBuffer appendLong(Object p0, long p1) {
        CallLinkage linked = CallLinkage.cells.get(168);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(168, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nb61g", typeObjLongStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(168, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * appendValue, appendItem, appendEntry, appendField and appendTail share one name string and
     * type, in cells 169 to 173. Each one links and caches its own site.
     */
    private static StringBuffer appendValue(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(169);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(169, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(169, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendItem(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(170);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(170, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(170, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendEntry(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(171);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(171, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(171, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendField(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(172);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(172, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(172, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendTail(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(173);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(173, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", typeObjObjStringBuffer()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(173, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a String through the site in cell 174, under a name string not used by any other
     * method here.
     */
    private static String lookupSuffix(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(174);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(174, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qbmqd0", typeObjString()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(174, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a String through the site in cell 175, under a name string not used by any other
     * method here.
     */
    private static String lookupPrefix(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(175);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(175, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", typeObjString()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(175, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Returns a primitive int count. The (int) cast must stay primitive for the exact match.
     */
    private static int lookupCount(Object p0) {
        CallLinkage linked = CallLinkage.cells.get(176);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(176, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d", typeObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(176, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int compareOrder(Object p0, Object p1) {
        CallLinkage linked = CallLinkage.cells.get(177);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(177, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fkr60c", typeObjObjInt()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(177, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    /**
     * Same name string and type as lookupSlot, but cached in cell 178. Because the cells differ, a
     * failure in one does not stop the other.
     */
    private static Object lookupValueAt(Object p0, int p1, Object p2) {
        CallLinkage linked = CallLinkage.cells.get(178);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(178, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr", typeObjIntObjObject()),
                        null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(178, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }
}
