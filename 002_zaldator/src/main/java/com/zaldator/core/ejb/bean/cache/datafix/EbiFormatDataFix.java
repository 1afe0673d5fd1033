/*
 * Sets ebiformat.ebiBuilderCode from each row's menuCode. It uses the navigation menu's source
 * menu code when that menu has one, and the menuCode itself otherwise. The rows are changed in
 * memory and then saved together through SqlTableCurdEAO, writing only the ebiBuilderCode column.
 * It returns 1 when the save succeeds, and 0 when there are no rows or the lookup or save fails.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: 刷新 ebiformat.ebiBuilderCode, 将menuCode 对应到来源菜单
 * </p>
 */
public class EbiFormatDataFix extends DataFixAdapter {

    public int run() {
        // select id, menuCode, ebiBuilderCode from ebiformat
        SqlTable data = CawDs.getResult("select id, menuCode, ebiBuilderCode from ebiformat;");
        if (data == null || data.size() <= 0) {
            return 0;
        }

        //menuCode map to ebiBuilderCode (Optimization-algorithm 减少解析次数)
        Map<String, String> builderMap = new HashMap<>();

        // Example: menuCode "A" whose menu has source code "B" gives "B"; if no menu is found or
        // its source code is empty, the value is "A". Each menuCode is resolved once, and later
        // rows reuse the result from the map.
        for (int i : data) {
            String menuCode = data.getString(i, "menuCode");
            // Rows with an empty menuCode keep the ebiBuilderCode they were loaded with.
            if (StringLib.isEmpty(menuCode))
                continue;
            if (!builderMap.containsKey(menuCode)) {
                String ebiBuilderCode = menuCode;
                MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
                if(menu != null && StringLib.isNotEmpty(menu.getSrcMenuCode())){
                    ebiBuilderCode = menu.getSrcMenuCode();
                }
                builderMap.put(menuCode, ebiBuilderCode);
            }
            data.setString(i, "ebiBuilderCode", builderMap.get(menuCode));
        }

        //save to DB
        StUpdateParam param = new StUpdateParam();
        param.setTableName("ebiformat");
        param.setData(data);
        List<String> fields = new ArrayList<>();
        fields.add("ebiBuilderCode");
        param.setFields(fields);

        SqlTableCurdEAO sqlTableEao = null;
        try {
            sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
            sqlTableEao.save(param);
        } catch (Exception e) {
            CawLog.logException(e);
            return 0;
        }

        return 1;
    }

}
