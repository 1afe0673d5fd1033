package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.dd.DdTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/** Each helper links one dynamic call site on first use, caches it by index and invokes its target. */
public class StLookupLib {

    /**
     * Links one call site with shape (Object, int, int) to String under cache index 103. Every
     * helper below follows the same steps: look up the cell, link once if it is empty, then
     * invoke. Each helper must have its own index, 103 through 139, which makes 37 cells. If two
     * helpers shared an index, whichever linked first would serve both. The invokeExact in the
     * other one would then fail whenever the two types differ.
     */
    private static String stringFromRange(Object lhs, int anchor, int width) {
        // Checks the cache first, so the bootstrap runs only while the cell for 103 is still
        // empty.
        CallLinkage linkage = CallLinkage.cells.get(103);
        // A missing entry is the only thing that starts linking. A stored entry is reused whether
        // it holds a site or a recorded fault.
        if (linkage == null) {
            try {
                // The lookup is taken in this class, so the bootstrap resolves with this class's
                // access rights. The name string and the method type are passed on as given and
                // are not interpreted here.
                linkage = CallLinkage.keep(103, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                // A LinkageError is stored under the index instead of being thrown. Later calls
                // then find a non-empty cell and do not run the bootstrap again. Any other
                // exception from linking escapes before keep runs, so the cell stays empty and the
                // next call tries again.
                linkage = CallLinkage.keep(103, null, fault);
            }
        }
        // The value returned by keep is what gets invoked, not the site built locally. If another
        // entry already occupies the cell, that entry wins.
        try {
            // invokeExact needs an exact match with the site's type. The casts to CallSite and
            // String, and the argument types Object, int, int, must stay exactly as written.
            // Widening the cast to Object or passing an Integer would throw
            // WrongMethodTypeException at the call.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            // Anything the target throws, checked or not, is handed to pass, and its result is
            // thrown here. That way the method needs no return statement after the catch block.
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Same steps with index 104, but the result type is the primitive int. The (int) cast below is
     * what makes the call's type match intOfObjectIntInt exactly. Casting to Integer would not
     * match.
     */
    private static int intFromRange(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(104);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(104, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-kp4q20",
                        intOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(104, null, fault);
            }
        }
        try {
            // The primitive cast keeps the call type at (Object, int, int) to int. The result is
            // not boxed here.
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds the type (Object, int, int) to int. The parameter order has to match the argument
     * order at every invokeExact that uses this type.
     */
    private static MethodType intOfObjectIntInt() {
        Class<?>[] params = new Class<?>[3];
        params[0] = Object.class;
        params[1] = int.class;
        params[2] = int.class;
        return MethodType.methodType(int.class, params);
    }

    /**
     * Index 105 links the same name and type as 103 but keeps its own cell. The two helpers link
     * and fail independently of each other.
     */
    private static String stringFromRangeAlt(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(105);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(105, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(105, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Two-argument variant, (Object, int) to String, cached under 106.
     */
    private static String stringFromIndex(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(106);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(106, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                        stringOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(106, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The call returns void, so invokeExact is used as a statement with no cast. Adding a cast
     * would change the call's type to something other than (Object, Object) to void.
     */
    private static void applyPairFirst(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(107);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(107, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1douq23",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(107, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object, Object) to void. The helpers for indices 107 to 111 and 114 all use it, so
     * changing it changes all seven call sites.
     */
    private static MethodType voidOfObjectPair() {
        Class<?>[] params = new Class<?>[2];
        params[0] = Object.class;
        params[1] = Object.class;
        return MethodType.methodType(void.class, params);
    }

    /**
     * Same two-object void shape as 107 with a different name string. A separate index gives it a
     * separate cell.
     */
    private static void applyPairSecond(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(108);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(108, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tj55ua",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(108, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static void applyPairThird(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(109);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(109, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ppiq21",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(109, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static void applyPairFourth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(110);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(110, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-8nqq1s",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(110, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static void applyPairFifth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(111);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(111, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "kd55u3",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(111, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Single-argument call, (Object) to String, cached under 112.
     */
    private static String stringFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(112);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(112, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "i055tu",
                        stringOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(112, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Result type is Operators, a type in this package. The cast below must name that exact class
     * for invokeExact to match.
     */
    private static Operators operatorsFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(113);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(113, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dqgq1v",
                        operatorsOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(113, null, fault);
            }
        }
        try {
            return (Operators) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object) to Operators. The return class has to be the same class object the call site
     * was linked with.
     */
    private static MethodType operatorsOfObject() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Object.class;
        return MethodType.methodType(Operators.class, params);
    }

    /**
     * The name says single or pair, but the linked type is always (Object, Object) to void.
     */
    private static void applySingleOrPair(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(114);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(114, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-agmpvo",
                        voidOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(114, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Void call with a single Object argument, index 115.
     */
    private static void applyOne(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(115);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(115, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s4t5uu",
                        voidOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(115, null, fault);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromObjectAlt(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(116);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(116, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        stringOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(116, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Index 117 returns StringBuilder. Index 118 links the same name and type into a separate
     * cell.
     */
    private static StringBuilder builderFromPair(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(117);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(117, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(117, null, fault);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuilder builderFromPairAlt(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(118);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(118, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        builderOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(118, null, fault);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Indices 119, 121 and 124 repeat the name and type of 103. Each one links on its own first
     * call.
     */
    private static String stringFromRangeSecond(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(119);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(119, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(119, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Indices 120 and 122 repeat the (Object, int) to String site of 106.
     */
    private static String stringFromIndexSecond(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(120);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(120, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                        stringOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(120, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromRangeThird(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(121);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(121, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(121, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromIndexThird(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(122);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(122, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lsipu7",
                        stringOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(122, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The (Object, int) to int site is linked three times, under 123, 125 and 135.
     */
    private static int intFromIndex(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(123);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(123, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq",
                        intOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(123, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromRangeFourth(Object lhs, int anchor, int width) {
        CallLinkage linkage = CallLinkage.cells.get(124);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(124, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "gm361b",
                        stringOfObjectIntInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(124, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, width);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static int intFromIndexSecond(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(125);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(125, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq",
                        intOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(125, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The boolean result is cast as a primitive, so the call's type is (Object) to boolean.
     */
    private static boolean booleanFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(126);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(126, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8",
                        booleanOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(126, null, fault);
            }
        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * The second argument is a long. Passing an int variable here would still compile, because
     * Java widens it before the call. The site's type must still declare long in that position for
     * invokeExact to match.
     */
    private static StringBuffer bufferFromLong(Object lhs, long anchor) {
        CallLinkage linkage = CallLinkage.cells.get(127);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(127, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "12nb61g",
                        bufferOfObjectLong()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(127, null, fault);
            }
        }
        try {
            // The argument types at the call are Object and long, taken from the declared
            // parameters. The StringBuffer cast fixes the return type.
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Indices 128 to 132 all link the same name with type (Object, Object) to StringBuffer. Each
     * index keeps its own cell.
     */
    private static StringBuffer bufferFromPair(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(128);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(128, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(128, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairSecond(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(129);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(129, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(129, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairThird(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(130);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(130, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(130, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairFourth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(131);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(131, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(131, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static StringBuffer bufferFromPairFifth(Object lhs, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(132);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(132, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi",
                        bufferOfObjectPair()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(132, null, fault);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static String stringFromObjectSecond(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(133);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(133, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j",
                        stringOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(133, null, fault);
            }
        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * (Object) to int, cached under 134.
     */
    private static int intFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(134);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(134, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ln161d",
                        intOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(134, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    private static int intFromObjectInt(Object lhs, int anchor) {
        CallLinkage linkage = CallLinkage.cells.get(135);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(135, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1tu4puq",
                        intOfObjectInt()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(135, null, fault);
            }
        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Result is a primitive long. This is different from 137, which returns the boxed Long, and
     * the two types are not interchangeable under invokeExact.
     */
    private static long longFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(136);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(136, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18a6qrk",
                        longOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(136, null, fault);
            }
        }
        try {
            // The (long) cast must stay primitive to match the type from longOfObject.
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object) to long, used only by index 136.
     */
    private static MethodType longOfObject() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Object.class;
        return MethodType.methodType(long.class, params);
    }

    /**
     * The boxed Long result can be null, which a primitive long return could never be.
     */
    private static Long longWrapperFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(137);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(137, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1sr560i",
                        longWrapperOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(137, null, fault);
            }
        }
        try {
            // Casting to Long and not long keeps the call type at (Object) to Long, matching
            // longWrapperOfObject.
            return (Long) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object) to Long, used only by index 137.
     */
    private static MethodType longWrapperOfObject() {
        Class<?>[] params = new Class<?>[1];
        params[0] = Object.class;
        return MethodType.methodType(Long.class, params);
    }

    /**
     * The parameter order is Object, int, Object. Swapping anchor and rhs would not compile
     * against this signature, and the type from objectOfObjectIntObject fixes the same order.
     */
    private static Object objectFromObjectIntObject(Object lhs, int anchor, Object rhs) {
        CallLinkage linkage = CallLinkage.cells.get(138);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(138, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1830pvr",
                        objectOfObjectIntObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(138, null, fault);
            }
        }
        try {
            // The cast to Object is still required. Without it the call's return type would not be
            // Object and invokeExact would not match the site.
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(lhs, anchor, rhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }

    /**
     * Builds (Object, int, Object) to Object. The int in the middle position must stay primitive.
     */
    private static MethodType objectOfObjectIntObject() {
        Class<?>[] params = new Class<?>[3];
        params[0] = Object.class;
        params[1] = int.class;
        params[2] = Object.class;
        return MethodType.methodType(Object.class, params);
    }

    /**
     * Result type is DdTable, imported from the dd package. It is the only helper whose return
     * type comes from outside this package.
     */
    private static DdTable tableFromObject(Object lhs) {
        CallLinkage linkage = CallLinkage.cells.get(139);
        if (linkage == null) {
            try {
                linkage = CallLinkage.keep(139, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nb355q",
                        tableOfObject()), null);
            } catch (LinkageError fault) {
                linkage = CallLinkage.keep(139, null, fault);
            }
        }
        try {
            // The DdTable cast must name the same class the call site was linked with, or the
            // invocation fails with WrongMethodTypeException.
            return (DdTable) ((CallSite) linkage.get()).getTarget().invokeExact(lhs);
        } catch (Throwable fault) {
            throw CallLinkage.pass(fault);
        }
    }
}
