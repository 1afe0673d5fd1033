/*
 * Carries user-defined table editing data for the data-share module type "udfeditor" and does not
 * allow code changes. The three SqlTable fields and the SqlEntity are kept out of fastjson's own
 * field mapping and travel instead as entries of a DsEntryObject. dtoToDsEntry adds one
 * JSON-string entry for each non-null field under that field's name, after the base entries.
 * dsEntryToDto parses those keys back into the fields. conditionDtoMap is neither written to nor
 * read from entries.
 */
package com.zaldator.core.share.udf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.datashare.DsEntry;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdfEditorShareDto extends DsBaseDto {

  /**
   * These four values are excluded from direct fastjson mapping, and the entry methods below carry
   * them instead.
   */
  @JSONField(serialize = false, deserialize = false)
  private SqlTable udftable;
  @JSONField(serialize = false, deserialize = false)
  private SqlTable udffield;
  @JSONField(serialize = false, deserialize = false)
  private SqlTable udflayout;
  @JSONField(serialize = false, deserialize = false)
  private SqlEntity udfupdate;

  /**
   * Lookup lists keyed by name, set and read here only through its accessors.
   */
  private Map<String, List<StLookupDto>> conditionDtoMap = new HashMap<>();

  @Override
  public String getModuleType() {
    return "udfeditor";
  }

  @Override
  public boolean isAllowModifyCode() {
    return false;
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

  public SqlTable getUdflayout() {
    return udflayout;
  }

  public void setUdflayout(SqlTable udflayout) {
    this.udflayout = udflayout;
  }

  public SqlEntity getUdfupdate() {
    return udfupdate;
  }

  public void setUdfupdate(SqlEntity udfupdate) {
    this.udfupdate = udfupdate;
  }

  @Override
  public void dtoToDsEntry(DsEntryObject entryObj) {
    // Base entries are added first. A null field adds no entry, so there is no key to restore it
    // from.
    super.dtoToDsEntry(entryObj);
    if (udftable != null) {
      DsEntry myEntry = new DsEntry();
      myEntry.setKey("udftable");
      myEntry.setValue(JSON.toJSONString(udftable));
      entryObj.addValues(myEntry);
    }
    if (udffield != null) {
      DsEntry myEntry = new DsEntry();
      myEntry.setKey("udffield");
      myEntry.setValue(JSON.toJSONString(udffield));
      entryObj.addValues(myEntry);
    }
    if (udflayout != null) {
      DsEntry myEntry = new DsEntry();
      myEntry.setKey("udflayout");
      myEntry.setValue(JSON.toJSONString(udflayout));
      entryObj.addValues(myEntry);
    }
    if (udfupdate != null) {
      DsEntry myEntry = new DsEntry();
      myEntry.setKey("udfupdate");
      myEntry.setValue(JSON.toJSONString(udfupdate));
      entryObj.addValues(myEntry);
    }
  }

  @Override
  public void dsEntryToDto(DsEntryObject entryObj) {
    super.dsEntryToDto(entryObj);
    // The base class receives the object before this null check. A null object or a null value
    // list leaves all four fields as they were.
    if (entryObj == null) {
      return;
    }
    List<DsEntry> values = entryObj.getValues();
    if (values != null) {
      // Keys that match none of the four names, such as base entries, are skipped, and if a key
      // repeats, the last entry wins. A field whose key is absent keeps its current value and is
      // not reset to null.
      for (DsEntry myEntry : values) {
        if ("udftable".equals(myEntry.getKey())) {
          String strValue = myEntry.getValue();
          this.udftable = JSON.parseObject(strValue, SqlTable.class);
        } else if ("udffield".equals(myEntry.getKey())) {
          String strValue = myEntry.getValue();
          this.udffield = JSON.parseObject(strValue, SqlTable.class);
        } else if ("udflayout".equals(myEntry.getKey())) {
          String strValue = myEntry.getValue();
          this.udflayout = JSON.parseObject(strValue, SqlTable.class);
        } else if ("udfupdate".equals(myEntry.getKey())) {
          String strValue = myEntry.getValue();
          this.udfupdate = JSON.parseObject(strValue, SqlEntity.class);
        }
      }
    }
  }

  public Map<String, List<StLookupDto>> getConditionDtoMap() {
    return conditionDtoMap;
  }

  public void setConditionDtoMap(Map<String, List<StLookupDto>> conditionDtoMap) {
    this.conditionDtoMap = conditionDtoMap;
  }

}
