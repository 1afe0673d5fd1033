/*
 * SchEventConfig tags this event subtype dept for both type and handler; it keeps no extra JSON
 * data, so saving returns null, and it gives deptSchEvent as its name-card search name.
 */
package com.zaldator.core.share.schevent;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SchEventConfig;

/**
 * 部門事件
 *
 */
@SchEventConfig(value = "dept", handlerType = "dept")
public class DeptEvent extends SchEvent {

	@Override
	public void restoreJsonData(String jsonData) {

	}

	@Override
	public String saveJsonData() {
		return null;
	}

	@Override
	public void outputJsonData(JSONObject targetJSON) {

	}

	@Override
	public String getNameCardStSearchName() {
		return "deptSchEvent";
	}

}
