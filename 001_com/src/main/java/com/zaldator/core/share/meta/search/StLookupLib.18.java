package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.dd.DdTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

/**
 * Private static helpers, each dispatching one call through a call site linked on first use and
 * kept in CallLinkage.cells. The helpers use cells 567 through 605. Each helper owns exactly one
 * cell, whose index is one above the number in the helper's name.
 */
public class StLookupLib {

    // Each call site is linked on first use and cached under its index; a linkage failure is cached as well.
    private static Map lookupMap566(final Object s1) {
        // The cell is read before any linking, so once keep has filled cell 567, later calls go
        // straight to invocation without calling bootstrapHandle again.
        CallLinkage cl = CallLinkage.cells.get(567);
        if (cl == null) {
            try {
                // Two threads can both find the cell empty and link in parallel. cl is taken from
                // keep's result rather than from the site just built, so each caller uses whatever
                // keep hands back.
                cl = CallLinkage.keep(567, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-12esq2p", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                // Only LinkageError is recorded. Any other exception thrown while linking
                // propagates from this call without calling keep, so the cell stays empty and the
                // next call links again.
                cl = CallLinkage.keep(567, null, e);
            }
        }
        try {
            // invokeExact requires the call's static type to equal mapOfObject(). Changing the Map
            // cast, or declaring s1 as anything narrower than Object, makes the call type differ
            // and throws WrongMethodTypeException instead of invoking.
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            // Exceptions thrown by the target itself arrive here too, not only linkage failures.
            // Because the throw statement wraps whatever pass returns, the compiler needs no
            // return after the catch.
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString567(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(568);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(568, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(568, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Same name and type as the site in cell 568, but linked separately into cell 569. The two
     * helpers never share a CallSite instance.
     */
    private static String lookupString568(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(569);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(569, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1p52q2k", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(569, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Shares its name and type with the helper using cell 573. Each keeps its own cell and is
     * linked on its own first call.
     */
    private static Map lookupMap569(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(570);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(570, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-engqqq", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(570, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 571, 572 and 577 all link the same name with stringOfObject(), each as an independent
     * call site.
     */
    private static String lookupString570(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(571);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(571, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(571, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString571(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(572);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(572, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(572, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap572(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(573);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(573, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-engqqq", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(573, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The StInfo cast fixes the call's return type. It has to stay in step with stInfoOfObject(),
     * or invokeExact rejects the call.
     */
    private static StInfo lookupStInfo573(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(574);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(574, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "fhn5ik", stInfoOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(574, null, e);
            }
        }
        try {
            return (StInfo) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap574(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(575);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(575, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "al5t9", mapOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(575, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Two Object arguments and a primitive boolean result, matching booleanOfTwoObjects(). The
     * cells 576 and 587 helpers link the same name separately.
     */
    private static boolean lookupBoolean575(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(576);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(576, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(576, null, e);
            }
        }
        try {
            // The cast must stay the primitive (boolean). Casting to Boolean would change the
            // call's return type and fail the exact-type check.
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString576(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(577);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(577, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-109mqdh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(577, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString577(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(578);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(578, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-t24qql", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(578, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap578(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(579);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(579, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sh4q2q", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(579, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The DdTable cast ties this call to ddTableOfObject(). Widening it to Object would break the
     * exact match.
     */
    private static DdTable lookupDdTable579(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(580);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(580, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q", ddTableOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(580, null, e);
            }
        }
        try {
            return (DdTable) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString580(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(581);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(581, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "opp5ir", stringOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(581, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static Map lookupMap581(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(582);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(582, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(582, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Cells 583 and 589 link the same name with stringOfObject(), each in its own cell.
     */
    private static String lookupString582(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(583);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(583, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(583, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Nine helpers, using cells 584 to 586, 590 to 592 and 603 to 605, link the same name with
     * stringBuilderOfTwoObjects(). Each still links its own site on first use.
     */
    private static StringBuilder lookupStringBuilder583(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(584);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(584, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(584, null, e);
            }
        }
        try {
            // The result is cast to StringBuilder, not a supertype, because invokeExact checks the
            // return type as well as the argument types.
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder584(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(585);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(585, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(585, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder585(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(586);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(586, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(586, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static boolean lookupBoolean586(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(587);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(587, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "65558d", booleanOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(587, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString587(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(588);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(588, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pdl5au", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(588, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString588(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(589);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(589, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", stringOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(589, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder589(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(590);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(590, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(590, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder590(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(591);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(591, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(591, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder591(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(592);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(592, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(592, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Single-argument boolean form. The type comes from booleanOfObject(), not from the
     * two-argument variant used by cells 576 and 587.
     */
    private static boolean lookupBoolean592(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(593);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(593, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8", booleanOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(593, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static String lookupString593(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(594);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(594, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v0h5tq", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(594, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The only three-argument helper. Its arguments and String result must line up with
     * stringOfThreeObjects().
     */
    private static String lookupString594(final Object s1, final Object s2, final Object s3) {
        CallLinkage cl = CallLinkage.cells.get(595);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(595, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g0p55p", stringOfThreeObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(595, null, e);
            }
        }
        try {
            // All three arguments are passed with static type Object. Declaring any of s1 to s3
            // more narrowly would alter the call type.
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2, s3);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Call type (Object, Object, Object) returning String. Within this class, only the cell 595
     * helper uses it.
     */
    private static MethodType stringOfThreeObjects() {
        return MethodType.methodType(String.class, Object.class, Object.class, Object.class);
    }

    /**
     * Same name and type as the cell 594 helper, but linked into cell 596 independently.
     */
    private static String lookupString595(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(596);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(596, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v0h5tq", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(596, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Mixed argument types: s1 is passed as Object and s2 as a primitive int.
     */
    private static int lookupInt596(final Object s1, final int s2) {
        CallLinkage cl = CallLinkage.cells.get(597);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(597, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq", intOfObjectAndInt()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(597, null, e);
            }
        }
        try {
            // s2 must stay an int. Passing it as Integer would turn the call type into (Object,
            // Integer) and break the exact match with intOfObjectAndInt().
            return (int) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Both int parameters are passed unboxed, so the call type is (Object, int, int) returning
     * String and must equal stringOfObjectAndTwoInts().
     */
    private static String lookupString597(final Object s1, final int s2, final int s3) {
        CallLinkage cl = CallLinkage.cells.get(598);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(598, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b", stringOfObjectAndTwoInts()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(598, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2, s3);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Uses the same type as the cell 597 helper but a different name, so the two are separate
     * sites even though their signatures agree.
     */
    private static int lookupInt598(final Object s1, final int s2) {
        CallLinkage cl = CallLinkage.cells.get(599);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(599, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "7jv60b", intOfObjectAndInt()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(599, null, e);
            }
        }
        try {
            return (int) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Same name and type as the cell 582 helper, linked again into cell 600.
     */
    private static Map lookupMap599(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(600);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(600, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht", mapOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(600, null, e);
            }
        }
        try {
            return (Map) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * The boolean result is returned unboxed. A failure from the target reaches the caller through
     * CallLinkage.pass rather than as a false value.
     */
    private static boolean lookupBoolean600(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(601);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(601, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rt15ue", booleanOfObject()), null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(601, null, e);
            }
        }
        try {
            return (boolean) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * A single-argument String lookup whose name appears in no other cell of this class.
     */
    private static String lookupString601(final Object s1) {
        CallLinkage cl = CallLinkage.cells.get(602);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(602, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh", stringOfObject()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(602, null, e);
            }
        }
        try {
            return (String) ((CallSite) cl.get()).getTarget().invokeExact(s1);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * One of the StringBuilder helpers described above, here owning cell 603.
     */
    private static StringBuilder lookupStringBuilder602(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(603);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(603, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(603, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder603(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(604);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(604, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(604, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    private static StringBuilder lookupStringBuilder604(final Object s1, final Object s2) {
        CallLinkage cl = CallLinkage.cells.get(605);
        if (cl == null) {
            try {
                cl = CallLinkage.keep(605, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", stringBuilderOfTwoObjects()),
                        null);
            } catch (final LinkageError e) {
                cl = CallLinkage.keep(605, null, e);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cl.get()).getTarget().invokeExact(s1, s2);
        } catch (final Throwable t) {
            throw CallLinkage.pass(t);
        }
    }
}
