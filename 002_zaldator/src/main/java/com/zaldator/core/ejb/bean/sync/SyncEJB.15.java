package com.zaldator.core.ejb.bean.sync;
import com.zaldator.core.share.data.SqlTable;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Every helper below is private and static, and the slot cache is a static field of
 * CallSiteLinkage, so all pooled instances of this stateless bean share one linked site per slot.
 * Each helper owns its own slot, numbered 512 to 549 in order. Helpers that share a name string
 * and type, such as toInteger and toIntegerCopy, still keep separate slots. If a new helper reuses
 * a slot, it gets another helper's site, whose type may not match its own invokeExact call.
 */
@Stateless
@Local
public class SyncEJB {

    // Each call site is linked on first use; the linked site or the linkage error is cached by slot.
    private static Integer toInteger(int value) {
        // A null here means this slot has not been linked yet. After the first attempt the slot
        // holds either the site or the error, so the bootstrap is not repeated on every call.
        CallSiteLinkage linked = CallSiteLinkage.cells.get(512);
        if (linked == null) {
            try {
                // intToIntegerType is evaluated only inside this null branch, so the MethodType is
                // built just at first linkage. Two threads can both find the slot empty and both
                // bootstrap; each call then uses whatever keep returns.
                linked = CallSiteLinkage.keep(512, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pal7pv", intToIntegerType()), null);
            } catch (LinkageError error) {
                // A LinkageError from the bootstrap is kept in place of a site. The slot is then
                // no longer null, so later calls take the cached outcome instead of bootstrapping
                // again.
                linked = CallSiteLinkage.keep(512, null, error);
            }
        }
        try {
            // invokeExact checks the call's static type against the site's type exactly, here
            // (int)Integer. The int parameter and the Integer cast produce that type. Dropping the
            // cast, or passing a boxed Integer instead of an int, fails with
            // WrongMethodTypeException at call time.
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so every failure from the target goes through pass.
            // Writing throw in front of it lets the compiler see that the catch never completes
            // normally, so no return is needed after it.
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This yields (int)Integer, which both toInteger and toIntegerCopy link against. Their
     * parameter and cast must change together with this type.
     */
    private static MethodType intToIntegerType() {
        Class<?>[] parameters = {int.class};
        return MethodType.methodType(Integer.class, parameters);
    }

    private static String toText(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(513);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(513, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "113d7tr", objectToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(513, null, error);
            }
        }
        try {
            // The String cast fixes the return type the exact invocation is checked against:
            // (Object)String.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static SqlTable toSqlTable(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(514);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(514, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1teco5q", objectToSqlTableType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(514, null, error);
            }
        }
        try {
            // Casting to SqlTable, not to a supertype, is what makes the call type equal
            // objectToSqlTableType.
            return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int toPrimitiveInt(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(515);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(515, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", objectToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(515, null, error);
            }
        }
        try {
            // The primitive int cast keeps the return type int. A cast to Integer would give a
            // different call type and fail the exact match.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static List toList(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(516);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(516, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1e117q5", objectToListType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(516, null, error);
            }
        }
        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void consume(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(517);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(517, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1cqko5s", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(517, null, error);
            }
        }
        // There is no cast here. A call used as a statement has return type void, which is what
        // lets it match a void site type.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This has the same name string and type as toInteger but its own slot, 518. The two sites
     * link and fail independently.
     */
    private static Integer toIntegerCopy(int value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(518);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(518, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pal7pv", intToIntegerType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(518, null, error);
            }
        }
        try {
            return (Integer) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object asObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(519);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(519, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(519, null, error);
            }
        }
        try {
            // The call's return type is Object with or without this cast, which matches
            // objectToObjectType.
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This yields (Object)Object, shared by asObject, wrapObject, unwrapObject and extractObject.
     * Each of them links the same name string in a slot of its own.
     */
    private static MethodType objectToObjectType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static String formatText(Object value, int index, String[] items) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(520);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(520, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-l3oo5m", objectIntStringsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(520, null, error);
            }
        }
        try {
            // The arguments follow the order of objectIntStringsToStringType. Reordering them, or
            // passing index as a long, changes the call type and breaks the exact match.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, index, items);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * This yields (Object, int, String[])String for formatText and formatItems, in slots 520 and
     * 528.
     */
    private static MethodType objectIntStringsToStringType() {
        Class<?>[] parameters = {Object.class, int.class, String[].class};
        return MethodType.methodType(String.class, parameters);
    }

    private static Object wrapObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(521);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(521, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(521, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Long toLongObject(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(522);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(522, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", longToLongObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(522, null, error);
            }
        }
        try {
            // The long parameter is what gives (long)Long. A caller passing an int is widened at
            // this method's boundary, so the exact call still sees long.
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long computeLong(Object value, int index, Object other) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(523);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(523, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1uhso18", objectIntObjectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(523, null, error);
            }
        }
        try {
            // The result must be cast to primitive long. Casting to Long or Object gives a
            // different call type than objectIntObjectToLongType.
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value, index, other);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean matches(Object value, Object other) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(524);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(524, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-119co5n", objectObjectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(524, null, error);
            }
        }
        try {
            // The boolean cast matches the site's primitive boolean return. A Boolean cast would
            // not match.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value, other);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object unwrapObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(525);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(525, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(525, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Iterator iteratorOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(526);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(526, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", objectToIteratorType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(526, null, error);
            }
        }
        try {
            // The Iterator cast sets the return type. Nothing here checks the argument, so any
            // failure on an unsuitable value surfaces from the target through pass.
            return (Iterator) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int sizeOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(527);
        if (linked == null) {
            try {
                // sizeOf links the same name string and type as toPrimitiveInt, but in slot 527
                // instead of 515.
                linked = CallSiteLinkage.keep(527, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", objectToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(527, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static String formatItems(Object value, int index, String[] items) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(528);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(528, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-l3oo5m", objectIntStringsToStringType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(528, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value, index, items);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Object extractObject(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(529);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(529, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ajr7q3", objectToObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(529, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long toLongValue(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(530);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(530, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(530, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void storeValue(Object value, int index, Object other, long amount) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(531);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(531, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1rkko2q", objectIntObjectLongToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(531, null, error);
            }
        }
        // All four arguments reach the exact call with their declared types (Object, int, Object,
        // long). An int given for amount by a caller is widened to long at the method boundary, so
        // the call type does not change.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, index, other, amount);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long loadLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(532);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(532, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(532, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isEmpty(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(533);
        if (linked == null) {
            try {
                // isEmpty, isActive and isValid link one name string with objectToBooleanType.
                // hasEntries, isReady and isClosed link a different one. Each still has its own
                // slot.
                linked = CallSiteLinkage.keep(533, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(533, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void setIndex(Object value, int index) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(534);
        if (linked == null) {
            try {
                // The call type is (Object, int)void. index stays a primitive int all the way to
                // the exact call.
                linked = CallSiteLinkage.keep(534, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ofanvl", objectIntToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(534, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value, index);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static int countOf(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(535);
        if (linked == null) {
            try {
                // countOf uses objectToIntType with a name string different from toPrimitiveInt
                // and sizeOf, so it links to a different target.
                linked = CallSiteLinkage.keep(535, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-17rsnsf", objectToIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(535, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean hasEntries(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(536);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(536, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pdeo5o", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(536, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isReady(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(537);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(537, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pdeo5o", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(537, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void release(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(538);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(538, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ooio5p", objectToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(538, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isActive(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(539);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(539, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(539, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date asDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(540);
        if (linked == null) {
            try {
                // asDate, readDate and peekDate share one name string and objectToDateType in
                // slots 540, 542 and 546.
                linked = CallSiteLinkage.keep(540, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", objectToDateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(540, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long readLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(541);
        if (linked == null) {
            try {
                // readLong and peekLong share this name string. toLongValue, loadLong and nextLong
                // share another, all with objectToLongType.
                linked = CallSiteLinkage.keep(541, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lmmnu9", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(541, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date readDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(542);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(542, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", objectToDateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(542, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long nextLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(543);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(543, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cuj81t", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(543, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Long boxLong(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(544);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(544, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", longToLongObjectType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(544, null, error);
            }
        }
        try {
            return (Long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static long peekLong(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(545);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(545, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lmmnu9", objectToLongType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(545, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static Date peekDate(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(546);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(546, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-11nonu8", objectToDateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(546, null, error);
            }
        }
        try {
            return (Date) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static boolean isClosed(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(547);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(547, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1pdeo5o", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(547, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    private static void applyLong(long value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(548);
        if (linked == null) {
            try {
                // applyLong passes only a primitive long, with no leading object, so its site type
                // is (long)void from longToVoidType.
                linked = CallSiteLinkage.keep(548, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ca17qe", longToVoidType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(548, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }

    /**
     * Only long.class is listed. Adding a receiver or boxing the parameter would break the exact
     * call in applyLong.
     */
    private static MethodType longToVoidType() {
        Class<?>[] parameters = {long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean isValid(Object value) {
        CallSiteLinkage linked = CallSiteLinkage.cells.get(549);
        if (linked == null) {
            try {
                linked = CallSiteLinkage.keep(549, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "11df81q", objectToBooleanType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinkage.keep(549, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinkage.pass(thrown);
        }
    }
}
