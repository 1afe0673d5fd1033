/*
 * Computes, for one record of a module, the role and user white and black lists that control
 * access to it. autoCalcAccess loads the module's rules through initAc once and keeps the rules
 * whose conditions the record passes. It then merges each kept rule's fixed lists and
 * relationship-based grants through calculateRight. calculateRight resolves source user IDs with
 * getSrcValue and builds UNION ALL queries over user, employee, department and group tables, with
 * ID lists written by appendUserConds. Loaded rules are cached on the shared AccessControl object,
 * which initAc marks as initialised.
 */
package com.zaldator.core.ejb.bean.general;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.ge.AcSrcInfo;
import com.zaldator.core.share.dto.ge.AccessControl;
import com.zaldator.core.share.dto.ge.AccessControlRule;
import com.zaldator.core.share.dto.ge.AccessRightDto;
import com.zaldator.core.share.dto.ge.SmartAccess;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.AccessPatorRelation;
import com.zaldator.core.share.lib.AccessLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccessControlLib {

    /**
     * AccessControlRule 的自动计算
     */
    public static AccessRightDto autoCalcAccess(final SqlEntity entity, final String moduleName) {
        // Returns null when auto calculation does not apply at all: no entity or module name, no
        // main data, the record's first main row has useAccessAutoCalc off, or the module's access
        // control has access or right rules disabled. An empty AccessRightDto instead means rules
        // are active but none of them granted anything.
        if(entity == null || StringLib.isEmpty(moduleName)) {
            return null;
        }

        SqlTable mainTable = entity.getMainData();
        if(mainTable == null) {
            return null;
        }

        // Row 1 of the main data is read, so the flag is set per record, not per module.
        boolean autoCalc = mainTable.getBoolean(1, "useAccessAutoCalc");

        //用户未选择 自动计算则 退出
        if(!autoCalc) {
            return null;
        }

        AccessControl ac = AccessLib.getAccessControl(moduleName);
        if(!ac.isUseAccess() || !ac.isUseRightRule()) {
            return null;
        }
        // Rules are loaded once per AccessControl and kept on it, so later calls for the same
        // module reuse the cached list.
        if(!ac.isInited()) {//需要初始化
            initAc(ac);
        }

        AccessRightDto dto = new AccessRightDto();
        if(ac.getRuleList().isEmpty()) {
            return dto;
        }


        List<AccessControlRule> rules = new ArrayList<AccessControlRule>();

        // Rules are checked in the priority order initAc loaded them in. A matching rule with
        // stopTrue is kept and then ends the scan: with rules A, B (stopTrue) and C all matching,
        // only A and B are applied.
        for (AccessControlRule rule : ac.getRuleList()) {
            boolean pass = EntityCalcLib.isConditionPass(entity, rule.getConds(), rule.getFooterCond());

            if(!pass) {
                continue;
            }
            rules.add(rule);

            if(rule.isStopTrue()) {
                break;
            }
        }

        if(rules.isEmpty()){
            return dto;
        }

        //只要 有某个rule 未选择 使用 access 则直接返回
        for (AccessControlRule rule : rules) {
            // A single matching rule without useAccess cancels all lists, even those of other
            // matching rules, because the dto is returned before any rights are added.
            if (!rule.isUseAccess()) {
                return dto;
            }
        }

        //计算 授权
        for (AccessControlRule rule : rules) {
            // Each call adds to the same dto, so lists from all kept rules accumulate;
            // calculateRight also sets useAccess to true.
            calculateRight(dto, entity, ac, rule);
        }

        //排除掉冲突情况
        Set<Long> retainSet = new HashSet<Long>();
        // An ID found in both a white and a black list is dropped from both, so a conflict leaves
        // it in neither. Example: role white {1,2} and black {2,3} become white {1} and black {3}.
        retainSet.addAll(dto.getRoleWhiteList());
        retainSet.retainAll(dto.getRoleBlackList());
        dto.getRoleBlackList().removeAll(retainSet);
        dto.getRoleWhiteList().removeAll(retainSet);

        retainSet.clear();
        retainSet.addAll(dto.getUserWhiteList());
        retainSet.retainAll(dto.getUserBlackList());
        dto.getUserWhiteList().removeAll(retainSet);
        dto.getUserBlackList().removeAll(retainSet);

        //最终没有授权数据 也不是 使用 授权，
        if (dto.getRoleBlackList().isEmpty() && dto.getRoleWhiteList().isEmpty() && dto.getUserBlackList().isEmpty() && dto.getUserWhiteList().isEmpty()) {
            // calculateRight had set useAccess to true; with every list empty after conflict
            // removal, the result is switched back off.
            dto.setUseAccess(false);
        }

        return dto;
    }

    /**
     * Adds one rule's grants to dto. Its fixed lists are added only when the module enables that
     * list type. Its smart-access relationships are then resolved to user or role IDs through
     * database queries. Lists are filled with addAll, so entries from earlier rules remain.
     */
    private static void calculateRight(AccessRightDto dto, SqlEntity entity, AccessControl ac, AccessControlRule rule) {
        dto.setUseAccess(true);
        if(ac.isUseBlackListRole() && rule.getRoleBlackList() != null) {
            dto.getRoleBlackList().addAll(rule.getRoleBlackList());
        }

        if(ac.isUseBlackListUser() && rule.getUserBlackList() != null) {
            dto.getUserBlackList().addAll(rule.getUserBlackList());
        }

        if(ac.isUseWhiteListRole() && rule.getRoleWhiteList() != null) {
            dto.getRoleWhiteList().addAll(rule.getRoleWhiteList());
        }

        if(ac.isUseWhiteListUser() && rule.getUserWhiteList() != null) {
            dto.getUserWhiteList().addAll(rule.getUserWhiteList());
        }

        // Smart-access results go into the user and role white lists, and this whole step runs
        // only when the module enables user white lists. Otherwise only the fixed lists apply.
        if (!ac.isUseWhiteListUser()){
            return;
        }

        // Each flag records whether its query is still empty. It decides whether a "union all"
        // separator is needed before the next branch, and afterwards whether the query is run at
        // all.
        boolean userFirst = true;
        StringBuilder userSql = new StringBuilder();

        boolean roleFirst = true;
        StringBuilder roleSql = new StringBuilder();

        for (SmartAccess smart : rule.getSmartAccessList()) {
            // Missing settings default to the Self relationship on the record's createUid column,
            // so a blank entry whitelists the users in that column. The defaults are written back
            // into the cached SmartAccess object.
            if(StringLib.isEmpty(smart.getRelationShip())) {
                smart.setRelationShip(AccessPatorRelation.Self.getName());
            }

            if(StringLib.isEmpty(smart.getRelationSrc())) {
                smart.setRelationSrc("createUid");
            }

            String key = smart.getRelationShip();
            Set<Long> userIds = getSrcValue(smart.getRelationSrc(), entity);

            // Entries whose source yields no user IDs add no branch, so appendUserConds always
            // receives a non-empty set.
            if(userIds.isEmpty()) {
                continue;
            }

            //self:本人
            if(AccessPatorRelation.Self.getName().equals(key)) {
                // Self needs no query: the source users themselves are whitelisted.
                dto.getUserWhiteList().addAll(userIds);
            //selfrole:本人角色
            } else if(AccessPatorRelation.SelfRole.getName().equals(key)) {

                if(roleFirst) {
                    roleFirst = false;
                } else {
                    roleSql.append("\n union all \n");
                }

                // When the module's isUseBe is set, the role lookup is limited to the record's
                // beId from the first main row. Otherwise beId stays 0 and no filter is added.
                Module module = CawGlobal.getModule(ac.getModuleName());
                long beId = 0;
                if(module.isUseBe()) {
                    beId = entity.getMainData().getLong(1, "beId");
                }

                // The reltype literal only labels each branch; only the roleId and userId columns
                // are read from the results.
                roleSql.append("select A.roleId, '").append("SelfRole").append("' as reltype from userrole A where A.hId ");
                appendUserConds(roleSql, userIds);

                if(beId > 0) {
                    roleSql.append(" and A.beId = ").append(beId);
                }

            } else if(AccessPatorRelation.DeptManager.getName().equals(key)) { //DeptManager:部门经理(直属)
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                userSql.append("select D.userId, '").append("DeptManager").append("' as reltype ");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id)");
                userSql.append(" inner join dept C on(B.dept = C.id) RIGHT JOIN deptpic D on(D.hId = C.id)");
                userSql.append(" where C.id > 0 and A.id ");

                appendUserConds(userSql, userIds);

                // A positive relationFilter limits the managers to one picTypeId; zero or a
                // negative value keeps all types.
                if(smart.getRelationFilter() > 0) {
                    userSql.append(" and D.picTypeId = ").append(smart.getRelationFilter());
                }

            } else if(AccessPatorRelation.SupDeptManager.getName().equals(key)) { //SupDeptManager:上级部门经理
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                userSql.append("select D.userId, '").append("SupDeptManager").append("' as reltype");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id)");
                // Same as the direct manager branch, but deptpic is matched against the parent
                // department C.supDept, and users whose department has no parent are excluded.
                userSql.append(" inner join dept C on(B.dept = C.id) RIGHT JOIN deptpic D on(D.hId = C.supDept)");

                userSql.append(" where C.supDept > 0 and A.id ");

                appendUserConds(userSql, userIds);

                if(smart.getRelationFilter() > 0) {
                    userSql.append(" and D.picTypeId = ").append(smart.getRelationFilter());
                }

            } else if(AccessPatorRelation.SubDeptManager.getName().equals(key)) { //SubDeptManager:下属部门经理
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                userSql.append("select F.userId, '").append("SubDeptManager").append("' as reltype");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id) inner join dept C on(B.dept = C.id),");
                userSql.append(" dept D inner join deptoclevel E on(E.deptId = D.id) RIGHT JOIN deptpic F on(D.id = F.hId )");
                userSql.append(" where C.id > 0 and D.id > 0");
                // The two LIKE patterns match the user's department id C inside D's
                // comma-separated ocLevel list or at its start. The persons in charge F of every
                // such department D are returned.
                userSql.append(" and (E.ocLevel LIKE CONCAT('%,',C.id,',%') or E.ocLevel  LIKE CONCAT(C.id,',%')) and A.id ");
                appendUserConds(userSql, userIds);

                if(smart.getRelationFilter() > 0) {
                    userSql.append(" and F.picTypeId = ").append(smart.getRelationFilter());
                }

            } else if(AccessPatorRelation.DeptManagerTree.getName().equals(key)) { //DeptManagerTree:部门经理(树中最近的)
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                // The branch is wrapped in parentheses so that ORDER BY and LIMIT 1 apply only to
                // it inside the UNION ALL. It returns a single manager: the matching deptpic row
                // with the lowest id.
                userSql.append("(select D.userId, '").append("DeptManagerTree").append("' as reltype");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id)");
                userSql.append(" inner join dept C on(B.dept = C.id) RIGHT JOIN deptpic D on(D.hId = C.id)");

                userSql.append(" where C.id > 0 and A.id ");
                appendUserConds(userSql, userIds);

                if(smart.getRelationFilter() > 0) {
                    userSql.append(" and D.picTypeId =").append(smart.getRelationFilter());
                }

                userSql.append(" order by D.id LIMIT 1)");

            } else if(AccessPatorRelation.DeptMember.getName().equals(key)) { //DeptMember:部门成员(自身也属于部门成员)
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                // Returns every user A in the same department as a source user E, E included.
                userSql.append("select A.id as userId, '").append("DeptMember").append("' as reltype");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id)");
                userSql.append(" left join dept C on(B.dept = C.id) inner join employee D on (C.id = D.dept)");
                userSql.append(" inner join `user` E on(E.employeeId = D.id)");
                userSql.append(" where C.id > 0 and E.id ");

                appendUserConds(userSql, userIds);

            } else if(AccessPatorRelation.SupDeptMember.getName().equals(key)) { //SupDeptMember:上级部门成员
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                userSql.append("select A.id as userId, '").append("SupDeptMember").append("' as reltype");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id)");
                // Here the source user E sits in department C, and C.supDept must equal A's
                // department. The result is every user of the parent department of E's department.
                userSql.append(" left join dept C on(B.dept = C.supDept) inner join employee D on (C.id = D.dept)");
                userSql.append(" inner join `user` E on(E.employeeId = D.id)");
                userSql.append(" where C.supDept > 0 and E.id ");

                appendUserConds(userSql, userIds);

            } else if(AccessPatorRelation.SubDeptMember.getName().equals(key)) { //SubDeptMember:下级部门成员
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                userSql.append("select A.id as userId, '").append("SubDeptMember").append("' as reltype");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id)");
                // Returns users A whose department C has an ocLevel list containing the source
                // user E's department G.
                userSql.append(" inner join dept C on(B.dept = C.id) inner join deptoclevel D on(D.deptId = C.id),");
                userSql.append(" `user` E inner join employee F on (E.employeeId = F.id) inner join dept G on(F.dept = G.id)");
                userSql.append(" where C.id > 0 and G.id > 0 ");
                userSql.append(" and (D.ocLevel LIKE CONCAT('%,',G.id,',%') or D.ocLevel  LIKE CONCAT(G.id,',%')) and E.id ");

                appendUserConds(userSql, userIds);

            } else if(AccessPatorRelation.EmpManager.getName().equals(key)) { //EmpManager:员工经理
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                // Returns the persons in charge recorded in employeepic for each source user's
                // employee record.
                userSql.append("select C.userId, '").append("EmpManager").append("' as reltype");
                userSql.append(" from `user` A inner join employee B on (A.employeeId = B.id)");
                userSql.append(" RIGHT JOIN employeepic C on(C.hId = B.id )");
                userSql.append(" where B.id > 0 and A.id ");

                appendUserConds(userSql, userIds);

                if(smart.getRelationFilter() > 0) {
                    userSql.append(" and C.picTypeId =").append(smart.getRelationFilter());
                }

            } else if(AccessPatorRelation.VirGroupManager.getName().equals(key)) { //VirGroupManager:分组管理员
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                userSql.append("select C.userId, '").append("VirGroupManager").append("' as reltype");
                // A ranges over the groups that contain a source user B, and C over the managers
                // recorded for those groups.
                userSql.append(" from virdept A LEFT JOIN virdeptmember B on(B.hId = A.id), virdeptpic C");
                userSql.append(" where C.hId = A.id and B.userId ");

                appendUserConds(userSql, userIds);

                if(smart.getRelationFilter() > 0) {
                    userSql.append(" and C.picTypeId =").append(smart.getRelationFilter());
                }

            } else if(AccessPatorRelation.VirGroupMember.getName().equals(key)) { // VirGroupMember:分组成员
                if(userFirst) {
                    userFirst = false;
                } else {
                    userSql.append("\n union all \n");
                }

                userSql.append("select C.userId as userId,'").append("virGroupMember").append("' as reltype");
                // Returns every member C of each group that contains a source user B, the source
                // user included.
                userSql.append(" from virdept A LEFT JOIN virdeptmember B on(B.hId =A.id), virdeptmember C");
                userSql.append(" where C.hId = A.id and B.userId ");

                appendUserConds(userSql, userIds);

            }
        }

        // All user branches run as one UNION ALL query. Non-positive IDs are skipped, and the set
        // merges IDs that several branches return.
        if(!userFirst) {
            SqlTable data = CawDs.getSqlResult(userSql.toString());
            Set<Long> idSet = new HashSet<Long>();
            for (int row : data) {
                long uid = data.getLong(row, "userId");
                if(uid > 0) {
                    idSet.add(uid);
                }
            }

            if (idSet.size() > 0) {
                dto.getUserWhiteList().addAll(idSet);
            }
        }

        // The role query runs the same way, adding the positive roleId values to the role white
        // list.
        if(!roleFirst) {
            SqlTable data = CawDs.getSqlResult(roleSql.toString());
            Set<Long> idSet = new HashSet<Long>();
            for (int row : data) {
                long id = data.getLong(row, "roleId");
                if(id > 0) {
                    idSet.add(id);
                }
            }

            if (idSet.size() > 0) {
                dto.getRoleWhiteList().addAll(idSet);
            }
        }

    }

    /**
     * Appends " in (" followed by the comma-separated IDs and ") ", so {5, 9} gives " in (5,9) ".
     * The SQL must end with a column just before the call, and the ID order follows the set's
     * iteration order.
     */
    private static void appendUserConds(StringBuilder sql, Set<Long> userIds) {
        sql.append(" in (");
        boolean first = true;
        for (long uid : userIds) {

            if(first) {
                first = false;
            } else {
                sql.append(",");
            }

            sql.append(uid);
        }

        sql.append(") ");
    }

    /**
     * Loads the active rules of ac from accesscontrolrule in priority order, appends them to ac's
     * rule list and marks ac initialised. Rules are appended, not replacing anything, so the list
     * is expected to be empty beforehand. If the query returns null, inited stays false and the
     * next autoCalcAccess call runs this again.
     */
    public static void initAc(AccessControl ac) {
        StringBuilder sql = new StringBuilder();

        sql.append("select conds, footerCond, `desc`, useAccess, stopTrue, smartAccess, userWhiteList, roleWhiteList, userBlackList, roleBlackList");
        sql.append(" from accesscontrolrule");
        // hId links each rule row to the access-control header by that header's id.
        sql.append(" where inactive = 0 and hId = ").append(ac.getId());
        sql.append(" order by priority;");

        SqlTable table = CawDs.getSqlResult(sql.toString());

        if(table == null) {
            return;
        }

        for (int row : table) {
            AccessControlRule rule = new AccessControlRule();

            String conds = table.getString(row, "conds");
            // Empty condition columns become new FilterGroupDto objects, so every loaded rule has
            // non-null conds and footerCond.
            if(StringLib.isNotEmpty(conds)) {
                rule.setConds(JSON.parseObject(conds, FilterGroupDto.class));
            } else {
                rule.setConds(new FilterGroupDto());
            }

            String footerCond = table.getString(row, "footerCond");
            if(StringLib.isNotEmpty(footerCond)) {
                rule.setFooterCond(JSON.parseObject(footerCond, FilterGroupDto.class));
            } else {
                rule.setFooterCond(new FilterGroupDto());
            }

            rule.setDesc(table.getString(row, "desc"));
            rule.setUseAccess(table.getBoolean(row, "useAccess"));

            rule.setStopTrue(table.getBoolean(row, "stopTrue"));

            String smartAccess = table.getString(row, "smartAccess");

            String userWhiteList = table.getString(row, "userWhiteList");
            String roleWhiteList = table.getString(row, "roleWhiteList");
            String userBlackList = table.getString(row, "userBlackList");
            String roleBlackList = table.getString(row, "roleBlackList");

            // Empty list columns leave that list unset on the rule; calculateRight checks each
            // list for null before adding it.
            if(StringLib.isNotEmpty(userWhiteList)) {
                rule.setUserWhiteList(JSON.parseArray(userWhiteList, Long.class));
            }

            if(StringLib.isNotEmpty(roleWhiteList)) {
                rule.setRoleWhiteList(JSON.parseArray(roleWhiteList, Long.class));
            }

            if(StringLib.isNotEmpty(userBlackList)) {
                rule.setUserBlackList(JSON.parseArray(userBlackList, Long.class));
            }

            if(StringLib.isNotEmpty(roleBlackList)) {
                rule.setRoleBlackList(JSON.parseArray(roleBlackList, Long.class));
            }

            if(StringLib.isNotEmpty(smartAccess)) {
                // smartAccess holds a JSON table whose rows are numbered from 1, hence the loop
                // from 1 to size. Each row gives relationSrc, relationShip and relationFilter.
                SqlTable saTable = JSON.parseObject(smartAccess, SqlTable.class);

                for (int i = 1; i<= saTable.size(); i++){
                    SmartAccess smart = new SmartAccess();

                    smart.setRelationSrc(saTable.getString(i, "relationSrc"));
                    smart.setRelationShip(saTable.getString(i, "relationShip"));
                    smart.setRelationFilter(saTable.getLong(i, "relationFilter"));

                    rule.getSmartAccessList().add(smart);
                }
            }

            ac.getRuleList().add(rule);
        }
        ac.setInited(true);
    }

    /**
     * Resolves the user IDs named by relationSrc on the entity. The source is either a main-table
     * column such as "createUid" or "table.column" such as "detail.userId", where the table part
     * selects the entity's data of that name. Values are read from every row of the chosen data.
     */
    private static Set<Long> getSrcValue(String relationSrc, SqlEntity entity) {
        Set<Long> userIds = new HashSet<Long>();
        int dotIndex = relationSrc.indexOf('.');
        SqlTable data = null;
        String table = null;
        String col = null;
        AcSrcInfo srcInfo = null;
        if(dotIndex < 0) {
            table = entity.getMainTableName();
            data = entity.getMainData();
            col = relationSrc;
        } else {
            table = relationSrc.substring(0, dotIndex);
            data = entity.getData(table);
            col = relationSrc.substring(dotIndex + 1);
        }

        // Follows the column's dictionary entry to its default pattern, that pattern's search info
        // and its source, to find an AcSrcInfo whose SQL maps a stored value to IDs. If any step
        // is missing, srcInfo stays null.
        DdTable ddt = CawGlobal.getDDTable(table);
        if(ddt != null) {
            DdColumn dc = ddt.getColumn().get(col);
            if(dc != null) {
                CawPattern pattern = CawGlobal.getPattern(dc.getDefPattern());
                if(pattern != null) {
                    StSearchInfo ssinfo = CawGlobal.getSearchInfo(pattern.getCode());
                    if(ssinfo != null) {
                        srcInfo = AccessLib.getSrcMap().get(ssinfo.getSrcSt());
                    }
                }
            }
        }

        if(data == null) {
            return userIds;
        }

        for (int row : data) {

            // Rows whose value converts to 0 are skipped.
            long id = ConvertLib.toLong(data.getValue(row, col));

            if(id == 0){
                continue;
            }

            // Without mapping SQL, the stored value is taken as the user ID itself. Otherwise the
            // value is appended to the SQL text and each positive "id" column of the result is
            // collected; the set drops duplicates across rows.
            if(srcInfo == null || StringLib.isEmpty(srcInfo.getSql())) {
                userIds.add(id);
            } else {
                SqlTable myIdtable = CawDs.getResult(srcInfo.getSql() + id);

                for (int myRow : myIdtable) {
                    long myId = myIdtable.getLong(myRow, "id");

                    if(myId > 0) {
                        userIds.add(myId);
                    }
                }
            }

        }

        return userIds;

    }

}
