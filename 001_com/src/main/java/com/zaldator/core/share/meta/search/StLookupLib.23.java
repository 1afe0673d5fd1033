package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Private static helpers that each route a call through a lazily linked, cached call site,
 * with their method types.
 */
public class StLookupLib {

    /**
     * Forwards two Object arguments to the site kept under key 762 and discards any result. Each
     * helper's key is its own number plus one. The keys in this class run from 762 through 800,
     * one per helper, with no key used twice.
     */
    private static void voidCall761(Object arg0, Object arg1) {
        // Linking is attempted only when no cell is found for the key. A cell that is found is
        // used as it is, with no second link attempt.
        CallLinkage link = CallLinkage.cells.get(762);
        if (link == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so the site is linked with this
                // class's own access. Moving this call into another class changes what the
                // bootstrap may reach. The type passed here must equal the type of the invokeExact
                // call below.
                link = CallLinkage.keep(762, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                // Only LinkageError is caught while linking. It is handed to keep with a null site
                // instead of being thrown, so the failure stays bound to this key. Any other
                // exception from site or bootstrapHandle leaves the method at once, and keep is
                // not called.
                link = CallLinkage.keep(762, null, failure);
            }
        }
        // This call has no cast, so its type returns void and must match the type this site was
        // linked with. Adding a cast changes the call type, and invokeExact then throws
        // WrongMethodTypeException.
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            // invokeExact declares Throwable, so everything it raises is caught here, and the
            // result of pass is what the caller sees. Putting throw before pass tells the compiler
            // this path never falls through. That is why the value-returning helpers need no
            // return after their catch.
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Takes one Object and returns a String. The (String) cast on invokeExact is part of the call
     * type. Dropping it, or casting to a supertype, stops the call matching a site typed by
     * objectToStringType.
     */
    private static String stringCall762(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(763);
        if (link == null) {
            try {
                link = CallLinkage.keep(763, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(763, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The same name token and type appear in the helpers keyed 764 to 767 and 787 to 791. Each one
     * still keeps its own key, so each call location links and holds a separate site.
     */
    private static StringBuilder stringBuilderCall763(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(764);
        if (link == null) {
            try {
                link = CallLinkage.keep(764, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(764, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall764(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(765);
        if (link == null) {
            try {
                link = CallLinkage.keep(765, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(765, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall765(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(766);
        if (link == null) {
            try {
                link = CallLinkage.keep(766, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(766, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall766(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(767);
        if (link == null) {
            try {
                link = CallLinkage.keep(767, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(767, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The third parameter is a primitive boolean, and it is passed unboxed. Changing it to Boolean
     * changes the call type, which then no longer matches the type this site was linked with.
     */
    private static String stringCall767(Object arg0, Object arg1, boolean arg2) {
        CallLinkage link = CallLinkage.cells.get(768);
        if (link == null) {
            try {
                link = CallLinkage.keep(768, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6qf5a1",
                        objectsBooleanToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(768, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall768(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(769);
        if (link == null) {
            try {
                link = CallLinkage.keep(769, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(769, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall769(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(770);
        if (link == null) {
            try {
                link = CallLinkage.keep(770, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gdr5vs",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(770, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall770(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(771);
        if (link == null) {
            try {
                link = CallLinkage.keep(771, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10r95ud",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(771, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The (boolean) cast makes the call type return a primitive boolean. Casting to Boolean
     * instead would not match a site typed by objectToBooleanType.
     */
    private static boolean booleanCall771(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(772);
        if (link == null) {
            try {
                link = CallLinkage.keep(772, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-goeqm8",
                        objectToBooleanType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(772, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall772(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(773);
        if (link == null) {
            try {
                link = CallLinkage.keep(773, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(773, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall773(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(774);
        if (link == null) {
            try {
                link = CallLinkage.keep(774, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1a255uh",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(774, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The call type returns the raw Map, matching objectToMapType. Adding generic arguments leaves
     * the erased type unchanged. A cast to a Map subtype would change the call type and fail at
     * invokeExact.
     */
    private static Map mapCall774(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(775);
        if (link == null) {
            try {
                link = CallLinkage.keep(775, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1o1n5ht",
                        objectToMapType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(775, null, failure);
            }
        }
        try {
            return (Map) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The helpers keyed 776 and 779 share a name token and the CawPattern return type but keep
     * separate cells. Each cast must stay exactly CawPattern to match objectToPatternType.
     */
    private static CawPattern patternCall775(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(776);
        if (link == null) {
            try {
                link = CallLinkage.keep(776, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds",
                        objectToPatternType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(776, null, failure);
            }
        }
        try {
            return (CawPattern) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall776(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(777);
        if (link == null) {
            try {
                link = CallLinkage.keep(777, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-nfuqe1",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(777, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The call type returns the raw List. As with the Map and Set helpers, only the exact class in
     * the cast counts, not its generic arguments.
     */
    private static List listCall777(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(778);
        if (link == null) {
            try {
                link = CallLinkage.keep(778, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4mb59u",
                        objectToListType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(778, null, failure);
            }
        }
        try {
            return (List) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static CawPattern patternCall778(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(779);
        if (link == null) {
            try {
                link = CallLinkage.keep(779, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-18p6qds",
                        objectToPatternType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(779, null, failure);
            }
        }
        try {
            return (CawPattern) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall779(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(780);
        if (link == null) {
            try {
                link = CallLinkage.keep(780, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(780, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall780(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(781);
        if (link == null) {
            try {
                link = CallLinkage.keep(781, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(781, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * The call type returns the raw Set, so the (Set) cast must match objectToSetType exactly.
     */
    private static Set setCall781(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(782);
        if (link == null) {
            try {
                link = CallLinkage.keep(782, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "193l5s8",
                        objectToSetType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(782, null, failure);
            }
        }
        try {
            return (Set) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Builds the type (Object)Set: one parameter of type Object and a return type of Set. The
     * array length must equal the number of arguments setCall781 passes to invokeExact, which is
     * one.
     */
    private static MethodType objectToSetType() {
        Class<?>[] args = new Class<?>[1];
        args[0] = Object.class;
        return MethodType.methodType(Set.class, args);
    }

    /**
     * Another two-argument void helper under key 783. Only the name token sets it apart from the
     * helper keyed 762; the type is the same.
     */
    private static void voidCall782(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(783);
        if (link == null) {
            try {
                link = CallLinkage.keep(783, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1blf5a0",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(783, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall783(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(784);
        if (link == null) {
            try {
                link = CallLinkage.keep(784, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(784, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * A two-argument void helper under key 785, with its own name token.
     */
    private static void voidCall784(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(785);
        if (link == null) {
            try {
                link = CallLinkage.keep(785, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1g0qqm3",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(785, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall785(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(786);
        if (link == null) {
            try {
                link = CallLinkage.keep(786, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(786, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Starts the second run of StringBuilder helpers, keyed 787 to 791. Each cast must stay
     * exactly StringBuilder to match objectsToStringBuilderType.
     */
    private static StringBuilder stringBuilderCall786(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(787);
        if (link == null) {
            try {
                link = CallLinkage.keep(787, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(787, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall787(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(788);
        if (link == null) {
            try {
                link = CallLinkage.keep(788, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(788, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall788(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(789);
        if (link == null) {
            try {
                link = CallLinkage.keep(789, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(789, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall789(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(790);
        if (link == null) {
            try {
                link = CallLinkage.keep(790, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(790, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static StringBuilder stringBuilderCall790(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(791);
        if (link == null) {
            try {
                link = CallLinkage.keep(791, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j",
                        objectsToStringBuilderType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(791, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Shares its name token with the helper keyed 784 but keeps its own cell under key 792.
     */
    private static String stringCall791(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(792);
        if (link == null) {
            try {
                link = CallLinkage.keep(792, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ds555l",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(792, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall792(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(793);
        if (link == null) {
            try {
                link = CallLinkage.keep(793, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-23aqr8",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(793, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall793(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(794);
        if (link == null) {
            try {
                link = CallLinkage.keep(794, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(794, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * A two-argument void helper under key 795, with its own name token.
     */
    private static void voidCall794(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(795);
        if (link == null) {
            try {
                link = CallLinkage.keep(795, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "v1p5a4",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(795, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    private static String stringCall795(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(796);
        if (link == null) {
            try {
                link = CallLinkage.keep(796, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10a15a3",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(796, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Uses the same name token and type as the helper keyed 762, but is kept apart under key 797.
     */
    private static void voidCall796(Object arg0, Object arg1) {
        CallLinkage link = CallLinkage.cells.get(797);
        if (link == null) {
            try {
                link = CallLinkage.keep(797, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1v6qlm",
                        objectsToVoidType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(797, null, failure);
            }
        }
        try {
            ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Same token and type as the helper keyed 768. The boolean is passed unboxed here too, under
     * key 798.
     */
    private static String stringCall797(Object arg0, Object arg1, boolean arg2) {
        CallLinkage link = CallLinkage.cells.get(798);
        if (link == null) {
            try {
                link = CallLinkage.keep(798, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "6qf5a1",
                        objectsBooleanToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(798, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Same token as the helper keyed 769, with a separate cell under key 799.
     */
    private static String stringCall798(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(799);
        if (link == null) {
            try {
                link = CallLinkage.keep(799, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "2ap5ve",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(799, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }

    /**
     * Key 800 is the highest in this class. A new helper needs a key that no other helper here has
     * taken, so that invokeExact never meets a site linked for another type.
     */
    private static String stringCall799(Object arg0) {
        CallLinkage link = CallLinkage.cells.get(800);
        if (link == null) {
            try {
                link = CallLinkage.keep(800, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-p80q3r",
                        objectToStringType()), null);
            } catch (LinkageError failure) {
                link = CallLinkage.keep(800, null, failure);
            }
        }
        try {
            return (String) ((CallSite) link.get()).getTarget().invokeExact(arg0);
        } catch (Throwable failure) {
            throw CallLinkage.pass(failure);
        }
    }
}
