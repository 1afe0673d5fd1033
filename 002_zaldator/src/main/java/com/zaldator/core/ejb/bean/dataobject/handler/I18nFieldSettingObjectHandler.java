/*
 * Handles the i18n field setting as a data-share object, which is a single record whose
 * "enabledColumns" holds the i18n-enabled table.column pairs. On export, fillupDto turns the
 * chosen keys into a set of module names and points the export at the current record (MessLib's
 * i18n column id). On import, restoreDsDto merges the imported column list into the current
 * record, scoped by the tables of those modules. getInstallDtoList and handlerInstallMsg then
 * install that one record and report one total.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.I18nFieldSettingDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class I18nFieldSettingObjectHandler extends ModuleObjectHandler {

  @Override
  public String getName() {
    return "i18nFieldSetting";
  }

  public String getMenuCode() {
    return "i18nFieldSetting";
  }

  @Override
  public String getModuleName() {
    return "i18nFieldSetting";
  }

  @Override
  public String getSearchType() {
    return "i18nFieldSettingDs";
  }

  @Override
  public String getMess() {
    return "i18nFieldSetting";
  }

  /**
   * Builds a new list on each call, holding the two info message keys in that order.
   */
  public List<String> getInfoMessList() {
    List<String> messList = new ArrayList<>();
    messList.add("dataObject.i18nFieldSettingInfo1");
    messList.add("dataObject.i18nFieldSettingInfo2");
    return messList;
  }

  @Override
  public Class<? extends DataObjectBaseDto> getDtoClass() {
    return I18nFieldSettingDto.class;
  }

  @Override
  public boolean isSelectAll() {
    return true;
  }

  @Override
  public boolean isSelectRecord() {
    return true;
  }

  @Override
  public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
    // With no keys, nothing is collected and super.fillupDto is skipped too.
    if (dto.getKeys() == null || dto.getKeys().isEmpty()) {
      return;
    }
    if (!(dto instanceof I18nFieldSettingDto)) {
      return;
    }

    I18nFieldSettingDto settingDto = (I18nFieldSettingDto) dto;
    // A -1 key selects every module: each menu key in the UDF menu is walked, and folders, entries
    // with no module and unknown modules are skipped. Otherwise each exported key's code is taken
    // as a module name.
    if (!dto.getKeys().containsKey(-1L)) {
      for (DsExportDto exportDto : dto.getKeys().values()) {
        settingDto.getModuleSet().add(exportDto.getKey().getCode());
      }
    } else {
      for (String key : CawGlobal.getUdfMenu().getMenuKeys()) {
        MenuItemConfig menu = CawGlobal.getNavMenu(key);
        if (menu == null || menu.isFolder() || menu.getModule().isEmpty()) {
          continue;
        }
        Module m = CawGlobal.getModule(menu.getModule());
        if (m == null) {
          continue;
        }
        settingDto.getModuleSet().add(m.getName());
      }
    }
    // The module keys have served their purpose once copied into moduleSet, so they are replaced
    // by a single key for the current i18nFieldSetting record. The export then always covers that
    // one record.
    dto.getKeys().clear();

    MessInfo info = MessLib.getMessInfo();
    StLookupDto idDto = StLookupLib.getDto("i18nFieldSetting", info.getI18nColId());
    DsExportDto expDto = new DsExportDto(idDto);
    dto.getKeys().put(idDto.getId(), expDto);

    // Called last so that the base handler sees the rewritten key map.
    super.fillupDto(dto, dsDto);
  }

  @SuppressWarnings("unchecked")
  @Override
  public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
    DataObjectBaseDto dto = super.restoreDsDto(entryObj);
    if (dto == null) {
      return null;
    }
    if (!(dto instanceof I18nFieldSettingDto)) {
      return null;
    }

    I18nFieldSettingDto settingDto = (I18nFieldSettingDto) dto;
    // Collects the table names of every imported module that exists locally. appendStr uses this
    // set to decide which table's columns come from the import.
    Set<String> tableSet = new HashSet<>();

    for (String moduleName : settingDto.getModuleSet()) {
      Module module = CawGlobal.getModule(moduleName);
      if (module == null) {
        continue;
      }

      tableSet.addAll(module.getTable().keySet());
    }

    SqlEntity entity = null;
    // Takes the first value in iteration order, even if it is null. The loop below then looks for
    // the first non-null value instead.
    for (SqlEntity sqlEntity : dto.getEntitys().values()) {
      entity = sqlEntity;
      break;
    }
    if (entity == null) {
      for (Map.Entry<Long, SqlEntity> entry : dto.getEntitys().entrySet()) {
        if (entry.getValue() != null) {
          entity = entry.getValue();
          break;
        }
      }
    }
    if (entity == null) {
      return null;
    }

    initEJB();
    MessInfo info = MessLib.getMessInfo();
    EntityResult entityResult = null;
    // An id of 0 means no setting record exists yet, so a new one is created. Otherwise the
    // existing record is loaded and becomes the merge target.
    if (info.getI18nColId() == 0) {
      SeCreateParam param = new SeCreateParam("i18nFieldSetting");
      entityResult = curdEJB.createEntity(param);
     } else {
      SeReadParam param = new SeReadParam("i18nFieldSetting");
      param.setEntityId(info.getI18nColId());
      entityResult = curdEJB.loadEntity(param);
    }
    if (entityResult == null || entityResult.getEntity() == null) {
      return null;
    }

    SqlEntity thiEntity = entityResult.getEntity();

    // The imported list supplies the columns of tables in tableSet, and the current list keeps the
    // columns of all other tables. Both pass through the i18n-field check. Example: imported
    // "a.x;b.y", current "a.z;c.w", tableSet {a} gives "a.x;c.w;".
    SqlTable mainData = entity.getMainData();
    String enabledColumns = mainData.getString(1, "enabledColumns");
    StringBuffer sb = new StringBuffer();
    appendStr(enabledColumns, sb, tableSet, false);
    mainData = thiEntity.getMainData();
    enabledColumns = mainData.getString(1, "enabledColumns");
    appendStr(enabledColumns, sb, tableSet, true);

    // The merged text is written into the current record, not the imported one, so the record's
    // other current values stay as they are.
    entity = thiEntity;

    // A newly created record may have no main row, and setString on row 1 needs one.
    if (entity.getMainData().size() == 0) {
      entity.getMainData().addRow();
    }
    entity.getMainData().setString(1, "enabledColumns", sb.toString());

    dto.getEntitys().clear();
    // The key is the i18n column id read before create, so it is 0 when the record was just
    // created.
    dto.getEntitys().put(info.getI18nColId(), entity);

    return dto;
  }

  /**
   * Appends to sb each ";"-separated entry that names an existing i18n column. When old is false,
   * an entry counts only if its table is in tableSet; when old is true, only if it is not. Every
   * appended entry ends with ";".
   */
  private void appendStr(String enabledColumns, StringBuffer sb, Set<String> tableSet, boolean old) {
    if (StringLib.isEmpty(enabledColumns)) {
      return;
    }

    for (String column : enabledColumns.split(";")) {
      int point = column.indexOf('.');
      // Entries with no dot, or with a dot first, have no table part and are dropped.
      if (point > 0) {
        String tableName = column.substring(0, point);
        if ((old ? !tableSet.contains(tableName) : tableSet.contains(tableName))) {
          DdTable ddTable = CawGlobal.getDDTable(tableName);
          if (ddTable != null) {
            DdColumn ddColumn = ddTable.getColumn().get(column.substring(point + 1));
            if (ddColumn != null && ddColumn.isI18nField()) {
              sb.append(column).append(";");
            }
          }
        }
      }

    }
  }

  @Override
  public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dsInfoDto) {
    List<DsInstallDto> insList = new ArrayList<>();
    MessInfo info = MessLib.getMessInfo();
    DsInstallDto dto = new DsInstallDto();
    long id = 0;
    // The install id is the first entity key of the imported object, or 0 if there is none. It is
    // paired with the local record id.
    for (Long entityId : dsInfoDto.getEntitys().keySet()) {
      id = entityId;
      break;
    }
    dto.setId(id);
    dto.setEntityId(info.getI18nColId());
    insList.add(dto);

    return insList;
  }

  @Override
  public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo, ObjectImportDto importDto, Object detail) {
    if (insInfo == null) {
      return false;
    }

    boolean ins_ok = false;
    // Only the first message counts, which matches the single install entry. An empty map leaves
    // the result false.
    for (CheckMsg checkMsg : insInfo.values()) {
      ins_ok = checkMsg.isPass();
      break;
    }

    String installInfo = CawGlobal.getMess("objectImport.installInfo");
    // Total is always 1, so success and failed are 1/0 or 0/1.
    installInfo = installInfo.replace("%total%", ConvertLib.toString(1))
        .replace("%success%", ConvertLib.toString(ins_ok ? 1 : 0))
        .replace("%failed%", ConvertLib.toString(ins_ok ? 0 : 1));

    importDto.setInstallInfo(installInfo);
    importDto.setSuccess(ins_ok);

    return ins_ok;
  }

}
