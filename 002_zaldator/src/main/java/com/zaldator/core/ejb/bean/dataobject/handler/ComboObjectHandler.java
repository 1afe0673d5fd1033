/*
 * Handles export of combo data, adding an info message and a dependency on udfMess to the
 * behaviour of the parent module handler.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ComboObjectHandler extends ModuleObjectHandler{

	@Override
	public String getName() {
		return "comboData";
	}

	public String getMenuCode() {
		return "comboData";
	}
	
	@Override
	public String getModuleName() {
		return "comboData";
	}


	@Override
	public String getMess() {
		return "comboData";
	}

	public List<String> getInfoMessList() {
		List<String> messList = new ArrayList<>();
		messList.add("dataObject.comboDataInfo1");
		
		return messList;
	}

	public Set<String> getDepends() {
		Set<String> depends = super.getDepends();
		depends.add("udfMess");
		return depends;
	}

}
