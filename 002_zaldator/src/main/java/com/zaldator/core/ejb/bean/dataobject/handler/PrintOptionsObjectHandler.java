/*
 * Handles print-option settings as data objects, keeping on restore only the settings this system
 * can use. restoreDsDto drops each entry whose report code, module or provider CawGlobal cannot
 * resolve, or whose module is missing from the list built by getModuleList. That list comes from a
 * recursive walk of the UDF menu tree: getModuleName turns each node's related menu code into a
 * module name through the nav menu.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.menu.UDFMenuTreeNode;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrintOptionsObjectHandler extends ModuleObjectHandler {
    @Override
    public String getName() {
        return "printOptions";
    }

    public String getMenuCode() {
        return "printOptions";
    }

    @Override
    public String getModuleName() {
        return "printSetting";
    }

    @Override
    public String getMess() {
        return "core.printOptions";
    }

    public List<String> getInfoMessList() {
        return null;
    }

    @Override
    public Map<String, Set<String>> needShowLookupDialogFields() {
        // Only the beId field of the printsetting table is flagged for a lookup dialog.
        Map<String, Set<String>> result = new HashMap<>();
        Set<String> fieldSet = new HashSet<>();
        fieldSet.add("beId");
        result.put("printsetting", fieldSet);
        return result;
    }

    @Override
    public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
        DataObjectBaseDto dto = super.restoreDsDto(entryObj);
        // The allowed modules are computed once before the loop rather than once for each entity.
        List<String> moduleList = getModuleList();
        Map<Long, DsExportDto> keys = new HashMap<>();
        Map<Long, SqlEntity> newEntitys = new HashMap<>();
        for (Long key : dto.getEntitys().keySet()) {
            SqlEntity entity = dto.getEntitys().get(key);
            SqlTable setting = entity.getMainData();
            String module = setting.getValueStr(1, "module");
            String provider = setting.getValueStr(1, "provider");
            String reportcode = setting.getValueStr(1, "reportcode");
            if (CawGlobal.getCawReport(reportcode) == null) continue; // report不存在
            if (CawGlobal.getProviderCodeByModule(module) == null) continue; // module不存在
            if (CawGlobal.getReportByProviderCode(provider) == null) continue; // provider不存在
            if (!moduleList.contains(module)) continue; // 用户无module权限
            // Keys and entities are rebuilt together so a dropped entity also loses its key; with
            // 5 restored entries of which 2 fail a check, both sizes become 3.
            keys.put(key, dto.getKeys().get(key));
            newEntitys.put(key, entity);
        }
        dto.setKeys(keys);
        dto.setEntitys(newEntitys);
        dto.setDataSize(keys.size());
        dto.setUserSelectSize(keys.size());
        return dto;
    }

    public List<String> getModuleList() {
        List<String> moduleList = new ArrayList<>();
        // The walk starts at the root node, and the root's own related module is checked like any
        // child's.
        UDFMenuTreeNode umTreeNode = CawGlobal.getUdfMenu().getUdfMenuRoot();
        appendModule(umTreeNode, moduleList);
        return moduleList;
    }

    private void appendModule(UDFMenuTreeNode menu, List<String> moduleList) {
        String moduleName = getModuleName(menu.getRelateModule());
        // Empty names, duplicates and modules that CawGlobal does not know are skipped, so the
        // list holds each usable module once, in depth-first order.
        if (!StringLib.isEmpty(moduleName) && !moduleList.contains(moduleName) && CawGlobal.getModule(moduleName) != null) {
            moduleList.add(moduleName);
        }
        if (menu.getChildren() != null) {
            for (UDFMenuTreeNode subMenu : menu.getChildren()) {
                appendModule(subMenu, moduleList);
            }
        }
    }

    /**
     * An empty string, not null, comes back when the menu code is empty, the nav menu item is
     * missing or it has no module, and appendModule then skips that node.
     */
    public String getModuleName(String menuCode) {
        String moduleName = "";
        if (!StringLib.isEmpty(menuCode)) {
            MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
            if (menu != null && menu.getModule() != null) {
                moduleName = menu.getModule();
            }
        }
        return moduleName;
    }
}
