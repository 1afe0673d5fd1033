/*
 * Carries one SqlTable through the shared-entry format on top of the base fields. dtoToDsEntry
 * appends the table as a single entry keyed "messInfo", and dsEntryToDto restores it by parsing
 * that entry's value as JSON into a SqlTable. The module type is fixed to "udfMess", and code
 * changes are refused.
 */
package com.zaldator.core.share.meta.mess;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;

import java.util.List;

public class UdfMessShareDto extends DsBaseDto {

    /**
     * Skipped by fastjson in both directions, so the table moves only through the entry methods
     * below.
     */
    @JSONField(serialize = false, deserialize = false)
    private SqlTable messInfo = null;


    @Override
    public String getModuleType() {
        return "udfMess";
    }

    public SqlTable getMessInfo(){
        return messInfo;
    }

    public void setMessInfo(SqlTable table){
        this.messInfo = table;
    }

    @Override
    public boolean isAllowModifyCode() {
        return false;
    }

    @Override
    public void dtoToDsEntry(DsEntryObject dsEntryObject) {
        super.dtoToDsEntry(dsEntryObject);

        // A null table writes no entry, so a round trip leaves messInfo null.
        if(messInfo != null) {
            DsEntry messInfoEntry = new DsEntry();
            messInfoEntry.setKey("messInfo");
            messInfoEntry.setValue(UdfShareUtil.cTableStrFromSqlTable(messInfo));
            dsEntryObject.addValues(messInfoEntry);
        }
    }

    @Override
    public void dsEntryToDto(DsEntryObject dsEntryObject) {
        super.dsEntryToDto(dsEntryObject);
        if(dsEntryObject == null) return;

        final List<DsEntry> entries = dsEntryObject.getValues();
        if(entries != null)
            entries.forEach(dsEntry -> {
                // With duplicate keys each match overwrites the previous one, so the last matching
                // entry wins.
                if("messInfo".equals(dsEntry.getKey())) {
                    messInfo = JSON.parseObject(dsEntry.getValue(), SqlTable.class);
                }
            });
    }

}
