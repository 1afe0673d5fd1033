/*
 * Rewrites ebiudfformula.ebiCode so it refers to the source menu code whenever the navigation menu
 * for the current code has one. Values are resolved once per distinct code, set on the loaded
 * rows, and saved through SqlTableCurdEAO with ebiCode as the only field. It returns 1 after a
 * successful save, and 0 when the table is empty or the lookup or save fails.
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
 * Title: 刷新 EbiUdfFormula, 将ebiCode 对应到ebibuilder.code
 * </p>
 */
public class EbiUdfFormulaDataFix extends DataFixAdapter {

    public int run() {
        SqlTable data = CawDs.getResult("select id, ebiCode from ebiudfformula;");
        if (data == null || data.size() <= 0) {
            return 0;
        }

        //menuCode map to ebiBuilderCode (Optimization-algorithm 减少解析次数)
        Map<String, String> builderMap = new HashMap<>();

        for (int i : data) {
            // Example: ebiCode "A" whose menu has source code "B" becomes "B"; an unknown code, or
            // one without a source code, stays "A". Because "B" is then stored, a second run
            // changes it again only if menu "B" has its own source code.
            String menuCode = data.getString(i, "ebiCode");
            // Rows with an empty ebiCode are left as loaded.
            if (StringLib.isEmpty(menuCode))
                continue;
            if (!builderMap.containsKey(menuCode)) {
                String ebiBuilderCode = menuCode;
                MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
                if (menu != null && StringLib.isNotEmpty(menu.getSrcMenuCode())) {
                    ebiBuilderCode = menu.getSrcMenuCode();
                }
                builderMap.put(menuCode, ebiBuilderCode);
            }
            data.setString(i, "ebiCode", builderMap.get(menuCode));
        }

        //save to DB
        StUpdateParam param = new StUpdateParam();
        param.setTableName("ebiudfformula");
        param.setData(data);
        List<String> fields = new ArrayList<>();
        fields.add("ebiCode");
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
