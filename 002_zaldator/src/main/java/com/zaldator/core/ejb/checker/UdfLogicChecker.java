/*
 * Guards saves of UDF logic value-change rows and clears caches once a save succeeds. Before save,
 * checkData walks the ulvaluechange rows and builds at most two error messages. One lists rows
 * missing a source or target table/column. The other lists rows whose source and target are the
 * same table and column. After a passing save, cleanCache drops the UdfLogic entry for the main
 * row's code, both locally and through a cluster event, and also drops the entity cache entry
 * keyed on that code.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udflogic.UdfLogic;

import java.util.List;

/**
 * <p>Title : UdfLogicChecker</p>
 */
public class UdfLogicChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public List<CheckMsg> checkData(SeSaveParam param) {
        // An empty list comes back when every row passes.
        List<CheckMsg> msgs = ListLib.newList();
        SqlEntity entity = param.getSqlEntity();
        SqlTable data = entity.getData("ulvaluechange");
        CheckMsg requiredMsg = null;
        CheckMsg sameMsg = null;
        String rowNo1 = "";
        String rowNo2 = "";
        // Iterating the SqlTable yields row numbers, and those same numbers are what the messages
        // report.
        for (int i : data) {
            String srcTable = data.getString(i, "srcTable");
            String srcColumn = data.getString(i, "srcColumn");
            String tarTable = data.getString(i, "tarTable");
            String tarColumn = data.getString(i, "tarColumn");
            if (StringLib.isEmpty(srcTable) || StringLib.isEmpty(srcColumn)) {
                // The message is created and added to msgs on the first failing row only. Later
                // failures just extend rowNo1, so both missing-field branches share one message.
                if (requiredMsg == null) {
                    requiredMsg = new CheckMsg();
                    requiredMsg.setPass(false);
                    requiredMsg.setType(MsgType.Error);
                    requiredMsg.setInfo_desc(CawGlobal.getMess("msg.requiredFieldMiss") + "<br/>" + CawGlobal.getMess("rowNo"));
                    msgs.add(requiredMsg);
                }
                // The separator goes in only after the first entry, so failing rows 2 and 5 give
                // "2 , 5".
                if (StringLib.isNotEmpty(rowNo1)) {
                    rowNo1 += " , ";
                }
                rowNo1 += i;
                // Skipping the rest of the loop keeps an incomplete row out of the same-column
                // check, so it is reported at most once.
                continue;
            }
            if (StringLib.isEmpty(tarTable) || StringLib.isEmpty(tarColumn)) {
                if (requiredMsg == null) {
                    requiredMsg = new CheckMsg();
                    requiredMsg.setPass(false);
                    requiredMsg.setType(MsgType.Error);
                    requiredMsg.setInfo_desc(CawGlobal.getMess("msg.requiredFieldMiss") + "<br/>" + CawGlobal.getMess("rowNo"));
                    msgs.add(requiredMsg);
                }
                if (StringLib.isNotEmpty(rowNo1)) {
                    rowNo1 += " , ";
                }
                rowNo1 += i;
                continue;
            }
            // Flags rows where the source table equals the target table and the source column
            // equals the target column.
            if (StringLib.isEqual(srcTable, tarTable) && StringLib.isEqual(srcColumn, tarColumn)) {
                // Like requiredMsg, this message is built once and added to msgs immediately, and
                // later matches only add row numbers.
                if (sameMsg == null) {
                    sameMsg = new CheckMsg();
                    sameMsg.setType(MsgType.Error);
                    sameMsg.setPass(false);
                    sameMsg.setInfo_desc(CawGlobal.getMess("udfUpdate.sameTableCol") + "<br/>" + CawGlobal.getMess("rowNo"));
                    msgs.add(sameMsg);
                }
                if (StringLib.isNotEmpty(rowNo2)) {
                    rowNo2 += " , ";
                }
                rowNo2 += i;
            }
        }
        // The row lists are appended after the loop because the message objects are already in
        // msgs. The text ends, for example, with " [2 , 5]".
        if (requiredMsg != null) {
            requiredMsg.setInfo_desc(requiredMsg.getInfo_desc() + " [" + rowNo1 + "]");
        }
        if (sameMsg != null) {
            sameMsg.setInfo_desc(sameMsg.getInfo_desc() + " [" + rowNo2 + "]");
        }
        return msgs;
    }

    /**
     * clean cache after save.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg cleanCache(SeCurdParam param) {
        // Cache cleanup is skipped when the save did not pass.
        if (!param.isPass()) {
            return null;
        }
        // The cast relies on this check being registered for SAVE, where the parameter is a
        // SeSaveParam.
        SeSaveParam saveParam = (SeSaveParam) param;
        SqlEntity entity = saveParam.getSqlEntity();
        String code = entity.getMainData().getString(1, "code");
        // clean udfLogic
        CawCache.remove(UdfLogic.CACHE_KEY, code);

        // The cluster event carries the same cache name and key, so other nodes drop their copy as
        // well.
        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName(UdfLogic.CACHE_KEY);
        dto.getDeleteKeys().add(code);
        CawClusterLib.callCawCacheClusterEvent(dto);
        // clean SqlEntity cache
        String key = code + ".0";
        // The entity cache key is the code plus ".0", so code "X" removes "X.0".
        CawCache.remove("com.zaldator.core.share.entity", key);
        return null;
    }
}
