/*
 * Builds each user's menu and field rights into a UserRightInfo and stores it in the
 * "com.zaldator.core.user.userright" cache, keyed by uid. cacheUserRight claims the uid in
 * runingUsers and reuses the cached entry unless it is missing, not frame-right-inited, or marked
 * in vacillatedUsers; changeUserRole does that marking. A rebuild runs doRightCache, which walks
 * the menu tree with loopMenuInfo to split leaf menus into BE-option menus and the rest. It then
 * turns role function settings into frame rights for each group and layers column rights on top
 * through initFieldRight_withoutBE and initFieldRight_withBE, both of which go through
 * setFieldRight. The finished object is stored only at the end.
 */
package com.zaldator.core.ejb.bean.right;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldGroupDto;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FieldRightDto;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.menu.ImenuInfo;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.ejb.ConcurrencyManagement;
import javax.ejb.ConcurrencyManagementType;
import javax.ejb.Singleton;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import net.sf.ehcache.Ehcache;

/**
 * The container does not serialize calls into this singleton under bean-managed concurrency, so
 * several threads can run its methods at once; per-uid coordination rests entirely on the two
 * concurrent key sets.
 */
@Singleton
@TransactionManagement(TransactionManagementType.BEAN)
@ConcurrencyManagement(ConcurrencyManagementType.BEAN)
public class RightCacheController {
    /**
     * Uids whose rights are being checked or rebuilt right now; claimed before the cached entry is
     * checked and removed in the finally block.
     */
    private final Set<Long> runingUsers = ConcurrentHashMap.newKeySet();
    /**
     * Uids whose cached rights are stale. changeUserRole adds them, and cacheUserRight removes
     * each one just before rebuilding it; a mark stays until that uid is next cached.
     */
    private final Set<Long> vacillatedUsers = ConcurrentHashMap.newKeySet();

    /**
     * Only marks uids as stale and evicts nothing, so the rebuild happens on the next
     * cacheUserRight for each uid. A null set marks every key currently in the user-right cache,
     * and non-positive uids are skipped.
     */
    public void changeUserRole(final Set<Long> uids) {
        if (uids != null) {
            for (Long uid : uids) {
                if (uid <= 0) {
                    continue;
                }
                vacillatedUsers.add(uid);
            }
        } else {
            // no explicit users: mark every cached user as changed
            final Ehcache cache = CawCache.getCache("com.zaldator.core.user.userright");
            // The keys are the uids that doRightCache put into the cache, converted back to long
            // before marking.
            final List keys = cache.getKeys();
            for (final Object key : keys) {
                long uid = ConvertLib.toLong(key);
                vacillatedUsers.add(uid);
            }
        }
    }

    /**
     * Makes sure the cache holds current rights for uid. Non-positive uids are ignored. Only one
     * thread at a time builds a given uid; other callers for that uid wait, then return.
     */
    public void cacheUserRight(long uid) {
        if (uid <= 0) {
            return;
        }
        // wait for another thread that is already caching this user
        int indCount = 160;
        while (indCount > 0 && runingUsers.contains(uid)) {
            indCount--;
            CawLog.info("userright = " + uid + " is cacheing(loop) " + indCount);
            try {
                Thread.sleep(256);
            } catch (Exception ex) {
            }
        }
        // add returns false when another thread still holds the uid after the wait, or claimed it
        // between the wait and this line. This call then returns without building, leaving the
        // work to that thread.
        if (!runingUsers.add(uid)) {
            CawLog.info("userright = " + uid + " is cacheing");
            return;
        }
        try {
            UserRightInfo urInfo = (UserRightInfo)CawCache.getObject("com.zaldator.core.user.userright", uid);
            // The cached entry is kept only if it is inited and no role change has been marked for
            // the uid since it was built.
            if (urInfo != null && urInfo.isFrameRightInited() && !vacillatedUsers.contains(uid)) {
                return;
            }
            // The mark is cleared before the rebuild, not after it. A changeUserRole that arrives
            // while doRightCache runs therefore re-marks the uid, and the next call rebuilds it
            // again.
            vacillatedUsers.remove(uid);
            doRightCache(uid);
        } catch (Exception ex) {
            CawLog.logException(ex);
            return;
        } finally {
            // Releases the claim on every exit, including the early return when the cached entry
            // is still valid.
            runingUsers.remove(uid);
        }
    }
    
    /**
     * Builds a fresh UserRightInfo from scratch and replaces the cached one. Frame rights must be
     * filled before the field-right steps, because setFieldRight only attaches to frame rights
     * that already exist.
     */
    private void doRightCache(long uid) {
        long startTime = System.currentTimeMillis();
        UserRightInfo urInfo = new UserRightInfo();
        urInfo.setFrameRightInited(true);
        UserSettingDto usInfo = UserLib.getSetting(uid);
        boolean menuAdmin = usInfo.isAdmin();
        urInfo.setMenuAdmin(menuAdmin);
        ImenuInfo umNode = CawGlobal.getUdfMenu().getMenuRoot();
        List<MenuItemConfig> beMenus = new ArrayList<>();
        List<MenuItemConfig> otherMenus = new ArrayList<>();
        Map<String, List<String>> moduleMenus = new HashMap<>();
        // Splits leaf menus into BE-option menus and other menus, and records menu codes per
        // module name for later field-right lookup.
        loopMenuInfo(umNode, beMenus, otherMenus, moduleMenus);
        Map<String, FrameRight> frameRights = urInfo.getFrameRights();
        Set<String> beModules = new HashSet<>();
        Set<String> otherTables = new HashSet<>();
        // For non-BE menus, one query fetches every function code that the user's roles grant on
        // these menu codes. The modules' table names are collected along the way as the scope for
        // field rights without a BE.
        if (!otherMenus.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append("select menuCode, funcCode from modulefuncsetting mf ");
            sb.append(" where menuCode in(");
            boolean first = true;
            for (MenuItemConfig menu : otherMenus) {
                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }
                sb.append("'").append(menu.getCode()).append("'");
                Module module = CawGlobal.getModule(menu.getModule());
                // A menu with an unknown module still has its code in the IN list; only its tables
                // are left out.
                if (module == null) {
                    continue;
                }
                otherTables.addAll(module.getTable().keySet());
            }
            sb.append(")");
            sb.append(" and mf.roleId in(select ur.roleId from userrole ur where ur.hId = ").append(uid);
            sb.append(")");
            SqlTable data = CawDs.getSqlResult(sb.toString());
            // Maps each menu code to the set of function codes granted across all of the user's
            // roles, with duplicates merged. For example, rows (m1,add), (m1,edit), (m1,add) give
            // m1 -> {add, edit}.
            Map<String, Set<String>> endowMap = new HashMap<>();
            if (data != null && data.size() > 0) {
                // SqlTable rows are read with 1-based indexes, running from 1 to size() inclusive.
                for (int i = 1; i <= data.size(); i++) {
                    String menuCode = data.getString(i, "menuCode");
                    String fucs = data.getString(i, "funcCode");
                    Set<String> endowSet = endowMap.get(menuCode);
                    if (endowSet == null) {
                        endowSet = new HashSet<>();
                        endowMap.put(menuCode, endowSet);
                    }
                    endowSet.add(fucs);
                }
            }
            if (!endowMap.isEmpty()) {
                for (Map.Entry<String, Set<String>> entry : endowMap.entrySet()) {
                    MenuItemConfig menu = CawGlobal.getNavMenu(entry.getKey());
                    // A null result from genFrameRight leaves the menu without a frame right.
                    // Non-BE rights are keyed by the plain menu code.
                    FrameRight fr = RightLib.genFrameRight(entry.getValue(), menu);
                    if (fr != null) {
                        frameRights.put(entry.getKey(), fr);
                    }
                }
            }
        }
        // For BE-option menus, the query joins role to drop expired roles and returns the beId of
        // each user-role assignment, so that grants can be split per BE.
        if (!beMenus.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            sb.append("select mf.menuCode, mf.funcCode, ur.beId from modulefuncsetting mf, userrole ur, role r ");
            sb.append(" where ur.roleId = r.id and r.expired = 0 and ur.roleId = mf.roleId");
            sb.append(" and ur.hId = ").append(uid);
            sb.append(" and mf.menuCode in(");
            boolean first = true;
            for (MenuItemConfig menu : beMenus) {
                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }
                sb.append("'").append(menu.getCode()).append("'");
                Module module = CawGlobal.getModule(menu.getModule());
                if (module != null) {
                    // Module names gathered here limit the column and guard queries in
                    // initFieldRight_withBE.
                    beModules.add(module.getName());
                }
            }
            sb.append(")");
            SqlTable data = CawDs.getSqlResult(sb.toString());
            if (data != null && data.size() > 0) {
                // Nested map of menu code -> beId -> function codes. For example, rows (m1,add,7)
                // and (m1,edit,9) give m1 -> {7:{add}, 9:{edit}}.
                Map<String, Map<Long, Set<String>>> endowMap = new HashMap<>();
                for (int i = 1; i <= data.size(); i++) {
                    long databeId = data.getLong(i, "beId");
                    String menuCode = data.getString(i, "menuCode");
                    String fucs = data.getString(i, "funcCode");
                    Map<Long, Set<String>> beEndowMap = endowMap.get(menuCode);
                    if (beEndowMap == null) {
                        beEndowMap = new HashMap<>();
                        endowMap.put(menuCode, beEndowMap);
                    }
                    Set<String> funcSet = beEndowMap.get(databeId);
                    if (funcSet == null) {
                        funcSet = new HashSet<>();
                        beEndowMap.put(databeId, funcSet);
                    }
                    funcSet.add(fucs);
                }
                if (!endowMap.isEmpty()) {
                    for (Map.Entry<String, Map<Long, Set<String>>> entry : endowMap.entrySet()) {
                        MenuItemConfig menu = CawGlobal.getNavMenu(entry.getKey());
                        for (Map.Entry<Long, Set<String>> beEntry : entry.getValue().entrySet()) {
                            long thisbeId =  beEntry.getKey();
                            FrameRight fr = RightLib.genFrameRight(beEntry.getValue(), menu);
                            if (fr != null) {
                                urInfo.getBeIds().add(thisbeId);
                                // Each BE gets its own entry under the key "menuCode+beId", for
                                // example "m1+7". The plain menu code is set to the value of
                                // urInfo.getVisitRight(), and the beId is added to
                                // urInfo.getBeIds(), which initFieldRight_withBE later iterates.
                                frameRights.put(entry.getKey() + "+" + thisbeId, fr);
                                frameRights.put(entry.getKey(), urInfo.getVisitRight());
                            }
                        }
                    }
                }
            }
        }
        // Runs without BE first, with beId 0 so plain menu keys are used, and then per BE. Both
        // depend on frameRights and getBeIds having been filled above.
        initFieldRight_withoutBE(uid, urInfo, otherTables, moduleMenus);
        initFieldRight_withBE(uid, urInfo, beModules, moduleMenus);
        // Stored last, so the cache only ever receives a fully built object.
        CawCache.putObject("com.zaldator.core.user.userright", uid, urInfo);
        long exeTime = System.currentTimeMillis() - startTime;
        CawLog.info("cacheUserRight_exe_ms:" + exeTime + " uid:" + uid);
    }
    
    /**
     * Does nothing when no field groups are defined or no non-BE tables were collected. Otherwise
     * it applies the field rights returned for these tables under beId 0, which targets plain
     * menu-code keys.
     */
    private void initFieldRight_withoutBE(long uid, UserRightInfo urInfo, Set<String> tables, Map<String, List<String>> moduleMenus) {
        Map<Long, FieldGroupDto> fieldGroups = RightLib.getFieldGroups();
        if (fieldGroups.isEmpty()) {
            return;
        }
        if (tables.isEmpty()) {
            return;
        }
        List<FieldRightDto> fieldRights = RightLib.getFieldRight(0L, tables, uid);
        setFieldRight(urInfo, moduleMenus, fieldRights, 0L);
    }
    
    /**
     * Sends four statements in one batch and reads the results by position. Result 0 gives, per
     * field group and BE, the smallest right level among the user's roles and how many distinct
     * roles set it. Result 1 lists field-group columns in these modules. Result 2 counts the
     * user's roles per BE. Result 3 lists guarded columns of enabled guards. The get(index) calls
     * below depend on this statement order.
     */
    private void initFieldRight_withBE(long uid, UserRightInfo urInfo, Set<String> modules, Map<String, List<String>> moduleMenus) {
        Map<Long, FieldGroupDto> fieldGroups = RightLib.getFieldGroups();
        if (fieldGroups.isEmpty()) {
            return;
        }
        if (modules.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select B.fieldGroup, min(B.fieldRight) as fieldRight, C.beId ,count(DISTINCT A.role) as roleCount");
        sql.append(" from fgrightsetting A, fgrightsettingdetail B, userrole C");
        sql.append(" where  A.id = B.hId and C.roleId = A.role and C.hId =").append(uid);
        sql.append(" group by B.fieldGroup, C.beId");
        sql.append(" ;\n ");
        sql.append(" select A.hId, A.moduleName, A.tableName, A.columnName from fieldgroupmdcolumn A");
        sql.append(" where A.hId in(");
        sql.append(StringLib.getCollectionString(fieldGroups.keySet()));
        sql.append(")");
        String beStr = StringLib.getCollectionString(modules);
        sql.append(" and A.moduleName in(");
        sql.append(beStr);
        sql.append(")");
        sql.append(" ;\n");
        sql.append(" select A.beId, count(A.roleId) as roleCount from userrole A");
        sql.append(" where A.hId =").append(uid);
        sql.append(" GROUP BY beId");
        sql.append(" ;\n");
        sql.append(" select a.moduleName,a.tableName,a.columnName from moduleguardfield a inner join moduleguard b on(a.hId =b.id) ");
        sql.append(" where b.enabledGuard = 1");
        sql.append(" and a.moduleName in(");
        sql.append(beStr);
        sql.append(")");
        sql.append(" ;\n");
        List<SqlTable> datas = CawDs.getSqlResults(sql.toString());
        // A null or empty batch result means no field rights are applied for any BE.
        if (datas == null || datas.size() == 0) {
            return;
        }
        SqlTable rightTable = datas.get(0);
        Map<Long, Map<Long, FieldRight>> rightMap = new HashMap<>();
        Map<Long, Map<Long, Integer>> beRoleMap = new HashMap<>();
        Map<Long, Integer> beRoleSize = new HashMap<>();
        // Builds rightMap (fieldGroup -> beId -> right from roles) and beRoleMap (fieldGroup ->
        // beId -> how many roles set that group).
        for (int i = 1; i <= rightTable.size(); i++) {
            final long fieldGroup = rightTable.getLong(i, "fieldGroup");
            final long beId = rightTable.getLong(i, "beId");
            final int level = rightTable.getInteger(i, "fieldRight");
            int roleCount = rightTable.getInteger(i, "roleCount");
            FieldRight fieldRight = FieldRight.getFieldRight(level);
            Map<Long, FieldRight> frMap = rightMap.get(fieldGroup);
            if (frMap == null) {
                frMap = new HashMap<>();
                rightMap.put(fieldGroup, frMap);
            }
            frMap.put(beId, fieldRight);
            Map<Long, Integer> beMap = beRoleMap.get(fieldGroup);
            if (beMap == null) {
                beMap = new HashMap<>();
                beRoleMap.put(fieldGroup, beMap);
            }
            beMap.put(beId, roleCount);
        }
        // SqlTable is iterable over its row indexes. This fills beRoleSize with the total number
        // of roles the user holds in each BE.
        SqlTable beTable = datas.get(2);
        for (final int i : beTable) {
            final long beId = beTable.getLong(i, "beId");
            final int roleCount = beTable.getInteger(i, "roleCount");
            beRoleSize.put(beId, roleCount);
        }
       
        // Merges group defaults into the role rights for every BE the user has frame rights in. If
        // no role sets the group, the default applies. If every role sets it, the role minimum
        // stays. If only some roles set it, the result is the lower of the two levels. For
        // example, with 3 roles in BE 7, 2 of them at min level 1 and a default of level 2, level
        // 1 is kept.
        for (Map.Entry<Long, FieldGroupDto> entry : fieldGroups.entrySet()) {
            long fieldGroup = entry.getKey();
            Map<Long, FieldRight> beRightMap = rightMap.get(fieldGroup);
            Map<Long, Integer> beRoleCount = beRoleMap.get(fieldGroup);
            if (beRightMap == null) {
                beRightMap = new HashMap<>();
                rightMap.put(fieldGroup, beRightMap);
            }
            for (final long beId : urInfo.getBeIds()) {
                if (beRoleCount != null && beRoleCount.get(beId) != null) {
                    // every role of the user in this BE sets the field group, so its own right applies
                    if (beRoleCount.get(beId).equals(beRoleSize.get(beId))) {
                        continue;
                    }
                    FieldRight oldFieldRight = beRightMap.get(beId);
                    if (oldFieldRight != null && oldFieldRight.getLevel() <= entry.getValue().getRight().getLevel()) {
                        continue;
                    }
                    beRightMap.put(beId, entry.getValue().getRight());
                } else {
                    beRightMap.put(beId, entry.getValue().getRight());
                }
            }
            // Key 0 always gets the group default. Its entries later go to setFieldRight with beId
            // 0, which writes to plain menu-code frame rights.
            beRightMap.put(0L, entry.getValue().getRight());
        }
        
        rightTable = datas.get(1);
        Map<String, Map<String, Set<String>>> moduleColMap = new HashMap<>();
        
        SqlTable moduleGuardTable = datas.get(3);
        Map<String, Map<String, Set<String>>> moduleGuardMap = new HashMap<>();
        for (final int i : moduleGuardTable) {
            final String moduleName = moduleGuardTable.getString(i, "moduleName");
            final String tableName = moduleGuardTable.getString(i, "tableName");
            final String columnName = moduleGuardTable.getString(i, "columnName");
            Map<String, Set<String>> tableMap = moduleGuardMap.get(moduleName);
            if (tableMap == null) {
                tableMap = new HashMap<>();
                moduleGuardMap.put(moduleName, tableMap);
            }
            Set<String> colSet = tableMap.get(tableName);
            if (colSet == null) {
                colSet = new HashSet<>();
                tableMap.put(tableName, colSet);
            }
            colSet.add(columnName);
        }
        
        Map<Long, List<FieldRightDto>> fieldRightMap = new HashMap<>();
        // Only field-group columns that are also guarded and have rights are used. Each such
        // column is recorded in moduleColMap before the editable check, so an editable column
        // counts as covered and is not hidden by the loop below.
        for (final int i : rightTable) {
            final long fgId = rightTable.getLong(i, "hId");
            final String moduleName = rightTable.getString(i, "moduleName");
            final String tableName = rightTable.getString(i, "tableName");
            final String columnName = rightTable.getString(i, "columnName");
            Map<String, Set<String>> tableGruadMap = moduleGuardMap.get(moduleName);
            if (tableGruadMap == null) {
                continue;
            }
            Set<String> colGuardSet = tableGruadMap.get(tableName);
            if (colGuardSet == null || !colGuardSet.contains(columnName)) {
                continue;
            }
            Map<Long, FieldRight> beRightMap = rightMap.get(fgId);
            if (beRightMap == null || beRightMap.isEmpty()) {
                continue;
            }
            Map<String, Set<String>> tableMap = moduleColMap.get(moduleName);
            if (tableMap == null) {
                tableMap = new HashMap<>();
                moduleColMap.put(moduleName, tableMap);
            }
            Set<String> colSet = tableMap.get(tableName);
            if (colSet == null) {
                colSet = new HashSet<>();
                tableMap.put(tableName, colSet);
            }
            colSet.add(columnName);
            for (Map.Entry<Long, FieldRight> entry : beRightMap.entrySet()) {
                long beId = entry.getKey();
                // The list is created even when every right is then skipped. setFieldRight returns
                // at once for an empty list.
                List<FieldRightDto> frList = fieldRightMap.get(beId);
                if (frList == null) {
                    frList = new ArrayList<>();
                    fieldRightMap.put(beId, frList);
                }
                FieldRight fieldRight = entry.getValue();
                // Editable rights produce no entry, so the frame right keeps no override for that
                // column.
                if (fieldRight == null || FieldRight.editable.equals(fieldRight)) {
                    continue;
                }
                FieldRightDto dto = new FieldRightDto();
                dto.setFieldGroup(fgId);
                dto.setModuleName(moduleName);
                dto.setTableName(tableName);
                dto.setColumnName(columnName);
                dto.setFieldRight(fieldRight);
                frList.add(dto);
            }
        }
        // guarded columns not covered by any field group are hidden in every BE
        for (final int i : moduleGuardTable) {
            final String moduleName = moduleGuardTable.getString(i, "moduleName");
            final String tableName = moduleGuardTable.getString(i, "tableName");
            final String columnName = moduleGuardTable.getString(i, "columnName");
            Map<String, Set<String>> tableMap = moduleColMap.get(moduleName);
            if (tableMap != null) {
                Set<String> colSet = tableMap.get(tableName);
                if (colSet != null && colSet.contains(columnName)) {
                    continue;
                }
            }
            // Hidden entries are added only for beIds in urInfo.getBeIds(), not for key 0, so
            // plain menu-code frame rights do not get these.
            for (final long beId : urInfo.getBeIds()) {
                List<FieldRightDto> frList = fieldRightMap.get(beId);
                if (frList == null) {
                    frList = new ArrayList<>();
                    fieldRightMap.put(beId, frList);
                }
                FieldRightDto dto = new FieldRightDto();
                dto.setFieldGroup(0L);
                dto.setModuleName(moduleName);
                dto.setTableName(tableName);
                dto.setColumnName(columnName);
                dto.setFieldRight(FieldRight.hidden);
                frList.add(dto);
            }
        }
        
        // Applies each BE's list separately. Key 0 targets plain menu codes, and other keys target
        // "menu+beId" frame rights.
        for (Map.Entry<Long, List<FieldRightDto>> entry : fieldRightMap.entrySet()) {
            setFieldRight(urInfo, moduleMenus, entry.getValue(), entry.getKey());
        }
    }

    /**
     * Groups the rights by module, then writes them into the frame right of each menu of that
     * module, under key "m1" for beId 0 or "m1+7" for beId 7. Menus the user has no frame right
     * for are skipped. A later right for the same table and column overwrites an earlier one.
     */
    private void setFieldRight(UserRightInfo urInfo, Map<String, List<String>> moduleMenus, List<FieldRightDto> fieldRights, long beId) {
        if (fieldRights.isEmpty()) {
            return;
        }
        Map<String, List<FieldRightDto>> moduelFrMap = new HashMap<>();
        for (FieldRightDto dto : fieldRights) {
            String moduleName = dto.getModuleName();
            List<FieldRightDto> frList = moduelFrMap.get(moduleName);
            if (frList == null) {
                frList = new ArrayList<>();
                moduelFrMap.put(moduleName, frList);
            }
            frList.add(dto);
        }
        for (Map.Entry<String, List<FieldRightDto>> entry : moduelFrMap.entrySet()) {
            List<String> menus = moduleMenus.get(entry.getKey());
            if (menus == null) {
                continue;
            }
            for (String menu : menus) {
                String key = menu;
                if (beId > 0) {
                    key += "+" + beId;
                }
                FrameRight fr = urInfo.getFrameRights().get(key);
                if (fr == null) {
                    continue;
                }
                for (FieldRightDto dto : entry.getValue()) {
                    String tName = dto.getTableName();
                    Map<String, FieldRight> rightMap = fr.getFieldRights().get(tName);
                    if (rightMap == null) {
                        rightMap = new HashMap<>();
                        fr.getFieldRights().put(tName, rightMap);
                    }
                    rightMap.put(dto.getColumnName(), dto.getFieldRight());
                }
            }
        }
    }
    
    /**
     * Walks the menu tree depth-first. Folders only recurse into their children. Leaves without a
     * nav-menu config or with an empty src are dropped. A leaf goes to beMenus only when its
     * module exists and shows the BE option; otherwise it goes to otherMenus, even when it has no
     * module or an unknown one.
     */
    private void loopMenuInfo(ImenuInfo umNode, List<MenuItemConfig> beMenus, List<MenuItemConfig> otherMenus,
            Map<String, List<String>> moduleMenus) {
        if (umNode.isFolder()) {
            if (umNode.getChilds() != null) {
                for (ImenuInfo subNode : umNode.getChilds()) {
                    loopMenuInfo(subNode, beMenus, otherMenus, moduleMenus);
                }
            }
            return;
        }
        MenuItemConfig menu = CawGlobal.getNavMenu(umNode.getMenuKey());
        if (menu == null) {
            return;
        }
        if (StringLib.isEmpty(menu.getSrc())) {
            return;
        }
        boolean beModule = false;
        if (!StringLib.isEmpty(menu.getModule())) {
            Module module = CawGlobal.getModule(menu.getModule());
            if (module != null && module.showBeOption()) {
                beModule = true;
            }
            // Every leaf with a known module is recorded under its module name, whether or not it
            // is a BE menu, so setFieldRight can find its menus.
            if (module != null && moduleMenus != null) {
                List<String> menus = moduleMenus.get(module.getName());
                if (menus == null) {
                    menus = new ArrayList<>();
                    moduleMenus.put(module.getName(), menus);
                }
                menus.add(menu.getCode());
            }
        }
        if (beModule) {
            beMenus.add(menu);
        } else {
            otherMenus.add(menu);
        }
    }
}
