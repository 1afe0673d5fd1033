/*
 * Holds the entity checks for the global setting record, which the EntityCheck annotations bind to
 * the before-save, after-save and after-read stages. Before-save checks validate or fill in
 * main-table, security, IP-list and date-formula rows, and they return CheckMsg results that carry
 * row and column locators. After-save checks run only when the save passed. They schedule or
 * delete the workflow recalculation job and the password-alert job, then rebuild the cached
 * GlobalSetting through init. The skipDeployWfSch field carries state from the before-save
 * comparison to the after-save job publishing. init also repairs watermark image codes and the
 * grwatermark rows the first time the setting is missing from the sysObject cache.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.ejb.global.AlertPasswordChangeJob;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.apv.StatusCalcLib;
import com.zaldator.core.share.dto.ge.GlobalDateFormula;
import com.zaldator.core.share.dto.ge.GlobalSecurity;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.dto.ge.Grwm;
import com.zaldator.core.share.dto.ge.IpAddressRange;
import com.zaldator.core.share.dto.ge.WatermarkInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.flag.FlagLib;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.DateFormulaLib;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.macjob.WfReCalcPatorJob;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import org.quartz.JobKey;

public class GlobalSettingChecker extends BaseSettingChecker {

    /**
     * Set to true by checkSkipDeployWfSch when the saved workflow schedule columns equal the
     * stored ones, and read by publishWfJob to skip rescheduling; no code in this class sets it
     * back to false.
     */
    private boolean skipDeployWfSch;

    /**
     * Accepts codes that start with a letter and continue with letters or digits only: "q1Start"
     * matches, while "1q" and "a_b" fail because the pattern is anchored at both ends.
     */
    private static final Pattern dateFormulaCodePattern = Pattern.compile("^[a-zA-Z]+[a-zA-Z\\d]*$");

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkAllFileTypes(SeSaveParam param) {
        // The JSON parameter decides the mode. If it has no allFileTypes key, the check does
        // nothing and the attachment types are left as sent.
        final JSONObject jp = param.getJsonParam();
        if (jp != null && jp.containsKey("allFileTypes")) {
            final SqlEntity entity = param.getSqlEntity();
            if (jp.getBooleanValue("allFileTypes")) {
                // An empty attFileTypes is stored when every file type is allowed, so any earlier
                // type list is dropped.
                entity.getMainData().setString(1, "attFileTypes", "");
            } else {
                // With allFileTypes false, at least one type must be given; the error points at
                // the attFileTypes column of the main table so the form can mark that field.
                if (entity.getMainData().getString(1, "attFileTypes").isEmpty()) {
                    final CheckMsg msg = CheckMsgLib.createMsg(CawError.GL_FILETYPEMISS, "");
                    List<MsgLocator> locators = ListLib.newList();
                    MsgLocator locator = new MsgLocator(entity.getMainTableName(), "attFileTypes");
                    locators.add(locator);
                    msg.setLocators(locators);
                    return msg;
                }
            }

        }
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkSkipDeployWfSch(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();

        final StringBuffer sb = new StringBuffer();
        // Loads the stored schedule columns of the same record so they can be compared with the
        // incoming values before the save overwrites them.
        sb.append("select wfSchRun,wfSchJson from globalsetting where id = " + entity.getMainData().getLong(1, "id"));
        final SqlTable data = CawDs.getSqlResult(sb.toString());

        // A new record has no stored row, so the flag stays unchanged and the after-save step
        // schedules the job as usual.
        if (data != null && data.size() == 1) {
            // Both the JSON text and the run switch must match; a change to either one means the
            // job has to be redeployed after the save.
            if (entity.getMainData().getString(1, "wfSchJson").equals(data.getString(1, "wfSchJson")) && entity.getMainData().getBoolean(1, "wfSchRun") == data.getBoolean(1, "wfSchRun")) {
                skipDeployWfSch = true;
            }
        }

        // The method only records state and never blocks the save.
        return null;
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg publishWfJob(SeSaveParam param) {
        // Does nothing when an earlier check failed the save or when the schedule is unchanged.
        if (!param.isPass() || skipDeployWfSch) {
            return null;
        }

        final SqlEntity entity = param.getSqlEntity();
        final SqlTable table = entity.getMainData();
        final long id = table.getLong(1, "id");
        // Turning the run switch off removes any job registered under the group
        // "caw.bpmReCalcPator" with the record id appended to its name.
        if (!table.getBoolean(1, "wfSchRun")) {
            JobKey key = new JobKey("caw.bpmReCalcPator." + id, "caw.bpmReCalcPator");
            CawJobLib.deleteJob(key);
            return null;
        }
        final String dtoJson = table.getString(1, "wfSchJson");
        // An empty schedule JSON, or one that fastjson parses to null, leaves any existing job
        // untouched and schedules nothing new.
        if (StringLib.isEmpty(dtoJson)) {
            return null;
        }
        final TimeScheduleDto timeDto = JSON.parseObject(dtoJson, TimeScheduleDto.class);
        if (timeDto == null) {
            return null;
        }

        // The job is identified by the same group name and the record id, and it runs
        // WfReCalcPatorJob on the parsed schedule.
        final CawJobDto dto = new CawJobDto("caw.bpmReCalcPator", id, WfReCalcPatorJob.class);
        dto.setTimeSchedule(timeDto);
        dto.setJobMess("wfReCalcPatorJob");
        CawJobLib.scheduleJob(dto);
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE,
        checkOrder = 200)
    public CheckMsg checkIpAddress(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();
        final SqlTable sTable = entity.getData("globalsecurity");
        CheckMsg msg = null;
        final SqlTable ipList = entity.getData("iplist");
        // When IP restriction is on, ModuleCheckerUtil validates the iplist rows against the
        // globalsecurity row and its result becomes the check message.
        if (sTable.getBoolean(1, "ipRange")) {
            msg = ModuleCheckerUtil.checkIpList(param, ipList, "globalsecurity", "iplist");
        } else {
            // When IP restriction is off, the empty-IP control is forced off and every IP row is
            // removed, so the save stores no list that is not in use.
            sTable.setBoolean(1, "ipEmptyControl", false);
            if (ipList != null && ipList.size() > 0) {
                ipList.clear();
            }
        }

        return msg;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE,
        checkOrder = 200)
    public CheckMsg checkMfaIpAddress(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();
        final SqlTable sTable = entity.getData("globalsecurity");
        CheckMsg msg = null;
        final SqlTable ipList = entity.getData("mfaiplist");
        // Same pattern as checkIpAddress, but for the MFA IP list; the extra "mfaIpEnable"
        // argument is passed on to ModuleCheckerUtil.
        if (sTable.getBoolean(1, "mfaIpEnable")) {
            msg = ModuleCheckerUtil.checkIpList(param, ipList, "globalsecurity", "mfaiplist", "mfaIpEnable");
        } else {
            // Clears the MFA IP rows when the MFA IP switch is off, so no unused list is saved.
            sTable.setBoolean(1, "mfaIpEnable", false);
            if (ipList != null && ipList.size() > 0) {
                ipList.clear();
            }
        }

        return msg;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public List<CheckMsg> checkDateFormula(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();
        final SqlTable dateFormula = entity.getData("globaldateformula");
        final List<CheckMsg> result = new ArrayList<>();

        CheckMsg msg1 = null;
        CheckMsg msg2 = null;
        CheckMsg msg3 = null;
        final Map<String, List<Integer>> codeMap = new HashMap<>();

        // First pass: builds codeMap from code to row indexes. Blank codes are ignored, and user
        // codes that fail the pattern are reported and kept out of the map.
        for (int i : dateFormula) {
            final String code = dateFormula.getString(i, "code");
            if (StringLib.isEmpty(code)) {
                continue;
            }

            // Built-in rows skip the pattern test but still enter codeMap, so a user row that
            // reuses a built-in code such as "today" counts as a duplicate.
            if (dateFormula.getBoolean(i, "buildIn")) {
                if (!codeMap.containsKey(code)) {
                    codeMap.put(code, new ArrayList<Integer>());
                }
                codeMap.get(code).add(i);
                continue;
            }

            //check pattern
            if (!dateFormulaCodePattern.matcher(code).find()) {
                if (msg1 == null) {
                    msg1 = CheckMsgLib.createMsg(CawError.DATEFORMULA_CODE, "");
                    result.add(msg1);
                }
                final MsgLocator locator = new MsgLocator("globaldateformula", "code");
                locator.setRow(i);
                msg1.addLocators(locator);
                continue;
            }

            if (!codeMap.containsKey(code)) {
                codeMap.put(code, new ArrayList<Integer>());
            }
            codeMap.get(code).add(i);
        }

        // Any code with two or more rows is a duplicate. For example, rows 3 and 7 both coded "q1"
        // give two locators, both under the same DUP_CODE message.
        for (Map.Entry<String, List<Integer>> entry : codeMap.entrySet()) {
            final List<Integer> indexList = entry.getValue();
            if (indexList.size() <= 1) {
                continue;
            }

            //check duplicate key
            if (msg2 == null) {
                msg2 = CheckMsgLib.createMsg(CawError.DUP_CODE, "");
                result.add(msg2);
            }

            for (int i : indexList) {
                // Built-in rows are never marked, so in a clash with a built-in code only the user
                // row gets the error.
                if (dateFormula.getBoolean(i, "buildIn")) {
                    continue;
                }
                final MsgLocator locator = new MsgLocator("globaldateformula", "code");
                locator.setRow(i);
                msg2.addLocators(locator);
            }
        }

        //formula should exist, and should not codeself
        final Map<String, String> subFormulaMap = new HashMap<>();
        // Second pass: each unique, non-built-in user row must reference an existing code. The
        // first capture group of DateFormulaLib.dateFormulaPattern is taken as the referenced
        // code.
        for (int i : dateFormula) {
            final String code = dateFormula.getString(i, "code");
            final String formula = dateFormula.getString(i, "formula");
            if (StringLib.isEmpty(code) || StringLib.isEmpty(formula)) {
                continue;
            }
            if (dateFormula.getBoolean(i, "buildIn")) {
                continue;
            }
            // Duplicated codes are skipped here because the duplicate message already covers them.
            if (!codeMap.containsKey(code) || codeMap.get(code).size() > 1) {
                continue;
            }
            boolean valid = false;
            final Matcher m = DateFormulaLib.dateFormulaPattern.matcher(formula);
            if (m.find()) {
                final String subFormula = m.group(1);
                if (codeMap.containsKey(subFormula)) {
                    valid = true;
                    // Only valid references are recorded in subFormulaMap. Built-in codes never
                    // become keys there, so any reference chain stops at a built-in code.
                    subFormulaMap.put(code, subFormula);
                }
            }
            if (!valid) {
                if (msg3 == null) {
                    msg3 = CheckMsgLib.createMsg(CawError.DATEFORMULA_FORMULA, "");
                    result.add(msg3);
                }
                final MsgLocator locator = new MsgLocator("globaldateformula", "formula");
                locator.setRow(i);
                msg3.addLocators(locator);
            }
        }


        //check loop
        for (int i : dateFormula) {
            final String code = dateFormula.getString(i, "code");
            if (!subFormulaMap.containsKey(code)) {
                continue;
            }
            boolean valid = true;
            String tempCode = code;
            final Set<String> visited = new HashSet<>();
            while (tempCode != null && subFormulaMap.containsKey(tempCode)) {
                // The visited set stops the walk on a cycle that does not include the starting
                // code. For example, starting at A with A to B, B to C and C to B, the walk sees
                // A, B and C, then stops at B with A still valid.
                if (!visited.add(tempCode)) {
                    break;
                }
                // A code that references itself, such as C with a formula naming C, passes the
                // second pass because C exists, so it is caught here.
                if (tempCode.equals(subFormulaMap.get(tempCode))) {
                    valid = false;
                    break;
                }
                tempCode = subFormulaMap.get(tempCode);
                // A two-step loop is found here. With X referencing Y and Y referencing X, the
                // walk from X reaches Y and then X again, so X is flagged; the walk from Y flags Y
                // the same way.
                if (tempCode.equals(code)) {
                    valid = false;
                    break;
                }
            }
            if (!valid) {
                if (msg3 == null) {
                    msg3 = CheckMsgLib.createMsg(CawError.DATEFORMULA_FORMULA, "");
                    result.add(msg3);
                }
                final MsgLocator locator = new MsgLocator("globaldateformula", "formula");
                locator.setRow(i);
                msg3.addLocators(locator);
            }
        }

        return result;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public void addDateFormula(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();
        final SqlTable dateFormula = entity.getData("globaldateformula");
        if (dateFormula.size() > 0) {
            return;
        }
        Date now = new Date();
        int index = dateFormula.addRow();
        dateFormula.setString(index, "code", "thisYear");
        dateFormula.setString(index, "messcode", "thisYear");
        dateFormula.setString(index, "type", "year");
        dateFormula.setString(index, "formula", "thisYear");
        dateFormula.setObject(index, "lastModifyDate", now);
        dateFormula.setBoolean(index, "buildIn", true);
        // itemNo is stored as text; init turns it back into a number to sort the formula list, so
        // these rows come first in the order 1 to 5.
        dateFormula.setString(index, "itemNo", "1");
        index = dateFormula.addRow();
        dateFormula.setString(index, "code", "thisQuarter");
        dateFormula.setString(index, "messcode", "thisQuarter");
        dateFormula.setString(index, "type", "quart");
        dateFormula.setString(index, "formula", "thisQuarter");
        dateFormula.setObject(index, "lastModifyDate", now);
        dateFormula.setBoolean(index, "buildIn", true);
        dateFormula.setString(index, "itemNo", "2");
        index = dateFormula.addRow();
        dateFormula.setString(index, "code", "thisMonth");
        dateFormula.setString(index, "messcode", "thisMonth");
        dateFormula.setString(index, "type", "month");
        dateFormula.setString(index, "formula", "thisMonth");
        dateFormula.setObject(index, "lastModifyDate", now);
        dateFormula.setBoolean(index, "buildIn", true);
        dateFormula.setString(index, "itemNo", "3");
        index = dateFormula.addRow();
        dateFormula.setString(index, "code", "thisWeek");
        dateFormula.setString(index, "messcode", "thisWeek");
        dateFormula.setString(index, "type", "week");
        dateFormula.setString(index, "formula", "thisWeek");
        dateFormula.setObject(index, "lastModifyDate", now);
        dateFormula.setBoolean(index, "buildIn", true);
        dateFormula.setString(index, "itemNo", "4");
        index = dateFormula.addRow();
        dateFormula.setString(index, "code", "today");
        dateFormula.setString(index, "messcode", "today");
        dateFormula.setString(index, "type", "day");
        dateFormula.setString(index, "formula", "today");
        dateFormula.setObject(index, "lastModifyDate", now);
        dateFormula.setBoolean(index, "buildIn", true);
        dateFormula.setString(index, "itemNo", "5");
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public void checkEntityData(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();

        // An empty width setting defaults to "normal" before the save.
        String beSelectMaxWidth = entity.getMainData().getString(1, "beSelectMaxWidth");
        if (StringLib.isEmpty(beSelectMaxWidth)) {
            entity.getMainData().setString(1, "beSelectMaxWidth", "normal");
        }

        // When CawLib.isAwsSaas() is true, the mail limit is forced on at 100, and a period of 60
        // or less is raised to 60; for example 30 becomes 60 and 90 stays 90.
        if (CawLib.isAwsSaas()) {
            entity.getMainData().setBoolean(1, "enableMaximum", true);
            entity.getMainData().setInteger(1, "mailMaximum", 100);
            int mmp = entity.getMainData().getInteger(1, "mailMaximumPeriod");
            if (mmp <= 60) {
                entity.getMainData().setInteger(1, "mailMaximumPeriod", 60);
            }
        }

        // Copies two password fields from the globalsecurity row into the main row, so both tables
        // hold the same values after the save.
        final SqlTable sData = entity.getData("globalsecurity");
        entity.getMainData().setInteger(1, "dayMaxTime", sData.getInteger(1, "dayMaxTime"));
        entity.getMainData().setInteger(1, "passwordControlType", sData.getInteger(1, "passwordControlType"));
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
    public CheckMsg fixGlobalSetting(SeReadParam param) {
        if (!param.isPass()) {
            return null;
        }

        final SqlEntity entity = param.getSqlEntity();
        final SqlTable table = entity.getMainData();

        // Only a record with no watermark position gets defaults: position "pos.ur", and size 100
        // for both size fields when both read as zero.
        String wmPos = table.getString(1, "wmPos");
        if (StringLib.isEmpty(wmPos)) {
            table.setString(1, "wmPos", "pos.ur");

            int wmSize = table.getInteger(1, "wmSize");
            int wmPixelSize = table.getInteger(1, "wmPixelSize");
            if (wmSize == 0 && wmPixelSize == 0) {
                table.setInteger(1, "wmSize", 100);
                table.setInteger(1, "wmPixelSize", 100);
            }
        }

        if (CawLib.isAwsSaas()) {
            table.setBoolean(1, "enableMaximum", true);
            table.setInteger(1, "mailMaximum", 100);
            // Same clamp as in checkEntityData, applied to the data as read so the client sees the
            // enforced values.
            int mmp = table.getInteger(1, "mailMaximumPeriod");
            if (mmp <= 60) {
                mmp = 60;
            }
            table.setInteger(1, "mailMaximumPeriod", mmp);
        }
        return null;
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg checkCache(SeSaveParam param) {
        if (!param.isPass()) {
            return null;
        }

        final SqlEntity entity = param.getSqlEntity();
        // Rebuilds the GlobalSetting from the saved entity through init, then sends a cluster
        // cache event that names the sysObject cache and the globalSetting key among its delete
        // keys.
        init(entity);

        final CawClusterCacheDto dto = new CawClusterCacheDto();
        dto.setName("sysObject");
        dto.getDeleteKeys().add("sysObject.globalSetting");
        CawClusterLib.callCawCacheClusterEvent(dto);
        return null;
    }

    @Override
    public void init(SqlEntity entity) {

        final SqlTable mData = entity.getMainData();

        if (!CawCache.getCache("sysObject")
            .isKeyInCache("sysObject.globalSetting")) {

            // Every language that has no WatermarkInfo entry is passed to
            // StatusCalcLib.appendStatusInfo.
            List<WatermarkInfo> wmList = StatusCalcLib.getWmList();

            // refresh status
            final Set<String> missLang = new HashSet<>();
            List<MyMessLang> langs = MessLib.getMessInfo().getLangList();
            for (MyMessLang lang : langs) {
                missLang.add(lang.getKey());
            }
            for (WatermarkInfo info : wmList) {
                missLang.remove(info.getLangKey());
            }
            StatusCalcLib.appendStatusInfo(missLang);

            //init wm sysImgCode
            try {
                // Images are uploaded only when checkWatermarkDif reports that stored copies are
                // missing. Entries that already have a system image code, or have no resource
                // path, are skipped. Any failure here is logged, and the rest of init still runs.
                if (checkWatermarkDif(wmList)) {
                    final ImageLocal imgEJB = JNDILocator.getInstance().lookupEJB("ImageEJB", ImageLocal.class);
                    for (WatermarkInfo info : wmList) {
                        if (!StringLib.isEmpty(info.getSysImgCode())) {
                            continue;
                        }
                        String filePath = info.getSysImgPath();
                        if (StringLib.isEmpty(filePath)) {
                            continue;
                        }

                        final InputStream input = FileLib.getRes(filePath);
                        try {
                            // The image code from the upload becomes the entry's system image
                            // code, unless it is empty. The stream is closed in the finally block,
                            // and errors from closing are ignored.
                            String imgCode = imgEJB.uploadImage(filePath, input);
                            if (!StringLib.isEmpty(imgCode)) {
                                info.setSysImgCode(imgCode);
                            }
                        } finally {
                            try {
                                input.close();
                            } catch (Exception e) {
                            }
                        }

                    }
                }
            } catch (Exception e) {
                CawLog.logException(e);
            }

            //init/fix grwatermark
            final Map<String, Set<String>> missStatus = new HashMap<>();
            final Map<String, Integer> priorityMap = new HashMap<>();
            final Map<String, Boolean> expiredMap = new HashMap<>();

            for (WatermarkInfo wm : wmList) {
                String statusKey = wm.getKey();
                String langKey = wm.getLangKey();
                if (!missStatus.containsKey(statusKey)) {
                    missStatus.put(statusKey, new HashSet<>());
                }
                missStatus.get(statusKey).add(langKey);
                if (priorityMap.get(statusKey) == null) {
                    priorityMap.put(statusKey, wm.getPriority());
                }
                if (expiredMap.get(statusKey) == null) {
                    expiredMap.put(statusKey, wm.isExpired());
                }
            }
            final SqlTable wmdata = entity.getData("grwatermark");
            // Each stored grwatermark row removes its status and language pair from missStatus.
            // Its priority and expired values replace the map values, so rows added later inherit
            // the stored settings.
            for (int i = 1; i <= wmdata.size(); i++) {
                String statusKey = wmdata.getString(i, "statusKey");
                String langKey = wmdata.getString(i, "langKey");
                // A row without a language is given MessLib.sys_en, along with the priority and
                // expired values the maps hold for its status at that moment.
                if (StringLib.isEmpty(langKey)) {
                    langKey = MessLib.sys_en;
                    wmdata.setString(i, "langKey", langKey);
                    wmdata.setInteger(i, "priority", priorityMap.get(statusKey));
                    wmdata.setBoolean(i, "expired", expiredMap.get(statusKey));
                }
                Set<String> langSet = missStatus.get(statusKey);
                if (langSet != null) {
                    langSet.remove(langKey);
                    if (langSet.isEmpty()) {
                        missStatus.remove(statusKey);
                    }
                }
                priorityMap.put(statusKey, wmdata.getInteger(i, "priority"));
                expiredMap.put(statusKey, wmdata.getBoolean(i, "expired"));
            }

            // Any pair still missing gets a new row. For example, if status "approved" has en and
            // zh entries but only an en row with priority 3 is stored, one zh row with priority 3
            // is added.
            if (!missStatus.isEmpty()) {
                long hid = mData.getLong(1, "id");
                final SqlTable newdata = wmdata.genEmptyTable();

                for (WatermarkInfo wm : wmList) {
                    if (!missStatus.containsKey(wm.getKey())) {
                        continue;
                    }
                    if (!missStatus.get(wm.getKey()).contains(wm.getLangKey())) {
                        continue;
                    }
                    int row = newdata.addRow();
                    newdata.setLong(row, "hId", hid);
                    newdata.setString(row, "statusKey", wm.getKey());
                    newdata.setString(row, "langKey", wm.getLangKey());
                    newdata.setInteger(row, "priority", priorityMap.get(wm.getKey()));
                    newdata.setBoolean(row, "expired", expiredMap.get(wm.getKey()));
                    newdata.setString(row, "photoCode", "");
                }

                // The new rows are saved directly through SqlTableCurdEAO. A failure is only
                // logged, and the rows are still appended to the in-memory table below.
                try {
                    final SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
                    final StUpdateParam saveP = new StUpdateParam();
                    saveP.setTableName("grwatermark");
                    saveP.setData(newdata);
                    sqlTableEao.save(saveP);
                } catch (Exception e) {
                    CawLog.logException(e);
                }

                SqlTableLib.append(wmdata, newdata);
            }

        }

        if (CawLib.isAwsSaas()) {
            mData.setBoolean(1, "enableMaximum", true);
            mData.setInteger(1, "mailMaximum", 100);
            int mmp = mData.getInteger(1, "mailMaximumPeriod");
            if (mmp <= 60) {
                mData.setInteger(1, "mailMaximumPeriod", 60);
            }
        }

        GlobalSetting gs = new GlobalSetting();
        gs.setId(mData.getLong(1, "id"));
        // Builds the date pattern from sequence and separator. For example, "yyyy/mm/dd" with "-"
        // becomes "yyyy-mm-dd", then "yyyy-MM-dd"; the time part is appended afterwards so its
        // "mm" minutes are not upper-cased.
        String format = mData.getString(1, "dateSequence").replace("/", mData.getString(1, "dateSeparator"));
        // force all mm to MM
        format = format.replace("m", "M");

        final String dtFormat = format + " HH:mm:ss";
        gs.setDateTimeFormat(dtFormat);
        // The web format is the same pattern with every M lower-cased, for example "yyyy-mm-dd".
        gs.setWebDateFormat(format.replace("M", "m"));
        gs.setDateFormat(format);
        gs.setOutboundURL(mData.getString(1, "outboundURL"));
        gs.setDocDateLanguage(mData.getInteger(1, "docDateLanguage"));
        gs.setDocDateSeparator(mData.getString(1, "docDateSeparator"));
        gs.setDocDateSequence(mData.getString(1, "docDateSequence"));

        final GlobalSecurity gsy = gs.getSecurity();
        final SqlTable sData = entity.getData("globalsecurity");
        gsy.setPasswordRequired(sData.getBoolean(1, "passwordRequired"));
        gsy.setPasswordMinLength(sData.getInteger(1, "passwordMinLength"));
        gsy.setSymbolMinLength(sData.getInteger(1, "symbolMinLength"));
        gsy.setNumberMinLength(sData.getInteger(1, "numberMinLength"));
        gsy.setLetterMinLength(sData.getInteger(1, "letterMinLength"));
        gsy.setPwdWithoutUser(sData.getBoolean(1, "pwdWithoutUser"));
        gsy.setDayMaxTime(sData.getInteger(1, "dayMaxTime"));
        gsy.setPasswordControlType(sData.getInteger(1, "passwordControlType"));
        gsy.setBbfa(sData.getBoolean(1, "bbfa"));
        gsy.setUserErrorLock(sData.getBoolean(1, "userErrorLock"));
        gsy.setUserLockMaxTime(sData.getInteger(1, "userLockMaxTime"));
        gsy.setUserUnLockCycle(sData.getInteger(1, "userUnLockCycle"));
        gsy.setIpRange(sData.getBoolean(1, "ipRange"));
        gsy.setAllowEmptyIP(sData.getBoolean(1, "ipEmptyControl"));
        gsy.setPwdPrefix(sData.getString(1, "pwdPrefix"));
        gsy.setPwdString(sData.getString(1, "pwdString"));
        gsy.setPwdSuffix(sData.getString(1, "pwdSuffix"));
        gsy.setPeriodicPwdChanged(sData.getBoolean(1, "periodicPwdChanged"));
        gsy.setTimeInterval(sData.getInteger(1, "timeInterval"));
        gsy.setPwdExpiredAlert(sData.getBoolean(1, "pwdExpiredAlert"));
        gsy.setPwdExpiredAlertDay(sData.getInteger(1, "pwdExpiredAlertDay"));
        gsy.setPwdExpiredAlertType(sData.getString(1, "pwdExpiredAlertType"));
        gsy.setPwdChangedForce(sData.getBoolean(1, "pwdChangedForce"));
        gsy.setPwdExpiredLogout(sData.getBoolean(1, "pwdExpiredLogout"));
        gsy.setPwdHisEnforce(sData.getInteger(1, "pwdHisEnforce"));
        gsy.setManyWebUser(sData.getBoolean(1, "manyWebUser"));
        gsy.setOneWebOtherLogout(sData.getBoolean(1, "oneWebOtherLogout"));
        gsy.setManyAppUser(sData.getBoolean(1, "manyAppUser"));
        gsy.setOneAppOtherLogout(sData.getBoolean(1, "oneAppOtherLogout"));

        // ModuleCheckerUtil splits the IP rows into "black" and "white" lists, and both are added
        // to the security object.
        final SqlTable ipList = entity.getData("iplist");
        Map<String, List<IpAddressRange>> blackWhiteIp = ModuleCheckerUtil.getBlackWhiteIp(ipList);
        gsy.getIpBlackList().addAll(blackWhiteIp.get("black"));
        gsy.getIpWhiteList().addAll(blackWhiteIp.get("white"));

        gsy.setMfaEnable(sData.getBoolean(1, "mfaEnable"));
        // The MFA IP switch is read only when MFA is on. It is turned back off when the MFA
        // whitelist is null or empty, and only the white list from mfaiplist is used.
        if (gsy.isMfaEnable()) {
            gsy.setMfaIpEnable(sData.getBoolean(1, "mfaIpEnable"));
            if (gsy.isMfaIpEnable()) {
                final SqlTable mfaipList = entity.getData("mfaiplist");
                blackWhiteIp = ModuleCheckerUtil.getBlackWhiteIp(mfaipList);
                gsy.setMfaIpWhiteList(blackWhiteIp.get("white"));
                if (gsy.getMfaIpWhiteList() == null || gsy.getMfaIpWhiteList().isEmpty()) {
                    gsy.setMfaIpEnable(false);
                }
            }
        }

        gs.setCordchatServer(mData.getString(1, "cordchatServer"));
        gs.setCordchatToken(mData.getString(1, "cordchatToken"));
        gs.setCordchatSync(mData.getString(1, "cordchatNonEmpUserConfig"));
        gs.settModules(BpmShareUtil.splitModules(mData.getString(1, "relcModule")));

        gs.setMinimalDaysInFirstWeek(mData.getInteger(1, "minimalDaysInFirstWeek"));
        gs.setFirstDayOfWeek(mData.getInteger(1, "firstDayOfWeek"));

        gs.setMaxReportCount(mData.getInteger(1, "maxReportCount"));
        gs.setMaxQEBI(mData.getInteger(1, "maxQEBI"));

        gs.setAutoLogin(mData.getBoolean(1, "autoLogin"));
        gs.setAutoLoginDays(mData.getInteger(1, "autoLoginDays"));
        gs.setAllowDomainLogin(mData.getBoolean(1, "allowDomainLogin"));
        gs.setUserAccessBindBe(mData.getBoolean(1, "userAccessBindBe"));

        gs.setBeSelectMaxWidth(mData.getString(1, "beSelectMaxWidth"));
        gs.setKickInvalidUser(mData.getInteger(1, "kickInvalidUser"));

        gs.setEnableMaximum(mData.getBoolean(1, "enableMaximum"));
        gs.setMailMaximum(mData.getInteger(1, "mailMaximum"));
        gs.setMailMaximumPeriod(mData.getInteger(1, "mailMaximumPeriod"));

        gs.setMaxDelCount(mData.getInteger(1, "maxDelCount"));
        gs.setMaxOperationCount(mData.getInteger(1, "maxOperationCount"));
        gs.setMaxBatchPrintCount(mData.getInteger(1, "maxBatchPrintCount"));

        gs.setJasperMaxPages(mData.getInteger(1, "jasperMaxPages"));

        gs.setLogoInLoginPage(mData.getString(1, "logoInLoginPage"));
        gs.setLogoInHomepage(mData.getString(1, "logoInHomepage"));
        gs.setLogoInApp(mData.getString(1, "logoInApp"));
        gs.setImgObjectFit(mData.getString(1, "imgObjectFit"));

        gs.setShowCaptcha(mData.getBoolean(1, "showCaptcha"));
        gs.setLoginPwdAc(mData.getBoolean(1, "loginPwdAc"));
        gs.setLoginLang(mData.getLong(1, "loginLang"));

        gs.setWebAutoLogout(mData.getInteger(1, "webAutoLogout"));
        gs.setMobileAutoLogout(mData.getInteger(1, "mobileAutoLogout"));
        gs.setWsAutoLogout(mData.getInteger(1, "wsAutoLogout"));

        gs.setMemoryEmail(mData.getString(1, "memoryEmail"));
        gs.setDisplayLoginText(mData.getBoolean(1, "displayLoginText"));
        gs.setLoginText(mData.getString(1, "loginText"));
        gs.setLoginLink(mData.getString(1, "loginLink"));

        final boolean wflag = FlagLib.check("m18.deviceReg");
        // Device registration values are copied only when the "m18.deviceReg" flag is set;
        // otherwise the GlobalSetting keeps its own defaults for them.
        if (wflag) {
            gs.setEnableDeviceReg(mData.getBoolean(1, "enableDeviceReg"));
            gs.setSendRegApvEmail(mData.getBoolean(1, "sendRegApvEmail"));
        }

        gs.setDownloadExcel(mData.getBoolean(1, "downloadExcel"));
        gs.setDownloadHtml(mData.getBoolean(1, "downloadHtml"));
        gs.setDownloadRtf(mData.getBoolean(1, "downloadRtf"));

        final Grwm wm = gs.getWatermarkSetting();
        wm.setPos(mData.getString(1, "wmPos"));
        wm.setSizeStyle(mData.getInteger(1, "wmSizeStyle"));
        // Size style 1 takes wmSize; any other style takes wmPixelSize.
        if (wm.getSizeStyle() == 1) {
            wm.setSize(mData.getInteger(1, "wmSize"));
        } else {
            wm.setSize(mData.getInteger(1, "wmPixelSize"));
        }
        wm.setTransparent(mData.getInteger(1, "wmTransparent"));
        wm.setWashout(mData.getBoolean(1, "washout"));
        wm.setPrintScale(mData.getString(1, "printScale"));

        final List<WatermarkInfo> wmList = StatusCalcLib.getWmList();
        // Entries are keyed by status key and language key joined directly, matching the statusKey
        // and langKey columns of the grwatermark rows.
        final Map<String, WatermarkInfo> wmMap = new HashMap<>();
        for (WatermarkInfo info : wmList) {
            wmMap.put(info.getKey() + info.getLangKey(), info);
        }
        // update wmList
        final SqlTable wmdata = entity.getData("grwatermark");
        for (int i = 1; i <= wmdata.size(); i++) {
            String key = wmdata.getString(i, "statusKey");
            String langKey = wmdata.getString(i, "langKey");
            WatermarkInfo info = wmMap.get(key + langKey);
            if (info != null) {
                info.setExpired(wmdata.getBoolean(i, "expired"));
                info.setPriority(wmdata.getInteger(i, "priority"));
                String userImgCode = wmdata.getString(i, "photoCode");
                // A user photo code on the row takes precedence; otherwise the entry falls back to
                // its system image code.
                if (!StringLib.isEmpty(userImgCode)) {
                    info.setImgCode(userImgCode);
                } else {
                    info.setImgCode(info.getSysImgCode());
                }
            }
        }
        // ListLib sorts the shared watermark list in place by priority, using the flag true.
        ListLib.sortObjectList(wmList, "priority", true);

        // read global formula
        final SqlTable dateFormula = entity.getData("globaldateformula");
        for (int i : dateFormula) {
            GlobalDateFormula formula = new GlobalDateFormula(dateFormula.getString(i, "code"),
                dateFormula.getString(i, "messcode"),
                dateFormula.getString(i, "formula"),
                dateFormula.getString(i, "type"),
                dateFormula.getBoolean(i, "buildIn"),
                dateFormula.getString(i, "itemNo"));
            gs.addDateFormula(formula);
        }
        // Sorts by itemNo as an integer after trimming, so "10" comes after "2", which a plain
        // string comparison would not give.
        gs.getDateFormulaList().sort(new Comparator<GlobalDateFormula>() {
            @Override
            public int compare(GlobalDateFormula o1, GlobalDateFormula o2) {
                int itemNo1 = ConvertLib.toInteger(o1.getItemNo().trim());
                int itemNo2 = ConvertLib.toInteger(o2.getItemNo().trim());
                if (itemNo1 < itemNo2) return -1;
                else if (itemNo1 > itemNo2) return 1;
                else return 0;
            }
        });

        // EbiFieldRightType
        gs.setEbiFieldRightType(mData.getString(1, "ebiFieldRightType"));

        // email server
        gs.getEmailServerCfg().setServer(mData.getString(1, "mailServerIp"));
        gs.getEmailServerCfg().setUserName(mData.getString(1, "mailUser"));
        gs.getEmailServerCfg().setPassword(mData.getString(1, "mailPwd"));
        gs.getEmailServerCfg().setEmailAddr(mData.getString(1, "mailAccount"));
        gs.getEmailServerCfg().setPort(mData.getInteger(1, "mailServerPort"));
        gs.getEmailServerCfg().setUseTLS(mData.getBoolean(1, "mailUseTLS"));
        gs.getEmailServerCfg().setUseSSL(mData.getBoolean(1, "mailUseSSL"));
        gs.getEmailServerCfg().setNeedAuth(mData.getBoolean(1, "mailNeedAuth"));

        gs.setDistByMenu(mData.getBoolean(1, "distByMenu"));

        // The finished object replaces the globalSetting entry in the sysObject cache.
        CawCache.putObject("sysObject",
            "sysObject.globalSetting", gs);
    }

    /**
     * Returns true when system watermark images need uploading, meaning at least one entry's file
     * has no stored file record or no matching image row. When every file is found, it sets the
     * existing image codes on the entries and returns false.
     */
    private boolean checkWatermarkDif(List<WatermarkInfo> wmList) {
        final Map<String, String> oWatermarkCodeAndKey = new HashMap<>();
        for (WatermarkInfo info : wmList) {
            if (!StringLib.isEmpty(info.getSysImgCode())) {
                continue;
            }
            String filePath = info.getSysImgPath();
            if (StringLib.isEmpty(filePath)) {
                continue;
            }

            // Each entry without a system code is read and given a unique key built from its
            // bytes, path and extension. If the bytes cannot be read, the stream is closed and the
            // entry is skipped.
            final InputStream input = FileLib.getRes(filePath);
            String extension = "";
            final int dotInd = filePath.lastIndexOf('.');
            if (dotInd >= 0) {
                extension = filePath.substring(dotInd + 1);
            }
            byte[] data = null;
            try {
                data = FileLib.getBytes(input);
            } catch (IOException e) {
            }
            if (data == null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
                continue;
            }

            String fileUnKey = FileLib.getFileUnKey(data, null, filePath, extension, data.length);
            oWatermarkCodeAndKey.put(info.getKey() + info.getLangKey(), fileUnKey);
            try {
                input.close();
            } catch (Exception e) {
            }
        }

        // Nothing to compare means nothing to upload.
        if (oWatermarkCodeAndKey.size() == 0) {
            return false;
        }

        FileCurdEao fileCurdeEao = null;
        try {
            fileCurdeEao = JNDILocator.getInstance().lookupEJB(FileCurdEao.class);
        } catch (NamingException e) {
            CawLog.logException(e);
        }
        // If the file EAO cannot be looked up, the method reports no difference, so init uploads
        // nothing.
        if (fileCurdeEao == null) {
            return false;
        }

        Map<String, Long> keyIdMap = fileCurdeEao.unKeyIdMap(oWatermarkCodeAndKey.values());
        // Fewer matched file ids than computed keys means some file is not stored yet.
        if (keyIdMap == null || keyIdMap.size() != oWatermarkCodeAndKey.size()) {
            return true;
        }

        final StringBuilder sql = new StringBuilder();
        sql.append("select a.code,a.imgId from imagedata a where a.imgId in(");
        boolean first = true;
        for (Long imgId : keyIdMap.values()) {
            if (first) {
                first = false;
            } else {
                sql.append(", ");
            }

            sql.append(imgId);
        }
        sql.append(") ");

        final SqlTable sqlTable = CawDs.getResult(sql.toString());
        // A row count different from the number of keys also triggers the upload.
        if (sqlTable == null || sqlTable.size() != oWatermarkCodeAndKey.size()) {
            return true;
        }
        Map<Long, String> existKeyAndCode = new HashMap<>();
        for (int i : sqlTable) {
            String code = sqlTable.getString(i, "code");
            long imgId = sqlTable.getLong(i, "imgId");
            existKeyAndCode.put(imgId, code);
        }
        for (WatermarkInfo info : wmList) {
            String fileUnKey = oWatermarkCodeAndKey.get(info.getKey() + info.getLangKey());
            if (StringLib.isEmpty(fileUnKey)) {
                continue;
            }
            Long imgId = keyIdMap.get(fileUnKey);
            if (imgId == null || imgId == 0) {
                continue;
            }
            String code = existKeyAndCode.get(imgId);
            if (StringLib.isEmpty(code)) {
                continue;
            }
            // Reuses the stored image code so init skips uploading this entry.
            info.setSysImgCode(code);
        }
        return false;
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg publishAlertPasswordJob(SeSaveParam param) {
        if (!param.isPass()) {
            return null;
        }
        final SqlEntity entity = param.getSqlEntity();
        final SqlTable sData = entity.getData("globalsecurity");
        // A single job with id 0 runs AlertPasswordChangeJob. It is scheduled with the job's own
        // time settings only when periodic password change and the expiry alert are both on, and
        // it is deleted otherwise.
        final CawJobDto dto = new CawJobDto("caw.passwordChange", 0L, AlertPasswordChangeJob.class);
        if (sData.getBoolean(1, "periodicPwdChanged")
            && sData.getBoolean(1, "pwdExpiredAlert")) {
            final TimeScheduleDto timeDto = AlertPasswordChangeJob.getTimeDto();
            dto.setTimeSchedule(timeDto);
            CawJobLib.scheduleJob(dto);
        } else {
            CawJobLib.deleteJob(dto);
        }
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkPwdGenRule(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();
        final SqlTable sData = entity.getData("globalsecurity");
        // An empty generation string defaults to "user_code".
        if (StringLib.isEmpty(sData.getString(1, "pwdString"))) {
            sData.setString(1, "pwdString", "user_code");
        }
        final String pwdString = sData.getString(1, "pwdString");
        // A prefix or a suffix is enough for a valid rule, and a record with id 0 is not checked
        // either.
        if (StringLib.isNotEmpty(sData.getString(1, "pwdPrefix"))
            || StringLib.isNotEmpty(sData.getString(1, "pwdSuffix")))
            return null;
        if (entity.getMainData().getLong(1, "id") == 0L) return null;
        final CheckMsg msg = CheckMsgLib.createMsg(CawError.GL_EMPTY_PWDGENRULE, "");
        final String userFieldPrefix = "user_";
        // Otherwise the string must name a required user column after the "user_" prefix. For
        // example, "user_code" passes only when "code" is a required column of the user table;
        // "abc" fails at once. If the user table definition is missing, the rule passes.
        if (!pwdString.startsWith(userFieldPrefix)) {
            return msg;
        }
        final String fieldName = pwdString.substring(userFieldPrefix.length());
        final DdTable ddTable = CawGlobal.getDDTable("user");
        if (ddTable != null) {
            final DdColumn ddCol = ddTable.getColumn().get(fieldName);
            if (ddCol == null) {
                return msg;
            }
            if (!ddCol.isRequired()) {
                return msg;
            }
        }
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkEmail(SeCurdParam param) {
        // Only save parameters are checked; any other parameter type passes.
        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        final SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
        String email = entity.getMainData().getString(1, "memoryEmail");
        if (StringLib.isEmpty(email)) {
            return null;
        }

        CheckMsg msg = null;
        final String[] emailAddrArray = email.split(";");
        for (String item : emailAddrArray) {
            email = item.trim();
            if (!StringLib.isEmpty(email)) {
                if (!StringLib.isValidEmailAddress(email)) {
                    msg = CheckMsgLib.createMsg(CawError.EMAILFORMATERROR, null);
                    msg.addLocators(new MsgLocator("globalsetting", "memoryEmail"));
                    break;
                }
            }
        }
        return msg;
    }
}
