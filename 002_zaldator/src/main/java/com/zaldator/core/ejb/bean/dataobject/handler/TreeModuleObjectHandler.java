/*
 * Abstract data-share handler for module-tree objects whose export keys are identified by their
 * code. fillupDto resolves ids from the selected keys, or, for -1, from every module reachable
 * through a menu that allows SAVE_NEW. It then loads each entity through curdEJB, strips its
 * entity info and fills in lookup columns. initDetailObject replaces module names in the desc
 * column with their localized messages, and removeUnExistModule drops keys whose code is not in
 * that module set.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public abstract class TreeModuleObjectHandler extends ModuleObjectHandler{
  @Override
  public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
    // The dto is left untouched unless the user selected this object.
    if(! dto.isUserSelectd()) {
      return;
    }

    if(dto.getKeys() == null || dto.getKeys().isEmpty()) return;
    Module module = CawGlobal.getModule(this.getModuleName());
    if(module == null) {
      return;
    }

    Map<String, Long> codeIds = new HashMap<>();
    // key -1 means "all records"
    if(! dto.getKeys().containsKey(-1L)) {
      for (Map.Entry<Long, DsExportDto> entry : dto.getKeys().entrySet()) {
        // Only positive ids are kept. Because codeIds is keyed by code, two keys with the same
        // code keep only the last one iterated.
        if(entry.getKey() > 0) {
          codeIds.put(entry.getValue().getKey().getCode(), entry.getKey());
        }
      }
    }
    else {
      Set<String> moduleSet = getModuleSet();
      // For -1, ids are looked up by code for the modules from getModuleSet, and the dto's keys
      // are rebuilt from those ids.
      codeIds = EntityHandlerLib.getIdByCode(this.getSearchType(),this.getModuleName(),moduleSet, null, dsDto.getBeId(), this.getModuleName(), null, null, null, 0);
      dto.getKeys().clear();
      for(Long id : codeIds.values()) {
        StLookupDto idDto = StLookupLib.getDto(this.getSearchType(), id);
        DsExportDto expDto = new DsExportDto(idDto);
        dto.getKeys().put(id, expDto);
      }
    }


    // curdEJB is used below, so initEJB must run first.
    this.initEJB();

    JSONObject rjp = new JSONObject();
    // One JSON param, shared by every read, sends skip_read_audit with the value dataShareImport.
    rjp.put("skip_read_audit", "dataShareImport");


    for(Long id : codeIds.values()) {
      SeReadParam param = new SeReadParam(this.getModuleName());
      param.setMenuCode("dataShareImport");
      param.setEntityId(id);
      param.setJsonParam(rjp);
      EntityResult result = curdEJB.loadEntity(param);
      // An entity that fails to load is left out of entitys while its key stays, so keys can
      // outnumber entities.
      if (result.isPass()) {
        SqlEntity entity = result.getEntity();
        this.clearEntityInfo(entity, module);
        dto.getEntitys().put(id, entity);
      }
    }

    // Lookup columns are computed only after all entities are loaded.
    this.calcLookupColumn(module, dto, dsDto);
  }

  protected Set<String> getModuleSet() {
    Set<String> moduleSet = new HashSet<>();
    Ehcache ehCache = CawCache.getCache("menuCache");
    if (ehCache == null)
      return moduleSet;

    List<String> keys = ehCache.getKeys();

    for (String menukey : keys) {
      MenuItemConfig menuCfg = (MenuItemConfig)CawCache.getObject("menuCache", menukey);

      if (menuCfg == null)
        continue;
      // Each module is checked once, even when several menus point to it.
      if (moduleSet.contains(menuCfg.getModule()))
        continue;

      Module codeModule = CawGlobal.getModule(menuCfg.getModule());
      if (codeModule == null)
        continue;
      if (this.filterModule(codeModule, menuCfg))
        continue;

      moduleSet.add(menuCfg.getModule());
    }
    return moduleSet;
  }

  @Override
  public Object initDetailObject(DataObjectBaseDto dsInfoDto, long beId) {
    Object ob = super.initDetailObject(dsInfoDto, beId);
    if (!(ob instanceof SqlTable))
      return ob;

    SqlTable sqlTable = (SqlTable)ob;

    for (int row : sqlTable) {
      // The desc column is expected to hold a module name; rows whose desc is not a known module
      // keep their text.
      Module module = CawGlobal.getModule(sqlTable.getString(row, "desc"));
      if (module == null) {
        continue;
      } else {
        sqlTable.setString(row, "desc", CawGlobal.getMess(module.getMess()));
      }
    }

    return sqlTable;
  }

  protected boolean filterModule(Module module, MenuItemConfig menuCfg) {
    // Modules reached through menus without the SAVE_NEW right are excluded; subclasses can
    // override this to filter more.
    if(! menuCfg.withFunc(ModuleFuncRight.SAVE_NEW)) {
      return true;
    }



    return false;
  }

  @Override
  public String getInstallDetailDialogPath() {
    return "/view/dialog/objectImportDetail";
  }

  protected void removeUnExistModule(DataObjectBaseDto dsDto) {
    Set<String> moduleSet = getModuleSet();

    Set<Long> removeSet = new HashSet<>();

    for(Map.Entry<Long, DsExportDto> entry : dsDto.getKeys().entrySet()) {
      DsExportDto exportDto = entry.getValue();

      StLookupDto idDto = exportDto.getKey();
      // The key's code is compared with the module names from getModuleSet, and both the key and
      // its entity are removed on a miss.
      if(!moduleSet.contains(idDto.getCode())) {
        removeSet.add(entry.getKey());
      }
    }

    for(Long id : removeSet) {
      dsDto.getKeys().remove(id);
      dsDto.getEntitys().remove(id);
    }
  }
}
