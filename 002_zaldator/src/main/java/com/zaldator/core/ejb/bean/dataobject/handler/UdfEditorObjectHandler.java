/*
 * Exports and installs user-defined module editors as a data-share object. On export, fillupDto
 * reads the selected modules' rows from udftable, udflayout, udflogic with its ulvaluechange
 * detail, udffield, datadupcheck and requiredfieldcheck into the DTO. It also records the combo
 * and filter lookup ids those rows reference, and collects the message rows they need. On import,
 * beforeInstall rejects rows that already exist here, reserved module codes, unusable editor types
 * and clashing table codes. install then saves the editor entities and replays each passed
 * module's rows, remapping combo and lookup ids. Finally it synchronizes every touched table to
 * the database.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.checker.ModuleCheckerUtil;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.ModuleTemplate;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.dataobject.dto.UdfEditorObjectDto;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.dto.DataDupCheckDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.RequiredFieldCheckDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.general.MessLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.UdfColType;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.naming.NamingException;

/**
 * Both fillupDto and install call initSqlTableEJB before using the two EAO fields, while messEJB
 * is fetched lazily through getMessEJB.
 */
public class UdfEditorObjectHandler extends ModuleObjectHandler {

    /**
     * Stays null until initSqlTableEJB runs, and a failed lookup is only logged, so it can remain
     * null afterwards.
     */
    protected SqlTableCurdEAO sqlTableEao;
    /**
     * Used only in fillupDto, to load every matching udfLogic entity in one batch read.
     */
    protected SqlEntityEAOLocal sqlEntityEao;
    /**
     * Cached by getMessEJB after the first successful lookup; while it is null, each call to
     * getMessEJB tries the lookup again.
     */
    private MessLocal messEJB;

    /**
     * The name, module name and message key all return the same constant; getMenuCode differs only
     * in letter case.
     */
    @Override
    public String getName() {
        return "udfeditor";
    }

    public String getMenuCode() {
        return "udfEditor";
    }

    @Override
    public String getModuleName() {
        return "udfeditor";
    }

    @Override
    public String getMess() {
        return "udfeditor";
    }

    /**
     * A new list is built on each call, so callers may change it without affecting later calls.
     */
    public List<String> getInfoMessList() {
        List<String> infoList = new ArrayList<>();
        infoList.add("dataObject.udfEditorInfo1");
        infoList.add("dataObject.udfEditorInfo2");
        return infoList;
    }

    /**
     * comboData is the key fillupDto later reads from dsDto's main info to attach combo rows for
     * export, and udfMess is added next to it.
     */
    @Override
    public Set<String> getDepends() {
        Set<String> depends = super.getDepends();
        depends.add("comboData");
        depends.add("udfMess");
        return depends;
    }

    /**
     * fillupDto and install both check for this type before casting, and return early when the DTO
     * is of another type.
     */
    @Override
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return UdfEditorObjectDto.class;
    }

    /**
     * The two lookups are tried separately, so a failure in the first still lets the second run.
     * Each failure is logged and swallowed, and the field keeps whatever value it held before.
     */
    private void initSqlTableEJB() {
        try {
            sqlTableEao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
        } catch (Exception e1) {
            CawLog.logException(e1);
        }
        try {
            sqlEntityEao = JNDILocator.getInstance().lookupEJB("SqlEntityEAO", SqlEntityEAOLocal.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    /**
     * Fills the DTO with everything needed to rebuild the selected editors elsewhere. Along the
     * way it builds lookupValueMap, the set of lookup ids referenced in conditions, which becomes
     * conditionDtoMap for install, and messcodeSet, which decides which message rows travel with
     * the export.
     */
    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        super.fillupDto(dto, dsDto);
        // The parent fill always runs first, but nothing more is collected when no keys are
        // selected or the user did not pick this object.
        if (dto.getKeys().isEmpty() || !dto.isUserSelectd()) {
            return;
        }
        if (!(dto instanceof UdfEditorObjectDto)) {
            return;
        }

        UdfEditorObjectDto udfEditorObjectDto = (UdfEditorObjectDto) dto;
        // Collects quoted module codes separated by commas for the IN clauses below. For example,
        // codes a and b give 'a', 'b'.
        StringBuffer allModule = new StringBuffer();

        // Maps each table name of the selected modules to its module code. Only the keys are used
        // later, to limit the udffield read.
        Map<String, String> tableModuleMap = new HashMap<>();

        // Gathers message codes from editors, udf tables and udf fields; empty or malformed codes
        // are filtered out before the messages are fetched.
        Set<String> messcodeSet = new HashSet<>();

        for (DsExportDto expDto : udfEditorObjectDto.getKeys().values()) {
            if (allModule.length() > 0) {
                allModule.append(", ");
            }
            String udfModule = expDto.getKey().getCode();
            // toSqlLiteral doubles any embedded single quote, so a code cannot end the literal
            // early.
            allModule.append(toSqlLiteral(udfModule));

            // Modules unknown to CawGlobal add no tables here, so their fields are not exported.
            Module module = CawGlobal.getModule(udfModule);
            if (module != null) {
                // to collect table
                for (MdTable mdTable : module.getTable().values()) {
                    tableModuleMap.put(mdTable.getName(), udfModule);
                }
            }

            // Entities are keyed by the export key id, and the editor's message code is read from
            // row 1 of their main data.
            SqlEntity entity = udfEditorObjectDto.getEntitys().get(expDto.getKey().getId());
            if (entity != null) {
                messcodeSet.add(entity.getMainData().getString(1, "editorMess"));
            }
        }

        // The EAO fields must be looked up before the reads that follow.
        initSqlTableEJB();

        StReadParam srp = new StReadParam();
        srp.setTableName("udftable");
        // The key check above guarantees at least one literal, so the IN list is never empty here.
        srp.setSimpleCond("moduleCode in(" + allModule.toString() + ")");
        udfEditorObjectDto.setUdftable(sqlTableEao.read(srp));
        if (udfEditorObjectDto.getUdftable() != null) {
            // Iterating a SqlTable yields row indexes, which are then passed to the getters.
            for (int i : udfEditorObjectDto.getUdftable()) {
                messcodeSet.add(udfEditorObjectDto.getUdftable().getString(i, "tablemess"));
            }
        }

        srp = new StReadParam();
        srp.setTableName("udflayout");
        srp.setSimpleCond("menuCode in(" + allModule.toString() + ")");
        udfEditorObjectDto.setUdflayout(sqlTableEao.read(srp));

        // lookupValueMap gathers the lookup ids referenced by all conditions. patternMap and
        // footerPatternMap cache one field pattern per module, so each pattern is computed only
        // once across ulvaluechange, datadupcheck and requiredfieldcheck.
        Map<String, Set<Long>> lookupValueMap = new HashMap<>();
        Map<String, Map<String, String>> patternMap = new HashMap<>();
        Map<String, Map<String, String>> footerPatternMap = new HashMap<>();

        // Only the ids are fetched with plain SQL; the full udfLogic entity with its detail tables
        // is then loaded for all of them at once.
        SqlTable udfLogic = CawDs.getSqlResult("select id from udflogic where code in(" + allModule.toString() + ")");
        if (udfLogic != null && udfLogic.size() > 0) {
            List<Long> idList = new ArrayList<>();
            for (int i : udfLogic) {
                idList.add(udfLogic.getLong(i, "id"));
            }
            SeReadParam readParam = new SeReadParam("udfLogic");
            readParam.setBatchIds(idList);
            SqlEntity entity = sqlEntityEao.loadEntity(readParam);
            if (entity != null) {
                udfEditorObjectDto.setUdfupdate(entity);
                SqlTable mainData = entity.getMainData();
                // Maps each udflogic id to its code. The code is used as the module name for the
                // detail rows that point at it through hId.
                Map<Long, String> idCodeMap = new HashMap<>();
                for (int i : mainData) {
                    idCodeMap.put(mainData.getLong(i, "id"), mainData.getString(i, "code"));
                }

                SqlTable ulvaluechange = entity.getData("ulvaluechange");
                if (ulvaluechange != null && ulvaluechange.size() > 0) {
                    for (int i : ulvaluechange) {
                        String moduleName = idCodeMap.get(ulvaluechange.getLong(i, "hId"));
                        String conditionJsonString = ulvaluechange.getString(i, "condRule");
                        // Empty filters are skipped. The export pattern is built with the fourth
                        // flag set, while install builds it with every flag false; the caches are
                        // local to each method, so the two variants never mix.
                        if (!StLookupLib.isEmptyFilter(conditionJsonString)) {
                            if (!patternMap.containsKey(moduleName)) {
                                patternMap.put(moduleName, DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false));
                            }
                            DataObjectLib.getFilterLookupValue(JSON.parseObject(conditionJsonString, FilterGroupDto.class)
                                    , patternMap.get(moduleName), lookupValueMap);
                        }
                        String footerCond = ulvaluechange.getString(i, "footerCond");
                        if (!StLookupLib.isEmptyFilter(footerCond)) {
                            if (!footerPatternMap.containsKey(moduleName)) {
                                footerPatternMap.put(moduleName, DataObjectLib.getFooterFilterFieldsPattern(moduleName, true));
                            }
                            DataObjectLib.getFilterLookupValue(JSON.parseObject(footerCond, FilterGroupDto.class)
                                    , footerPatternMap.get(moduleName), lookupValueMap);
                        }
                    }
                }
            }
        }

        // Builds the quoted IN list of table names. When no selected module resolved any table,
        // udffield is not read and the DTO field is set to null.
        StringBuffer allTable = new StringBuffer();
        for (String tableName : tableModuleMap.keySet()) {
            if (allTable.length() > 0) {
                allTable.append(", ");
            }
            allTable.append(toSqlLiteral(tableName));
        }
        SqlTable udfField = null;
        if (allTable.length() > 0) {
            srp = new StReadParam();
            srp.setTableName("udffield");
            srp.setSimpleCond("tableSrc in(" + allTable.toString() + ")");
            udfField = sqlTableEao.read(srp);
        }
        udfEditorObjectDto.setUdffield(udfField);
        if (udfField != null && udfField.size() > 0) {
            // Combo tracking needs the comboData data object in the same share; without it, combo
            // sources are neither recorded nor exported, but field label messages are still
            // collected.
            DataObjectBaseDto cdDto = dsDto.getMainInfo().get("comboData");
            if (cdDto != null) {
                for (int i : udfField) {
                    // A field is kept only if it is of Combo type, its comSrcId is non-zero and a
                    // lookup DTO resolves for it; any other field is skipped.
                    if (!UdfColType.Combo.getValue().equals(udfField.getString(i, "colType"))) {
                        continue;
                    }
                    long comboId = udfField.getLong(i, "comSrcId");
                    if (comboId == 0) {
                        continue;
                    }
                    StLookupDto cdIdDto = StLookupLib.getDto("comboData", comboId);
                    if (cdIdDto == null) {
                        continue;
                    }
                    //add cdIdDto to help mib change id->code and code->id
                    List<StLookupDto> depDtos = udfEditorObjectDto.getSysAddDependce().get("comboData");
                    if (depDtos == null) {
                        depDtos = new Vector<>();
                        udfEditorObjectDto.getSysAddDependce().put("comboData", depDtos);
                    }
                    depDtos.add(cdIdDto);
                    //add combo info in dto to export
                    if (cdDto.getKeys().containsKey(comboId)) {
                        continue;
                    }
                    DsExportDto tempDto = new DsExportDto();
                    tempDto.setKey(cdIdDto);
                    cdDto.getKeys().put(cdIdDto.getId(), tempDto);
                }
            }
            for (int i : udfField) {
                messcodeSet.add(udfField.getString(i, "labelMess"));
            }
        }

        // Each setting is a JSON array of DataDupCheckDto. Their conditions and footer conditions
        // add lookup ids through the same cached patterns used for ulvaluechange.
        srp = new StReadParam();
        srp.setTableName("datadupcheck");
        srp.setSimpleCond("moduleName in( " + allModule.toString() + ") ");
        SqlTable dcData = sqlTableEao.read(srp);
        udfEditorObjectDto.setDataDupCheck(dcData);
        if (dcData != null) {
            for (int i : dcData) {
                String setting = dcData.getString(i, "setting");
                if (StringLib.isEmpty(setting)) {
                    continue;
                }
                String moduleName = dcData.getString(i, "moduleName");
                // Rows with an empty setting were skipped above, so only non-empty JSON is parsed
                // here.
                List<DataDupCheckDto> details = JSON.parseArray(setting, DataDupCheckDto.class);
                for (DataDupCheckDto checkDto : details) {
                    if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
                        if (!patternMap.containsKey(moduleName)) {
                            patternMap.put(moduleName, DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false));
                        }
                        DataObjectLib.getFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), lookupValueMap);
                    }
                    if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
                        if (!footerPatternMap.containsKey(moduleName)) {
                            footerPatternMap.put(moduleName, DataObjectLib.getFooterFilterFieldsPattern(moduleName, true));
                        }
                        DataObjectLib.getFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), lookupValueMap);
                    }
                }
            }
        }

        // Handles requiredfieldcheck exactly like datadupcheck, with RequiredFieldCheckDto
        // settings feeding the same lookupValueMap.
        srp = new StReadParam();
        srp.setTableName("requiredfieldcheck");
        srp.setSimpleCond("moduleName in(" + allModule.toString() + ")");
        SqlTable rfcData = sqlTableEao.read(srp);
        udfEditorObjectDto.setRequiredFieldCheck(rfcData);
        if (rfcData != null) {
            for (int i : rfcData) {
                String setting = rfcData.getString(i, "setting");
                if (StringLib.isEmpty(setting)) {
                    continue;
                }
                String moduleName = rfcData.getString(i, "moduleName");
                List<RequiredFieldCheckDto> details = JSON.parseArray(setting, RequiredFieldCheckDto.class);
                for (RequiredFieldCheckDto checkDto : details) {
                    if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
                        if (!patternMap.containsKey(moduleName)) {
                            patternMap.put(moduleName, DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, true, false));
                        }
                        DataObjectLib.getFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), lookupValueMap);
                    }
                    if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
                        if (!footerPatternMap.containsKey(moduleName)) {
                            footerPatternMap.put(moduleName, DataObjectLib.getFooterFilterFieldsPattern(moduleName, true));
                        }
                        DataObjectLib.getFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), lookupValueMap);
                    }
                }
            }
        }

        // Turns the gathered lookup ids into lookup DTOs in conditionDtoMap; install later matches
        // them by code to remap condition ids.
        DataObjectLib.addOtherDbLookupDto(lookupValueMap, udfEditorObjectDto.getConditionDtoMap());

        //export messages
        Set<String> validMesscodes = messcodeSet.stream().filter(messcode -> {
            return StringLib.isNotEmpty(messcode) && MessLib.messCodePattern.matcher(messcode).find();
        }).collect(Collectors.toSet());
        if (!validMesscodes.isEmpty() && getMessEJB() != null) {
            // All valid codes are joined with ";" and fetched in a single call.
            SqlTable messData = getMessEJB().getMessData(StringLib.concat(validMesscodes, ";"));
            if (messData != null) {
                //remove unsaved and sysUse mess
                for (int i = messData.size(); i > 0; i--) {
                    if (messData.getLong(i, "id") == 0 || messData.getBoolean(i, "sysUse")) {
                        messData.deleteRow(i);
                    }
                }
                // messData stays null when no rows remain, and install then skips all message
                // handling.
                if (messData.size() > 0) {
                    udfEditorObjectDto.setMessData(messData);
                }
            }
        }
    }

    /**
     * Runs two passes over the import rows. The first pass fails every row whose thisId is
     * positive, meaning it matches an existing record, and returns before any other check. The
     * second pass checks each row's module code, editor type and table-code uniqueness. Only when
     * every row passes does control reach the parent.
     */
    @Override
    public boolean beforeInstall(long beId, Object detail, ObjectImportDto importDto, DataObjectBaseDto dsInfoDto) {
        boolean failed = false;
        SqlTable sqlTable = (SqlTable) detail;
        for (int i : sqlTable) {
            long thisId = sqlTable.getLong(i, "thisId");
            if (thisId > 0) {
                failed = true;
                sqlTable.setString(i, "info", CawGlobal.getMess("restricted.update"));
            } else {
                sqlTable.setString(i, "info", "");
            }
        }
        // Install info and success are reset first, and each failing path overwrites both.
        importDto.setInstallInfo("");
        importDto.setSuccess(true);
        if (failed) {
            importDto.setInstallInfo(CawGlobal.getMess("dataObject.someDataWrong"));
            importDto.setSuccess(false);
            return false;
        }
        UdfEditorObjectDto ueDto = (UdfEditorObjectDto) dsInfoDto;
        // Groups udftable row indexes by moduleCode, so a module's table codes are found without a
        // scan.
        Map<String, List<Integer>> utSeeks = SqlTableLib.genSeekIndex(ueDto.getUdftable(), "moduleCode");
        for (int i : sqlTable) {
            long srcId = sqlTable.getLong(i, "srcId");
            String moduleCode = sqlTable.getString(i, "srcCode");

            // A reserved module code fails the row before its entity is even looked at.
            if (UdfLib.isKeyWord(moduleCode)) {
                failed = true;
                sqlTable.setString(i, "info", CawGlobal.getMess("udf.table.keyWord"));
                continue;
            }

            // Rows with no entity in the DTO are skipped without being marked.
            SqlEntity entity = ueDto.getEntitys().get(srcId);
            if (entity == null) {
                continue;
            }
            SqlTable mData = entity.getMainData();
            String ueType = mData.getString(1, "editorType");
            if (StringLib.isEmpty(ueType)) {
                failed = true;
                sqlTable.setString(i, "info", CawGlobal.getMess("udfEditor.editorTypeIsEmpty"));
                continue;
            }
            // The editor type must name a ModuleTemplate that has a helper. Otherwise the row gets
            // the same editor-type message as an empty type.
            ModuleTemplate vt = (ModuleTemplate) CawAppConfig.getTemplate(ueType);
            if (vt != null && vt.getHelper() != null) {
                // check the module code and its udf table codes are not used yet
                List<String> udKeys = new ArrayList<>();
                udKeys.add(moduleCode);
                List<Integer> seek = utSeeks.get(moduleCode);
                if (seek != null) {
                    for (int sInd : seek) {
                        udKeys.add(ueDto.getUdftable().getString(sInd, "code"));
                    }
                }
                boolean dup = ModuleCheckerUtil.isAnyValueDup("udftable", "code", udKeys);
                if (dup) {
                    failed = true;
                    sqlTable.setString(i, "info", CawGlobal.getMess("udf.tableNameIsDup"));
                }
                continue;
            }
            failed = true;
            sqlTable.setString(i, "info", CawGlobal.getMess("udfEditor.editorTypeIsEmpty"));
        }
        // Every row is checked before failing, so each bad row carries its own info text.
        if (failed) {
            importDto.setInstallInfo(CawGlobal.getMess("dataObject.someDataWrong"));
            importDto.setSuccess(false);
            return false;
        }
        return super.beforeInstall(beId, detail, importDto, dsInfoDto);
    }

    /**
     * Saves the editor entities first. Then, for each module that passed, it installs udftable
     * rows, the udffield rows of the resulting tables, messages and layouts. After that come
     * udflogic, datadupcheck and requiredfieldcheck. The finally block syncs the tables. The
     * returned map holds one CheckMsg per install id that was handled by the save.
     */
    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping, Object detail) {
        if (!(dsDto instanceof UdfEditorObjectDto)) {
            return null;
        }
        initSqlTableEJB();
        Map<Long, CheckMsg> result = new HashMap<>();
        // getStru supplies the empty local structure; without one, an empty result is returned and
        // nothing is saved.
        SqlEntity emptyEntity = getStru(dsDto);
        if (emptyEntity == null) {
            return result;
        }
        UdfEditorObjectDto ueDto = (UdfEditorObjectDto) dsDto;
        List<SqlEntity> ceList = new ArrayList<>();
        List<DsInstallDto> ciList = new ArrayList<>();
        for (DsInstallDto insDto : insList) {
            // Only entries with entityId 0 are created; entries already mapped to an entity are
            // left alone.
            if (insDto.getEntityId() != 0) {
                continue;
            }
            SqlEntity entity = dsDto.getEntitys().get(insDto.getId());
            if (entity == null) {
                continue;
            }
            // Aligns the imported entity with the local structure before it is saved.
            EntityLib.fixEntityStru(entity, emptyEntity);
            ceList.add(entity);
            ciList.add(insDto);
        }
        // handlerDsEntitySave fills result for each install id. Processing goes on when at least
        // one module passed, even if others failed.
        boolean allSuccess = handlerDsEntitySave(result, dsDto, ceList, ciList, depMapping, true);
        if (!allSuccess && !result.values().stream().filter(msg -> msg.isPass()).findAny().isPresent()) {
            return result;
        }
        // Stays null when the export carried no messages, and that switches off both code
        // collection and message installation below.
        Set<String> messcodeSet = null;
        if (ueDto.getMessData() != null) {
            messcodeSet = new HashSet<>();
            for (SqlEntity entity : ceList) {
                messcodeSet.add(entity.getMainData().getString(1, "editorMess"));
            }
        }
        // Declared outside the try, so the finally block can sync tables even when a later step
        // throws.
        Set<String> allSyncTables = new HashSet<>();
        try {
            Map<String, List<Integer>> utSeeks = SqlTableLib.genSeekIndex(ueDto.getUdftable(), "moduleCode");
            // Each structure is reused for every row of its kind, and row 1 of its main data is
            // overwritten by copyRow before each save.
            SqlEntity utEntity = getStru("udftable");
            SqlEntity ufEntity = getStru("udffield");
            SqlEntity ulEntity = getStru("udflayout");
            SqlEntity udfLogicEntity = getStru("udfLogic");

            Map<String, List<Integer>> ufSeeks = null;
            if (ueDto.getUdffield() != null) {
                ufSeeks = SqlTableLib.genSeekIndex(ueDto.getUdffield(), "tableSrc");
            }
            //combo build
            Map<Long, Long> comboMapping = new HashMap<>();
            // Maps each exported combo id to the id of the local combo with the same code. For
            // example, exported combo 12 with code x and local combo x with id 40 give 12 to 40.
            // Repeated DTOs collapse on the id key, and codes with no local match get no entry.
            Map<Long, String> codeIdMap = new HashMap<>();
            List<StLookupDto> depDtos = ueDto.getSysAddDependce().get("comboData");
            if (depDtos != null) {
                for (StLookupDto stLookupDto : depDtos) {
                    codeIdMap.put(stLookupDto.getId(), stLookupDto.getCode());
                }
                Map<String, Long> codeIds = EntityHandlerLib.getIdByCode("comboData", "comboData", codeIdMap.values(), null, beId, "comboData", null, null, null, 0);
                for (Map.Entry<Long, String> entry : codeIdMap.entrySet()) {
                    Long newId = codeIds.get(entry.getValue());
                    if (newId != null) {
                        comboMapping.put(entry.getKey(), newId);
                    }
                }
            }
            // Groups layout rows by menuCode; the export filled udflayout by module code, so
            // module codes are the lookup keys.
            Map<String, List<Integer>> ulSeeks = SqlTableLib.genSeekIndex(ueDto.getUdflayout(), "menuCode");

            SqlTable udfLogicMainData = null;
            SqlTable ulvaluechange = null;
            Map<String, Integer> udfLogicSeeks = null;
            Map<String, List<Integer>> ulvaluechangeSeeks = null;
            Map<String, Integer> dataDupCheckSeeks = null;
            Map<String, Integer> requiredFieldCheckSeeks = null;
            SqlTable thisUdfUpdate = null;
            Map<String, Integer> updateMap = new HashMap<>();

            // udfupdate exists only when the export found udflogic rows. updateMap indexes the
            // local udflogic rows by code, so an imported row with a known code updates that row.
            if (ueDto.getUdfupdate() != null) {
                udfLogicMainData = ueDto.getUdfupdate().getMainData();
                ulvaluechange = ueDto.getUdfupdate().getData("ulvaluechange");
                udfLogicSeeks = SqlTableLib.genSeekPK(udfLogicMainData, "code");
                ulvaluechangeSeeks = SqlTableLib.genSeekIndex(ulvaluechange, "hId");
                // The id != 0 condition reads all stored rows, which are then indexed by code.
                thisUdfUpdate = CawDs.getResult("select * from udflogic where id != 0");
                updateMap = SqlTableLib.genSeekPK(thisUdfUpdate, "code");
            }
            SqlTable thisDataDupCheck = null;
            Map<String, Integer> dataDupCheckMap = new HashMap<>();
            // The exported rows and the local rows are both indexed by moduleName, so each module
            // maps to one row on each side.
            if (ueDto.getDataDupCheck() != null) {
                dataDupCheckSeeks = SqlTableLib.genSeekPK(ueDto.getDataDupCheck(), "moduleName");
                thisDataDupCheck = CawDs.getResult("select * from datadupcheck where id != 0");
                dataDupCheckMap = SqlTableLib.genSeekPK(thisDataDupCheck, "moduleName");
            }
            SqlTable thisRequiredFieldCheck = null;
            Map<String, Integer> requiredFieldCheckMap = new HashMap<>();
            if (ueDto.getRequiredFieldCheck() != null) {
                requiredFieldCheckSeeks = SqlTableLib.genSeekPK(ueDto.getRequiredFieldCheck(), "moduleName");
                thisRequiredFieldCheck = CawDs.getResult("select * from requiredfieldcheck where id != 0");
                requiredFieldCheckMap = SqlTableLib.genSeekPK(thisRequiredFieldCheck, "moduleName");
            }
            // Runs before the first curdEJB call below.
            initEJB();

            // The same JSON parameter object is passed to every entity save in this method.
            JSONObject ujp = new JSONObject();
            ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");
            for (DsInstallDto insDto : ciList) {
                // Modules that are missing from the result, or whose save failed, are skipped here
                // and in every later phase.
                if (!result.containsKey(insDto.getId())) {
                    continue;
                }
                CheckMsg msg = result.get(insDto.getId());
                if (msg != null && !msg.isPass()) {
                    continue; // the menu has some fail during save.
                }
                Set<String> syncTables = new HashSet<>();

                // Tables a module already defines here are synced and get their fields replayed
                // even when it has no udftable rows.
                Module insModule = CawGlobal.getModule(insDto.getCode());
                if (insModule != null) {
                    for (MdTable mdTable : insModule.getTable().values()) {
                        syncTables.add(mdTable.getName());
                    }
                }

                List<Integer> seek = utSeeks.get(insDto.getCode());
                if (seek != null) {
                    for (int sInd : seek) {
                        SqlTable mData = utEntity.getMainData();
                        // Copies the exported row into row 1 and clears its key, so the save
                        // inserts a new record.
                        SqlTableLib.copyRow(sInd, ueDto.getUdftable(), 1, mData);
                        EntityLib.clearPk(mData, "udftable");
                        SeSaveParam param = new SeSaveParam("udftable");
                        param.setMenuCode("dataShareImport");
                        param.setSqlEntity(utEntity);
                        param.setInsertMir(true);
                        param.setJsonParam(ujp);

                        final CheckResult nr = curdEJB.updateEntity(param);
                        if (nr.isPass()) {
                            // Only tables that saved successfully are synced and get their
                            // udffield rows and messages.
                            syncTables.add(ueDto.getUdftable().getString(sInd, "code"));
                            if (messcodeSet != null) {
                                messcodeSet.add(ueDto.getUdftable().getString(sInd, "tablemess"));
                            }
                        }
                    }
                }
                allSyncTables.addAll(syncTables);
                // Fields are replayed for every table in syncTables, covering the module's own
                // tables as well as the newly saved udf tables.
                if (!syncTables.isEmpty() && ufSeeks != null) {
                    for (String tableName : syncTables) {
                        List<Integer> ufSeek = ufSeeks.get(tableName);
                        if (ufSeek == null) {
                            continue;
                        }
                        for (int sInd : ufSeek) {
                            SqlTable mData = ufEntity.getMainData();
                            SqlTableLib.copyRow(sInd, ueDto.getUdffield(), 1, mData);
                            EntityLib.clearPk(mData, "udffield");
                            UdfColType type = UdfColType.getType(mData.getString(1, "colType"));
                            //map the combo source to the combo id in this database
                            if (UdfColType.Combo.equals(type)) {
                                long oldComSrcId = mData.getLong(1, "comSrcId");
                                long newComboId = 0;
                                // Combo ids with no local match become 0 rather than keeping the
                                // foreign id.
                                if (oldComSrcId != 0 && comboMapping != null) {
                                    Long thisComboId = comboMapping.get(oldComSrcId);
                                    if (thisComboId != null) {
                                        newComboId = thisComboId;
                                    }
                                }
                                mData.setLong(1, "comSrcId", newComboId);
                                // attributes.comboSrc is rewritten only when that key already
                                // exists. For example, {"attributes":{"comboSrc":12}} becomes
                                // {"attributes":{"comboSrc":40}} with the mapping above.
                                String faceOption = mData.getString(1, "faceOption");
                                if (!StringLib.isEmpty(faceOption)) {
                                    JSONObject jsonObject = JSON.parseObject(faceOption);
                                    if (jsonObject != null) {
                                        JSONObject attrOb = jsonObject.getJSONObject("attributes");
                                        if (attrOb != null && attrOb.containsKey("comboSrc")) {
                                            attrOb.put("comboSrc", newComboId);
                                            jsonObject.put("attributes", attrOb);
                                            mData.setString(1, "faceOption", JSON.toJSONString(jsonObject));
                                        }
                                    }
                                }
                            }
                            final SeSaveParam param = new SeSaveParam("udffield");
                            param.setMenuCode("dataShareImport");
                            param.setSqlEntity(ufEntity);
                            param.setInsertMir(true);
                            param.setJsonParam(ujp);

                            final CheckResult nr = curdEJB.updateEntity(param);
                            // A label message is collected only for fields that saved.
                            if (nr.isPass() && messcodeSet != null) {
                                messcodeSet.add(ueDto.getUdffield().getString(sInd, "labelMess"));
                            }
                        }
                    }
                }
                //install mess
                if (messcodeSet != null) {
                    // messcodeSet grows across modules, so later modules read earlier codes again.
                    // Those rows already have a positive id by then and are skipped.
                    Set<String> validMesscodes = messcodeSet.stream().filter(messcode -> {
                        return StringLib.isNotEmpty(messcode) && MessLib.messCodePattern.matcher(messcode).find();
                    }).collect(Collectors.toSet());
                    if (!validMesscodes.isEmpty() && getMessEJB() != null) {
                        SqlTable curMessData = getMessEJB().getMessData(StringLib.concat(validMesscodes, ";"));
                        if (curMessData != null) {
                            SqlTable saveMessData = curMessData.genEmptyTable();
                            for (int i : curMessData) {
                                // Only codes missing here (id 0) and not flagged sysUse are
                                // imported; existing messages are never overwritten.
                                if (curMessData.getLong(i, "id") > 0 || curMessData.getBoolean(i, "sysUse")) {
                                    continue;
                                }
                                // Linear search for the first exported row with the same code.
                                for (int j : ueDto.getMessData()) {
                                    if (StringLib.isEqual(curMessData.getString(i, "code"), ueDto.getMessData().getString(j, "code"))) {
                                        int index = SqlTableLib.copyRow(j, ueDto.getMessData(), saveMessData);
                                        // Id 0 makes the row an insert, and the creator, last
                                        // modifier and create date are set from the current user
                                        // and time.
                                        saveMessData.setLong(index, "id", 0L);
                                        saveMessData.setLong(index, "lastModifyUid", CawContext.getUser().getUid());
                                        saveMessData.setLong(index, "createUid", CawContext.getUser().getUid());
                                        saveMessData.setObject(index, "createDate", new Date());
                                        break;
                                    }
                                }
                            }
                            // Messages are saved only if the EAO lookup succeeded. The cache is
                            // renewed after the save, and an SQL error is printed without failing
                            // the module.
                            if (saveMessData.size() > 0 && sqlTableEao != null) {
                                StUpdateParam param = new StUpdateParam();
                                param.setTableName("mymess");
                                param.setData(saveMessData);
                                try {
                                    sqlTableEao.save(param);
                                    getMessEJB().renewalMess(null);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                //install layouts
                seek = ulSeeks.get(insDto.getCode());
                // Saves each layout as a new record. The first one that returns a positive id is
                // made the module's default through a PUT to frame/setDefaultLayout, with the
                // module code as path and layoutId as query.
                if (seek != null) {
                    boolean first = true;
                    for (int sInd : seek) {
                        SqlTable mData = ulEntity.getMainData();
                        SqlTableLib.copyRow(sInd, ueDto.getUdflayout(), 1, mData);
                        EntityLib.clearPk(mData, "udflayout");
                        SeSaveParam param = new SeSaveParam("udflayout");
                        param.setMenuCode("dataShareImport");
                        param.setSqlEntity(ulEntity);
                        param.setInsertMir(true);
                        param.setJsonParam(ujp);

                        final CheckResult nr = curdEJB.updateEntity(param);
                        if (nr.isPass()) {
                            final long id = nr.getEntityId();
                            if (first && id > 0) {
                                first = false;
                                WsParameter param1 = WsLib.createWsParam("frame/setDefaultLayout", WsType.put);
                                param1.addPathParam(insDto.getCode());
                                param1.addQueryParam("layoutId", String.valueOf(id));
                                WsLib.callWs(param1);
                            }
                        }
                    }
                }
            }
            // stSearchIdIdMap maps exported lookup ids to local ids for each lookup. It stays null
            // when there are no condition DTOs and is passed as-is to replaceFilterLookupValue.
            Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<>();
            Map<String, List<StLookupDto>> dtoMap = ueDto.getConditionDtoMap();
            Map<String, Map<Long, Long>> stSearchIdIdMap = null;
            if (dtoMap != null && !dtoMap.isEmpty()) {
                stSearchIdIdMap = DataObjectLib.codeMatchCode(dtoMap, stSearchIdCodeMap);
            }
            Map<String, Map<String, String>> patternMap = new HashMap<>();
            Map<String, Map<String, String>> footerPatternMap = new HashMap<>();
            // udflogic is installed only for modules with an exported udflogic row whose module
            // exists here and is not flagged to skip it.
            if (udfLogicSeeks != null) {
                for (DsInstallDto insDto : ciList) {
                    if (!result.containsKey(insDto.getId())) {
                        continue;
                    }
                    CheckMsg msg = result.get(insDto.getId());
                    if (msg != null && !msg.isPass()) {
                        continue; // the menu has some fail during save.
                    }
                    Integer index = udfLogicSeeks.get(insDto.getCode());
                    if (index != null) {
                        String moduleName = udfLogicMainData.getString(index, "code");
                        Module updatemodule = CawGlobal.getModule(moduleName);
                        if (updatemodule == null || updatemodule.isUdfLogicSkip()) {
                            continue;
                        }
                        SqlTable mData = udfLogicEntity.getMainData();
                        SqlTableLib.copyRow(index, udfLogicMainData, 1, mData);
                        EntityLib.clearPk(mData, "udflogic");
                        // When a local udflogic with the same code exists, its id, iRev,
                        // createDate and createUid are carried over, so the save updates that
                        // record instead of adding a second one.
                        Integer thisIndex = updateMap.get(moduleName);
                        if (thisIndex != null) {
                            mData.setLong(1, "id", thisUdfUpdate.getLong(thisIndex, "id"));
                            mData.setInteger(1, "iRev", thisUdfUpdate.getInteger(thisIndex, "iRev"));
                            mData.setObject(1, "createDate", thisUdfUpdate.getObject(thisIndex, "createDate"));
                            mData.setLong(1, "createUid", thisUdfUpdate.getLong(thisIndex, "createUid"));
                        }
                        // The seek index is keyed by string, so the numeric id is converted before
                        // the lookup.
                        List<Integer> sIndList = ulvaluechangeSeeks.get(ConvertLib.toString(udfLogicMainData.getLong(index, "id")));
                        SqlTable newUlvaluechange = udfLogicEntity.getData("ulvaluechange");
                        // Cleared because the structure is reused, so detail rows of the previous
                        // module do not carry over.
                        newUlvaluechange.clear();
                        if (sIndList != null && sIndList.size() > 0) {
                            for (Integer sInd : sIndList) {
                                String conditionJsonString = ulvaluechange.getString(sInd, "condRule");
                                if (!StLookupLib.isEmptyFilter(conditionJsonString)) {
                                    if (!patternMap.containsKey(moduleName)) {
                                        patternMap.put(moduleName, DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false));
                                    }
                                    FilterGroupDto cond = JSON.parseObject(conditionJsonString, FilterGroupDto.class);
                                    DataObjectLib.replaceFilterLookupValue(cond, patternMap.get(moduleName), stSearchIdIdMap);
                                    // The remapped condition is written back into the exported
                                    // detail row before that row is copied.
                                    ulvaluechange.setString(sInd, "condRule", JSON.toJSONString(cond));
                                }
                                String footerCond = ulvaluechange.getString(sInd, "footerCond");
                                if (!StLookupLib.isEmptyFilter(footerCond)) {
                                    if (!footerPatternMap.containsKey(moduleName)) {
                                        footerPatternMap.put(moduleName, DataObjectLib.getFooterFilterFieldsPattern(moduleName, false));
                                    }
                                    FilterGroupDto cond = JSON.parseObject(footerCond, FilterGroupDto.class);
                                    DataObjectLib.replaceFilterLookupValue(cond, footerPatternMap.get(moduleName), stSearchIdIdMap);
                                    ulvaluechange.setString(sInd, "footerCond", JSON.toJSONString(cond));
                                }
                                int footIndex = newUlvaluechange.addRow();
                                SqlTableLib.copyRow(sInd, ulvaluechange, footIndex, newUlvaluechange);
                                // Keys are cleared across the whole detail table after each copy,
                                // so every detail row is saved as new.
                                EntityLib.clearPk(newUlvaluechange, "ulvaluechange");
                            }
                        }
                        final SeSaveParam param = new SeSaveParam("udfLogic");
                        param.setMenuCode("dataShareImport");
                        param.setSqlEntity(udfLogicEntity);
                        param.setInsertMir(true);
                        param.setJsonParam(ujp);

                        // The outcome of this save is not checked, so a udflogic failure leaves
                        // the module's result unchanged.
                        curdEJB.updateEntity(param);
                    }
                }
            }
            if (dataDupCheckSeeks != null) {
                // Rows for all modules are gathered into updateDataTable and saved in one call.
                // Keys are cleared on the exported table first, and local ids are restored for
                // modules that already have a row, which turns those saves into updates.
                SqlTable updateDataTable = ueDto.getDataDupCheck().genEmptyTable();
                SqlTable dataTable = ueDto.getDataDupCheck();
                EntityLib.clearPk(dataTable, "datadupcheck");
                for (DsInstallDto insDto : ciList) {
                    if (!result.containsKey(insDto.getId())) {
                        continue;
                    }
                    CheckMsg msg = result.get(insDto.getId());
                    if (msg != null && !msg.isPass()) {
                        continue; // the menu has some fail during save.
                    }
                    Integer index = dataDupCheckSeeks.get(insDto.getCode());
                    if (index != null) {
                        String moduleName = dataTable.getString(index, "moduleName");
                        Module dataDupModule = CawGlobal.getModule(moduleName);
                        if (dataDupModule == null) {
                            continue;
                        }
                        Integer thisIndex = dataDupCheckMap.get(moduleName);
                        if (thisIndex != null) {
                            dataTable.setLong(index, "id", thisDataDupCheck.getLong(thisIndex, "id"));
                        }
                        String setting = dataTable.getString(index, "setting");
                        // A row with an empty setting is never copied into updateDataTable, so it
                        // is not saved.
                        if (StringLib.isEmpty(setting)) {
                            continue;
                        }
                        List<DataDupCheckDto> details = JSON.parseArray(setting, DataDupCheckDto.class);
                        for (DataDupCheckDto checkDto : details) {
                            if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
                                if (!patternMap.containsKey(moduleName)) {
                                    patternMap.put(moduleName, DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false));
                                }
                                DataObjectLib.replaceFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), stSearchIdIdMap);
                            }
                            if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
                                if (!footerPatternMap.containsKey(moduleName)) {
                                    footerPatternMap.put(moduleName, DataObjectLib.getFooterFilterFieldsPattern(moduleName, false));
                                }
                                DataObjectLib.replaceFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), stSearchIdIdMap);
                            }
                        }
                        // Settings are written back with lookup ids already remapped. All
                        // collected rows are then saved in one call; an SQL error fails the
                        // modules that had passed.
                        dataTable.setString(index, "setting", JSON.toJSONString(details));
                        SqlTableLib.copyRow(index, dataTable, updateDataTable);
                    }
                }
                // The save runs even when no row was collected.
                StUpdateParam param = new StUpdateParam();
                param.setData(updateDataTable);
                param.setTableName("datadupcheck");
                try {
                    sqlTableEao.save(param);
                } catch (SQLException e) {
                    CawLog.logException(e);
                    failPassed(result, ciList, e);
                }
            }
            // Handles requiredfieldcheck just like datadupcheck: key clearing, restoring local ids
            // by moduleName, remapping condition lookups and one combined save.
            if (requiredFieldCheckSeeks != null) {
                SqlTable updateDataTable = ueDto.getRequiredFieldCheck().genEmptyTable();
                SqlTable dataTable = ueDto.getRequiredFieldCheck();
                EntityLib.clearPk(dataTable, "requiredfieldcheck");
                for (DsInstallDto insDto : ciList) {
                    if (!result.containsKey(insDto.getId())) {
                        continue;
                    }
                    CheckMsg msg = result.get(insDto.getId());
                    if (msg != null && !msg.isPass()) {
                        continue; // the menu has some fail during save.
                    }
                    Integer index = requiredFieldCheckSeeks.get(insDto.getCode());
                    if (index != null) {
                        String moduleName = dataTable.getString(index, "moduleName");
                        Module requiredFieldModule = CawGlobal.getModule(moduleName);
                        if (requiredFieldModule == null) {
                            continue;
                        }
                        Integer thisIndex = requiredFieldCheckMap.get(moduleName);
                        if (thisIndex != null) {
                            dataTable.setLong(index, "id", thisRequiredFieldCheck.getLong(thisIndex, "id"));
                        }
                        String setting = dataTable.getString(index, "setting");
                        if (StringLib.isEmpty(setting)) {
                            continue;
                        }
                        List<RequiredFieldCheckDto> details = JSON.parseArray(setting, RequiredFieldCheckDto.class);
                        for (RequiredFieldCheckDto checkDto : details) {
                            if (checkDto.getCondition() != null && !checkDto.getCondition().getCriterias().isEmpty()) {
                                if (!patternMap.containsKey(moduleName)) {
                                    patternMap.put(moduleName, DataObjectLib.getFilterFieldsPattern(moduleName, false, false, false, false, false));
                                }
                                DataObjectLib.replaceFilterLookupValue(checkDto.getCondition(), patternMap.get(moduleName), stSearchIdIdMap);
                            }
                            if (checkDto.getFooterCond() != null && !checkDto.getFooterCond().getCriterias().isEmpty()) {
                                if (!footerPatternMap.containsKey(moduleName)) {
                                    footerPatternMap.put(moduleName, DataObjectLib.getFooterFilterFieldsPattern(moduleName, false));
                                }
                                DataObjectLib.replaceFilterLookupValue(checkDto.getFooterCond(), footerPatternMap.get(moduleName), stSearchIdIdMap);
                            }
                        }
                        // The remapped settings replace the exported JSON before the row is copied
                        // for saving.
                        dataTable.setString(index, "setting", JSON.toJSONString(details));
                        SqlTableLib.copyRow(index, dataTable, updateDataTable);
                    }
                }
                StUpdateParam param = new StUpdateParam();
                param.setData(updateDataTable);
                param.setTableName("requiredfieldcheck");
                try {
                    sqlTableEao.save(param);
                } catch (SQLException e) {
                    CawLog.logException(e);
                    failPassed(result, ciList, e);
                }
            }
        } finally {
            // Runs even after an exception, syncing every table gathered from modules whose rows
            // were processed; a lookup or sync error is only logged.
            if (!allSyncTables.isEmpty()) {
                try {
                    DdToDbLocal dsEJB = JNDILocator.getInstance().lookupEJB("DdToDbEJB", DdToDbLocal.class);
                    dsEJB.sychTable(allSyncTables);
                } catch (Exception e) {
                    CawLog.logException(e);
                }
            }
        }
        // Holds the entity save results, overwritten by an exception message wherever a later
        // combined save failed.
        return result;
    }

    /** Marks each module that had passed as failed by the given save error. */
    private static void failPassed(Map<Long, CheckMsg> result, List<DsInstallDto> ciList, SQLException e) {
        // Modules that already failed keep their own message, and ids with no entry in result are
        // left untouched.
        for (DsInstallDto insDto : ciList) {
            CheckMsg msg = result.get(insDto.getId());
            if (msg != null && msg.isPass()) {
                result.put(insDto.getId(), CheckMsgLib.createExcepMsg(e, e.getMessage()));
            }
        }
    }

    /**
     * Wraps the value in single quotes and doubles each embedded quote, so it's becomes 'it''s'; a
     * null value becomes the text null.
     */
    private static String toSqlLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Looks the EJB up lazily and caches it. A naming failure is logged and returns null, and
     * callers check for null before using the result.
     */
    private MessLocal getMessEJB() {
        if (messEJB == null) {
            try {
                messEJB = JNDILocator.getInstance().lookupEJB("MessEJB", MessLocal.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
        return messEJB;
    }
}
