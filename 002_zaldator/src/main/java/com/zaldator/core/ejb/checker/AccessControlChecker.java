/*
 * Runs around reads and saves of access-control records, each naming a module in its code column
 * and choosing among four list types: white or black lists of roles or users. Before a save,
 * checkAccessType compares the submitted list flags with the stored row and leaves clean flags in
 * the JSON param. After a passing save, updateAccess reads those flags and deletes rows for
 * switched-off types from the module's _white and _black tables. cleanAccessControlCache drops the
 * module's cached access data and entities, and a cluster event tells the other servers.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.AccessControl;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.guard.ModuleGuardLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AccessControlChecker {


    /**
     * superUser holds ids joined by ';'. For example, "3;17" gives {3, 17}, and the set drops
     * repeated ids before StLookupLib.fillCacheDto loads those users into the lookup cache.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.READ, checkOrder = -40)
    public CheckMsg loadUserDto(SeReadParam param) {
        SqlEntity entity = param.getSqlEntity();
        // A read that produced no entity has no superusers to load.
        if (entity == null) {
            return null;
        }
        String superUserStr = entity.getMainData().getString(1, "superUser");
        if (!StringLib.isEmpty(superUserStr)) {
            Set<Long> idSet = new HashSet<>();
            for (String idStr : superUserStr.split(";")) {
                idSet.add(ConvertLib.toLong(idStr));
            }
            StLookupLib.fillCacheDto("user", idSet);
        }
        return null;
    }


    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg cleanAccessControlCache(SeCurdParam param) {
        // Runs only for a save that still passes; the module whose caches are dropped is the
        // record's code value.
        if (param instanceof SeSaveParam && param.isPass()) {
            SeSaveParam saveParam = (SeSaveParam) param;
            String module = saveParam.getSqlEntity().getMainData().getString(1, "code");
            //Clean Cache
            cleanAccessControlCache(module);
            //Clean Cluster Servers Cache
            CawClusterLib.callClusterEvent("accessControl", module);
        }
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkAccessType(SeCurdParam param) {
        SeSaveParam saveParam = (SeSaveParam) param;
        SqlEntity entity = saveParam.getSqlEntity();
        SqlTable mData = entity.getMainData();
        //check useAccess
        boolean useAccess = mData.getBoolean(1, "useAccess");
        if (!useAccess) { //no check
            return null;
        }
        //check list type
        boolean useWhiteListRole = mData.getBoolean(1, "useWhiteListRole");
        boolean useWhiteListUser = mData.getBoolean(1, "useWhiteListUser");
        boolean useBlackListUser = mData.getBoolean(1, "useBlackListUser");
        boolean useBlackListRole = mData.getBoolean(1, "useBlackListRole");
        // With access on, at least one of the four list types must be chosen; otherwise
        // ACCESSCONTROL_ONETYPE is returned.
        if (!useWhiteListRole && !useWhiteListUser && !useBlackListUser && !useBlackListRole) {
            return CheckMsgLib.createMsg(CawError.ACCESSCONTROL_ONETYPE, "useAccess && 4 = faile");
        }

        long id = mData.getLong(1, "id");
        // A new record (id 0) has no stored lists to clean, so the comparison with the database
        // row is skipped.
        if (id == 0) {//new
            return null;
        }

        // With all four types on, none can have been switched off, so no clean flags are needed.
        if (useWhiteListRole && useWhiteListUser && useBlackListUser && useBlackListRole) {
            return null;//don't need check
        }

        String sql = "select useWhiteListUser,useWhiteListRole,useBlackListUser,useBlackListRole from accesscontrol where id = " + id;
        SqlTable table = CawDs.getSqlResult(sql);

        // A clean flag is true only when a type was on in the stored row and is off now. For
        // example, stored useWhiteListRole true and submitted false gives cleanWhiteRole true,
        // while false to true gives false.
        boolean cleanWhiteRole = table.getBoolean(1, "useWhiteListRole") && !useWhiteListRole;
        boolean cleanWhiteUser = table.getBoolean(1, "useWhiteListUser") && !useWhiteListUser;
        boolean cleanBlackRole = table.getBoolean(1, "useBlackListRole") && !useBlackListRole;
        boolean cleanBlackUser = table.getBoolean(1, "useBlackListUser") && !useBlackListUser;

        //transfer param to next action
        param.getJsonParam().put("cleanWhiteRole", cleanWhiteRole);
        param.getJsonParam().put("cleanWhiteUser", cleanWhiteUser);
        param.getJsonParam().put("cleanBlackRole", cleanBlackRole);
        param.getJsonParam().put("cleanBlackUser", cleanBlackUser);

        return null;
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg updateAccess(SeCurdParam param) {
        SeSaveParam saveParam = (SeSaveParam) param;
        if (!saveParam.isPass()) {
            return null;
        }
        SqlEntity entity = saveParam.getSqlEntity();
        SqlTable mData = entity.getMainData();
        Module module = CawGlobal.getModule(mData.getString(1, "code"));
        if (module == null) {
            return null;
        }

        //get list type
        Boolean cleanWhiteRole = param.getJsonParam().getBoolean("cleanWhiteRole");
        Boolean cleanWhiteUser = param.getJsonParam().getBoolean("cleanWhiteUser");
        Boolean cleanBlackRole = param.getJsonParam().getBoolean("cleanBlackRole");
        Boolean cleanBlackUser = param.getJsonParam().getBoolean("cleanBlackUser");

        // Any one true flag starts the cleanup; flags that checkAccessType never stored stay null
        // and count as false here.
        if ((cleanWhiteRole != null && cleanWhiteRole) ||
                (cleanWhiteUser != null && cleanWhiteUser) ||
                (cleanBlackRole != null && cleanBlackRole) ||
                (cleanBlackUser != null && cleanBlackUser)) {

            //start to clean access
            StringBuilder sql = new StringBuilder();
            // Both clean flags of a list share one delete. With role and user both set, the where
            // clause becomes "roleId != 0 or userId != 0", so rows of either kind are removed.
            if (cleanWhiteRole || cleanWhiteUser) {
                //clean white
                sql.append("delete from ").append(module.getMainTable()).append("_").append("white");
                sql.append(" where");
                if (cleanWhiteRole) {
                    sql.append(" roleId != 0");
                }
                if (cleanWhiteUser) {
                    if (cleanWhiteRole) {
                        sql.append(" or");
                    }
                    sql.append(" userId != 0");
                }
                sql.append(" ;\n");

                // After the delete, main rows whose useAccessWl flag is still set but that have no
                // _white detail rows left (matched by hId = A.id) get the flag reset to 0.
                sql.append(" update ").append(module.getMainTable()).append(" A");
                sql.append(" set A.useAccessWl = 0 ");
                sql.append(" where A.useAccessWl != 0");
                sql.append(" and (select count(B.id) from ").append(module.getMainTable()).append("_").append("white B");
                sql.append(" where B.hId = A.id) = 0"); //detail count is 0
                sql.append(" ;\n");
            }

            // Repeats the same delete-then-reset steps for the _black table and the useAccessBl
            // flag. When both lists are cleaned, the script holds four statements separated by ';'
            // and newlines.
            if (cleanBlackRole || cleanBlackUser) {
                //clean black
                sql.append("delete from ").append(module.getMainTable()).append("_").append("black");
                sql.append(" where");
                if (cleanBlackRole) {
                    sql.append(" roleId != 0");
                }
                if (cleanBlackUser) {
                    if (cleanBlackRole) {
                        sql.append(" or");
                    }
                    sql.append(" userId != 0");
                }
                sql.append(" ;\n");

                sql.append(" update ").append(module.getMainTable()).append(" A");
                sql.append(" set A.useAccessBl = 0 ");
                sql.append(" where A.useAccessBl != 0");
                sql.append(" and (select count(B.id) from ").append(module.getMainTable()).append("_").append("black B");
                sql.append(" where B.hId = A.id) = 0"); //detail count is 0
                sql.append(" ;\n");
            }
            // All statements go to CawDs.runUpdate as one string; an SQLException is only logged,
            // and the check still returns no message.
            try {
                CawDs.runUpdate(sql.toString());
            } catch (SQLException e) {
                CawLog.logException(e);
            }
            return null;
        }
        return null;
    }

    public static void cleanAccessControlCache(String module) {
        if (StringLib.isEmpty(module)) {
            return;
        }
        CawCache.remove(AccessControl.CACHE_KEY, module);
        // The trailing dot limits removal to keys of this exact module. For module "order", a key
        // "order.x" is removed but "orders.x" is kept.
        String moduleStart = module + ".";
        List<String> keys = CawCache.getCache("com.zaldator.core.share.entity").getKeys();
        for (String key : keys) {
            if (key.startsWith(moduleStart)) {
                CawCache.remove("com.zaldator.core.share.entity", key);
            }
        }
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
    public CheckMsg initAccessRange(SeReadParam param) {
        // ModuleGuardLib sets up the data-guard skip-field table on the loaded entity only when
        // the read still passes.
        if (!param.isPass()) {
            return null;
        }
        ModuleGuardLib.initDataGuardSkipFieldTable(param.getSqlEntity());
        return null;
    }

    @Deprecated
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg resetSkipField(SeSaveParam saveParam) {
        return null;
    }

}
