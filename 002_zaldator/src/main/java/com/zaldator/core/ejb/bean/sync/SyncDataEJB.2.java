package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.SyncDataRestful;
import com.zaldator.core.share.sync.FooterSyncDto;
import com.zaldator.core.share.sync.SyncDatePartDto;
import com.zaldator.core.share.sync.SyncLogStep;
import com.zaldator.core.share.sync.SyncUpdateDto;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    @Override
    public Map<String, SqlTable> getUpdateData(SyncUpdateDto syncDto, SyncLogStep logStep, SyncDatePartDto partDto) {
        Module module = syncDto.getModuleDto().getModule();

        long dbId = syncDto.getDbId();
        String syncKey = syncDto.getSyncKey();
        if (CawTool.isEmpty(syncKey)) {
            logStep.error("setting with/out keyCode");
            logStep.check(false);
            return null;
        }

        boolean lowerDateCol = true;
        String dateCol = syncDto.getDateCol();
        if (CawTool.isEmpty(dateCol)) {
            lowerDateCol = false;
        }
        String formatDate   = "yyyy-MM-dd HH:mm:ss";
        String formatString = "-";
        String dateFormat   = DateUtils.getDateFormat(formatDate, formatString, syncDto.getDateDB());
        String dateStr = null;
        Date   lastTime = null;
        if (lowerDateCol && !CawTool.isEmpty(syncDto.getLastTime())) {

            lastTime = DateUtils.string2date(syncDto.getLastTime(), "yyyyMMdd HH:mm:ss");
            if (lastTime == null) {
                lastTime = DateUtils.string2date(syncDto.getLastTime(), "yyyyMMdd");
            }
            if (lastTime == null) {
                logStep.error("lastTime format not match 'yyyyMMdd HH:mm:ss' for " + syncDto.getModuleCode());
                logStep.check(false);
                return null;
            }
            dateStr = DateUtils.dateToString(lastTime, dateFormat);
        }


        String tableName = syncDto.getTableName();
        if (CawTool.isEmpty(tableName)) {
            tableName = "A";
        }

        Set<String> cols = new LinkedHashSet<>();
        if (lowerDateCol) {
            cols.add(syncDto.getDateCol());
        }
        cols.add(syncDto.getKeyCol());
        cols.addAll(syncDto.getCols().values());
        if (syncDto.getFooters() != null) {
            for (FooterSyncDto fpSyncDto : syncDto.getFooters().values()) {
                cols.add(fpSyncDto.getMappingCol());
            }
        }

        String sql = null;
        if (CawTool.eq("table", syncDto.getSqlType())) {
            if (CawTool.isEmpty(syncDto.getTableName())) {
                logStep.error("setting with/out table");
                logStep.check(false);
                return null;
            }
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("select ");
            boolean isFirst = true;
            for (String col : cols) {
                if (CawTool.isEmpty(col)) {
                    continue;
                }
                if (isFirst) {
                    isFirst = false;
                } else {
                    sqlBuilder.append(", ");
                }
                sqlBuilder.append(col);
            }

            sqlBuilder.append(" from ").append(syncDto.getTableName());
            sqlBuilder.append(" where ").append(syncKey).append(" != N''");

            if (syncDto.isLowerKeyCode() && !CawTool.isEmpty(syncDto.getInKeyCodes())) {
                sqlBuilder.append(" and ").append(syncDto.getInKeyCodes());
            }

            //增加时间条件控制
            if (partDto != null) {
                sqlBuilder.append(" and ").append(dateCol).append(" >= :beginDate");
                sqlBuilder.append(" and ").append(dateCol).append(" <= :endDate");
            } else if (dateStr != null) {
                sqlBuilder.append(" and ").append(dateCol).append(" >= :dateStr");
            }

            sql = sqlBuilder.toString();
        } else {
            sql = syncDto.getSql();
            if (CawTool.isEmpty(sql)) {
                logStep.error("setting with/out sql");
                logStep.check(false);
                return null;
            }
            if (!sql.contains("@whereSql@")) {
                logStep.error("setting with sql with/out @whereSql@");
                logStep.check(false);
                return null;
            }

            if (partDto != null) {
                sql = CawTool.replaceString(sql, "@whereSql@", " and " + tableName + "." + dateCol + " >= :beginDate and " + tableName + "." + dateCol + " <= :endDate");
            } else if (dateStr != null) {
                sql = CawTool.replaceString(sql, "@whereSql@", " and " + tableName + "." + dateCol + " >= :dateStr");
            } else {
                sql = CawTool.replaceString(sql, "@whereSql@", " ");
            }
        }

        MacQuery queryTable = new MacQuery(sql);
        if(partDto != null) {
            queryTable.setDate("beginDate", partDto.getBeginDate());
            queryTable.setDate("endDate", partDto.getEndDate());
        }else if (dateStr != null) {
            queryTable.setDate("dateStr", lastTime);
        }

        logStep.sql(sql);

        Connection cnMain = null;
        SqlTable table = null;
        try {
            cnMain = ((DsConnectionLocal) Resolver.showSingleton(this, -848519090)).getConnection(dbId);
            if (cnMain == null) {
                CawLog.error("connect db(" + dbId + ") failed.");
                return null;
            }

            CawLog.debug("runsql db(" + dbId + ") -- " + sql);
            table = queryTable.list((cnMain));

        } catch (Exception e) {
            e.printStackTrace();
            logStep.error("sql with error " + e.getMessage() + "\n sql= \n" + sql);
            logStep.check(false);
            return null;
        } finally {
            if (cnMain != null) {
                try {
                    cnMain.close();
                } catch (SQLException se2) {
                }
            }
        }

        if (table == null) {
            logStep.error("sql can't load data \n sql= \n" + sql);
            logStep.check(false);
            return null;
        }

        if (table.size() == 0) {
            logStep.warning("sql not return data \n sql= \n" + sql);
            return null;
        } else {
            logStep.info("sql return mian.data size = " + table.size());
        }

        if (!table.containCol(syncKey)) {
            logStep.error("main.data is with/out keyCol["+syncKey+"] \n sql= \n" + sql);
            logStep.check(false);
            return null;
        }

        if (lowerDateCol && !table.containCol(dateCol)) {
            logStep.error("main.data is with/out dateCol["+dateCol+"] \n sql= \n" + sql);
            logStep.check(false);
            return null;
        }

        Map<String, SqlTable> tables = new HashMap<>();
        tables.put(module.getEntityName(), table);

        for (FooterSyncDto fpSyncDto : syncDto.getFooters().values()) {

            if (fpSyncDto.isIgnore() || fpSyncDto.isFootKey() || fpSyncDto.isChildFooterKey()) {
                continue;
            }

            logStep.info("sync(update) ftable key = " + fpSyncDto.getKey());

            if (!table.containCol(fpSyncDto.getMappingCol())) {
                logStep.error("main.data is with/out mapping.col["+fpSyncDto.getMappingCol()+"] \n footer = " + fpSyncDto.getKey());
                logStep.check(false);
                return null;
            }
            int MAX = 998;
            int SIZE = 100;
            // starts at 0 so the first row opens a new "in (" group
            int msgCount = 0;
            List<String> whereCols = new ArrayList<>();

            boolean first = true;
            StringBuffer colStr = null;
            int calIdx = 100;
            for (Object index : table) {
                if ((--msgCount) <= 0) {
                    msgCount = MAX;
                    if (!first) {
                        colStr.append(")");
                        whereCols.add(colStr.toString());
                    }
                    colStr = new StringBuffer();
                    colStr.append(fpSyncDto.getValueCol()).append(" in (");
                    first = true;
                }
                if ((--calIdx) <= 0) {
                    calIdx = SIZE;
                    colStr.append("\n");
                }
                if (first) {
                    first = false;
                } else {
                    colStr.append(", ");
                }

                String mappingValue = CawTool.toString(table.getValue((Integer) index, fpSyncDto.getMappingCol()));
                colStr.append("N'").append(mappingValue == null ? null : mappingValue.replace("'", "''")).append("'");
            }
            if (!first) {
                colStr.append(")");
                whereCols.add(colStr.toString());
            }

            Set<String> ftableCols = new LinkedHashSet<>();
            ftableCols.add(fpSyncDto.getKeyCol());
            if (fpSyncDto.getCols() != null) {
                for (String col : fpSyncDto.getCols().values()) {
                    ftableCols.add(col);
                }
            }
            for (String value : whereCols) {
                String ftableSql = "";
                if (CawTool.eq("table", fpSyncDto.getSqlType())) {
                    if (CawTool.isEmpty(fpSyncDto.getTableName())) {
                        logStep.error("setting with/out table \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }
                    StringBuffer sb = new StringBuffer();
                    sb.append("select ");
                    boolean isFirst = true;
                    for (String col : ftableCols) {
                        if (CawTool.isEmpty(col)) {
                            continue;
                        }
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            sb.append(", ");
                        }
                        sb.append(col);
                    }

                    sb.append(" from ").append(fpSyncDto.getTableName());
                    sb.append(" where ").append(value);

                    ftableSql = sb.toString();
                } else {
                    ftableSql = fpSyncDto.getSql();
                    if (CawTool.isEmpty(ftableSql)) {
                        logStep.error("setting with/out sql \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }
                    if (!ftableSql.contains("@whereSql@")) {
                        logStep.error("setting with sql with/out @whereSql@ \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }
                    ftableSql = CawTool.replaceString(ftableSql, "@whereSql@", " and " + fpSyncDto.getTableName() + "." + value);
                }


                try {
                    SqlTable sqlTable = runDbSql(dbId, ftableSql, ftableCols);

                    if (sqlTable == null) {
                        logStep.error("sql can't load data \n footer = " + fpSyncDto.getKey() + " \n sql= \n" + ftableSql);
                        logStep.check(false);
                        return null;
                    }


                    if (sqlTable.containCol(fpSyncDto.getColReal())) {
                        SqlTable sqlTableTotal = tables.get(fpSyncDto.getKey());
                        if (sqlTableTotal == null) {
                            tables.put(fpSyncDto.getKey(), sqlTable);
                        } else {
                            sqlTableTotal.copy(sqlTable);
                        }

                    } else {
                        logStep.error("footer.data is with/out mapping.col["+fpSyncDto.getColReal()+"] \n footer = " + fpSyncDto.getKey());
                        logStep.check(false);
                        return null;
                    }


                } catch (Exception ce) {
                    ce.printStackTrace();
                    logStep.error("sql with error " + ce.getMessage() + "\n footer = " + fpSyncDto.getKey() + "\n sql= \n" + ftableSql);
                    logStep.check(false);
                    return null;
                }
            }
        }
        return tables;
    }


    public SqlTable getSyncDataLog(long syncId, int top) {
        if(top <= 0) {
            top = 1000;
        }
        SqlTable table = ThisGateway.read(
                "select * from syncdatalog where syncId="
                        + syncId
                        + " order by beginTime desc limit "
                        + top
        );
        return table;
    }

    public SqlTable getSyncRunningLog(long syncId, String syncKey) {
        SqlTable table = ThisGateway.read(
                "select * from syncrunninglog where syncId="
                        + syncId
                        + " and syncKey='"
                        + (syncKey == null ? null : syncKey.replace("'", "''"))
                        + "' order by id desc "
        );
        return table;
    }

    public SqlTable getSyncOperLog(long syncId, String syncKey, long settingId, int page, int rowCount) {
        SqlTable table = ThisGateway.read(
                "select id,dbId,dbCode,dateColValue,entityId,entityCode,operType,runDate from syncoperlog where syncId="
                        + syncId
                        + " and settingId ="
                        + settingId
                        + " and syncKey='"
                        + (syncKey == null ? null : syncKey.replace("'", "''"))
                        + "' order by id desc "
                        + (page <= 1?(" limit " + rowCount): (" limit " + (page - 1) * rowCount + ", " + rowCount))
        );
        return table;
    }

    public Response read(long id) {
        SqlTable table = ThisGateway.read("select id, entityJson from syncoperlog where id != 0 and id = " + id);
        String result = null;
        if(table != null && table.size() > 0){
            result = table.getString(1, "entityJson");
        }
        if(CawTool.isEmpty(result)){
            return CawTool.errorResponse((CawError) Resolver.constant(328638503), "result is null");
        }
        Response.ResponseBuilder builder = Response.ok();
        builder.entity(result);
        return builder.build();
    }

    // Bootstrap of the dynamic call sites: the target method is resolved from its base-32 id.
    private static Object fe(Object lookup, Object methodId, Object siteType) {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            return new ConstantCallSite(((MethodHandles.Lookup) lookup).unreflect(Resolver.findMethod(Integer.valueOf((String) methodId, 32)))
                    .asType((MethodType) siteType));
        } catch (ClassNotFoundException | IllegalAccessException e) {
            throw new BootstrapMethodError(e);
        }
    }

    private static void invokeVoidSiteAtCell0(Object argument) {
        Linkage$ linked = Linkage$.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage$.keep(0, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "13e7823", voidSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1, MethodHandles.lookup().findStatic(SyncDataEJB.class, "fe", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        Class<?>[] parameters = {Object.class, Object.class, Object.class};
        return MethodType.methodType(Object.class, parameters);
    }

    private static MethodType voidSiteType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(void.class, parameters);
    }

    private static boolean invokeBooleanSiteAtCell2(Object argument) {
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage$.keep(2, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", booleanSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType booleanSiteType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(boolean.class, parameters);
    }

    private static int invokeIntSiteAtCell3(Object argument) {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-j6unu1", intSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType intSiteType() {
        Class<?>[] parameters = {Object.class};
        return MethodType.methodType(int.class, parameters);
    }

    private static StringBuffer invokeBufferSiteAtCell4(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static MethodType bufferSiteType() {
        Class<?>[] parameters = {Object.class, Object.class};
        return MethodType.methodType(StringBuffer.class, parameters);
    }

    private static StringBuffer invokeBufferSiteAtCell5(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell6(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell7(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell8(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell9(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell10(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static StringBuffer invokeBufferSiteAtCell11(Object receiver, Object argument) {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11, Linkage$.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", bufferSiteType()),
                        null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

}
