/*
 * Search slave that adds an ebiName column to the result. It resolves each row's code through a
 * code-to-name map built from the names returned by the injected EbiLocal bean.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiLocal;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class EbiGuardSlave extends SearchSlaveAdapter {

	@EJB(beanName ="EbiEJB")
	private EbiLocal ebiEjb;

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		SqlTable resultTable = result.getResultTable();
		resultTable.addField(new SqlTableField("ebiName",String.class));
		Map<String,String> ebiMap = getEbiMap();
		// The map is rebuilt on every call, and a code missing from it shows the code itself as
		// its name.
		for(int i : resultTable){
			String ebiCode = resultTable.getString(i,"code");
			String ebiName = ebiMap.get(ebiCode);
			if(ebiName == null){
				ebiName = ebiCode;
			}
			resultTable.setString(i,"ebiName",ebiName);
		}
	}

	/**
	 * Each name prefers the translated message of the navigation menu with the same code. It falls
	 * back to the JSON desc when no menu exists or the message is empty, and a repeated code keeps
	 * the last entry.
	 */
	private Map<String,String> getEbiMap(){
		JSONArray names = ebiEjb.getEbiNames();
		Map<String,String> ebiMap = new HashMap<>();
		for (int i = 0; i < names.size(); i++) {
			JSONObject json = names.getJSONObject(i);
			MenuItemConfig menu = CawGlobal.getNavMenu(json.getString("code"));
			String desc = json.getString("desc");
			if(menu != null){
				String messCode = menu.getMessCode();
				String mess = CawGlobal.getMess(messCode);
				if(!StringLib.isEmpty(mess)){
					desc = mess;
				}
			}
			ebiMap.put(json.getString("code"),desc);
		}
		return ebiMap;
	}
}
