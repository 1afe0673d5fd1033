/*
 * Sends the emails for a configured email action on one activity instance. It gathers recipient
 * addresses from the current approvers, fixed users, role members, dynamic conditions, target
 * users and literal address lists. It renders formula text in the subject, content and dynamic
 * recipients, attaches printed or stored record files, and adds a link to the record. Approvers
 * who are recipients can get their own copy with one-time pass and reject links. Everyone else
 * shares one plain email.
 */
package com.zaldator.workflow.macaction;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.core.ejb.eao.bean.UserEAO;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.emsi.WfSenderInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.activity.email.IEmailSenderService;
import com.zaldator.workflow.data.BaseActionPojo;
import com.zaldator.workflow.data.EmailActionPojo;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.lang.EventType;
import com.zaldator.workflow.pator.IWfPatorParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.naming.NamingException;

public class EmailActionType extends AbstractActionType {
  /**
   * Parsed configuration of this action. execute and getCfgData read it without a null check, so
   * setCfg must run first.
   */
  private EmailActionPojo cfg;

  @Override
  public String execute(ActivityInstanceImpl activityInstance) {
    MacWorkflowInstanceImpl wfInsImpl = (MacWorkflowInstanceImpl) activityInstance.workflowInstance;

    SqlTable wfInsTable = wfInsImpl.getDbEntity().getMainData();
    // Values of the instance are read from row 1 of its main data table, and the same row supplies
    // the module, view code, record id and instance id below.
    long beId = wfInsTable.getLong(1, "beId");

    Set<String> toAll = new HashSet<String>();

    IWfPatorParser parser = activityInstance.configuration.get(IWfPatorParser.class);
    // Maps each current approver's user id to an email address. The map is used again later to
    // decide which recipients receive pass and reject links.
    HashMap<Long, String> patorEmails = parser.getActualPatorEmails(activityInstance);

    if(cfg.isToPator()) {
      toAll.addAll(patorEmails.values());
    }

    Set<Long> recep = new HashSet<Long>();

    recep.addAll(cfg.getUserIds());

    // Role members are resolved for the business entity id read from the instance.
    List<Long> roleUsers = BpmEJBUtil.getRoleUser(cfg.getRoleIds(), beId);

    recep.addAll(roleUsers);

    // dynamic condition
    recep.addAll(parser.calDynamicCondPator(activityInstance, cfg.getDynamicCond()));

    // EventType.AddApprover;EventType.AssignApprover
    if((cfg.getEventType().contains(EventType.AddApprover.getName()) || cfg.getEventType().contains(EventType.AssignApprover.getName())) && activityInstance.getProperty("targetUser")!=null && cfg.isToPator()) {
		// targetUser is a comma-separated list of user ids. For example, "12,,34" adds 12 and 34,
		// because empty parts are skipped.
		String targetUser = (String)activityInstance.getProperty("targetUser");
		String[] relatedUsers = targetUser.split(",");
		for(String relatedUser: relatedUsers) {
			if(!StringLib.isEmpty(relatedUser)) {
				recep.add(ConvertLib.toLong(relatedUser));
			}
		}
	 }
    // Addresses are looked up only when user ids were collected. If the UserEAO lookup fails, the
    // error is printed and those users get no mail, while other recipients are still handled.
    if(recep.size() > 0) {
      try {
        UserEAO userEAO = JNDILocator.getInstance().lookupEJB("UserEAO", UserEAO.class);
        toAll.addAll(userEAO.obtainEmailAddress(recep).values());
      } catch (NamingException e) {
          e.printStackTrace();
      }
    }

    if(!StringLib.isEmpty(cfg.getTo())) {
      // The fixed "to" list is split on ';' and blank parts are dropped, but parts are not
      // trimmed, unlike the dynamic list below.
      String[] targets = cfg.getTo().split(";");

      for(String target : targets) {
        if(!StringLib.isEmpty(target))
          toAll.add(target);
      }
    }

    String module = wfInsTable.getString(1, "apvModule");
    String apvViewCode = wfInsTable.getString(1, "apvViewCode");
    long rId = wfInsTable.getLong(1, "apvRecordId");
    long wfInstanceId = wfInsTable.getLong(1, "id");
    String changenoteCode = wfInsTable.getString(1, "changenoteCode");
    // For activities whose id starts with "UserTask_", the task's own view code replaces the
    // instance's, unless it is "--".
    if(activityInstance.getActivity().getId().startsWith("UserTask_")) {
      TaskAtvtyPojo pojo = BpmEJBUtil.getTaskCfg(activityInstance);
      if(pojo != null && !"--".equals(pojo.getViewCode())) {
        apvViewCode = pojo.getViewCode();
      }
    }

    // With no view code, the module name is used, so the record link always has a target.
    if(StringLib.isEmpty(apvViewCode)) {
      apvViewCode = module;
    }

    Map<String, Object> datas = BpmEJBUtil.getRenderTextData(BpmEJBUtil.getFormulaRealData(activityInstance));
    String content = cfg.getContent();
    String subject = cfg.getSubject();
    String dynamicTo = cfg.getDynamicTo();
    // An exception here is only printed. Fields rendered before the failure keep their rendered
    // text, and the rest stay as configured.
    try {

      if(BpmEJBUtil.mayContainFormula(content)) {
        content = TpltLib.renderText(content, datas);
      }

      // HTML tags are stripped first, and then the style is applied to the remaining text.
      content = StringLib.removeHtmlTags(content);
      content = StringLib.applyHTMLStyle(content);


      if(BpmEJBUtil.mayContainFormula(subject)) {
        subject = TpltLib.renderText(subject, datas);
      }

      if(BpmEJBUtil.mayContainFormula(dynamicTo)) {
        dynamicTo = TpltLib.renderText(dynamicTo, datas);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    if(!StringLib.isEmpty(dynamicTo)) {
      String[] targets = dynamicTo.split(";");

      for(String target : targets) {
        if(!StringLib.isEmpty(target))
          toAll.add(target.trim());
      }
    }

    IEmailSenderService sender = activityInstance.configuration.get(IEmailSenderService.class);
    MacEmail email = new MacEmail();
    email.setSubject(subject);

    content = StringLib.handleHtmlImage(content);

    email.setContent(content);

    // A tpltFrom of "udf" selects the user-defined format given by formatId.
    if(cfg.getTpltFrom().equals("udf")) {
      email.setUdfFormat(cfg.getFormatId());
    }

    // The record id, and the change note code when there is one, become query parameters of the
    // login.faces link to the record.
    Map<String, String> paras = new HashMap<String, String>();
    paras.put("id", String.valueOf(rId));
    if(!StringLib.isEmpty(changenoteCode)) {
      paras.put("changenote", changenoteCode);
    }
    email.addExtendData("actionLink", BpmEJBUtil.getRecordLink(apvViewCode, paras, "login.faces"));
    email.addExtendData("actionText", CawGlobal.getMess(cfg.getActionLang(), "wf.mailProcess"));
    
    WfSenderInfo si = new WfSenderInfo();
    si.setSenderKey("wf_action");
    si.setFrom("");
    si.setModule(wfInsTable.getString(1, "apvModule"));
    si.setEntityId(wfInsTable.getLong(1, "apvRecordId"));
    si.setWfId(wfInsTable.getLong(1, "id"));

    email.setSi(si);

    // Each printed document is attached as a pdf. If printing fails, only an error is logged, and
    // the email goes out without those files.
    if(cfg.isRecordAsAttach()) {
      try {
        Map<String, String> fileNamePathMap = BpmEJBUtil.printModuleDoc(module, rId, beId, apvViewCode);

        for(Map.Entry<String, String> et : fileNamePathMap.entrySet()) {
          MacEmail.MacEmailAttachment attach = new MacEmail.MacEmailAttachment();
          attach.setContentType("pdf");
          attach.setFileName(et.getKey());
          attach.setFilePath(et.getValue());
          email.addAttachment(attach);
        }
      } catch (Exception e) {
        CawLog.error("Print document as pdf exception for " + module + "with id=" + rId);
      }
    }
    if(cfg.isWithRecordAttach()) {//get record attachment
      SqlEntity record = WfQueryHelper.getModuleRecord(module, rId, changenoteCode);
      // Stored files are read from the "<main table>_attach" table, starting at row 1. A file
      // whose stored path is empty is left out.
      SqlTable files = record.getData(record.getMainTableName() + "_attach");
      if(files != null && files.size() > 0) {
        for(int i = 1; i <= files.size(); i++) {
          MacEmail.MacEmailAttachment attach = new MacEmail.MacEmailAttachment();
          attach.setFileName(files.getString(i, "code"));
          Long filedataId = files.getLong(i, "filedataId");
          String filePath = WfQueryHelper.getFileEAO().getFilePath(filedataId);
          if(!StringLib.isEmpty(filePath)) {
            attach.setFilePath(filePath);
            email.addAttachment(attach);
          }
        }
      }
    }

    List<String> actionEmail = new ArrayList<String>();
    // Per-approver mails are built only when the action asks for them and the instance has
    // approvers with addresses.
    if(cfg.isWithAction() && patorEmails != null && patorEmails.size() > 0) {
      if(!cfg.getTpltFrom().equals("no")) {
        email.setDefaultFormat(MacEmail.BuiltInFormat.LinkWithAction.getValue());
      }

      // For each recipient address that equals an approver's address, a copy of the email gets
      // that approver's own pass and reject links and is sent to that address alone.
      for(String tt : toAll) {
        for(Map.Entry<Long, String> et : patorEmails.entrySet()) {
          if(et.getValue().equals(tt)) {
            MacEmail actionmail = ClassLib.copyObject(email);
            String rejectLink = buildLink(et.getKey(), "reject", wfInstanceId, activityInstance.getId());
            String passLink = buildLink(et.getKey(), "pass", wfInstanceId, activityInstance.getId());

            // If either link could not be recorded, the approver is not added to actionEmail, so
            // the approver stays in toAll and gets the plain email instead.
            if(!rejectLink.isEmpty() && !passLink.isEmpty()) {
              actionmail.addExtendData("rejectLink", rejectLink);
              actionmail.addExtendData("rejectText", CawGlobal.getMess(cfg.getActionLang(), "wf.mailReject"));
	            actionmail.addExtendData("passLink", passLink);
	            actionmail.addExtendData("passText", CawGlobal.getMess(cfg.getActionLang(), "wf.mailPass"));

	            actionEmail.add(et.getValue());
	
	            actionmail.setTo(Arrays.asList(et.getValue()));
	            sender.send_async(actionmail);
	            
            }
            
            // Only the first approver entry with a matching address is handled for each recipient.
            break;
          }
        }

      }
    }
    // For example, with toAll {a, b, c} and approver a receiving links, a gets the action mail and
    // b and c share one plain mail.
    toAll.removeAll(actionEmail);
    if(toAll.size() > 0) {
      // A tpltFrom of "no" keeps the email from using a built-in format.
      if(!cfg.getTpltFrom().equals("no")) {
        email.setDefaultFormat(MacEmail.BuiltInFormat.OnlyLink.getValue());
      }
      email.setTo(toAll);
      sender.send_async(email);
    }
    // The result is always an empty string.
    return "";
  }
  
  /**
   * Stores a new random key with the instance, user, activity and action type, then returns the
   * direct-action URL that carries that key. It returns "" when the key was not stored. Each call
   * creates its own key, so a pass link and a reject link never share a key.
   */
  public String buildLink(Long uid, String type, Long wfInstanceId, String atvtyId) {
      String uuid = UUID.randomUUID().toString();
      boolean isSuccess = WfQueryHelper.getTodoTaskEAO().addWfAction(uuid, wfInstanceId, uid, atvtyId, type);
      if(isSuccess)
          return CawGlobal.getWebURL() + "rfws/bpm/directAction?serialKey=" + uuid;
      else 
          return "";
  }

  public EmailActionPojo getCfg() {
    return cfg;
  }

  public void setCfg(EmailActionPojo cfg) {
    this.cfg = cfg;
  }

  @Override
  public BaseActionPojo getCfgData() {
    return this.cfg;
  }
}
