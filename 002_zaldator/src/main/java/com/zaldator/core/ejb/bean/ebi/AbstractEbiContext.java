/*
 * Builds a report format context from a stored format entity and its builder entity, keeps it in a
 * per-thread slot, and then uses it to prepare a query context, page report rows and export PDF or
 * Excel files. The main initFormatContext loads the available be ids and the module info, then
 * collects output columns, field rights and patterns. It then merges report options and resolves
 * turbo filters, the normal filter, and the table and analytic settings, plus the export setup
 * when asked. Later calls such as getReportData, exportReport, formatField and nameField read that
 * thread-local context and create the prepared context id lazily on first use. Callers must end
 * with releaseFormatContext on the same thread, passing true to also close the prepared task.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.localinterface.FrameLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.query.CriteriaInputDto;
import com.zaldator.core.share.dto.query.PrepareDto;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.ebi.EbiContext;
import com.zaldator.core.share.ebi.EbiContextData;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.ebi.EbiExportTask;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiFormatContext;
import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.ebi.EbiHandler;
import com.zaldator.core.share.ebi.EbiInputParam;
import com.zaldator.core.share.ebi.EbiModuleInfo;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiTableSetting;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.ebi.EbiViewSetting;
import com.zaldator.core.share.ebi.export.EbiExportSetup;
import com.zaldator.core.share.ebi.export.EbiExportUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiLocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.meta.search.SearchFormatSrc;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.query.CombInputInfo;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.script.ScriptException;

import net.sf.jasperreports.engine.JRException;

/**
 * Subclasses supply only getContextKey; every other step works from the context held for the
 * current thread.
 */
public abstract class AbstractEbiContext implements EbiContext {

    /**
     * Holds the format context per thread; it is set in the main initFormatContext and cleared
     * only by releaseFormatContext, so every read through getEbiContext, getContextData or
     * getEbiHandler on that thread sees the last context built there until it is released.
     */
    private static final ThreadLocal<EbiFormatContext> INSTANCE = new ThreadLocal<>();

    /**
     * Loads format and builder entities in readEntity.
     */
    @EJB
    protected CawEntityCurdAction curdEJB;

    /**
     * Supplies the module info (input params and output fields) for the builder's query.
     */
    @EJB
    protected EbiLocal ebiEJB;

    /**
     * Reads query input params, prepares and selects query contexts, and closes them in
     * releaseContextData.
     */
    @EJB
    protected CombSetLocal combSetEJB;

    /**
     * Returns the available be rows for a user and menu code in getAvailableBe.
     */
    @EJB
    protected FrameLocal frameEJB;

    /**
     * The returned key is passed as the menu code when reading both the format and the builder
     * entity.
     */
    public abstract String getContextKey();

    /**
     * Keeps subtotals, because ignoreSubTotal is false.
     */
    protected EbiFormatContext initFormatContext(SqlEntity formatEntity, boolean exportReport) {
        return initFormatContext(formatEntity, exportReport, false);
    }

    /**
     * Returns null when the format is null or when no builder with the format's ebiBuilderCode
     * exists; nothing is then stored on the thread.
     */
    protected EbiFormatContext initFormatContext(SqlEntity formatEntity, boolean exportReport, boolean ignoreSubTotal) {
        if (formatEntity == null) {
            return null;
        }
        // Rows of SqlTable are read one-based here and in the loops below, so row 1 is the
        // format's single main row.
        SqlEntity builderEntity = readEbiBuilder(formatEntity.getMainData().getString(1, "ebiBuilderCode"), getContextKey());
        if (builderEntity == null) {
            return null;
        }
        return initFormatContext(formatEntity, builderEntity, exportReport, ignoreSubTotal);
    }

    /**
     * Loads by id and keeps subtotals.
     */
    protected EbiFormatContext initFormatContext(long formatId, boolean exportReport) {
        return initFormatContext(formatId, exportReport, false);
    }

    /**
     * A format id that readEbiFormat cannot load yields null through the null check of the
     * overload it calls.
     */
    public EbiFormatContext initFormatContext(long formatId, boolean exportReport, boolean ignoreSubTotal) {
        SqlEntity formatEntity = readEbiFormat(formatId, getContextKey());
        return initFormatContext(formatEntity, exportReport, ignoreSubTotal);
    }

    /**
     * Records the right of every column, hidden ones too, so filter and right checks later see
     * them all. Hidden columns get neither an output entry nor a pattern, so formatField and
     * nameField fall back to the raw value and the field code for them.
     */
    private void initOutputColumn(List<EbiOutputColumn> allOutputColumn, Map<String, EbiOutputColumn> outputColumnMap, Map<String, FieldRight> fieldRightMap, Map<String, CawPattern> fieldPatternMap) {
        for (EbiOutputColumn col : allOutputColumn) {
            FieldRight right = col.getFieldRight();
            fieldRightMap.put(col.getCode(), right);
            if (FieldRight.hidden.equals(right)) {
                continue;
            }
            outputColumnMap.put(col.getCode(), col);

            CawPattern pattern = EbiUtil.getEbiColPattern(col);
            fieldPatternMap.put(col.getCode(), pattern);
        }
    }

    /**
     * Builder options decide which criteria exist and in what order, and format criteria only
     * replace builder criteria with the same field. Example: builder fields a and b with format
     * fields b2 (field b) and c give a then b2. Here c is dropped because the builder lacks it.
     * With no builder options the result is an empty AND group, whatever the format holds.
     */
    private FilterGroupDto initReportOption(JSONArray repOptData, JSONArray builderRepOptData) {
        FilterGroupDto reportOption = new FilterGroupDto(FilterGroupDto.FilterMode.and);
        if (builderRepOptData.isEmpty()) {
            return reportOption;
        }
        // With no format criteria the builder group is returned as created, keeping its own mode.
        // The merged branch always uses AND.
        if (repOptData.isEmpty()) {
            reportOption = EbiUtil.createFilterDataDto(builderRepOptData);
        } else {
            FilterGroupDto tempData1 = EbiUtil.createFilterDataDto(builderRepOptData);
            FilterGroupDto tempData2 = EbiUtil.createFilterDataDto(repOptData);
            List<FilterCriteria> criterias1 = tempData1.getCriterias();
            List<FilterCriteria> criterias2 = tempData2.getCriterias();

            // Keyed by field, so when the format repeats a field the last criterion wins.
            Map<String, FilterCriteria> criterias2Map = new HashMap<>();
            for (FilterCriteria criteria : criterias2) {
                // Each criterion must be a FilterCriteriaDto, or this cast throws
                // ClassCastException.
                FilterCriteriaDto dto = (FilterCriteriaDto) criteria;
                String repOptCode = dto.getField();
                criterias2Map.put(repOptCode, criteria);
            }
            for (FilterCriteria criteria : criterias1) {
                FilterCriteriaDto dto = (FilterCriteriaDto) criteria;
                if (criterias2Map.containsKey(dto.getField())) {
                    reportOption.addCriteria(criterias2Map.get(dto.getField()));
                } else {
                    reportOption.addCriteria(criteria);
                }
            }
        }
        return reportOption;
    }

    /**
     * Creates the handler through its no-argument constructor and lets it adjust the output
     * columns using the report option values. Any exception is logged and null is returned, so the
     * context then holds a null handler.
     */
    private EbiHandler handleOutputCol(String handlerPath, Map<String, EbiOutputColumn> outputColumns, Map<String, Object> reportOptionMap) {
        try {
            EbiHandler ebiHandler = (EbiHandler) ClassLib.forName(handlerPath).newInstance();
            ebiHandler.handleOutputCol(outputColumns, reportOptionMap);
            return ebiHandler;
        } catch (Exception e) {
            // A missing class is logged as a one-line error, while other failures get the full
            // exception log.
            if (e instanceof ClassNotFoundException) {
                CawLog.error(" java.lang.ClassNotFoundException:" + e.getMessage());
            } else {
                CawLog.logException(e);
            }
        }
        return null;
    }

    /**
     * For each turbo filter code it takes the format's saved criteria first, or else the builder's
     * default criteria. It prunes them to the lookup's non-folder fields and stores an StParameter
     * under the code in the report params. It also records a JSON detail (lookupType, criterias,
     * mode) in turboFilterData for export. A code with neither source still gets an empty group.
     */
    private void initTurboFilter(EbiFormatContext formatContext, SqlTable formatCriteria, Map<String, JSONObject> turboFilterInfoMap, JSONObject builderTurboData,
                                 Map<String, JSONObject> turboFilterData) {
        if (turboFilterInfoMap.isEmpty()) {
            return;
        }
        // Needs ebiBeId to be in the report params already, which initFormatContext ensures. A
        // joined list yields beId 0 and a single id is parsed. Example: "12,15" has its comma at
        // index 2, so beId is 0, while "12" gives 12.
        String beParam = (String) formatContext.getReportParam().get("ebiBeId");
        long beId = beParam.lastIndexOf(',') > 0 ? 0 : ConvertLib.toLong(beParam);
        Map<String, JSONObject> criteriaMap = EbiUtil.getCriteriaMap(formatCriteria);
        for (Map.Entry<String, JSONObject> entry : turboFilterInfoMap.entrySet()) {
            String turboFilterCode = entry.getKey();
            String lookupType = entry.getValue().getString("lookupType");
            // Allowed keys depend on whether the context uses be; folder entries are only
            // groupings and are left out.
            Set<String> fieldKeys = EbiUtil.getTurboFilterFields(lookupType, formatContext.isUseBe()).stream().filter(field -> !field.isFolder()).map(
                    field -> field.getKey()).collect(Collectors.toSet());
            FilterGroupDto criteriaData = new FilterGroupDto();
            if (criteriaMap.get(turboFilterCode) != null) {
                EbiUtil.removeUnusedFilterData(fieldKeys, criteriaData, (FilterGroupDto) criteriaMap.get(turboFilterCode).get("criteriaDto"));
            } else if (builderTurboData.containsKey(turboFilterCode)) {
                JSONArray lookupCriterias = builderTurboData.getJSONArray(turboFilterCode);
                FilterGroupDto groupDto = new FilterGroupDto();
                EbiUtil.converCriteriaJsonToGroupDto(groupDto, lookupCriterias);
                EbiUtil.removeUnusedFilterData(fieldKeys, criteriaData, groupDto);
            }
            formatContext.getReportParam().put(turboFilterCode, EbiUtil.createStParameter(lookupType, criteriaData, beId));
            JSONObject detail = new JSONObject();
            detail.put("lookupType", lookupType);
            detail.put("criterias", JSON.toJSON(criteriaData.getCriterias()));
            detail.put("mode", criteriaData.getMode().toString());
            turboFilterData.put(turboFilterCode, detail);
        }
    }

    /**
     * Parses the format's dataFilter JSON, or starts from an empty group when it is missing or
     * empty. It then applies field rights and removes empty groups, so the returned filter is
     * never null.
     */
    private FilterGroupDto initNormalFilter(SqlEntity formatEntity, Map<String, FieldRight> fieldRightMap) {
        FilterGroupDto normalFilterData = null;
        if (formatEntity != null) {
            String dataFilterStr = formatEntity.getMainData().getString(1, "dataFilter");
            if (!StringLib.isEmpty(dataFilterStr)) {
                normalFilterData = JSON.parseObject(dataFilterStr, FilterGroupDto.class);
            }
        }
        if (normalFilterData == null) {
            normalFilterData = new FilterGroupDto();
        }
        EbiUtil.applyFRToDataFilter(normalFilterData, fieldRightMap);
        EbiUtil.clearEmptyFilterGroupDto(normalFilterData);
        return normalFilterData;
    }

    /**
     * Builds the full context in a fixed order, because later steps read what earlier ones put
     * into the context and the report params. A missing be list returns null before anything is
     * stored on the thread.
     */
    protected EbiFormatContext initFormatContext(SqlEntity formatEntity, SqlEntity builderEntity, boolean exportReport, boolean ignoreSubTotal) {
        SqlTable formatData = formatEntity.getMainData();
        SqlTable ebiBuilderData = builderEntity.getMainData();

        // Available be ids come from frameEJB for the current user and the format's menuCode; an
        // empty list means the user may not run this format.
        List<Long> beList = getAvailableBe(CawContext.getUser().getUid(), formatData.getString(1, "menuCode"));
        if (beList.isEmpty()) {
            return null;
        }

        EbiFormatContext formatContext = new EbiFormatContext(formatData, ebiBuilderData, beList);
        // Stored right after creation, so if a later step throws, the thread holds a partly built
        // context until releaseFormatContext is called.
        INSTANCE.set(formatContext);

        EbiModuleInfo ebiModuleInfo = ebiEJB.getEbiModuleInfo(formatContext.getBuilderCode(),
                formatContext.getQueryId(), formatContext.getQueryType(), CawContext.getUser().getUid(), formatContext.getBeList());
        // Insertion order is kept so turbo filters are processed and exported in the order the
        // input params list them.
        Map<String, JSONObject> turboFilterInfoMap = new LinkedHashMap<>();
        Map<String, EbiInputParam> repOptInputParamMap = new HashMap<>();
        // Splits module input params into report option params and turbo filter infos; both maps
        // are filled further by handleEbiBuilderFilter.
        EbiUtil.handleInputParams(ebiModuleInfo.getInputParam(), repOptInputParamMap, turboFilterInfoMap);
        List<EbiOutputColumn> allOutputColumn = EbiUtil.getAllOutputFields(ebiModuleInfo);
        Map<String, EbiOutputColumn> outputColumns = formatContext.getOutputColumns();
        Map<String, FieldRight> fieldRightMap = formatContext.getFieldRightMap();
        Map<String, CawPattern> fieldPatternMap = formatContext.getFieldPatternMap();

        // Must run before genFormulaCols, which reads the output column map this call fills.
        initOutputColumn(allOutputColumn, outputColumns, fieldRightMap, fieldPatternMap);
        formatContext.setFormulaCols(EbiUtil.genFormulaCols(outputColumns));

        JSONObject ebiBuilderTurboFilter = new JSONObject();
        JSONArray ebiBuilderRepOpt = new JSONArray();
        // Extracts the builder's default report options and turbo filter criteria from its
        // ebibuildercriterias rows.
        EbiUtil.handleEbiBuilderFilter(builderEntity.getData("ebibuildercriterias"), ebiBuilderRepOpt, repOptInputParamMap, turboFilterInfoMap, ebiBuilderTurboFilter);

        // Prefers the org be list when the context uses be and that list is non-empty, and
        // otherwise joins every available be id. initTurboFilter reads this value, so it must be
        // set first.
        if (formatContext.isUseBe() && !formatContext.getOrgBeList().isEmpty()) {
            formatContext.getReportParam().put("ebiBeId", StringLib.getCollectionString(formatContext.getOrgBeList()));
        } else {
            formatContext.getReportParam().put("ebiBeId", StringLib.getCollectionString(formatContext.getBeList()));
        }

        JSONObject formatJson = EbiUtil.convertEntityFmtToJson(formatEntity);
        JSONArray repOptData = formatJson.getJSONArray("criterias");
        FilterGroupDto reportOption = initReportOption(repOptData, ebiBuilderRepOpt);

        // The resolved option values go into the report params for the query and are also handed
        // to the optional handler.
        Map<String, Object> reportOptionMap = EbiUtil.initEbiQuerySourceParamMap(reportOption, repOptInputParamMap);
        formatContext.getReportParam().putAll(reportOptionMap);

        SqlTable builderData = builderEntity.getMainData();
        String ebiHandlerPath = builderData.getString(1, "ebiHandler");
        // The handler is optional, and with no class name the context keeps no handler.
        if (StringLib.isNotEmpty(ebiHandlerPath)) {
            EbiHandler ebiHandler = handleOutputCol(ebiHandlerPath, outputColumns, reportOptionMap);
            formatContext.setEbiHandler(ebiHandler);
        }

        //turbo filter
        Map<String, JSONObject> turboFilterData = new LinkedHashMap<>();
        initTurboFilter(formatContext, formatEntity.getData("ebicriteriasformat"), turboFilterInfoMap, ebiBuilderTurboFilter, turboFilterData);

        // normal filter
        FilterGroupDto normalFilter = initNormalFilter(formatEntity, fieldRightMap);
        formatContext.setDataFilter(normalFilter);

        // initialize table setting
        formatContext.setTableSetting(EbiUtil.resolveTableSettingByFormatJSON(this, formatJson, ignoreSubTotal));
        // Extra page-break fields are kept only when the builder has hideGrouped set.
        if (!ebiBuilderData.getBoolean(1, "hideGrouped") && ListLib.isNotEmpty(formatContext.getTableSetting().getExtraPageBreakFields())) {
            formatContext.getTableSetting().setExtraPageBreakFields(null);
        }

        // initialize analytic settings
        formatContext.setAnalyticSettings(EbiUtil.resolveAnalyticSettingByFormatJSON(this, formatJson));

        // check user right
        EbiUtil.checkUserRight(formatContext.getTableSetting(), formatContext.getAnalyticSettings(), fieldRightMap);

        // initialize pre groupby
        EbiGroupbySetup preGroupbySetup = EbiUtil.getGroupbySetup(formatJson.getJSONObject("groupbySetup"), fieldRightMap);
        formatContext.setPreGroupbySetup(preGroupbySetup);

        // initialize export setup
        if (exportReport) {
            EbiExportSetup exportSetup = null;
            if (formatJson.containsKey("exportSetup")) {
                // A format without exportSetup gets a default EbiExportSetup, so the export setup
                // is set whenever exportReport is true.
                exportSetup = JSON.parseObject(formatJson.getString("exportSetup"), EbiExportSetup.class);
            } else {
                exportSetup = new EbiExportSetup();
            }
            formatContext.setExportSetup(exportSetup);

            // genEmptyTable gives a rowless table with the criteria table's structure. The JSON
            // round trip turns the merged report option criteria into a JSONArray for conversion.
            SqlTable criteriaTable = formatEntity.getData("ebicriteriasformat").genEmptyTable();
            JSONArray criterias = JSON.parseArray(JSON.toJSONString(reportOption.getCriterias()));
            EbiUtil.convertCriteriasToFmtTable(criteriaTable, criterias, turboFilterData);
            Map<String, JSONObject> criteriaMap = EbiUtil.getCriteriaMap(criteriaTable);
            // Adds the lookup's message code as labelMess to each turbo filter entry present in
            // the criteria map.
            for (Map.Entry<String, JSONObject> entry : turboFilterInfoMap.entrySet()) {
                JSONObject lookupInfo = entry.getValue();
                String key = entry.getKey();
                if (criteriaMap.get(key) != null) {
                    JSONObject json = criteriaMap.get(key);
                    json.put("labelMess", lookupInfo.getString("mess"));
                }
            }
            formatContext.setCriteriaMap(criteriaMap);

            // Keeps copies of only the custom criteria whose field appears in the param map built
            // from them, and replaces the stored group with that list. An empty custom group is
            // left unchanged.
            if (criteriaMap.containsKey("custom")) {
                JSONObject json = criteriaMap.get("custom");
                FilterGroupDto filterData = (FilterGroupDto) json.get("criteriaDto");
                if (filterData.getCriterias().size() > 0) {
                    Map<String, Object> paramMap = EbiUtil.initEbiQuerySourceParamMap(filterData, repOptInputParamMap);
                    FilterGroupDto newData = new FilterGroupDto();
                    for (int i = 0; i < filterData.getCriterias().size(); i++) {
                        FilterCriteriaDto criteria = (FilterCriteriaDto) filterData.getCriterias().get(i);
                        if (paramMap.containsKey(criteria.getField())) {
                            newData.addCriteria((FilterCriteria) ClassLib.copyObject(criteria));
                        }
                    }
                    json.put("criteriaDto", newData);
                }
            }

            // Built from every output column and input param, whether or not they are selected in
            // the format.
            Map<String, Map<String, SearchField>> criteriaFieldMap = initCriteriaFieldMap(allOutputColumn, ebiModuleInfo.getInputParam());
            formatContext.setCriteriaFieldMap(criteriaFieldMap);

            Map<String, String> extraOpMap = initExtraOpMap(ebiBuilderRepOpt);
            formatContext.setExtraOpMap(extraOpMap);
        }

        return formatContext;
    }

    protected long initContextId() {
        return initContextId(null);
    }

    /**
     * Collects the fields of the enabled table setting and enabled analytic views, plus any extra
     * fields. It prepares a query context with them and stores the returned id. It returns 0 when
     * there is no context or preparing fails, so the next data call tries again.
     */
    protected long initContextId(Set<String> extraFields) {
        EbiFormatContext context = getEbiContext();
        if (context == null) {
            return 0;
        }
        EbiContextData contextData = context.getContextData();
        // Clears the previous context data before preparing a new one.
        contextData.reset();
        EbiTableSetting tableSetting = context.getTableSetting();
        Set<String> selectColumns = new HashSet<>();
        // A disabled or missing table setting adds no columns, and likewise for disabled views.
        if (tableSetting != null && tableSetting.isEnable()) {
            selectColumns.addAll(tableSetting.getDataFields());
        }
        List<EbiViewSetting> analyticSettings = context.getAnalyticSettings();
        if (analyticSettings != null) {
            for (EbiViewSetting setting : analyticSettings) {
                if (setting.isEnable()) {
                    selectColumns.addAll(setting.getDataFields());
                }
            }
        }
        if (extraFields != null) {
            selectColumns.addAll(extraFields);
        }

        PrepareDto dto = new PrepareDto();
        dto.setId(context.getQueryId());
        dto.setSetType(SetType.valueOf(context.getQueryType()));
        // The report params carry the report options, ebiBeId and the turbo filter StParameters
        // set in initFormatContext.
        dto.setArgMap(context.getReportParam());
        dto.setSelectCols(selectColumns);
        dto.setFormulaCols(context.getFormulaCols());
        dto.setGroupbySetup(context.getPreGroupbySetup());
        dto.setEbiHandler(context.getEbiHandler());

        PreparedResult result = initContext(dto);
        // On failure no id from this attempt is stored and 0 is returned.
        if (result == null) {
            return 0;
        }
        contextData.setContextId(result.getContextId());
        return contextData.getContextId();
    }

    /**
     * Returns one map per filter source, keyed by field code: "custom" holds non-lookup input
     * params, "normalFilter" holds visible output columns, and each visible lookup param gets its
     * own map under its code. Hidden and censored params and columns are always skipped.
     */
    private Map<String, Map<String, SearchField>> initCriteriaFieldMap(List<EbiOutputColumn> outputColumns, List<EbiInputParam> allInputParams) {
        Map<String, Map<String, SearchField>> criteriaFieldMap = new HashMap<>();

        Map<String, SearchField> filterFieldMap = new HashMap<>();
        for (EbiInputParam param : allInputParams) {
            FieldRight right = param.getFieldRight();
            if (FieldRight.hidden.equals(right) || FieldRight.censored.equals(right)) {
                continue;
            }

            // A lookup param maps to the non-folder condition fields of its lookup format, and
            // gets no entry when the search info, format or field list is missing.
            if (InputDataType.Lookup.equals(param.getDataType())) {
                StSearchInfo searchInfo = DataMaskLib.getSearchInfo(param.getDsId(), param.getLookupType());
                if (searchInfo != null) {
                    String lookupType = searchInfo.getName();
                    SearchFormatSrc formatData = StLookupLib.getFormatSrc(lookupType);
                    if (formatData != null) {
                        List<SearchField> fields = formatData.getCondFields();
                        if (fields != null && !fields.isEmpty()) {
                            Map<String, SearchField> lookupMap = new HashMap<>();
                            for (SearchField field : fields) {
                                if (!field.isFolder()) {
                                    lookupMap.put(field.getKey(), field);
                                }
                            }
                            criteriaFieldMap.put(param.getCode(), lookupMap);
                        }
                    }
                }
                // Lookup params never enter the custom map, even when no lookup fields were found.
                continue;
            }

            SearchField field = new SearchField();
            field.setKey(param.getCode());
            field.setMess(param.getMessCode());
            field.setPattern(param.getPattern());
            filterFieldMap.put(param.getCode(), field);
        }
        criteriaFieldMap.put("custom", filterFieldMap);

        Map<String, SearchField> normalFilterFields = new HashMap<>();
        for (EbiOutputColumn col : outputColumns) {
            // Output columns flagged hide are skipped as well as hidden and censored rights.
            if (col.isHide() || FieldRight.hidden.equals(col.getFieldRight()) || FieldRight.censored.equals(col.getFieldRight())) {
                continue;
            }
            SearchField field = new SearchField();
            field.setKey(col.getCode());
            field.setMess(col.getMessCode());
            field.setPattern(col.getPatternCode());
            normalFilterFields.put(col.getCode(), field);
        }
        criteriaFieldMap.put("normalFilter", normalFilterFields);
        return criteriaFieldMap;
    }

    /**
     * Always holds the "within" label, plus one "<field>_opKey" entry set to "filter.EQUAL" for
     * each builder report option. Example: a builder option on field region adds region_opKey.
     */
    private Map<String, String> initExtraOpMap(JSONArray builderRepOptData) {
        Map<String, String> extraOpMap = new HashMap<>();
        extraOpMap.put("within", CawGlobal.getMess("ebi.filter.within"));
        for (int i = 0; i < builderRepOptData.size(); i++) {
            JSONObject builderRepOpt = builderRepOptData.getJSONObject(i);
            String builderRepOptCode = builderRepOpt.getString("field");
            String opKey = builderRepOptCode + "_opKey";
            extraOpMap.put(opKey, "filter.EQUAL");
        }
        return extraOpMap;
    }

    /**
     * Maps each param code to its right; when codes repeat, the last param wins.
     */
    protected Map<String, FieldRight> initParamRight(Map<String, EbiInputParam> inputParams) {
        Map<String, FieldRight> paramRightMap = new HashMap<>();
        for (EbiInputParam param : inputParams.values()) {
            paramRightMap.put(param.getCode(), param.getFieldRight());
        }
        return paramRightMap;
    }

    /**
     * Drops the thread's context but keeps the prepared task open.
     */
    protected void releaseFormatContext() {
        releaseFormatContext(false);
    }

    /**
     * The task must be closed before the thread-local is removed, because releaseContextData finds
     * the id through it.
     */
    protected void releaseFormatContext(boolean releaseData) {
        if (releaseData) {
            releaseContextData();
        }

        INSTANCE.remove();
    }

    /**
     * Only a positive context id is closed; with no context or id 0 nothing happens.
     */
    protected void releaseContextData() {
        EbiContextData contextData = getContextData();
        if (contextData != null && contextData.getContextId() > 0) {
            combSetEJB.closeTask(contextData.getContextId());
        }
    }

    /**
     * Rows are read from 1 to size and each st_id becomes a be id; a null or empty result gives an
     * empty list.
     */
    private List<Long> getAvailableBe(long uid, String menuCode) {
        List<Long> beList = new ArrayList<>();

        SqlTable beData = frameEJB.getAvailableBe(uid, menuCode);
        if (beData != null && beData.size() > 0) {
            for (int i = 1; i <= beData.size(); i++) {
                beList.add(beData.getLong(i, "st_id"));
            }
        }

        return beList;
    }

    /**
     * Revision 0 is requested, and the format's loading goes through readEntity.
     */
    protected SqlEntity readEbiFormat(long formatId, String menuCode) {
        return readEntity("ebiFormat", menuCode, formatId, 0);
    }

    /**
     * Resolves the builder's id by code and then loads it like any other entity, returning null
     * when no row matches. A null code is turned into the text "null" by String.valueOf.
     */
    protected SqlEntity readEbiBuilder(String code, String menuCode) {
        // escape the code before embedding it in the SQL literal
        String safeCode = String.valueOf(code).replace("\\", "\\\\").replace("'", "''");
        String sql = "select id from ebibuilder where `code` = '" + safeCode + "'";
        SqlTable result = CawDs.getSqlResult(sql);
        if (result != null && result.size() != 0) {
            return readEntity("ebiBuilder", menuCode, result.getLong(1, "id"), 0);
        } else {
            return null;
        }
    }

    /**
     * Returns the loaded entity or null. When either the result or its entity is null, it logs the
     * module and id, plus any check messages as JSON.
     */
    protected SqlEntity readEntity(String module, String menuCode, long entityId, int iRev) {
        SeReadParam param = new SeReadParam(module);
        param.setMenuCode(menuCode);
        param.setEntityId(entityId);
        param.setIrev(iRev);
        EntityResult entityResult = curdEJB.loadEntity(param);
        if (entityResult != null) {
            SqlEntity entity = entityResult.getEntity();
            if (entity == null) {
                if (null != module) {
                    CawLog.info("(entity is null)- module :" + module + " id:" + entityId);
                }
                List<CheckMsg> msgs = entityResult.getMsgs();
                if (msgs != null) {
                    CawLog.info(CheckMsgLib.getJsonArrayStr(msgs));
                }
            }
            return entity;
        } else {
            if (null != module) {
                CawLog.info("(entityResult is null)- module :" + module + " id:" + entityId);
            }
            return null;
        }
    }

    /**
     * Runs on the thread's context and prepares the query context on first use, with the extra
     * fields added to the selected columns. A null filter falls back to the format's normal
     * filter, and rows are loaded through the table setting.
     */
    public SqlTable getReportData(int offset, int dataCount, FilterGroupDto dataFilter, Set<String> extraFields) {
        EbiFormatContext formatContext = getEbiContext();
        if (formatContext == null) {
            return null;
        }

        long contextId = getContextId();

        // If preparing fails the id stays 0 and is still passed on to loadTableData.
        if (contextId == 0) {
            contextId = initContextId(extraFields);
        }

        if (dataFilter == null) {
            dataFilter = formatContext.getDataFilter();
        }

        return EbiUtil.loadTableData(this, contextId, dataFilter, null, offset, dataCount, formatContext.getTableSetting());
    }

    /**
     * Same lazy preparation and filter fallback as getReportData, but it reads raw rows through
     * selectData without applying the table setting. It returns null when no context exists or the
     * select fails.
     */
    protected SqlTable getReportContextData(int offset, int dataCount, FilterGroupDto dataFilter, Set<String> extraFields) {
        EbiFormatContext formatContext = getEbiContext();
        if (formatContext == null) {
            return null;
        }

        long contextId = getContextId();

        if (contextId == 0) {
            contextId = initContextId(extraFields);
        }

        if (dataFilter == null) {
            dataFilter = formatContext.getDataFilter();
        }

        SelectDataDto dto = new SelectDataDto();
        dto.setContextId(contextId);
        dto.setOffset(offset);
        dto.setRows(dataCount);
        dto.setCond(dataFilter);
        SelectedResult srcResult = selectData(dto);
        if (srcResult == null) {
            return null;
        }
        return srcResult.getData();
    }

    /**
     * Collects export tasks for the enabled table and the allowed analytic views and renders them
     * as one PDF or Excel file. A PDF table larger than 10000 rows is split into extra 10000-row
     * files, which are then zipped together. It returns null when there is no context, no task, or
     * an unknown file type.
     */
    protected File exportReport(String fileType, String fileName) throws JRException {
        EbiFormatContext formatContext = getEbiContext();
        if (formatContext == null) {
            return null;
        }

        long contextId = getContextId();

        if (contextId == 0) {
            contextId = initContextId();
        }

        List<EbiExportTask> exportTasks = new ArrayList<>();
        List<EbiExportTask> extraTasks = new ArrayList<>();

        EbiTableSetting tableSetting = formatContext.getTableSetting();
        if (tableSetting != null && tableSetting.isEnable() && !tableSetting.isEmpty()) {
            EbiExportTask task = EbiExportUtil.generateExportTask(this, tableSetting, contextId, formatContext.getDataFilter(), fileType, formatContext.getFieldRightMap());

            if (task != null) {
                exportTasks.add(task);

                // Extra PDF tasks begin at offset 10000. Example: 25000 rows leave 15000, giving
                // tasks at 10000 and 20000; the loop then stops at -5000, so three PDFs are zipped
                // in all.
                if ("pdf".equals(fileType)) {
                    int totalRow = getContextData().getTableDataCount();
                    // A grouped, summary-only table is counted by its group rows instead of its
                    // data rows.
                    if (tableSetting.isGroupEnable() && tableSetting.isShowSummaryOnly()) {
                        totalRow = getContextData().getGroupTableCount();
                    }
                    totalRow -= 10000;
                    int offset = 10000;
                    while (totalRow > 0) {
                        SqlTable tableReportData = EbiUtil.loadTableData(this, contextId, formatContext.getDataFilter(), null, offset, 10000, tableSetting);
                        if (tableReportData != null) {
                            task = new EbiExportTask(tableSetting, tableReportData, offset);
                            task.setData("ebiContext", this);
                            extraTasks.add(task);
                        }
                        totalRow = totalRow - 10000;
                        offset += 10000;
                    }
                }

            }
        }

        List<EbiViewSetting> analyticSettings = formatContext.getAnalyticSettings();
        if (analyticSettings != null) {
            EbiExportSetup exportSetup = formatContext.getExportSetup();
            boolean containChart = false;
            boolean containPivot = false;
            // For ebiFormat, charts and pivots follow the Excel setup when exporting Excel and the
            // PDF setup for any other type. Other format types always include both.
            if ("ebiFormat".equals(formatContext.getFormatType())) {
                if (fileType.equalsIgnoreCase("excel")) {
                    containChart = exportSetup.getExcelSetup().isShowChart();
                    containPivot = exportSetup.getExcelSetup().isShowPivotTable();
                } else {
                    containChart = exportSetup.getPdfSetup().isShowChart();
                    containPivot = exportSetup.getPdfSetup().isShowPivotTable();
                }
            } else {
                containChart = true;
                containPivot = true;
            }

            for (EbiViewSetting setting : analyticSettings) {
                if ((EbiViewSetting.EbiViewType.chart.equals(setting.getType()) && !containChart)
                        || (EbiViewSetting.EbiViewType.pivot.equals(setting.getType()) && !containPivot)) {
                    continue;
                }

                // Only enabled, non-empty views become tasks.
                if (!setting.isEmpty() && setting.isEnable()) {
                    EbiExportTask task = EbiExportUtil.generateExportTask(this, setting, contextId, formatContext.getDataFilter(), fileType, formatContext.getFieldRightMap());
                    if (task != null) {
                        exportTasks.add(task);
                    }
                }
            }
        }

        if (exportTasks.isEmpty()) {
            return null;
        }

        EbiExportContext exportContext = new EbiExportContext();
        // The title is the format's title, or else the menu's label. The file name is the given
        // one, or else the menu label, or else a generated unique key.
        String menuName = "";
        if (!StringLib.isEmpty(formatContext.getMenuCode())) {
            MenuItemConfig menu = CawGlobal.getNavMenu(formatContext.getMenuCode());
            if (menu != null) {
                menuName = CawGlobal.getMess(menu.getMessCode());
            }
        }
        exportContext.setReportModule(formatContext.getFormatCode());
        if (StringLib.isEmpty(formatContext.getReportTitle())) {
            exportContext.setReportTitle(menuName);
        } else {
            exportContext.setReportTitle(formatContext.getReportTitle());
        }
        exportContext.setUserDto(CawContext.getUser());
        exportContext.setDataFilter(formatContext.getDataFilter());
        exportContext.setExportSetup(formatContext.getExportSetup());
        exportContext.setCriteriaFieldMap(formatContext.getCriteriaFieldMap());
        exportContext.setCriterias(formatContext.getCriteriaMap());
        exportContext.setExtraOpMap(formatContext.getExtraOpMap());
        exportContext.setFieldPatternMap(formatContext.getFieldPatternMap());
        exportContext.getBeIds().addAll(formatContext.getOrgBeList());
        if (StringLib.isEmpty(fileName)) {
            if (!StringLib.isEmpty(menuName)) {
                fileName = menuName;
            } else {
                fileName = StringLib.genUqKey();
            }
        }
        exportContext.setFileName(fileName);

        File file = null;
        // Only "pdf" and "excel", compared case-insensitively, produce a file.
        if (fileType.equalsIgnoreCase("pdf")) {
            file = EbiExportUtil.exportEbiAsPDF(exportContext, exportTasks);
        } else if (fileType.equalsIgnoreCase("excel")) {
            file = EbiExportUtil.exportEbiAsExcel(exportContext, exportTasks);
        }
        // Each extra task is rendered alone into its own PDF by reusing the same export context
        // and refilling exportTasks.
        if (file != null && !extraTasks.isEmpty()) {
            List<String> fileList = new ArrayList<>();
            fileList.add(file.getPath());
            for (EbiExportTask task : extraTasks) {
                exportTasks.clear();
                exportTasks.add(task);
                File pdfFile = EbiExportUtil.exportEbiAsPDF(exportContext, exportTasks);
                if (pdfFile != null) {
                    fileList.add(pdfFile.getPath());
                }
            }
            if (fileList.size() > 1) {
                Map<String, String> fileNameMap = new HashMap<>();
                fileName = file.getName();
                // The extension is stripped only when the dot is not the first character. Example:
                // "Sales.pdf" gives "Sales", so the files become Sales(1).pdf and onward, inside
                // Sales.zip.
                int index = file.getName().lastIndexOf(".");
                if (index > 0) {
                    fileName = fileName.substring(0, index);
                }
                for (int i = 1; i <= fileList.size(); i++) {
                    fileNameMap.put(fileList.get(i - 1), fileName + "(" + i + ").pdf");
                }
                String zipPath = EbiExportUtil.createFilePath(fileName + ".zip");
                FileLib.zip(zipPath, fileList, fileNameMap);
                file = FileLib.createJavaFile(zipPath);
            }
        }
        return file;
    }

    /**
     * Returns 0 when the thread has no context; 0 means not yet prepared to the data methods
     * above.
     */
    protected long getContextId() {
        EbiContextData contextData = getContextData();
        if (contextData != null) {
            return contextData.getContextId();
        } else {
            return 0;
        }
    }

    /**
     * Converts report params bound to Criteria or Lookup inputs into CriteriaInputDto or
     * StParameter through a JSON round trip and puts them back into the arg map. Other types and
     * missing values are left as they are. SQL and script errors print a stack trace and give
     * null.
     */
    public PreparedResult initContext(PrepareDto dto) {
        try {
            Collection<CombInputInfo> params = combSetEJB.getInputParams(dto.getId(), dto.getSetType());
            Map<String, Object> argMap = dto.getArgMap();
            for (CombInputInfo param : params) {
                Object arg = argMap.get(param.getCode());
                if (arg == null) {
                    continue;
                }

                if (param.getDataType() == InputDataType.Criteria) {
                    arg = JSON.parseObject(JSON.toJSONString(arg), CriteriaInputDto.class);
                } else if (param.getDataType() == InputDataType.Lookup) {
                    arg = JSON.parseObject(JSON.toJSONString(arg), StParameter.class);
                } else {
                    continue;
                }
                argMap.put(param.getCode(), arg);
            }
            return combSetEJB.prepareWithDto(dto);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (ScriptException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Any throwable is logged and turned into null, which the caller reads as no data.
     */
    public SelectedResult selectData(SelectDataDto dto) {
        try {
            SelectedResult result = combSetEJB.selectDataWithDto(dto);
            return result;
        } catch (Throwable t) {
            CawLog.logException(t);
            return null;
        }
    }

    /**
     * Returns null when initFormatContext has not stored a context on this thread or it has been
     * released.
     */
    public EbiFormatContext getEbiContext() {
        return INSTANCE.get();
    }

    /**
     * Uses the column's pattern when the context has one for the field. Otherwise it returns the
     * value's text, or an empty string for null.
     */
    public String formatField(String fieldName, Object value) {
        EbiFormatContext context = getEbiContext();
        if (context != null) {
            Map<String, CawPattern> patternMap = context.getFieldPatternMap();
            if (patternMap != null) {
                CawPattern pattern = patternMap.get(fieldName);
                if (pattern != null) {
                    return EbiFieldFormatUtil.formatByPattern(value, pattern);
                }
            }
        }

        return value == null ? "" : value.toString();
    }

    /**
     * "subTotalName" always maps to the group-field label. Other names use the column's message,
     * or come back unchanged when no column or message exists.
     */
    public String nameField(String fieldName) {
        if ("subTotalName".equals(fieldName)) {
            return CawGlobal.getMess("ebi.groupField");
        }
        EbiFormatContext context = getEbiContext();
        if (context != null) {
            Map<String, EbiOutputColumn> outputCols = context.getOutputColumns();
            if (outputCols != null) {
                EbiOutputColumn column = outputCols.get(fieldName);
                if (column != null && !StringLib.isEmpty(column.getMessCode())) {
                    return CawGlobal.getMess(column.getMessCode());
                }
            }
        }

        return fieldName;
    }

    /**
     * Returns null when no context is stored on this thread.
     */
    public EbiContextData getContextData() {
        EbiFormatContext context = getEbiContext();
        if (context != null) {
            return context.getContextData();
        }

        return null;
    }

    /**
     * Returns null when there is no context or no handler was configured or created.
     */
    public EbiHandler getEbiHandler() {
        EbiFormatContext formatContext = INSTANCE.get();
        if (formatContext != null) {
            return formatContext.getEbiHandler();
        }
        return null;
    }
}
