/*
 * Fills a lookup result with templates and adds the creating user, the last-modifying user and the
 * last-modify date to each row. It runs in one of two modes: it either reads a single template
 * selected by dataId, or it copies one page of all templates for a menu and business entity. User
 * ids from the template rows are turned into user codes through StLookupLib.getDto.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.localinterface.modules.TemplateLocal;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.Date;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class TemplateSlave extends SearchSlaveAdapter{

    /**
     * Injected template service that supplies the full template list in the paged mode.
     */
    @EJB
    private TemplateLocal templateEJB;

    @Override
    public void afterDatalookup(SearchResult result, StParameter param) {
        SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        // Three columns beyond the standard lookup columns carry the audit data.
        sqlTable.addField(new SqlTableField("createUser", String.class));
        sqlTable.addField(new SqlTableField("lastModifyUser", String.class));
        sqlTable.addField(new SqlTableField("lastModifyDate", Date.class));
        String quickSearchStr = param.getQuickSearchStr();
        String menuCode = ConvertLib.toString(param.getParams().get("menuCode"));
        long beId = ConvertLib.toLong(param.getParams().get("beId"));
        int startIndex, endRow, totalRow;

        SqlTable data = null;

        // getStLookupDto asks for one template by id, to resolve a single value rather than to
        // page through a list.
        if (ConvertLib.toBoolean(param.getParams().get("getStLookupDto"))) {
            // Reads the template row directly; a startIndex of 1 and an end of at most 1 mean the
            // loop copies the one row when found and nothing when data is empty.
            String sql = "select id, tpCode, tpCesc, lastModifyDate, createUid, lastModifyUid " +
                    "from template where id = " + ConvertLib.toLong(param.getParams().get("dataId"));
            data = CawDs.getResult(sql);
            startIndex = 1;
            endRow = 1 > data.size() ? data.size() : 1;
        } else {
            // In paged mode the quick-search text goes to getAllTemplate together with menuCode
            // and beId, and no further filtering is done here; the end row is capped at the data
            // size, so rows 1 to 20 on 7 templates copy rows 1 to 7.
            data = templateEJB.getAllTemplate(menuCode, beId, true, quickSearchStr);
            startIndex = param.getStartRow();
            endRow = param.getEndRow() > data.size() ? data.size() : param.getEndRow();
        }
        // The total is the number of templates found, not the number copied into the page.
        totalRow = data.size();

        for (int i = startIndex; i <= endRow; i++) {
            final int index = sqlTable.addRow();
            sqlTable.setLong(index, "id", data.getLong(i, "id"));
            sqlTable.setLong(index, "st_id", data.getLong(i, "id"));
            sqlTable.setString(index, "code", (data.getString(i, "tpCode")));
            sqlTable.setString(index, "st_code", (data.getString(i, "tpCode")));
            sqlTable.setString(index, "desc", data.getString(i, "tpCesc"));
            sqlTable.setString(index, "st_desc", data.getString(i, "tpCesc"));
            sqlTable.setObject(index, "lastModifyDate", data.getObject(i, "lastModifyDate"));
            long createUid = data.getLong(i, "createUid");
            long lastModifyUid = data.getLong(i, "lastModifyUid");
            // Each stored user id is looked up as a "user" entry, and its code is shown in place
            // of the numeric id.
            StLookupDto dto = StLookupLib.getDto("user", createUid);
            sqlTable.setString(index, "createUser", dto.getCode());
            dto = StLookupLib.getDto("user", lastModifyUid);
            sqlTable.setString(index, "lastModifyUser", dto.getCode());
        }

        result.setResultTable(sqlTable);
        result.setTotalRows(totalRow);

    }

}
