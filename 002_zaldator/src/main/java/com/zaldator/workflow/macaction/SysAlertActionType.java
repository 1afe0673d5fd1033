/*
 * Sends a system alert for the running workflow activity and, if configured, a mobile push to the
 * same users. It reads the workflow instance's main data row and renders the subject and content
 * templates, including each language variant, from the activity's formula data. It then gathers
 * recipients from configured users, roles, dynamic conditions and optionally the activity's
 * participants. Both sends use the same recipient set, and the method returns an empty string.
 */
package com.zaldator.workflow.macaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.sysalert.BpmAlertObj;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.data.BaseActionPojo;
import com.zaldator.workflow.data.MailAtvtyPojo;
import com.zaldator.workflow.data.SysAlertActionPojo;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.lang.EventType;
import com.zaldator.workflow.pator.IWfPatorParser;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * System Alert Action
 */
public class SysAlertActionType extends AbstractActionType {

    private SysAlertActionPojo cfg;

    @Override
    public String execute(ActivityInstanceImpl activityInstance) {
        // Without a configuration nothing is sent, and the return is the same empty string a
        // completed send gives.
        if (cfg == null) return "";

        final IWfPatorParser parser = activityInstance.configuration.get(
                IWfPatorParser.class);
        MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.workflowInstance;
        // Every field is read from row 1 of the instance's main table and later copied into the
        // alert's extend data.
        SqlTable wfInsTable = wfInsImpl.getDbEntity().getMainData();
        long beId = wfInsTable.getLong(1, "beId");
        long wfInsId = wfInsTable.getLong(1, "id");
        String module = wfInsTable.getString(1, "apvModule");
        String apvViewCode = wfInsTable.getString(1, "apvViewCode");
        String changenoteCode = wfInsTable.getString(1, "changenoteCode");
        long rId = wfInsTable.getLong(1, "apvRecordId");
        BpmAlertObj obj = new BpmAlertObj();
        // The data map is built once and shared by every template render below.
        Map<String, Object> datas = BpmEJBUtil.getRenderTextData(
                BpmEJBUtil.getFormulaRealData(activityInstance));
        String content = cfg.getContent();
        String subject = cfg.getSubject();
        // A failure anywhere in this block is only logged, and sending goes on with whatever was
        // finished. If content rendering throws, the subject is already rendered but the content
        // is still the raw template, and the language maps may hold only the entries done so far.
        try {
            if (BpmEJBUtil.mayContainFormula(subject))
                subject = TpltLib.renderText(subject, datas);
            // Each language entry is rendered on its own and stored under the same language key in
            // a new map on the alert.
            if (cfg.getSubjectMultiLang() != null) {
                obj.setSubjectMultiLang(new JSONObject());
                for (String lang : cfg.getSubjectMultiLang().keySet()) {
                    String i18nSubject = cfg.getSubjectMultiLang().getString(lang);
                    if (BpmEJBUtil.mayContainFormula(i18nSubject))
                        i18nSubject = TpltLib.renderText(i18nSubject, datas);
                    obj.getSubjectMultiLang().put(lang, i18nSubject);
                }
            }
            if (BpmEJBUtil.mayContainFormula(content))
                content = TpltLib.renderText(content, datas);
            // Content, but not the subject, has its HTML tags removed and the HTML style applied;
            // each language version of the content gets the same two steps.
            content = StringLib.removeHtmlTags(content);
            content = StringLib.applyHTMLStyle(content);
            if (cfg.getContentMultiLang() != null) {
                obj.setContentMultiLang(new JSONObject());
                for (String lang : cfg.getContentMultiLang().keySet()) {
                    String i18nContent = cfg.getContentMultiLang().getString(lang);
                    if (BpmEJBUtil.mayContainFormula(i18nContent))
                        i18nContent = TpltLib.renderText(i18nContent, datas);
                    i18nContent = StringLib.removeHtmlTags(i18nContent);
                    i18nContent = StringLib.applyHTMLStyle(i18nContent);
                    obj.getContentMultiLang().put(lang, i18nContent);
                }
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }

        // The set removes duplicates, so a user listed directly and also found through a role is
        // alerted once.
        Set<Long> recep = new HashSet<>();
        recep.addAll(cfg.getUserIds());
        List<Long> roleUsers = BpmEJBUtil.getRoleUser(cfg.getRoleIds(), beId);
        recep.addAll(roleUsers);
        recep.addAll(parser.calDynamicCondPator(activityInstance, cfg.getDynamicCond()));
        // When the alert also targets participants, the activity's actual participants are added.
        // For add-approver or assign-approver events, the comma-separated "targetUser" property is
        // added too; for example "12,,15" adds 12 and 15 and skips the empty piece.
        if (cfg.isToPator()) {
            Set<Long> pators = parser.getActualPator(activityInstance);
            recep.addAll(pators);
            if ((cfg.getEventType().contains(EventType.AddApprover.getName())
                    || cfg.getEventType().contains(EventType.AssignApprover.getName())) && activityInstance.getProperty("targetUser") != null) {
                String targetUser = (String) activityInstance.getProperty("targetUser");
                String[] relatedUsers = targetUser.split(",");
                for (String relatedUser : relatedUsers) {
                    if (!StringLib.isEmpty(relatedUser)) {
                        recep.add(ConvertLib.toLong(relatedUser));
                    }
                }
            }
        }

        obj.setMessage(subject);
        obj.setDetail(content);
        obj.setWithAction(this.cfg.isWithAction());
        obj.addExtendData("beId", String.valueOf(beId));
        obj.addExtendData("wfInsId", String.valueOf(wfInsId));
        obj.addExtendData("atvtyId", activityInstance.getId());
        obj.addExtendData("module", module);
        obj.addExtendData("rId", String.valueOf(rId));
        obj.addExtendData("changenoteCode", changenoteCode);
        // The activity id prefix picks where an overriding view code comes from: the task
        // configuration for "UserTask_", or the parsed "baseCfg" JSON for "SendTask_". A view code
        // of "--" keeps the instance's own view code.
        if (activityInstance.getActivity().getId().startsWith("UserTask_")) {
            TaskAtvtyPojo pojo = BpmEJBUtil.getTaskCfg(activityInstance);
            if (pojo != null && !"--".equals(pojo.getViewCode()))
                apvViewCode = pojo.getViewCode();
        } else if (activityInstance.getActivity().getId().startsWith("SendTask_")) {
            // This local JSON string hides the cfg field inside this block only.
            String cfg = BpmEJBUtil.getTpltAtvtyCfg(activityInstance, "baseCfg");
            MailAtvtyPojo pojo = null;
            if (!StringLib.isEmpty(cfg)) {
                pojo = JSON.parseObject(cfg, MailAtvtyPojo.class);
                if (pojo != null && !"--".equals(pojo.getViewCode()))
                    apvViewCode = pojo.getViewCode();
            }
        }
        obj.addExtendData("viewCode", apvViewCode);
        // A subject colour is sent as a CSS style, e.g. "red" becomes "color:red".
        if (!StringLib.isEmpty(cfg.getSubjectColor()))
            obj.addExtendData("alert-list-title", "color:" + cfg.getSubjectColor());
        SysAlertUtil.sendAlert(obj, recep);

        if (cfg.isPushToApp()) {
            JSONObject pushObj = new JSONObject();
            pushObj.put("type", "workflow");
            pushObj.put("title", subject);
            if (!StringLib.isEmpty(content)) {
                // The alert has already been sent with the HTML content, so replacing line breaks
                // here only affects the push text; the alert object keeps its own string.
                content = content.replace("<br>", "\n");
                content = content.replace("<br />", "\n");
            }
            pushObj.put("message", content);
            JSONObject dataobj = new JSONObject();
            // The push payload carries only the workflow instance id as data.
            dataobj.put("wfInsId", wfInsId);
            pushObj.put("data", dataobj);
            SysAlertUtil.pushMobileAlert(pushObj, recep);
        }
        return "";
    }

    public SysAlertActionPojo getCfg() {
        return cfg;
    }

    public void setCfg(SysAlertActionPojo cfg) {
        this.cfg = cfg;
    }

    /**
     * Hands the same configuration object to callers that work with the base action type.
     */
    @Override
    public BaseActionPojo getCfgData() {
        return cfg;
    }

}
