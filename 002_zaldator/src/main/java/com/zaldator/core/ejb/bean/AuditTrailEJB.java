/*
 * Records audit-trail rows and keeps a shared set of known operation names in step with the
 * database and the pattern cache. addAuditTrail runs asynchronously. It builds one "audittrail"
 * row per entry from a cached empty-table template and saves them. Then, under a static lock, it
 * checks names it has not seen against "audittrailoperation", inserts the new ones, adds them to
 * the "atOperation" options pattern and sends that pattern to the cluster nodes. initOperation
 * rebuilds the pattern from the whole table. The other methods list the modules of rows with an
 * empty menu code, or delete rows in a date range.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.AuditTrailLocal;
import com.zaldator.core.share.localinterface.OnlineUserLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.restful.AuditTrailRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({AuditTrailLocal.class, AuditTrailRestful.class})
public class AuditTrailEJB implements AuditTrailLocal, AuditTrailRestful {
    @EJB
    OnlineUserLocal ouEJB;
    @EJB
    SqlTableCurdEAO curd;

    // Template fetched once from the table metadata and reused through genEmptyTable, so each call
    // starts from a fresh table with the same columns.
    private static SqlTable emptyTable = null;
    // Static lock that serialises the operation-name check, insert and cache update across bean
    // instances in this JVM, so two batches that bring the same new name don't both insert it.
    private static final Object OPERATION_LOCK = new Object();

    @Override
    @Asynchronous
    public void addAuditTrail(List<AuditTrailData> trails, UserDto user) {
        // Null or empty input returns before touching the database or the user's online count.
        if (trails == null || trails.isEmpty()) {
            return;
        }
        if (emptyTable == null) {
            emptyTable = curd.getEmptyTable("audittrail");
        }
        SqlTable sqlTable = emptyTable.genEmptyTable();
        Set<String> opSet = new HashSet<>();
        // Rows in SqlTable are numbered from 1. The pre-increment in the first setter moves i to
        // the row just added, so the third entry is written to row 3.
        int i = 0;
        for (AuditTrailData data : trails) {
            sqlTable.addRow();
            sqlTable.setString(++i, "code", data.getCode());
            sqlTable.setString(i, "desc", data.getDesc());
            sqlTable.setInteger(i, "iRev", data.getiRev());
            sqlTable.setString(i, "rev", data.getRev());
            sqlTable.setString(i, "operation", data.getOperation());
            sqlTable.setString(i, "operationDesc", data.getOperationDesc());
            sqlTable.setString(i, "operationInfo", data.getOperationInfo());
            sqlTable.setObject(i, "operationTime", data.getOperationTime());
            sqlTable.setLong(i, "exeTime", data.getExeTime());

            sqlTable.setString(i, "menuCode", data.getMenuCode());
            sqlTable.setString(i, "moduleName", data.getModuleName());
            sqlTable.setLong(i, "entityId", data.getEntityId());
            sqlTable.setLong(i, "beId", data.getBeId());
            // Without a user, uid and onlineUserId are stored as 0.
            if (user == null) {
                sqlTable.setLong(i, "uid", 0L);
                sqlTable.setLong(i, "onlineUserId", 0L);
            } else {
                sqlTable.setLong(i, "uid", user.getUid());
                sqlTable.setLong(i, "onlineUserId", user.getOnlineUserId());
            }
            // Only operations not yet known in memory are gathered for the check after the save;
            // repeated names collapse in the set.
            if (!AuditTrailLib.containOperation(data.getOperation())) {
                opSet.add(data.getOperation());
            }
        }
        // The online user's count is updated before the save, so it changes even when the save
        // then fails.
        if (user != null && user.getOnlineUserId() > 0) {
            ouEJB.updateCount(user.getOnlineUserId());
        }

        StUpdateParam param = new StUpdateParam();

        param.setData(sqlTable);
        param.setTableName("audittrail");
        try {
            curd.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
            // After a failed save, none of the batch's operation names are registered.
            return;
        }

        synchronized (OPERATION_LOCK) {
            // Checked again inside the lock, because another call may have added some of these
            // names while this one waited.
            opSet.removeIf(AuditTrailLib::containOperation);
            if (opSet.size() > 0) {
                String sql = "select operation from audittrailoperation";
                SqlTable opTable = CawDs.getResult(sql);
                if (opTable != null) {
                    for (int j : opTable) {
                        String existing = opTable.getString(j, "operation");
                        // Names already in the table are copied into memory instead of being
                        // inserted again, so whatever stays in opSet is new.
                        if (opSet.remove(existing)) {
                            AuditTrailLib.addOperation(existing);
                        }
                    }
                }
            }

            // insertIntoAuditTrailOperation empties opSet if its save fails, so the pattern step
            // below then adds nothing.
            this.insertIntoAuditTrailOperation(opSet);

            CawPattern atOperation = CawGlobal.getPattern("atOperation");
            // if operation is new, put to cache
            if (atOperation == null || !(atOperation instanceof OptionsPattern)) {
                // With no options pattern cached, the whole pattern is rebuilt from the table,
                // which by now holds the names just inserted.
                this.initOperation();
            } else if (opSet.size() > 0) {
                OptionsPattern pattern = (OptionsPattern) atOperation;
                for (String value : opSet) {
                    OptionItem item = new OptionItem();
                    item.setValue(value);
                    item.setLabel(value);
                    pattern.getItems().add(item);
                }
                // update pattern to other cluster nodes
                CawClusterCacheDto dto = new CawClusterCacheDto();
                dto.setCacheClass(OptionsPattern.class);
                dto.getCacheMap().put("atOperation", pattern);
                dto.setName("patternCache");
                CawClusterLib.callCawCacheClusterEvent(dto);
            }
        }
    }

    // Inserts one row per name and adds the names to the in-memory set only after the save
    // succeeds. Clearing opSet on failure tells the caller there is nothing to add to the pattern.
    private void insertIntoAuditTrailOperation(Set<String> opSet) {
        if (opSet == null || opSet.isEmpty()) {
            return;
        }
        SqlTable newTable = curd.getEmptyTable("audittrailoperation");
        for (String operation : opSet) {
            newTable.addRow();
            // After addRow, size() is the number of the new row, because rows count from 1.
            newTable.setString(newTable.size(), "operation", operation);
        }
        StUpdateParam param = new StUpdateParam();

        param.setData(newTable);
        param.setTableName("audittrailoperation");
        try {
            curd.save(param);
            AuditTrailLib.addAllOperation(opSet);
        } catch (SQLException e) {
            CawLog.logException(e);
            opSet.clear();
        }
    }

    @Override
    public Response getOtherModules() {
        // Collects the module names of rows saved with an empty menu code; the set drops
        // duplicates.
        String sql = "select DISTINCT moduleName from audittrail where menuCode =''";
        SqlTable table = CawDs.getSqlResult(sql);
        Set<String> moduleSet = new HashSet<>();
        if (table != null && table.size() > 0) {
            for (int i = 1; i <= table.size(); i++) {
                String moduleName = table.getString(i, "moduleName");
                moduleSet.add(moduleName);
            }
        }
        return Response.ok(moduleSet).build();
    }

    @Override
    public Response initOperationPattern() {
        initOperation();
        return Response.ok().build();
    }

    @Override
    public void initOperation() {
        String sql = "select * from audittrailoperation ";
        SqlTable sqlTable = CawDs.getResult(sql);
        // A missing or empty table leaves the cached pattern and the in-memory names unchanged.
        if (sqlTable == null || sqlTable.size() == 0) {
            return;
        }

        OptionsPattern pattern = new OptionsPattern();
        pattern.setItems(new ArrayList<>());
        pattern.setCode("atOperation");
        pattern.setType("options");
        pattern.setValueClass(String.class.getSimpleName());
        for (int i : sqlTable) {
            String value = sqlTable.getString(i, "operation");
            OptionItem item = new OptionItem();
            item.setValue(value);
            item.setLabel(value);
            pattern.getItems().add(item);
            AuditTrailLib.addOperation(value);
        }

        // Stored locally first and then sent to the other nodes, so each node ends up with the
        // same option list.
        CawCache.putObject("patternCache", "atOperation", pattern);

        // put to other cluster nodes
        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setCacheClass(OptionsPattern.class);
        dto.getCacheMap().put("atOperation", pattern);
        dto.setName("patternCache");
        CawClusterLib.callCawCacheClusterEvent(dto);
    }

    @Override
    public Response deleteAuditTrail(String startDate, String endDate) {
        // Inputs flagged by StringLib.isAnyQuota are refused with INVALID_PARAM before they are
        // formatted into the SQL.
        if (StringLib.isAnyQuota(startDate, endDate)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
        }
        // Both sides are cast to dates, so the range covers every row from startDate through
        // endDate, whatever the time of day.
        String sql = "delete from audittrail where CAST(operationTime as date) >= CAST('%s' as date) and CAST(operationTime as date) <= CAST('%s' as date);";
        String runsql = String.format(sql, startDate, endDate);
        try {
            CawDs.runUpdate(runsql);
        } catch (SQLException e) {
            CawLog.logException(e);
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        }
        return Response.ok().build();
    }

}
