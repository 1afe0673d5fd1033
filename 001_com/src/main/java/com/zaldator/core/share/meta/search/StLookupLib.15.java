package com.zaldator.core.share.meta.search;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Matcher;

/**
 * Holds one private forwarding method per dynamic call site. Each method's cell index is its name
 * suffix plus one: operatorsCall448 uses cell 449 and textCall486 uses cell 487. No two methods
 * may share an index, or one would receive a site linked for a different name and type.
 */
public class StLookupLib {

    // Each *Call method links its call site on first use and keeps it, or the linkage error, in its cell.

    private static Operators operatorsCall448(Object argument) {
        // The emptiness check takes no lock. Two threads arriving on the first call can each link
        // a site, and Linkage.keep decides which result the cell holds.
        Linkage linked = Linkage.cells.get(449);
        if (linked == null) {
            try {
                // MethodHandles.lookup() is caller sensitive, so the bootstrap gets this class's
                // access rights only because it is called here. Moving the call into a helper in
                // another class would change what the site can reach.
                linked = Linkage.keep(449, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                // A kept failure makes the cell non-null, so later calls skip linking and reuse
                // that outcome. This method catches only LinkageError; any other exception from
                // linking is not stored here and goes straight to the caller.
                linked = Linkage.keep(449, null, error);
            }
        }
        try {
            // invokeExact requires the call's static type to equal the site's type exactly: one
            // Object in and Operators out, as objectToOperatorsType declares. Changing the cast or
            // the argument's declared type fails at run time with WrongMethodTypeException; no
            // conversion is applied.
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            // invokeExact is declared to throw Throwable. This method declares no checked
            // exceptions, so pass must return an unchecked type for this throw to compile.
            throw Linkage.pass(thrown);
        }
    }

    private static boolean matchesCall449(Object first, Object second) {
        // Pairs with objectsToBooleanType: two Object arguments and a primitive boolean result.
        Linkage linked = Linkage.cells.get(450);
        if (linked == null) {
            try {
                linked = Linkage.keep(450, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(450, null, error);
            }
        }
        try {
            // The cast must be to primitive boolean. Casting to Boolean would change the symbolic
            // return type and fail the exact type check.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Operators operatorsCall450(Object argument) {
        // Uses the same name string and type as cell 449 but a separate cell. This site links on
        // its own first call and shares no state with operatorsCall448.
        Linkage linked = Linkage.cells.get(451);
        if (linked == null) {
            try {
                linked = Linkage.keep(451, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(451, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean matchesCall451(Object first, Object second) {
        // Same name string and type as cell 450, kept in its own cell 452.
        Linkage linked = Linkage.cells.get(452);
        if (linked == null) {
            try {
                linked = Linkage.keep(452, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(452, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Operators operatorsCall452(Object argument) {
        // The operators calls use the odd cells from 449 to 461; the matches calls between them
        // use the even cells from 450 to 460.
        Linkage linked = Linkage.cells.get(453);
        if (linked == null) {
            try {
                linked = Linkage.keep(453, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(453, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean matchesCall453(Object first, Object second) {
        // Two Object arguments, primitive boolean result; cell 454 belongs to this method alone.
        Linkage linked = Linkage.cells.get(454);
        if (linked == null) {
            try {
                linked = Linkage.keep(454, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(454, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Operators operatorsCall454(Object argument) {
        Linkage linked = Linkage.cells.get(455);
        if (linked == null) {
            try {
                linked = Linkage.keep(455, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(455, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean matchesCall455(Object first, Object second) {
        Linkage linked = Linkage.cells.get(456);
        if (linked == null) {
            try {
                linked = Linkage.keep(456, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(456, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Operators operatorsCall456(Object argument) {
        Linkage linked = Linkage.cells.get(457);
        if (linked == null) {
            try {
                linked = Linkage.keep(457, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(457, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean matchesCall457(Object first, Object second) {
        Linkage linked = Linkage.cells.get(458);
        if (linked == null) {
            try {
                linked = Linkage.keep(458, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(458, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Operators operatorsCall458(Object argument) {
        Linkage linked = Linkage.cells.get(459);
        if (linked == null) {
            try {
                linked = Linkage.keep(459, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(459, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean matchesCall459(Object first, Object second) {
        Linkage linked = Linkage.cells.get(460);
        if (linked == null) {
            try {
                linked = Linkage.keep(460, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t7mqlg", objectsToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(460, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Operators operatorsCall460(Object argument) {
        Linkage linked = Linkage.cells.get(461);
        if (linked == null) {
            try {
                linked = Linkage.keep(461, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pqv5ab", objectToOperatorsType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(461, null, error);
            }
        }
        try {
            return (Operators) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall461(Object argument) {
        // The same name string is linked with objectToStringType at cells 465, 478 and 484 as
        // well. Each cell links independently on its own first call.
        Linkage linked = Linkage.cells.get(462);
        if (linked == null) {
            try {
                linked = Linkage.keep(462, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(462, null, error);
            }
        }
        try {
            // The cast to String fixes the symbolic return type to match objectToStringType
            // exactly.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall462(Object argument) {
        // Pairs with objectToIntType: one Object in, primitive int out. The same name string and
        // type recur at cells 476, 479 and 485.
        Linkage linked = Linkage.cells.get(463);
        if (linked == null) {
            try {
                linked = Linkage.keep(463, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(463, null, error);
            }
        }
        try {
            // The cast must be to primitive int. An Integer cast would no longer match
            // objectToIntType and would fail the exact check.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall463(Object argument) {
        // A different name string from cell 463 but the same type. The two int calls are told
        // apart only by the name given to the bootstrap.
        Linkage linked = Linkage.cells.get(464);
        if (linked == null) {
            try {
                linked = Linkage.keep(464, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(464, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall464(Object argument) {
        Linkage linked = Linkage.cells.get(465);
        if (linked == null) {
            try {
                linked = Linkage.keep(465, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(465, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall465(Object first, Object second) {
        // Pairs with objectsToStringBufferType: two Object arguments, StringBuffer result. Cells
        // 469, 470 and 471 use the same name string and type.
        Linkage linked = Linkage.cells.get(466);
        if (linked == null) {
            try {
                linked = Linkage.keep(466, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(466, null, error);
            }
        }
        try {
            // Both arguments must stay declared as Object. Passing them with narrower static types
            // would change the call's type and fail the exact match.
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static boolean testCall466(Object argument) {
        // Pairs with objectToBooleanType: one Object in, primitive boolean out.
        Linkage linked = Linkage.cells.get(467);
        if (linked == null) {
            try {
                linked = Linkage.keep(467, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajp5b0", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(467, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Matcher matcherCall467(Object first, Object second) {
        // Linked with objectsToMatcherType, defined just below, and used only by this method.
        Linkage linked = Linkage.cells.get(468);
        if (linked == null) {
            try {
                linked = Linkage.keep(468, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-etoql5", objectsToMatcherType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(468, null, error);
            }
        }
        try {
            // The Matcher cast and the two Object arguments must line up with
            // objectsToMatcherType, or the exact invocation fails.
            return (Matcher) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Describes (Object, Object) returning Matcher. It must stay identical to the static type of
     * the invokeExact call in matcherCall467, or that call fails its exact type check.
     */
    private static MethodType objectsToMatcherType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(Matcher.class, parameters);
    }

    private static StringBuffer bufferCall468(Object first, Object second) {
        // Same name string and type as cell 466, linked separately in cell 469.
        Linkage linked = Linkage.cells.get(469);
        if (linked == null) {
            try {
                linked = Linkage.keep(469, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(469, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall469(Object first, Object second) {
        Linkage linked = Linkage.cells.get(470);
        if (linked == null) {
            try {
                linked = Linkage.keep(470, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(470, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall470(Object first, Object second) {
        Linkage linked = Linkage.cells.get(471);
        if (linked == null) {
            try {
                linked = Linkage.keep(471, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(471, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuffer bufferCall471(Object first, Object second) {
        Linkage linked = Linkage.cells.get(472);
        if (linked == null) {
            try {
                linked = Linkage.keep(472, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-fsqqqi", objectsToStringBufferType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(472, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall472(Object argument) {
        // One Object in, String out, under a name string used at no other cell in this class.
        Linkage linked = Linkage.cells.get(473);
        if (linked == null) {
            try {
                linked = Linkage.keep(473, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ts8pu8", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(473, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall473(Object argument) {
        // Another String-returning site with its own name string. Its cell 474 is used by this
        // method alone.
        Linkage linked = Linkage.cells.get(474);
        if (linked == null) {
            try {
                linked = Linkage.keep(474, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "g9555j", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(474, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void runCall474(Object argument) {
        // Pairs with objectToVoidType, the only site here with no result.
        Linkage linked = Linkage.cells.get(475);
        if (linked == null) {
            try {
                linked = Linkage.keep(475, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hrj5at", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(475, null, error);
            }
        }
        // There is no cast: as a bare statement the call's return type is void, which matches
        // objectToVoidType. Assigning or casting the result would change the expected type and
        // break the match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall475(Object argument) {
        Linkage linked = Linkage.cells.get(476);
        if (linked == null) {
            try {
                linked = Linkage.keep(476, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(476, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall476(Object argument) {
        Linkage linked = Linkage.cells.get(477);
        if (linked == null) {
            try {
                linked = Linkage.keep(477, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(477, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall477(Object argument) {
        // Same name string and type as cells 462, 465 and 484, kept in its own cell 478.
        Linkage linked = Linkage.cells.get(478);
        if (linked == null) {
            try {
                linked = Linkage.keep(478, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(478, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall478(Object argument) {
        Linkage linked = Linkage.cells.get(479);
        if (linked == null) {
            try {
                linked = Linkage.keep(479, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(479, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall479(Object argument) {
        Linkage linked = Linkage.cells.get(480);
        if (linked == null) {
            try {
                linked = Linkage.keep(480, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(480, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall480(Object argument) {
        // This name string is also linked at cell 487 with the same String-returning type.
        Linkage linked = Linkage.cells.get(481);
        if (linked == null) {
            try {
                linked = Linkage.keep(481, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(481, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall481(Object first, Object second) {
        // Pairs with objectsToStringBuilderType. StringBuilder and StringBuffer are distinct
        // types; swapping one for the other in the cast or the MethodType breaks the exact match.
        Linkage linked = Linkage.cells.get(482);
        if (linked == null) {
            try {
                linked = Linkage.keep(482, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(482, null, error);
            }
        }
        try {
            // Both arguments stay declared as Object so the call type matches
            // objectsToStringBuilderType.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuilder builderCall482(Object first, Object second) {
        // Same name string and type as cell 482, linked independently in cell 483.
        Linkage linked = Linkage.cells.get(483);
        if (linked == null) {
            try {
                linked = Linkage.keep(483, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "5kf59j", objectsToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(483, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall483(Object argument) {
        Linkage linked = Linkage.cells.get(484);
        if (linked == null) {
            try {
                linked = Linkage.keep(484, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-65cql7", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(484, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall484(Object argument) {
        // The int pair at cells 485 and 486 repeats the name strings of cells 463 and 464 under
        // fresh cells.
        Linkage linked = Linkage.cells.get(485);
        if (linked == null) {
            try {
                linked = Linkage.keep(485, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-pi0qpf", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(485, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int intCall485(Object argument) {
        Linkage linked = Linkage.cells.get(486);
        if (linked == null) {
            try {
                linked = Linkage.keep(486, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b62qlq", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(486, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String textCall486(Object argument) {
        // Same name string and type as cell 481. Cell 487 is the highest index any method here
        // uses.
        Linkage linked = Linkage.cells.get(487);
        if (linked == null) {
            try {
                linked = Linkage.keep(487, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "4d559l", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(487, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
}
