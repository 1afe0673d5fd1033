package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.meta.dd.DdTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The caching cells are reached through the class, not an instance, so every bean instance the
 * container creates shares one linked site per cell number and no instance links on its own.
 */
@Stateless
@Local
public class SyncEJB {

    // Each helper links its call site on first use and caches either the site or the linkage error in its cell.
    private static void invokeVoidAt588(Object object, Object object2) {
        // The cell number must belong to this helper alone; two helpers sharing a number would
        // share one call site even when their method types differ, and one of them would fail the
        // exact type match.
        Linkage linked = Linkage.cells.get(588);
        // A null cell means this number has not been linked yet. Two threads can both see null and
        // both link, and each then carries on with whatever keep returns rather than its own
        // attempt.
        if (linked == null) {
            try {
                // Only a LinkageError is recorded in the cell; any other exception thrown while
                // linking leaves the cell empty, so the next call tries to link again.
                linked = Linkage.keep(588, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t8uo55", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                // A failed link still fills the cell, with no site and the error, so later calls
                // skip linking and go straight to the get below.
                linked = Linkage.keep(588, null, error);
            }
        }
        // invokeExact matches the static types of this call exactly against the type given at link
        // time, so both arguments must stay typed as Object here or the call fails with
        // WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            // invokeExact declares Throwable, yet this method declares no checked exceptions, so
            // whatever pass returns must be unchecked for this throw to compile.
            throw Linkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt589(Object object) {
        Linkage linked = Linkage.cells.get(589);
        if (linked == null) {
            try {
                linked = Linkage.keep(589, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(589, null, error);
            }
        }
        try {
            // The (boolean) cast is part of the exact call type, not a conversion; casting to
            // Boolean or dropping it would no longer match objectToBooleanType and the call would
            // fail at run time.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            // Throwing the result of pass, rather than just calling it, lets the compiler see that
            // this path never falls through without a return value.
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt590(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(590);
        if (linked == null) {
            try {
                linked = Linkage.keep(590, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1b197qs", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(590, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt591(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(591);
        if (linked == null) {
            try {
                // This links the same name and type as cell 588 but into its own cell, so each of
                // the two helpers succeeds or fails on its own.
                linked = Linkage.keep(591, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1t8uo55", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(591, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static DdTable invokeDdTableAt592(Object object) {
        Linkage linked = Linkage.cells.get(592);
        if (linked == null) {
            try {
                linked = Linkage.keep(592, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "184h809", objectToDdTableType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(592, null, error);
            }
        }
        try {
            // The result is cast to DdTable, the return type in objectToDdTableType; casting to
            // Object or a subtype instead would break the exact match.
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * The int must stay primitive; passing an Integer would not match objectIntToIntType and the
     * call would fail at run time.
     */
    private static int invokeIntAt593(Object object, int n) {
        Linkage linked = Linkage.cells.get(593);
        if (linked == null) {
            try {
                linked = Linkage.keep(593, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "r3d7r1", objectIntToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(593, null, error);
            }
        }
        try {
            // The (int) cast and the (Object, int) argument types together must equal the type
            // built by objectIntToIntType.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(object, n);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Builds (Object, int) -> int. It differs from objectIntToStringType only in its return type,
     * and the two cannot stand in for each other under invokeExact.
     */
    private static MethodType objectIntToIntType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static String invokeStringAt594(Object object) {
        Linkage linked = Linkage.cells.get(594);
        if (linked == null) {
            try {
                // This name and type recur in cells 596, 598, 608, 610 and 617; each cell links
                // and caches on its own, so an error recorded here does not mark the others.
                linked = Linkage.keep(594, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(594, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * The two ints follow the receiver in this order, matching (Object, int, int) -> String;
     * reordering the parameters here without changing the type would break the exact match.
     */
    private static String invokeStringAt595(Object object, int n, int n2) {
        Linkage linked = Linkage.cells.get(595);
        if (linked == null) {
            try {
                linked = Linkage.keep(595, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "fan7r0", objectIntIntToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(595, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object, n, n2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Builds (Object, int, int) -> String, the type invokeStringAt595 links against and calls
     * with.
     */
    private static MethodType objectIntIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeStringAt596(Object object) {
        Linkage linked = Linkage.cells.get(596);
        if (linked == null) {
            try {
                linked = Linkage.keep(596, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(596, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String invokeStringAt597(Object object, int n) {
        Linkage linked = Linkage.cells.get(597);
        if (linked == null) {
            try {
                linked = Linkage.keep(597, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-15bmo51", objectIntToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(597, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object, n);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Builds (Object, int) -> String for invokeStringAt597.
     */
    private static MethodType objectIntToStringType() {
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String invokeStringAt598(Object object) {
        Linkage linked = Linkage.cells.get(598);
        if (linked == null) {
            try {
                linked = Linkage.keep(598, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(598, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Map invokeMapAt599(Object object) {
        Linkage linked = Linkage.cells.get(599);
        if (linked == null) {
            try {
                linked = Linkage.keep(599, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4k8o2g", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(599, null, error);
            }
        }
        try {
            // The raw Map cast is what invokeExact checks; adding generic parameters to the cast
            // would not change the call type, since they are erased.
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static DdTable invokeDdTableAt600(Object object) {
        Linkage linked = Linkage.cells.get(600);
        if (linked == null) {
            try {
                linked = Linkage.keep(600, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "184h809", objectToDdTableType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(600, null, error);
            }
        }
        try {
            return (DdTable) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Map invokeMapAt601(Object object) {
        Linkage linked = Linkage.cells.get(601);
        if (linked == null) {
            try {
                linked = Linkage.keep(601, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qesnvp", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(601, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * The boolean is passed as a primitive; passing a Boolean would not match
     * objectBooleanToVoidType.
     */
    private static void invokeVoidAt602(Object object, boolean bl) {
        Linkage linked = Linkage.cells.get(602);
        if (linked == null) {
            try {
                // This name and type recur in cell 611, which links and caches separately.
                linked = Linkage.keep(602, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "60d7v6", objectBooleanToVoidType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(602, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt603(Object object) {
        Linkage linked = Linkage.cells.get(603);
        if (linked == null) {
            try {
                linked = Linkage.keep(603, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ci8o0r", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(603, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt604(Object object, boolean bl) {
        Linkage linked = Linkage.cells.get(604);
        if (linked == null) {
            try {
                // This name and type recur in cell 613, which links and caches separately.
                linked = Linkage.keep(604, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6a8o0s", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(604, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt605(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(605);
        if (linked == null) {
            try {
                // This name and type recur in cell 614, which links and caches separately.
                linked = Linkage.keep(605, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "uhf7v3", objectObjectToVoidType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(605, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt606(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(606);
        if (linked == null) {
            try {
                // This name and type recur in cell 615, which links and caches separately.
                linked = Linkage.keep(606, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5h4o0m", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(606, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt607(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(607);
        if (linked == null) {
            try {
                // This name and type recur in cell 616, which links and caches separately.
                linked = Linkage.keep(607, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14n2o0n", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(607, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String invokeStringAt608(Object object) {
        Linkage linked = Linkage.cells.get(608);
        if (linked == null) {
            try {
                linked = Linkage.keep(608, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(608, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Map invokeMapAt609(Object object) {
        Linkage linked = Linkage.cells.get(609);
        if (linked == null) {
            try {
                linked = Linkage.keep(609, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qesnvp", objectToMapType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(609, null, error);
            }
        }
        try {
            return (Map) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String invokeStringAt610(Object object) {
        Linkage linked = Linkage.cells.get(610);
        if (linked == null) {
            try {
                linked = Linkage.keep(610, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(610, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt611(Object object, boolean bl) {
        Linkage linked = Linkage.cells.get(611);
        if (linked == null) {
            try {
                linked = Linkage.keep(611, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "60d7v6", objectBooleanToVoidType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(611, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt612(Object object) {
        Linkage linked = Linkage.cells.get(612);
        if (linked == null) {
            try {
                linked = Linkage.keep(612, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ci8o0r", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(612, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt613(Object object, boolean bl) {
        Linkage linked = Linkage.cells.get(613);
        if (linked == null) {
            try {
                linked = Linkage.keep(613, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-6a8o0s", objectBooleanToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(613, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, bl);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt614(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(614);
        if (linked == null) {
            try {
                linked = Linkage.keep(614, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "uhf7v3", objectObjectToVoidType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(614, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt615(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(615);
        if (linked == null) {
            try {
                linked = Linkage.keep(615, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5h4o0m", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(615, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static void invokeVoidAt616(Object object, Object object2) {
        Linkage linked = Linkage.cells.get(616);
        if (linked == null) {
            try {
                linked = Linkage.keep(616, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14n2o0n", objectObjectToVoidType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(616, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(object, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String invokeStringAt617(Object object) {
        Linkage linked = Linkage.cells.get(617);
        if (linked == null) {
            try {
                linked = Linkage.keep(617, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-410o4u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(617, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt618(Object object) {
        Linkage linked = Linkage.cells.get(618);
        if (linked == null) {
            try {
                // This name and type recur in cells 589 and 624; each keeps its own site or error.
                linked = Linkage.keep(618, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(618, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String invokeStringAt619(Object object) {
        Linkage linked = Linkage.cells.get(619);
        if (linked == null) {
            try {
                linked = Linkage.keep(619, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1f4f47u", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(619, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Iterator invokeIteratorAt620(Object object) {
        Linkage linked = Linkage.cells.get(620);
        if (linked == null) {
            try {
                linked = Linkage.keep(620, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", objectToIteratorType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(620, null, error);
            }
        }
        try {
            // The (Iterator) cast must match the return type of objectToIteratorType; it is
            // checked as part of the call type, not as a cast on the returned value.
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static int invokeIntAt621(Object object) {
        Linkage linked = Linkage.cells.get(621);
        if (linked == null) {
            try {
                linked = Linkage.keep(621, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", objectToIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(621, null, error);
            }
        }
        try {
            // The (int) cast must match objectToIntType; widening to long or boxing to Integer
            // would break the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * The mixed argument order (Object, int, Object) must match objectIntObjectToStringType
     * exactly, including the int staying unboxed.
     */
    private static String invokeStringAt622(Object object, int n, Object object2) {
        Linkage linked = Linkage.cells.get(622);
        if (linked == null) {
            try {
                linked = Linkage.keep(622, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", objectIntObjectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(622, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object, n, object2);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static String invokeStringAt623(Object object) {
        Linkage linked = Linkage.cells.get(623);
        if (linked == null) {
            try {
                linked = Linkage.keep(623, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9uro9", objectToStringType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(623, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static boolean invokeBooleanAt624(Object object) {
        Linkage linked = Linkage.cells.get(624);
        if (linked == null) {
            try {
                linked = Linkage.keep(624, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", objectToBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(624, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    private static Set invokeSetAt625(Object object) {
        Linkage linked = Linkage.cells.get(625);
        if (linked == null) {
            try {
                linked = Linkage.keep(625, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1anv7v8", objectToSetType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(625, null, error);
            }
        }
        try {
            return (Set) ((CallSite) linked.get()).getTarget().invokeExact(object);
        } catch (Throwable throwable) {
            throw Linkage.pass(throwable);
        }
    }

    /**
     * Builds (Object) -> Set for invokeSetAt625; generic parameters on the caller's cast would not
     * change this type, since they are erased.
     */
    private static MethodType objectToSetType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Set.class, parameters);
    }
}
