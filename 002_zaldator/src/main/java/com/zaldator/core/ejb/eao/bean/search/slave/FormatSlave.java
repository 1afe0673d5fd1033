/*
 * Post-processes a format lookup result already held in the SearchResult, marking which row is the
 * user's default format and copying the description columns into the code columns. The default is
 * fetched from FormatEJB only when a lookupType parameter is given.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.FormatLocal;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class FormatSlave extends SearchSlaveAdapter {

    @EJB(beanName = "FormatEJB")
    private FormatLocal formatEJB;

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        if (result == null) return;
        SqlTable resultTable = result.getResultTable();
        if (resultTable == null || resultTable.size() == 0) return;
        // def is added on every run with a non-empty table, and each row is set explicitly to true
        // or false below.
        resultTable.addField(new SqlTableField("def", Boolean.class));
        String stSearch = (String) param.getParams().get("lookupType");
        SqlTable defFormatTable = null;
        if (!StringLib.isEmpty(stSearch)) {
            defFormatTable =  formatEJB.getUserDefFormat(stSearch, (String)
                    param.getParams().get("menuCode"), false);
        }
        if (!resultTable.isFieldExist("code")) resultTable.addField(new SqlTableField("code", String.class));
        if (!resultTable.isFieldExist("st_code")) resultTable.addField(new SqlTableField("st_code", String.class));
        for (int i = 1; i <= resultTable.size(); i++) {
            // Only the first row of the default-format table is compared, so when its formatId is
            // 7 just the row whose id is 7 gets def true.
            if(defFormatTable != null && defFormatTable.size() > 0 && defFormatTable.getLong(1, "formatId") == resultTable.getLong(i, "id")) {
                resultTable.setBoolean(i, "def", true);
            } else {
                resultTable.setBoolean(i, "def", false);
            }
            // The code columns end up mirroring the description columns, overwriting any code the
            // lookup itself returned.
            resultTable.setString(i, "code", resultTable.getString(i, "desc"));
            resultTable.setString(i, "st_code", resultTable.getString(i, "st_desc"));
        }


    }
}
