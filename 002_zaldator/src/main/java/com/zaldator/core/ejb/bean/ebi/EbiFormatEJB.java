/*
 * Looks up one ebi format record by code through the search bean, using the ebiFormat search with
 * an equality condition and a one-row window. getFormatInfoByCodeWs wraps the outcome as a REST
 * response, while getFormatInfoByCode returns the raw table.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.modules.EbiFormatLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.restful.EbiFormatRestful;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local(value = { EbiFormatRestful.class, EbiFormatLocal.class })
public class EbiFormatEJB implements EbiFormatRestful, EbiFormatLocal {

    @EJB(beanName = "SearchEJB")
    SearchLocal searchEJB;

    public Response getFormatInfoByCodeWs(final String code) {
        final FormatCond cond = new FormatCond();
        cond.setLeftField("code");
        cond.setOperator(Operators.EQUAL.getValue());
        cond.setRightField(code);

        final StParameter param = new StParameter();
        param.setStSearch("ebiFormat");
        param.getAppendConds().add(cond);
        // Rows 1 to 1 limit the search to the first match, and no total count is requested.
        param.setStartRow(1);
        param.setEndRow(1);
        param.setNeedCount(false);
        param.setNeedShow(true);
        final SearchResult result = searchEJB.searchData(param);
        // Any search message is returned as it is, before the table is looked at. A null or empty
        // table then gives INVALID_PARAM.
        if (result.getMessage() != null) {
            return CheckMsgLib.returnCheckMsg(result.getMessage());
        }
        final SqlTable table = result.getResultTable();
        if (null == table || 0 == table.size()) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "can not find record by code");
        }

        return CheckMsgLib.getSqlTableRespBuilder(table).build();
    }

    public SqlTable getFormatInfoByCode(String code) {
        final FormatCond cond = new FormatCond();
        cond.setLeftField("code");
        cond.setOperator(Operators.EQUAL.getValue());
        cond.setRightField(code);

        final StParameter param = new StParameter();
        param.setStSearch("ebiFormat");
        param.getAppendConds().add(cond);
        param.setStartRow(1);
        param.setEndRow(1);
        param.setNeedCount(false);
        param.setNeedShow(true);
        // This variant returns the result table directly, with no message or size handling, so the
        // table may be empty.
        final SearchResult result = searchEJB.searchData(param);
        SqlTable table = result.getResultTable();
        return table;
    }

}
