/*
 * Extends the module DTO with a map of SqlEntity queries keyed by code. The map is moved through a
 * DsEntryObject rather than through this DTO's own JSON. On write, each map entry becomes one
 * DsEntry keyed "query_" plus the code, with the entity as a JSON string. On read, entries with
 * that prefix are parsed back into the map.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.entity.SqlEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuerySetObjectDto extends ModuleObjectDto {

    /**
     * fastjson neither writes nor reads this field with the DTO; it travels only as the "query_"
     * entries built below.
     */
    @JSONField(serialize = false, deserialize = false)
    private Map<String, SqlEntity> queryEntityMap = new HashMap<>();

    public Map<String, SqlEntity> getQueryEntityMap() {
        return queryEntityMap;
    }

    public void setQueryEntityMap(Map<String, SqlEntity> queryEntityMap) {
        this.queryEntityMap = queryEntityMap;
    }

    @Override
    public void dtoToDsEntry(DsEntryObject entryObj) {
        super.dtoToDsEntry(entryObj);
        // With an empty map, only the superclass entries are written.
        if (queryEntityMap.size() == 0) {
            return;
        }
        for (Map.Entry<String, SqlEntity> entry : queryEntityMap.entrySet()) {
            SqlEntity entity = entry.getValue();
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("query_" + entry.getKey());
            myEntry.setValue(JSON.toJSONString(entity));
            entryObj.addValues(myEntry);
        }
    }

    @Override
    public void dsEntryToDto(DsEntryObject entryObj) {
        super.dsEntryToDto(entryObj);
        if (entryObj == null) {
            return;
        }

        List<DsEntry> values = entryObj.getValues();
        if (values == null) {
            return;
        }
        for (DsEntry myEntry : values) {
            if (myEntry.getKey().startsWith("query_")) {
                // Drops the six-character "query_" prefix, so key "query_orders" yields code
                // "orders".
                String code = myEntry.getKey().substring(6);
                String strValue = myEntry.getValue();
                SqlEntity queryEntity = JSON.parseObject(strValue, SqlEntity.class);
                // Puts into the existing map, so entries already present survive; if the same code
                // arrives twice, the later entry wins.
                queryEntityMap.put(code, queryEntity);
            }
        }
    }
}
