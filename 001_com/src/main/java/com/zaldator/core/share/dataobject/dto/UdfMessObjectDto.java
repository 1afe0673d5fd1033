/*
 * Extends the module DTO with one SqlTable, messInfo, which fastjson skips in this DTO's own JSON
 * and which moves through a DsEntryObject instead. dtoToDsEntry appends it under the key
 * "messInfo" after the superclass entries, but only when it is non-null. dsEntryToDto parses the
 * entry with that key back into the field.
 */
package com.zaldator.core.share.dataobject.dto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;

import java.util.List;

public class UdfMessObjectDto extends ModuleObjectDto {

    @JSONField(serialize = false, deserialize = false)
    private SqlTable messInfo = null;

    public SqlTable getMessInfo() {
        return messInfo;
    }

    public void setMessInfo(SqlTable messInfo) {
        this.messInfo = messInfo;
    }

    @Override
    public void dtoToDsEntry(DsEntryObject entryObj) {
        super.dtoToDsEntry(entryObj);
        // A null table writes no entry, and on reading, an absent key leaves messInfo as it was.
        if (this.messInfo != null) {
            DsEntry myEntry = new DsEntry();
            myEntry.setKey("messInfo");
            myEntry.setValue(JSON.toJSONString(this.messInfo));
            entryObj.addValues(myEntry);
        }
    }

    @Override
    public void dsEntryToDto(DsEntryObject entryObj) {
        super.dsEntryToDto(entryObj); // module DTO

        if (entryObj == null) {
            return;
        }

        List<DsEntry> values = entryObj.getValues();
        if (values != null) {
            for (DsEntry myEntry : values) {
                // Because the comparison starts from the literal, a null key just fails to match;
                // if the key occurs twice, the last entry wins.
                if ("messInfo".equals(myEntry.getKey())) {
                    String strValue = myEntry.getValue();
                    this.messInfo = JSON.parseObject(strValue, SqlTable.class);
                }
            }
        }
    }
}
