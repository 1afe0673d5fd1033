package com.zaldator.core.ejb.checker.base;

import com.zaldator.core.share.message.CheckMsg;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.List;

// Each helper below links its call site on first use, caches the call site (or the linkage
// error) in its own numbered cell, and then invokes the linked target.
public class CheckerLib {

    /**
     * Invokes the two-argument site in cell 48 and returns its StringBuilder. receiver and other
     * are passed through unchanged, null included.
     */
    private static StringBuilder joinFirst(Object receiver, Object other) {
        // This helper owns cell 48 alone. The helpers in this class use cells 48 through 83, one
        // each, with no repeats. If a number is reused, two helpers read one cell, and the later
        // one invokes a site linked for another name or type.
        CallSiteCache cache = CallSiteCache.cells.get(48);
        // Linking runs only while the cell reads null. After keep has stored a site or an error,
        // calls go straight to the invocation.
        if (cache == null) {
            try {
                // MethodHandles.lookup() is caller-sensitive. Evaluated here, it carries
                // CheckerLib's access rights into linking. Moving the call into a helper in
                // another class would link with that class's access instead.
                cache = CallSiteCache.keep(
                        48,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                // Only LinkageError is caught. Any other throwable raised while linking leaves the
                // method at once, and keep is never called for cell 48 on that path.
                cache = CallSiteCache.keep(48, null, error);
            }
        }
        // The cell read, the CallSite cast and getTarget are all inside this try. A failure from
        // cache.get(), a ClassCastException or a NullPointerException therefore takes the same
        // path through CallSiteCache.pass as an exception thrown by the target.
        try {
            // invokeExact requires the call's static type to equal the target type exactly: two
            // Object arguments and a StringBuilder result. The cast is part of that type. Dropping
            // it, casting to CharSequence, or passing a narrower argument type throws
            // WrongMethodTypeException rather than converting anything.
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            // These helpers declare no checked exceptions, so whatever CallSiteCache.pass returns
            // must be an unchecked type for this throw to compile. Checked exceptions from the
            // target leave only in the form pass gives them.
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Same name and type as joinFirst but kept in cell 49. It links its own call site, and a
     * linking failure here is kept only in this cell.
     */
    private static StringBuilder joinSecond(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(49);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        49,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(49, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Third copy of the join linkage, in cell 50, independent of the other join cells.
     */
    private static StringBuilder joinThird(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(50);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        50,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(50, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Takes one Object and returns a String through cell 51. Its linked name differs from
     * readLabel, readText, describeValue and labelOf, although all five share objectToStringType.
     */
    private static String textOf(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(51);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        51,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-14tdk0r",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Returns a java.lang.reflect.Method through cell 52. The site must be linked with
     * objectToMethodType for the cast below to match.
     */
    private static Method findMethod(Object holder) {
        CallSiteCache cache = CallSiteCache.cells.get(52);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        52,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "6jubub",
                                objectToMethodType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(52, null, error);
            }
        }
        try {
            return (Method) ((CallSite) cache.get()).getTarget().invokeExact(holder);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Builds (Object)Method. The return class must stay Method.class to agree with the cast in
     * findMethod. Changing one without the other makes every call fail with
     * WrongMethodTypeException.
     */
    private static MethodType objectToMethodType() {
        return MethodType.methodType(Method.class, new Class<?>[]{Object.class});
    }

    /**
     * Void helper in cell 53. The receiver is handed over as the only argument.
     */
    private static void applyAction(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(53);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        53,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1a71k13",
                                objectToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(53, null, error);
            }
        }
        // The call is a bare statement because the target type returns void. Assigning its result,
        // even to Object, changes the call's static return type, and invokeExact then rejects it.
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * String-returning helper in cell 54. Only the linked name separates it from textOf.
     */
    private static String readLabel(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(54);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        54,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "r48bv8",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Join linkage in cell 55. The cell numbers of the join helpers are not consecutive because
     * other helpers sit between them.
     */
    private static StringBuilder joinFourth(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(55);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        55,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(55, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Join linkage in cell 56, linked separately from cell 55.
     */
    private static StringBuilder joinFifth(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(56);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        56,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(56, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Join linkage in cell 57.
     */
    private static StringBuilder joinSixth(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(57);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        57,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(57, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Join linkage in cell 58.
     */
    private static StringBuilder joinSeventh(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(58);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        58,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(58, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Join linkage in cell 59, the last of the eight join cells.
     */
    private static StringBuilder joinEighth(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(59);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        59,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1jf7k41",
                                twoObjectsToStringBuilderType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(59, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * String-returning helper in cell 60, with its own linked name.
     */
    private static String readText(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(60);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        60,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-57vk1j",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Raw Class result through cell 61. classOfValue links the same name into cell 76.
     */
    private static Class classOf(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(61);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        61,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-5tbk18",
                                objectToClassType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(61, null, error);
            }
        }
        try {
            return (Class) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * String-returning helper in cell 62, with its own linked name.
     */
    private static String describeValue(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(62);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        62,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1k1bk1m",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Returns a primitive int through cell 63.
     */
    private static int readNumber(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(63);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        63,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "2lgbun",
                                objectToIntType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(63, null, error);
            }
        }
        try {
            // The (int) cast keeps the primitive return type. Casting to Integer would ask for a
            // boxed return and break the exact match.
            return (int) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Target type is (Object, Object, Object[])Object. args is passed as one array argument and is
     * not spread into separate parameters. A null array is passed as null.
     */
    private static Object invokeWithArgs(Object receiver, Object method, Object[] args) {
        CallSiteCache cache = CallSiteCache.cells.get(64);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        64,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1okibuk",
                                objectObjectArrayToObjectType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(64, null, error);
            }
        }
        try {
            // With no cast, the call's return type is Object, which matches the target type
            // directly.
            return ((CallSite) cache.get()).getTarget().invokeExact(receiver, method, args);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The parameter order is receiver, method, args. A caller's argument types must match these
     * exactly, so reordering here needs the same change in both invoke helpers.
     */
    private static MethodType objectObjectArrayToObjectType() {
        return MethodType.methodType(Object.class, new Class<?>[]{Object.class, Object.class, Object[].class});
    }

    /**
     * Second site for the same name and type as invokeWithArgs, held in cell 65.
     */
    private static Object invokeWithArgsAgain(Object receiver, Object method, Object[] args) {
        CallSiteCache cache = CallSiteCache.cells.get(65);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        65,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1okibuk",
                                objectObjectArrayToObjectType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(65, null, error);
            }
        }
        try {
            return ((CallSite) cache.get()).getTarget().invokeExact(receiver, method, args);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Links the same name and type as applyAction, but in cell 66, so the two sites never share
     * state.
     */
    private static void applyActionAgain(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(66);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        66,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-1a71k13",
                                objectToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(66, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Void helper in cell 67 with a linked name of its own.
     */
    private static void applyOtherAction(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(67);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        67,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "b2qbv7",
                                objectToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(67, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Returns a CheckMsg built from two Object arguments through cell 68. twoObjectsToCheckMsgType
     * must name CheckMsg itself as the return, or the cast fails the exact match.
     */
    private static CheckMsg createMsg(Object first, Object second) {
        CallSiteCache cache = CallSiteCache.cells.get(68);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        68,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "12jkbv4",
                                twoObjectsToCheckMsgType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(68, null, error);
            }
        }
        try {
            return (CheckMsg) ((CallSite) cache.get()).getTarget().invokeExact(first, second);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Raw List result through cell 69. listOf and listOfValue link the same name and type into
     * cells 72 and 77.
     */
    private static List toList(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(69);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        69,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "qj8bv9",
                                objectToListType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(69, null, error);
            }
        }
        try {
            return (List) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Object then boolean, in that order. The flag travels as a primitive boolean, and passing a
     * Boolean would change the call type.
     */
    private static void setFlag(Object owner, boolean flag) {
        CallSiteCache cache = CallSiteCache.cells.get(70);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        70,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-2gtk0q",
                                objectBooleanToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(70, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(owner, flag);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Boolean query in cell 71. Its linked name differs from hasFlag's, so the two do not stand in
     * for each other.
     */
    private static boolean isFlagged(Object owner) {
        CallSiteCache cache = CallSiteCache.cells.get(71);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        71,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-175dk17",
                                objectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(71, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(owner);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object)boolean, shared by isFlagged, hasFlag and hasValueFlag. The primitive boolean return
     * matches the (boolean) casts at those calls.
     */
    private static MethodType objectToBooleanType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{Object.class});
    }

    /**
     * List helper in cell 72, linked apart from toList.
     */
    private static List listOf(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(72);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        72,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "qj8bv9",
                                objectToListType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(72, null, error);
            }
        }
        try {
            return (List) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Boolean query in cell 73. hasValueFlag links the same name into cell 78.
     */
    private static boolean hasFlag(Object owner) {
        CallSiteCache cache = CallSiteCache.cells.get(73);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        73,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-ms7k1a",
                                objectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(73, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(owner);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Same name and type as setFlag, held in cell 74.
     */
    private static void updateFlag(Object owner, boolean flag) {
        CallSiteCache cache = CallSiteCache.cells.get(74);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        74,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-2gtk0q",
                                objectBooleanToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(74, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(owner, flag);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Two-argument boolean helper in cell 75. checkPair uses the same type but links a different
     * name.
     */
    private static boolean matchesPair(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(75);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        75,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1mt0buj",
                                twoObjectsToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(75, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * (Object, Object)boolean, used only by matchesPair and checkPair.
     */
    private static MethodType twoObjectsToBooleanType() {
        return MethodType.methodType(boolean.class, new Class<?>[]{Object.class, Object.class});
    }

    /**
     * Class helper in cell 76, independent of cell 61.
     */
    private static Class classOfValue(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(76);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        76,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-5tbk18",
                                objectToClassType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(76, null, error);
            }
        }
        try {
            return (Class) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * List helper in cell 77, linked apart from toList and listOf.
     */
    private static List listOfValue(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(77);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        77,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "qj8bv9",
                                objectToListType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(77, null, error);
            }
        }
        try {
            return (List) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Same name and type as hasFlag, held in cell 78.
     */
    private static boolean hasValueFlag(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(78);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        78,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-ms7k1a",
                                objectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(78, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Third site for the same setter linkage, held in cell 79.
     */
    private static void setValueFlag(Object receiver, boolean flag) {
        CallSiteCache cache = CallSiteCache.cells.get(79);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        79,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-2gtk0q",
                                objectBooleanToVoidType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(79, null, error);
            }
        }
        try {
            ((CallSite) cache.get()).getTarget().invokeExact(receiver, flag);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The int comes first and the Object second, unlike every other helper here. The int stays
     * primitive, so swapping or boxing the arguments fails the exact match.
     */
    private static boolean matchesIndex(int index, Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(80);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        80,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1bk0bvi",
                                intObjectToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(80, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(index, receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Same (Object)int type as readNumber but a different linked name, in cell 81.
     */
    private static int readSecondNumber(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(81);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        81,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "19vmbs0",
                                objectToIntType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(81, null, error);
            }
        }
        try {
            return (int) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * String-returning helper in cell 82, with its own linked name.
     */
    private static String labelOf(Object receiver) {
        CallSiteCache cache = CallSiteCache.cells.get(82);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        82,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "1ogmbvl",
                                objectToStringType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(82, null, error);
            }
        }
        try {
            return (String) ((CallSite) cache.get()).getTarget().invokeExact(receiver);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Two-argument boolean helper in cell 83, with a linked name distinct from matchesPair.
     */
    private static boolean checkPair(Object receiver, Object other) {
        CallSiteCache cache = CallSiteCache.cells.get(83);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(
                        83,
                        CallSiteCache.site(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "-fg5k10",
                                twoObjectsToBooleanType()
                        ),
                        null
                );
            } catch (LinkageError error) {
                cache = CallSiteCache.keep(83, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) cache.get()).getTarget().invokeExact(receiver, other);
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

}
