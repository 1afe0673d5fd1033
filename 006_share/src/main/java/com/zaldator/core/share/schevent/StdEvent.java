/*
 * Plain event subtype with no SchEventConfig and no extra data: restore and output ignore their
 * input, and both saveJsonData and the name-card search name return null.
 */
package com.zaldator.core.share.schevent;

import com.alibaba.fastjson.JSONObject;

public class StdEvent extends SchEvent {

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
		return null;
	}
	
}
