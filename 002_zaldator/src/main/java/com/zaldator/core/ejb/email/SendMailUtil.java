/*
 * Builds and sends mails over SMTP with JavaMail, plus helpers that prepare the inputs. getMailCfg
 * picks the server settings, either the global ones or the global server with a mail sender's
 * login. validateSet cleans an address set, and mergeMailTemplate fills a body. sendMail builds a
 * multipart message from a MacEmail, with an HTML body first and attachments after it. Failures
 * come back in a CheckResult, not as exceptions, so callers must check isPass.
 */
package com.zaldator.core.ejb.email;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.email.EmailServerCfg;
import com.zaldator.core.share.email.IMacEmailAttachment;
import com.zaldator.core.share.email.IMailServerCfg;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * Sends a mail through an outgoing mail server and the helpers around it: the mail server of a mail sender,
 * the check of the addresses and the merge of a mail format with its data.
 */
public class SendMailUtil {

    private static final String CHARSET = "UTF-8";

    /**
     * The server settings of a mail sender (useremailsender): the global mail server with the sender's login
     * and address. With no sender (id 0) or an unknown one, the global mail server.
     */
    public static EmailServerCfg getMailCfg(long emailSenderId) {
        // Also serves as the fallback result when no sender row is found.
        EmailServerCfg globalCfg = CawGlobal.getGlobalOption().getEmailServerCfg();
        if (emailSenderId <= 0) {
            return globalCfg;
        }
        MacQuery query = new MacQuery();
        query.setQuery("select mailUser, mailAccount, mailPwd from useremailsender where id = :id");
        query.addParam("id", emailSenderId);
        SqlTable data = CawDs.getSqlResult(query);
        // An unknown sender id gives the global settings unchanged rather than an error.
        if (data == null || data.size() == 0) {
            return globalCfg;
        }
        // A new object is built so that the shared global option is not changed. Only the login,
        // password and from address come from the sender row.
        EmailServerCfg cfg = new EmailServerCfg();
        cfg.setServer(globalCfg.getServer());
        cfg.setPort(globalCfg.getPort());
        cfg.setNeedAuth(globalCfg.isNeedAuth());
        cfg.setUseSSL(globalCfg.isUseSSL());
        cfg.setUseTLS(globalCfg.isUseTLS());
        // The values are read from row 1 of the result, the single row the id query returns.
        cfg.setUserName(data.getString(1, "mailUser"));
        cfg.setEmailAddr(data.getString(1, "mailAccount"));
        cfg.setPassword(data.getString(1, "mailPwd"));
        return cfg;
    }

    /**
     * Drops the empty and the malformed addresses from the set (in place) and returns it.
     */
    public static Set<String> validateSet(Set<String> addrs) {
        if (addrs == null) {
            return null;
        }
        Iterator<String> it = addrs.iterator();
        while (it.hasNext()) {
            String addr = it.next();
            // Whitespace-only entries are removed as well as null and empty ones.
            if (StringLib.isEmpty(addr) || StringLib.isEmpty(addr.trim())) {
                it.remove();
                continue;
            }
            try {
                // The trimmed form is only checked here; the set keeps the original untrimmed
                // string, and setRecipients trims it again.
                InternetAddress internetAddress = new InternetAddress(addr.trim());
                internetAddress.validate();
            } catch (AddressException e) {
                CawLog.error("Invalid mail address: " + addr);
                // Removing through the iterator keeps the loop valid, but the caller's set must be
                // mutable.
                it.remove();
            }
        }
        return addrs;
    }

    /**
     * Puts the data into the format: each ${key} becomes the value of the key (a missing value: empty).
     */
    public static String mergeMailTemplate(String template, Map<String, String> datas) {
        // A null or empty template gives "" rather than null.
        if (StringLib.isEmpty(template)) {
            return "";
        }
        if (datas == null || datas.isEmpty()) {
            return template;
        }
        String result = template;
        for (Map.Entry<String, String> entry : datas.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            // This is a literal replace, not a regex. For example, "Hi ${name}" with name=Ann
            // gives "Hi Ann", and a null value gives "Hi ". A ${x} whose key is not in the map
            // stays in the text.
            result = result.replace("${" + entry.getKey() + "}", value);
        }
        return result;
    }

    /**
     * Sends the mail through the server; the result fails with the reason when the mail cannot be sent.
     */
    public static CheckResult sendMail(MacEmail email, IMailServerCfg cfg) {
        CheckResult result = new CheckResult();
        // Without a server host nothing is tried, and the result fails with EMAILSETTING_EMPTY.
        if (cfg == null || StringLib.isEmpty(cfg.getServer())) {
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.EMAILSETTING_EMPTY));
            result.setPass(false);
            return result;
        }

        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", cfg.getServer());
        // A port of 0 or less leaves mail.smtp.port unset, so JavaMail uses its default port.
        if (cfg.getPort() > 0) {
            props.put("mail.smtp.port", String.valueOf(cfg.getPort()));
        }
        props.put("mail.smtp.auth", String.valueOf(cfg.isNeedAuth()));
        // SSL also turns on the server identity check.
        if (cfg.isUseSSL()) {
            props.put("mail.smtp.ssl.enable", "true");
            props.put("mail.smtp.ssl.checkserveridentity", "true");
        }
        // With TLS, STARTTLS is required, so a server that cannot upgrade the connection fails the
        // send.
        if (cfg.isUseTLS()) {
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.starttls.required", "true");
        }

        Session session;
        // The login is supplied only when auth is needed; the copies into final locals are what
        // the anonymous Authenticator reads.
        if (cfg.isNeedAuth()) {
            final String userName = cfg.getUserName();
            final String password = cfg.getPassword();
            session = Session.getInstance(props, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(userName, password);
                }
            });
        } else {
            session = Session.getInstance(props);
        }

        try {
            MimeMessage message = new MimeMessage(session);
            // A mail with no from address is sent as the configured account (cfg.getEmailAddr).
            String from = StringLib.isEmpty(email.getFrom()) ? cfg.getEmailAddr() : email.getFrom();
            message.setFrom(new InternetAddress(from));
            setRecipients(message, Message.RecipientType.TO, email.getTo());
            setRecipients(message, Message.RecipientType.CC, email.getCc());
            setRecipients(message, Message.RecipientType.BCC, email.getBcc());
            message.setSubject(email.getSubject() == null ? "" : email.getSubject(), CHARSET);
            message.setSentDate(new Date());

            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart contentPart = new MimeBodyPart();
            // The body is always sent as UTF-8 HTML and is the first part, before any attachments.
            contentPart.setContent(email.getContent() == null ? "" : email.getContent(), "text/html;charset=" + CHARSET);
            multipart.addBodyPart(contentPart);

            if (email.getAttachments() != null) {
                for (IMacEmailAttachment attachment : email.getAttachments()) {
                    // Attachments with no file path are skipped silently. The file itself is only
                    // read when the message is sent, so a missing file fails inside
                    // Transport.send.
                    if (attachment == null || StringLib.isEmpty(attachment.getFilePath())) {
                        continue;
                    }
                    File file = new File(attachment.getFilePath());
                    MimeBodyPart filePart = new MimeBodyPart();
                    FileDataSource source = new FileDataSource(file);
                    filePart.setDataHandler(new DataHandler(source));
                    String fileName = StringLib.isEmpty(attachment.getFileName()) ? file.getName() : attachment.getFileName();
                    // The name is MIME-encoded so non-ASCII file names survive; it falls back to
                    // the file's own name.
                    filePart.setFileName(MimeUtility.encodeText(fileName, CHARSET, null));
                    if (StringLib.isNotEmpty(attachment.getContentType())) {
                        filePart.setHeader("Content-Type", attachment.getContentType());
                    }
                    multipart.addBodyPart(filePart);
                }
            }

            message.setContent(multipart);
            // saveChanges brings the headers in line with the multipart content before sending.
            message.saveChanges();
            Transport.send(message);
        } catch (MessagingException e) {
            CawLog.logException(e);
            result.appendCheckMsg(CheckMsgLib.createMsg(CawError.MAIL_CONNECT_EXCEPTION, e.getMessage()));
            result.setPass(false);
        } catch (Exception e) {
            // Any other failure, such as a null email, is logged and reported as a generic
            // exception message.
            CawLog.logException(e);
            result.appendCheckMsg(CheckMsgLib.createExcepMsg(e, "send mail"));
            result.setPass(false);
        }
        return result;
    }

    /**
     * Null or empty sets leave that recipient header out. A malformed address throws
     * AddressException, which sendMail reports as MAIL_CONNECT_EXCEPTION, so callers can run
     * validateSet first to drop such entries.
     */
    private static void setRecipients(MimeMessage message, Message.RecipientType type, Set<String> addrs) throws MessagingException {
        if (addrs == null || addrs.isEmpty()) {
            return;
        }
        InternetAddress[] addresses = new InternetAddress[addrs.size()];
        int i = 0;
        for (String addr : addrs) {
            addresses[i++] = new InternetAddress(addr.trim());
        }
        message.setRecipients(type, addresses);
    }
}
