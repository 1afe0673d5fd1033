package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.data.SqlTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;

// Each private static helper links its call site on first use, keeps it in its numbered cell
// and then invokes it, passing on any failure.
@Stateless
@Local
public class SyncEJB {

    /**
     * Converts one value to a String through the call site kept in cell 776. The cells used by
     * this class run from 776 to 813, one per helper, 38 in all. Each number must stay unique: a
     * helper that reused another's number would find that cell already filled and invoke the other
     * helper's target.
     */
    private static String toStringValue(Object original) {
        // The cell is read without a lock, so two threads can both find it empty and both link.
        // Each thread then carries on with the linkage that its own keep call returns.
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(776);
        if (linkage == null) {
            try {
                // MethodHandles.lookup() is called here so that the lookup carries this class's
                // access rights. The bootstrap handle receives both the name and the type when it
                // links the site, so neither can change without changing what gets linked.
                linkage = CallSiteLinkage.keep(776, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", stringFromObjectType()), null);
            } catch (LinkageError error) {
                // A failed link is kept as well, so later calls find the cell filled and skip
                // relinking. What get() then yields for a kept error rests with CallSiteLinkage.
                linkage = CallSiteLinkage.keep(776, null, error);
            }

        }
        try {
            // invokeExact takes its type from the static argument types and from the cast on the
            // result, here (Object)String. That type must equal the target's type exactly, so
            // dropping or widening the cast throws WrongMethodTypeException rather than
            // converting.
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            // CallSiteLinkage.pass decides what is thrown. The throw keyword in front lets the
            // method end on this path without a return.
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Converts one value to a primitive long through cell 777.
     */
    private static long toLongValue(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(777);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(777, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", longFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(777, null, error);
            }

        }
        try {
            // The (long) cast gives the call a primitive long return. Casting to Long here would
            // no longer match a target typed by longFromObjectType.
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Works like toLongValue but returns a boxed Long through cell 778, typed by
     * longObjectFromObjectType.
     */
    private static Long toLongObject(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(778);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(778, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-i64o3v", longObjectFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(778, null, error);
            }

        }
        try {
            return (Long) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Builds the type (Object)Long used by cell 778. Changing either side breaks the exact match
     * in toLongObject.
     */
    private static MethodType longObjectFromObjectType() {
        Class<?>[] ptypes = {Object.class};
        return MethodType.methodType(Long.class, ptypes);
    }

    /**
     * Returns a List through cell 779. Cell 783 links the same name and type but is kept apart, so
     * the two sites are linked and held separately.
     */
    private static List toList(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(779);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(779, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sd0o40", listFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(779, null, error);
            }

        }
        try {
            return (List) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a String through cell 780. Cells 785, 786 and 787 link the same name with
     * stringFromObjectType, each in its own cell.
     */
    private static String toStringFromKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(780);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(780, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(780, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a String for two values through cell 781. Both arguments stay typed Object so that
     * the call matches stringFromPairType.
     */
    private static String concatText(Object left, Object right) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(781);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(781, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-7sgo3r", stringFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(781, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(left, right);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String toStringKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(782);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(782, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5eio3q", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(782, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static List toListOfKeys(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(783);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(783, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sd0o40", listFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(783, null, error);
            }

        }
        try {
            return (List) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a boolean for the pair through cell 784. The (boolean) cast must stay primitive for
     * the exact match. matchPair links the same name and type in cell 810.
     */
    private static boolean equalPair(Object left, Object right) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(784);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(784, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", booleanFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(784, null, error);
            }

        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(left, right);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String keyName(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(785);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(785, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(785, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String labelName(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(786);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(786, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(786, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String codeName(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(787);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(787, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-as4o41", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(787, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Takes no argument. The empty invokeExact call matches dateType, which has no parameter
     * types.
     */
    private static Date currentDate() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(788);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(788, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-76co3s", dateType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(788, null, error);
            }

        }
        try {
            return (Date) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Builds the type ()Date used by currentDate. Adding a parameter here would also require one
     * in the invokeExact call.
     */
    private static MethodType dateType() {
        Class<?>[] ptypes = {};
        return MethodType.methodType(Date.class, ptypes);
    }

    /**
     * The (Object) cast on the result may seem unneeded, but it fixes the call's return type as
     * Object, matching objectFromPairType.
     */
    private static Object combinePair(Object left, Object right) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(789);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(789, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-14kcro6", objectFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(789, null, error);
            }

        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(left, right);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a SqlTable for two values through cell 790. Both arguments are typed Object, so the
     * exact match does not depend on the values' runtime classes.
     */
    private static SqlTable toSqlTablePair(Object S, Object keyValues) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(790);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(790, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1i357s9", sqlTableFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(790, null, error);
            }

        }
        try {
            return (SqlTable) ((CallSite) linkage.get()).getTarget().invokeExact(S, keyValues);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a SqlTable for one value through cell 791, typed by sqlTableFromObjectType.
     */
    private static SqlTable toSqlTable(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(791);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(791, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dfqo3o", sqlTableFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(791, null, error);
            }

        }
        try {
            return (SqlTable) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a primitive int through cell 792. The (int) cast must stay primitive for the same
     * exact-type reason as in toLongValue.
     */
    private static int toIntValue(Object original) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(792);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(792, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", intFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(792, null, error);
            }

        }
        try {
            return (int) ((CallSite) linkage.get()).getTarget().invokeExact(original);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Stores through cell 793 and returns nothing. The parameters keep their declared types
     * Object, int, Object and long so that the call type matches voidFromObjectIntObjectLongType.
     * Changing the int or long parameter to a boxed type would break the match. Cells 795, 798 and
     * 805 link the same name and type.
     */
    private static void storeValues(Object values, int index, Object key, long value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(793);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(793, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(793, null, error);
            }

        }
        // The call is a bare statement with no cast, which gives it the void return that the
        // target type requires.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a primitive long through cell 794. It shares longFromObjectType with cells 777, 799
     * and 806, but links a name of its own.
     */
    private static long toLongFromKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(794);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(794, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-d8co3p", longFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(794, null, error);
            }

        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeValuesB(Object S, int index, Object full, long key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(795);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(795, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(795, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(S, index, full, key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Stores through cell 796 with an Object in the last place, matching
     * voidFromObjectIntObjectObjectType. Cells 800, 802, 807, 809, 811 and 813 link the same name
     * and type.
     */
    private static void storeMixed(Object values, int index, Object key, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(796);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(796, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(796, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a String through cell 797. It shares stringFromObjectType with many helpers but
     * links a name of its own, so it is not interchangeable with them.
     */
    private static String textOf(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(797);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(797, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11tt7se", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(797, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeValuesC(Object object, int index, Object value, long type) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(798);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(798, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(798, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(object, index, value, type);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static long longOfKey(Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(799);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(799, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1kpanv6", longFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(799, null, error);
            }

        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedB(Object values, int index, Object field, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(800);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(800, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(800, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, field, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String nameOf(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(801);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(801, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hsd83q", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(801, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedC(Object values, int index, Object key, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(802);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(802, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(802, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a String for two values through cell 803. It has the same type as concatText in cell
     * 781 but links a different name.
     */
    private static String textOfPair(Object first, Object second) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(803);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(803, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-j6snv9", stringFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(803, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a Date for one value through cell 804, typed by dateFromObjectType. This is unlike
     * currentDate, which takes no argument.
     */
    private static Date dateOf(Object object) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(804);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(804, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", dateFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(804, null, error);
            }

        }
        try {
            return (Date) ((CallSite) linkage.get()).getTarget().invokeExact(object);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeValuesD(Object values, int index, Object key, long target) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(805);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(805, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", voidFromObjectIntObjectLongType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(805, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Returns a primitive long through cell 806. The parameter is typed Object whatever is passed,
     * which keeps the call type fixed.
     */
    private static long longOfSeed(Object seed) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(806);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(806, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", longFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(806, null, error);
            }

        }
        try {
            return (long) ((CallSite) linkage.get()).getTarget().invokeExact(seed);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Stores through cell 807 with Object values in the last two places. Passing a long in the
     * last place would not match this site's type.
     */
    private static void storeMixedD(Object S, int index, Object full, Object key) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(807);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(807, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(807, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(S, index, full, key);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String titleOf(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(808);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(808, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-lg8ns4", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(808, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedE(Object values, int index, Object object, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(809);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(809, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(809, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, object, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    /**
     * Links the same name and type as equalPair but in cell 810. Linking or failing in one cell
     * has no effect on the other.
     */
    private static boolean matchPair(Object first, Object second) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(810);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(810, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-aecrop", booleanFromPairType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(810, null, error);
            }

        }
        try {
            return (boolean) ((CallSite) linkage.get()).getTarget().invokeExact(first, second);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedF(Object values, int index, Object key, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(811);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(811, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(811, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, key, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static String labelOf(Object item) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(812);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(812, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v8n80p", stringFromObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(812, null, error);
            }

        }
        try {
            return (String) ((CallSite) linkage.get()).getTarget().invokeExact(item);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

    private static void storeMixedG(Object values, int index, Object object, Object value) {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(813);
        if (linkage == null) {
            try {
                linkage = CallSiteLinkage.keep(813, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17iio3j", voidFromObjectIntObjectObjectType()), null);
            } catch (LinkageError error) {
                linkage = CallSiteLinkage.keep(813, null, error);
            }

        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(values, index, object, value);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }

}
