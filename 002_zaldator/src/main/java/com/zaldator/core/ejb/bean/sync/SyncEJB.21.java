package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Every helper is static and caches through the class-level Linkage.cells, so linked sites are
 * shared by all pooled instances of this stateless bean rather than held per instance.
 */
@Stateless
@Local
public class SyncEJB {

    // Each helper links its call site once through the bootstrap handle, caches the result
    // (or the linkage error) in its slot, then invokes the linked target.

    private static String invokeSlot814(Object first) {
        // The slot number, not the name string, is the cache key, and a null entry means this slot
        // has not been linked yet.
        Linkage linked = Linkage.cells.get(814);
        // No lock is taken between this check and the keep call, so concurrent first calls can
        // each link this slot.
        if (linked == null) {
            try {
                // Only LinkageError is caught here, so any other exception thrown while linking
                // propagates, leaves the slot empty, and the next call tries to link again.
                linked = Linkage.keep(814, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v8n80p", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                // Storing the error with no site stops a failed link from being attempted again on
                // every later call to this slot.
                linked = Linkage.keep(814, null, error);
            }
        }
        try {
            // invokeExact needs the static types at the call to match the linked MethodType
            // exactly, which here is one Object argument and a String result. Dropping the
            // (String) cast or widening it to Object fails at run time with
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so every failure from the target goes through
            // Linkage.pass. The throw keyword lets the compiler treat this branch as ending the
            // method, so no return value is needed after it.
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot815(Object first, Object second) {
        Linkage linked = Linkage.cells.get(815);
        if (linked == null) {
            try {
                // This has the same (Object, Object) void shape as slot 816 but a different name,
                // so the two slots link separately.
                linked = Linkage.keep(815, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "idf7sc", voidObjectObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(815, null, error);
            }
        }
        // With a void MethodType the target must be called as a bare statement. Assigning or
        // casting its result would change the call's type and break the exact match.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot816(Object first, Object second) {
        Linkage linked = Linkage.cells.get(816);
        if (linked == null) {
            try {
                linked = Linkage.keep(816, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1paj7sb", voidObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(816, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static long invokeSlot817(Object first, Object second) {
        Linkage linked = Linkage.cells.get(817);
        if (linked == null) {
            try {
                linked = Linkage.keep(817, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hjd7si", longObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(817, null, error);
            }
        }
        try {
            // The cast must stay primitive long. Casting to Long makes the call's return type
            // Long, which no longer matches the long result built by longObjectObjectType.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This builds (Object, Object) -> long, the type that slot 817 links against. Parameter order
     * and the primitive return have to agree with the invokeExact call there.
     */
    private static MethodType longObjectObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static void invokeSlot818(Object first) {
        Linkage linked = Linkage.cells.get(818);
        if (linked == null) {
            try {
                linked = Linkage.keep(818, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(818, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static SqlTable invokeSlot819(Object first, Object second) {
        Linkage linked = Linkage.cells.get(819);
        if (linked == null) {
            try {
                linked = Linkage.keep(819, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1i357s9", sqlTableObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(819, null, error);
            }
        }
        try {
            // The cast must name SqlTable itself. A subtype or supertype cast changes the call's
            // return type and breaks the exact match.
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int invokeSlot820(Object first) {
        Linkage linked = Linkage.cells.get(820);
        if (linked == null) {
            try {
                linked = Linkage.keep(820, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(820, null, error);
            }
        }
        try {
            // The primitive int cast is part of the exact type. Unboxing through Integer would not
            // match intObjectType.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The int and long parameters are primitives, so the values reach invokeExact unboxed.
     * Declaring them as Integer or Long would no longer match the linked type.
     */
    private static void invokeSlot821(Object first, int second, Object third, long fourth) {
        Linkage linked = Linkage.cells.get(821);
        if (linked == null) {
            try {
                // Slots 821, 825 and 831 link the same name and type but keep separate cells. Each
                // one is linked, and its result or error cached, on its own first call.
                linked = Linkage.keep(821, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(821, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static long invokeSlot822(Object first) {
        Linkage linked = Linkage.cells.get(822);
        if (linked == null) {
            try {
                linked = Linkage.keep(822, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8co3p", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(822, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot823(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(823);
        if (linked == null) {
            try {
                // Slots 823, 827, 829, 833, 841, 843 and 846 share this name and type, yet each
                // caches in its own cell.
                linked = Linkage.keep(823, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(823, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String invokeSlot824(Object first) {
        Linkage linked = Linkage.cells.get(824);
        if (linked == null) {
            try {
                linked = Linkage.keep(824, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "11tt7se", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(824, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot825(Object first, int second, Object third, long fourth) {
        Linkage linked = Linkage.cells.get(825);
        if (linked == null) {
            try {
                linked = Linkage.keep(825, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(825, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static long invokeSlot826(Object first) {
        Linkage linked = Linkage.cells.get(826);
        if (linked == null) {
            try {
                linked = Linkage.keep(826, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "18957sh", longObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(826, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot827(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(827);
        if (linked == null) {
            try {
                linked = Linkage.keep(827, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(827, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String invokeSlot828(Object first) {
        Linkage linked = Linkage.cells.get(828);
        if (linked == null) {
            try {
                linked = Linkage.keep(828, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17t8o3g", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(828, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot829(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(829);
        if (linked == null) {
            try {
                linked = Linkage.keep(829, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(829, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String invokeSlot830(Object first) {
        Linkage linked = Linkage.cells.get(830);
        if (linked == null) {
            try {
                linked = Linkage.keep(830, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9h8nsm", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(830, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot831(Object first, int second, Object third, long fourth) {
        Linkage linked = Linkage.cells.get(831);
        if (linked == null) {
            try {
                linked = Linkage.keep(831, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidObjectIntObjectLongType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(831, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static long invokeSlot832(Object first) {
        Linkage linked = Linkage.cells.get(832);
        if (linked == null) {
            try {
                linked = Linkage.keep(832, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "mir839", longObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(832, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot833(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(833);
        if (linked == null) {
            try {
                linked = Linkage.keep(833, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(833, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String invokeSlot834(Object first) {
        Linkage linked = Linkage.cells.get(834);
        if (linked == null) {
            try {
                linked = Linkage.keep(834, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hn57sf", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(834, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The fourth parameter is int here, not Object or long, and must match
     * voidObjectIntObjectIntType.
     */
    private static void invokeSlot835(Object first, int second, Object third, int fourth) {
        Linkage linked = Linkage.cells.get(835);
        if (linked == null) {
            try {
                linked = Linkage.keep(835, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(835, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This builds (Object, int, Object, int) -> void for slots 835 and 837. Changing any entry
     * changes what every caller must pass to invokeExact.
     */
    private static MethodType voidObjectIntObjectIntType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, int.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static int invokeSlot836(Object first) {
        Linkage linked = Linkage.cells.get(836);
        if (linked == null) {
            try {
                linked = Linkage.keep(836, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "ea183c", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(836, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot837(Object first, int second, Object third, int fourth) {
        Linkage linked = Linkage.cells.get(837);
        if (linked == null) {
            try {
                linked = Linkage.keep(837, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-upio3a", voidObjectIntObjectIntType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(837, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static int invokeSlot838(Object first) {
        Linkage linked = Linkage.cells.get(838);
        if (linked == null) {
            try {
                linked = Linkage.keep(838, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17rsnsf", intObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(838, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The boolean parameter stays primitive to match voidObjectIntObjectBooleanType.
     */
    private static void invokeSlot839(Object first, int second, Object third, boolean fourth) {
        Linkage linked = Linkage.cells.get(839);
        if (linked == null) {
            try {
                linked = Linkage.keep(839, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "kt77sl", voidObjectIntObjectBooleanType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(839, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This builds (Object, int, Object, boolean) -> void, used only by slot 839.
     */
    private static MethodType voidObjectIntObjectBooleanType() {
        Class<?>[] parameters = {Object.class, int.class, Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean invokeSlot840(Object first) {
        Linkage linked = Linkage.cells.get(840);
        if (linked == null) {
            try {
                linked = Linkage.keep(840, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", booleanObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(840, null, error);
            }
        }
        try {
            // The primitive boolean cast is required for the exact match with booleanObjectType.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot841(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(841);
        if (linked == null) {
            try {
                linked = Linkage.keep(841, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(841, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String invokeSlot842(Object first) {
        Linkage linked = Linkage.cells.get(842);
        if (linked == null) {
            try {
                linked = Linkage.keep(842, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "hdj7qd", stringObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(842, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot843(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(843);
        if (linked == null) {
            try {
                linked = Linkage.keep(843, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(843, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String invokeSlot844(Object first) {
        Linkage linked = Linkage.cells.get(844);
        if (linked == null) {
            try {
                linked = Linkage.keep(844, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(844, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuilder invokeSlot845(Object first) {
        Linkage linked = Linkage.cells.get(845);
        if (linked == null) {
            try {
                linked = Linkage.keep(845, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "igh7sk", stringBuilderObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(845, null, error);
            }
        }
        try {
            // The cast must be StringBuilder exactly, matching stringBuilderObjectType. Casting to
            // CharSequence or Object would not match.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This builds (Object) -> StringBuilder, used only by slot 845.
     */
    private static MethodType stringBuilderObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static void invokeSlot846(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(846);
        if (linked == null) {
            try {
                linked = Linkage.keep(846, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(846, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String invokeSlot847(Object first) {
        Linkage linked = Linkage.cells.get(847);
        if (linked == null) {
            try {
                linked = Linkage.keep(847, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j4oo3d", stringObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(847, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void invokeSlot848(Object first, int second, Object third, Object fourth) {
        Linkage linked = Linkage.cells.get(848);
        if (linked == null) {
            try {
                // Slot 848 has the same shape as the shared-name group above but links a different
                // name.
                linked = Linkage.keep(848, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1upco37", voidObjectIntObjectObjectType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(848, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(first, second, third, fourth);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static long invokeSlot849(Object first) {
        Linkage linked = Linkage.cells.get(849);
        if (linked == null) {
            try {
                // Slots 849 and 850 link the same name and type in separate cells, so the first
                // use of each performs its own link.
                linked = Linkage.keep(849, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "v957sq", longObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(849, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static long invokeSlot850(Object first) {
        Linkage linked = Linkage.cells.get(850);
        if (linked == null) {
            try {
                linked = Linkage.keep(850, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "v957sq", longObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(850, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(first);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }
}
