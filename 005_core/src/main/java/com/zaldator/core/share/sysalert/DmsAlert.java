/*
 * Alert that carries an action string alongside the inherited message and detail, and stores all
 * three as one flat JSON object; saveJsonData writes the same keys that restoreJsonData reads
 * back.
 */
package com.zaldator.core.share.sysalert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.annotation.SysAlert;

/**
 * One TYPE string names both the alert kind and its renderer.
 */
@SysAlert(value = DmsAlert.TYPE, rendererType = DmsAlert.TYPE)
public class DmsAlert extends MessageAlert {
    private static final long serialVersionUID = -5706012578364913914L;
    public static final String TYPE = "com.zaldator.alert.dmsalert";

    protected String action = "";

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void restoreJsonData(String jsonData) {
        // Input must parse to a JSON object, or the cast throws; absent keys become null,
        // replacing the empty-string default.
        final JSONObject jsonObj = (JSONObject) JSON.parse(jsonData);
        setMessage(jsonObj.getString("message"));
        setDetail(jsonObj.getString("detail"));
        setAction(jsonObj.getString("action"));
    }

    @Override
    public String saveJsonData() {
        final JSONObject jsonObj = new JSONObject();
        jsonObj.put("message", getMessage());
        jsonObj.put("detail", getDetail());
        jsonObj.put("action", getAction());
        return jsonObj.toJSONString();
    }
}
