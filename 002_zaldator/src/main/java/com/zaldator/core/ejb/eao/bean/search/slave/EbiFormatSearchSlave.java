/*
 * Search slave that filters format records by the menuCode and formatType request parameters
 * before the lookup. When no menuCode was given, it labels each result row with its menu's
 * translated name afterwards. beforeDatalookup decides whether menuCode becomes a condition or a
 * returned column, and in the second case afterDatalookup reads that column.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class EbiFormatSearchSlave extends SearchSlaveAdapter {

	@Override
	public void beforeDatalookup(StParameter param) {
		List<FormatCond> conds = param.getAppendConds();
		String menuCode = (String)param.getParams().get("menuCode");
		if(!StringLib.isEmpty(menuCode)){
			FormatCond fc = new FormatCond();
			fc.setLeftField("menuCode");
			fc.setOperator(Operators.EQUAL.getValue());
			fc.setRightField(menuCode);
			conds.add(fc);
		}else{
			param.addExtraField("menuCode");
		}
		// Export searches skip the type filter. Otherwise a missing formatType defaults to
		// ebiFormat, which adds the condition formatType = ebiFormat, while ALL in any letter case
		// adds no condition.
		if(!"ebiFormatExport".equals(param.getStSearch())){
			String formatType = (String)param.getParams().get("formatType");
			if(StringLib.isEmpty(formatType)){
				formatType = "ebiFormat";
			}
			if(!"ALL".equalsIgnoreCase(formatType) && !StringLib.isEmpty(formatType)){
				FormatCond fc = new FormatCond();
				fc.setLeftField("formatType");
				fc.setOperator(Operators.EQUAL.getValue());
				fc.setRightField(formatType);
				conds.add(fc);
			}
		}
	}

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		SqlTable table = result.getResultTable();
		if(table == null) return;
		if(table.size()==0){
			table.clear();
		}
		String menuCode = (String)param.getParams().get("menuCode");
		// Rows whose menuCode is empty or not found in the navigation menu keep menuName unset.
		if(StringLib.isEmpty(menuCode)){
			table.addField(new SqlTableField("menuName", String.class));
			for(int i=1 ;i<=table.size() ;i++){
				menuCode = table.getString(i, "menuCode");
				if(StringLib.isEmpty(menuCode)) continue;
				MenuItemConfig menuItem = CawGlobal.getNavMenu(menuCode);
				if(menuItem != null){
					table.setString(i, "menuName", CawGlobal.getMess(menuItem.getMessCode()));
				}
			}
		}
	}

}
