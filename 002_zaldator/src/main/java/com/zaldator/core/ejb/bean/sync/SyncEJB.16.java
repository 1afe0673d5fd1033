package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The container may pool instances and hand any of them to a caller, but every helper below is
 * static and keeps its state in CallSiteLinkage.cells, keyed by number, not in the instance.
 */
@Stateless
@Local
public class SyncEJB {

    // Each helper links its dynamic call site on first use and caches either the site or the
    // linkage error in its cell, then invokes the site's current target.
    private static long dynamicLong549(Object argument) {
        // Each helper uses the cell one above its own suffix, here 550 for dynamicLong549. The
        // number must stay unique per helper, because a cell shared with a helper of a different
        // signature would return a site whose type does not match this helper's invokeExact call.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(550);
        // The emptiness check and the store below are not locked, so two threads that both find
        // the cell empty may each link a site; each thread goes on with whatever keep returns to
        // it.
        if (linked == null) {
            try {
                // MethodHandles.lookup() is called here, so the lookup carries this class's access
                // rights into the bootstrap; moving this call into another class would change what
                // the lookup can reach.
                linked = CallSiteLinkage.keep(550, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                // Only a LinkageError is stored. Any other exception from site or bootstrapHandle
                // leaves this block before keep runs, so the cell stays empty and the next call
                // tries to link again.
                linked = CallSiteLinkage.keep(550, null, error);
            }
        }
        // The target is fetched on every call rather than kept in a field. If the site's target is
        // changed later, the next call uses the new target without the cell being cleared.
        try {
            // The (long) cast and the static Object type of the argument make up the call type
            // that invokeExact checks against objectToLongType(). Casting to int or Long, or
            // passing a more specific static type than Object, throws WrongMethodTypeException at
            // run time rather than converting.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so every throwable is caught here. Putting throw in
            // front of pass lets the method compile with no return after the catch, whatever pass
            // does with the throwable.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * In the try block below, the call has no cast and no assignment, so its return type is void,
     * which must equal the return type of objectObjectToVoidType(). Assigning or casting the
     * result would change the call type.
     */
    private static void dynamicVoid550(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(551);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(551, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gi0nv2", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(551, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString551(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(552);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(552, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j6snv9", objectObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(552, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This helper uses the same name string and type as dynamicLong549 but has its own cell, 553.
     * It links and caches its own site the first time it runs, independent of cell 550.
     */
    private static long dynamicLong552(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(553);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(553, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(553, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString553(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(554);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(554, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(554, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The second parameter stays a primitive long and is passed unboxed, so it matches
     * objectLongToStringBuilderType(). Declaring it as Long would make invokeExact fail on the
     * type check.
     */
    private static StringBuilder dynamicStringBuilder554(Object first, long second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(555);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(555, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", objectLongToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(555, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * dynamicStringBuilder555, 556 and 557 share one name string and one type but use cells 556,
     * 557 and 558. Each links on its own first call, so a linkage error cached for one does not
     * affect the others.
     */
    private static StringBuilder dynamicStringBuilder555(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(556);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(556, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(556, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder556(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(557);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(557, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(557, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static StringBuilder dynamicStringBuilder557(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(558);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(558, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", objectObjectToStringBuilderType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(558, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString558(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(559);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(559, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "hdj7qd", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(559, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dynamicLong559(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(560);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(560, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10df7ti", objectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(560, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int dynamicInt560(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(561);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(561, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s6uo5k", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(561, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void dynamicVoid561(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(562);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(562, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(562, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The middle argument is a primitive int, matching objectIntObjectToLongType(). dynamicLong564
     * has the same name and type and uses its own cell, 565.
     */
    private static long dynamicLong562(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(563);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(563, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", objectIntObjectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(563, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * dynamicSqlTable563, 565 and 573 share a name string and type, with cells 564, 566 and 574.
     * The cast to SqlTable must match the return type of objectToSqlTableType() exactly.
     */
    private static SqlTable dynamicSqlTable563(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(564);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(564, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(564, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long dynamicLong564(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(565);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(565, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", objectIntObjectToLongType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(565, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable dynamicSqlTable565(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(566);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(566, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(566, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The same name string and objectObjectToBooleanType() appear in helpers 566, 569, 574 and
     * 578, in cells 567, 570, 575 and 579. Each cell is linked on its own.
     */
    private static boolean dynamicBoolean566(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(567);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(567, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(567, null, error);
            }
        }
        try {
            // The cast is to primitive boolean, not Boolean, so the call's return type stays equal
            // to that of objectObjectToBooleanType().
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean567(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(568);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(568, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1avso5f", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(568, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean568(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(569);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(569, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1afco5g", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(569, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean569(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(570);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(570, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(570, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean570(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(571);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(571, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ikp7qm", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(571, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean571(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(572);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(572, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1gfcnvo", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(572, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The argument order is Object, int, Object, and the int is passed unboxed, so the call type
     * stays equal to objectIntObjectToStringType() for invokeExact.
     */
    private static String dynamicString572(Object first, int second, Object third) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(573);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(573, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(573, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable dynamicSqlTable573(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(574);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(574, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", objectToSqlTableType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(574, null, error);
            }
        }
        try {
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean574(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(575);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(575, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(575, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean575(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(576);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(576, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(576, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString576(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(577);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(577, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "o057qj", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(577, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean577(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(578);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(578, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kloo56", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(578, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean578(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(579);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(579, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "63b7qi", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(579, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean579(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(580);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(580, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", objectObjectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(580, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String dynamicString580(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(581);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(581, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "o057qj", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(581, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean581(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(582);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(582, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1qm4o59", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(582, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean582(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(583);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(583, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tld7qu", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(583, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * The result is cast to the raw interface Map, so objectToMapType() must name Map itself as
     * its return type. Under invokeExact, an implementation class there would not match this cast.
     */
    private static Map dynamicMap583(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(584);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(584, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4k8o2g", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(584, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same constraint as the Map helper above: objectToListType() must return List
     * itself to match this raw List cast.
     */
    private static List dynamicList584(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(585);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(585, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dbao53", objectToListType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(585, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean dynamicBoolean585(Object argument) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(586);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(586, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(586, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This is a void call with two Object arguments, like dynamicVoid550, but it has a different
     * name string and its own cell, 587.
     */
    private static void dynamicVoid586(Object first, Object second) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(587);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(587, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1b197qs", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(587, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
