/*
 * A generic alert registered as the default alert value that holds arbitrary key-value data in one
 * JSONObject. saveJsonData writes the whole object, and restoreJsonData replaces it.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;

@SysAlert("com.zaldator.alert.default")
public class SysAlertData extends SysAlertObj {

	private JSONObject dataMap = new JSONObject();

	public void setDataMap(JSONObject dm) {
		this.dataMap = dm;
	}

	public JSONObject getDataMap() {
		return dataMap;
	}

	/**
	 * Writes into whichever map is current, including one installed by setDataMap or
	 * restoreJsonData.
	 */
	public void setData(String key, Object value) {
		dataMap.put(key, value);
	}

	public Object getData(String key) {
		return dataMap.get(key);
	}

	@Override
	public void restoreJsonData(String jsonData) {
		// Replaces the whole map, so entries added before the restore are discarded.
		dataMap = JSON.parseObject(jsonData);
	}

	@Override
	public String saveJsonData() {
		return dataMap.toJSONString();
	}

}
