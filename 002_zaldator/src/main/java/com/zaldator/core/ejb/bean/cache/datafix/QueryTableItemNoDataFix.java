/*
 * Fills empty itemNo values in query_table from each row's order column, then saves only that
 * column through the SqlTableCurdEAO bean found by JNDI. It returns 1 after the save, and 0 when
 * no row matched, the order column is absent, or the lookup or save throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

public class QueryTableItemNoDataFix extends DataFixAdapter {

	@Override
	public int run() {
		SqlTable data = CawDs.getResult("select * from query_table where itemNo = ''");
		if (data != null && data.size()>0 && data.isFieldExist("order")) {
			for (int i : data) {
				// itemNo is the order value left-padded with spaces to 6 characters
				String itemNo = ConvertLib.toString(data.getValue(i, "order"));
				// Values already six or more characters long are kept as they are, not cut; order
				// 12 becomes four spaces followed by 12.
				while (itemNo.length()<6) {
					itemNo = " " + itemNo;
				}
				data.setString(i, "itemNo", itemNo);
			}
			StUpdateParam param = new StUpdateParam();
			param.setTableName("query_table");
			param.setData(data);
			List<String> fields = new ArrayList<>();
			fields.add("itemNo");
			param.setFields(fields);
			try {
				SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
				sqlTableEao.save(param);
				return 1;
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
		return 0;
	}

}
