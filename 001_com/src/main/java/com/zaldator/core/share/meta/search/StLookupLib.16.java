package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.List;

/**
 * Each private adapter owns one cell, at its own number plus one: invokeCall487 uses 488 and
 * invokeCall526 uses 527, so these 40 methods fill indexes 488 through 527. No two adapters may
 * share an index. If they did, the second would read the site the first had linked, with the first
 * one's name and type.
 */
public class StLookupLib {

    // Each call site is linked on first use and cached by its index, together with any linkage error.
    private static StringBuilder invokeCall487(java.lang.Object v0, java.lang.Object v1) {
        // Cell 488 belongs to this method alone. invokeCall488, 493, 494, 499 and 500 pass the
        // same name string and concatType(), but each has its own index, so each is linked and
        // cached separately.
        CallLinkage c = CallLinkage.cells.get(488);
        // Only a cell that was never filled is null. A cell holding a stored LinkageError is
        // non-null, so a failed link is not attempted again on later calls.
        if (c == null) {
            try {
                // The cell returned by keep is assigned to c, rather than one built here. This
                // call and every later call therefore read whatever keep holds for 488.
                c = CallLinkage.keep(488, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                // The failure goes into the cell instead of propagating from the link step. That
                // ties it to index 488, and later calls reach the same cell through the null check
                // above.
                c = CallLinkage.keep(488, null, e);
            }
        }
        // invokeExact declares Throwable, so this try must catch everything the target can throw,
        // checked exceptions included.
        try {
            // invokeExact matches the call's static type exactly: two Object arguments and a
            // StringBuilder result, taken from the cast. concatType() must describe that same
            // type. Changing the cast, or declaring a parameter narrower than Object, throws
            // WrongMethodTypeException instead of converting.
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            // Because of the throw keyword before pass(t), the compiler treats the catch as ending
            // the method, so no return is needed after it.
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This uses the same name and type as invokeCall487 but cell 489, so it links independently.
     */
    private static StringBuilder invokeCall488(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(489);
        if (c == null) {
            try {
                c = CallLinkage.keep(489, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(489, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is a one-argument site returning String. stringFromObjectType() must be exactly
     * (Object)String for the invocation below.
     */
    private static String invokeCall489(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(490);
        if (c == null) {
            try {
                c = CallLinkage.keep(490, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(490, null, e);
            }
        }
        try {
            // The String cast sets the symbolic return type. A target returning Object or
            // CharSequence would fail the exact match rather than being narrowed.
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The result is a primitive int. The (int) cast makes the symbolic return type int, not
     * Integer, so intFromObjectType() must return int.
     */
    private static int invokeCall490(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(491);
        if (c == null) {
            try {
                c = CallLinkage.keep(491, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(491, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This has the same shape as invokeCall490 but a different name string. The two must keep
     * separate cells, 491 and 492.
     */
    private static int invokeCall491(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(492);
        if (c == null) {
            try {
                c = CallLinkage.keep(492, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(492, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall492(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(493);
        if (c == null) {
            try {
                c = CallLinkage.keep(493, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(493, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall493(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(494);
        if (c == null) {
            try {
                c = CallLinkage.keep(494, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(494, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall494(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(495);
        if (c == null) {
            try {
                c = CallLinkage.keep(495, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(495, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall495(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(496);
        if (c == null) {
            try {
                c = CallLinkage.keep(496, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(496, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall496(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(497);
        if (c == null) {
            try {
                c = CallLinkage.keep(497, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(497, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall497(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(498);
        if (c == null) {
            try {
                c = CallLinkage.keep(498, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(498, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall498(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(499);
        if (c == null) {
            try {
                c = CallLinkage.keep(499, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(499, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall499(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(500);
        if (c == null) {
            try {
                c = CallLinkage.keep(500, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(500, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder invokeCall500(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(501);
        if (c == null) {
            try {
                c = CallLinkage.keep(501, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", concatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(501, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall501(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(502);
        if (c == null) {
            try {
                c = CallLinkage.keep(502, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(502, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is a two-argument site with no result, in cell 503.
     */
    private static void invokeCall502(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(503);
        if (c == null) {
            try {
                c = CallLinkage.keep(503, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(503, null, e);
            }
        }
        // With no cast, the invocation is a statement, so its symbolic return type is void.
        // voidTwoObjType() must therefore return void, or the call throws
        // WrongMethodTypeException.
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * v1 stays a primitive int. The exact type has int as its second parameter, so
     * voidObjIntType() must declare int there. Passing an Integer would not match.
     */
    private static void invokeCall503(java.lang.Object v0, int v1) {
        CallLinkage c = CallLinkage.cells.get(504);
        if (c == null) {
            try {
                c = CallLinkage.keep(504, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1dq95ao", voidObjIntType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(504, null, e);
            }
        }
        // As above, the symbolic type is (Object,int)void, so the target must return nothing.
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall504(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(505);
        if (c == null) {
            try {
                c = CallLinkage.keep(505, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(505, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall505(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(506);
        if (c == null) {
            try {
                c = CallLinkage.keep(506, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(506, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall506(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(507);
        if (c == null) {
            try {
                c = CallLinkage.keep(507, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(507, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This returns a StringBuffer, not a StringBuilder, so it uses bufferConcatType() rather than
     * concatType(). Mixing the two types up fails the exact match.
     */
    private static StringBuffer invokeCall507(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(508);
        if (c == null) {
            try {
                c = CallLinkage.keep(508, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", bufferConcatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(508, null, e);
            }
        }
        try {
            // The cast to StringBuffer is part of the exact call type checked against
            // bufferConcatType().
            return (StringBuffer) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is void with two Object arguments, like invokeCall502, but under a different name
     * string and cell 509.
     */
    private static void invokeCall508(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(509);
        if (c == null) {
            try {
                c = CallLinkage.keep(509, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tj55ua", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(509, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall509(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(510);
        if (c == null) {
            try {
                c = CallLinkage.keep(510, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(510, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuffer invokeCall510(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(511);
        if (c == null) {
            try {
                c = CallLinkage.keep(511, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", bufferConcatType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(511, null, e);
            }
        }
        try {
            return (StringBuffer) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall511(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(512);
        if (c == null) {
            try {
                c = CallLinkage.keep(512, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ppiq21", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(512, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String invokeCall512(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(513);
        if (c == null) {
            try {
                c = CallLinkage.keep(513, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", stringFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(513, null, e);
            }
        }
        try {
            return (String) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This returns a primitive boolean. booleanFromObjectType() must declare boolean, not Boolean.
     */
    private static boolean invokeCall513(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(514);
        if (c == null) {
            try {
                c = CallLinkage.keep(514, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(514, null, e);
            }
        }
        try {
            // The (boolean) cast fixes the symbolic return type as primitive boolean for the exact
            // match.
            return (boolean) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This is the only adapter here with a plain Object result. objectPairType() must be
     * (Object,Object)Object.
     */
    private static java.lang.Object invokeCall514(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(515);
        if (c == null) {
            try {
                c = CallLinkage.keep(515, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "73r5ba", objectPairType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(515, null, e);
            }
        }
        try {
            // The Object cast fixes the symbolic return type as Object, matching objectPairType().
            return (java.lang.Object) ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The raw List result is matched exactly. listFromObjectType() must return java.util.List
     * itself, not a subtype such as ArrayList.
     */
    private static List invokeCall515(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(516);
        if (c == null) {
            try {
                c = CallLinkage.keep(516, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1e7kqlc", listFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(516, null, e);
            }
        }
        try {
            // The cast to List is what invokeExact compares against the site's return type.
            return (List) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * invokeCall516 through invokeCall521 pass the same name string and voidTwoObjType(), but in
     * cells 517 to 522, so each is linked and cached on its own first call.
     */
    private static void invokeCall516(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(517);
        if (c == null) {
            try {
                c = CallLinkage.keep(517, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(517, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * This has the same name and type as invokeCall516 but cell 518, so it links separately.
     */
    private static void invokeCall517(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(518);
        if (c == null) {
            try {
                c = CallLinkage.keep(518, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(518, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall518(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(519);
        if (c == null) {
            try {
                c = CallLinkage.keep(519, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(519, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall519(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(520);
        if (c == null) {
            try {
                c = CallLinkage.keep(520, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(520, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall520(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(521);
        if (c == null) {
            try {
                c = CallLinkage.keep(521, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(521, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static void invokeCall521(java.lang.Object v0, java.lang.Object v1) {
        CallLinkage c = CallLinkage.cells.get(522);
        if (c == null) {
            try {
                c = CallLinkage.keep(522, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qfuql1", voidTwoObjType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(522, null, e);
            }
        }
        try {
            ((CallSite) c.get()).getTarget().invokeExact(v0, v1);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * invokeCall522 and invokeCall525 share one name string, and invokeCall523, 524 and 526 share
     * another. All are (Object)int, and each keeps its own cell from 523 to 527.
     */
    private static int invokeCall522(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(523);
        if (c == null) {
            try {
                c = CallLinkage.keep(523, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4vd5b4", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(523, null, e);
            }
        }
        try {
            // The (int) cast keeps the symbolic return type primitive, matching
            // intFromObjectType().
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall523(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(524);
        if (c == null) {
            try {
                c = CallLinkage.keep(524, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10kaqkv", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(524, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall524(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(525);
        if (c == null) {
            try {
                c = CallLinkage.keep(525, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10kaqkv", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(525, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static int invokeCall525(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(526);
        if (c == null) {
            try {
                c = CallLinkage.keep(526, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4vd5b4", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(526, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cell 527 is the last index used in this class.
     */
    private static int invokeCall526(java.lang.Object v0) {
        CallLinkage c = CallLinkage.cells.get(527);
        if (c == null) {
            try {
                c = CallLinkage.keep(527, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-10kaqkv", intFromObjectType()), null);
            } catch (LinkageError e) {
                c = CallLinkage.keep(527, null, e);
            }
        }
        try {
            return (int) ((CallSite) c.get()).getTarget().invokeExact(v0);
        } catch (Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

}
