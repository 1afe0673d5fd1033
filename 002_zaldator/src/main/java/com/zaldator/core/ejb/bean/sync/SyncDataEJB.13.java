package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Date;
import javax.ejb.Local;
import javax.ejb.Stateless;

// Each helper links its call site once, caches it (or the linkage error) by index and forwards to its target.
@Stateless
@Local(value = {SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {
    // Links the call site in cell 414 and returns its result as a Date. Every helper below follows
    // the same steps: read its cell, link only while the cell is empty, then invoke through
    // whatever keep returned. The target is passed on unchecked, so a null reaches the linked
    // method as it is.
    private static Date toDate(Object target) {
        // Each helper owns one fixed index, from 414 up to 450, and always pairs it with the same
        // name and method type. A new helper needs an index not used here. Reusing one would give
        // invokeExact a site whose type may not match the call.
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(414);
        if (callSiteLinkage == null) {
            try {
                // This method type must match the invokeExact below exactly: an Object argument
                // and a Date result cast. invokeExact does not adapt types, so changing either
                // side alone makes every call throw WrongMethodTypeException.
                callSiteLinkage = CallSiteLinkage.keep(414, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ga984e", objectToDateType()), null);
            } catch (LinkageError e) {
                // The LinkageError is stored rather than thrown here. The cell is then no longer
                // empty, so later calls skip the linking attempt.
                callSiteLinkage = CallSiteLinkage.keep(414, null, e);
            }
        }
        try {
            // invokeExact is declared to throw Throwable, so only a Throwable catch compiles. The
            // throw in front of pass lets the compiler see that the method ends there without a
            // return value.
            return (Date)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 415 holds a site of type (Object,Object,Object)void. The three values are passed in
    // declared order, so swapping parameters changes what the target receives without any type
    // error.
    private static void applyTriple(Object target, Object argument, Object extra) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(415);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(415, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1286nr3", threeObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(415, null, e);
            }
        }
        // No cast is applied, so the call's static return type is void. It matches the void return
        // of threeObjectsToVoidType only as long as that type stays void.
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument, extra);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 416 holds a site of type (Object,Object)void under its own name. applyBinary,
    // applyRecord, applyKey and applyLine share a different name with the same type, so they are
    // not interchangeable with this helper.
    private static void applyPair(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(416);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(416, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1d4kroe", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(416, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 417 holds a site of type (Object)void. applyNode uses the same name and type in cell
    // 422. The two cells link separately, and a linkage failure is recorded in each cell on its
    // own.
    private static void applySingle(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(417);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(417, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(417, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 418 holds a site of type (Object)String. toLabel, toCode, toName, toKey and toLine use
    // the same name and type, each in its own cell.
    private static String toText(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(418);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(418, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(418, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 419 holds a site of type (Object,Object)StringBuilder, and the returned builder lets
    // calls chain. appendText, appendLabel, appendItem, appendEntry, appendTitle, appendRow,
    // appendColumn, appendSegment, appendNote, appendTag, appendKey and appendPart repeat this
    // name and type in cells 421 to 447.
    private static StringBuilder appendValue(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(419);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(419, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(419, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The number stays a primitive long, so the site type is (Object,long)StringBuilder. Passing a
    // Long, or an int widened by a changed parameter, would break the exact match. appendNumber
    // repeats this in cell 426.
    private static StringBuilder appendLong(Object target, long number) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(420);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(420, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", appendLongType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(420, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, number);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendText(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(421);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(421, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(421, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Uses the same name and type as applySingle but keeps its own cell, 422.
    private static void applyNode(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(422);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(422, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", objectToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(422, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toLabel(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(423);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(423, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(423, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendLabel(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(424);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(424, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(424, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendItem(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(425);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(425, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(425, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendNumber(Object target, long number) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(426);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(426, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", appendLongType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(426, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, number);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendEntry(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(427);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(427, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(427, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The result is cast to SqlTable, so the site type must return SqlTable itself. A site that
    // returns Object would fail invokeExact even if the object were a SqlTable.
    private static SqlTable fetchTable(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(428);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(428, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ilt84s", objectsToSqlTableType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(428, null, e);
            }
        }
        try {
            return (SqlTable)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 429 has type (Object)void, like applySingle, but links under a different name. The two
    // helpers are not substitutes for each other.
    private static void applyFlag(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(429);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(429, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", objectToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(429, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Cell 430 has type (Object,Object)void. It shares its name with applyRecord (438), applyKey
    // (444) and applyLine (448).
    private static void applyBinary(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(430);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(430, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(430, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toCode(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(431);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(431, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(431, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendTitle(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(432);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(432, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(432, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendRow(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(433);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(433, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(433, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendColumn(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(434);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(434, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(434, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendSegment(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(435);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(435, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(435, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Returns a String like toCode, but links under a different name in cell 436.
    private static String toCodeText(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(436);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(436, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "10cn47g", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(436, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The flag is passed as a primitive boolean, so the site type is (Object,boolean)void. Boxing
    // it to Boolean would not match. applyMark repeats this name and type in cell 442.
    private static void applyToggle(Object target, boolean flag) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(437);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(437, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(437, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, flag);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyRecord(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(438);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(438, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(438, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toName(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(439);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(439, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(439, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendNote(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(440);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(440, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(440, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendTag(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(441);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(441, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(441, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyMark(Object target, boolean flag) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(442);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(442, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1j9int0", objectBooleanToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(442, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, flag);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // The (int) cast on invokeExact is a primitive return, so the site must return int exactly.
    // The result can never be null.
    private static int toCount(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(443);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(443, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", objectToIntType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(443, null, e);
            }
        }
        try {
            // Casting to Integer here instead would change the expected return type to Integer and
            // break the exact match with objectToIntType.
            return (int)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyKey(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(444);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(444, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(444, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toKey(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(445);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(445, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(445, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendKey(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(446);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(446, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(446, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static StringBuilder appendPart(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(447);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(447, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", appendObjectType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(447, null, e);
            }
        }
        try {
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static void applyLine(Object target, Object argument) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(448);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(448, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j9f831", twoObjectsToVoidType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(448, null, e);
            }
        }
        try {
            ((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, argument);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    private static String toLine(Object target) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(449);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(449, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", objectToStringType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(449, null, e);
            }
        }
        try {
            return (String)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // This is the only helper that takes an int argument. It depends on intStringBuilderType
    // producing (Object,int)StringBuilder. Its name and type differ from appendLong's, so the two
    // cells cannot be shared.
    private static StringBuilder appendLine(Object target, int number) {
        CallSiteLinkage callSiteLinkage = CallSiteLinkage.cells.get(450);
        if (callSiteLinkage == null) {
            try {
                callSiteLinkage = CallSiteLinkage.keep(450, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1r5n84r", intStringBuilderType()), null);
            } catch (LinkageError e) {
                callSiteLinkage = CallSiteLinkage.keep(450, null, e);
            }
        }
        try {
            // number is an int at this call. Widening the parameter to long would call with
            // (Object,long) against a site typed (Object,int) and throw WrongMethodTypeException.
            return (StringBuilder)((CallSite)callSiteLinkage.get()).getTarget().invokeExact(target, number);
        } catch (Throwable e) {
            throw CallSiteLinkage.pass(e);
        }
    }
    // Builds the type that appendLine links with. For example, methodType(StringBuilder.class,
    // Object.class, int.class) prints as (Object,int)StringBuilder. The order of parameters is the
    // order of invokeExact's arguments: target first, number second.
    private static MethodType intStringBuilderType() {
        // int.class must stay a primitive class. Integer.class would produce
        // (Object,Integer)StringBuilder, which appendLine's int argument no longer matches.
        Class<?>[] parameters = {Object.class, int.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }
}
