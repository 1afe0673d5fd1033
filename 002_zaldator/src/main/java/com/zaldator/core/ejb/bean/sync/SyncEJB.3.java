package com.zaldator.core.ejb.bean.sync;

import com.zaldator.UserDto;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.sync.SyncBaseDto;
import com.zaldator.core.share.sync.SyncLogEntity;
import com.zaldator.core.share.sync.SyncLogStep;
import com.zaldator.core.share.sync.SyncObj;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * A stateless local bean. The container may pool instances, so the log table that addOperLog
 * caches on a field lasts as long as the pooled instance does.
 */
@Stateless
@Local
public class SyncEJB {

    /**
     * Date column on the sync log, expressed as <code>yyyyMMdd HH:mm:ss</code>.
     */
    private static final String TIME_PATTERN_4 = "yyyyMMdd HH:mm:ss";

    /**
     * Operation type checked before the entity JSON is written.
     */
    private static final String OPER_FAILED_4 = "failed";

    /**
     * A null input falls back to defaultDate(). A Date is returned as the same reference, not a
     * copy. Any other type goes through convertTo and a cast to Date.
     */
    private Date getDateValue(Object date) {
        if (date == null) {
            return defaultDate();
        }
        if (date instanceof Date) {
            return (Date) date;
        }
        return (Date) convertTo(date, Date.class);
    }

    /**
     * Records one operation result in the sync operation log.
     *
     * @param operType operation type
     * @param settingId sync setting id
     * @param obj sync object
     * @param step sync step
     * @param entity saved entity, maybe null
     * @param msgs business check messages, maybe null
     */
    private void addOperLog(String operType, long settingId, SyncObj obj,
                            SyncLogStep step, SqlEntity entity, List<CheckMsg> msgs) {
        // Any Throwable other than the SQLException handled below is rethrown unchanged through
        // rethrow, so checked exceptions from the helpers escape without being declared.
        try {
            // the log table and the log connector are fields reached by numeric key
            if ((SqlTable) MemberAccess.read(this, 902274947) == null) {
                MemberAccess.write(this, 902274947,
                        openTable((SqlTableCurdEAO) MemberAccess.read(this, -417226870), "syncoperlog"));
            }
            // If opening the table produced null, the entry is dropped silently rather than
            // failing the caller's operation.
            if ((SqlTable) MemberAccess.read(this, 902274947) == null) {
                return;
            }
            // Every column below is written to row 1 of the table returned by newRow, so all
            // values go into one log record.
            SqlTable operTb = newRow((SqlTable) MemberAccess.read(this, 902274947));
            initRow(operTb);

            setSyncIdLong(operTb, 1, "syncId", getStepSyncId(step));
            setSettingIdLong(operTb, 1, "settingId", settingId);
            setSyncKeyText(operTb, 1, "syncKey", getStepSyncKey(step));

            setDbIdLong(operTb, 1, "dbId", getObjDbId(obj));
            setDbCodeText(operTb, 1, "dbCode", getObjDbCode(obj));
            // The date is stored as text in TIME_PATTERN_4 form: an eight-digit year-month-day, a
            // space, then 24-hour hours, minutes and seconds.
            setDateColText(operTb, 1, "dateColValue",
                    formatDate(getObjDate(obj), TIME_PATTERN_4));
            setEntityIdLong(operTb, 1, "entityId", getEntityId(obj));
            setEntityCodeText(operTb, 1, "entityCode", getEntityCode(obj));

            setOperTypeText(operTb, 1, "operType", operType);
            // The entity JSON is written only when an entity was given and the operation type
            // equals OPER_FAILED_4. Every other type leaves the entityJson column unset.
            if (entity != null && textEquals(OPER_FAILED_4, operType)) {
                setEntityJsonText(operTb, 1, "entityJson", entityToJson(entity));
            }

            // A null message list leaves msgJson unset, so the column is not written with an empty
            // list.
            if (msgs != null) {
                setMsgJsonText(operTb, 1, "msgJson", listToJson(msgs));
            }

            StUpdateParam param = new StUpdateParam();
            setTable(param, operTb);
            setTableName(param, "syncoperlog");
            try {
                // This branch never runs. It makes the SQLException catch legal under Java's rule
                // that a checked exception must be throwable in its try block, whatever
                // executeUpdate declares.
                if (false) {
                    throw (SQLException) null;
                }
                // A failed insert is only logged, so a log write that goes wrong never aborts the
                // sync step that called this method.
                executeUpdate((SqlTableCurdEAO) MemberAccess.read(this, -417226870), param);
            } catch (SQLException e) {
                logSqlError(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Records the current running progress of one sync task.
     *
     * @param dto sync setting data
     * @param step sync step
     */
    private void addRunningLog(SyncBaseDto dto, SyncLogStep step) {
        // This method has no Throwable wrapper, unlike addOperLog. Only SQLException from the
        // update is handled here, and everything else reaches the caller.
        SqlTable syncTb = openRunningTable((SqlTableCurdEAO) MemberAccess.read(this, -417226870), "syncrunninglog");
        initRunningRow(syncTb);

        setRunSyncId(syncTb, 1, "syncId", getRunSyncId(step));
        setRunSyncKey(syncTb, 1, "syncKey", getRunSyncKey(step));
        setRunSettingId(syncTb, 1, "settingId", getRunSettingId(dto));
        setRunModuleName(syncTb, 1, "moduleName", getRunModuleName(dto));
        setRunMenuCode(syncTb, 1, "menuCode", getRunMenuCode(dto));
        setRunBeId(syncTb, 1, "beId", getRunBeId(dto));
        setRunSynType(syncTb, 1, "synType", getRunSynType(dto));

        setRunDataCount(syncTb, 1, "dataCount", getRunDataCount(step));
        setRunSyncCount(syncTb, 1, "syncCount", getRunSyncCount(step));
        setRunStatus(syncTb, 1, "status", getRunStatus(step));
        setRunLastTime(syncTb, 1, "lastTimeStr", getRunLastTime(step));

        setRunInfo(syncTb, 1, "runInfo", toJsonRunInfo(getRunInfoList(step)));
        setRunErrorInfo(syncTb, 1, "errorInfo", getRunErrorInfo(step));

        // runDate is always built from the step's millisecond value. A zero value becomes the
        // epoch instant, not an empty column.
        setRunDate(syncTb, 1, "runDate", new Date(getRunDateMillis(step)));

        // exeTime is written only when the start millis are positive. Otherwise the column is left
        // unset.
        if (getRunStartMillis(step) > 0) {
            setRunExeTime(syncTb, 1, "exeTime",
                    getRunEndMillis(step) - getRunBaseMillis(step));
        }

        StUpdateParam param = new StUpdateParam();
        setRunParamTable(param, syncTb);
        setRunParamTableName(param, "syncrunninglog");
        try {
            // This branch never runs. It keeps the SQLException catch below legal.
            if (false) {
                throw (SQLException) null;
            }
            executeRunUpdate((SqlTableCurdEAO) MemberAccess.read(this, -417226870), param);
        } catch (SQLException e) {
            // The error is logged and the running log entry is lost, but the caller carries on.
            logRunSqlError(e);
        }
    }

    /**
     * Records the running summary of one sync task.
     *
     * @param syncLog sync log entity
     */
    private void addSyncDataLog(SyncLogEntity syncLog) {
        SqlTable dataTb = openDataTable((SqlTableCurdEAO) MemberAccess.read(this, -417226870), "syncdatalog");
        initDataRow(dataTb);

        setDataSyncId(dataTb, 1, "syncId", getDataSyncId(syncLog));
        setDataSyncKey(dataTb, 1, "syncKey", getDataSyncKey(syncLog));
        setDataStatus(dataTb, 1, "status", getDataStatus(syncLog));
        setDataDataCount(dataTb, 1, "dataCount", getDataDataCount(syncLog));
        setDataSyncCount(dataTb, 1, "syncCount", getDataSyncCount(syncLog));
        setDataStepCount(dataTb, 1, "stepCount", getDataStepCount(syncLog));
        setDataRunInfo(dataTb, 1, "runInfo",
                toJsonDataRunInfo(getDataRunInfoList(syncLog)));
        setDataErrorInfo(dataTb, 1, "errorInfo", getDataErrorInfo(syncLog));

        // Both times are built from millisecond values, so a zero value is stored as the epoch
        // instant rather than null.
        setDataBeginTime(dataTb, 1, "beginTime", new Date(getDataBeginMillis(syncLog)));
        setDataEndTime(dataTb, 1, "endTime", new Date(getDataEndMillis(syncLog)));

        StUpdateParam param = new StUpdateParam();
        setDataParamTable(param, dataTb);
        setDataParamTableName(param, "syncdatalog");
        try {
            // This branch never runs. It keeps the SQLException catch below legal.
            if (false) {
                throw (SQLException) null;
            }
            executeDataUpdate((SqlTableCurdEAO) MemberAccess.read(this, -417226870), param);
        } catch (SQLException e) {
            logDataSqlError(e);
        }
    }

    /**
     * Bootstrap method: resolves the target method from a base-32 key and binds it to a constant call site.
     */
    private static Object UW(Object lookup, Object key, Object type) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The key string is parsed as a base-32 integer to pick the target method. The handle
            // is adapted to the type the call site asks for. A ConstantCallSite fixes that target
            // for the life of the site.
            return new ConstantCallSite(((MethodHandles.Lookup) lookup)
                    .unreflect(MemberAccess.method(Integer.valueOf((String) key, 32)))
                    .asType((MethodType) type));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            // Lookup and access failures are wrapped so they surface as a linkage failure of the
            // call site.
            throw new BootstrapMethodError(e);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown without a
     * throws clause. The RuntimeException return type lets callers write "throw rethrow(x)" so the
     * compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Each call site is linked on first use and cached in its own cell.
    private static String supplyText() {
        // Cell 0 belongs to this method alone. Reusing an index in another method would give that
        // method this call site.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ikgnu5", textSupplierType()), null);
            } catch (LinkageError error) {
                // A linkage failure goes into the cell in place of a site, so later calls do not
                // try to link again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the cast and argument types here to match textSupplierType()
            // exactly, or the call fails with WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Every site links through this one handle, kept in cell 1.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // bootstrapType() must keep matching the parameter and return types of UW, or
                // findStatic fails.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(SyncEJB.class, "UW", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Checked reflection errors are passed through Linkage.failure before they are
                // stored. LinkageErrors are stored as they are.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType textSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static void acceptLong(Object p0, long p1) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ueqo1u", longConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType longConsumerType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void acceptObject(Object p0, Object p1) {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-4tmo1v", objectConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType objectConsumerType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void acceptFlag(Object p0, boolean p1) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "2437u0", flagConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType flagConsumerType() {
        Class<?>[] parameters = {Object.class, boolean.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void storeLong(Object p0, long p1) {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-saeo1q", longConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cells 6 and 9 use the same key and type but are separate cells, so each method links its own
     * site.
     */
    private static long supplyLong() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", longSupplierType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType longSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(long.class, parameters);
    }

    private static void storeFlag(Object p0, boolean p1) {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-vueo1r", flagConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void putLong(Object p0, long p1) {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "12mf7u4", longConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This matches supplyLong in key and type. It still keeps its own cell 9.
     */
    private static long supplyLongValue() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-uamo21", longSupplierType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static CheckMsg createCheckMsg(Object p0, Object p1) {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cvr7ua", checkMsgType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            // The cast to CheckMsg must stay in step with the CheckMsg return type in
            // checkMsgType().
            return (CheckMsg) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType checkMsgType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(CheckMsg.class, parameters);
    }

    private static String textOf(Object p0) {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "o337u9", textFunctionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType textFunctionType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static long longOf(Object p0) {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-sgso1o", longFunctionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType longFunctionType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(long.class, parameters);
    }

    private static UserDto supplyUser() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "j7n7u7", userSupplierType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (UserDto) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType userSupplierType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(UserDto.class, parameters);
    }

    private static void passObject(Object p0, Object p1) {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1du0o1i", objectConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * This has the same key and type as passObject, but in cell 15, so the two sites link
     * separately.
     */
    private static void handOverObject(Object p0, Object p1) {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1du0o1i", objectConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String stringOf(Object p0) {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1b7ko1j", textFunctionType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void markFlag(Object p0, boolean p1) {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-96eo1k", flagConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static void consume(Object p0) {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-g6co1l", singleConsumerType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType singleConsumerType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static void assignObject(Object p0, Object p1) {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ujqo1e", objectConsumerType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String toText(Object p0) {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", textFunctionType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuilder appendObject(Object p0, Object p1) {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            // appendObject and appendText share a key and type but use cells 21 and 22. Changing
            // builderObjectType() changes both.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType builderObjectType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }

    private static StringBuilder appendText(Object p0, Object p1) {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", builderObjectType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static StringBuilder appendLong(Object p0, long p1) {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "-5ugnt7", builderLongType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            // The long argument must stay primitive. Boxing it would no longer match
            // builderLongType() under invokeExact.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType builderLongType() {
        Class<?>[] parameters = {Object.class, long.class};
        return MethodType.methodType(StringBuilder.class, parameters);
    }
}
