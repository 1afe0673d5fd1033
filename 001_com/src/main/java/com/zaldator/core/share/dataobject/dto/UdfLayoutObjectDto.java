/*
 * Extends the module DTO with six SqlTable fields and one SqlEntity that fastjson leaves out of
 * this DTO's own JSON; they travel as DsEntry values instead. dtoToDsEntry appends the superclass
 * entries, then one JSON-string entry per non-null field, keyed by the field's name. dsEntryToDto
 * walks the entries and parses each recognised key back into its field. conditionDtoMap and
 * messData carry no annotation and take no part in that exchange.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdfLayoutObjectDto extends ModuleObjectDto {

    /**
     * Excluded from fastjson in both directions, like the six fields below it; each is moved only
     * by the DsEntry methods, under a key equal to its name.
     */
    @JSONField(serialize = false, deserialize = false)
    private SqlTable udflayout;

    @JSONField(serialize = false, deserialize = false)
    private SqlTable udftable;

    @JSONField(serialize = false, deserialize = false)
    private SqlTable udffield;

    @JSONField(serialize = false, deserialize = false)
    private SqlEntity udfupdate;

    /**
     * Written and read under the key "menulayout", the same way as the other tables.
     */
    @JSONField(serialize = false, deserialize = false)
    private SqlTable menulayout;

    @JSONField(serialize = false, deserialize = false)
    private SqlTable dataDupCheck;

    @JSONField(serialize = false, deserialize = false)
    private SqlTable requiredFieldCheck;

    /**
     * Starts empty and has no DsEntry handling, so a DTO rebuilt from a DsEntryObject does not get
     * it back.
     */
    private Map<String, List<StLookupDto>> conditionDtoMap = new HashMap<>();

    /**
     * Starts null and, like conditionDtoMap, is never written to or read from DsEntry values.
     */
    private SqlTable messData = null;

    /**
     * Appends up to seven entries after the superclass ones, in this order: udftable, udffield,
     * udflayout, udfupdate, menulayout, dataDupCheck, requiredFieldCheck. This differs from the
     * field declaration order. For example, with only udflayout and menulayout set, exactly two
     * entries are appended, "udflayout" then "menulayout".
     */
    @Override
    public void dtoToDsEntry(DsEntryObject entryObj) {
        super.dtoToDsEntry(entryObj);

        // Null fields are skipped, so an unset field shows up as an absent key, not an empty
        // value.
        if (this.udftable != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("udftable");
            // The key literal here and its case label in dsEntryToDto must stay identical for the
            // round trip to restore the field.
            myEntry.setValue(JSON.toJSONString(this.udftable));
            entryObj.addValues(myEntry);
        }

        if (this.udffield != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("udffield");
            myEntry.setValue(JSON.toJSONString(this.udffield));
            entryObj.addValues(myEntry);
        }

        if (this.udflayout != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("udflayout");
            myEntry.setValue(JSON.toJSONString(this.udflayout));
            entryObj.addValues(myEntry);
        }

        if (this.udfupdate != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("udfupdate");
            myEntry.setValue(JSON.toJSONString(this.udfupdate));
            entryObj.addValues(myEntry);
        }

        if (this.menulayout != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("menulayout");
            myEntry.setValue(JSON.toJSONString(this.menulayout));
            entryObj.addValues(myEntry);
        }

        if (this.dataDupCheck != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("dataDupCheck");
            myEntry.setValue(JSON.toJSONString(this.dataDupCheck));
            entryObj.addValues(myEntry);
        }

        if (this.requiredFieldCheck != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("requiredFieldCheck");
            myEntry.setValue(JSON.toJSONString(this.requiredFieldCheck));
            entryObj.addValues(myEntry);
        }
    }

    /**
     * Lets the superclass read first, then returns early on a null entryObj. Each entry is routed
     * by key to one field; a field whose key never appears keeps the value it had before the call.
     */
    @Override
    public void dsEntryToDto(DsEntryObject entryObj) {
        super.dsEntryToDto(entryObj); // module DTO

        if (entryObj == null) {
            return;
        }

        List<DsEntry> values = entryObj.getValues();
        // A null list leaves all seven fields unchanged.
        if (values != null) {
            for (DsEntry myEntry : values) {
                String strValue = myEntry.getValue();
                // With no default branch, unknown keys, including superclass entries, are ignored;
                // if a key repeats, the last entry wins.
                switch (myEntry.getKey()) {
                    case "udftable":
                        this.udftable = JSON.parseObject(strValue, SqlTable.class);
                        break;

                    case "udffield":
                        this.udffield = JSON.parseObject(strValue, SqlTable.class);
                        break;

                    case "udflayout":
                        this.udflayout = JSON.parseObject(strValue, SqlTable.class);
                        break;

                    case "udfupdate":
                        // Parsed as SqlEntity to match the field, unlike the six SqlTable cases.
                        this.udfupdate = JSON.parseObject(strValue, SqlEntity.class);
                        break;

                    case "menulayout":
                        this.menulayout = JSON.parseObject(strValue, SqlTable.class);
                        break;

                    case "dataDupCheck":
                        this.dataDupCheck = JSON.parseObject(strValue, SqlTable.class);
                        break;

                    case "requiredFieldCheck":
                        this.requiredFieldCheck = JSON.parseObject(strValue, SqlTable.class);
                        break;
                }
            }
        }
    }

    public SqlTable getUdflayout() {
        return udflayout;
    }

    public void setUdflayout(SqlTable udflayout) {
        this.udflayout = udflayout;
    }

    public SqlTable getUdftable() {
        return udftable;
    }

    public void setUdftable(SqlTable udftable) {
        this.udftable = udftable;
    }

    public SqlTable getUdffield() {
        return udffield;
    }

    public void setUdffield(SqlTable udffield) {
        this.udffield = udffield;
    }

    public SqlEntity getUdfupdate() {
        return udfupdate;
    }

    public void setUdfupdate(SqlEntity udfupdate) {
        this.udfupdate = udfupdate;
    }

    public SqlTable getMenulayout() {
        return menulayout;
    }

    public void setMenulayout(SqlTable menulayout) {
        this.menulayout = menulayout;
    }

    public Map<String, List<StLookupDto>> getConditionDtoMap() {
        return conditionDtoMap;
    }

    public void setConditionDtoMap(Map<String, List<StLookupDto>> conditionDtoMap) {
        this.conditionDtoMap = conditionDtoMap;
    }

    public SqlTable getDataDupCheck() {
        return dataDupCheck;
    }

    public void setDataDupCheck(SqlTable dataDupCheck) {
        this.dataDupCheck = dataDupCheck;
    }

    public SqlTable getRequiredFieldCheck() {
        return requiredFieldCheck;
    }

    public void setRequiredFieldCheck(SqlTable requiredFieldCheck) {
        this.requiredFieldCheck = requiredFieldCheck;
    }

    public SqlTable getMessData() {
        return messData;
    }

    public void setMessData(SqlTable messData) {
        this.messData = messData;
    }
}
