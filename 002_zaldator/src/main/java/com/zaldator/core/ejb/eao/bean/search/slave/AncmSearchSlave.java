/*
 * Search slave that asks the lookup for five extra columns beforehand. Afterwards it retypes the
 * topID and imptID columns when they are present and appends each row's color to its display title
 * as a marker.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class AncmSearchSlave extends SearchSlaveAdapter {

	@Override
	public void beforeDatalookup(StParameter param) {
		param.addExtraField("expired");
		param.addExtraField("expiredDate");
		param.addExtraField("importanceVal");
		param.addExtraField("color");
		param.addExtraField("title");
	}

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		SqlTable tbl = result.getResultTable();
		if(tbl.isFieldExist("topID")){
			tbl.getField("topID").setFieldClass(Boolean.class);
		}
		if(tbl.isFieldExist("imptID")){
			tbl.getField("imptID").setFieldClass(Integer.class);
		}
		// Rows are 1-based, so a color of red gives a titleShow ending in ${color=red}; string
		// concatenation turns a null color or title into the text null.
		for(int i=1 ;i<=tbl.size() ;i++){
			String color = tbl.getString(i, "color");
			String titleShow = tbl.getString(i, "titleShow");
			tbl.setString(i, "titleShow", titleShow +"${color=" + color + "}");
		}
	}

}
