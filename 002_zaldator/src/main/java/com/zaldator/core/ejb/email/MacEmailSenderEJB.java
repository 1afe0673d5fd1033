/*
 * Builds, sends and logs outgoing mail, and offers REST operations for test mails, default
 * templates and the unsent count. The private three-argument sendEmail is the common path. It
 * fills in the sender and merges any template into the content. It then either sends through
 * SendMailUtil at once, or, when the global maximum is on and queueing is allowed, writes a log
 * row with result '2' and hands the mail to DelaySendMailEJB. Direct sends and rejected recipients
 * are logged here; DelaySendMailEJB updates queued mails' rows later.
 */
package com.zaldator.core.ejb.email;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.EmailDeliveryLog;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.email.DelayMail;
import com.zaldator.core.share.email.DelaySendMailLocal;
import com.zaldator.core.share.email.EmailServerCfg;
import com.zaldator.core.share.email.IMailServerCfg;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.emsi.SenderInfo;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.MailFormatLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.restful.EmailRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.message.BpmError;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.ws.rs.core.Response;

@Stateless
@Local({MacEmailSenderLocal.class, EmailRestful.class})
public class MacEmailSenderEJB implements MacEmailSenderLocal, EmailRestful {

    // Empty emaildeliverylog table kept as a column template; it is loaded on first need and
    // copied for each row, so the template itself stays empty.
    private SqlTable emailDeliveryLog = null;
    @EJB
    protected SqlTableCurdEAO sqlTableEao;
    @EJB
    protected MailFormatLocal mailFormatEjb;
    @EJB
    private DelaySendMailLocal delaySendMailEJB;

    // Uses the global server configuration and runs in a new transaction of its own.
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    public CheckResult sendEmail(MacEmail email) {
        return sendEmail(email, CawGlobal.getGlobalOption().getEmailServerCfg());
    }

    // Returns the address in Unicode form, or null when the input is null or cannot be parsed;
    // parse failures are logged.
    @Override
    public String validateEmailAddress(String emailAddress) {
        if (emailAddress != null) {
            try {
                InternetAddress internetAddress = new InternetAddress(emailAddress);
                return internetAddress.toUnicodeString();
            } catch (AddressException e) {
                CawLog.error("Invalid mail address: " + emailAddress, e);
            }
        }
        return null;
    }

    // Queueing is allowed, so with the maximum on, the returned result only says the mail was
    // handed over.
    @Override
    public CheckResult sendEmail(MacEmail email, IMailServerCfg cfg) {
        return sendEmail(email, cfg, true);
    }

    // When allowSync is true and the maximum is on, the mail goes through the delay queue; false
    // always sends immediately.
    private CheckResult sendEmail(MacEmail email, IMailServerCfg cfg, boolean allowSync) {
        if (StringLib.isEmpty(email.getFrom())) {
            email.setFrom(cfg.getEmailAddr());
        }

        GlobalSetting globalSetting = CawGlobal.getGlobalOption();

        // Log fields are captured before validateSet replaces the recipient lists, so the log
        // keeps the addresses exactly as given.
        EmailDeliveryLog logInfo = new EmailDeliveryLog();
        logInfo.setFrom(email.getFrom());
        logInfo.setTo(email.getTo());
        logInfo.setCc(email.getCc());
        logInfo.setBcc(email.getBcc());
        logInfo.setSubject(email.getSubject());
        logInfo.setGroupKey(email.getGroupKey());
        logInfo.setCreateDate(DateLib.getCurTime());

        email.setTo(SendMailUtil.validateSet(email.getTo()));
        email.setCc(SendMailUtil.validateSet(email.getCc()));
        email.setBcc(SendMailUtil.validateSet(email.getBcc()));

        CheckResult result = null;
        // A missing or empty To list, or one holding null, fails without sending; that failure is
        // still logged below with result '0'.
        if (email.getTo() == null || email.getTo().isEmpty() || email.getTo().contains(null)) {
            result = new CheckResult();
            result.appendCheckMsg(CheckMsgLib.createMsg(BpmError.DATA_EMPTYTO, "invalid Recipient"));
            result.setPass(false);
        } else {
            String content = "";
            // A non-zero user-defined format id wins over a default format key. With neither, and
            // after an empty merge, the caller's content stays.
            if (email.getUdfFormat() != 0) {
                String template = mailFormatEjb.getMailFormat(email.getUdfFormat());
                content = SendMailUtil.mergeMailTemplate(template, email.getDatas());
                content = StringLib.handleHtmlImage(content);
            } else if (email.getDefaultFormat() != null && !email.getDefaultFormat().isEmpty()) {
                String template = BpmEJBUtil.getEmailFormat(email.getDefaultFormat());
                content = SendMailUtil.mergeMailTemplate(template, email.getDatas());
            }

            if (StringLib.isNotEmpty(content)) {
                email.setContent(content);
            }

            // Queued mails get their log row now, so its id can travel with the DelayMail. result
            // stays null, which selects the handed-over reply below.
            if (globalSetting.isEnableMaximum() && allowSync) {
                logInfo.setResult("2");
                long logId = addEmailDeliveryLog(logInfo);

                DelayMail delayMail = new DelayMail();
                delayMail.setEmail(email);
                delayMail.setCfg(cfg);
                delayMail.setLogId(logId);

                delaySendMailEJB.sendMail(delayMail);
            } else {
                result = SendMailUtil.sendMail(email, cfg);
                logInfo.setSent(DateLib.getCurTime());
            }

            // With the maximum off, anything still in the delay queue is sent synchronously here
            // as well.
            if (!globalSetting.isEnableMaximum()) {
                delaySendMailEJB.sendRemaining();
            }
        }

        // A non-null result means the mail was sent or rejected here. Its row is written now with
        // '1' or '0' and the first error, and SenderInfo gets the log id and outcome.
        if (result != null) {
            if (result.isPass()) {
                logInfo.setResult("1");
            } else {
                logInfo.setResult("0");
                List<CheckMsg> msgs = result.getMsgs();
                if (msgs != null && !msgs.isEmpty()) {
                    logInfo.setErrorInfo(msgs.get(0).getInfo_desc());
                }
            }
            long logId = addEmailDeliveryLog(logInfo);

            SenderInfo si = email.getSi();
            if (si != null) {
                si.setLogId(logId);
                si.afterEmailSend(result);
            }
        } else {
            // The real outcome of a queued mail reaches SenderInfo later, through
            // DelaySendMailEJB.updateLog.
            result = new CheckResult();
            CheckMsg msg = new CheckMsg();
            msg.setInfo_desc(CawGlobal.getMess("msg.mailDelivered"));
            result.appendCheckMsg(msg);
        }


        return result;
    }

    // Takes the server configuration as JSON and disables queueing, so the response reflects the
    // real send result. A failure returns the check messages instead of 200.
    public Response sendTestMail(String cfgJSON, String toEmail) {
        if (StringLib.isEmpty(cfgJSON) || StringLib.isEmpty(toEmail)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "cfg or toMail is empty");
        }

        EmailServerCfg cfg = JSON.parseObject(cfgJSON, EmailServerCfg.class);

        MacEmail email = new MacEmail();
        List<String> tos = new ArrayList<>();
        tos.add(toEmail);

        email.setTo(tos);
        email.setFrom(cfg.getEmailAddr());
        email.setSubject(CawGlobal.getMess("core.testMailSubject"));
        email.setContent(CawGlobal.getMess("core.testMailContent"));

        CheckResult result = sendEmail(email, cfg, false);
        if (result != null && !result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();

        return Response.ok().build();
    }

    public Response loadDefaultFormat(String key) {
        String formatStr = BpmEJBUtil.getEmailFormat(key);
        return Response.ok(formatStr).build();
    }

    // Sends to a single recipient with no sender set, so the sender comes from the global
    // configuration.
    @Deprecated
    public Response sendMail(String to, String subject, String content) {

        MacEmail email = new MacEmail();

        List<String> tos = new ArrayList<>();
        tos.add(to);

        email.setTo(tos);
        email.setSubject(subject);
        email.setContent(content);

        CheckResult result = sendEmail(email);

        if (result != null && !result.isPass())
            return CheckMsgLib.createCheckResultRespBuilder(result).build();

        return Response.ok().build();
    }

    // Writes one row tagged with this host in ejbHost, which rebootTerminationEmail matches on,
    // and returns the id from save. It returns 0 when the template cannot be loaded or the save
    // throws, and updateLog treats 0 as no row to update.
    private long addEmailDeliveryLog(EmailDeliveryLog logInfo) {
        if (emailDeliveryLog == null) {
            emailDeliveryLog = sqlTableEao.getEmptyTable("emaildeliverylog");
        }
        if (emailDeliveryLog != null) {
            SqlTable log = emailDeliveryLog.genEmptyCopy();
            log.addRow();
            log.setString(1, "from", logInfo.getFrom());
            log.setObject(1, "sent", logInfo.getSent());
            log.setObject(1, "createDate", logInfo.getCreateDate());
            log.setString(1, "to", logInfo.getTo());
            log.setString(1, "cc", logInfo.getCc());
            log.setString(1, "bcc", logInfo.getBcc());
            log.setString(1, "subject", logInfo.getSubject());
            log.setString(1, "result", logInfo.getResult());
            log.setString(1, "errorInfo", logInfo.getErrorInfo());
            log.setString(1, "groupKey", logInfo.getGroupKey());
            log.setString(1, "ejbHost", CawLib.getJbossId_host());

            StUpdateParam param = new StUpdateParam();
            param.setData(log);
            param.setTableName("emaildeliverylog");
            try {
                return sqlTableEao.save(param);
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }
        return 0;
    }

    public Response getUnsentCount() {
        // Counts rows still queued across all hosts, not only this server's in-memory queue.
        SqlTable data = CawDs.getResult("select count(id) as unsent from emaildeliverylog where id > 0 and result='2'");
        int count = 0;
        if (data != null && data.size() > 0) {
            count = data.getInteger(1, "unsent");
        }
        return Response.ok(count).build();
    }

    // Fire-and-forget variant that discards the result. The inner sendEmail call is a plain Java
    // call, not through the container, so this method's own new transaction is the one in effect.
    @Asynchronous
    @TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
    @Override
    public void sendEmail_Asyn(MacEmail email) {
        sendEmail(email);
    }
}
