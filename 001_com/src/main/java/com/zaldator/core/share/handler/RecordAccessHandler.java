/*
 * Adds role and user summaries to an entity diff when a record's access black list or white list
 * changes. It acts only for modules flagged to use access and for records whose main row has
 * useAccess set. For each access sub-table (the main table name plus _black or _white) already
 * present in the diff list, it collects the positive roleId and userId values from the source and
 * target sub-tables and compares them. The new entries, located by table and by column role or
 * user, are appended after the loop.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RecordAccessHandler extends EntityHandlerAdapter {
    @Override
    public void appendEntityDiff(String module, SqlEntity src, SqlEntity tar, List<EntityDiffDto> diffDtos) {
        // Every early return leaves diffDtos unchanged.
        if (StringLib.isEmpty(module)) {
            return;
        }

        if (diffDtos == null) {
            return;
        }

        Module moduleInfo = CawGlobal.getModule(module);
        if (moduleInfo == null) {
            return;
        }

        if (!moduleInfo.isUseAccess()) {
            return;
        }

        // Row 1 of the main data is read as the record's main row, so src must be non-null here.
        SqlTable mTable = src.getMainData();
        if (!mTable.getBoolean(1, "useAccess")) {
            return;
        }

        String mainTable = src.getMainTableName();

        List<EntityDiffDto> addDiffDtos = new ArrayList<>();

        // The first existing diff located in an access table triggers a full comparison; further
        // diffs on the same table are skipped.
        Set<String> doneTables = new HashSet<>();
        for (EntityDiffDto diff : diffDtos) {
            MsgLocator locator = diff.getLocator();
            // Only one of black and white can be true, because the two names differ; a diff on any
            // other table is ignored.
            boolean black = StringLib.isEqual(mainTable+ "_black", locator.getTableName());
            boolean white = StringLib.isEqual(mainTable+ "_white", locator.getTableName());
            if (!black && !white) {
                continue;
            }
            if (!doneTables.add(locator.getTableName())) {
                continue;
            }
            // Both src and tar are read by the same sub-table name, and the loops below need both
            // tables to exist.
            Map<String, SqlTable> srcSubDatas = src.getSubDatas();
            Map<String, SqlTable> tarSubDatas = tar.getSubDatas();
            SqlTable srcSubTable = srcSubDatas.get(mainTable + (black ? "_black" : "_white"));
            SqlTable tarSubTable = tarSubDatas.get(mainTable + (black ? "_black" : "_white"));
            List<Long> srcRole = new ArrayList<>();
            List<Long> srcUser = new ArrayList<>();
            List<Long> tarRole = new ArrayList<>();
            List<Long> tarUser = new ArrayList<>();
            long roleId, userId;
            // Rows start at 1; an id of 0 or less counts as unset, so one row may add to roles, to
            // users, to both or to neither.
            for (int i = 1; i <= srcSubTable.size(); i++) {
                roleId = srcSubTable.getLong(i, "roleId");
                userId = srcSubTable.getLong(i, "userId");
                if (roleId > 0L) {
                    srcRole.add(roleId);
                }
                if (userId > 0L) {
                    srcUser.add(userId);
                }
            }
            for (int i  = 1; i <= tarSubTable.size(); i++) {
                roleId = tarSubTable.getLong(i, "roleId");
                userId = tarSubTable.getLong(i, "userId");
                if (roleId > 0L) {
                    tarRole.add(roleId);
                }
                if (userId > 0L) {
                    tarUser.add(userId);
                }
            }
            // The condition reduces to tarRole being non-empty; when both lists are empty no role
            // entry is made.
            if (srcRole.size() == 0 && tarRole.size() > 0 || srcRole.size() > 0 && tarRole.size() > 0) {
                EntityDiffDto newDiff = new EntityDiffDto();
                boolean isDifferent = false;
                // The source has no roles but the target does: the entry is DEL and is always
                // reported.
                if (srcRole.size() == 0 && tarRole.size() > 0) {
                    newDiff.setDiffMode(EntityDiffDto.DiffMode.DEL);
                    isDifferent = true;
                } else {
                    // With equal sizes, each source id must appear in the target, so [1,2] against
                    // [2,1] gives no entry. Any size difference counts as a change. Because of
                    // duplicates, [1,1] against [1,2] also passes as equal.
                    if (srcRole.size() == tarRole.size()) {
                        for (Long srcid : srcRole) {
                            boolean findSame = false;
                            for (Long tarid : tarRole) {
                                if (srcid.equals(tarid)) {
                                    findSame = true;
                                }
                            }
                            if (!findSame) {
                                isDifferent = true;
                                break;
                            }
                        }
                    } else {
                        isDifferent = true;
                    }
                    newDiff.setDiffMode(EntityDiffDto.DiffMode.MOD);
                }
                // The value joins the target role descriptions with ", " and skips ids that have
                // no lookup, so descriptions X and Y give "X, Y".
                if (isDifferent) {
                    MsgLocator newLocator = new MsgLocator();
                    newLocator.setTableName(mainTable + (black ? "_black" : "_white"));
                    newLocator.setColName("role");
                    newDiff.setLocator(newLocator);
                    StLookupDto roleDto;
                    String value = "";
                    for (Long id : tarRole) {
                        roleDto = StLookupLib.getDto("role", id);
                        if (roleDto != null) {
                            value += roleDto.getDesc() + ", ";
                        }
                    }
                    if (value.length() > 0) {
                        // Dropping the last two characters removes the trailing ", ".
                        value = value.substring(0, value.length() -2);
                    }
                    newDiff.setValue(value);
                    addDiffDtos.add(newDiff);
                }
            } else if (srcRole.size() > 0 && tarRole.size() == 0) {
                EntityDiffDto newDiff = new EntityDiffDto();
                newDiff.setDiffMode(EntityDiffDto.DiffMode.ADD);
                MsgLocator newLocator = new MsgLocator();
                newLocator.setTableName(mainTable + (black ? "_black" : "_white"));
                newLocator.setColName("role");
                newDiff.setLocator(newLocator);
                addDiffDtos.add(newDiff);
            }
            // User ids follow the same rules as roles, using column user and user lookups.
            if (srcUser.size() == 0 && tarUser.size() > 0 || srcUser.size() > 0 && tarUser.size() > 0) {
                EntityDiffDto newDiff = new EntityDiffDto();
                boolean isDifferent = false;
                if (srcUser.size() == 0 && tarUser.size() > 0) {
                    newDiff.setDiffMode(EntityDiffDto.DiffMode.DEL);
                    isDifferent = true;
                } else {
                    if (srcUser.size() == tarUser.size()) {
                        for (Long srcid : srcUser) {
                            boolean findSame = false;
                            for (Long tarid : tarUser) {
                                if (srcid.equals(tarid)) {
                                    findSame = true;
                                }
                            }
                            if (!findSame) {
                                isDifferent = true;
                                break;
                            }
                        }
                    } else {
                        isDifferent = true;
                    }
                    newDiff.setDiffMode(EntityDiffDto.DiffMode.MOD);
                }
                if (isDifferent) {
                    MsgLocator newLocator = new MsgLocator();
                    newLocator.setTableName(mainTable + (black ? "_black" : "_white"));
                    newLocator.setColName("user");
                    newDiff.setLocator(newLocator);
                    StLookupDto userDto;
                    String value = "";
                    for (Long id : tarUser) {
                        userDto = StLookupLib.getDto("user", id);
                        if (userDto != null) {
                            value += userDto.getDesc() + ", ";
                        }
                    }
                    if (value.length() > 0) {
                        value = value.substring(0, value.length() -2);
                    }
                    newDiff.setValue(value);
                    addDiffDtos.add(newDiff);
                }
            } else if (srcUser.size() > 0 && tarUser.size() == 0) {
                EntityDiffDto newDiff = new EntityDiffDto();
                newDiff.setDiffMode(EntityDiffDto.DiffMode.ADD);
                MsgLocator newLocator = new MsgLocator();
                newLocator.setTableName(mainTable + (black ? "_black" : "_white"));
                newLocator.setColName("user");
                newDiff.setLocator(newLocator);
                addDiffDtos.add(newDiff);
            }
        }

        // The entries are appended only after the loop, because adding them inside the for-each
        // would change the list while it is being iterated.
        diffDtos.addAll(addDiffDtos);
    }
}
