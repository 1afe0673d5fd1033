/*
 * A workflow alert that extends MessageAlert's message and detail. It adds an extra string map, an
 * action flag, an alert type, and per-language subject and content objects. getMessageText and
 * getDetailText prefer the current user's language entry from those objects, and fall back to the
 * inherited message and detail. The extra map is saved and restored with the rest of the JSON.
 * appendStyleByClass also serves the extra map as a lookup from class name to style text.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.lib.StringLib;

import java.util.HashMap;
import java.util.Map;

@SysAlert(value = "com.zaldator.alert.bpm", rendererType = "com.zaldator.alert.bpm")
public class BpmAlertObj extends MessageAlert {

	public final static String TYPE = "com.zaldator.alert.bpm";

	public static final String NoPatorForAdmin = "noPatorForAdmin";

	private static final long serialVersionUID = -1729512694173799571L;

	/**
	 * Starts as an empty map, but setDatas can replace it with null. addExtendData therefore
	 * checks for null before writing.
	 */
	private Map<String, String> datas = new HashMap<String, String>();

	private boolean withAction;

	private String bpmAlertType;

	private JSONObject subjectMultiLang;

	private JSONObject contentMultiLang;

	public Map<String, String> getDatas() {
		return datas;
	}

	public void setDatas(Map<String, String> datas) {
		this.datas = datas;
	}

	/**
	 * Lazily recreates the map if it is null, then puts the key. A duplicate key overwrites the
	 * earlier value.
	 */
	public void addExtendData(String key, String value) {
		if (this.datas == null) {
			this.datas = new HashMap<String, String>();
		}
		this.datas.put(key, value);
	}

	public boolean isWithAction() {
		return withAction;
	}

	public void setWithAction(boolean withAction) {
		this.withAction = withAction;
	}

	@Override
	public void restoreJsonData(String jsonData) {
		JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
		this.setMessage(jsonObj.getString("message"));
		this.setDetail(jsonObj.getString("detail"));
		// withAction, datas and bpmAlertType are replaced only when their key is present, so
		// values set before the restore survive. Message, detail and the two language objects are
		// always replaced, and become null when their key is missing.
		if (jsonObj.containsKey("withAction"))
			this.setWithAction(jsonObj.getBoolean("withAction"));
		if (jsonObj.containsKey("datas")) {
			// The nested value is read back as a JSON string and then parsed into a Map.
			String data = jsonObj.getString("datas");
			this.setDatas(JSON.parseObject(data, Map.class));
		}
		if (jsonObj.containsKey("bpmAlertType"))
			this.setBpmAlertType(jsonObj.getString("bpmAlertType"));

		// getJSONObject returns null when the key is absent, which makes getMessageText fall back
		// to the inherited message.
		this.setSubjectMultiLang(jsonObj.getJSONObject("subjectMultiLang"));

		this.setContentMultiLang(jsonObj.getJSONObject("contentMultiLang"));
	}

	@Override
	public String saveJsonData() {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("message", this.getMessage());
		jsonObj.put("detail", this.getDetail());
		jsonObj.put("withAction", this.isWithAction());
		jsonObj.put("bpmAlertType", this.getBpmAlertType());
		// The map and the two language objects are put as nested JSON values, not as
		// pre-serialized strings.
		jsonObj.put("datas", this.datas);
		jsonObj.put("subjectMultiLang", this.subjectMultiLang);
		jsonObj.put("contentMultiLang", this.contentMultiLang);
		return jsonObj.toJSONString();
	}

	public String getBpmAlertType() {
		return bpmAlertType;
	}

	public void setBpmAlertType(String bpmAlertType) {
		this.bpmAlertType = bpmAlertType;
	}

	public JSONObject getSubjectMultiLang() {
		return subjectMultiLang;
	}

	public void setSubjectMultiLang(JSONObject subjectMultiLang) {
		this.subjectMultiLang = subjectMultiLang;
	}

	public JSONObject getContentMultiLang() {
		return contentMultiLang;
	}

	public void setContentMultiLang(JSONObject contentMultiLang) {
		this.contentMultiLang = contentMultiLang;
	}

	@Override
	public String getMessageText() {
		// Uses the current user's language code as the key. For example, a subject object of
		// {"en":"Approve"} and a user language of "en" gives "Approve". A missing language object,
		// a missing user, or an empty entry falls through to the inherited message.
		if (this.subjectMultiLang != null && CawContext.getUser() != null && StringLib.isNotEmpty(this.subjectMultiLang.getString(CawContext.getUser().getLang()))) {
			return this.subjectMultiLang.getString(CawContext.getUser().getLang());
		}
		return super.getMessageText();
	}

	@Override
	public String getDetailText() {
		// The same lookup as getMessageText, applied to the content object, with the inherited
		// detail as the fallback.
		if (this.contentMultiLang != null && CawContext.getUser() != null && StringLib.isNotEmpty(this.contentMultiLang.getString(CawContext.getUser().getLang()))) {
			return this.contentMultiLang.getString(CawContext.getUser().getLang());
		}
		return super.getDetailText();
	}

	@Override
	public String appendStyleByClass(String classname) {
		// Returns an empty string, never null, when the map is null or has no entry for the class
		// name.
		if (this.datas != null && this.datas.containsKey(classname))
			return this.datas.get(classname);
		return "";
	}

}
