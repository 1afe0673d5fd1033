/*
 * Calls a REST web service from a workflow activity, using an HTTP request built from the action's
 * configuration. The URL comes from one of three sources, and any templated URL, headers and body
 * are rendered from the activity's formula data. That data is fetched lazily, at most once per
 * request. The response text or error descriptions are only logged. The method returns the
 * exception text when the call throws, and an empty string otherwise.
 */
package com.zaldator.workflow.macaction;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.CawClassLib;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.BaseActionPojo;
import com.zaldator.workflow.data.WsRestfulActionPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.WfQueryHelper;

import java.util.List;
import java.util.Map;

import javax.script.ScriptException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

public class WsRestfulActionType extends AbstractActionType {

    private WsRestfulActionPojo cfg;

    @Override
    public String execute(ActivityInstanceImpl activityInstance) {
        // The request is built outside the try, so an exception while building it leaves execute
        // instead of being returned as text.
        HttpUriRequest req = this.genHttpUriRequest(activityInstance);
        String result = "";
        try {
            HttpResponse resp = WsLib.callUriWs(req, true);
            // On a non-OK response, each error description is followed by a space, so "A" and "B"
            // become "A B ".
            if (WsLib.isResponseOK(resp)) {
                result = WsLib.resolveResponse(resp);
            } else {
                List<CheckMsg> msgs = WsLib.getError(resp);
                if (msgs != null && msgs.size() > 0) {
                    for (CheckMsg msg : msgs) {
                        result += msg.getInfo_desc() + " ";
                    }
                }
            }
        } catch (Exception e) {
            CawLog.logException(e);
            // This is the only path that returns a non-empty string.
            return e.toString();
        }
        CawLog.info("Call Web Services:" + result);
        return "";
    }

    private HttpUriRequest genHttpUriRequest(ActivityInstanceImpl activityInstance) {
        String url = "";
        String client_id = "";
        String Authorization = "";
        // The URL source follows a fixed order: an internal call uses the service base URL plus
        // the path. A non-zero app registration id uses the registered record. Otherwise the
        // configured URL, client id and token are used.
        if (cfg.isCallInternal()) {
            url = CawLib.getWsUrl() + cfg.getHttpUrl();
        } else if (cfg.getAppRegId() != 0) {
            // If no registration record is found, the URL stays empty and the client id and token
            // stay blank.
            SqlEntity appReg = WfQueryHelper.getModuleRecord("callAppRegister", cfg.getAppRegId(), "");
            if (appReg != null) {
                SqlTable reg = appReg.getMainData();
                client_id = reg.getString(1, "clientId");
                Authorization = reg.getString(1, "accessToken");
                // With an httpPort of 8080 and a path of "api/x", the URL ends in ":8080/api/x";
                // the configured path must not start with "/".
                url = "http://" + reg.getString(1, "httpAddress") + ":" + reg.getString(1, "httpPort") + "/" + cfg.getHttpUrl();
            }
        } else {
            client_id = cfg.getClientId();
            Authorization = cfg.getAccessToken();
            url = cfg.getHttpUrl();
        }
        // The data map starts as null and is filled at most once, by whichever of the URL, headers
        // or body needs it first.
        Map<String, Object> datas = null;
        if (BpmEJBUtil.mayContainFormula(url)) {
            datas = BpmEJBUtil.getRenderTextData(BpmEJBUtil.getFormulaRealData(activityInstance));
            try {
                // If rendering fails, the URL keeps its unrendered template text.
                url = TpltLib.renderText(url, datas);
            } catch (ScriptException e1) {
                e1.printStackTrace();
            }
        }
        HttpUriRequest httpReq = null;
        // The HTTP type is compared case-sensitively; any value other than "put", "get" or
        // "delete" produces a POST.
        if (cfg.getHttpType().equals("put"))
            httpReq = new HttpPut(url);
        else if (cfg.getHttpType().equals("get"))
            httpReq = CawClassLib.HttpGet(url);
        else if (cfg.getHttpType().equals("delete"))
            httpReq = new HttpDelete(url);
        else
            httpReq = new HttpPost(url);
        httpReq.addHeader("client_id", client_id);
        httpReq.addHeader("Authorization", Authorization);

        // An internal call sends the current user's key when there is one. Otherwise setHeader
        // replaces the Authorization header added above with the global access token.
        if (cfg.isCallInternal()) {
            if (!StringLib.isEmpty(CawContext.getUser().getKey())) {
                httpReq.addHeader("userKey", CawContext.getUser().getKey());
            } else {
                httpReq.setHeader("Authorization", WsLib.glAccessToken);
            }
        }

        // Headers are written as "key:value" pairs joined by ";" and split at the first colon, so
        // "X:a:b" gives key X and value "a:b". Pairs with no colon or ending in a colon are
        // skipped; "A:1;B:" adds only A.
        if (!StringLib.isEmpty(cfg.getHeaders())) {
            String[] headers = cfg.getHeaders().split(";");
            for (String pair : headers) {
                if (!StringLib.isEmpty(pair) && pair.contains(":") && !pair.endsWith(":")) {
                    String key = pair.substring(0, pair.indexOf(':'));
                    String value = pair.substring(pair.indexOf(':') + 1);
                    // Headers are rendered only when the key or value contains the literal "${[",
                    // which is a different test from the formula check used for the URL and body.
                    if (key.contains("${[") || value.contains("${[")) {
                        if (datas == null)
                            datas = BpmEJBUtil.getRenderTextData(BpmEJBUtil.getFormulaRealData(activityInstance));
                        try {
                            key = TpltLib.renderText(key, datas);
                            value = TpltLib.renderText(value, datas);
                        } catch (ScriptException e1) {
                            e1.printStackTrace();
                        }
                    }
                    httpReq.addHeader(key, value);
                }
            }
        }

        // Only PUT and POST requests in Apache HttpClient can carry a body, so a DELETE is sent
        // without one. The body is sent as UTF-8 text with a JSON content type.
        if (!cfg.getHttpType().equals("get") && httpReq instanceof HttpEntityEnclosingRequest && !StringLib.isEmpty(cfg.getBody())) {
            String finalBody = cfg.getBody();
            if (BpmEJBUtil.mayContainFormula(finalBody)) {
                if (datas == null)
                    datas = BpmEJBUtil.getRenderTextData(BpmEJBUtil.getFormulaRealData(activityInstance));
                try {
                    finalBody = TpltLib.renderText(finalBody, datas);
                } catch (ScriptException e) {
                    e.printStackTrace();
                }
            }
            StringEntity entity = new StringEntity(finalBody, "UTF-8");
            entity.setContentType("application/json");
            ((HttpEntityEnclosingRequest)httpReq).setEntity(entity);
        }
        return httpReq;
    }

    public WsRestfulActionPojo getCfg() {
        return cfg;
    }

    public void setCfg(WsRestfulActionPojo cfg) {
        this.cfg = cfg;
    }

    @Override
    public BaseActionPojo getCfgData() {
        return cfg;
    }
}
