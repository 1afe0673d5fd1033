/*
 * Removes duplicate rows from the grwatermark detail table of the global setting entity, keeping
 * only the row with the largest id for each statusKey and langKey pair. The entity is loaded and
 * updated through the CawEntityCurdAction bean, under a new empty user that is set in the context
 * and cleared in the finally block. It returns 1 on success, including when nothing needed
 * deleting, and 0 if an exception was logged.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *
 * <p>
 * Title: 删除重复的水印
 * </p>
 */
public class DeleteDupWatermarkDataFix extends DataFixAdapter {

    @Override
    public int run() {
        try {
            CawEntityCurdAction curdEJB = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);
            UserDto user = new UserDto();
            CawContext.setUser(user);
            //获取globalSetting entity
            SeReadParam rparam = new SeReadParam("globalSetting");
            rparam.setEntityId(CawGlobal.getGlobalOption().getId());
            SqlEntity entity = curdEJB.loadEntity(rparam).getEntity();

            SqlTable data = entity.getData("grwatermark");

            // keep only the row with the largest id per statusKey + langKey
            Map<String,Integer> maxIdMap = new HashMap<String, Integer>();
            Set<Integer> deleteRows = new HashSet<Integer>();

            for(int i : data) {
                // The two keys joined together identify a group, and the map holds the row index
                // of the largest id seen so far for that group.
                String key = data.getString(i, "statusKey") + data.getString(i,"langKey");

                if(maxIdMap.containsKey(key)) {
                    // Example: row 1 with id 5, then row 2 with id 9 and the same key, marks row 1
                    // for deletion and keeps row 2. When the ids are equal, the later row is
                    // deleted.
                    if(data.getLong(i,"id") > data.getLong(maxIdMap.get(key), "id")) {
                        deleteRows.add(maxIdMap.get(key));
                        maxIdMap.put(key, i);
                    } else {
                        deleteRows.add(i);
                    }
                } else {
                    maxIdMap.put(key, i);
                }
            }

            // The entity is written back only when rows were removed.
            if(!deleteRows.isEmpty()) {
                data.deleteRows(deleteRows);
                SeSaveParam sparam = new SeSaveParam("globalSetting");
                sparam.setSqlEntity(entity);

                curdEJB.updateEntity(sparam);
            }
        } catch (Exception e) {
            CawLog.logException(e);
            return 0;
        } finally {
            CawContext.clearUser();
        }
        return 1;
    }

}
