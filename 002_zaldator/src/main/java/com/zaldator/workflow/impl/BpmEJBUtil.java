/*
 * Connects the workflow engine to the application's metadata and data. A static initializer looks
 * up three EJBs by JNDI name and starts a MySQL-backed workflow configuration, and the other
 * static helpers reach that configuration through getWfConfigurtion. Template BPMN XML goes
 * through genWfTpltFromXML to become an executable workflow. Its transitions and the per-activity
 * "wftpltatvty" rows then feed gateway, transition, task and start configuration lookups. Record
 * data flows through prepareFormulaData, which flattens a module record into one map for formulas,
 * and getFormulaRealData adds workflow-instance fields to that map. The remaining helpers find
 * users by role, build record links, print records to PDF paths and turn JSON into action objects.
 */
package com.zaldator.workflow.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.effektif.workflow.api.workflow.AbstractWorkflow;
import com.effektif.workflow.api.workflow.Transition;
import com.effektif.workflow.impl.bpmn.BpmnMapper;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.FormulaLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.CawJrPrintRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.PrintUtil;
import com.zaldator.core.share.util.ireport.IreportParam;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.MacBPMConfiguration;
import com.zaldator.workflow.api.MacWorkflowEngine;
import com.zaldator.workflow.data.DynamicField;
import com.zaldator.workflow.data.EmailActionPojo;
import com.zaldator.workflow.data.SplitAtvtyPojo;
import com.zaldator.workflow.data.StartAtvtyPojo;
import com.zaldator.workflow.data.SysAlertActionPojo;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.data.WfTpltActivityPojo;
import com.zaldator.workflow.data.WsRestfulActionPojo;
import com.zaldator.workflow.db.MysqlConfiguration;
import com.zaldator.workflow.db.MysqlObjectMapper;
import com.zaldator.workflow.lang.BpmFields;
import com.zaldator.workflow.macaction.EmailActionType;
import com.zaldator.workflow.macaction.MacActionType;
import com.zaldator.workflow.macaction.SysAlertActionType;
import com.zaldator.workflow.macaction.WsRestfulActionType;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

/**
 * Every member is static, so the class holds no per-instance state. Its shared services are filled
 * once, when the class is first loaded.
 */
public class BpmEJBUtil {

    /**
     * The three EJB handles are resolved in order in the static block. If a lookup throws
     * NamingException, that handle and every handle assigned after it stay null.
     */
    private static SearchLocal searchEJB;
    private static FormulaLocal formulaEJB;
    private static CawJrPrintRestful jrPrintEJB;

    /**
     * The shared workflow configuration is only created after all three lookups have returned. A
     * lookup failure therefore also leaves it null.
     */
    private static MacBPMConfiguration config;

    static {
        try {
            searchEJB = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
            formulaEJB = JNDILocator.getInstance().lookupEJB("FormulaEJB", FormulaLocal.class);
            jrPrintEJB = JNDILocator.getInstance().lookupEJB("CawJrPrintEJB",
                    CawJrPrintRestful.class);

            config = new MysqlConfiguration();
            // start() runs before any helper calls get(...) on the configuration, for example to
            // fetch BpmnMapper in genWfTpltFromXML.
            config.start();

        } catch(NamingException e) {
            // The naming failure is only logged, so class initialization still completes with
            // whatever fields were set.
            CawLog.logException(e);
        }
    }

    public static FormulaLocal getFormulaEJB() {
        return formulaEJB;
    }

    public static SearchLocal getSearchEJB() {
        return searchEJB;
    }

    /**
     * Returns the configuration started in the static block. It is null if that block stopped at a
     * failed lookup.
     */
    public static MacBPMConfiguration getWfConfigurtion() {
        return config;
    }

    /**
     * The engine is fetched from the shared configuration on every call rather than being cached
     * here.
     */
    public static MacWorkflowEngine getWfEngine() {
        return getWfConfigurtion().getWorkflowEngine();
    }


    /**
     * 从bpmnXml字符串生成MEF对象
     */
    public static MacExecutableWorkflow genWfTpltFromXML(String bpmnXml) {
        // Null or empty XML gives null. getManualEOXGateway and getWfTransitions check for that
        // null and return their empty maps.
        if (bpmnXml == null || bpmnXml.isEmpty()) {
            return null;
        }
        MacBPMConfiguration config = getWfConfigurtion();

        BpmnMapper bpmnMapper = config.get(BpmnMapper.class);
        MysqlObjectMapper mapper = config.get(MysqlObjectMapper.class);
        // The BPMN text is parsed into the engine's generic workflow model using the mapper
        // registered in the configuration.
        AbstractWorkflow workflow = bpmnMapper.readFromString(bpmnXml);
        // The parsed workflow is written to the mapper's JSON form and read back, which yields it
        // as MacExecutableWorkflow instead of the AbstractWorkflow type the BPMN reader returns.
        MacExecutableWorkflow ewf = mapper.json2bean(mapper.bean2json(workflow), MacExecutableWorkflow.class);

        return ewf;
    }

    /**
     * Reads a classpath resource into one string using the platform default charset. On
     * IOException the stack trace is printed and an empty string is returned.
     */
    private static String loadFile(String path) {
        InputStream is = BpmEJBUtil.class.getClassLoader().getResourceAsStream(path);

        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer();
            String sTempOneLine = "";
            // readLine strips each line terminator and nothing is put back, so resource text
            // "a\nb" becomes "ab".
            while ((sTempOneLine = br.readLine()) != null) {
                sb.append(sTempOneLine);
            }
            br.close();
            return sb.toString();

        } catch(IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                // The stream is closed in finally because the reader is only closed on the success
                // path.
                is.close();
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Templates are cached in the "mailFormat" region keyed by template name. The first call loads
     * META-INF/emailtemplate/<key>.txt and stores it, and later calls return the cached string.
     */
    public static String getEmailFormat(String key) {
        Object format = CawCache.getObject("mailFormat", key);
        if (format != null) {
            return (String) format;
        }

        String newLoad = loadFile("META-INF/emailtemplate/" + key + ".txt");

        // The loaded text is stored even when loadFile returned an empty string after an error.
        // That empty result is then served from the cache on later calls.
        CawCache.putObject("mailFormat", key, newLoad);
        return newLoad;
    }

    public static String genUniqueKey() {
        // The key is the time of day down to the millisecond, so 14:05:09.123 gives "140509123".
        // Calls in the same millisecond, or at the same time on different days, return the same
        // key.
        String dateStr = DateLib.formatDate(DateLib.getCurTime(), "HHmmssSSS");
        return dateStr;
    }

    /**
     * 获取模板当前活动的配置
     */
    public static String getTpltAtvtyCfg(ActivityInstanceImpl atvtyIns, String cfgName) {
        // Follows the activity instance to its workflow instance, and from there to the template
        // entity held by the executable workflow. A missing template gives an empty string.
        MacWorkflowInstanceImpl workflowInstance = (MacWorkflowInstanceImpl) atvtyIns.workflowInstance;
        SqlEntity wfTpltEntity = workflowInstance.getMef().getWfTplt();

        // TODO 这个判断是什么逻辑？start 活动怎么办？
        if (wfTpltEntity == null) {
            return "";
        }

        // The template's child rows hold one row per activity. Each row is matched through
        // atvtyKey against the BPMN activity id.
        SqlTable table = wfTpltEntity.getData("wftpltatvty");
        if (table == null || table.size() == 0) {
            return "";
        }

        // SqlTable rows are 1-based, so the loop runs from 1 through size inclusive. The first row
        // whose key matches decides the result.
        for (int i = 1; i <= table.size(); i++) {
            String atvtyKey = table.getString(i, "atvtyKey");
            if (atvtyIns.getActivity().getId().equals(atvtyKey)) {
                // The stored text "null" is treated as no configuration and becomes an empty
                // string. getTaskCfg and getStartCfg read an empty string as absent.
                if (table.getString(i, cfgName).equals("null")) {
                    return "";
                } else {
                    return table.getString(i, cfgName);
                }
            }
        }

        // An activity with no matching template row also gives an empty string.
        return "";
    }

    public static Map<String, Object> prepareFormulaData(String module, SqlEntity record) {
        // The public entry uses no prefix, so each plain field is stored under its bare column
        // name.
        return prepareFormulaData(module, record, "");
    }

    /**
     * Flattens a module record into a formula data map. Each column is stored under prefix+column,
     * with language variants under _<lang>, option labels under DisplayVal, and lookup code and
     * description under _code and _desc. For lookups with an access module, columns of the
     * referenced record are added up to two levels deep. Field keys are only written when absent,
     * so the first table or level to write a key keeps it, while DisplayVal puts overwrite.
     */
    private static Map<String, Object> prepareFormulaData(String moduleName, SqlEntity record, String prefix) {
        Map<String, Object> values = new HashMap<String, Object>();

        Module module = CawGlobal.getModule(moduleName);
        // An unknown module name returns an empty map, not null.
        if (module == null) {
            return values;
        }

        /**
         *
         * 设置所有i18n的值
         */
        MessInfo info = MessLib.getMessInfo();

        for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {

            MdTable mdTable = entry.getValue();

            // Only tables with an empty component type contribute fields; tables with any cpnType
            // value are skipped entirely.
            if (!mdTable.getCpnType().isEmpty()) {
                continue;
            }

            DdTable ddTable = CawGlobal.getDDTable(entry.getKey());
            // i18n 字段表示 此表不是细单， 有翻译栏位
            boolean withI18n = false;
            // As the comment notes, the i18n column marks a table that has translation columns.
            // Per-language values are read only when it is present.
            if (ddTable.getColumn().containsKey(MessLib.i18nField)) {
                withI18n = true;
            }

            for (DdColumn col : ddTable.getColumn().values()) {

                // Columns flagged skipLookup add nothing at all, not even their plain value.
                if (col.isSkipLookup()) {
                    continue;
                }

                // The value is read by table-qualified path, so table t and column c read "t.c",
                // but the key drops the table name. Same-named columns in two tables therefore
                // share a key, and the table reached first in iteration keeps it.
                String fieldName = entry.getKey() + '.' + col.getName();
                Object value = EntityCalcLib.getValue(record, fieldName, Object.class);
                String fKey = prefix + col.getName();

                // i18n field
                // TODO don't put lookup col in mef设置
                if (col.isI18nField() && withI18n && MessLib.isUseI18n(entry.getKey(), col.getName())) {

                    // Adds one entry per configured language. For language key en, column c gets
                    // key c_en, read from field t.c_en.
                    for (MyMessLang lang : info.getI18nLangList()) {

                        String langField = fieldName + "_" + lang.getKey();
                        Object langvalue = EntityCalcLib.getValue(record, langField, Object.class);

                        String langfKey = fKey + '_' + lang.getKey();
                        if (!values.containsKey(langfKey)) {
                            values.put(langfKey, langvalue);
                        }
                    }
                }

                if (!values.containsKey(fKey)) {
                    values.put(fKey, value);
                }

                // The column's default pattern decides the extra entries. Lookup patterns add
                // code, description and referenced-record fields, and option patterns add a
                // display label.
                CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());

                if (pattern instanceof LookupPattern) {

                    // The .c and .d path suffixes read the lookup's code and description, which
                    // are stored as <col>_code and <col>_desc.
                    String fieldNameC = entry.getKey() + '.' + col.getName() + ".c";
                    Object valueC = EntityCalcLib.getValue(record, fieldNameC, Object.class);

                    String fKeyC = prefix + col.getName() + "_code";
                    if (!values.containsKey(fKeyC)) {
                        values.put(fKeyC, valueC);
                    }

                    String fieldNameD = entry.getKey() + '.' + col.getName() + ".d";
                    Object valueD = EntityCalcLib.getValue(record, fieldNameD, Object.class);

                    String fKeyD = prefix + col.getName() + "_desc";
                    if (!values.containsKey(fKeyD)) {
                        values.put(fKeyD, valueD);
                    }

                    // When the lookup's search info names an access module, that module's record
                    // is loaded using the column value as its id. The record's columns are then
                    // added under <col>_<column>.
                    StSearchInfo stSearch = CawGlobal.getSearchInfo(col.getDefPattern());
                    if (stSearch != null && !StringLib.isEmpty(stSearch.getAccessModule())) {
                        Module secModule = CawGlobal.getModule(stSearch.getAccessModule());
                        if (secModule == null) {
                            // This continue moves on to the next column of the outer table,
                            // skipping the rest of this column's handling.
                            continue;
                        }
                        DdTable secTable = CawGlobal.getDDTable(secModule.getMainTable());

                        // The lookup value is converted to a long record id. The empty string is
                        // passed as the changenote code.
                        SqlEntity secRecord = WfQueryHelper.getModuleRecord(secModule.getName(),
                                ConvertLib.toLong(value), "");

                        // i18n 字段表示 此表不是细单， 有翻译栏位
                        boolean secWithI18n = false;
                        if (secTable.getColumn().containsKey(MessLib.i18nField)) {
                            secWithI18n = true;
                        }

                        for (DdColumn secCol : secTable.getColumn().values()) {

                            boolean secI18n = secCol.isI18nField() && secWithI18n &&
                                    MessLib.isUseI18n(secTable.getName(), secCol.getName());

                            // The code column is always dropped, desc is kept only when it is a
                            // translated field, and names in excludeSysFields are dropped.
                            if (secCol.isSkipLookup() || secCol.getName().equals("code") ||
                                    (secCol.getName().equals("desc") && !secI18n) ||
                                    BpmFields.FormulaField.excludeSysFields.contains(secCol.getName())) {
                                continue;
                            }

                            // Second-level reads use the bare column name, with no table prefix,
                            // because the path is resolved against the referenced record itself.
                            Object secValue = EntityCalcLib.getValue(secRecord, secCol.getName(), Object.class);

                            // With prefix Wf_, lookup column a and referenced column b, the key is
                            // Wf_a_b. Its language variants append _<lang>, and a lookup column b
                            // appends _code and _desc.
                            String fKeySec = prefix + col.getName() + '_' + secCol.getName();

                            if (secI18n) {

                                for (MyMessLang lang : info.getI18nLangList()) {

                                    String seclangField = secCol.getName() + "_" + lang.getKey();

                                    Object seclangvalue = EntityCalcLib.getValue(secRecord, seclangField, Object.class);

                                    String seclangfKey = fKeySec + '_' + lang.getKey();
                                    if (!values.containsKey(seclangfKey)) {
                                        values.put(seclangfKey, seclangvalue);
                                    }

                                }
                            }

                            if (!values.containsKey(fKeySec)) {
                                values.put(fKeySec, secValue);
                            }

                            CawPattern secPattern = CawGlobal.getPattern(secCol.getDefPattern());

                            if (secPattern instanceof LookupPattern) {

                                Object secValueCode = EntityCalcLib.getValue(secRecord, secCol.getName() + ".c",
                                        Object.class);

                                if (!values.containsKey(fKeySec + "_code")) {
                                    values.put(fKeySec + "_code", secValueCode);
                                }

                                Object secValueDesc = EntityCalcLib.getValue(secRecord, secCol.getName() + ".d",
                                        Object.class);

                                if (!values.containsKey(fKeySec + "_desc")) {
                                    values.put(fKeySec + "_desc", secValueDesc);
                                }

                                // A second-level lookup with its own access module is expanded one
                                // more level in the same way. Nothing deeper than this third level
                                // is followed.
                                StSearchInfo secStSearch = CawGlobal.getSearchInfo(secCol.getDefPattern());
                                if (secStSearch != null && !StringLib.isEmpty(secStSearch.getAccessModule())) {
                                    Module threeModule = CawGlobal.getModule(secStSearch.getAccessModule());
                                    if (threeModule == null) {
                                        // This continue skips to the next second-level column.
                                        continue;
                                    }

                                    DdTable threeTable = CawGlobal.getDDTable(threeModule.getMainTable());

                                    SqlEntity threeRecord = WfQueryHelper.getModuleRecord(threeModule.getName(),
                                            ConvertLib.toLong(secValue), "");

                                    // i18n 字段表示 此表不是细单， 有翻译栏位
                                    boolean threeWithI18n = false;
                                    if (threeTable.getColumn().containsKey(MessLib.i18nField)) {
                                        threeWithI18n = true;
                                    }

                                    // When the third-level record cannot be loaded, this
                                    // second-level column's expansion ends there.
                                    if (threeRecord == null) {
                                        continue;
                                    }

                                    for (DdColumn threeCol : threeTable.getColumn().values()) {

                                        boolean threeI18n = threeCol.isI18nField() && threeWithI18n &&
                                                MessLib.isUseI18n(threeTable.getName(), threeCol.getName());

                                        if (threeCol.isSkipLookup() || threeCol.getName().equals("code") ||
                                                (threeCol.getName().equals("desc") && !threeI18n) ||
                                                BpmFields.FormulaField.excludeSysFields.contains(threeCol.getName())) {
                                            continue;
                                        }

                                        Object threeValue = EntityCalcLib.getValue(threeRecord, threeCol.getName(), Object.class);

                                        // Third-level keys extend the second-level key, so lookup
                                        // a, its column b and b's column c give a_c appended to
                                        // a_b, i.e. a_b_c.
                                        String threeKeySec = fKeySec + '_' + threeCol.getName();

                                        if (threeI18n) {

                                            for (MyMessLang lang : info.getI18nLangList()) {

                                                String threelangField = threeCol.getName() + "_" + lang.getKey();

                                                Object threelangvalue = EntityCalcLib.getValue(threeRecord,
                                                        threelangField, Object.class);

                                                String threelangfKey = threeKeySec + '_' + lang.getKey();
                                                if (!values.containsKey(threelangfKey)) {
                                                    values.put(threelangfKey, threelangvalue);
                                                }

                                            }
                                        }

                                        if (!values.containsKey(threeKeySec)) {
                                            values.put(threeKeySec, threeValue);
                                        }

                                        CawPattern threePattern = CawGlobal
                                                .getPattern(threeCol.getDefPattern());

                                        if (threePattern instanceof LookupPattern) {

                                            Object threeValueCode = EntityCalcLib.getValue(threeRecord,
                                                    threeCol.getName() + ".c",
                                                    Object.class);

                                            if (!values.containsKey(threeKeySec + "_code")) {
                                                values.put(threeKeySec + "_code", threeValueCode);
                                            }

                                            Object threeValueDesc = EntityCalcLib.getValue(threeRecord,
                                                    threeCol.getName() + ".d",
                                                    Object.class);

                                            if (!values.containsKey(threeKeySec + "_desc")) {
                                                values.put(threeKeySec + "_desc", threeValueDesc);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }


                } else if (pattern instanceof OptionsPattern) {
                    // Maps the stored value to the matching item's translated label, stored under
                    // <col>DisplayVal. With no match the raw value is stored instead. These puts
                    // overwrite any existing entry.
                    OptionsPattern options = (OptionsPattern) pattern;
                    boolean findOpt = false;
                    for (OptionItem option : options.getItems()) {
                        // The value is converted with the pattern's value class before being
                        // compared with each item's string value. The first equal item wins.
                        String sqlValue = ConvertLib.toString(value, options.getValueClass());
                        if (StringLib.isEqual(sqlValue, option.getValue())) {
                            values.put(fKey + "DisplayVal", CawGlobal.getMess(option.getLabel()));
                            findOpt = true;
                            break;
                        }
                    }
                    if (!findOpt) {
                        values.put(fKey + "DisplayVal", value);
                    }
                }
            }
        }

        // Entity handlers registered for the module can add dynamic fields. Each is stored as
        // sr_<fieldName> unless that key exists, and null handlers or empty results add nothing.
        List<EntityHandler> eHandlers = EntityHandlerLib.getHanlders(moduleName);

        for (EntityHandler eh : eHandlers) {
            if (eh == null) {
                continue;
            }
            List<DynamicField> extendValues = eh.dynamicFieldCurrentValue(moduleName, record);
            if (extendValues != null && extendValues.size() > 0) {
                for (DynamicField fieldItem : extendValues) {
                    String fieldName = "sr_" + fieldItem.getFieldName();
                    if (!values.containsKey(fieldName)) {
                        values.put(fieldName, fieldItem.getValue());
                    }
                }
            }
        }

        return values;
    }

    /**
     * 获取单据的mef 转化后的数据，
     * 通过 {@link #prepareFormulaData} 生成
     */
    public static Map<String, Object> getFormulaRealData(ActivityInstanceImpl activityInstance) {
        // Reads the approval target from the instance's main row: module, record id and changenote
        // code. It flattens that record and then adds instance-level values to the map.
        Map<String, Object> datas = new HashMap<String, Object>();

        MacWorkflowInstanceImpl wfIns = (MacWorkflowInstanceImpl) activityInstance.getParent();
        SqlTable wfInsDb = wfIns.getDbEntity().getMainData();

        String module = wfInsDb.getString(1, "apvModule");
        String changenoteCode = wfInsDb.getString(1, "changenoteCode");
        long rId = wfInsDb.getLong(1, "apvRecordId");
        long wfInstanceId = wfInsDb.getLong(1, "id");

        SqlEntity record = WfQueryHelper.getModuleRecord(module, rId, changenoteCode);

        // Record fields go in first, with no prefix.
        datas.putAll(prepareFormulaData(module, record));

        // Looks up the extra variables stored for this instance and activity. Only the first row
        // of type lastcomment is used, and it is exposed as Wf_lastwfcomment.
        SqlTable extraVar = WfQueryHelper.getWfInstanceEAO().getInstanceExtraVariable(
                wfInstanceId, activityInstance.getActivity().getId());

        if (extraVar != null && extraVar.size() > 0) {
            for (int rec = 1; rec <= extraVar.size(); rec++) {
                String type = extraVar.getString(rec, "type");
                String content = extraVar.getString(rec, "content");

                if (type.equals("lastcomment")) {
                    datas.put("Wf_lastwfcomment", content);
                    break;
                }
            }
        }

        // Instance fields are added last with prefix Wf_, and putAll overwrites. If that map also
        // holds Wf_lastwfcomment, it replaces the comment set above.
        datas.putAll(prepareFormulaData("wfInstance", wfIns.getDbEntity(), "Wf_"));

        return datas;
    }

    /**
     * Copies the map for text rendering, turning each Date into a string in the global date-time
     * format and passing other values through unchanged. Null input gives an empty map.
     */
    public static Map<String, Object> getRenderTextData(Map<String, Object> data) {
        Map<String, Object> newData = new HashMap<String, Object>();

        if (data != null) {

            String dateTimeFormat = CawGlobal.getGlobalOption().getDateTimeFormat();
            for (Map.Entry<String, Object> entry : data.entrySet()) {

                Object val = entry.getValue();

                if (val instanceof Date) {
                    newData.put(entry.getKey(), DateFormatLib.date2Str((Date) val, dateTimeFormat));

                } else {
                    newData.put(entry.getKey(), val);
                }
            }
        }

        return newData;
    }


    /**
     * 执行formula，获取执行的结果
     */
    public static String exeModuleFormula(String formula, Map<String, Object> datas) throws ScriptException {

        FormulaDto dto = new FormulaDto();
        dto.setFormula(formula);
        dto.setData(datas);
        // setThrowEx(true) asks FormulaLib.run to pass errors to the caller, and the method
        // declares ScriptException for this path.
        dto.setThrowEx(true);

        return FormulaLib.run(dto);
    }

    /**
     * 获取排他网关的规则，
     * 前提是排他网关之前是人工审批
     */
    public static Map<String, String> getManualEOXGateway(SqlEntity entity) {

        // The result maps the id of the single user task feeding each manually decided exclusive
        // gateway to that gateway's rule description, serialized as JSON.
        Map<String, String> cfgs = new HashMap<String, String>();
        if (entity == null) {
            return cfgs;
        }

        String bpmnXml = entity.getMainData().getString(1, "bpmnXml");
        MacExecutableWorkflow mef = genWfTpltFromXML(bpmnXml);
        if (mef == null) {
            return cfgs;
        }

        List<Transition> trans = mef.getTransitions();

        SqlTable atvtysTable = entity.getData("wftpltatvty");

        for (int rec = 1; rec <= atvtysTable.size(); rec++) {
            String atvtyKey = atvtysTable.getString(rec, "atvtyKey");
            // Gateways are recognized only by activity keys that begin with ExclusiveGateway. Rows
            // with an empty baseCfg are skipped.
            if (atvtyKey.startsWith("ExclusiveGateway")) {

                String myCfg = atvtysTable.getString(rec, "baseCfg");

                if (StringLib.isEmpty(myCfg)) {
                    continue;
                }

                SplitAtvtyPojo splitCfg = JSON.parseObject(myCfg, SplitAtvtyPojo.class);
                if (splitCfg.getDecisionType().equals("auto")) {
                    // 不要自动判定的
                    continue;
                }

                // Collects the source id of every transition that ends at this gateway.
                List<String> fromIds = new ArrayList<String>();
                for (Transition line : trans) {
                    if (line.getToId().equals(atvtyKey)) {
                        fromIds.add(line.getFromId());
                    }
                }

                // A gateway is recorded only when it has exactly one incoming line and that line
                // comes from an id starting with UserTask. Two incoming lines, or one from another
                // kind of activity, leave it out. When two gateways share a predecessor, the later
                // row wins.
                if (fromIds.size() == 1 && fromIds.get(0).startsWith("UserTask")) {
                    cfgs.put(fromIds.get(0), JSON.toJSONString(splitCfg.getRuleDesc()));
                }
            }
        }

        return cfgs;
    }
    
    /**
     * 获取每个节点的来源节点,
     * key 为目标节点id, value 为以逗号开头拼接的来源节点id
     */
    public static Map<String, String> getWfTransitions(SqlEntity entity) {
        
        Map<String, String> lines = new HashMap<String, String>();
        
        if (entity == null) {
            return lines;
        }
        
        String bpmnXml = entity.getMainData().getString(1, "bpmnXml");
        MacExecutableWorkflow mef = genWfTpltFromXML(bpmnXml);
        
        if (mef != null) {
            
            List<Transition> trans = mef.getTransitions();
            
            // The first transition into a target starts its value with a comma, and later ones
            // append ",<from>". For example, lines A->C and B->C give C mapped to ",A,B".
            for (Transition line : trans) {
                
                if (lines.containsKey(line.getToId())) {
                    String newValue = lines.get(line.getToId()) + "," + line.getFromId();
                    lines.put(line.getToId(), newValue);
                    
                } else {
                    
                    lines.put(line.getToId(), "," + line.getFromId());
                }
            }
        }
        
        return lines;
    }

    /**
     * 获取指定角色的用户
     *
     * @param roles 角色id数组
     * @param beId 操作单位id，>0时有效
     * @return 用户id数组
     */
    public static List<Long> getRoleUser(Collection<Long> roles, long beId) {

        List<Long> uids = new ArrayList<Long>();

        // Builds the IN list from the role ids. If no usable ids remain, the query is not run and
        // the list stays empty.
        String idStr = getIdStr(roles);
        if (StringLib.isEmpty(idStr)) {
            return uids;
        }

        String sql = "select hId as uId from userrole where roleId in( " + idStr + ")";
        // A beId of zero or less means the query does not filter by operating unit.
        if (beId > 0) {
            sql += " and beId = " + beId;
        }

        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            // Rows are 1-based and no duplicates are removed, so a user holding two of the roles
            // appears twice.
            for (int i = 1; i <= data.size(); i++) {
                uids.add(data.getLong(i, "uId"));
            }
        }

        return uids;
    }

    /**
     * Joins ids with commas and skips negative ids. For example, [3, -1, 7] gives "3,7" and [-1]
     * gives an empty string. The first flag puts commas only between ids that are kept.
     */
    private static String getIdStr(Collection<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return "";
        }

        StringBuffer roleIdStr = new StringBuffer();
        boolean first = true;
        for (Long id : ids) {

            if (id < 0) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                roleIdStr.append(",");
            }

            roleIdStr.append(id);

        }

        return roleIdStr.toString();
    }

    public static TaskAtvtyPojo getTaskCfg(ActivityInstanceImpl activityInstance) {
        // Parses the activity's baseCfg JSON as a task configuration. It returns null when
        // getTpltAtvtyCfg gives an empty string.
        String userTaskCfg = getTpltAtvtyCfg(activityInstance, "baseCfg");
        if (!StringLib.isEmpty(userTaskCfg)) {
            TaskAtvtyPojo taskCfg = JSON.parseObject(userTaskCfg, TaskAtvtyPojo.class);
            return taskCfg;
        }
        return null;
    }

    public static StartAtvtyPojo getStartCfg(ActivityInstanceImpl activityInstance) {
        // Reads the same baseCfg column as getTaskCfg but binds it to the start-activity
        // configuration type.
        String userTaskCfg = getTpltAtvtyCfg(activityInstance, "baseCfg");
        if (!StringLib.isEmpty(userTaskCfg)) {
            StartAtvtyPojo taskCfg = JSON.parseObject(userTaskCfg, StartAtvtyPojo.class);
            return taskCfg;
        }
        return null;
    }

    public static String genAfterDueJobName(long wfInsId, String atvtyId) {

        // Builds a job name unique per instance and activity. Instance 42 and activity UserTask_1
        // give "caw.bpmAfterDueDate.42@UserTask_1".
        return "caw.bpmAfterDueDate." + wfInsId + "@" + atvtyId;
    }

    public static UserDto getBpmUser() {
        // Uses the user from the current context when one is set, and otherwise the system user.
        // This way workflow steps running with no logged-in user still have an acting user.
        UserDto dto = CawContext.getUser();
        if (dto != null) {
            return dto;
        }

        return CawGlobal.getSysUser();
    }

    /**
     * 将map json转成对象
     *
     * @param mapJson ：多个对象的map
     */
    public static Map<String, WfTpltActivityPojo> restorePojoFromJson(String mapJson) {
        // Empty input returns null rather than an empty map, so callers must check for null.
        if (StringLib.isEmpty(mapJson)) {
            return null;
        }

        Map<String, WfTpltActivityPojo> pojoMap = new HashMap<String, WfTpltActivityPojo>();

        @SuppressWarnings("unchecked")
        Map<String, String> tempMap = JSON.parseObject(mapJson, Map.class);

        // The outer JSON is a map whose values are JSON strings themselves. Each value is parsed
        // again into an activity pojo and stored under the same key.
        for (String key : tempMap.keySet()) {
            String pojoJson = tempMap.get(key);
            WfTpltActivityPojo pojo = JSON.parseObject(pojoJson, WfTpltActivityPojo.class);

            pojoMap.put(key, pojo);

        }

        return pojoMap;
    }

    /**
     * 判断是否可能包含公式 字符串
     */
    public static boolean mayContainFormula(String str) {
        // A quick pre-check that is true only for a non-empty string containing the marker "${[".
        // It does not parse or validate anything after the marker.
        return !StringLib.isEmpty(str) && str.contains("${[");
    }

    /**
     * 打印单据，并且获取打印内容的路径
     */
    public static Map<String, String> printModuleDoc(String module, long recordId, long beId, String menuCode) {

        // The result maps each output file name, with .pdf appended, to its full path. It is empty
        // if the print call fails or returns no file list.
        Map<String, String> namePathMap = new HashMap<String, String>();

        // The provider is the menu's default for the operating unit. Its report supplies the
        // report DTO name used to build and send the print request.
        String providerCode = PrintUtil.getDefaultProviderCode(menuCode, beId);

        CawReport defaultReport = CawGlobal.getReportByProviderCode(providerCode);
        String reportDtoName = defaultReport.getReportDto();
        // uer 判断?
        UserDto user = CawContext.getUser();

        IreportParam reportDto = PrintUtil.initReportDtoByDefault(reportDtoName,
                beId, module, providerCode, menuCode);

        // Defaults are filled only where the initialized DTO left a value empty: the report code
        // from the provider's report, and the language from the current user.
        if (StringLib.isEmpty(reportDto.getReportCode())) {
            reportDto.setReportCode(defaultReport.getCode());
        }
        // Each call gets a fresh progress key, so separate print runs are tracked under separate
        // keys.
        String progressKey = "progressKey" + StringLib.genUqKey();
        reportDto.setProgressKey(progressKey);
        reportDto.setBeId(beId);

        if (StringLib.isEmpty(reportDto.getLangCode())) {
            reportDto.setLangCode(user.getLang());
        }

        // The record id is registered under "main" as the record to print.
        reportDto.addId("main", ConvertLib.toLong(recordId));

        Response res = jrPrintEJB.printRecord(JSON.toJSONString(reportDto),
                reportDtoName, menuCode, false, false, null, false);

        if (RestFulLib.isResponseOK(res)) {
            JSONObject jsObject = JSON.parseObject(RestFulLib.resolveResponse(res));
            JSONArray paths = jsObject.getJSONArray("fileNames");
            String fileDir = jsObject.getString("fileDir");

            // Files are under <jboss path>/ir/reportPdf/<fileDir>/. A preview file gets "preview"
            // before its name, so fileName r1 with preview true gives .../previewr1.pdf.
            String pathPrefix = CawLib.getPath_Jboss() + File.separator + "ir" + File.separator +
                    "reportPdf" + File.separator + fileDir + File.separator;
            if (paths != null && !paths.isEmpty()) {
                String path = "";

                for (int i = 0; i < paths.size(); i++) {
                    JSONObject file = paths.getJSONObject(i);

                    // Entries lacking either preview or fileName are ignored.
                    if (file.containsKey("preview") && file.containsKey("fileName")) {
                        String fileName = file.getString("fileName") + ".pdf";
                        if (file.getBooleanValue("preview")) {
                            path = pathPrefix + "preview" + fileName;

                        } else {
                            path = pathPrefix + fileName;
                        }

                        // Entries are keyed by the file name without the preview prefix. A preview
                        // file and a normal file with the same name therefore share a key, and the
                        // later one wins.
                        namePathMap.put(fileName, path);
                    }
                }
            }
        }

        return namePathMap;
    }

    /**
     * 生成工作流单据打开内容
     */
    public static String getRecordLink(String menuCode, Map<String, String> params, String base) {

        // 生成链接 {base}#{menuCode}/{页面src}/?key=value&...
        MenuItemConfig menuItem = (MenuItemConfig) CawCache.getObject("menuCache", menuCode);

        // The link has the form <webURL><base>#<menuCode>/<src>/?k=v&.... For menu m with src s,
        // base app.faces and params {id=5}, it gives <webURL>app.faces#m/s/?id=5. An unknown menu
        // code returns null.
        if (menuItem != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(base).append('#').append(menuCode).append('/').append(menuItem.getSrc()).append('/');

            if (params != null && params.size() > 0) {
                builder.append('?');

                // count puts '&' only between parameters. Both keys and values are URL-encoded as
                // UTF-8.
                int count = 0;
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (count > 0) {
                        builder.append('&');
                    }

                    // UTF-8 is a charset every Java platform must support, so the catch below only
                    // logs.
                    try {
                        builder.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                .append('=')
                                .append(URLEncoder.encode(param.getValue(), "UTF-8"));

                    } catch(UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    count++;

                }
            }

            return CawGlobal.getWebURL() + builder.toString();
        }

        return null;
    }

    public static String getRecordLink(String menuCode, Map<String, String> params) {
        // Uses app.faces as the default base page.
        return getRecordLink(menuCode, params, "app.faces");
    }

    /**
     * 解析macAction的json 配置
     */
    public static List<MacActionType> getActionCfg(String actionCfg) {

        // The config JSON maps action type names to arrays of action configs. Each array element
        // becomes one action object with its pojo attached, and unrecognized type names are
        // ignored. Empty input returns an empty list.
        List<MacActionType> actionTypes = new ArrayList<MacActionType>();

        if (StringLib.isEmpty(actionCfg)) {
            return actionTypes;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> actions = JSON.parseObject(actionCfg, Map.class);
        if (actions == null || actions.size() == 0) {
            return actionTypes;
        }

        for (Map.Entry<String, Object> act : actions.entrySet()) {
            String actionType = act.getKey();

            if (actionType.equals("emailAction")) {
                // The value is written back to text and parsed as an array. Each element is then
                // written out again and bound to the pojo class for its action type.
                JSONArray arrs = JSONArray.parseArray(act.getValue().toString());
                for (int i = 0; i < arrs.size(); i++) {
                    EmailActionPojo cfg = JSON.parseObject(arrs.getJSONObject(i).toJSONString(), EmailActionPojo.class);
                    EmailActionType etype = new EmailActionType();
                    etype.setCfg(cfg);

                    actionTypes.add(etype);
                }

            } else if (actionType.equals("wfRestfulAction")) {

                // RESTful actions follow the same element-by-element binding as email actions,
                // using their own pojo and action class.
                JSONArray arrs = JSONArray.parseArray(act.getValue().toString());
                for (int i = 0; i < arrs.size(); i++) {

                    WsRestfulActionPojo cfg = JSON.parseObject(arrs.getJSONObject(i).toJSONString(),
                            WsRestfulActionPojo.class);
                    WsRestfulActionType etype = new WsRestfulActionType();
                    etype.setCfg(cfg);
                    actionTypes.add(etype);
                }
            } else if (actionType.equals("sysAlertAction")) {

                // System alert actions are built the same way and appended to the list after any
                // earlier types in iteration order.
                JSONArray arrs = JSONArray.parseArray(act.getValue().toString());
                for (int i = 0; i < arrs.size(); i++) {

                    SysAlertActionPojo cfg = JSON.parseObject(arrs.getJSONObject(i).toJSONString(),
                            SysAlertActionPojo.class);
                    SysAlertActionType etype = new SysAlertActionType();
                    etype.setCfg(cfg);
                    actionTypes.add(etype);
                }
            }
        }

        return actionTypes;
    }

}
