/*
 * Works out the set of user ids that take part in a workflow activity, starting from the approval
 * record behind a workflow instance. calPatorUids joins three sources: fixed users, users of the
 * listed roles, and users from dynamic conditions. It then applies the creator exclusions and
 * keeps only ids that exist in the user table with expired = 0. calDynamicCondPator turns each
 * condition's source into a user id or an employee id. calcRelationShip then maps that id through
 * the condition's relation, using SQL helpers for departments, employee persons-in-charge, virtual
 * groups and handler extensions.
 */
package com.zaldator.workflow.pator;

import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.configuration.Plugin;
import com.google.common.collect.Lists;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.meta.search.SearchFormatSrc;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.data.PatorCond;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.share.PatorRelation;
import com.zaldator.workflow.share.PatorSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no instance fields, so each result comes only from the arguments, the current user context
 * and database reads made during the call.
 */
public class DefaultPatorCalService implements IPatorCalService, Plugin {

    @Override
    public void plugin(Brewery brewery) {
        // Registers this instance with the Brewery as an ingredient while the workflow engine is
        // being configured.
        brewery.ingredient(this);
    }

    @Override
    public Set<Long> calDynamicCondPator(MacWorkflowInstanceImpl wfInsImpl, List<PatorCond> patorConds) {
        // Uses isStart = false, so a Starter source is read from the instance log through
        // getSubmitter, not from the current user.
        return calDynamicCondPator(wfInsImpl, patorConds, false);
    }

    @Override
    public Set<Long> calDynamicCondPator(MacWorkflowInstanceImpl wfInsImpl, List<PatorCond> patorConds, boolean isStart) {
        Set<Long> targetUids = new HashSet<>();
        // A null or empty condition list returns an empty mutable set before the instance data or
        // the record is read.
        if (patorConds == null || patorConds.size() == 0) {
            return targetUids;
        }
        // Row 1 of the instance's main data holds the module, record id, instance id and
        // change-note code. The record is loaded once here and shared by every condition in the
        // loop.
        SqlTable wfInsTable = wfInsImpl.getDbEntity().getMainData();
        String module = wfInsTable.getString(1, "apvModule");
        long rId = wfInsTable.getLong(1, "apvRecordId");
        long wfInstanceId = wfInsTable.getLong(1, "id");
        String changenoteCode = wfInsTable.getString(1, "changenoteCode");
        SqlEntity record = WfQueryHelper.getModuleRecord(module, rId, changenoteCode);

        // Handlers are fetched once per call and used only by the "ex@" branch.
        List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(module);
        // Loaded on demand by the first condition that reaches the lookup-field branch, then
        // reused by later conditions.
        SearchFormatSrc sfs = null;
        for (PatorCond cond : patorConds) {
            // Both ids are reset for each condition. A zero value means no source, and
            // calcRelationShip returns an empty set when both are zero.
            long srcUid = 0L; // 沒有的話是0
            long srcEmpId = 0l;
            // A condition with an empty relation is skipped entirely and adds no users.
            if (cond.getPatorRelation().isEmpty()) {
                continue;// 必須有一種關係
            }
            if (cond.getPatorSource().equals(PatorSource.Starter.getName())) {
                // When isStart is true, the current context user is the starter. Otherwise the
                // starter is the uid of the latest wf.insStarted log entry, or 0 when there is no
                // such entry.
                if (isStart) {
                    srcUid = CawContext.getUser().getUid();
                } else {
                    srcUid = getSubmitter(wfInstanceId);
                }
                // A starter uid of 0 leaves this condition with no targets.
                if (srcUid > 0) {
                    targetUids.addAll(calcRelationShip(cond, srcUid, 0, record));
                }
            } else if (cond.getPatorSource().startsWith("ex@")) {
                // For example, "ex@abc" gives field "abc". Every handler's values for that field
                // are unioned, with null results ignored. Each uid in the union is then passed
                // through the relation as a user id, never as an employee id.
                String field = cond.getPatorSource().substring("ex@".length());
                // With no handlers registered for the module, an "ex@" condition yields nothing.
                if (eHandlers.size() > 0) {
                    Set<Long> extendTarget = new HashSet<>();
                    for (EntityHandler eh : eHandlers) {
                        Set<Long> temp = eh.getExtendPatorSourceValue(module, record, field);
                        if (temp != null) {
                            extendTarget.addAll(temp);
                        }
                    }
                    for (Long extendUid : extendTarget) {
                        targetUids.addAll(calcRelationShip(cond, extendUid, 0, record));
                    }
                }
            } else if (cond.getPatorSource().startsWith("footer@")) {
                // footer@ 约定了明细表的字段，但只支持了实体的第一层的明细表
                String tablefield = cond.getPatorSource().substring("footer@".length());
                // With two parts, the text after "footer@" is table then column, so
                // "line_salesUid" gives table line and column salesUid. Any other part count is
                // skipped, except the attachment case below.
                if (tablefield.contains("_")) {
                    String[] para = tablefield.split("_");
                    if (para != null && (para.length == 2 || para.length == 3)) {
                        // Three parts are accepted only when the first two equal the main table
                        // name plus "_attach". With main table po, "po_attach_uid" gives table
                        // po_attach and column uid. Any other shape leaves both names empty, and
                        // the condition adds nothing.
                        String tableName = "";
                        String colName = "";
                        if (para.length == 2) {
                            tableName = para[0];
                            colName = para[1];
                        }
                        //四表的情况，附件表是实体的第一层明细表
                        if (para.length == 3 && (para[0] + "_" + para[1]).equals(record.getMainTableName() + "_attach")) {
                            tableName = para[0] + "_" + para[1];
                            colName = para[2];
                        }
                        if (!StringLib.isEmpty(tableName) && !StringLib.isEmpty(colName)) {
                            //首先必须得到是用户的字段
                            DdTable ddt = CawGlobal.getDDTable(tableName);
                            // The table must be present both in the record data and in the data
                            // dictionary, and the column must exist in both.
                            SqlTable subTable = record.getData(tableName);
                            if (subTable != null && ddt != null && ddt.getColumn().containsKey(colName) && subTable.isFieldExist(colName)) {
                                DdColumn col = ddt.getColumn().get(colName);
                                // Rows are 1-based, and each row's value is a separate source. The
                                // column's default pattern must be a lookup. If the lookup's
                                // access module is "user", the value is treated as a uid. If it is
                                // "employee", the value is treated as an employee id. Any other
                                // module is ignored.
                                for (int ix = 1; ix <= subTable.size(); ix++) {
                                    long tId = subTable.getLong(ix, colName);
                                    CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
                                    if (pattern != null && pattern.getType().equals("lookup")) {
                                        String lookupType = ((LookupPattern) pattern).getCode();
                                        StSearchInfo stSearch = CawGlobal.getSearchInfo(lookupType);
                                        if (stSearch != null && stSearch.getAccessModule().equals("user")) {
                                            targetUids.addAll(calcRelationShip(cond, tId, 0, record));
                                        }
                                        if (stSearch != null && stSearch.getAccessModule().equals("employee")) {
                                            targetUids.addAll(calcRelationShip(cond, 0, tId, record));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (sfs == null) {
                    sfs = StLookupLib.getFormatSrc(module);
                }
                // A module with no format source skips this condition.
                if (sfs == null) {
                    continue;
                }
                // Takes the first condition field whose key equals the source, then stops.
                // Stopping happens even when that field is not a "user" or "employee" lookup, and
                // in that case both ids stay 0.
                for (SearchField field : sfs.getCondFields()) {
                    if (!cond.getPatorSource().equals(field.getKey())) {
                        continue;
                    }
                    CawPattern pattern = CawGlobal.getPattern(field.getPattern());
                    if (pattern != null && pattern.getType().equals("lookup")) {
                        String lookupType = ((LookupPattern) pattern).getCode();
                        StSearchInfo stSearch = CawGlobal.getSearchInfo(lookupType);
                        if (stSearch != null && stSearch.getAccessModule().equals("user")) {
                            srcUid = EntityCalcLib.getValue(record, field.getKey(), Long.class);
                        }
                        if (stSearch != null && stSearch.getAccessModule().equals("employee")) {
                            srcEmpId = EntityCalcLib.getValue(record, field.getKey(), Long.class);
                        }
                    }
                    break;
                }
                // This runs even when no field matched. The ids are then zero and the result is
                // empty.
                targetUids.addAll(calcRelationShip(cond, srcUid, srcEmpId, record));
            }
        }
        return targetUids;
    }

    @Override
    public Set<Long> calPatorUids(ActivityPatorPojo patorData, MacWorkflowInstanceImpl wfInsImpl, boolean isStart) {
        SqlTable wfInsTable = wfInsImpl.getDbEntity().getMainData();
        String module = wfInsTable.getString(1, "apvModule");
        long rId = wfInsTable.getLong(1, "apvRecordId");
        String changenoteCode = wfInsTable.getString(1, "changenoteCode");
        SqlEntity record = WfQueryHelper.getModuleRecord(module, rId, changenoteCode);
        // beId limits the role lookup below. createUid feeds both creator exclusions.
        long beId = record.getMainData().getLong(1, "beId");
        long createUid = record.getMainData().getLong(1, "createUid");
        Set<Long> targetUids = new HashSet<>();
        if (patorData.getUserList() != null && patorData.getUserList().size() > 0) {
            // Fixed users are added as they are, without any relation applied.
            targetUids.addAll(patorData.getUserList());
        }
        // 计算角色
        if (patorData.getRoleList() != null && patorData.getRoleList().size() > 0) {
            // Role members are resolved within the record's beId.
            targetUids.addAll(BpmEJBUtil.getRoleUser(patorData.getRoleList(), beId));
        }
        // 计算动态发起人 关系 源 过滤
        List<PatorCond> pconds = patorData.getDynamicCond();
        // Sets excludeUid on the PatorCond objects held by patorData. getFirstMatchDeptManagers
        // reads this value, so it must be set before calDynamicCondPator runs.
        if (patorData.isExcludeCreatorInFirstMatch()) {
            for (PatorCond cond : pconds) {
                cond.setExcludeUid(createUid);
            }
        }
        targetUids.addAll(calDynamicCondPator(wfInsImpl, pconds, isStart));
        // Removes the creator from the whole union, including fixed and role users, not only from
        // the dynamic results.
        if (patorData.isExcludeCreator()) {
            targetUids.removeIf(s -> s.equals(createUid));
        }

        // Final filter. For ids {5, 9} the query becomes "select id from `user` where id in (5,9)
        // and expired = 0;", and deleteCharAt removes the trailing comma. The set is cleared and
        // refilled from the result, so unknown or expired ids drop out. A null result leaves the
        // set empty.
        if (targetUids.size() > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("select id from `user` where id in (");
            for (Long s : targetUids) {
                sb.append(s.toString()).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(") and expired = 0;");

            MacQuery query = new MacQuery(sb.toString());
            SqlTable result = CawDs.getSqlResult(query);

            targetUids.clear();
            if (result != null && result.size() > 0) {
                for (int i = 1; i <= result.size(); i++) {
                    long uid = result.getLong(i, "id");
                    if (uid > 0) {
                        targetUids.add(uid);
                    }
                }
            }
        }
        return targetUids;
    }

    @Override
    public Set<Long> calPatorUids(ActivityPatorPojo patorData, MacWorkflowInstanceImpl wfInsImpl) {
        // Uses isStart = false, so the Starter source is the logged submitter.
        return calPatorUids(patorData, wfInsImpl, false);
    }

    /**
     * Maps one source through the condition's relation. Helpers use the uid when it is non-zero
     * and fall back to the employee id. The department relations pass "Cur", "Sup" or "Sub" to
     * pick the department set. An unrecognised relation yields an empty set.
     */
    private Set<Long> calcRelationShip(PatorCond cond, long srcUid, long srcEmpId, SqlEntity record) {
        Set<Long> targetUids = new HashSet<>();
        if (srcUid == 0 && srcEmpId == 0) {
            return targetUids;
        }
        // Self returns the uid itself, or every user account linked to the employee when only the
        // employee id is known.
        if (cond.getPatorRelation().equals(PatorRelation.Self.getName())) {
            if (srcUid > 0) {
                targetUids.add(srcUid);
            } else {
                targetUids.addAll(getEmpUser(srcEmpId));
            }
        } else if (cond.getPatorRelation().equals(PatorRelation.DeptManager.getName())) {
            targetUids.addAll(getDeptManagers(srcUid, srcEmpId, cond, "Cur"));
        } else if (cond.getPatorRelation().equals(PatorRelation.SupDeptManager.getName())) {
            targetUids.addAll(getDeptManagers(srcUid, srcEmpId, cond, "Sup"));
        } else if (cond.getPatorRelation().equals(PatorRelation.SubDeptManager.getName())) {
            targetUids.addAll(getDeptManagers(srcUid, srcEmpId, cond, "Sub"));
        } else if (cond.getPatorRelation().equals(PatorRelation.EmpManager.getName())) {
            targetUids.addAll(getEmpManagers(srcUid, srcEmpId, cond));
        } else if (cond.getPatorRelation().equals(PatorRelation.VirGroupManager.getName())) {
            targetUids.addAll(getGroupManagers(srcUid, srcEmpId, cond));
        } else if (cond.getPatorRelation().equals(PatorRelation.DeptManagerTree.getName())) {
            targetUids.addAll(getFirstMatchDeptManagers(srcUid, srcEmpId, cond));
        } else if (cond.getPatorRelation().equals(PatorRelation.DeptMember.getName())) {
            targetUids.addAll(getDeptMembers(srcUid, srcEmpId, cond, "Cur"));
        } else if (cond.getPatorRelation().equals(PatorRelation.SupDeptMember.getName())) {
            targetUids.addAll(getDeptMembers(srcUid, srcEmpId, cond, "Sup"));
        } else if (cond.getPatorRelation().equals(PatorRelation.SubDeptMember.getName())) {
            targetUids.addAll(getDeptMembers(srcUid, srcEmpId, cond, "Sub"));
        } else if (cond.getPatorRelation().equals(PatorRelation.VirGroupMember.getName())) {
            targetUids.addAll(getGroupMembers(srcUid, srcEmpId, cond));
        } else if (cond.getPatorRelation().startsWith(PatorRelation.ExtendPrefix)) {
            // For extension relations, the handlers compute the targets themselves.
            targetUids.addAll(get3pdExtendShipUser(srcUid, srcEmpId, cond, record));
        }
        return targetUids;
    }

    /**
     * One employee can link to several user accounts, and all positive ids are returned.
     */
    private Set<Long> getEmpUser(long srcEmpId) {
        Set<Long> uids = new HashSet<>();
        StringBuffer sb = new StringBuffer();
        sb.append("select id from `user` where employeeId = " + srcEmpId);

        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);

        if (result != null && result.size() > 0) {
            for (int i = 1; i <= result.size(); i++) {
                long uid = result.getLong(i, "id");
                if (uid > 0) {
                    uids.add(uid);
                }
            }
        }
        return uids;
    }

    /**
     * Takes the latest wf.insStarted entry by logTime for the instance, and returns 0 when none is
     * logged. The boxed Long is unboxed by the caller.
     */
    private Long getSubmitter(long wfInstanceId) {
        StringBuffer sb = new StringBuffer();
        sb.append(" select uid from wflogstream where wfInstanceId = " + wfInstanceId);
        sb.append(" and info = 'wf.insStarted' ORDER BY logTime desc limit 1 ");
        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        if (result != null && result.size() > 0) {
            return result.getLong(1, "uid");
        }
        return 0L;
    }

    /**
     * Returns an empty list when there is no record or no handler for its module. The same number
     * of leading characters, the length of ExtendPrefix, is cut from both the relation and the
     * source before they are passed with the relation filter.
     */
    private List<Long> get3pdExtendShipUser(long srcUid, long srcEmpId, PatorCond cond, SqlEntity record) {
        List<Long> users = new ArrayList<>();
        if (record == null) {
            return users;
        }
        String module = record.getModuleType();
        List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(module);
        if (eHandlers.size() > 0) {
            Set<Long> extendTarget = new HashSet<>();
            for (EntityHandler eh : eHandlers) {
                try {
                    String ship = cond.getPatorRelation().substring(PatorRelation.ExtendPrefix.length());
                    String source = cond.getPatorSource().substring(PatorRelation.ExtendPrefix.length());
                    Set<Long> temp = eh.getExtendPatorShipValue(module, record, ship, srcUid, srcEmpId, cond.getRelationFilter(), source);
                    if (temp != null) {
                        extendTarget.addAll(temp);
                    }
                } catch (Exception ex) {
                    CawLog.logException(ex);
                }
            }
            users.addAll(extendTarget);
        }

        return users;
    }

    /**
     * Returns persons in charge whose virdeptpic period includes now, for every virtual group
     * where the source is a currently active member. For an employee id, membership is matched
     * through the user's employeeId.
     */
    private List<Long> getGroupManagers(long srcUid, long srcEmpId, PatorCond cond) {
        List<Long> mgrs = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        sb.append(" select A.userId from virdeptpic AS A,virdept as B ");
        sb.append(" where A.hId = B.id");
        sb.append(" and A.startDate <= NOW() and A.endDate > NOW()");
        if (srcUid != 0) {
            sb.append(" and EXISTS(select 1 from virdeptmember AS C where C.hId = B.id and C.startDate <= NOW() and C.endDate > NOW() and C.userId = " + srcUid + ")");
        } else if (srcEmpId != 0) {
            sb.append(" and EXISTS(select 1 from virdeptmember AS C,user AS D where C.hId = B.id and C.startDate <= NOW() and C.endDate > NOW() and C.userId = D.id and D.employeeId = " + srcEmpId + ")");
        }
        // A non-zero relation filter limits the result to that picTypeId.
        if (cond.getRelationFilter() != 0) {
            sb.append(" and A.picTypeId = " + cond.getRelationFilter());
        }
        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        if (result != null && result.size() > 0) {
            for (int i = 1; i <= result.size(); i++) {
                mgrs.add(result.getLong(i, "userId"));
            }
        }
        return mgrs;
    }

    /**
     * Returns currently active members of every virtual group the source currently belongs to,
     * which includes the source. The relation filter is not applied here.
     */
    private List<Long> getGroupMembers(long srcUid, long srcEmpId, PatorCond cond) {
        List<Long> mgrs = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        sb.append(" select A.userId from virdeptmember AS A,virdept as B ");
        sb.append(" where A.hId = B.id");
        sb.append(" and A.startDate <= NOW() and A.endDate > NOW()");
        if (srcUid != 0) {
            sb.append(" and EXISTS(select 1 from virdeptmember AS C where C.hId = B.id and C.startDate <= NOW() and C.endDate > NOW()  and C.userId = " + srcUid + ")");
        } else if (srcEmpId != 0) {
            sb.append(" and EXISTS(select 1 from virdeptmember AS C,user AS D where C.hId = B.id and C.startDate <= NOW() and C.endDate > NOW() and C.userId = D.id and D.employeeId = " + srcEmpId + ")");
        }
        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        if (result != null && result.size() > 0) {
            for (int i = 1; i <= result.size(); i++) {
                mgrs.add(result.getLong(i, "userId"));
            }
        }
        return mgrs;
    }


    /**
     * Returns currently active persons in charge attached to the source's employee record. A uid
     * is mapped to its employee through user.employeeId. Both branches end mid-WHERE, so the
     * shared clauses that follow begin with "and".
     */
    private List<Long> getEmpManagers(long srcUid, long srcEmpId, PatorCond cond) {
        List<Long> mgrs = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        if (srcUid != 0) {
            sb.append("SELECT C.userId from employee as B , employeepic as C, `user` as D");
            sb.append(" where B.id = C.hId");
            sb.append(" and D.id = " + srcUid);
            sb.append(" and D.employeeId = B.id ");
        } else if (srcEmpId != 0) {
            sb.append("SELECT C.userId from employee as B , employeepic as C");
            sb.append(" where B.id = C.hId");
            sb.append(" and B.id = " + srcEmpId);
        }
        sb.append(" and C.startDate <= NOW() and C.endDate > NOW()");
        if (cond.getRelationFilter() != 0) {
            sb.append(" and C.picTypeId = " + cond.getRelationFilter());
        }
        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        if (result != null && result.size() > 0) {
            for (int i = 1; i <= result.size(); i++) {
                mgrs.add(result.getLong(i, "userId"));
            }
        }
        return mgrs;
    }

    /**
     * "Cur" gives the employee's own department, "Sup" gives its supDept, and "Sub" gives every
     * department whose supDept is the employee's department. Values are returned as strings for
     * the IN lists of the callers.
     */
    private List<String> getDepts(long srcUid, long srcEmpId, String type) {
        List<String> ids = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        if (srcUid != 0) {
            if (type.equals("Cur")) {
                sb.append("SELECT B.dept as 'dept' from user as A, employee as B");
                sb.append(" where A.employeeId = B.id");
                sb.append(" and A.id = " + srcUid);
            } else if (type.equals("Sup")) {
                sb.append("SELECT C.supDept as 'dept' from user as A, employee as B, dept as C ");
                sb.append(" where A.employeeId = B.id and B.dept = C.id ");
                sb.append(" and A.id = " + srcUid);
            } else if (type.equals("Sub")) {
                sb.append("SELECT C.id as 'dept' from user as A, employee as B, dept as C ");
                sb.append(" where A.employeeId = B.id and B.dept = C.supDept ");
                sb.append(" and A.id = " + srcUid);
            }

        } else if (srcEmpId != 0) {
            if (type.equals("Cur")) {
                sb.append("SELECT B.dept from  employee as B");
                sb.append(" where B.id = " + srcEmpId);
            } else if (type.equals("Sup")) {
                sb.append("SELECT C.supDept as 'dept' from  employee as B, dept as C");
                sb.append(" where B.dept = C.id and B.id = " + srcEmpId);
            } else if (type.equals("Sub")) {
                sb.append("SELECT C.id as 'dept' from  employee as B, dept as C");
                sb.append(" where B.dept = C.supDept and B.id = " + srcEmpId);
            }
        }
        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        if (result != null && result.size() > 0) {
            for (int i = 1; i <= result.size(); i++) {
                // Zero ids are dropped. A department whose supDept is 0 therefore yields no "Sup"
                // department.
                if (result.getLong(i, "dept") != 0)
                    ids.add(String.valueOf(result.getLong(i, "dept")));
            }
        }
        return ids;
    }

    /**
     * Flattens the persons in charge of all selected departments. Duplicates across departments
     * stay in this list and are removed later by the caller's set.
     */
    private List<Long> getDeptManagers(long srcUid, long srcEmpId, PatorCond cond, String type) {
        List<Long> mgrs = new ArrayList<>();
        List<String> depts = getDepts(srcUid, srcEmpId, type);
        if (depts.size() > 0) {
            Map<Long, List<Long>> deptPic = getDeptPic(cond, depts);
            for (Map.Entry<Long, List<Long>> entry : deptPic.entrySet()) {
                mgrs.addAll(entry.getValue());
            }
        }
        return mgrs;
    }

    /**
     * Returns every user whose employee belongs to one of the selected departments. No relation
     * filter is applied.
     */
    private List<Long> getDeptMembers(long srcUid, long srcEmpId, PatorCond cond, String type) {
        List<Long> mgrs = new ArrayList<>();
        List<String> depts = getDepts(srcUid, srcEmpId, type);
        if (depts.size() > 0) {
            mgrs.addAll(getDeptMem(cond, depts));
        }
        return mgrs;
    }

    /**
     * Callers pass a non-empty list, so after the trailing comma is removed the IN list has at
     * least one id, for example "(3,8)".
     */
    private List<Long> getDeptMem(PatorCond cond, List<String> ids) {
        StringBuffer sb = new StringBuffer();
        sb.append("select A.id from `user` AS A where EXISTS(select 1 from employee as B,dept as C where A.employeeId = B.id and B.dept = C.id and C.id in (");
        for (String id : ids) {
            sb.append(id).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("))");

        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        List<Long> users = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (int i = 1; i <= result.size(); i++) {
                users.add(result.getLong(i, "id"));
            }
        }
        return users;
    }

    /**
     * Groups currently active persons in charge by department id, with the relation filter
     * limiting picTypeId when it is non-zero. Empty ids are skipped, which covers empty entries
     * left by splitting an ocLevel text such as "1,,3".
     */
    private Map<Long, List<Long>> getDeptPic(PatorCond cond, List<String> ids) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT C.hId, C.userId from deptpic as C");
        sb.append(" where C.hId in (");
        for (String id : ids) {
            if (id.equals("")) continue;
            sb.append(id).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        sb.append(" and C.startDate <= NOW() and C.endDate > NOW() ");
        if (cond.getRelationFilter() != 0L) {
            sb.append(" and C.picTypeId = " + cond.getRelationFilter());
        }
        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        Map<Long, List<Long>> datas = new HashMap<>();
        if (result != null && result.size() > 0) {
            for (int i = 1; i <= result.size(); i++) {
                // A department with several persons in charge collects all of them in one list
                // under its id.
                Long hId = result.getLong(i, "hId");
                Long userId = result.getLong(i, "userId");
                if (datas.containsKey(hId)) {
                    List<Long> users = datas.get(hId);
                    users.add(userId);
                } else {
                    List<Long> newUser = new ArrayList<>();
                    newUser.add(userId);
                    datas.put(hId, newUser);
                }
            }
        }
        return datas;
    }

    /**
     * Needs a non-zero relation filter, otherwise it returns empty. Only the first result row's
     * ocLevel is used.
     */
    private List<Long> getFirstMatchDeptManagers(long srcUid, long srcEmpId, PatorCond cond) {
        List<Long> mgrs = new ArrayList<>();
        if (cond.getRelationFilter() == 0L) {
            return mgrs;
        }
        StringBuffer sb = new StringBuffer();
        if (srcUid != 0) {
            sb.append(" SELECT B.dept,C.ocLevel from user as A, employee as B, deptoclevel as C");
            sb.append(" where A.employeeId = B.id and B.dept = C.deptId ");
            sb.append(" and A.id = " + srcUid);

        } else if (srcEmpId != 0) {
            sb.append(" SELECT B.dept,C.ocLevel from employee as B,deptoclevel as C");
            sb.append(" where B.id = " + srcEmpId);
            sb.append(" and B.dept = C.deptId");
        }
        String ocLevel = "";
        MacQuery query = new MacQuery(sb.toString());
        SqlTable result = CawDs.getSqlResult(query);
        if (result != null && result.size() > 0) {
            ocLevel = result.getString(1, "ocLevel");
        }
        // A missing row or an empty ocLevel gives no managers.
        if (ocLevel.equals("")) {
            return mgrs;
        }
        // The comma-separated ocLevel chain is scanned from its last entry to its first. With
        // "1,4,12", department 12 is tried first, then 4, then 1, and the first department with
        // matching persons in charge wins.
        List<String> ids = Lists.reverse(Arrays.asList(ocLevel.split(",")));
        Map<Long, List<Long>> datas = getDeptPic(cond, ids);
        for (String id : ids) {
            if (id.equals("")) continue;
            Long key = Long.valueOf(id);
            if (datas.containsKey(key)) {
                // A level is skipped only when its single person in charge is the excluded uid. If
                // 12 has only [excluded] and 4 has [77], the result is [77]. A level with several
                // persons is returned whole, even when it includes the excluded uid.
                if (datas.get(key).size() == 1 && cond.getExcludeUid() > 0
                        && datas.get(key).get(0).longValue() == cond.getExcludeUid()) {
                    continue;
                }
                mgrs.addAll(datas.get(key));
                break;
            }
        }
        return mgrs;
    }
}
