/*
 * Serves EBI widget reports to REST and local callers: it lists saved report formats the current
 * user may see, describes one report's table and chart widgets, and returns its table rows, chart
 * data, pivot data, or ad hoc query-set rows. The format-based endpoints follow one sequence: read
 * the format, check visit right on its menuCode, call initFormatContext, run a loader inside try,
 * and call releaseFormatContext in finally. This way getEbiContext is populated while the loader
 * runs, and the context is released even when the loader throws. Loaders obtain a context id,
 * creating one when the caller passes none, and hand it to EbiUtil together with the format's data
 * filter. queryData skips the format context: it prepares a query source through initContext,
 * selects rows, and closes that task in finally.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.bean.ebi.AbstractEbiContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.EbiChartDto;
import com.zaldator.core.share.dto.EbiReportDto;
import com.zaldator.core.share.dto.EbiTableDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.dto.query.PrepareDto;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.ebi.EbiChartSetting;
import com.zaldator.core.share.ebi.EbiContextData;
import com.zaldator.core.share.ebi.EbiFormatContext;
import com.zaldator.core.share.ebi.EbiInputParam;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiPivotSetting;
import com.zaldator.core.share.ebi.EbiTableSetting;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.ebi.EbiViewSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.EbiWidgetLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.restful.EbiWidgetRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * No instance state is kept between calls beyond injected beans; each format endpoint releases the
 * format context it set up before returning.
 */
@Stateless
@Local({EbiWidgetRestful.class, EbiWidgetLocal.class})
public class EbiWidgetEJB extends AbstractEbiContext implements EbiWidgetRestful, EbiWidgetLocal {

    // Used only by reportList, to run the "ebiWidgetFormat" search over saved formats.
    @EJB private SearchLocal searchEJB;

    // Passed to readEbiFormat by each of reportDto, reportData, chartData and pivotData.
    @Override
    public String getContextKey() {
        return "EbiWidget";
    }

    @Override
    public Response reportList(boolean needCount, String searchText, String formatType, String menuCode, int offset, int rows) {
        // The visit right is checked before any query is built, so a caller without the right gets
        // the EBIAPINOVISITRIGHT error response and no data.
        if (!checkRight(menuCode)) {
             return CheckMsgLib.createErrorResp(CawError.EBIAPINOVISITRIGHT, null);
        }
        StParameter params = new StParameter();
        params.setStSearch("ebiWidgetFormat");
        // offset and rows become a start row and an end row. For example, offset 20 with rows 10
        // gives startRow 20 and endRow 30. A value of zero or less leaves that bound at the
        // search's default.
        if (offset > 0) {
            params.setStartRow(offset);
        }
        if (rows > 0) {
            params.setEndRow(offset + rows);
        }
        params.setNeedCount(needCount);

        // Two fixed conditions apply: pivot formats are excluded, and only formats with
        // saveAsAppDashboard = 1 are kept.
        FormatCond typeCond = new FormatCond();
        typeCond.setLeftField("formatType");
        typeCond.setOperator(Operators.UNEQUAL.getValue());
        typeCond.setRightField("pivot");
        params.getAppendConds().add(typeCond);

        typeCond = new FormatCond();
        typeCond.setLeftField("saveAsAppDashboard");
        typeCond.setOperator(Operators.EQUAL.getValue());
        typeCond.setRightField("1");
        params.getAppendConds().add(typeCond);

        // Builds the comma-separated owner id list. It starts with the user's own uid and adds
        // every userId granted to this user in viewotherusersebiformat. For example, uid 7 with
        // granted rows 12 and 15 yields "7, 12, 15".
        StringBuilder viewUser = new StringBuilder();
        viewUser.append(CawContext.getUser().getUid());
        SqlTable viewOtherData = CawDs.getSqlResult("select userId from viewotheruserebiformat where hId = " + CawContext.getUser().getUid());
        if (viewOtherData != null) {
            for (int row : viewOtherData) {
                viewUser.append(", ").append(viewOtherData.getLong(row, "userId"));
            }
        }

        FormatCond userCond = new FormatCond();
        // A format passes when it is shared to all app users or is owned by one of the listed
        // users.
        userCond.setCondString(" #ebiformat#.shareToAllAppUser = 1 or (#ebiformat#.userId in( " +  viewUser.toString() +  "))");
        params.getAppendConds().add(userCond);

        // With no formatType given, every non-pivot type stays in the result.
        if(!StringLib.isEmpty(formatType)) {
            typeCond = new FormatCond();
            typeCond.setLeftField("formatType");
            typeCond.setOperator(Operators.EQUAL.getValue());
            typeCond.setRightField(formatType);
            params.getAppendConds().add(typeCond);
        }

        if(!StringLib.isEmpty(menuCode)) {
            typeCond = new FormatCond();
            typeCond.setLeftField("menuCode");
            typeCond.setOperator(Operators.EQUAL.getValue());
            typeCond.setRightField(menuCode);
            params.getAppendConds().add(typeCond);
        }

        FormatCond formatCond = new FormatCond();
        // Keeps only formats whose menuCode grants the Visit function to at least one of the
        // current user's roles, through userrole joined to modulefuncsetting.
        String rightCond = "exists (select mf.menuCode from userrole as ur, modulefuncsetting as mf where ur.hid = "
                + CawContext.getUser().getUid() + " and ur.roleId = mf.roleId and mf.menuCode = #ebiformat#.menuCode and mf.funcCode='Visit')";
        formatCond.setCondString(rightCond);
        params.getAppendConds().add(formatCond);

        // The quick search string is applied only when the caller supplied text.
        if (!StringLib.isEmpty(searchText)) {
            params.setQuickSearchStr(searchText);
        }

        SearchResult result = searchEJB.searchData(params);

        SqlTable data = result.getResultTable();

        // Three display columns are added to the result and filled row by row below, from the menu
        // table and the joined creator fields.
        data.addField(new SqlTableField("menuName", String.class));
        data.addField(new SqlTableField("creatorCode", String.class));
        data.addField(new SqlTableField("creatorName", String.class));

        for (int row : data) {
            // The menuCode parameter is reused as the loop variable here; its request value was
            // already consumed by the conditions above.
            menuCode = data.getString(row, "menuCode");
            MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
            // menuName stays unset when the code has no navigation menu entry.
            if (menu != null) {
                data.setString(row, "menuName", CawGlobal.getMess(menu.getMessCode()));
            }
            // Creator fields are copied only when the search returned the joined user columns. The
            // plain desc column is preferred over desc__lang.
            if(data.isFieldExist("ebiformat.userId.simpleUser.code")) {
                data.setString(row, "creatorCode", data.getString(row, "ebiformat.userId.simpleUser.code"));
            }
            if(data.isFieldExist("ebiformat.userId.simpleUser.desc")) {
                data.setString(row,"creatorName", data.getString(row,"ebiformat.userId.simpleUser.desc"));
            }
            else if(data.isFieldExist("ebiformat.userId.simpleUser.desc__lang")) {
                data.setString(row, "creatorName", data.getString(row, "ebiformat.userId.simpleUser.desc__lang"));
            }
        }
        // The raw joined columns are dropped after copying, so the response carries only the
        // flattened creator columns.
        data.deleteField("ebiformat.userId.simpleUser.code");
        data.deleteField("ebiformat.userId.simpleUser.desc");
        data.deleteField("ebiformat.userId.simpleUser.desc__lang");
        Response.ResponseBuilder builder = CheckMsgLib.getSqlTableRespBuilder(data);

        // The "totalRows" header is present only when the caller asked for a count.
        if (needCount) {
            builder.header("totalRows", result.getTotalRows());
        }
        return builder.build();
    }

    // Requires the format context to be set up by initFormatContext first. It copies header
    // fields, lists table columns and chart widgets, then creates a context id. For the
    // "ebiFormat" type only, it also initializes table context data to report the row count and
    // calculated fields.
    private EbiReportDto prepareReportDto(long formatId, long beId, String source) {
        EbiReportDto reportDto = new EbiReportDto(formatId);
        EbiFormatContext formatContext = getEbiContext();

        reportDto.setFormatType(formatContext.getFormatType());
        reportDto.setCode(formatContext.getFormatCode());
        reportDto.setReportTitle(formatContext.getReportTitle());
        reportDto.setDescription(formatContext.getDescription());

        // Only "ebiFormat" reports get a table DTO, and every later getTable() call is guarded by
        // the same type check.
        if(reportDto.getFormatType().equals("ebiFormat")){
            EbiTableDto tableDto = new EbiTableDto();
            reportDto.setTable(tableDto);
        }
        //set columns
        EbiTableSetting tableSetting = formatContext.getTableSetting();
        if (tableSetting != null) {
            JSONArray selectedColumns = tableSetting.getSelectColumns();
            // Each selected column is looked up by its "colkey". Keys that are not among the
            // format's output columns are skipped rather than reported.
            for (int i = 0; i < selectedColumns.size(); i++) {
                if(reportDto.getFormatType().equals("ebiFormat")) {
                    String name = selectedColumns.getJSONObject(i).getString("colkey");
                    EbiOutputColumn column = formatContext.getOuputColumn(name);
                    if (column == null) continue;
                    reportDto.getTable().addColumn(name, column.getDataType().name(), column.getFieldType(), nameField(name), column.getFieldRight());
                }
            }
        }
        //prepare chart
        List<EbiViewSetting> analyticSettings = formatContext.getAnalyticSettings();
        if (analyticSettings != null && analyticSettings.size() > 0) {
            for (EbiViewSetting setting : analyticSettings) {
                // Only chart views become widgets here. Pivot and other view types fall through
                // the default branch and are not listed.
                switch (setting.getType()) {
                    case chart:
                        EbiChartDto chartDto = new EbiChartDto(setting.getViewKey());
                        JSONObject chartCfg = ((EbiChartSetting) setting).getChartCfg();

                        // The chart type is set only when chartTypeOpt exists. The title becomes
                        // "" when displayOpt has no text, and stays unset when displayOpt is
                        // absent.
                        JSONObject chartOption = chartCfg.getJSONObject("chartTypeOpt");
                        if (chartOption != null) {
                            chartDto.setChartType(chartOption.getString("chartType"));
                        }

                        JSONObject displayOption = chartCfg.getJSONObject("displayOpt");
                        if (displayOption != null) {
                            if(displayOption.getString("text") == null) {
                               chartDto.setTitle("");
                            }
                            else {
                                chartDto.setTitle(displayOption.getString("text"));
                            }
                        }
                        // rightFull mirrors the view's enable flag, which loadChartData also
                        // requires before it serves data for the view.
                        chartDto.setRightFull(setting.isEnable());
                        reportDto.addWidget(chartDto);
                        break;
                    default:
                }
            }
        }

        //prepare table data
        long contextId = initContextId();
        reportDto.setContextId(contextId);
        if(reportDto.getFormatType().equals("ebiFormat")) {
            EbiUtil.initTableContextData(this, contextId, formatContext.getDataFilter(), tableSetting);
            reportDto.getTable().setGroup(tableSetting.isGroupEnable());
            EbiContextData contextData = getContextData();
            // With summary-only output the size is the group row count; otherwise it is the detail
            // row count.
            if (tableSetting.isShowSummaryOnly()) {
                reportDto.getTable().setDataSize(contextData.getGroupTableCount());
            } else {
                reportDto.getTable().setDataSize(contextData.getTableDataCount());
            }
            List<CalcField> calcFields = tableSetting.getCalcFields();
            if (calcFields != null && !calcFields.isEmpty()) {
                for (CalcField calcField : calcFields) {
                    // The internal "ebiGroup_countField" calculation is left out of the
                    // descriptor's calculated fields.
                    if ("ebiGroup_countField".equals(calcField.getFieldName())) {
                        continue;
                    }
                    reportDto.getTable().addCalcField(calcField.getFieldName(), calcField.getCalcType());
                }
            }
        }
        return reportDto;
    }

    @Override
    public Response reportDto(long formatId, long selectedBeId, String source) {
        // The right check and context setup happen only when the format is found. The menu code is
        // read from row 1 of the format's main data.
        SqlEntity formatEntity = readEbiFormat(formatId, getContextKey());

        if(formatEntity != null){
            if (!checkRight(formatEntity.getMainData().getString(1, "menuCode"))) {
                return CheckMsgLib.createErrorResp(CawError.EBIAPINOVISITRIGHT, null);
            }
            // initialize context
            initFormatContext(formatEntity, false);
        }
        EbiReportDto reportDto = null;
        //prepare reportDto
        try {
            reportDto = prepareReportDto(formatId, selectedBeId, source);
        } catch (Exception e) {
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        } finally {
            // The release runs on success and on failure, so the format context does not stay
            // bound after the call.
            releaseFormatContext();
        }
        // The descriptor is serialized with fastjson, and the "server" header names the EJB host
        // that answered.
        Response.ResponseBuilder builder = Response.ok(JSON.toJSONString(reportDto));
        builder.header("server", CawLib.getEjbHost());
        return builder.build();
    }

    @Override
    public Response reportData(long contextId, long formatId, long selectedBeId, String source, int offset, int rows) {
        CawLog.info("ebiWidget/loadReport params : contextId = " + contextId + ", formatId = " + formatId +
                ", selectedBeId = " + selectedBeId + ", source = " + source + ", offset = " + offset + ", rows = " + rows);
        EbiFormatContext context = null;

        SqlEntity formatEntity = readEbiFormat(formatId, getContextKey());

        if (formatEntity != null) {
            if (!checkRight(formatEntity.getMainData().getString(1, "menuCode"))) {
                return CheckMsgLib.createErrorResp(CawError.EBIAPINOVISITRIGHT, null);
            }

            // initialize context
            context = initFormatContext(formatEntity, false);
        }

        SqlTable reportData = null;
        try {
            reportData = loadReportData(contextId, formatId, selectedBeId, source, offset, rows);
        } catch (Exception e) {
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        } finally {
            releaseFormatContext();
        }

        // An unknown format leaves context null, so that case also ends in the EMPTY_RESULT
        // response even when rows were loaded.
        if (reportData != null && context != null) {
            JSONObject jsonResult = EbiUtil.generateTableResponse(reportData, context.getTableSetting(), context.getFieldRightMap(), context.getFieldPatternMap());
            return CheckMsgLib.returnJson(jsonResult);
        }
        return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "empty data!");
    }

    // Assumes the format context is already initialized. It creates a context id when none is
    // passed, loads one page of table data, and trims it to the output columns. It returns null
    // when the id is still negative after initialization.
    @Override
    public SqlTable loadReportData(long contextId, long formatId, long selectedBeId, String source, int offset, int rows) {
        EbiFormatContext formatContext = getEbiContext();
        if (contextId <= 0) {
            contextId = initContextId();
        }

        if (contextId >= 0) {
            // Table context data for this context id must be initialized before loadTableData
            // reads the page.
            EbiUtil.initTableContextData(this, contextId, formatContext.getDataFilter(), formatContext.getTableSetting());
            EbiTableSetting tableSetting = formatContext.getTableSetting();

            SqlTable ebiDataTable = EbiUtil.loadTableData(this, contextId, formatContext.getDataFilter(), null, offset, rows, tableSetting);

            // Grouped summary-only output is returned untrimmed, since its rows are group totals
            // rather than detail columns.
            if (tableSetting.isGroupEnable() && tableSetting.isShowSummaryOnly()) {
                return ebiDataTable;
            }

            // Grouped output keeps the "isTotal" marker column, and "subTotalName" when subtotal
            // names are shown, in addition to the setting's data fields.
            Set<String> outputColumns = tableSetting.getDataFields();
            if (tableSetting.isGroupEnable()) {
                outputColumns.add("isTotal");
                if (tableSetting.isShowSubtotalName()) {
                    outputColumns.add("subTotalName");
                }
            }
            // Only the columns in outputColumns survive in the returned table.
            return SqlTableLib.subSelect(ebiDataTable, outputColumns);
        }
        return null;
    }


    @Override
    public Response chartData(long contextId, String chartUnit, long formatId, long selectedBeId, String source) {
        // Follows the same read, check, initialize and release sequence as reportData, but returns
        // chart JSON.
        SqlEntity formatEntity = readEbiFormat(formatId, getContextKey());

        if (formatEntity != null) {
            if (!checkRight(formatEntity.getMainData().getString(1, "menuCode"))) {
                return CheckMsgLib.createErrorResp(CawError.EBIAPINOVISITRIGHT, null);
            }

            // initialize context
            initFormatContext(formatEntity, false);
        }

        JSONObject chartData = null;
        try {
            // chartUnit picks one chart view by its view key; an empty chartUnit means the first
            // enabled chart.
            chartData = loadChartData(contextId, chartUnit, formatId, selectedBeId, source);
        } catch (Exception e) {
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        } finally {
            releaseFormatContext();
        }

        if (chartData != null) {
            return CheckMsgLib.returnJson(chartData);
        }
        return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "empty data!");
    }

    @Override
    public Response pivotData(long contextId, String chartUnit, long formatId, long selectedBeId, String source) {
        SqlEntity formatEntity = readEbiFormat(formatId, getContextKey());

        if (formatEntity != null) {
            if (!checkRight(formatEntity.getMainData().getString(1, "menuCode"))) {
                return CheckMsgLib.createErrorResp(CawError.EBIAPINOVISITRIGHT, null);
            }

            // initialize context
            initFormatContext(formatEntity, false);
        }

        JSONObject pivotData = null;
        try {
            pivotData = loadPivotData(contextId, chartUnit, formatId, selectedBeId, source);
        } catch (Exception e) {
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        } finally {
            releaseFormatContext();
        }

        if (pivotData != null) {
            return CheckMsgLib.returnJson(pivotData);
        }
        return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "empty data!");
    }

    // Returns data for the first enabled chart view matching chartUnit, or for the first enabled
    // chart when chartUnit is empty. It returns null when no view qualifies or the context id is
    // 0.
    private JSONObject loadChartData(long contextId, String chartUnit, long formatId, long selectedBeId, String source) {
        EbiFormatContext formatContext = getEbiContext();
        if (contextId <= 0)
            contextId = initContextId();

        JSONObject chartData = null;
        if (contextId != 0) {
            List<EbiViewSetting> analyticSettings = formatContext.getAnalyticSettings();

            if (analyticSettings != null && analyticSettings.size() > 0) {
                for (EbiViewSetting setting : analyticSettings) {
                    if (setting.isEnable() && setting.getType() == EbiViewSetting.EbiViewType.chart) {

                        // A non-empty unit that differs from this view's key skips the view, so at
                        // most one chart is loaded per call.
                        if (!StringLib.isEmpty(chartUnit) && !setting.getViewKey().equals(chartUnit)) {
                            continue;
                        }

                        chartData = EbiUtil.loadChartData(this, contextId, formatContext.getDataFilter(), (EbiChartSetting) setting, formatContext.getFieldRightMap());
                        break;
                    }
                }
            }
        }
        return chartData;
    }

    // Works like loadChartData for pivot views, matching pivotUnit against the view key.
    private JSONObject loadPivotData(long contextId, String pivotUnit, long formatId, long selectedBeId, String source) {
        EbiFormatContext formatContext = getEbiContext();
        if(contextId <= 0) {
            contextId = initContextId();
        }

        JSONObject pivotData = null;
        if (contextId != 0) {
            List<EbiViewSetting> analyticSettings = formatContext.getAnalyticSettings();

            if (analyticSettings != null && analyticSettings.size() > 0) {
                for (EbiViewSetting setting : analyticSettings) {
                    if (setting.isEnable() && setting.getType() == EbiViewSetting.EbiViewType.pivot) {

                        if (!StringLib.isEmpty(pivotUnit) && !setting.getViewKey().equals(pivotUnit)) {
                            continue;
                        }

                        pivotData = EbiUtil.loadPivotData(this, contextId, formatContext.getDataFilter(), (EbiPivotSetting) setting);
                        // The autoWidth flag from the pivot setting is added to the payload only
                        // when it is set.
                        if (((EbiPivotSetting) setting).isAutoWidth()) {
                            pivotData.put("autoWidth", true);
                        }
                        break;
                    }
                }
            }
        }
        return pivotData;
    }

    @Override
    public Response queryData(String queryType, long queryId, long[] beIds, String optionJson, String lookupFilterJson,
                              String dataFilterJson, String[] columns, int offset, int rows) {
        // The right checked depends on the query type: "qCombSet" for CombinedSet, and "qQuerySet"
        // for any other value.
        if (!checkRight(SetType.CombinedSet.name().equals(queryType) ? "qCombSet" : "qQuerySet")) {
            return CheckMsgLib.createErrorResp(CawError.EBIAPINOVISITRIGHT, null);
        }
        SqlTable reportData = loadQueryData(queryType, queryId, beIds, optionJson, lookupFilterJson, dataFilterJson, columns, offset, rows);
        if (reportData != null) {
            return CheckMsgLib.returnSqlTable(reportData);
        }
        return CheckMsgLib.createErrorResp(CawError.EMPTY_RESULT, "empty data!");
    }

    // Describes the query source by its output columns and input params, and builds source
    // parameters from the option and lookup filters. It prepares a context, selects one page
    // filtered by the data filter, and closes the context. It returns null when preparation yields
    // no context.
    private SqlTable loadQueryData(String queryType, long queryId, long[] beIds, String optionJson, String lookupFilterJson,
                                   String dataFilterJson, String[] columns, int offset, int rows) {
        //existed in data source
        Map<String, EbiOutputColumn> outputColumns = getOutputFields(queryType, queryId);

        Map<String, EbiInputParam> inputParams = getAvailableInputParams(queryType, queryId);

        Set<String> selectColumns = new HashSet<>(); // final select fields
        // Explicitly requested columns win; otherwise every output column of the source is
        // selected.
        if ((columns != null) && (columns.length > 0)) {
            Collections.addAll(selectColumns, columns);
        } else {
            selectColumns.addAll(outputColumns.keySet());
        }

        // filter
        FilterGroupDto filterData = null;
        // An empty option JSON becomes an empty AND group, so parameter building always receives a
        // filter object.
        if (StringLib.isEmpty(optionJson)) {
            filterData =new FilterGroupDto(FilterGroupDto.FilterMode.and);
        } else {
            filterData = JSON.parseObject(optionJson, FilterGroupDto.class);
        }

        // Lookup filters are keyed by lookup type. An empty JSON yields an empty map, and no
        // lookup parameters are then added.
        Map<String, FilterGroupDto> lookupFilter = null;
        if (!StringLib.isEmpty(lookupFilterJson)) {
            lookupFilter = JSON.parseObject(lookupFilterJson, new TypeReference<Map<String, FilterGroupDto>>(){});
        } else {
            lookupFilter = new HashMap<>();
        }

        // Formula columns are derived from the source's output column definitions and are sent
        // with the prepare request.
        List<SqlExpression> formulaCols = EbiUtil.genFormulaCols(outputColumns);
        Map<String, Object> paraMap = initQuerySourceParam(beIds, filterData , lookupFilter, inputParams);

        PrepareDto prepareDto = new PrepareDto();
        prepareDto.setId(queryId);
        // SetType.valueOf throws IllegalArgumentException for a queryType that names no enum
        // constant.
        prepareDto.setSetType(SetType.valueOf(queryType));
        prepareDto.setArgMap(paraMap);
        prepareDto.setSelectCols(selectColumns);
        prepareDto.setFormulaCols(formulaCols);

        PreparedResult prepareResult = initContext(prepareDto);

        // A null prepare result or a non-positive context id skips selection, and the method
        // returns null.
        if (prepareResult != null) {
            long contextId = prepareResult.getContextId();

            if (contextId > 0) {
                try {
                    FilterGroupDto dataFilter = null;
                    if (StringLib.isEmpty(dataFilterJson)) {
                        dataFilter = new FilterGroupDto(FilterGroupDto.FilterMode.and);
                    } else {
                        dataFilter = JSON.parseObject(dataFilterJson, FilterGroupDto.class);
                    }

                    SelectDataDto dto = new SelectDataDto();
                    dto.setContextId(contextId);

                    dto.setOffset(offset);
                    // A rows value of zero or less leaves the row limit at the SelectDataDto
                    // default.
                    if(rows > 0) {
                        dto.setRows(rows);
                    }

                    dto.setDistinct(false);
                    dto.setCond(dataFilter);
                    dto.setSelectCols(selectColumns);
                    // No sort columns are sent, so row order is whatever the selection returns.
                    dto.setSortCols(null);
                    //get data
                    SelectedResult srcResult = selectData(dto);
                    return srcResult.getData();
                } finally {
                    // The prepared task is closed in finally, so the context from initContext is
                    // released after the select even when it throws.
                    combSetEJB.closeTask(contextId);
                }
            }
        }
        return null;
    }

    // Starts from the parameter map EbiUtil builds from the option filter and input params. It
    // then attaches lookup search parameters and the business entity id list.
    @SuppressWarnings("unchecked")
    private Map<String, Object> initQuerySourceParam(long[] beIds, FilterGroupDto filterData,
                                                           Map<String, FilterGroupDto> lookupFilter, Map<String, EbiInputParam> inputParams) {
        Map<String, Object> paraMap = EbiUtil.initEbiQuerySourceParamMap(filterData, inputParams);

        StringBuilder beIdBuilder = new StringBuilder();
        // The ids are joined with commas: {3, 8} gives "3,8", and the single-entity id below
        // becomes 0; {5} gives "5" with single id 5.
        for (int i = 0; i < beIds.length; i++) {
            if (i > 0) {
                beIdBuilder.append(',');
            }
            beIdBuilder.append(beIds[i]);
        }
        String ids = beIdBuilder.toString();
        // a single business entity is passed on to lookups, none when there are several
        long beId = (beIds.length == 0 ? 0 : (beIds.length > 1) ? 0 : beIds[0]);
        // For each lookup type with a filter, the codes of Lookup-typed input params of that type
        // whose search info resolves are collected. All of those codes then receive the same
        // StParameter built from the filter.
        for (Map.Entry<String, FilterGroupDto> entry : lookupFilter.entrySet()) {
            String lookupType = entry.getKey();
            List<String> paramKey = new ArrayList<>();

            for (Map.Entry<String, EbiInputParam> paramEntry : inputParams.entrySet()) {
                EbiInputParam param = paramEntry.getValue();
                if (InputDataType.Lookup.equals(param.getDataType()) && lookupType.equals(param.getLookupType())) {
                    StSearchInfo searchInfo = DataMaskLib.getSearchInfo(param.getDsId(), param.getLookupType());
                    if (searchInfo != null) {
                        paramKey.add(param.getCode());
                    }
                }
            }

            if (!paramKey.isEmpty()) {
                StParameter stParam = EbiUtil.createStParameter(entry.getKey(), entry.getValue(), beId);
                for (String key : paramKey) {
                    paraMap.put(key, stParam);
                }
            }
        }
        // "ebiBeId" is put last, so it replaces any entry of that key made earlier in the map.
        paraMap.put("ebiBeId", ids);
        return paraMap;
    }

    // Indexes the source's input params by code. LinkedHashMap keeps the source order, a later
    // duplicate code replaces an earlier one, and a null list gives an empty map.
    private Map<String, EbiInputParam> getAvailableInputParams(String queryType, long queryId) {
        Map<String, EbiInputParam> ebiInputParams = new LinkedHashMap<>();
        List<EbiInputParam> params = ebiEJB.getInputParams(queryId, queryType);

        if (params != null) {
            for (EbiInputParam param : params) {
                ebiInputParams.put(param.getCode(), param);
            }
        }
        return ebiInputParams;
    }

    // Indexes output columns by code, with the same ordering, duplicate and null behaviour as
    // getAvailableInputParams.
    private Map<String, EbiOutputColumn> getOutputFields(String queryType, long queryId) {
        Map<String, EbiOutputColumn> ebiOutputCols = new LinkedHashMap<>();

        List<EbiOutputColumn> ebiOutputList = ebiEJB.getOutputCols(queryId, queryType);
        if (ebiOutputList != null) {
            for (EbiOutputColumn column : ebiOutputList) {
                ebiOutputCols.put(column.getCode(), column);
            }
        }
        return ebiOutputCols;
    }

    // Grants access only when the user's right info exists and its frame right for this menu code
    // allows Visit. Missing right info yields false.
    private boolean checkRight(String menuCode) {
        // check visit right
        UserRightInfo userRightInfo = UserLib.getRight(CawContext.getUser().getUid());
        if (userRightInfo != null) {
            FrameRight frameRight = userRightInfo.getFrameRight(menuCode, 0L);
            return frameRight.isVisit();
        }
        return false;
    }
}
