package com.zaldator.ireport.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.email.SendMailUtil;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.data.ireport.ReportHandler;
import com.zaldator.core.share.data.ireport.ReportHandlerLib;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.PrintCountType;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.dto.apv.StatusCalcLib;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.dto.ge.WatermarkInfo;
import com.zaldator.core.share.email.EmailServerCfg;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.emsi.ModuleSenderInfo;
import com.zaldator.core.share.entity.EntityCacheInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.ApvStatus;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.ImageLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.PdfLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.CawJrPrintLocal;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.ProgressHanderLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.localinterface.general.PrintCountLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.progress.CawProgressBar;
import com.zaldator.core.share.restful.CawJrPrintRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.core.share.util.PrintUtil;
import com.zaldator.core.share.util.ireport.CawJrVar;
import com.zaldator.core.share.util.ireport.IreportParam;
import com.zaldator.core.share.util.ireport.JRFileType;
import com.zaldator.core.share.util.ireport.JrPrintProgress;
import com.zaldator.core.share.util.ireport.ModuleReportDto;
import com.zaldator.core.share.util.ireport.PdfEmailDto;
import com.zaldator.core.share.util.ireport.PrintLib;
import com.zaldator.core.share.util.ireport.ReportBaseDto;
import com.zaldator.ir.CawJrCompany;
import com.zaldator.ir.CawJrWaterMark;
import com.zaldator.ireport.provider.CawJrProvider;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.sf.jasperreports.governors.MaxPagesGovernorException;

import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Stateless bean served through both the REST print interface and the local print interface; the
 * only state shared between calls is the static printinfotrail template table.
 */
@Stateless
@Local({CawJrPrintRestful.class, CawJrPrintLocal.class})
public class CawJrPrintEJB implements CawJrPrintRestful, CawJrPrintLocal{

    // Loads full entities by module name and id, for attachment merging and for the company
    // ("dept") record.
    @EJB private CawEntityCurdAction entityEao;

    // Holds the progress entries keyed by progressKey; every stage of printRecord reports to it
    // and polls it for interruption.
    @EJB(beanName = "ProgressHanderEJB")
    private ProgressHanderLocal progressHander;

    // Generates the report files from a template and an initialised provider.
    @EJB private CawJrXmlEJB jrXmlEJB;

    // Supplies the empty printinfotrail table layout and saves filled trail rows.
    @EJB private SqlTableCurdEAO tableEao;

    // Reads saved print formats and the print-count settings that govern approval and count
    // limits.
    @EJB(beanName = "PrintSettingEJB")
    private PrintCountLocal printSettingEJB;

    // Fetches and uploads watermark images, and is handed to each CawJrVar.
    @EJB(beanName = "ImageEJB")
    private ImageLocal imageEJB;

    @EJB(beanName = "MacEmailSenderEJB")
    private MacEmailSenderLocal emailEJB;

    // Resolves stored file ids to file paths and file info for attachments.
    @EJB(beanName = "FileEJB")
    private FileLocal fileEJB;

    // Empty printinfotrail table loaded once on the first insertPrintInfo call and shared by all
    // bean instances; each call derives its own table from it with genEmptyTable, so the shared
    // copy itself is never filled.
    private static SqlTable printInfoTrail = null;

    // Prints one record with the menu's default provider; a printOptionId of 0 selects that path
    // in the overload.
    @TransactionTimeout(unit = TimeUnit.MINUTES, value = 60)
    public Response fetchPdf(String menuCode, long recId) {
        return fetchPdf(menuCode, recId, 0);
    }

    // Returns the generated PDF of one record as an octet-stream download, or the error response
    // from any failed check or from printRecord unchanged.
    @TransactionTimeout(unit = TimeUnit.MINUTES, value = 60)
    public Response fetchPdf(String menuCode, long recId, long printOptionId) {
        if(recId <= 0L) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "recId <= 0");
        }

        MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
        if(menu == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "menu not found");
        }
        // A menu without the PRINT function cannot be used here even if the record is readable.
        if(!menu.withFunc(ModuleFuncRight.PRINT)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "menu w/o print");
        }

        String moduleName = menu.getModule();
        Module module = CawGlobal.getModule(moduleName);
        if(module == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module not found");
        }

        long beId = 0L;
        // Only modules showing the business-entity option read the record's beId from the main
        // table; for all others beId stays 0, and that 0 is passed to the access check and to the
        // default provider lookup.
        if(module.showBeOption()) {
            String sql = "select beId from " + module.getMainTable() +
                    " where id = " + recId;
            SqlTable data = CawDs.getResult(sql);
            if(data == null || data.size() == 0) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "entity not found");
            }
            beId = data.getLong(1, "beId");
        }

        String providerCode = "";
        // Access is checked against the menu, record id and beId before any report setup, so a
        // record the user cannot reach yields ENTITY_NO_RIGHT_OR_DELETED rather than a report
        // error.
        boolean erPass = UserLib.isRecordAccessible(menuCode, recId, beId);
        if(!erPass) {
            return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.ENTITY_NO_RIGHT_OR_DELETED));
        }

        CawReport cawReport = null;
        String reportDtoName = null;
        UserDto user = CawContext.getUser();
        IreportParam reportDto = null;
        // A saved print option supplies the provider code, the report code and a settingInfo JSON
        // parsed into the DTO class named by the provider's report; a parse failure is only
        // printed, leaving reportDto null for the check below.
        if(printOptionId > 0) {
            SqlTable printOption = printSettingEJB.getFormat(printOptionId);

            if(printOption == null || printOption.size() == 0) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "print option not found");
            }

            providerCode = printOption.getString(1, "provider");
            cawReport = CawGlobal.getReportByProviderCode(providerCode);
            reportDtoName = cawReport.getReportDto();
            String settingInfo = printOption.getString(1, "settingInfo");

            try {
                reportDto = PrintUtil.initReportDtoBySettingInfoJSON(reportDtoName,
                        (ReportBaseDto) JSON.parseObject(settingInfo, ClassLib.forName(reportDtoName)),
                        printOption.getString(1, "reportcode"), menuCode);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a print option the provider is the default for this menu and beId, and the
            // DTO is built with default settings.
            providerCode = PrintUtil.getDefaultProviderCode(menuCode, beId);
            if(StringLib.isEmpty(providerCode)) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "providerCode not found");
            }

            cawReport = CawGlobal.getReportByProviderCode(providerCode);
            reportDtoName = cawReport.getReportDto();

            reportDto = PrintUtil.initReportDtoByDefault(reportDtoName, beId, moduleName, providerCode, menuCode);
        }

        // Catches both a settingInfo parse failure and a DTO the default initialiser could not
        // build.
        if(reportDto == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "reportDto is null");
        }

        // A print option with no report code falls back to the provider's own report code.
        if(StringLib.isEmpty(reportDto.getReportCode())) {
            reportDto.setReportCode(cawReport.getCode());
        }

        // A new key from StringLib.genUqKey is used for every call, prefixed with "progressKey",
        // so this print gets its own progress entry.
        String progressKey = "progressKey" + StringLib.genUqKey();
        reportDto.setProgressKey(progressKey);
        reportDto.setBeId(beId);
        // The DTO's language wins; the login user's language is used only when none is set.
        if(StringLib.isEmpty(reportDto.getLangCode())) {
            reportDto.setLangCode(user.getLang());
        }

        // The record goes under the "main" key, which printRecord requires to be non-empty and
        // reads as the list of record ids.
        reportDto.addId("main", ConvertLib.toLong(recId));

        // Called with skipLog false, addPrintCount false and checkApv false; printRecord still
        // turns both flags on when the DTO's file type is not pdf.
        Response res = printRecord(JSON.toJSONString(reportDto), reportDtoName, menuCode, false, false, null, false);

        if(RestFulLib.isResponseOK(res)) {
            String path = "";
            JSONObject jsObject = JSON.parseObject(RestFulLib.resolveResponse(res));
            JSONArray paths = jsObject.getJSONArray("fileNames");
            String fileDir = jsObject.getString("fileDir");
            boolean canPrint = jsObject.getBoolean("canPrint");
            // Same directory layout that appendAttach builds: the server path, then ir/reportPdf,
            // then the per-print fileDir.
            String pathPrefix = CawLib.getPath_Jboss() + File.separator + "ir" + File.separator + "reportPdf" + File.separator + fileDir + File.separator;
            if(paths != null && !paths.isEmpty()) {
                // Only the first entry carrying both "preview" and "fileName" is used. For example
                // fileName "A001" with preview true gives pathPrefix + "previewA001.pdf"; with
                // preview false it gives pathPrefix + "A001.pdf".
                for(int i = 0; i < paths.size(); i++) {
                    JSONObject file = paths.getJSONObject(i);
                    if(file.containsKey("preview") && file.containsKey("fileName")) {
                        String fileName = file.getString("fileName") + ".pdf";
                        if(file.getBooleanValue("preview")) {
                            path = pathPrefix + "preview" + fileName;
                            break;
                        } else {
                            path = pathPrefix + fileName;
                            break;
                        }
                    }
                }
            }

            // With no usable entry, a fullCountIds key in the result JSON makes the error
            // PRINT_OUTSTRIPSETTING; otherwise it is a plain FAILED.
            if(StringLib.isEmpty(path)) {
                if(jsObject.containsKey("fullCountIds")) {
                    return CheckMsgLib.createErrorResp(CawError.PRINT_OUTSTRIPSETTING, "please check the print setu");
                } else {
                    return CheckMsgLib.createErrorResp(CawError.FAILED, "path not found");
                }
            }

            File imgFile = FileLib.createJavaFile(path);

            Response.ResponseBuilder builder = Response.ok(imgFile);
            builder.type(MediaType.APPLICATION_OCTET_STREAM);
            builder.header("Content-Disposition", "attachment; filename=\"wdc.pdf\"");
            builder.header("Content-Length", Long.toString(imgFile.length()));
            // canPrint is false when printRecord found records that are not approved, so the
            // client learns this from the header.
            builder.header("canPrint", canPrint);

            return builder.build();
        }

        // Error responses from printRecord reach the caller unchanged.
        return res;
    }

    // Prints as PDF without raising print counts and without a print description.
    @TransactionTimeout(unit = TimeUnit.MINUTES, value = 60)
    public Response printPdf(String dtoJson, String dtoClass, String menuCode, boolean skipLog) {
        return printPdf(dtoJson, dtoClass, menuCode, skipLog, false, null);
    }

    // Always asks printRecord to enforce approval, unlike fetchPdf.
    @TransactionTimeout(unit = TimeUnit.MINUTES, value = 60)
    public Response printPdf(String dtoJson, String dtoClass, String menuCode, boolean skipLog, boolean addPrintCount,
            String printDesc) {
        return printRecord(dtoJson, dtoClass, menuCode, skipLog, addPrintCount, printDesc, true);
    }

    // On success returns JSON with fileNames, fileDir, canPrint and getFileErrorMess; when the
    // warning threshold is reached it returns shouldWarn instead; every failed check returns an
    // error or CheckMsg response.
    @Override
    @TransactionTimeout(unit = TimeUnit.MINUTES, value = 60)
    public Response printRecord(String dtoJson, String dtoClass, String menuCode, boolean skipLog, boolean addPrintCount,
            String printDesc, boolean checkApv) {
        long startTime = System.currentTimeMillis();
        // When the JSON has no "idListMap" key, each quoted "idMap" is replaced so the ids still
        // land in idListMap; this is a plain text replace over the whole string.
        if(!StringLib.isEmpty(dtoJson) && !dtoJson.contains("\"idListMap\"")) {
            dtoJson = dtoJson.replace("\"idMap\"", "\"idListMap\"");
        }

        IreportParam ireportParam = null;
        try {
            // The named class must implement IreportParam, otherwise the call is rejected; an
            // unknown class name returns the exception message as the error text.
            Class<?> dtoType = ClassLib.forName(dtoClass);
            if(!IreportParam.class.isAssignableFrom(dtoType)) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "share.invalidParam");
            }
            ireportParam = (IreportParam) JSON.parseObject(dtoJson, dtoType);
        } catch(ClassNotFoundException e1) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, e1.getMessage());
        }

        // Progress key, a non-empty id map, a report code and a menu code are all required before
        // any progress entry exists.
        if(ireportParam.getProgressKey() == null || ireportParam.getIdListMap().isEmpty() || StringLib.isEmpty(ireportParam.getReportCode())
                || StringLib.isEmpty(menuCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "share.invalidParam");
        }

        UserDto user = CawContext.getUser();
        // 1. create and push the progress bar object into progress cache.
        progressBarInstance(ireportParam.getProgressKey(), user);
        progressHander.startProgress(ireportParam.getProgressKey());
        progressHander.executeStep(ireportParam.getProgressKey(), "key1");

        // A progress entry marked as interrupted stops the print here, before the template is
        // loaded.
        if(progressHander.isInterrupt(ireportParam.getProgressKey())) {
            return CheckMsgLib.createErrorResp(CawError.FAILED, "share.interrupt");
        }

        // 2. Load JR xml templates
        JrXmlDto jrXml = getJrXml(ireportParam.getReportCode());
        if(jrXml == null) {
            // The progress entry is interrupted on this failure so it does not stay open.
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "share.reportFormatNotExist");
        }

        progressHander.executeStep(ireportParam.getProgressKey(), "key2");
        if(progressHander.isInterrupt(ireportParam.getProgressKey())) {
            return CheckMsgLib.createErrorResp(CawError.FAILED, "share.interrupt");
        }

        // 3. Initialize the Data Provider
        String providerCode = jrXml.getProvider();
        if(StringLib.isEmpty(providerCode)) {
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "jr.providerNotExist");
        }

        String providerCodeClass = null;
        CawJrProvider provider = null;

        try {
            // A provider code may carry an "@" suffix, and only the part before it names the
            // class; "com.x.P@A" gives "com.x.P". An "@" at index 0 is not treated as a separator,
            // so the whole code is used.
            int index = providerCode.indexOf('@');
            if(index > 0) {
                providerCodeClass = providerCode.substring(0, index);
            } else {
                providerCodeClass = providerCode;
            }
            // newInstance needs a public no-argument constructor; a missing class, a failed
            // construction or a type that is not a CawJrProvider all land in the catch.
            provider = (CawJrProvider) ClassLib.forName(providerCodeClass).newInstance();
        } catch(Exception e) {
            CawLog.logException(e);
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return CheckMsgLib.createExcepResp(e, "jr.providerReflexException");
        }

        // These two failures return without interrupting the progress entry.
        MenuItemConfig menuItemConfig = CawGlobal.getNavMenu(menuCode);
        if(menuItemConfig == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "can not find menu");
        }
        Module module = CawGlobal.getModule(menuItemConfig.getModule());
        if(module == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "can not find module");
        }
        // The lookup type is used only to turn record ids into codes for error messages; it falls
        // back to the module name.
        String lookupType = menuItemConfig.getLookupType();
        if(StringLib.isEmpty(lookupType)) {
            lookupType = menuItemConfig.getModule();
        }
        // Settings are per beId, menu and provider; they decide below whether unapproved records
        // are allowed and how many prints a record may have.
        PrintCountType countType = printSettingEJB.getPrintCountSetting(ireportParam.getBeId(), menuCode, providerCode);
        Set<Long> noApvIds = new HashSet<>();

        // Unless unapproved printing is allowed, ids in "main" whose status is not 'Y' are
        // collected; when allowed, the set stays empty and canPrint stays true.
        if(!countType.isAllowNoApv()) {
            getNoApvIds(noApvIds, toIdString((Collection<?>) ireportParam.getIdListMap().get("main")), module.getMainTable());
        }

        // Non-PDF outputs always enforce approval; for PDF the caller's flag decides. So an xlsx
        // request with one unapproved record is refused, while a PDF request with checkApv false
        // goes on and passes those ids to the generator.
        if(!checkApv) {
            checkApv = !JRFileType.pdf.equals(ireportParam.getFileType());
        }

        List<Long> idList = (List) ireportParam.getIdListMap().get("main");
        if(checkApv && !noApvIds.isEmpty()) {
            // Record codes are listed in the message only when more than one record was requested.
            CheckMsg msg = getNoAvpMsg(noApvIds, lookupType, idList.size() > 1);
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return CheckMsgLib.returnCheckMsg(msg);
        }

        // False when any requested record is unapproved; fetchPdf forwards this in its canPrint
        // header.
        boolean canPrint = noApvIds.isEmpty();

        // Non-PDF outputs always count as prints; PDF does so only when the caller asks.
        if(!addPrintCount) {
            addPrintCount = !JRFileType.pdf.equals(ireportParam.getFileType());
        }

        if(addPrintCount) {
            // One record at or over its print limit blocks the whole request.
            Set<Long> fullCountIds = checkPrintCount(idList, ireportParam.getBeId(), menuCode, providerCode, countType);
            if(!fullCountIds.isEmpty()) {
                CheckMsg msg = getFullCountMsg(fullCountIds, lookupType, idList.size() > 1);
                progressHander.interruptProgress(ireportParam.getProgressKey());
                return CheckMsgLib.returnCheckMsg(msg);
            }
        }

        // A module report DTO without module name or menu code takes them from this request.
        if(ireportParam instanceof ModuleReportDto) {
            ModuleReportDto moduleParam = (ModuleReportDto) ireportParam;
            if(StringLib.isEmpty(moduleParam.getModuleName())) {
                moduleParam.setModuleName(module.getName());
            }
            if(StringLib.isEmpty(moduleParam.getMenuCode())) {
                moduleParam.setMenuCode(menuCode);
            }
        }

        // Must run before genData: it gives the provider the user, the DTO, the progress key and
        // the macparam and macvar parameters.
        this.initProvider(ireportParam, provider, user);
        // warn the caller instead of printing when the record count reaches warnSize
        if(ireportParam.isReportWarn() && ireportParam.getWarnSize() <= idList.size()) {
            // For example warnSize 100 with 150 ids returns {"shouldWarn":true,"returnValue":150}
            // and interrupts the progress entry, since no file is made.
            JSONObject json = new JSONObject();
            json.put("shouldWarn", true);
            json.put("returnValue", idList.size());
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return Response.ok(json.toJSONString()).build();
        }

        progressHander.executeStep(ireportParam.getProgressKey(), "key3");
        if(progressHander.isInterrupt(ireportParam.getProgressKey())) {
            return CheckMsgLib.createErrorResp(CawError.FAILED, "share.interrupt");
        }
        // Data gathering can take long, so interruption is checked again straight after it.
        CawReportDataSet reportDataSet = provider.genData();
        if(progressHander.isInterrupt(ireportParam.getProgressKey())) {
            return CheckMsgLib.createErrorResp(CawError.FAILED, "share.interrupt");
        }
        // An empty or missing main data table ends the print with PRINT_NORECORDFOUND.
        if(reportDataSet == null || reportDataSet.getMainData() == null || reportDataSet.getMainData().getData() == null
                || reportDataSet.getMainData().getData().size() == 0) {
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return CheckMsgLib.createErrorResp(CawError.PRINT_NORECORDFOUND, "No Record Found");
        }

        // A provider message that does not pass is returned to the caller as-is.
        if(reportDataSet.getMessage() != null && !reportDataSet.getMessage().isPass()) {
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return CheckMsgLib.returnCheckMsg(reportDataSet.getMessage());
        }

        JSONArray filePaths = null;
        try {
            // fileDir is a fresh key from StringLib.genUqKey; fetchPdf and appendAttach use it as
            // the folder name under ir/reportPdf, and it is returned as "fileDir".
            provider.addParam("fileDir", StringLib.genUqKey());
            provider.addParam("module", module.getName());
            provider.addParam("menuCode", menuCode);

            // Handlers registered for this report code may add or change provider parameters after
            // the standard ones are set.
            List<ReportHandler> handlers = ReportHandlerLib.getHanlders(ireportParam.getReportCode());
            if(handlers != null) {
                for(ReportHandler handler : handlers) {
                    handler.addProviderParam(provider.getParaMap(), ireportParam, providerCodeClass, user);
                }
            }

            // Fonts are initialised before each generation run.
            PrintLib.initPrintFont();
            filePaths = this.executePrint(provider, jrXml, noApvIds);

            // save the print log
            if(!skipLog) {
                long exeTime = System.currentTimeMillis() - startTime;
                printLog(ireportParam, user, menuCode, module, providerCode, exeTime, addPrintCount, printDesc);
            }
        } catch(Exception e) {
            CawLog.logException(e);
            // A run stopped by the page governor gets its own OVER_JASPER_MAXPAGES error instead
            // of the generic exception response.
            if(e instanceof MaxPagesGovernorException) {
                return CheckMsgLib.createErrorResp(CawError.OVER_JASPER_MAXPAGES, "");
            }
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        }

        if(progressHander.isInterrupt(ireportParam.getProgressKey())) {
            // When the provider left a message, its info becomes the error text in place of
            // "share.interrupt".
            return CheckMsgLib.createErrorResp(CawError.FAILED,
                    reportDataSet.getMessage() != null ? reportDataSet.getMessage().getInfo() : "share.interrupt");
        }
        if(filePaths == null || filePaths.isEmpty()) {
            progressHander.interruptProgress(ireportParam.getProgressKey());
            return CheckMsgLib.createErrorResp(CawError.FAILED, "jr.printError");
        }

        // In one-row mode each entry belongs to one record. An entry carrying "idInfo" gets it as
        // its id and turns off attachment merging for the whole result.
        if(ireportParam.isOneRowMode()) {
            boolean appendAttach = true;
            if(filePaths.size() > 1) {
                // Entries are re-ordered to follow idList. For example idList [7, 3] and entries
                // with ids 3, 7, 9 end up ordered 7, 3, 9; entries not matched by any id keep
                // their first-seen order at the end.
                Map<Object, JSONObject> filePathMap = new LinkedHashMap<>();

                for(int i = 0; i < filePaths.size(); i++) {
                    JSONObject item = filePaths.getJSONObject(i);
                    if(item.containsKey("idInfo")) {
                        appendAttach = false;
                        item.put("id", item.get("idInfo"));
                        filePathMap.put(item.get("id"), item);
                    } else {
                        // getLong gives Long keys, so containsKey matches the Long elements of
                        // idList.
                        filePathMap.put(item.getLong("id"), item);
                    }
                }

                filePaths.clear();
                for(Long id : idList) {
                    if(filePathMap.containsKey(id)) {
                        filePaths.add(filePathMap.get(id));
                        filePathMap.remove(id);
                    }
                }

                filePaths.addAll(filePathMap.values());
            } else {
                // A single entry needs no re-ordering, only the idInfo swap.
                for(int i = 0; i < filePaths.size(); i++) {
                    JSONObject item = filePaths.getJSONObject(i);
                    if(item.containsKey("idInfo")) {
                        appendAttach = false;
                        item.put("id", item.get("idInfo"));
                    }
                }
            }

            if(appendAttach) {
                // A CheckMsg from merging, such as no attachment left, replaces the normal result;
                // in this case the progress entry is not ended.
                CheckMsg attachError = this.appendAttach(menuCode, module, ireportParam, filePaths, (String) provider.getParaMap().get("fileDir"));
                if(attachError != null) {
                    return CheckMsgLib.returnCheckMsg(attachError);
                }
            }
        } else {
            // Outside one-row mode the first entry's id becomes the whole id list as JSON text,
            // for example "[5,8]".
            filePaths.getJSONObject(0).put("id", JSON.toJSONString(idList));
        }

        // Only a successful run reaches key7 and ends the progress entry.
        progressHander.executeStep(ireportParam.getProgressKey(), "key7");
        progressHander.endProgress(ireportParam.getProgressKey());

        JSONObject result = new JSONObject();
        result.put("fileNames", filePaths);
        result.put("fileDir", provider.getParaMap().get("fileDir"));
        result.put("canPrint", canPrint);
        // Carries the unapproved-record notice when every preview entry is flagged noApv,
        // otherwise null.
        result.put("getFileErrorMess", getNoApvMsg(filePaths));

        return Response.ok(result.toJSONString()).build();
    }

    // Returns null unless the output is PDF, the module uses attachments, the DTO is a module
    // report DTO, the user may view attachments for this menu and beId, and the DTO asks for
    // attachments with or without the record. Entries are walked from the end so remove(i) does
    // not shift entries still to be visited.
    private CheckMsg appendAttach(String menuCode, Module module, IreportParam ireportParam, JSONArray filePaths,
            String fileDir) {
        if(!JRFileType.pdf.equals(ireportParam.getFileType()) || !module.isUseAttach()) {
            return null;
        }

        if(ireportParam instanceof ModuleReportDto) {
            ModuleReportDto moduleReportDto = (ModuleReportDto) ireportParam;
            UserRightInfo userRightInfo = UserLib.getRight(CawContext.getUser().getUid());
            FrameRight frameRight = userRightInfo.getFrameRight(menuCode, moduleReportDto.getBeId());
            if(!frameRight.isAttachView()) {
                return null;
            }
            if(moduleReportDto.printAttachAndRecord() || moduleReportDto.printAttachOnly()) {
                for(int i = filePaths.size() - 1; i >= 0; i--) {
                    long id = filePaths.getJSONObject(i).getLongValue("id");
                    // Entries whose id does not read as a positive number are left as they are.
                    if(id <= 0) {
                        continue;
                    }

                    SeReadParam param = new SeReadParam(module.getName());
                    param.setEntityId(id);
                    SqlEntity entity = entityEao.loadEntity(param).getEntity();
                    if(entity == null) {
                        continue;
                    }

                    // Attachment rows come from the entity's sub-table named after the main table
                    // with "_attach" appended.
                    SqlTable attachData = entity.getData(module.getMainTable() + "_attach");
                    if(attachData == null) {
                        continue;
                    }

                    String folderPath = CawLib.getPath_Jboss() + File.separator + "ir" + File.separator + "reportPdf" + File.separator + fileDir;
                    String orgFilePath = folderPath + File.separator;

                    // Preview files are stored with a "preview" prefix, the same rule fetchPdf
                    // applies.
                    if(filePaths.getJSONObject(i).getBooleanValue("preview")) {
                        orgFilePath += "preview";
                    }

                    orgFilePath += filePaths.getJSONObject(i).getString("fileName") + ".pdf";

                    List<String> fileList = ListLib.newList();
                    boolean addOrg = false;
                    // Only attachment rows flagged "print" take part. The generated PDF, if it
                    // still exists at its original path, is renamed to the record code plus
                    // "OrgFile.pdf", so later rows find it gone and add only their attachment. The
                    // renamed copy is listed first unless only attachments are wanted.
                    for(int j : attachData) {
                        if(attachData.getBoolean(j, "print")) {
                            if(!addOrg) {
                                File orgFile = FileLib.createJavaFile(orgFilePath);
                                if(orgFile.exists()) {
                                    String newFilePath = folderPath + File.separator
                                            + FileLib.resetFileName(entity.getMainData().getString(1, EntityLib.getCodeField(module))) + "OrgFile.pdf";

                                    File newFile = FileLib.createJavaFile(newFilePath);
                                    orgFile.renameTo(newFile);

                                    if(!moduleReportDto.printAttachOnly()) {
                                        fileList.add(newFilePath);
                                    }
                                }
                            }

                            String attachPath = fileEJB.getFilePath(attachData.getLong(j, "filedataId"));
                            fileList.add(attachPath);
                        }
                    }

                    // A record with no printable attachment is dropped in attachment-only mode and
                    // kept as generated otherwise.
                    if(fileList.isEmpty()) {
                        if(moduleReportDto.printAttachOnly()) {
                            filePaths.remove(i);
                        }
                    } else {
                        // The list, record copy first when included, then attachments in row
                        // order, is passed to PdfLib.appendPdf together with the original file
                        // path and the print password.
                        PdfLib.appendPdf(fileList, orgFilePath, CawLib.getJrPrintPwd());
                    }
                }

                // Attachment-only mode that removed every entry reports PRINT_NOATTACHMENT.
                if(filePaths.isEmpty()) {
                    return CheckMsgLib.createMsg(CawError.PRINT_NOATTACHMENT);
                }
            }
        }

        return null;
    }

    // Looks only at preview entries and returns null as soon as one is not flagged noApv. For
    // example two preview entries, one noApv and one not, give null; only when every preview entry
    // is noApv, and at least one exists, is the PRINT_NOAPVRECORD text returned.
    private String getNoApvMsg(JSONArray filePaths) {
        boolean noApv = false;
        for(int i = 0; i < filePaths.size(); i++) {
            if(filePaths.getJSONObject(i).getBooleanValue("preview")) {
                if(!filePaths.getJSONObject(i).getBooleanValue("noApv")) {
                    return null;
                }
                noApv = true;
            }
        }

        if(noApv) {
            return CawError.PRINT_NOAPVRECORD.getMess();
        }
        return null;
    }

    // Joins the codes of the given ids with ", ", for example "A1, A2", following the set's
    // iteration order; ids with no lookup entry are skipped, so an empty string is possible.
    private String getCodeString(Set<Long> noApvIds, String lookupType) {
        Map<Long, StLookupDto> noApvDto = getAllDto(noApvIds, lookupType);

        boolean first = true;
        StringBuilder sb = new StringBuilder();
        for(Long noApvId : noApvIds) {
            StLookupDto dto = noApvDto.get(noApvId);
            if(dto == null) {
                continue;
            }
            if(first) {
                first = false;
            } else {
                sb.append(", ");
            }

            sb.append(dto.getCode());
        }

        return sb.toString();
    }

    // The message text comes from PRINT_NOAPVRECORD; with getCode true, the label from the
    // "recordCode" message key and the record codes are appended.
    private CheckMsg getNoAvpMsg(Set<Long> noApvIds, String lookupType, boolean getCode) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.PRINT_NOAPVRECORD);

        if(getCode) {
            msg.setInfo_desc(msg.getInfo_desc() + " " + CawGlobal.getMess("recordCode") + ": "
                    + getCodeString(noApvIds, lookupType));
        }

        return msg;
    }

    // Same shape as getNoAvpMsg, built on PRINT_OUTSTRIPSETTING for records that reached their
    // print limit.
    private CheckMsg getFullCountMsg(Set<Long> fullCountIds, String lookupType, boolean getCode) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.PRINT_OUTSTRIPSETTING);

        if(getCode) {
            msg.setInfo_desc(msg.getInfo_desc() + " " + CawGlobal.getMess("recordCode") + ": "
                    + getCodeString(fullCountIds, lookupType));
        }

        return msg;
    }

    /**
     * generate the report files from the jrxml template and the data provider.
     * 
     * @param jrProvider
     * @param dto
     * @param noApvIds
     * @return the generated file paths
     * @throws Exception
     */
    private JSONArray executePrint(CawJrProvider jrProvider, JrXmlDto dto, Set<Long> noApvIds) throws Exception {
        JSONArray filePaths = jrXmlEJB.getPdfFilePath(dto, jrProvider, noApvIds);
        return filePaths;
    }

    /**
     * assign the progressbar object with its key and user information; set the progressbar object into
     * <code>progressHander</code>
     * 
     * @param progressKey
     *            - the key for current progress bar object
     * @param user
     *            - the current login user information
     */
    private void progressBarInstance(String progressKey, UserDto user) {
        // The entry carries the user id and is pushed under the key that every later
        // progressHander call uses.
        CawProgressBar progress = new JrPrintProgress();
        progress.setKey(progressKey);
        progress.setUserId(user.getUid());
        progressHander.pushProgress(progress);
    }

    /**
     * init the jrProvider with login user information, report dto, progress key and provider parameters
     * 
     * @see CawJrProvider
     * @param reportDto
     * @param jrProvider
     * @param user
     */
    private void initProvider(IreportParam reportDto, CawJrProvider jrProvider, UserDto user) {
        // Order matters only in that addProviderParam reads the DTO's progress-independent data;
        // the DTO must be set before the parameters are added so both refer to the same object.
        jrProvider.setUser(user);
        jrProvider.initReportDto(reportDto);
        jrProvider.setProgressKey(reportDto.getProgressKey());
        this.addProviderParam(reportDto, jrProvider, user);
    }

    /**
     * To get the stored jrXml to prepare the data for generating reports, If there are none in system, then finds out
     * the stored jrXml from DB
     * 
     * @see CawJrXmlLib
     * @see JrXmlDto
     * @param code
     *            - identify to jrXml
     * @return the jrXml template
     */
    private JrXmlDto getJrXml(String code) {
        if(code == null || code.isEmpty()) {
            return null;
        }
        // The template cache is tried first; only a miss queries the database.
        JrXmlDto jrxml = CawJrXmlLib.getJrXmlDto(code);
        if(jrxml != null) {
            return jrxml;
        }
        StringBuilder sql = new StringBuilder();
        sql.append(
                "select A.code, A.id, A.iRev, A.provider, B.id as fileId, B.fileName, B.jrxmlFileId, B.jasperFileId, B.baseFileId, B.size, B.mainFile ");
        sql.append(" from jrxml A");
        sql.append(" inner join jrxmlfile B on(A.id = B.hId)");
        // The code is escaped with replaceSqlStr before being placed in the quoted literal.
        sql.append(" where A.code = '").append(StringLib.replaceSqlStr(code)).append("'");
        SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
        if(sqlTable == null || sqlTable.size() == 0) {
            return null;
        }
        jrxml = new JrXmlDto();
        // One row per template file: header fields come from the first row, every row adds a file
        // keyed by its id, and the row flagged mainFile sets the main file id.
        for(int i = 1; i <= sqlTable.size(); i++) {
            if(i == 1) {
                jrxml.setCode(sqlTable.getString(i, "code"));
                jrxml.setId(sqlTable.getLong(i, "id"));
                jrxml.setiRev(sqlTable.getInteger(i, "iRev"));
                jrxml.setProvider(sqlTable.getString(i, "provider"));
            }
            JrXmlFileInfo fileInfo = new JrXmlFileInfo();
            fileInfo.setFileName(sqlTable.getString(i, "fileName"));
            fileInfo.setId(sqlTable.getLong(i, "fileId"));
            fileInfo.setSrcFileId(sqlTable.getLong(i, "baseFileId"));
            fileInfo.setJrxmlId(sqlTable.getLong(i, "jrxmlFileId"));
            fileInfo.setJasperFileId(sqlTable.getLong(i, "jasperFileId"));
            fileInfo.setSize(sqlTable.getLong(i, "size"));
            if(sqlTable.getBoolean(i, "mainFile")) {
                jrxml.setMainFileId(fileInfo.getId());
            }
            jrxml.getFiles().put(fileInfo.getId(), fileInfo);
        }

        // The loaded template is cached so the next call with this code skips the query.
        CawJrXmlLib.addJrXmlDto(jrxml);
        return jrxml;
    }

    // Adds the report dto and the report variables as provider parameters
    private void addProviderParam(IreportParam dto, CawJrProvider provider, UserDto user) {
        // The DTO goes in as "macparam" and the report variables as "macvar".
        provider.addParam("macparam", dto);
        provider.addParam("macvar", getJrVar(user, dto));
    }

    private CawJrVar getJrVar(UserDto user, IreportParam dto) {
        // The variables combine the user, company details, watermark images and the DTO's
        // language, and get the image bean so they can reach images.
        CawJrVar jrVar = new CawJrVar(user, this.getJRCompany(dto), this.getJRWatermark(dto), dto.getLangCode());
        jrVar.setImageEJB(imageEJB);
        return jrVar;
    }

    // Company details come from the "dept" entity whose id is the DTO's beId, and only when
    // isInitCompany is true; otherwise an empty CawJrCompany is returned.
    private CawJrCompany getJRCompany(IreportParam dto) {
        CawJrCompany result = new CawJrCompany();
        if(dto.isInitCompany()) {
            SeReadParam param = new SeReadParam("dept");
            param.setEntityId(dto.getBeId());
            SqlEntity entity = entityEao.loadEntity(param).getEntity();
            if(entity != null) {
                result.setCoId(dto.getBeId());
                result.setCoName(entity.getMainData().getString(1, "code"));
                result.setCoLogo(entity.getMainData().getString(1, "photoCode"));
                result.setEmail(entity.getMainData().getString(1, "email"));
                result.setCoWeb(entity.getMainData().getString(1, "webSite"));
                result.setPostal(this.getCompanyI18nFieldValue(entity.getMainData(), "postal", dto.getLangCode()));
                // The report title is preferred; "desc" is used when it is empty.
                result.setCoDesc(this.getCompanyI18nFieldValue(entity.getMainData(), "repTitle", dto.getLangCode()));
                if(StringLib.isEmpty(result.getCoDesc())) {
                    result.setCoDesc(this.getCompanyI18nFieldValue(entity.getMainData(), "desc", dto.getLangCode()));
                }

                // Country code, area code and number are joined with " - " by StringLib.concat;
                // the fax number is built the same way.
                List<String> strArray = ListLib.newList();
                strArray.add(entity.getMainData().getString(1, "telCountry"));
                strArray.add(entity.getMainData().getString(1, "telArea"));
                strArray.add(entity.getMainData().getString(1, "tel"));
                result.setTel(StringLib.concat(strArray, " - "));

                strArray.clear();
                strArray.add(entity.getMainData().getString(1, "faxCountry"));
                strArray.add(entity.getMainData().getString(1, "faxArea"));
                strArray.add(entity.getMainData().getString(1, "fax"));
                result.setCoFax(StringLib.concat(strArray, " - "));

                // Later parts are appended only when the address is already non-empty, so an empty
                // first line gives an empty address. For example addr "1 Main St", empty addr2 and
                // addr3, postal "12345", country "X" give "1 Main St,12345" then a newline and
                // "X".
                StringBuilder address = new StringBuilder();
                address.append(this.getCompanyI18nFieldValue(entity.getMainData(), "addr", dto.getLangCode()));
                if(address.length() > 0
                        && StringLib.isNotEmpty(this.getCompanyI18nFieldValue(entity.getMainData(), "addr2", dto.getLangCode()))) {
                    address.append("\n").append(this.getCompanyI18nFieldValue(entity.getMainData(), "addr2", dto.getLangCode()));
                }
                if(address.length() > 0
                        && StringLib.isNotEmpty(this.getCompanyI18nFieldValue(entity.getMainData(), "addr3", dto.getLangCode()))) {
                    address.append("\n").append(this.getCompanyI18nFieldValue(entity.getMainData(), "addr3", dto.getLangCode()));
                }
                if(address.length() > 0 && StringLib.isNotEmpty(result.getPostal())) {
                    address.append(",").append(result.getPostal());
                }
                if(address.length() > 0
                        && StringLib.isNotEmpty(this.getCompanyI18nFieldValue(entity.getMainData(), "country", dto.getLangCode()))) {
                    address.append("\n").append(this.getCompanyI18nFieldValue(entity.getMainData(), "country", dto.getLangCode()));
                }
                result.setAddress(address.toString());
            }
        }
        return result;
    }

    // For fields marked as translated on "dept", the column name gets "_" and the language code
    // added, for example "addr_en" for "en".
    private String getCompanyI18nFieldValue(SqlTable data, String fieldName, String lang) {
        if(MessLib.isUseI18n("dept", fieldName)) {
            return data.getString(1, fieldName + "_" + lang);
        }
        return data.getString(1, fieldName);
    }

    // Only module report DTOs carry a watermark setting; any other DTO gets an empty watermark
    // object.
    private CawJrWaterMark getJRWatermark(IreportParam dto) {
        CawJrWaterMark result = new CawJrWaterMark();
        if(dto instanceof ModuleReportDto) {
            ModuleReportDto moduleReportDto = (ModuleReportDto) dto;
            this.loadWaterMark(result, moduleReportDto.getPrtWaterMark(), dto.getLangCode());
        }
        return result;
    }

    // Loads the watermark images for the approval statuses selected by the print watermark setting;
    // setting 4 loads none, 2 only Approved, 3 all but Approved, any other value all of them
    private void loadWaterMark(CawJrWaterMark waterMark, int status, String langeCode) {
        if(status == 4) {
            return;
        }
        Set<String> apvStatus = new HashSet<>();
        if(status == 2) {
            apvStatus.add(ApvStatus.Approved.name());
        } else if(status == 3) {
            apvStatus.add(ApvStatus.InProgress.name());
            apvStatus.add(ApvStatus.Rejected.name());
            apvStatus.add(ApvStatus.ToStart.name());
        } else {
            apvStatus.add(ApvStatus.Approved.name());
            apvStatus.add(ApvStatus.InProgress.name());
            apvStatus.add(ApvStatus.Rejected.name());
            apvStatus.add(ApvStatus.ToStart.name());
        }

        this.genWaterMarkByte(waterMark, apvStatus, langeCode);
    }

    // All four approval statuses are set, keyed by their status value; a status that was not
    // selected or has no image gets null.
    private void genWaterMarkByte(CawJrWaterMark waterMark, Set<String> apvStatus, String langeCode) {
        Map<String, String> waterMap = this.getWaterImgCodeMap(apvStatus, langeCode);
        waterMark.putWarkMark(ApvStatus.Approved.getValue(), waterMap.get(ApvStatus.Approved.name()));
        waterMark.putWarkMark(ApvStatus.InProgress.getValue(), waterMap.get(ApvStatus.InProgress.name()));
        waterMark.putWarkMark(ApvStatus.Rejected.getValue(), waterMap.get(ApvStatus.Rejected.name()));
        waterMark.putWarkMark(ApvStatus.ToStart.getValue(), waterMap.get(ApvStatus.ToStart.name()));
    }

    // Picks, per selected status, a watermark that is not expired, matches the language and has an
    // image code; a later match in the list replaces an earlier one. When the scale string is not
    // "0.8" or washout is on, the codes are swapped for processed copies.
    private Map<String, String> getWaterImgCodeMap(Set<String> status, String langeCode) {
        Map<String, String> waterMap = new HashMap<>();
        for(WatermarkInfo watermarkInfo : StatusCalcLib.getWmList()) {
            if(!watermarkInfo.isExpired() && langeCode.equals(watermarkInfo.getLangKey())
                    && !StringLib.isEmpty(watermarkInfo.getImgCode()) && status.contains(watermarkInfo.getKey())) {
                waterMap.put(watermarkInfo.getKey(), watermarkInfo.getImgCode());
            }
        }

        GlobalSetting gs = CawGlobal.getGlobalOption();

        String printScaleStr = gs.getWatermarkSetting().getPrintScale();
        boolean washout = gs.getWatermarkSetting().isWashout();
        // With scale "0.8" and washout off the original codes are returned untouched; a scale that
        // does not convert or is not positive also leaves them untouched.
        if(!"0.8".equals(printScaleStr) || washout) {
            Double printScale = ConvertLib.toDouble(printScaleStr);
            if(printScale != null && printScale > 0) {
                Map<String, String> newWaterMap;
                // Processed codes are cached per language in the global print-watermark map;
                // locking that map makes concurrent calls share one per-language map, which is
                // itself synchronized.
                synchronized(gs.getPrintWatermark()) {
                    newWaterMap = (Map) gs.getPrintWatermark().get(langeCode);
                    if(newWaterMap == null) {
                        newWaterMap = Collections.synchronizedMap(new HashMap<>());
                        gs.getPrintWatermark().put(langeCode, newWaterMap);
                    }
                }

                String dir = CawLib.getPath_Jboss();
                // Processed images are written under the server path in ir/watermark/<language>.
                File directory = FileLib.createJavaFile(dir,
                        File.separator + "ir" + File.separator + "watermark" + File.separator + langeCode);

                if(!directory.exists()) {
                    directory.mkdirs();
                }

                for(Map.Entry<String, String> entry : waterMap.entrySet()) {
                    // A cached processed code is reused, so each status is processed once per
                    // language while its code stays non-empty.
                    String imageCode = newWaterMap.get(entry.getKey());
                    if(StringLib.isEmpty(imageCode)) {
                        File imageFile = imageEJB.getImage(entry.getValue(), false);
                        try {
                            String filePath = directory.getPath() + File.separator + entry.getKey() + ".png";
                            if("0.8".equals(printScaleStr)) {
                                FileLib.copyFile(imageFile.getPath(), filePath);
                            } else {
                                // The image is zoomed by printScale / 0.8; for example "1.0" gives
                                // a factor of 1.25 and "0.4" gives 0.5.
                                ImageLib.zoomImage(imageFile.getPath(), printScale / 0.8d, filePath);
                            }

                            if(washout) {
                                // Washout overwrites the file in place, after any zoom.
                                ImageLib.washout(filePath, filePath);
                            }

                            File f = FileLib.createJavaFile(filePath);
                            InputStream input = new FileInputStream(f);
                            // The processed file is uploaded under the original image file's name,
                            // and the returned code is what the report uses.
                            imageCode = imageEJB.uploadImage(imageFile.getName(), input);
                            newWaterMap.put(entry.getKey(), imageCode);
                        } catch(IOException e) {
                            CawLog.logException(e);
                        } catch(SQLException e) {
                            CawLog.logException(e);
                        }

                        // On failure an empty string is cached; since isEmpty treats it as
                        // missing, the next call tries again.
                        if(StringLib.isEmpty(imageCode)) {
                            imageCode = "";
                        }

                        newWaterMap.put(entry.getKey(), imageCode);
                    }
                    // The selection map now holds the processed code, or an empty string, for this
                    // status.
                    entry.setValue(imageCode);
                }
            }
        }

        return waterMap;
    }

    /**
     * increase the main table printCount value by one and update the cached entities.
     * 
     * @param mainIds
     *            - idList with the main table
     * @param module
     *            - the module of the records
     * @throws SQLException
     */
    public void addPrintCount(Collection<Long> mainIds, Module module) throws SQLException {
        // The database update raises printCount by one for each id in a single statement; the
        // cached entities are then patched to match.
        CawDs.runUpdate("update " + module.getMainTable() + " as A set A.printCount = A.printCount + 1"
                + " where A.id in(" + toIdString(mainIds) + ")");
        CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName("com.zaldator.core.share.entity");
        for(Long id : mainIds) {
            String key = module.getName() + "." + id;
            // Entity cache keys are the module name, a dot and the id, for example "so.42"; ids
            // with no cached entry are skipped.
            EntityCacheInfo eci = (EntityCacheInfo) CawCache.getObject("com.zaldator.core.share.entity", key);
            if(eci == null) {
                continue;
            }

            SqlEntity entity = JSON.parseObject(eci.getEntityStr(), SqlEntity.class);
            SqlTable mainTable = entity.getMainData();
            if(mainTable == null) {
                continue;
            }

            // The cached entity JSON is rewritten with the raised count, and its key is queued in
            // the cluster event's delete keys.
            mainTable.setInteger(1, "printCount", mainTable.getInteger(1, "printCount") + 1);
            eci.setEntityStr(JSON.toJSONString(entity));
            dto.getDeleteKeys().add(key);
        }

        // The cluster cache event is raised even when no key was queued.
        CawClusterLib.callCawCacheClusterEvent(dto);
    }

    /**
     * insert the print info and audit trail of the selected printed records
     * 
     * @param mainIds
     *            - idList with the main table
     * @param beId
     *            - business entity id
     * @param printDesc
     *            the simple description to tell how is the records printed, including types of PDF,HTML, Email etc.
     * @param menuCode
     *            - menu code of current module
     * @param moduleName
     *            - the name of the module
     * @param tableName
     *            - the main table name of the module
     * @param providerCode
     *            - the jrxml mapping providerCode
     * @param exeTime
     *            - the execution time of the print function
     * @throws SQLException
     * @deprecated use insertPrintInfo()
     */
    @Deprecated
    public void insterPrintInfo(Collection<Long> mainIds, long beId, String printDesc, String menuCode,
            String moduleName, String tableName, String providerCode, long exeTime) throws SQLException {
        // Passes every argument through unchanged to insertPrintInfo.
        insertPrintInfo(mainIds, beId, printDesc, menuCode, moduleName, tableName, providerCode, exeTime);
    }

    public void insertPrintInfo(Collection<Long> mainIds, long beId, String printDesc, String menuCode,
            String moduleName, String tableName, String providerCode, long exeTime) throws SQLException {
        // Without a login user nothing is recorded, because the trail rows need the printing
        // user's id.
        UserDto user = CawContext.getUser();
        if(user == null) {
            return;
        }
        Module module = CawGlobal.getModule(moduleName);
        String codeCol = EntityLib.getCodeField(module);
        String descCol = EntityLib.getDescField(module);
        DdTable table = CawGlobal.getDDTable(tableName);
        StringBuilder sql = new StringBuilder();
        sql.append("select A.id, A.iRev");
        // Code, description and rev columns are selected only when the data dictionary shows them
        // on the table; rev also needs a positive beId.
        if(table.getColumn().containsKey(codeCol)) {
            sql.append(", A.").append(codeCol);
        }
        if(table.getColumn().containsKey(descCol)) {
            sql.append(", A.").append(descCol);
        }
        if(beId > 0 && table.getColumn().containsKey("rev")) {
            sql.append(", A.rev");
        }
        sql.append(" from ").append(tableName).append(" as A");
        sql.append(" where A.id in(").append(toIdString(mainIds)).append(")");

        SqlTable recordTable = CawDs.getSqlResult(sql.toString());

        // The layout is read once and kept in the static field; each call fills a fresh empty
        // copy.
        if(printInfoTrail == null) {
            printInfoTrail = tableEao.getEmptyTable("printinfotrail");

        }
        SqlTable printInfo = printInfoTrail.genEmptyTable();

        Date now = new Date();
        List<AuditTrailData> trails = new ArrayList<>();
        // One trail row and one audit trail entry per record found; requested ids with no row get
        // neither. addRow creates the row that index i then addresses, so both tables are walked
        // in step from the same first index.
        for(int i : recordTable) {
            printInfo.addRow();
            printInfo.setLong(i, "beId", beId);
            printInfo.setString(i, "menuCode", menuCode);
            printInfo.setString(i, "module", moduleName);
            printInfo.setLong(i, "recordId", recordTable.getLong(i, "id"));

            // The record revision is stored only for business-entity prints, matching the rev
            // check in checkPrintCount.
            if(beId > 0) {
                printInfo.setString(i, "rev", recordTable.getString(i, "rev"));
            }

            printInfo.setString(i, "provider", providerCode);
            printInfo.setString(i, "printDesc", printDesc);
            printInfo.setLong(i, "printUid", user.getUid());
            printInfo.setValue(i, "printDate", now);

            AuditTrailData trail = new AuditTrailData();
            if(table.getColumn().containsKey(codeCol)) {
                trail.setCode(recordTable.getString(i, codeCol));
            }
            if(table.getColumn().containsKey(descCol)) {
                trail.setDesc(recordTable.getString(i, descCol));
            }
            trail.setEntityId(recordTable.getLong(i, "id"));
            trail.setiRev(recordTable.getInteger(i, "iRev"));
            trail.setOperation(printDesc);
            trail.setOperationInfo("providerCode:" + providerCode);
            trail.setExeTime(exeTime);
            trail.setModuleName(moduleName);
            trail.setMenuCode(menuCode);
            trail.setBeId(beId);
            trails.add(trail);
        }

        StUpdateParam updataParam = new StUpdateParam();
        updataParam.setTableName("printinfotrail");
        updataParam.setData(printInfo);
        // Trail rows are saved before the audit trails are added, so a save failure throws before
        // any audit trail is written.
        tableEao.save(updataParam);

        AuditTrailLib.addAuditTrail(trails);
    }

    // Writes the trail rows and, when asked, raises print counts for the ids under "main".
    private void printLog(IreportParam param, UserDto user, String menuCode, Module module, String providerCode,
            long exeTime, boolean addPrintCount, String printDesc) throws SQLException {
        List<Long> idList = (List) param.getIdListMap().get("main");
        String tableName = module.getMainTable();
        if(StringLib.isEmpty(printDesc)) {
            // Without a description the file type chooses one; xlsx, html and rtf map to keys that
            // checkPrintCount counts, while PDF and any other type map to "msg.enterPreviewPage",
            // which it does not count.
            switch(param.getFileType()) {
            case xlsx:
                printDesc = "msg.printAsXlsx";
                break;
            case html:
                printDesc = "msg.printAsHtml";
                break;
            case rtf:
                printDesc = "msg.printAsRtf";
                break;
            default:
                printDesc = "msg.enterPreviewPage";
                break;
            }
        }
        insertPrintInfo(idList, param.getBeId(), printDesc, menuCode, module.getName(), tableName, providerCode,
                exeTime);
        // printCount rises only for counted prints, after the trail rows are written.
        if(addPrintCount) {
            addPrintCount(idList, module);
        }
    }

    // Fills the lookup cache for all ids in one call, then reads each; missing entries are left
    // out and results are keyed by the entry's own id.
    private Map<Long, StLookupDto> getAllDto(Set<Long> ids, String lookupType) {
        Map<Long, StLookupDto> allDto = new HashMap<>();
        if(ids == null || ids.isEmpty()) {
            return allDto;
        }

        StLookupLib.fillCacheDto(lookupType, ids);
        for(Long id : ids) {
            StLookupDto dto = StLookupLib.getDto(lookupType, id);
            if(dto != null) {
                allDto.put(dto.getId(), dto);
            }
        }
        return allDto;
    }

    // Accepts numbers or numeric strings and skips nulls; for example [3, " 4 ", null] gives
    // "3,4". A non-numeric string throws NumberFormatException, and an empty or null collection
    // gives "".
    private static String toIdString(Collection<?> ids) {
        StringBuilder sb = new StringBuilder();
        if(ids == null) {
            return sb.toString();
        }
        for(Object id : ids) {
            if(id == null) {
                continue;
            }
            long value = id instanceof Number ? ((Number) id).longValue() : Long.parseLong(id.toString().trim());
            if(sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    // Adds to the caller's set each id in the range whose status is not 'Y'; under SQL comparison
    // rules a NULL status is not returned, so such rows are not added.
    private void getNoApvIds(Set<Long> noApvIds, String idRange, String mainTable) {
        StringBuilder sql = new StringBuilder();
        sql.append("select A.id, A.code, A.status from ").append(mainTable).append(" as A ");
        sql.append("where A.id in(").append(idRange).append(") and A.status <> 'Y';");
        SqlTable data = CawDs.getSqlResult(sql.toString());
        if(data != null) {
            for(int i : data) {
                noApvIds.add(data.getLong(i, "id"));
            }
        }
    }

    // Returns the ids whose counted prints already reach the limit. A control count of 0 turns the
    // limit off. For example a limit of 2 and two logged prints give a count of 2, so the record
    // is returned.
    public Set<Long> checkPrintCount(Collection<Long> mainIds, long beId, String menuCode, String providerCode,
            PrintCountType countType) {
        Set<Long> fullCountIds = new HashSet<>();
        if(countType.getControlCount() == 0) {
            return fullCountIds;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("select A.recordId, count(A.recordId) as idCount from printinfotrail A");

        // In "RecordAndRev" mode with a positive beId the main table is joined so that only prints
        // of the record's current revision and business entity are counted.
        if(countType.getControlType().equals("RecordAndRev") && beId > 0) {//Record Version
            MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
            if(menu != null) {
                Module module = CawGlobal.getModule(menu.getModule());
                if(module != null) {
                    sql.append(", ").append(module.getMainTable()).append(" B");
                }
            }
        }

        sql.append(" where A.recordId in(").append(toIdString(mainIds)).append(")");

        if(countType.getControlType().equals("RecordAndRev") && beId > 0) {
            sql.append(" and A.recordId = B.id and A.rev = B.rev and A.beId = B.beId");
        }
        // Only these print descriptions count, so preview entries logged as "msg.enterPreviewPage"
        // never use up the limit.
        sql.append(" and A.printDesc in(");
        sql.append("'").append("print.clickPrint").append("', ");
        sql.append("'").append("print.download").append("', ");
        sql.append("'").append("core.printAsPdf").append("', ");
        sql.append("'").append("msg.printAsXlsx").append("', ");
        sql.append("'").append("msg.printAsHtml").append("', ");
        sql.append("'").append("msg.printAsRtf").append("', ");
        sql.append("'").append("msg.pdfSendEmail").append("')");
        // Counts are kept apart by business entity, provider and menu, so the same record printed
        // through another provider or menu starts a separate count.
        sql.append(" and A.beId = ").append(beId);
        sql.append(" and A.provider = '").append(providerCode == null ? null : StringLib.replaceSqlStr(providerCode)).append("'");
        sql.append(" and A.menuCode = '").append(menuCode == null ? null : StringLib.replaceSqlStr(menuCode)).append("'");
        sql.append(" group by A.recordId;");
        SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
        if(sqlTable != null) {
            for(int i : sqlTable) {
                long idCount = sqlTable.getLong(i, "idCount");
                if(idCount < countType.getControlCount()) {
                    continue;
                }
                fullCountIds.add(sqlTable.getLong(i, "recordId"));
            }
        }
        return fullCountIds;
    }

    // Builds and sends an email of the report with optional record attachments, then logs it as a
    // "msg.pdfSendEmail" print and raises printCount, whatever the send result.
    public Response sendEmail(String emailStr, String mainIds, long beId, String menuCode, String moduleName,
            String providerCode) {
        if(StringLib.isEmpty(emailStr)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "param is empty");
        }

        PdfEmailDto pdfEmail = null;
        try {
            pdfEmail = JSON.parseObject(emailStr, PdfEmailDto.class);
        } catch(Exception e) {
            CawLog.logException(e);
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "param has error");
        }
        Module module = CawGlobal.getModule(moduleName);
        if(module == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "param has error");
        }

        Set<Long> idSet = new HashSet<>();

        // mainIds must be a JSON array of ids; duplicates collapse in the set.
        JSONArray array = JSON.parseArray(mainIds);
        for(int i = 0; i < array.size(); i++) {
            idSet.add(array.getLong(i));
        }

        MacEmail email = new MacEmail();

        // Record attachments are added before the caller's own attachments.
        if(module.isUseAttach() && pdfEmail.isAddRecordAttachment()) {
            this.emailAddAttachment(email, module, idSet);
        }

        for(MacEmail.MacEmailAttachment atta : pdfEmail.getAttachments()) {
            email.addAttachment(atta);
        }

        email.setTo(pdfEmail.getTo());
        email.setCc(pdfEmail.getCc());
        email.setBcc(pdfEmail.getBcc());
        email.setSubject(pdfEmail.getSubject());

        ModuleSenderInfo si = new ModuleSenderInfo();
        si.setSenderKey("ir");
        si.setFrom(menuCode);
        si.setModule(moduleName);
        // One record is set as the entity id; two or more are passed as a set to setIdlsit.
        if(idSet.size() == 1) {
            si.setEntityId(idSet.iterator().next());
        } else {
            si.setIdlsit(idSet);
        }
        si.setProviderCode(providerCode);
        email.setSi(si);

        String content = pdfEmail.getContent();
        if(!StringLib.isEmpty(content)) {
            // Non-empty HTML content is passed through handleHtmlImage before being set as the
            // email body.
            content = StringLib.handleHtmlImage(content);
        }

        email.setContent(content);

        long emailSenderId = pdfEmail.getEmailSender();
        // The mail server settings come from the sender id chosen in the request.
        EmailServerCfg mailCfg = SendMailUtil.getMailCfg(emailSenderId);

        long begin = System.currentTimeMillis();
        CheckResult result = emailEJB.sendEmail(email, mailCfg);
        // A logging failure is only logged; the response still reflects the send result.
        try {
            insertPrintInfo(idSet, beId, "msg.pdfSendEmail", menuCode, moduleName, module.getMainTable(), providerCode,
                    System.currentTimeMillis() - begin);
            addPrintCount(idSet, module);
        } catch(SQLException e) {
            CawLog.logException(e);
        }
        return CheckMsgLib.createCheckResultRespBuilder(result).build();
    }

    // Collects the distinct stored file ids from the module's attachment table for all the
    // records, then adds one email attachment per file info returned. The path comes from the file
    // info, or from fileEJB when that is empty; if neither gives a path, the attachment is added
    // without one.
    private void emailAddAttachment(MacEmail email, Module module, Set<Long> idSet) {
        SqlTable data = CawDs.getSqlResult("select distinct filedataId from " + module.getMainTable()
                + "_attach where hId in(" + StringLib.getCollectionString(idSet) + ")");
        if(data != null) {
            Set<Long> fileIdSet = new HashSet<>();
            for(int i : data) {
                fileIdSet.add(data.getLong(i, "filedataId"));
            }

            List<FileInfoDto> fileInfoDtos = fileEJB.getFileInfoDto(fileIdSet);
            if(fileInfoDtos != null) {
                for(FileInfoDto fileInfoDto : fileInfoDtos) {
                    MacEmail.MacEmailAttachment attachment = new MacEmail.MacEmailAttachment();
                    attachment.setFileName(fileInfoDto.getFileName());
                    attachment.setContentType(fileInfoDto.getExtension());
                    if(StringLib.isEmpty(fileInfoDto.getFilePath())) {
                        String filePath = fileEJB.getFilePath(fileInfoDto.getFileId());
                        if(StringLib.isNotEmpty(filePath)) {
                            attachment.setFilePath(filePath);
                        }
                    } else {
                        attachment.setFilePath(fileInfoDto.getFilePath());
                    }

                    email.addAttachment(attachment);
                }
            }
        }
    }
}
