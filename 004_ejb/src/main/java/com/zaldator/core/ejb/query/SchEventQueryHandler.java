/*
 * Adds a schEventNoticeRemarks output column and fills it, row by row, with the notice text from
 * the matching schedule event's jsonData. handleOutputCols declares the column, and pass reads
 * A_id, searches schEvent for that id through the SearchEJB, and copies the notice into the row.
 * pass always returns true, so every row is kept whether or not a notice was found.
 */
package com.zaldator.core.ejb.query;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.lib.SchEJBLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.QueryRowHandler;
import com.zaldator.core.share.query.entities.QueryOutputColumn;

import java.util.List;

public class SchEventQueryHandler extends QueryRowHandler {

	@Override
	protected void init() {

	}

	@Override
	public void handleOutputCols(
			List<QueryOutputColumn> outputColumns) {
		String fieldName = "schEventNoticeRemarks";

		QueryOutputColumn addField = new QueryOutputColumn();
		addField.setCode(fieldName);
		addField.setMessCode("mac_sch.notice");
		addField.setDataType(H2DataType.NVARCHAR);
		outputColumns.add(addField);
	}

	@Override
	protected boolean pass(SqlTable rowData) {
		// Both fields must exist and the id must be positive; otherwise the row is left unchanged.
		if (rowData.isFieldExist("A_id") && rowData.isFieldExist("schEventNoticeRemarks")) {
			long id = rowData.getLong(1, "A_id");
			if (id > 0) {
				SearchLocal search = SchEJBLib.getSearchEJB();
				if (search != null) {
					StParameter stParam = new StParameter();
					stParam.setStSearch("schEvent");
					stParam.addExtraField("jsonData");
					FormatCond fcond = new FormatCond();
					fcond.setLeftField("id");
					fcond.setOperator("=");
					fcond.setRightField(id + "");
					stParam.getAppendConds().add(fcond);
					// Only the first result row is read. A missing SearchEJB, a null or empty
					// result, or jsonData without a notice key all leave the column as it was.
					SearchResult stResult = search.searchData(stParam);
					if (stResult != null) {
						SqlTable table = stResult.getResultTable();
						if (table != null && table.size() > 0) {
							Object value = table.getValue(1, "jsonData");
							JSONObject jObj = JSONObject.parseObject(ConvertLib.toString(value));
							if (jObj != null && jObj.containsKey("notice")) {
								rowData.setValue(1, "schEventNoticeRemarks", jObj.getString("notice"));
							}
						}
					}
				}
			}
		}
		return true;
	}
}
