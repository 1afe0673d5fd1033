/*
 * Builds and sends emails from a report format, choosing one of three paths by mail type:
 * HTML-only mail, mail with an exported pdf or excel report attached, or a per-row mail merge of a
 * Word template. The subject, file name and HTML content may hold ${field} placeholders, which are
 * filled from report data rows and formatted with each column's pattern. Grouping splits the data
 * by distinct values of the group fields and sends one mail per group, by narrowing the data
 * filter on the shared format context. Every send path opens that context with initFormatContext
 * and releases it with releaseFormatContext in a finally block, so the helpers called in between
 * rely on that shared state. Recipients are merged from fixed addresses, user ids looked up in the
 * user table, and a mail handler chosen by emailSourceType.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.ebi.mm.LibreOfficeConverter;
import com.zaldator.core.ejb.bean.ebi.mm.MailMergeUtil;
import com.zaldator.core.ejb.bean.ebi.mm.XdocInfo;
import com.zaldator.core.ejb.bean.ebi.mm.XdocLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.email.SendMailUtil;
import com.zaldator.core.ejb.emsi.EbiSenderInfo;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiFormatContext;
import com.zaldator.core.share.ebi.EbiGlobalHandler;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiTableSetting;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.ebi.export.EbiExportPdfSetup;
import com.zaldator.core.share.email.DelaySendMailLocal;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EbiMailHandlerLib;
import com.zaldator.core.share.handler.ebi.EbiMailHandler;
import com.zaldator.core.share.handler.ebi.IEbiMailInfo;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.EbiSenderLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.localinterface.general.UserLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.restful.EbiMailRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.EbiAlert;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.governors.MaxPagesGovernorException;

import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * A stateless bean exposed both as the local sender interface and as the REST interface. Per-call
 * report state lives in the inherited format context, which is why each send path initialises and
 * releases it itself.
 */
@Stateless
@Local({EbiSenderLocal.class, EbiMailRestful.class})
public class EbiSenderEJB extends AbstractEbiContext implements EbiSenderLocal, EbiMailRestful {

    // Delivers each built MacEmail, using the mail configuration chosen by the format's from
    // value.
    @EJB
    private MacEmailSenderLocal senderEJB;
    // Supplies the merge template file and the extra attachments by file id.
    @EJB
    private FileLocal fileEJB;
    @EJB
    private UserLocal userEJB;
    @EJB
    private DelaySendMailLocal delaySendMailEJB;

    // Non-greedy match of ${...}, where group 1 is the field name. For "Order ${no} for ${cust}"
    // it yields "no" and "cust". Being non-greedy, "${a}${b}" gives two matches and not the single
    // name "a}${b".
    private final static Pattern formulaFieldPattern = Pattern.compile("\\$\\{(.+?)\\}");

    // REST entry point. It parses the JSON body into a format entity and sends it with senderId 0.
    // A null message maps to an empty 200, a passing message to a 200 with the message as JSON,
    // and anything else to a 400 with the message as JSON.
    public Response sendMailWs(String entityJson) {
        SqlEntity formatEntity = JSON.parseObject(entityJson, SqlEntity.class);
        CheckMsg msg = sendMail(formatEntity);
        if (msg == null) {
            return Response.ok().build();
        }
        if (msg.isPass()) {
            return Response.ok(JSON.toJSONString(msg)).build();
        }
        return Response.status(Response.Status.BAD_REQUEST).entity(JSON.toJSONString(msg)).build();
    }

    // Sends a stored sender record. With no current user (null, or uid 0) the record is read as
    // the system user, and the creator of the record then becomes the context user, so the mail is
    // built with that user's rights. The user is cleared on each exit only when this method set
    // it.
    @Override
    public CheckMsg sendMail(long senderId) {
        UserDto curUser = CawContext.getUser();
        // noUser decides cleanup. The early returns and the finally below clear the context user
        // only when this method installed one, so a caller's own user is left in place.
        boolean noUser = curUser == null || curUser.getUid() == 0;
        if (noUser) {
            CawLog.info("ebi sender: no user");
            CawContext.setUser(CawGlobal.getSysUser());
        }
        SqlEntity ebiSender = readEntity("ebiSender", "ebiSender", senderId, 0);
        if (ebiSender == null) {
            if (noUser) {
                CawContext.clearUser();
            }
            return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "ebi sender is null");
        }
        SqlTable senderData = ebiSender.getMainData();
        // Expired sender records are refused before any user switch or format read.
        if (senderData.getBoolean(1, "expired")) {
            if (noUser) {
                CawContext.clearUser();
            }
            return CheckMsgLib.createMsg(CawError.EBI_SENDER_EXPIRED);
        }
        // 執行時設置語言到curUser
        if (noUser) {
            // If the creator cannot be found, a bare UserDto carrying only the uid stands in, so
            // the context still has a user id.
            long createUid = senderData.getLong(1, "createUid");
            UserDto createUserDto = userEJB.getUser(createUid);
            if (createUserDto == null) {
                createUserDto = new UserDto();
                createUserDto.setUid(createUid);
            }
            CawContext.setUser(createUserDto);
        }
        String langKey = null;
        // An unknown langId falls back to the default language key. The key is set on whichever
        // user is now current: the creator when there was no user, otherwise the caller.
        MyMessLang lang = MessLib.getMessInfo().getLang(senderData.getLong(1, "langId"));
        if (lang == null) {
            langKey = MessLib.getMessInfo().getDefLangKey();
        } else {
            langKey = lang.getKey();
        }
        CawContext.getUser().setLang(langKey);
        // The format may come back null. That case is reported as INVALID_PARAM by the private
        // sendMail overload, not here.
        SqlEntity formatEntity = this.readEbiFormat(senderData.getLong(1, "ebiFormatId"), senderData.getString(1, "ebiCode"));
        // A sender from of 0 or more overrides the format's from on row 1 of ebimailformat. For
        // example, sender 3 against format 7 sends with 3, while sender -1 keeps 7.
        if (formatEntity != null && senderData.getLong(1, "from") >= 0) {
            SqlTable mailData = formatEntity.getData("ebimailformat");
            if (mailData != null && mailData.size() > 0) {
                mailData.setLong(1, "from", senderData.getLong(1, "from")); //use ebiSender data
            }
        }
        CheckMsg result;
        // The finally makes sure a user set here is cleared even when sending throws.
        try {
            result = sendMail(formatEntity, senderId);
        } finally {
            if (noUser) {
                CawContext.clearUser();
            }
        }
        return result;
    }

    // Ad-hoc send with no stored sender record. senderId 0 is written into the sender info for the
    // mail log.
    public CheckMsg sendMail(SqlEntity formatEntity) {
        return sendMail(formatEntity, 0);
    }

    // Validates the format, then dispatches on mailType from row 1: "pdf" or "excel" go to
    // sendFileMail, "merge" goes to sendMergeMail, and every other value, null included, goes to
    // sendHtmlMail.
    private CheckMsg sendMail(SqlEntity formatEntity, long senderId) {
        if (formatEntity == null) {
            return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "ebi format is null");
        }
        SqlTable mailData = formatEntity.getData("ebimailformat");
        if (mailData == null || mailData.size() == 0) {
            return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "no email in ebi format");
        }
        if (mailData.getBoolean(1, "expired")) {
            return CheckMsgLib.createMsg(CawError.EBI_MAIL_EXPIRED);
        }
        EbiSendMailResult result = null;
        String mailType = mailData.getString(1, "mailType");
        if ("pdf".equals(mailType) || "excel".equals(mailType)) {
            result = sendFileMail(formatEntity, senderId);
        } else if ("merge".equals(mailType)) {
            result = sendMergeMail(formatEntity, senderId);
        } else {
            result = sendHtmlMail(formatEntity, senderId);
        }
        return result.getMsg();
    }

    /**
     * 使用 Html 內容 作為內文,
     * 附件內容為 pdf/excel 報表
     *
     * @param formatEntity  formatEntity
     * @return 寄出結果
     */
    private EbiSendMailResult sendFileMail(SqlEntity formatEntity, long senderId) {
        // Collects the placeholder and group fields, and refuses if any of them is hidden or
        // censored for the user. It then counts distinct group combinations: more than one sends a
        // file per group, exactly one sends a single file over the whole filter, and zero reports
        // EBI_NORECORD.
        SqlTable mailData = formatEntity.getData("ebimailformat");
        // 將 subject, html content 可能有使用到欄位 找出
        Set<String> extraFields = this.getExtraFields(mailData, true);
        // 初始化 ebi 相關資料
        EbiFormatContext formatContext = initFormatContext(formatEntity, true);
        // 檢查有無隱藏和檢閱欄位
        Map<String, FieldRight> fieldRightMap = formatContext.getFieldRightMap();
        // 加群組設置
        Set<String> groupFieldSet = new HashSet<>();
        // groupField is a semicolon list, for example "dept;region" gives two group columns. They
        // are added to extraFields so they are both fetched and checked for rights.
        String groupField = mailData.getString(1, "groupField");
        if (StringLib.isNotEmpty(groupField)) {
            groupFieldSet.addAll(Arrays.asList(groupField.split(";")));
            extraFields.addAll(groupFieldSet);
        }
        for (String extraField : extraFields) {
            // Fields with no entry in the rights map pass. Only fields listed as hidden or
            // censored block the whole send.
            if (fieldRightMap.containsKey(extraField)
                    && (EbiUtil.isFieldRight(extraField, FieldRight.hidden, fieldRightMap)
                    || EbiUtil.isFieldRight(extraField, FieldRight.censored, fieldRightMap))
                    ) {
                return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_MAIL_NORIGHT));
            }
        }
        try {
            EbiSendMailResult result = null;
            if (groupFieldSet.isEmpty()) {
                result = sendFileMailWithoutGroup(senderId, formatContext, mailData, extraFields);
            } else {
                // 有設置群組 先側數出群組數量
                SelectDataDto selectDataDto = new SelectDataDto();
                // Count-only, distinct and grouped by the group columns under the current data
                // filter, so "count" in row 1 is the number of group combinations.
                selectDataDto.setCountOnly(true);
                selectDataDto.setContextId(initContextId(extraFields));
                selectDataDto.setDistinct(true);
                selectDataDto.setCond(formatContext.getDataFilter());
                selectDataDto.setSelectCols(groupFieldSet);
                selectDataDto.setGroupCols(Arrays.asList(groupField.split(";")));
                selectDataDto.setGrouped(true);
                // Stays 0 when the query returns nothing, which leads to the EBI_NORECORD branch.
                long groupDataCount = 0;
                SelectedResult selectResult = selectData(selectDataDto);
                if (selectResult != null && selectResult.getData() != null) {
                    groupDataCount = selectResult.getData().getLong(1, "count");
                }
                // The threshold is 1, not 0: a single group would produce the same mail as no
                // grouping, so that case skips the per-group filter rewriting.
                if (groupDataCount > 1) {
                    // 有分組 且 會寄送多封信
                    result = sendFileMailWithGroup(senderId, formatContext, mailData, extraFields, groupFieldSet, groupDataCount);
                } else if (groupDataCount == 1) {
                    // 因為只會寄出一封信, 所以把群組條件取消, 直接寄出ebi
                    result = sendFileMailWithoutGroup(senderId, formatContext, mailData, extraFields);
                } else {
                    result = new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_NORECORD, "group data is empty"));
                }
            }
            return result;
        } finally {
            releaseFormatContext(true);
        }
    }

    // Same rights check and group counting as sendFileMail, with two differences. Any positive
    // count, even 1, takes the per-group path, and a count of 0 falls back to one mail over all
    // the data instead of failing.
    private EbiSendMailResult sendHtmlMail(SqlEntity formatEntity, long senderId) {
        SqlTable mailData = formatEntity.getData("ebimailformat");
        // 將 subject, html content 可能有使用到欄位 找出
        Set<String> extraFields = this.getExtraFields(mailData, true);
        // 初始化 ebi 相關資料
        EbiFormatContext formatContext = initFormatContext(formatEntity, true);
        // 檢查有無隱藏和檢閱欄位
        Map<String, FieldRight> fieldRightMap = formatContext.getFieldRightMap();
        EbiSendMailResult result = null;
        // 加群組設置
        Set<String> groupFieldSet = new HashSet<>();
        String groupField = mailData.getString(1, "groupField");
        if (StringLib.isNotEmpty(groupField)) {
            groupFieldSet.addAll(Arrays.asList(groupField.split(";")));
            extraFields.addAll(groupFieldSet);
        }
        for (String extraField : extraFields) {
            if (fieldRightMap.containsKey(extraField)
                    && (EbiUtil.isFieldRight(extraField, FieldRight.hidden, fieldRightMap)
                    || EbiUtil.isFieldRight(extraField, FieldRight.censored, fieldRightMap))
                    ) {
                return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_MAIL_NORIGHT));
            }
        }
        try {
            // An empty groupField string means no grouping; the whole data set goes into one mail.
            if (groupField.isEmpty()) {
                result = sendHtmlMailWithoutGroup(senderId, formatContext, mailData, extraFields);
            } else {
                // 有設置群組 先側數出群組數量
                SelectDataDto selectDataDto = new SelectDataDto();
                selectDataDto.setCountOnly(true);
                selectDataDto.setContextId(initContextId(extraFields));
                selectDataDto.setDistinct(true);
                selectDataDto.setCond(formatContext.getDataFilter());
                selectDataDto.setSelectCols(groupFieldSet);
                selectDataDto.setGroupCols(Arrays.asList(groupField.split(";")));
                selectDataDto.setGrouped(true);
                long groupDataCount = 0;
                SelectedResult selectResult = selectData(selectDataDto);
                if (selectResult != null && selectResult.getData() != null) {
                    groupDataCount = selectResult.getData().getLong(1, "count");
                }
                if (groupDataCount > 0) {
                    //有分組
                    result = sendHtmlMailWithGroup(senderId, formatContext, mailData, extraFields, groupFieldSet, groupDataCount);
                } else {
                    // No group rows were counted, so a single mail is still attempted over the
                    // unsplit data.
                    result = sendHtmlMailWithoutGroup(senderId, formatContext, mailData, extraFields);
                }
            }
            return result;
        } finally {
            releaseFormatContext(true);
        }
    }

    // Mail merge. It loads a docx template by fileId and collects its placeholders, then reads
    // every report row. For each row with recipients it copies the template, fills in that row's
    // values, optionally converts it to PDF or encrypts it, attaches it and sends. Only passing
    // sends are counted.
    private EbiSendMailResult sendMergeMail(SqlEntity formatEntity, long senderId) {
        SqlTable mailData = formatEntity.getData("ebimailformat");
        //get file
        Response fileResp = null;
        long fileId = mailData.getLong(1, "fileId");
        // With fileId 0 or below no file is fetched and fileResp stays null.
        if (fileId > 0) {
            fileResp = fileEJB.getFile(fileId);
        }
        // 附件不存在
        if (!RestFulLib.isResponseOK(fileResp) || fileResp.getEntity() == null) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.FILE_NOT_EXISTS);
            return new EbiSendMailResult(false, msg);
        }

        File srcFile = (File) fileResp.getEntity();
        // 模板名稱、類型 (後綴)
        String tpltFileName;
        // The extension is the text after the last dot, for example "/tmp/tpl.docx" gives "docx".
        // A path with no dot yields the whole path, which then fails the docx check.
        String tpltFileType = srcFile.getPath().substring(srcFile.getPath().lastIndexOf('.') + 1, srcFile.getPath().length());
        // 附件後綴不是docx
        if (!"docx".equals(tpltFileType)) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.EBI_MAIL_EXTENSIONERROR);
            return new EbiSendMailResult(false, msg);
        }
        // The template name comes from the fileName response header and is URL-decoded as UTF-8,
        // for example "a%20b.docx" becomes "a b.docx". If decoding fails the encoded name is kept.
        tpltFileName = (String) fileResp.getHeaders().get("fileName").get(0);
        try {
            tpltFileName = URLDecoder.decode(tpltFileName, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // 檢查模板文件中的字段
        XdocInfo docInfo = null;
        List<String> fileMergeFields = new ArrayList<>();
        // Each template field name is wrapped as ${name}. If parsing fails the error is only
        // logged: docInfo stays null and fileMergeFields stays empty, so each row attaches an
        // unfilled copy of the template.
        try (FileInputStream fis = new FileInputStream(srcFile)) {
            XWPFDocument xdoc = new XWPFDocument(fis);
            docInfo = XdocLib.genXdocInfo(xdoc);
            for (String f : XdocLib.getFields(docInfo)) {
                fileMergeFields.add("${" + f + "}");
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }
        String fileType = mailData.getString(1, "fileType");
        String menuCode = formatEntity.getMainData().getString(1, "menuCode");
        //原ebi 邏輯; 初始化 ebi 相關資料
        EbiFormatContext formatContext = initFormatContext(formatEntity, true);
        // A null context is reported as a missing right and sends nothing.
        if (formatContext == null) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT);
            return new EbiSendMailResult(false, msg);
        }
        int sendNum = 0;
        try {
            Set<String> extraFields = getExtraFields(mailData, true);
            for (String fileMergeField : fileMergeFields) {
                // Strips the two leading characters and the closing brace, so "${amount}" adds
                // "amount" to the fields fetched and checked.
                extraFields.add(fileMergeField.substring(2, fileMergeField.length() - 1));
            }
            //檢查有無隱藏和檢閱欄位
            Map<String, FieldRight> fieldRightMap = formatContext.getFieldRightMap();
            for (String extraField : extraFields) {
                if (fieldRightMap.containsKey(extraField)
                        && (EbiUtil.isFieldRight(extraField, FieldRight.hidden, fieldRightMap)
                        || EbiUtil.isFieldRight(extraField, FieldRight.censored, fieldRightMap))) {
                    return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_MAIL_NORIGHT));
                }
            }
            // Called with the same extraFields before the data read, as the group counting queries
            // also do; the returned id is not kept here.
            initContextId(extraFields);
            SqlTable ebiData = getReportContextData(0, -1, null, extraFields);
            if (ebiData == null || ebiData.size() == 0) { //ebi無數據
                return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_NORECORD));
            }
            // Fixed recipients, cc, bcc and extra attachments are resolved once and reused for
            // every row.
            Set<String> fixedAddr = getFixedAddress(mailData.getString(1, "emailAddr"), mailData.getString(1, "emailUsers"));
            String emailSource = mailData.getString(1, "emailSource");
            // mailInfoMap is keyed by each row's emailSource value. It is null when no handler
            // matches emailSourceType, and then only the fixed addresses are used.
            Map<Object, IEbiMailInfo> mailInfoMap = getMailInfoMap(mailData.getString(1, "emailSourceType"),
                    emailSource, ebiData);
            Map<String, CawPattern> patternMap = getPatternMap(formatContext.getOutputColumns());
            List<MacEmail.MacEmailAttachment> attachFiles = getAttachFiles(mailData.getString(1, "attachmentIds"));
            Set<String> cc = getFixedAddress(mailData.getString(1, "cc"), mailData.getString(1, "ccUsers"));
            Set<String> bcc = getFixedAddress(mailData.getString(1, "bcc"), mailData.getString(1, "bccUsers"));
            // Every mail from this format shares the key "ebi_" plus hId, for example hId 42 gives
            // "ebi_42".
            String groupKey = "ebi_" + mailData.getLong(1, "hId");
            // Row indexes start at 1, as the fixed reads of row 1 elsewhere show. Each row gets
            // its own recipient set, seeded from the fixed addresses.
            for (int i : ebiData) {
                Set<String> to = new HashSet<>();
                to.addAll(fixedAddr);
                Object emailSourceVal = ebiData.getValue(i, emailSource);
                IEbiMailInfo mailInfo = null;
                if (mailInfoMap != null) {
                    mailInfo = mailInfoMap.get(emailSourceVal);
                    if (mailInfo != null && StringLib.isNotEmpty(mailInfo.getEmailAddr())) {
                        to.add(mailInfo.getEmailAddr());
                    }
                }
                SendMailUtil.validateSet(to);
                // A row with no valid recipient is skipped without counting as sent.
                if (to.isEmpty()) {
                    continue;
                }
                // Subject, file name and HTML content are merged with this row's values.
                Map<String, String> mergedInfo = getMergedInfo(mailData, ebiData, i, patternMap, formatContext.getTableSetting());
                MacEmail email = new MacEmail();
                email.setGroupKey(groupKey);
                email.setTo(to);
                if (!cc.isEmpty()) {
                    email.setCc(cc);
                }
                if (!bcc.isEmpty()) {
                    email.setBcc(bcc);
                }
                //add fileName
                String fileName = mailData.getString(1, "fileName").trim();
                if (StringLib.isNotEmpty(fileName)) {
                    String tempStr = mergedInfo.get("fileName");
                    if (StringLib.isEmpty(tempStr)) {
                        fileName = tpltFileName;
                    } else {
                        if (tempStr.length() > 200) {
                            tempStr = tempStr.substring(0, 200);
                        }
                        if ("pdf".equals(fileType)) {
                            fileName = tempStr + ".pdf";
                        } else {
                            fileName = tempStr + "." + tpltFileType;
                        }
                    }
                    fileName = FileLib.resetFileName(fileName);
                } else {
                    fileName = tpltFileName;
                }
                // build merge file
                File tarFile = genMergeFile(srcFile);
                if (tarFile == null) {
                    continue;
                }
                String tarFilePath = tarFile.getPath();
                //set xdoc file
                if (docInfo != null) {
                    Map<String, String> mergeValueMap = getMergeValueMap(fileMergeFields, ebiData, i, patternMap, formatContext.getTableSetting());
                    Map<String, String> replaceMap = new HashMap<>();
                    for (Map.Entry<String, String> entry : mergeValueMap.entrySet()) {
                        replaceMap.put("${" + entry.getKey() + "}", entry.getValue());
                    }
                    try {
                        XdocInfo rowDocInfo;
                        // The row copy is parsed again, so replacements go into this row's
                        // document and the template's docInfo stays untouched for the next row.
                        // The result is written back over the same path, and a failure is logged,
                        // leaving the copy unfilled.
                        try (FileInputStream rowFis = new FileInputStream(tarFile)) {
                            rowDocInfo = XdocLib.genXdocInfo(new XWPFDocument(rowFis));
                        }
                        XdocLib.replace(rowDocInfo, replaceMap);
                        File f = FileLib.createJavaFile(tarFile.getPath());
                        FileOutputStream os = new FileOutputStream(f);
                        rowDocInfo.getXdoc().write(os);
                        os.close();
                    } catch (Exception e) {
                        CawLog.logException(e);
                    }
                }
                //encrypt file
                String filePassword = null;
                // Encryption uses the format's fixed password first, and otherwise the
                // per-recipient password from this row's mail info.
                if (mailData.getBoolean(1, "encrypt")) {
                    filePassword = mailData.getString(1, "filePassword");
                    if (StringLib.isEmpty(filePassword) && mailInfo != null) {
                        filePassword = mailInfo.getFilePwd();
                    }
                }
                // For PDF the attachment name's extension becomes ".pdf", for example
                // "Inv_17.docx" becomes "Inv_17.pdf". The copy is converted beside itself with the
                // password passed to the converter, and a conversion failure skips the row.
                if ("pdf".equals(fileType)) {
                    try {
                        fileName = fileName.substring(0, fileName.lastIndexOf('.')) + ".pdf";
                        tarFilePath = LibreOfficeConverter.convertPDF(tarFile.getPath(),
                                tarFile.getPath().substring(0, tarFile.getPath().lastIndexOf('.')) + ".pdf", filePassword, true);
                    } catch (Exception e) {
                        CawLog.logException(e);
                        continue;
                    }
                } else {
                    // Other types are encrypted into the encrypt subfolder. If encryption returns
                    // null, the unencrypted copy is attached.
                    if (StringLib.isNotEmpty(filePassword)) {
                        File encryptFile = encryptFile(tarFile, filePassword);
                        if (encryptFile != null) {
                            tarFilePath = encryptFile.getPath();
                        }
                    }
                }
                MacEmail.MacEmailAttachment attach = new MacEmail.MacEmailAttachment();
                attach.setFileName(fileName);
                attach.setFilePath(tarFilePath);
                email.addAttachment(attach);
                // Subjects longer than 200 characters are cut to their first 200.
                if (mergedInfo.get("subject").length() > 200) {
                    email.setSubject(mergedInfo.get("subject").substring(0, 200));
                } else {
                    email.setSubject(mergedInfo.get("subject"));
                }
                email.setContent(mergedInfo.get("htmlContent"));
                for (MacEmail.MacEmailAttachment attchFile : attachFiles) {
                    email.addAttachment(attchFile);
                }
                //Add ebiMergeMail handler
                for (App app : AppManager.getAppList()) {
                    EbiGlobalHandler ebiGlobalHandler = app.getEbiGlobalHandler();
                    if (ebiGlobalHandler != null) {
                        ebiGlobalHandler.beforeSendMergeMail(mailData, ebiData, i, tarFile, fileName);
                    }
                }
                // 設置寄信時的參數
                EbiSenderInfo si = new EbiSenderInfo();
                si.setSenderKey("ebi_sender");// 供寄信紀錄使用
                si.setFrom("");
                si.setEbiSenderId(senderId);// 供寄信紀錄使用, 知道從哪条記錄發出
                si.setEbiCode(mailData.getString(1, "ebiCode"));
                email.setSi(si);
                if (senderEJB.sendEmail(email, SendMailUtil.getMailCfg(mailData.getLong(1, "from"))).isPass()) {
                    sendNum++;
                }
                // sys alert
                if (mailData.getBoolean(1, "sysAlert") && mailInfo != null && mailInfo.getUserId() > 0) {
                    Set<Long> recep = new HashSet<>();
                    recep.add(mailInfo.getUserId());
                    EbiAlert alert = new EbiAlert();
                    alert.setMenuCode(menuCode);
                    alert.setTitle(mergedInfo.get("subject"));
                    alert.setContent(mergedInfo.get("htmlContent"));
                    SysAlertUtil.sendAlert(alert, recep);
                }
            }
        } finally {
            // 釋放 ebi 相關資源
            releaseFormatContext(true);
        }
        // The count is put into the message text, for example 3 sends replaces "%1" with "3". Zero
        // sends returns the no-group message as a failure.
        if (sendNum > 0) {
            CheckMsg msg = new CheckMsg();
            msg.setInfo_desc(CawGlobal.getMess("ebi.sendMailNum").replace("%1", ConvertLib.toString(sendNum)));
            return new EbiSendMailResult(true, msg);
        }
        CheckMsg msg = new CheckMsg();
        msg.setInfo_desc(CawGlobal.getMess("ebi.mail.groupNone"));
        return new EbiSendMailResult(false, msg);
    }

    /**
     * 預覽 html 內容, 以第一筆資料的欄位值取代 ${...} 後回傳
     *
     * @param formatEntity   formatEntity
     * @param ebiBuilderCode ebiBuilderCode
     * @return htmlContent
     */
    public String previewHtmlMail(SqlEntity formatEntity, String ebiBuilderCode) {
        EbiFormatContext formatContext = initFormatContext(formatEntity, true);
        try {
            // Only one row is read, and file-name placeholders are not fetched (checkFileName
            // false), since only the HTML body is previewed. An empty result returns "".
            SqlTable ebiData = getReportContextData(0, 1, null, getExtraFields(formatEntity.getData("ebimailformat"), false));
            if (ebiData == null || ebiData.size() == 0) {
                return "";
            }
            Map<String, CawPattern> patetrnMap = getPatternMap(formatContext.getOutputColumns());
            Map<String, String> mergedInfo = getMergedInfo(formatEntity.getData("ebimailformat"), ebiData, 1, patetrnMap, formatContext.getTableSetting());
            return mergedInfo.get("htmlContent");
        } finally {
            releaseFormatContext(true);
        }
    }

    // Reads the distinct group combinations in pages of 1000. For each one it narrows the shared
    // context's filter to the original filter plus one EQUAL criterion per group field, then sends
    // one HTML mail. The context keeps the last group's filter afterwards; the caller releases it
    // in its finally.
    private EbiSendMailResult sendHtmlMailWithGroup(long senderId, EbiFormatContext formatContext, SqlTable mailData, Set<String> extraFields, Set<String> groupFields, long groupDataCount) {
        FilterGroupDto orgDataFilter = formatContext.getDataFilter();
        SelectDataDto selectDataDto = new SelectDataDto();
        selectDataDto.setContextId(formatContext.getContextData().getContextId());
        selectDataDto.setDistinct(true);
        selectDataDto.setCond(orgDataFilter);
        selectDataDto.setSelectCols(groupFields);
        selectDataDto.setRows(1000);
        selectDataDto.setGrouped(true);
        selectDataDto.setGroupCols(Arrays.asList(mailData.getString(1, "groupField").split(";")));
        int sendNum = 0;
        // Pages until the offset reaches the count, for example 2500 groups gives offsets 0, 1000
        // and 2000.
        for (int i = 0; i * 1000 < groupDataCount; i++) {
            selectDataDto.setOffset(i * 1000);
            SelectedResult selectResult = selectData(selectDataDto);
            if (selectResult == null || selectResult.getData() == null) {
                continue;
            }
            SqlTable groupData = selectResult.getData();
            for (int j : groupData) {
                FilterGroupDto dataFilter = new FilterGroupDto();
                dataFilter.addCriteria(orgDataFilter);
                for (String groupField : groupFields) {
                    FilterCriteriaDto groupFilter = new FilterCriteriaDto();
                    groupFilter.setField(groupField);
                    groupFilter.setOperator(Operators.EQUAL);
                    groupFilter.setValue(groupData.getValue(j, groupField));
                    dataFilter.addCriteria(groupFilter);
                }
                // The filter is set on both the format context and its context data, and
                // tableDataCount is reset to -1, before the data read inside
                // sendHtmlMailWithoutGroup, which takes its rows from this context.
                formatContext.setDataFilter(dataFilter);
                formatContext.getContextData().setDataFilter(dataFilter);
                formatContext.getContextData().setTableDataCount(-1);
                // Only successful group mails add to sendNum. A failed group does not stop the
                // remaining groups.
                EbiSendMailResult result = sendHtmlMailWithoutGroup(senderId, formatContext, mailData, extraFields);
                if (result.isSended()) {
                    sendNum++;
                }
            }
        }
        if (sendNum > 0) {
            CheckMsg msg = new CheckMsg();
            msg.setInfo_desc(CawGlobal.getMess("ebi.sendMailNum").replace("%1", ConvertLib.toString(sendNum)));
            return new EbiSendMailResult(true, msg);
        }
        CheckMsg msg = new CheckMsg();
        msg.setPass(false);
        msg.setInfo_desc(CawGlobal.getMess("ebi.mail.groupNone"));
        return new EbiSendMailResult(false, msg);
    }

    // Same paging and per-group filter rewriting as sendHtmlMailWithGroup, except that empty pages
    // are skipped and each group exports its own report file.
    private EbiSendMailResult sendFileMailWithGroup(long senderId, EbiFormatContext formatContext, SqlTable mailData, Set<String> extraFields, Set<String> groupFields, long groupDataCount) {
        FilterGroupDto orgDataFilter = formatContext.getDataFilter();
        SelectDataDto selectDataDto = new SelectDataDto();
        selectDataDto.setContextId(formatContext.getContextData().getContextId());
        selectDataDto.setDistinct(true);
        selectDataDto.setCond(orgDataFilter);
        selectDataDto.setSelectCols(groupFields);
        selectDataDto.setRows(1000);
        selectDataDto.setGrouped(true);
        selectDataDto.setGroupCols(Arrays.asList(mailData.getString(1, "groupField").split(";")));
        int sendNum = 0;
        for (int i = 0; i * 1000 < groupDataCount; i++) {
            selectDataDto.setOffset(i * 1000);
            SelectedResult selectResult = selectData(selectDataDto);
            if (selectResult == null) {
                continue;
            }
            SqlTable groupData = selectResult.getData();
            if (groupData == null || groupData.size() == 0) {
                continue;
            }
            for (int j : groupData) {
                FilterGroupDto dataFilter = new FilterGroupDto();
                dataFilter.addCriteria(orgDataFilter);
                for (String groupField : groupFields) {
                    FilterCriteriaDto groupFilter = new FilterCriteriaDto();
                    groupFilter.setField(groupField);
                    groupFilter.setOperator(Operators.EQUAL);
                    groupFilter.setValue(groupData.getValue(j, groupField));
                    dataFilter.addCriteria(groupFilter);
                }
                formatContext.setDataFilter(dataFilter);
                formatContext.getContextData().setDataFilter(dataFilter);
                formatContext.getContextData().setTableDataCount(-1);
                EbiSendMailResult result = sendFileMailWithoutGroup(senderId, formatContext, mailData, extraFields);
                if (result.isSended()) {
                    sendNum++;
                }
            }
        }
        if (sendNum > 0) {
            CheckMsg msg = new CheckMsg();
            msg.setInfo_desc(CawGlobal.getMess("ebi.sendMailNum").replace("%1", ConvertLib.toString(sendNum)));
            return new EbiSendMailResult(true, msg);
        }
        CheckMsg msg = new CheckMsg();
        msg.setPass(false);
        msg.setInfo_desc(CawGlobal.getMess("ebi.mail.groupNone"));
        return new EbiSendMailResult(false, msg);
    }

    // Sends one HTML mail for the current filter. Recipients come from the fixed addresses plus
    // every row's mapped info, while the subject and content are merged from row 1 only. Empty
    // data gives EBI_NORECORD, and no valid address gives EBI_MAIL_NOADDRESS.
    private EbiSendMailResult sendHtmlMailWithoutGroup(long senderId, EbiFormatContext formatContext, SqlTable mailData, Set<String> extraFields) {
        SqlTable ebiData = getReportContextData(0, -1, null, extraFields);
        if (ebiData == null || ebiData.size() == 0) {
            return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_NORECORD));
        }
        Map<Object, IEbiMailInfo> mailInfoMap = getMailInfoMap(mailData.getString(1, "emailSourceType"), mailData.getString(1, "emailSource"), ebiData);
        Set<String> addr = getEmailAddress(mailData, mailInfoMap);
        if (addr.isEmpty()) {
            return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_MAIL_NOADDRESS));
        }
        Map<String, CawPattern> patetrnMap = getPatternMap(formatContext.getOutputColumns());
        // Row 1 alone drives the placeholders, even when the data holds many rows.
        Map<String, String> mergedInfo = getMergedInfo(mailData, ebiData, 1, patetrnMap, formatContext.getTableSetting());
        MacEmail email = new MacEmail();
        // 同一份 EBI 寄出的 email 都有 group key 可以找出來,
        email.setGroupKey("ebi_" + mailData.getLong(1, "hId"));
        if (mergedInfo.get("subject").length() > 200) {
            email.setSubject(mergedInfo.get("subject").substring(0, 200));
        } else {
            email.setSubject(mergedInfo.get("subject"));
        }
        email.setContent(mergedInfo.get("htmlContent"));
        email.setTo(addr);
        Set<String> cc = getFixedAddress(mailData.getString(1, "cc"), mailData.getString(1, "ccUsers"));
        if (!cc.isEmpty()) {
            email.setCc(cc);
        }
        Set<String> bcc = getFixedAddress(mailData.getString(1, "bcc"), mailData.getString(1, "bccUsers"));
        if (!bcc.isEmpty()) {
            email.setBcc(bcc);
        }
        for (MacEmail.MacEmailAttachment attchFile : getAttachFiles(mailData.getString(1, "attachmentIds"))) {
            email.addAttachment(attchFile);
        }
        // 設置寄信時的參數
        EbiSenderInfo si = new EbiSenderInfo();
        si.setSenderKey("ebi_sender");// 供寄信紀錄使用
        si.setFrom("");
        si.setEbiSenderId(senderId);// 供寄信紀錄使用, 知道從哪条記錄發出
        si.setEbiCode(mailData.getString(1, "ebiCode"));
        email.setSi(si);
        // The system alert below is sent whether or not the mail passed.
        CheckResult result = senderEJB.sendEmail(email, SendMailUtil.getMailCfg(mailData.getLong(1, "from")));
        // 系統通知
        if (mailData.getBoolean(1, "sysAlert")) {
            // Every mapped user with a non-zero id gets one alert, and the set collapses duplicate
            // users.
            if (mailInfoMap != null && !mailInfoMap.isEmpty()) {
                Set<Long> recep = new HashSet<>();
                for (IEbiMailInfo info : mailInfoMap.values()) {
                    // 0 userId 不支援
                    if (info.getUserId() == 0) {
                        continue;
                    }
                    recep.add(info.getUserId());
                }
                if (!recep.isEmpty()) {
                    EbiAlert alert = new EbiAlert();
                    alert.setMenuCode(formatContext.getMenuCode());
                    alert.setTitle(mergedInfo.get("subject"));
                    alert.setContent(mergedInfo.get("htmlContent"));
                    SysAlertUtil.sendAlert(alert, recep);
                }
            }
        }
        // A failure returns the first message from the send result, or a generic error when there
        // is none.
        if (result.isPass()) {
            CheckMsg msg = new CheckMsg();
            msg.setInfo_desc(CawGlobal.getMess("msg.mailDelivered"));
            return new EbiSendMailResult(true, msg);
        } else {
            List<CheckMsg> msgs = result.getMsgs();
            if (msgs != null && !msgs.isEmpty()) {
                return new EbiSendMailResult(false, msgs.get(0));
            } else {
                CheckMsg msg = new CheckMsg();
                msg.setPass(false);
                msg.setType(MsgType.Error);
                msg.setInfo_desc("send email failed but cannot find reason");
                return new EbiSendMailResult(false, msg);
            }
        }
    }

    // Reads the data under the context's current filter, then resolves recipients and merges row
    // 1. It exports the report named by the merged file name (capped at 200 characters),
    // optionally encrypts it, and sends it with any extra attachments. Each failure point returns
    // its own error.
    private EbiSendMailResult sendFileMailWithoutGroup(long senderId, EbiFormatContext formatContext, SqlTable mailData, Set<String> extraFields) {
        SqlTable data = getReportContextData(0, -1, formatContext.getDataFilter(), extraFields);
        if (data != null && data.size() != 0) {
            Map<Object, IEbiMailInfo> mainInfoMap = getMailInfoMap(mailData.getString(1, "emailSourceType"), mailData.getString(1, "emailSource"), data);
            Set<String> to = getEmailAddress(mailData, mainInfoMap);
            if (to.isEmpty()) {
                return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_MAIL_NOADDRESS));
            }
            Map<String, CawPattern> patetrnMap = getPatternMap(formatContext.getOutputColumns());
            Map<String, String> mergedInfo = getMergedInfo(mailData, data, 1, patetrnMap, formatContext.getTableSetting());
            String mailType = mailData.getString(1, "mailType");
            String fileName = mergedInfo.get("fileName");
            if (fileName.length() > 200) {
                fileName = fileName.substring(0, 200);
            }
            File file = null;
            try {
                file = exportReport(mailType, fileName);
            } catch (JRException e) {
                CawLog.logException(e);
                CheckMsg msg = null;
                // The page limit error maps to its own code. Other report errors check whether
                // fitting all columns on one page was requested, since that option gets a specific
                // message; otherwise the exception itself is reported.
                if (e instanceof MaxPagesGovernorException) {
                    msg = CheckMsgLib.createMsg(CawError.OVER_JASPER_MAXPAGES);
                } else {
                    // 查看有無勾選按欄位分頁, 如有則需提示
                    EbiExportPdfSetup pdfSetup = formatContext.getExportSetup().getPdfSetup();
                    if (pdfSetup.isFitAllColInOnePage() || pdfSetup.isFitAllColInOnePagePivot()) {
                        msg = CheckMsgLib.createMsg(CawError.EBI_FITALLCOL_ERROR);
                    } else {
                        msg = CheckMsgLib.createExcepMsg(e, "");
                    }
                }
                return new EbiSendMailResult(false, msg);
            }
            if (file == null) {
                return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_MAIL_GENFILEERROR));
            }
            // encrypt file
            if (mailData.getBoolean(1, "encrypt")) {
                String filePassword = mailData.getString(1, "filePassword");
                // Without a fixed password, the file password of the first value the map's
                // iteration yields is used.
                if (StringLib.isEmpty(filePassword) && mainInfoMap != null && !mainInfoMap.isEmpty()) {
                    filePassword = mainInfoMap.values().iterator().next().getFilePwd();
                }
                if (StringLib.isNotEmpty(filePassword)) {
                    // A PDF is encrypted in place. Other types get an encrypted copy, and a null
                    // copy keeps the plain file.
                    if ("pdf".equals(mailType)) {
                        LibreOfficeConverter.encryptPdf(file, filePassword);
                    } else {
                        File encryptFile = encryptFile(file, filePassword);
                        if (encryptFile != null) {
                            file = encryptFile;
                        }
                    }
                }
            }
            MacEmail email = new MacEmail();
            // 同一份 EBI 寄出的 email 都有 group key 可以找出來,
            email.setGroupKey("ebi_" + mailData.getLong(1, "hId"));
            if (mergedInfo.get("subject").length() > 200) {
                email.setSubject(mergedInfo.get("subject").substring(0, 200));
            } else {
                email.setSubject(mergedInfo.get("subject"));
            }
            email.setContent(mergedInfo.get("htmlContent"));
            email.setTo(to);
            Set<String> cc = getFixedAddress(mailData.getString(1, "cc"), mailData.getString(1, "ccUsers"));
            if (!cc.isEmpty()) {
                email.setCc(cc);
            }
            Set<String> bcc = getFixedAddress(mailData.getString(1, "bcc"), mailData.getString(1, "bccUsers"));
            if (!bcc.isEmpty()) {
                email.setBcc(bcc);
            }
            MacEmail.MacEmailAttachment attach = new MacEmail.MacEmailAttachment();
            // The attachment's content type is the mail type, "pdf" or "excel" on this path.
            attach.setContentType(mailType);
            attach.setFileName(file.getName());
            attach.setFilePath(file.getPath());
            email.addAttachment(attach);
            for (MacEmail.MacEmailAttachment attchFile : getAttachFiles(mailData.getString(1, "attachmentIds"))) {
                email.addAttachment(attchFile);
            }
            // 設置寄信時的參數
            EbiSenderInfo si = new EbiSenderInfo();
            si.setSenderKey("ebi_sender");// 供寄信紀錄使用
            si.setFrom("");
            si.setEbiSenderId(senderId);// 供寄信紀錄使用, 知道從哪条記錄發出
            si.setEbiCode(mailData.getString(1, "ebiCode"));
            email.setSi(si);
            CheckResult result = senderEJB.sendEmail(email, SendMailUtil.getMailCfg(mailData.getLong(1, "from")));
            // 系統通知
            if (mailData.getBoolean(1, "sysAlert")) {
                if (mainInfoMap != null && !mainInfoMap.isEmpty()) {
                    Set<Long> recep = new HashSet<>();
                    for (IEbiMailInfo info : mainInfoMap.values()) {
                        // 0 userId 不支援
                        if (info.getUserId() == 0) {
                            continue;
                        }
                        recep.add(info.getUserId());
                    }
                    if (!recep.isEmpty()) {
                        EbiAlert alert = new EbiAlert();
                        alert.setMenuCode(formatContext.getMenuCode());
                        alert.setTitle(mergedInfo.get("subject"));
                        alert.setContent(mergedInfo.get("htmlContent"));
                        SysAlertUtil.sendAlert(alert, recep);
                    }
                }
            }
            if (result.isPass()) {
                CheckMsg msg = new CheckMsg();
                msg.setInfo_desc(CawGlobal.getMess("msg.mailDelivered"));
                return new EbiSendMailResult(true, msg);
            } else {
                List<CheckMsg> msgs = result.getMsgs();
                if (msgs != null && !msgs.isEmpty()) {
                    return new EbiSendMailResult(false, msgs.get(0));
                } else {
                    CheckMsg msg = new CheckMsg();
                    msg.setPass(false);
                    msg.setType(MsgType.Error);
                    msg.setInfo_desc("send email failed but cannot find reason");
                    return new EbiSendMailResult(false, msg);
                }
            }
        }
        // Reached when the filtered data is null or empty.
        return new EbiSendMailResult(false, CheckMsgLib.createMsg(CawError.EBI_NORECORD));
    }

    // Fixed addresses plus each mapped info's addresses, which may themselves be semicolon lists,
    // validated together as one set.
    private Set<String> getEmailAddress(SqlTable mailData, Map<Object, IEbiMailInfo> infoMap) {
        Set<String> result = getFixedAddress(mailData.getString(1, "emailAddr"), mailData.getString(1, "emailUsers"));
        if (infoMap != null) {
            for (IEbiMailInfo info : infoMap.values()) {
                result.addAll(getSplitEmail(info.getEmailAddr()));
            }
        }
        return SendMailUtil.validateSet(result);
    }

    // Splits emailAddr, then resolves userIds, a semicolon list. Only parsable longs are kept, so
    // "12; x ;7" becomes "12,7" and gives the query "select email from user where id in(12,7)".
    // Each user's email field may again be a semicolon list.
    private Set<String> getFixedAddress(String emailAddr, String userIds) {
        Set<String> result = getSplitEmail(emailAddr);
        if (StringLib.isNotEmpty(userIds)) {
            // 只接受數字 id, 避免拼接到 sql 的內容被注入
            StringBuilder idList = new StringBuilder();
            for (String id : userIds.split(";")) {
                try {
                    long uid = Long.parseLong(id.trim());
                    if (idList.length() > 0) {
                        idList.append(",");
                    }
                    idList.append(uid);
                } catch (NumberFormatException e) {
                    // 非數字的 id 略過
                }
            }
            // An empty id list after parsing skips the query entirely.
            if (idList.length() > 0) {
                StringBuilder sql = new StringBuilder();
                sql.append("select email from user where id in(").append(idList).append(")");
                SqlTable userData = CawDs.getSqlResult(sql.toString());
                if (userData != null) {
                    for (int i : userData) {
                        result.addAll(getSplitEmail(userData.getString(i, "email")));
                    }
                }
            }
        }
        return SendMailUtil.validateSet(result);
    }

    // Passes every row's emailSource value, duplicates and nulls included, to the handler
    // registered for emailSourceType. It returns null when no handler exists, and callers check
    // for that.
    private Map<Object, IEbiMailInfo> getMailInfoMap(String emailSourceType, String emailSource, SqlTable ebiData) {
        EbiMailHandler handler = EbiMailHandlerLib.getHandler(emailSourceType);
        if (handler != null) {
            List<Object> fieldValue = new ArrayList<>();
            for (int i : ebiData) {
                fieldValue.add(ebiData.getValue(i, emailSource));
            }
            return handler.getInfo(fieldValue);
        }
        return null;
    }

    // Splits on semicolons and trims, dropping blank entries, so "a@x; ;b@y " gives {"a@x",
    // "b@y"}. Null or empty input gives an empty mutable set that callers add to.
    private Set<String> getSplitEmail(String email) {
        Set<String> result = new HashSet<>();
        if (StringLib.isNotEmpty(email)) {
            String[] emailAddrArray = email.split(";");
            for (String item : emailAddrArray) {
                item = item.trim();
                if (StringLib.isNotEmpty(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    // attachmentIds is a JSON array of file ids, for example "[5,9]". Ids with no file info are
    // skipped, and each attachment keeps its stored file name.
    private List<MacEmail.MacEmailAttachment> getAttachFiles(String attachmentIds) {
        List<MacEmail.MacEmailAttachment> result = ListLib.newList();
        if (StringLib.isNotEmpty(attachmentIds)) {
            List<Long> attachment = JSON.parseArray(attachmentIds, Long.class);
            for (long fileId : attachment) {
                FileInfoDto fileInfo = fileEJB.getFileInfoDto(fileId);
                if (fileInfo != null) {
                    MacEmail.MacEmailAttachment attach = new MacEmail.MacEmailAttachment();
                    attach.setFileName(fileInfo.getFileName());
                    attach.setFilePath(fileEJB.getFilePath(fileId));
                    result.add(attach);
                }
            }
        }
        return result;
    }

    // Returns the keys fileName, subject and htmlContent, merged against the given row. The HTML
    // first passes through handleHtmlImage.
    private Map<String, String> getMergedInfo(SqlTable mailData, SqlTable ebiData, int index, Map<String, CawPattern> patternMap, EbiTableSetting tableSetting) {
        Map<String, String> result = new HashMap<>();
        result.put("fileName", this.mergeField(mailData.getString(1, "fileName"), ebiData, index, patternMap, tableSetting));
        result.put("subject", this.mergeField(mailData.getString(1, "subject"), ebiData, index, patternMap, tableSetting));
        result.put("htmlContent", this.mergeField(StringLib.handleHtmlImage(mailData.getString(1, "htmlContent")), ebiData, index, patternMap, tableSetting));
        return result;
    }

    // A string with no placeholders is returned as is. Otherwise the placeholders found are turned
    // into values and replaced, since getMergeValueMap expects entries shaped like ${name}.
    private String mergeField(String orgStr, SqlTable ebiData, int index, Map<String, CawPattern> patternMap, EbiTableSetting tableSetting) {
        List<String> mergeFieldList = MailMergeUtil.getMergeFieldList(orgStr);
        if (mergeFieldList.isEmpty()) {
            return orgStr;
        }
        Map<String, String> mergeValueMap = getMergeValueMap(mergeFieldList, ebiData, index, patternMap, tableSetting);
        return MailMergeUtil.replaceInString(orgStr, mergeValueMap);
    }

    // Maps each output column code to its display pattern, which is the fallback when no
    // user-defined number pattern exists.
    private Map<String, CawPattern> getPatternMap(Map<String, EbiOutputColumn> outputColumns) {
        Map<String, CawPattern> result = new HashMap<>();
        for (EbiOutputColumn col : outputColumns.values()) {
            result.put(col.getCode(), EbiUtil.getEbiColPattern(col));
        }
        return result;
    }

    // Maps bare field names to display text for one row. Entries of two characters or fewer, and
    // fields absent from the data, are skipped. Boolean columns are read as booleans, and null
    // becomes "". For example "${qty}" with value 5 and no pattern gives "qty" mapped to "5".
    private Map<String, String> getMergeValueMap(Collection<String> mergeFields, SqlTable ebiData, int index, Map<String, CawPattern> patternMap, EbiTableSetting tableSetting) {
        Map<String, String> result = new HashMap<>();
        for (String mergeField : mergeFields) {
            if (mergeField.length() <= 2) {
                continue;
            }
            String fieldName = mergeField.substring(2, mergeField.length() - 1);
            if (!ebiData.isFieldExist(fieldName)) {
                continue;
            }
            Object value = null;
            if (ClassLib.isBooleanType(ebiData.getField(fieldName).getClassType())) {
                value = ebiData.getBoolean(index, fieldName);
            } else {
                value = ebiData.getValue(index, fieldName);
            }
            // A user-defined number pattern from the table settings takes precedence over the
            // column's own pattern.
            CawPattern pattern = tableSetting.getUdfNumPattern(fieldName);
            if (pattern == null) {
                pattern = patternMap.get(fieldName);
            }
            if (pattern != null) {
                // 移除html 點
                if ("html".equals(pattern.getCode())) {
                    value = StringLib.removeHtmlTags(ConvertLib.toString(value));
                } else {
                    value = EbiFieldFormatUtil.formatByPattern(value, pattern);
                }
            }
            result.put(fieldName, value == null ? "" : value.toString());
        }
        return result;
    }

    // Collects the field names used by subject and htmlContent, and by fileName when asked. The
    // emailSource column is added too, unless emailSourceType is "none", so the recipient lookup
    // has its values. A null type counts as not "none".
    private Set<String> getExtraFields(SqlTable mailData, boolean checkFileName) {
        Set<String> result = new HashSet<>();
        matchFields(mailData.getString(1, "subject"), result);
        matchFields(mailData.getString(1, "htmlContent"), result);
        if (checkFileName) {
            matchFields(mailData.getString(1, "fileName"), result);
        }
        if (!"none".equals(mailData.getString(1, "emailSourceType"))) {
            String emailSource = mailData.getString(1, "emailSource");
            if (StringLib.isNotEmpty(emailSource)) {
                result.add(emailSource);
            }
        }
        return result;
    }

    // Adds every ${...} name found to the shared set; null or empty input adds nothing.
    private void matchFields(String checkStr, Set<String> extraFields) {
        if (StringLib.isNotEmpty(checkStr)) {
            Matcher m = formulaFieldPattern.matcher(checkStr);
            while (m.find()) {
                extraFields.add(m.group(1));
            }
        }
    }

    // Makes up to 100 attempts to pick an unused random docx name beside the template, then copies
    // the template there. A copy failure is only logged, and the path is still returned.
    private File genMergeFile(File tpltFile) {
        File result = null;
        for (int i = 0; i < 100; i++) {
            if (result == null || result.exists()) {
                result = FileLib.createJavaFile(tpltFile.getParent(), "ebiMergeMail_" + StringLib.genUqKey() + ".docx");
            } else {
                try {
                    FileLib.copyFile(tpltFile.getPath(), result.getPath());
                } catch (IOException e) {
                    CawLog.logException(e);
                }
                break;
            }
        }
        return result;
    }

    // Key that identifies this bean's report context.
    @Override
    public String getContextKey() {
        return "ebiSender";
    }

    // Writes an agile-encrypted copy of an OOXML package to an encrypt subfolder under the same
    // name, replacing any earlier copy. The stored password is passed through EncryptLib.aesDeCode
    // before use. It returns null if the folder cannot be made, the old copy cannot be deleted, or
    // encryption throws.
    private File encryptFile(File file, String password) {
        if (!FileLib.createFolder(file.getParent() + File.separator + "encrypt")) return null;
        File result = FileLib.createJavaFile(file.getParent() + File.separator + "encrypt" + File.separator + file.getName());
        if (result.exists()) {
            if (!result.delete()) return null;
        }
        EncryptionInfo info = new EncryptionInfo(EncryptionMode.agile);
        Encryptor enc = info.getEncryptor();
        enc.confirmPassword(EncryptLib.aesDeCode(password));
        POIFSFileSystem fs = new POIFSFileSystem();
        try {
            OPCPackage opc = OPCPackage.open(file, PackageAccess.READ_WRITE);
            // The package is saved into the encryptor's stream, and that stream is closed before
            // the file system is written, so the encrypted data is complete when it reaches the
            // output file.
            OutputStream os = enc.getDataStream(fs);
            opc.save(os);
            opc.close();
            os.close();

            FileOutputStream fos = new FileOutputStream(result);
            fs.writeFilesystem(fos);
            fos.close();
            return result;
        } catch (Exception e) {
            CawLog.logException(e);
            return null;
        }
    }
}
