/*
 * Abstract data-share handler for modules whose records carry an "stKey" column. It matches
 * imported records to rows already in the database, by stKey when stKeyIsUQ() is true and by key
 * description otherwise. On export, fillupDto expands the -1 "all records" key into one entry per
 * main-table row and then defers to the parent. On import, restoreDsDto drops entities whose stKey
 * is unknown to the cached search infos, initDetailObject builds the shared detail table that
 * flags existing records, and getInstallDtoList turns that table into install entries that carry
 * the matched database ids.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public abstract class StKeyObjectHandler extends ModuleObjectHandler{
  /**
   * Reused across calls: initDetail adds its seven columns only once and clears the rows on every
   * later call, so the table returned by one initDetailObject call is emptied by the next.
   */
  protected SqlTable detail = null;

  public List<String> getInfoMessList() {
    return null;
  }

  @Override
  public boolean isSelectAll() {
    return true;
  }

  /**
   * When true, matching uses each entity's stKey and no code or desc is copied into detail rows or
   * install entries; when false, matching uses the export key's description.
   */
  protected abstract boolean stKeyIsUQ();

  @Override
  public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
    if(dto.getKeys() == null || dto.getKeys().isEmpty()) return;
    // key -1 means "all records": replace with every record of the main table
    if(dto.getKeys().containsKey(-1L)) {
      // The keys are cleared before the checks below, so when there is no main table or it has no
      // rows, the dto ends with no keys and the parent fillupDto is skipped.
      dto.getKeys().clear();
      String mainTable = getMainTable();
      if(StringLib.isEmpty(mainTable)) {
        return;
      }
      // The "id > 0" filter leaves out id zero and negative ids; for example, rows with ids 0, 5
      // and 9 yield keys 5 and 9 only.
      SqlTable allData = CawDs.getResult("select id, stKey from "+mainTable+" where id > 0");
      if(allData == null || allData.size() == 0) {
        return;
      }

      for(int row : allData) {
        StLookupDto lookupDto = StLookupLib.getDto(getSearchType(), allData.getLong(row, "id"));
        dto.getKeys().put(allData.getLong(row, "id"), new DsExportDto(lookupDto));
      }
    }
    // The parent gets either the caller's explicit keys or the set expanded above.
    super.fillupDto(dto, dsDto);
  }

  @Override
  public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
    DataObjectBaseDto result = super.restoreDsDto(entryObj);

    Set<Long> removeSet = new HashSet<>();
    Set<String> allStKey = getAllStKey();

    for(Map.Entry<Long, SqlEntity> entry : result.getEntitys().entrySet()) {
      SqlEntity entity = entry.getValue();

      // The stKey is read from row 1 of each entity's main data. With an empty allStKey set, for
      // example when the cache is missing, every entity is removed.
      if(!allStKey.contains(entity.getMainData().getString(1, "stKey"))) {
        removeSet.add(entry.getKey());
      }
    }

    // Ids are collected first and removed afterwards so the entity map is not changed while its
    // entry set is being iterated; each id is dropped from both keys and entitys so the two maps
    // stay aligned.
    for(Long id : removeSet) {
      result.getKeys().remove(id);
      result.getEntitys().remove(id);
    }

    return result;
  }

  private void initDetail() {
    if(detail == null) {
      detail = new SqlTable();
      detail.addField(new SqlTableField("srcId", Long.class));
      detail.addField(new SqlTableField("srcCode", String.class));
      detail.addField(new SqlTableField("desc", String.class));
      detail.addField(new SqlTableField("stKey", String.class));
      detail.addField(new SqlTableField("exist", Boolean.class));
      detail.addField(new SqlTableField("info", String.class));
      detail.addField(new SqlTableField("curDbId", Long.class));
    }

    detail.clear();
  }

  @Override
  public Object initDetailObject(DataObjectBaseDto dsInfoDto, long beId) {
    initDetail();

    // Comma-separated list of quoted, SQL-escaped values for getCurDbData; for example, stKeys A
    // and B give 'A', 'B'.
    StringBuilder range = new StringBuilder();

    if(stKeyIsUQ()) {
      for(SqlEntity entity : dsInfoDto.getEntitys().values()) {
        if(range.length() > 0) {
          range.append(", ");
        }
        range.append("'").append(StringLib.replaceSqlStr(entity.getMainData().getString(1, "stKey"))).append("'");
      }
    }
    else {
      for(DsExportDto exportDto : dsInfoDto.getKeys().values()) {
        if(range.length() > 0) {
          range.append(", ");
        }
        range.append("'").append(StringLib.replaceSqlStr(exportDto.getKey().getDesc())).append("'");
      }
    }

    // This stays null when no current rows are found, so no detail row gets marked as existing.
    Map<String, List<Integer>> indexMap = null;
    SqlTable curDbData = LookupNcObjectUtil.getCurDbData(range.toString(), getMainTable(), stKeyIsUQ());

    if(curDbData != null && curDbData.size() > 0) {
      if(stKeyIsUQ()) {
        indexMap = SqlTableLib.genSeekIndex(curDbData, "stKey");
      }
      else {
        indexMap = SqlTableLib.genSeekIndex(curDbData, "desc");
      }
    }

    // One detail row is added per export key even if the key has no entity; its stKey is then left
    // as the empty string.
    for(DsExportDto exportDto: dsInfoDto.getKeys().values()) {
      int newIndex = detail.addRow();
      detail.setLong(newIndex, "srcId", exportDto.getKey().getId());

      if(! stKeyIsUQ()) {
        detail.setString(newIndex, "srcCode", exportDto.getKey().getCode());
        detail.setString(newIndex, "desc", exportDto.getKey().getDesc());
      }

      String stKey = "";

      SqlEntity entity = dsInfoDto.getEntitys().get(exportDto.getKey().getId());
      if(entity != null) {
        stKey = entity.getMainData().getString(1, "stKey");
      }


      detail.setString(newIndex, "stKey", stKey);

      if(indexMap != null) {
        // Both stKey and description are passed, and getCurDbId picks the one to use by the UQ
        // flag. Only a positive id counts as a match; otherwise exist and curDbId stay unset.
        long curDbId = LookupNcObjectUtil.getCurDbId(curDbData, indexMap, stKey, exportDto.getKey().getDesc(), stKeyIsUQ());
        if(curDbId > 0) {
          detail.setBoolean(newIndex, "exist", true);
          detail.setLong(newIndex, "curDbId", curDbId);
        }
      }
    }

    return detail;
  }

  @Override
  public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dsInfoDto) {
    List<DsInstallDto> result = new ArrayList<>();
    // A detail object that is not a SqlTable yields an empty list.
    if(!(detail instanceof SqlTable)) {
      return result;
    }

    SqlTable detailData = (SqlTable)detail;
    StringBuilder range = new StringBuilder();
    for(int row : detailData) {
      DsInstallDto installDto = new DsInstallDto();
      installDto.setId(detailData.getLong(row, "srcId"));
      if(! stKeyIsUQ()) {
        installDto.setCode(detailData.getString(row, "srcCode"));
        installDto.setDesc(detailData.getString(row, "desc"));
      }
      // Rows flagged exist reuse their stored curDbId. All other rows add their stKey or
      // description to range for a second lookup below.
      if(detailData.getBoolean(row, "exist")) {
        installDto.setEntityId(detailData.getLong(row, "curDbId"));
      }
      else {
        if(range.length() > 0) {
          range.append(", ");
        }

        if(stKeyIsUQ()) {
          range.append("'").append(StringLib.replaceSqlStr(detailData.getString(row, "stKey"))).append("'");
        }
        else {
          range.append("'").append(StringLib.replaceSqlStr(installDto.getDesc())).append("'");
        }
      }

      result.add(installDto);
    }

    SqlTable curDbData = LookupNcObjectUtil.getCurDbData(range.toString(), getMainTable(), stKeyIsUQ());

    if(curDbData != null && curDbData.size() > 0) {
      Map<String, List<Integer>> indexMap = null;

      if(stKeyIsUQ()) {
        indexMap = SqlTableLib.genSeekIndex(curDbData, "stKey");
      }
      else {
        indexMap = SqlTableLib.genSeekIndex(curDbData, "desc");
      }
      for(DsInstallDto installDto: result) {
        // Entries that already got an entity id from the exist flag are skipped.
        if(installDto.getEntityId() > 0) {
          continue;
        }
        String stKey = "";

        // The stKey comes from the entity in dsInfoDto, not from the detail table's stKey column.
        SqlEntity entity = dsInfoDto.getEntitys().get(installDto.getId());
        if(entity != null) {
          stKey = entity.getMainData().getString(1, "stKey");
        }

        long curDbId = LookupNcObjectUtil.getCurDbId(curDbData, indexMap, stKey, installDto.getDesc(), stKeyIsUQ());
        if(curDbId > 0) {
          installDto.setEntityId(curDbId);
        }
      }
    }

    return result;
  }

  private String getMainTable() {
    // Returns null for an unregistered module; fillupDto stops when this is empty.
    Module module = CawGlobal.getModule(getModuleName());
    if(module == null) {
      return null;
    }

    return module.getMainTable();
  }

  protected abstract boolean skipStSearch(StSearchInfo searchInfo);

  /**
   * The set holds the stKey of every cached StSearchInfo that is not skipped by skipStSearch and
   * whose source st is found by getStNotInit; with no cache the set is empty.
   */
  private Set<String> getAllStKey() {
    Set<String> result = new HashSet<>();

    Ehcache cache = CawCache.getCache(StSearchInfo.CACHE_KEY);
    if(cache != null) {
      for(Object key : cache.getKeys()) {
        String lookupType = ConvertLib.toString(key);
        StSearchInfo stSearchInfo = (StSearchInfo)CawCache.getObject(StSearchInfo.CACHE_KEY, lookupType);

        if(stSearchInfo == null || skipStSearch(stSearchInfo)) {
          continue;
        }

        StInfo stInfo = CawGlobal.getStNotInit(stSearchInfo.getSrcSt());
        if(stInfo == null) {
          continue;
        }

        result.add(stSearchInfo.getStKey());
      }
    }

    return result;
  }
}
