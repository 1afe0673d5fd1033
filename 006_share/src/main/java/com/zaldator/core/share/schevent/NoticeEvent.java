/*
 * Event subtype whose only extra data is the inherited notice text, saved as a JSON object with a
 * single notice key and read back from the same shape; SchEventConfig tags it notice for both type
 * and handler.
 */
package com.zaldator.core.share.schevent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SchEventConfig;
import com.zaldator.core.share.lib.StringLib;

/**
 * 內部通知事件
 *
 */
@SchEventConfig(value = "notice", handlerType = "notice")
public class NoticeEvent extends SchEvent {

	private static final long serialVersionUID = 1L;

	@Override
	public void restoreJsonData(String jsonData) {
		if (! StringLib.isEmpty(jsonData)) {
			// Empty or null input leaves the notice unchanged, while input that parses to
			// something other than a JSON object, such as an array, fails this cast.
			JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
			setNotice(jsonObj.getString("notice"));
		}
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("notice", getNotice());
		return jsonObj.toJSONString();
	}

	@Override
	public void outputJsonData(JSONObject targetJSON) {

	}

	@Override
	public String getNameCardStSearchName() {
		return "noticeSchEvent";
	}

}
