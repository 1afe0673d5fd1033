/*
 * Adjusts workflow-template handling in two places: how diffs are displayed and how template codes
 * are turned into ids. appendEntityDiff rewrites the diff for wftplt.module, a stored list of
 * module names, into a comma-separated list of their localized labels. getIdByCodeConds adds a
 * published=true condition when wfTpltId on wfagentdetail is resolved from a code, and returns
 * null for every other field.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class WfTpltHandler extends EntityHandlerAdapter {

    @Override
    public void appendEntityDiff(String module, SqlEntity src, SqlEntity tar, List<EntityDiffDto> diffDtos) {
        if (diffDtos == null) {
            return;
        }
        // Only the first diff on wftplt.module is rewritten, and the loop stops after it even when
        // its value was empty.
        for (EntityDiffDto diff : diffDtos) {
            MsgLocator locator = diff.getLocator();
            if (!StringLib.isEqual(locator.getTableName(), "wftplt")
                    || !StringLib.isEqual(locator.getColName(), "module")) {
                continue;
            }
            String modules = (String) diff.getValue();
            if (!StringLib.isEmpty(modules)) {
                List<String> moduleList = BpmShareUtil.splitModules(modules);
                String newValue = "";
                // Names with no registered module are dropped. For example, two names of which
                // only the second is a registered module yield just that module's label.
                for (int i = 0; i < moduleList.size(); i++) {
                    Module m = CawGlobal.getModule(moduleList.get(i));
                    if (m != null) {
                        newValue = newValue + CawGlobal.getMess(m.getMess()) + ", ";
                    }

                }
                // Strips the trailing ", ". When no name resolved, the diff keeps its raw value.
                if (newValue.length() > 0) {
                    diff.setValue(newValue.substring(0, newValue.length() - 2));
                }
            }
            break;
        }
    }


    @Override
    public List<FormatCond> getIdByCodeConds(String searchType, String moduleType, Collection<String> codeList, long beId, Map<String, Map<String, Long>> lookupCaches, SqlEntity entity, String tableName, String fieldName, int sqlTableRow, Map<String, Object> paramMap) {
        // Lookups of template codes for this field are restricted to templates whose published
        // field is true.
        if ("wfagentdetail".equals(tableName) && "wfTpltId".equals(fieldName)) {
            List<FormatCond> conds = new ArrayList<>();
            FormatCond cond = new FormatCond();
            cond.setLeftField("published");
            cond.setRightField("true");
            conds.add(cond);
            return conds;
        }
        return null;
    }
}
