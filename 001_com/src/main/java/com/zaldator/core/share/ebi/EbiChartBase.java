/*
 * Turns a chart configuration (a JSON object with "dataOpt" and "displayOpt" sections) and grouped
 * query data into a chart option JSON covering title, tooltip, legend, axes, grid, zoom and
 * colors. A getChartOpt overload first loads data, through either the combSetEJB query set or a
 * supplied EbiContext, grouping by the x and z fields and aggregating the y field into a single
 * table under "mainData". genChartOpt then runs its steps in a fixed order, gated by the need*
 * flags, with empty series hooks that subclasses fill, and ends by turning axis and legend values
 * into strings. chartOpt, result and ebiContext are instance state shared by every step, so one
 * instance builds one chart, and a second call writes into the same chartOpt.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.query.PrepareDto;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.WebLink;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;

public class EbiChartBase {

    /**
     * Fetched lazily by initCombSetEJB and used only by the query-set loader; it stays null if the
     * lookup fails, in which case that loader's call throws inside its try block, is logged, and
     * no data is returned.
     */
    protected CombSetLocal combSetEJB;

    /**
     * Filled by the gen* steps; it is created once per instance and never cleared, so keys from an
     * earlier call survive a later one.
     */
    JSONObject chartOpt = new JSONObject();
    JSONObject result = new JSONObject();

    /**
     * Each flag gates one gen* step in genChartOpt; stringifyOptData also reads needXAxis and
     * needLegend, so clearing one skips both the build and the later stringify pass for that part.
     */
    boolean needColor = true;
    boolean needTitle = true;
    boolean needTooltip = true;
    boolean needLegend = true;
    boolean needXAxis = true;
    boolean needYAxis = true;
    boolean needSeries = true;

    /**
     * Set at the start of each getChartOpt overload; formatField and nameField on it drive every
     * label and axis-name lookup below.
     */
    private EbiContext ebiContext;

    public EbiChartBase() {
        init();
    }

    /**
     * Runs from the constructor, so an override can set the need* flags before any chart is built.
     */
    public void init() {

    }

    /**
     * Query-set entry point: the anonymous context below answers only formatField and nameField
     * (the rest return null), the data comes from combSetEJB, and an optional "filter" entry of
     * paramMap narrows the query.
     */
    public JSONObject getChartOpt(long contextId, JSONObject chartCfg, Map<String, Object> paramMap) {
        // No eBI format lies behind a query set, so fields keep their names and values are written
        // with the pattern of their dataOpt field, as stringifyOptData writes them.
        this.ebiContext = new EbiContext() {
            @Override
            public PreparedResult initContext(PrepareDto prepareDto) {
                return null;
            }

            @Override
            public SelectedResult selectData(SelectDataDto selectDataDto) {
                return null;
            }

            @Override
            public String formatField(String fieldKey, Object value) {
                // Scans the dataOpt entries for an object whose "name" equals fieldKey and uses
                // the first match's pattern; for example a Date value on a field with pattern
                // "date" comes back in the global date format, while a key with no match falls
                // back to plain ConvertLib text.
                for (Object field : chartCfg.getJSONObject("dataOpt").values()) {
                    if (field instanceof JSONObject && fieldKey.equals(((JSONObject) field).getString("name"))) {
                        return valStringify(value, ((JSONObject) field).getString("pattern"));
                    }
                }
                return valStringify(value, null);
            }

            @Override
            public String nameField(String fieldKey) {
                // Axis names therefore default to the raw field key on this path.
                return fieldKey;
            }

            @Override
            public EbiContextData getContextData() {
                return null;
            }

            @Override
            public EbiHandler getEbiHandler() {
                return null;
            }
        };

        // Put before loading so the returned result still carries chartCfg and chartOpt when no
        // data is found and nothing is generated.
        result.put("chartCfg", chartCfg);
        result.put("chartOpt", chartOpt);

        // Has to precede loadChartRawData, which calls combSetEJB directly.
        initCombSetEJB(chartCfg);

        Map<String, SqlTable> dataMap = loadChartRawData(contextId, chartCfg, paramMap, "combSet");

        // The map is empty when dataOpt is empty or the query failed; chartOpt then keeps whatever
        // it already held (empty on a first call).
        if (!dataMap.isEmpty()) {
            genChartOpt(chartCfg, dataMap);
        }

        result.put("chartCfg", chartCfg);
        result.put("chartOpt", chartOpt);

        return result;
    }

    /**
     * chartCfg must contain a "dataOpt" object; an empty one skips the lookup entirely, and a
     * lookup failure is only logged, leaving combSetEJB null.
     */
    private void initCombSetEJB(JSONObject chartCfg) {
        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
        if (!dataOpt.isEmpty() && combSetEJB == null) { //don't look up if no data source will be use
            try {
                combSetEJB = JNDILocator.getInstance().lookupEJB("qCombSetEJB", CombSetLocal.class);
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }
    }

    /**
     * Non-export variant: the grid step may add dataZoom sliders.
     */
    public JSONObject getChartOpt(EbiContext ebiContext, long contextId, JSONObject chartCfg,
                                  FilterGroupDto dataFilterDto) {
        return getChartOpt(ebiContext, contextId, chartCfg, dataFilterDto, false);
    }

    /**
     * Context entry point; export is passed down to genGridOpt, where true suppresses all dataZoom
     * output.
     */
    public JSONObject getChartOpt(EbiContext ebiContext, long contextId, JSONObject chartCfg,
                                  FilterGroupDto dataFilterDto, boolean export) {
        this.ebiContext = ebiContext;

        result.put("chartCfg", chartCfg);
        result.put("chartOpt", chartOpt);

        initCombSetEJB(chartCfg);

        // Loads through ebiContext.selectData rather than combSetEJB.
        Map<String, SqlTable> dataMap = loadChartRawData(ebiContext, contextId, chartCfg, dataFilterDto);

        if (!dataMap.isEmpty()) {
            genChartOpt(chartCfg, dataMap, export);
        }

        result.put("chartCfg", chartCfg);
        result.put("chartOpt", chartOpt);

        return result;
    }

    /**
     * Builds one grouped query: group columns are x then z, the y field is the single calculated
     * column, and sorts are x (when sortOrder is "asc"/"desc"), z (default direction), then y
     * (when x's sortOrder is "yasc"/"ydesc"). For example x sortOrder "ydesc" with a z field gives
     * sorts [z, y descending] and no x sort. Unlike the query-set loader there is no try/catch, so
     * failures propagate to the caller.
     */
    protected Map<String, SqlTable> loadChartRawData(EbiContext ebiContext, long contextId, JSONObject chartCfg, FilterGroupDto dataFilterDto) {
        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");

        Map<String, SqlTable> chartRawDatas = new HashMap<>();

        if (!dataOpt.isEmpty()) {
            List<String> mainGroupCols = new ArrayList<>();
            List<CalcField> mainCalcFieldList = new ArrayList<>();
            List<SortField> mainSortFieldList = new ArrayList<>();

            JSONObject xAxisField = dataOpt.getJSONObject("xAxisField");
            JSONObject yAxisField = dataOpt.getJSONObject("yAxisField");
            JSONObject zAxisField = dataOpt.getJSONObject("zAxisField");
            String xAxisSortOrder = "";

            if (xAxisField != null && !xAxisField.isEmpty()) {
                mainGroupCols.add(xAxisField.getString("name"));

                // Kept outside the x block because the y block below reads it to decide on a sort
                // by the aggregated value.
                xAxisSortOrder = xAxisField.getString("sortOrder");
                if ("asc".equals(xAxisSortOrder) || "desc".equals(xAxisSortOrder)) {
                    SortField sortField = new SortField();
                    sortField.setFieldName(xAxisField.getString("name"));
                    sortField.setAscending("asc".equals(xAxisSortOrder));
                    mainSortFieldList.add(sortField);
                }
            }

            // Every z field gets a sort entry with no direction set, so series rows come out
            // ordered by z within the x order.
            if (zAxisField != null && !zAxisField.isEmpty()) {
                mainGroupCols.add(zAxisField.getString("name"));

                SortField sortField = new SortField();
                sortField.setFieldName(zAxisField.getString("name"));
                mainSortFieldList.add(sortField);
            }

            if (yAxisField != null && !yAxisField.isEmpty()) {
                CalcField yAxis = new CalcField();

                yAxis.setFieldName(yAxisField.getString("name"));
                // Unknown or missing dataType becomes Str and unknown calcType becomes COUNT, per
                // the helpers at the end of the class.
                yAxis.setFieldType(getSqlClassType(yAxisField.getString("dataType")));
                yAxis.setCalcField(yAxisField.getString("name"));
                yAxis.setCalcType(getGroupType(yAxisField.getString("calcType")));

                mainCalcFieldList.add(yAxis);

                // The y sort is driven by the x field's sortOrder, not by a setting on the y
                // field.
                if ("yasc".equals(xAxisSortOrder) || "ydesc".equals(xAxisSortOrder)) {
                    SortField sortField = new SortField();
                    sortField.setFieldName(yAxisField.getString("name"));
                    sortField.setAscending("yasc".equals(xAxisSortOrder));
                    mainSortFieldList.add(sortField);
                }
            }

            // Passed through unchanged; null means no filter condition.
            FilterGroupDto filter = dataFilterDto;

            SelectDataDto selectDto = new SelectDataDto();
            selectDto.setContextId(contextId);
            selectDto.setCond(filter);
            // Grouped query, so each result row is one distinct x (and z) combination carrying the
            // y aggregate.
            selectDto.setGrouped(true);
            selectDto.setGroupCols(mainGroupCols);
            selectDto.setCalcCols(mainCalcFieldList);
            selectDto.setSortCols(mainSortFieldList);

            SelectedResult mainSR = ebiContext.selectData(selectDto);
            SqlTable mainResult = mainSR.getData();
            // genChartOpt reads only this "mainData" entry.
            chartRawDatas.put("mainData", mainResult);
        }

        return chartRawDatas;
    }

    /**
     * Query-set loader: fields with an empty name are skipped, x always gets a sort entry, there
     * is no sort on y, and any exception (including a null combSetEJB or a wrong filter type) is
     * logged and leaves the map empty.
     */
    protected Map<String, SqlTable> loadChartRawData(long contextId, JSONObject chartCfg, Map<String, Object> paramMap, String qSourceType) {
        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");

        Map<String, SqlTable> chartRawDatas = new HashMap<>();

        if (!dataOpt.isEmpty()) {
            List<String> mainGroupCols = new ArrayList<>();
            List<IcalcField> mainCalcFieldList = new ArrayList<>();
            List<IsortField> mainSortFieldList = new ArrayList<>();

            JSONObject xAxisField = dataOpt.getJSONObject("xAxisField");
            JSONObject yAxisField = dataOpt.getJSONObject("yAxisField");
            JSONObject zAxisField = dataOpt.getJSONObject("zAxisField");

            if (xAxisField != null && !xAxisField.isEmpty() && !StringLib.isEmpty(xAxisField.getString("name"))) {
                mainGroupCols.add(xAxisField.getString("name"));

                SortField sortField = new SortField();
                sortField.setFieldName(xAxisField.getString("name"));
                String sortOrder = xAxisField.getString("sortOrder");
                // Any non-empty value other than "asc" sets descending, so "desc", "yasc" and
                // "ydesc" all sort x descending here; an empty sortOrder leaves the SortField's
                // own default.
                if (StringLib.isNotEmpty(sortOrder)) {
                    sortField.setAscending("asc".equals(sortOrder));
                }
                mainSortFieldList.add(sortField);
            }

            if (zAxisField != null && !zAxisField.isEmpty() && !StringLib.isEmpty(zAxisField.getString("name"))) {
                mainGroupCols.add(zAxisField.getString("name"));

                SortField sortField = new SortField();
                sortField.setFieldName(zAxisField.getString("name"));
                mainSortFieldList.add(sortField);
            }

            if (yAxisField != null && !yAxisField.isEmpty() && !StringLib.isEmpty(yAxisField.getString("name"))) {
                CalcField yAxis = new CalcField();

                yAxis.setFieldName(yAxisField.getString("name"));
                yAxis.setFieldType(getSqlClassType(yAxisField.getString("dataType")));
                yAxis.setCalcField(yAxisField.getString("name"));
                yAxis.setCalcType(getGroupType(yAxisField.getString("calcType")));

                mainCalcFieldList.add(yAxis);
            }

            try {
                FilterGroupDto filter = null;

                if (paramMap != null) {
                    // The cast sits inside the try, so a value of another type is logged like any
                    // other query failure.
                    filter = (FilterGroupDto) paramMap.get("filter");
                }

                SelectedResult mainSR = combSetEJB.selectGroupData(contextId, 0, -1, false, filter, false,
                        mainGroupCols, mainCalcFieldList, mainSortFieldList, null);
                SqlTable mainResult = mainSR.getData();
                chartRawDatas.put("mainData", mainResult);
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }

        return chartRawDatas;
    }

    protected void genChartOpt(JSONObject chartCfg, Map<String, SqlTable> dataMap) {
        genChartOpt(chartCfg, dataMap, false);
    }

    /**
     * Grid is always generated, then the gated parts, and the series hooks; stringifyOptData runs
     * last so it also covers x-axis and legend values added by subclass hooks. chartCfg must
     * contain a "displayOpt" object.
     */
    protected void genChartOpt(JSONObject chartCfg, Map<String, SqlTable> dataMap, boolean export) {

        SqlTable data = dataMap.get("mainData");

        // backgroundColor is written only when the config names one; otherwise any earlier value
        // stays in chartOpt.
        if (chartCfg.getJSONObject("displayOpt").containsKey("bgColor")) {
            chartOpt.put("backgroundColor", chartCfg.getJSONObject("displayOpt").getString("bgColor"));
        }

        genGridOpt(chartCfg, data, export);

        if (needColor) {
            genColorOpt();
        }
        if (needTitle) {
            genTitleOpt(chartCfg, data);
        }
        if (needTooltip) {
            genTooltipOpt(chartCfg, data);
        }
        if (needLegend) {
            genLegendOpt(chartCfg, data);
        }
        if (needXAxis) {
            genXAxisOpt(chartCfg, data);
        }
        if (needYAxis) {
            genYAxisOpt(chartCfg, data);
        }
        // Both hooks run even when needSeries is false.
        beforeGenSeriesOpt(chartCfg, data);
        if (needSeries) {
            genSeriesOpt(chartCfg, data);
        }
        afterGenSeriesOpt(chartCfg, data);
        stringifyOptData(chartCfg);
    }

    /**
     * Rewrites x-axis data and both legend arrays in place as strings. With needXAxis set it
     * expects chartOpt to hold an xAxis array with a first entry, which genXAxisOpt provides.
     * Legend "dataValue" holds raw values, so this is where, for example, a Date z value with
     * pattern "datetime" becomes the global date format plus " HH:mm:ss".
     */
    private void stringifyOptData(JSONObject chartCfg) {
        if (needXAxis) {
            JSONArray xAxis = chartOpt.getJSONArray("xAxis");
            JSONObject xAxisObj = xAxis.getJSONObject(0);
            JSONArray xAxisData = xAxisObj.getJSONArray("data");

            if (xAxisData != null) {
                // Entries built by getXAxisOpt are already strings, so for them this pass comes
                // down to ConvertLib text; only Date entries with pattern "date"/"datetime" get
                // date formatting.
                String xAxisPattern = chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField").getString("pattern");
                for (int i = 0; i < xAxisData.size(); i++) {
                    Object xAxisDataVal = xAxisData.get(i);
                    String xAxisDataStr = "";
                    xAxisDataStr = valStringify(xAxisDataVal, xAxisPattern);
                    xAxisData.set(i, xAxisDataStr);
                }
            }
        }

        if (needLegend) {
            JSONObject legend = chartOpt.getJSONObject("legend");

            if (legend != null) {
                JSONArray legendData = legend.getJSONArray("data");
                JSONArray legendDataValue = legend.getJSONArray("dataValue");
                JSONObject zAxis = chartCfg.getJSONObject("dataOpt").getJSONObject("zAxisField");

                // Checks only for presence, not emptiness; an empty z object yields a null
                // pattern, and the loops then apply plain ConvertLib text.
                if (zAxis != null) {
                    String zAxisPattern = chartCfg.getJSONObject("dataOpt").getJSONObject("zAxisField").getString("pattern");

                    if (legendData != null) {
                        for (int i = 0; i < legendData.size(); i++) {
                            Object legendDataVal = legendData.get(i);
                            String legendDataStr = "";
                            legendDataStr = valStringify(legendDataVal, zAxisPattern);
                            legendData.set(i, legendDataStr);
                        }
                    }

                    if (legendDataValue != null) {
                        for (int i = 0; i < legendDataValue.size(); i++) {
                            Object legendDataVal = legendDataValue.get(i);
                            String legendDataStr = "";
                            legendDataStr = valStringify(legendDataVal, zAxisPattern);
                            legendDataValue.set(i, legendDataStr);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed palette written under "color"; override to change it.
     */
    protected void genColorOpt() {
        JSONArray color = new JSONArray();

        color.add("#3366CC");
        color.add("#DC3912");
        color.add("#FF9900");
        color.add("#109618");
        color.add("#990099");
        color.add("#3B3EAC");
        color.add("#0099C6");
        color.add("#DD4477");
        color.add("#66AA00");
        color.add("#B82E2E");
        color.add("#316395");
        color.add("#994499");
        color.add("#22AA99");
        color.add("#AAAA11");
        color.add("#6633CC");
        color.add("#E67300");
        color.add("#8B0707");
        color.add("#329262");
        color.add("#5574A6");
        color.add("#3B3EAC");

        chartOpt.put("color", color);
    }

    protected void genVisualMapOpt(JSONObject chartCfg, SqlTable data) {
        return;
    }

    protected void genGridOpt(JSONObject chartCfg, SqlTable data) {
        genGridOpt(chartCfg, data, false);
    }

    /**
     * When not exporting, each of xAxisZoom/yAxisZoom adds a "slider" and an "inside" zoom bound
     * to axis index 0. Grid top/bottom come only from the config, while left/right default to 80.
     */
    protected void genGridOpt(JSONObject chartCfg, SqlTable data, boolean export) {
        JSONObject grid = new JSONObject();
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");

        if (!export) {
            JSONArray dataZoom = null;
            // fastjson's getBooleanValue gives false for a missing key, so zoom is off unless set.
            boolean xAxisZoom = displayOpt.getBooleanValue("xAxisZoom");

            if (xAxisZoom) {
                dataZoom = new JSONArray();

                JSONObject slider = new JSONObject();
                slider.put("type", "slider");

                JSONArray xAxisIndex = new JSONArray();
                xAxisIndex.add(0);
                slider.put("xAxisIndex", xAxisIndex);
                dataZoom.add(slider);

                JSONObject inside = new JSONObject();
                inside.put("type", "inside");
                inside.put("xAxisIndex", xAxisIndex);

                dataZoom.add(inside);

                // Reserves 80 at the bottom for the x slider only when no gridBottom is configured
                // and both the axis and its labels are shown; for example xAxisShow true with
                // xAxisLabelShow false leaves bottom unset.
                if (!displayOpt.containsKey("gridBottom")) {
                    boolean showX = true;

                    if (displayOpt.containsKey("xAxisShow")) {
                        showX = displayOpt.getBooleanValue("xAxisShow");
                    }

                    if (showX) {
                        if (displayOpt.containsKey("xAxisLabelShow")) {
                            showX = displayOpt.getBooleanValue("xAxisLabelShow");
                        }
                    }

                    if (showX) {
                        grid.put("bottom", 80);
                    }
                }
            }

            if (displayOpt.getBooleanValue("yAxisZoom")) {
                if (dataZoom == null) {
                    dataZoom = new JSONArray();
                }

                JSONObject slider = new JSONObject();
                slider.put("type", "slider");

                JSONArray yAxisIndex = new JSONArray();
                yAxisIndex.add(0);
                slider.put("yAxisIndex", yAxisIndex);
                dataZoom.add(slider);

                JSONObject inside = new JSONObject();
                inside.put("type", "inside");
                inside.put("yAxisIndex", yAxisIndex);

                dataZoom.add(inside);
            }

            if (dataZoom != null) {
                chartOpt.put("dataZoom", dataZoom);
            }
        }

        if (displayOpt.containsKey("gridTop")) {
            grid.put("top", displayOpt.getIntValue("gridTop"));
        }


        // Applied after the zoom block, so an explicit gridBottom always wins over the 80 reserved
        // above.
        if (displayOpt.containsKey("gridBottom")) {
            grid.put("bottom", displayOpt.getIntValue("gridBottom"));
        }

        if (displayOpt.containsKey("gridLeft")) {
            grid.put("left", displayOpt.getIntValue("gridLeft"));
        } else {
            grid.put("left", 80);
        }
        if (displayOpt.containsKey("gridRight")) {
            grid.put("right", displayOpt.getIntValue("gridRight"));
        } else {
            grid.put("right", 80);
        }

        chartOpt.put("grid", grid);
    }

    /**
     * Title text and subtext appear only when non-empty; horizontal position defaults to "center".
     */
    protected void genTitleOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject title = new JSONObject();

        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        String text = displayOpt.getString("text");
        if (StringLib.isNotEmpty(text)) {
            title.put("text", text);
        }

        String subText = displayOpt.getString("subtext");
        if (StringLib.isNotEmpty(subText)) {
            title.put("subtext", subText);
        }

        String left = displayOpt.getString("titleLeft");

        if (StringLib.isNotEmpty(left)) {
            title.put("left", left);
        } else {
            title.put("left", "center");
        }

        String top = displayOpt.getString("titleTop");
        if (StringLib.isNotEmpty(top)) {
            // "bottom" is turned into bottom: 0 instead of top, because any other titleTop value
            // is passed through as the top position.
            if ("bottom".equals(top)) {
                title.put("bottom", 0);
            } else {
                title.put("top", top);
            }
        } else {
            title.put("top", "top");
        }

        chartOpt.put("title", title);
    }

    /**
     * Axis-triggered tooltip with a shadow pointer; "show" is written only when tooltipShow is
     * configured.
     */
    protected void genTooltipOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject axisPointer = new JSONObject();
        axisPointer.put("type", "shadow");
        JSONObject tooltip = new JSONObject();
        if (chartCfg.getJSONObject("displayOpt").containsKey("tooltipShow")) {
            tooltip.put("show", chartCfg.getJSONObject("displayOpt").getBooleanValue("tooltipShow"));
        }
        tooltip.put("trigger", "axis");
        tooltip.put("axisPointer", axisPointer);

        chartOpt.put("tooltip", tooltip);
    }

    /**
     * Scroll legend, by default at the right, vertically centered and laid out vertically. Its
     * "data" holds formatted z labels and "dataValue" the matching raw z values at the same
     * indexes; both stay empty when there is no z field.
     */
    protected void genLegendOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject legend = new JSONObject();

        legend.put("type", "scroll");

        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");

        if (displayOpt.containsKey("legendShow")) {
            legend.put("show", displayOpt.getBooleanValue("legendShow"));
        }

        if (displayOpt.containsKey("legendSelectedMode")) {
            String selectedMode = displayOpt.getString("legendSelectedMode");
            // The string "false" becomes boolean false; any other mode string is passed through
            // unchanged.
            if ("false".equals(selectedMode)) {
                legend.put("selectedMode", false);
            } else {
                legend.put("selectedMode", selectedMode);
            }
        }

        if (displayOpt.containsKey("legendAlign")) {
            legend.put("left", displayOpt.getString("legendAlign"));
        } else {
            legend.put("left", "right");
        }

        if (displayOpt.containsKey("legendVertical")) {
            legend.put("top", displayOpt.getString("legendVertical"));
        } else {
            legend.put("top", "middle");
        }

        if (displayOpt.containsKey("legendOrient")) {
            legend.put("orient", displayOpt.getString("legendOrient"));
        } else {
            legend.put("orient", "vertical");
        }

        JSONArray legendDataArray = new JSONArray();
        JSONArray legendDataValueArray = new JSONArray();

        JSONObject zAxis = chartCfg.getJSONObject("dataOpt").getJSONObject("zAxisField");

        if (zAxis != null && !zAxis.isEmpty()) {
            getZAxisData(chartCfg, data, legendDataArray, legendDataValueArray);
        }

        legend.put("data", legendDataArray);
        legend.put("dataValue", legendDataValueArray);

        chartOpt.put("legend", legend);
    }

    /**
     * Walks the rows 1..size, formats each z value through the context and replaces an empty
     * result with the "ebi.blank" message. It de-duplicates by the formatted text, so when two raw
     * values format alike only the first raw value enters dataValue. A null formatted value is
     * skipped.
     */
    protected void getZAxisData(JSONObject chartCfg, SqlTable data, JSONArray legendDataArray, JSONArray legendDataValueArray) {
        String zAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("zAxisField").getString("name");

        for (int i = 1; i <= data.size(); i++) {
            Object zAxisValue = data.getValue(i, zAxisField);
            // Needs ebiContext to be set, as both getChartOpt overloads do.
            Object zAxisValueStr = replaceBlankValue(getEbiContext().formatField(zAxisField, zAxisValue));
            if (zAxisValueStr != null && !legendDataArray.contains(zAxisValueStr)) {
                legendDataArray.add(zAxisValueStr);
                legendDataValueArray.add(zAxisValue);
            }
        }
    }

    protected void genXAxisOpt(JSONObject chartCfg, SqlTable data) {
        chartOpt.put("xAxis", getXAxisOpt(chartCfg, data));
    }

    /**
     * Returns a one-element x-axis array. Labels come from context formatting or, with
     * useUdfPattern, from a numeric pattern built from decimal/noSep, and are then remapped
     * through getDataMatch. Rows are used in one of three ways: de-duplicated when there is a z
     * field, trimmed to top/last n when configured, or one label per row otherwise.
     */
    protected JSONArray getXAxisOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        JSONArray xAxis = new JSONArray();
        JSONObject xAxisObj = new JSONObject();
        JSONArray xAxisData = new JSONArray();

        JSONObject axisLabel = new JSONObject();
        JSONObject splitLine = new JSONObject();

        // Interval 0 keeps every category label instead of letting labels be skipped.
        axisLabel.put("interval", 0);

        if (displayOpt.containsKey("xAxisShow")) {
            xAxisObj.put("show", displayOpt.getBooleanValue("xAxisShow"));
        }

        if (displayOpt.containsKey("xAxisLabelShow")) {
            axisLabel.put("show", displayOpt.getBooleanValue("xAxisLabelShow"));
        }

        if (displayOpt.containsKey("xAxisSplitLine")) {
            splitLine.put("show", displayOpt.getBooleanValue("xAxisSplitLine"));
        } else {
            splitLine.put("show", false);
        }

        if (displayOpt.containsKey("xRotate")) {
            axisLabel.put("rotate", displayOpt.getIntValue("xRotate"));
        }

        JSONObject xAxisFieldSetting = dataOpt.getJSONObject("xAxisField");
        String xAxisField = xAxisFieldSetting.getString("name");

        // Reduces to: show the name unless xAxisNameShow is present and false; an empty xAxisName
        // falls back to nameField.
        if (!displayOpt.containsKey("xAxisNameShow") || (displayOpt.containsKey("xAxisNameShow") && displayOpt.getBooleanValue("xAxisNameShow"))) {
            String axisName = displayOpt.getString("xAxisName");
            if (StringLib.isEmpty(axisName)) {
                axisName = getEbiContext().nameField(xAxisField);
            }
            xAxisObj.put("name", axisName);
        }

        xAxisObj.put("nameLocation", "middle");
        if (displayOpt.containsKey("xGap")) {
            xAxisObj.put("nameGap", displayOpt.getIntValue("xGap"));
        } else {
            xAxisObj.put("nameGap", 30);
        }

        CawPattern xPattern = null;
        if (xAxisFieldSetting.getBooleanValue("useUdfPattern")) {
            xPattern = EbiUtil.getEbiNumPattern(xAxisFieldSetting.getIntValue("decimal"),
                    xAxisFieldSetting.getBooleanValue("noSep"));
        }

        Map<String, String> xAxisDataMatch = getDataMatch(xAxisFieldSetting);

        JSONObject zAxis = dataOpt.getJSONObject("zAxisField");

        if (zAxis != null && !zAxis.isEmpty()) { //Must have multi-series
            JSONArray realData = new JSONArray(); //multi-series x-axis value can duplicate, put real data here

            // Example: rows (A,z1), (A,z2), (B,z1) give data [A, B] and realData [raw A, raw B];
            // the match is on the remapped text.
            for (int i = 1; i <= data.size(); i++) {
                Object xValue = data.getValue(i, xAxisField);

                String formatValue = "";

                if (xPattern == null) {
                    formatValue = getEbiContext().formatField(xAxisField, xValue);
                } else {
                    formatValue = EbiFieldFormatUtil.formatByPattern(xValue, xPattern);
                }

                if (xAxisDataMatch.containsKey(formatValue)) {
                    formatValue = xAxisDataMatch.get(formatValue);
                }

                if (!xAxisData.contains(formatValue)) {
                    xAxisData.add(formatValue);
                    realData.add(xValue);
                }
            }

            xAxisObj.put("realData", realData);
        } else {
            boolean addAll = true;

            // Missing counts read as 0 and showOthers defaults to true. With "others" shown,
            // trimming needs top+last < size-1, so at least two rows fold into "others"; otherwise
            // top+last < size. For example size 10, top 3, last 2 trims (5 < 9), but size 6 with
            // the same counts keeps all rows (5 < 5 fails).
            if (displayOpt.containsKey("showTopNum") || displayOpt.containsKey("showLastNum")) //Keep only the top n and last n data
            {
                int topNum = displayOpt.getIntValue("showTopNum");
                int lastNum = displayOpt.getIntValue("showLastNum");

                boolean showOthers = !displayOpt.containsKey("showOthers") || displayOpt.getBooleanValue("showOthers");

                if (showOthers && topNum + lastNum < data.size() - 1 || !showOthers && topNum + lastNum < data.size()) {
                    addAll = false;

                    String yAxisField = dataOpt.getJSONObject("yAxisField").getString("name");

                    // Sorted ascending copy of the y values, used for thresholds:
                    // valueArr[size-topNum] is the topNum-th largest and valueArr[lastNum-1] the
                    // lastNum-th smallest.
                    double[] valueArr = new double[data.size()];
                    for (int i = 1; i <= data.size(); i++) {
                        valueArr[i - 1] = data.getValueNum(i, yAxisField);
                    }

                    Arrays.sort(valueArr);

                    for (int i = 1; i <= data.size(); i++) {
                        double value = data.getValueNum(i, yAxisField);

                        // Rows are kept in data order, not by rank, and ties at a threshold keep
                        // extra rows. Example: y values [5, 9, 1, 7, 3] with top 2 and last 1 give
                        // sorted [1, 3, 5, 7, 9] and thresholds 7 and 1, so rows 2, 3 and 4 are
                        // kept in that order.
                        if ((topNum > 0 && value >= valueArr[data.size() - topNum]) || (lastNum > 0 && value <= valueArr[lastNum - 1])) {
                            String formatValue = "";

                            if (xPattern == null) {
                                formatValue = getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField));
                            } else {
                                formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, xAxisField), xPattern);
                            }

                            if (xAxisDataMatch.containsKey(formatValue)) {
                                formatValue = xAxisDataMatch.get(formatValue);
                            }

                            xAxisData.add(formatValue);
                        }
                    }

                    if (showOthers) { //Don't support show multi others, e.g. if show top n, show front n others, then show last n others, will merge to others only.
                        xAxisData.add(CawGlobal.getMess("others"));
                    }
                }
            }

            // One label per row; duplicate labels are kept here.
            if (addAll) { //add all data
                for (int i = 1; i <= data.size(); i++) {
                    String formatValue = "";

                    if (xPattern == null) {
                        formatValue = getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField));
                    } else {
                        formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, xAxisField), xPattern);
                    }

                    if (xAxisDataMatch.containsKey(formatValue)) {
                        formatValue = xAxisDataMatch.get(formatValue);
                    }

                    xAxisData.add(formatValue);
                }
            }
        }

        xAxisObj.put("data", xAxisData);
        xAxisObj.put("axisLabel", axisLabel);
        xAxisObj.put("splitLine", splitLine);

        xAxis.add(xAxisObj);

        return xAxis;
    }

    /**
     * Maps formatted x text to display labels. A "dataMatch" id that converts to a positive long
     * is fetched from the "entity/read/comboData" web service, and each "combodatadetail" row maps
     * its comboValue to the message for its label. A failed response, an empty body or a
     * non-positive id gives an empty map, which leaves labels unchanged.
     */
    protected Map<String, String> getDataMatch(JSONObject xAxisFieldSetting) {
        Map<String, String> xAxisDataMatch = new HashMap<>();

        if (xAxisFieldSetting.containsKey("dataMatch")) {
            String dataMatch = xAxisFieldSetting.getString("dataMatch");

            if (ConvertLib.toLong(dataMatch) > 0) {
                WsParameter param = WsLib.createWsParam("entity/read/comboData", "get");
                param.addQueryParam("menuCode", "comboData");
                param.addQueryParam("id", dataMatch);
                HttpResponse response = WsLib.callWs(param);
                if (WsLib.isResponseOK(response)) {
                    String entryJson = WsLib.resolveResponse(response);
                    if (StringLib.isNotEmpty(entryJson)) {
                        SqlEntity entity = JSON.parseObject(entryJson, SqlEntity.class);

                        SqlTable comboDataDetail = entity.getData("combodatadetail");
                        if (comboDataDetail != null) {
                            // Iterating the table yields row indexes, which getString takes. Keys
                            // must equal the formatted x text exactly, since that is what
                            // getXAxisOpt looks up.
                            for (int i : comboDataDetail) {
                                xAxisDataMatch.put(comboDataDetail.getString(i, "comboValue"),
                                        CawGlobal.getMess(comboDataDetail.getString(i, "label")));
                            }
                        }
                    }
                }
            }
        }

        return xAxisDataMatch;
    }

    /**
     * Single y axis, named by displayOpt "yAxisName" or, when that is empty, by nameField of the y
     * field.
     */
    protected void genYAxisOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray yAxis = new JSONArray();

        String fieldMess = chartCfg.getJSONObject("displayOpt").getString("yAxisName");
        if (StringLib.isEmpty(fieldMess)) {
            fieldMess = getEbiContext().nameField(chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField").getString("name"));
        }

        String prefix = chartCfg.getJSONObject("displayOpt").getString("yAxisPrefix");
        String suffix = chartCfg.getJSONObject("displayOpt").getString("yAxisSuffix");

        yAxis.add(getYAxisData(fieldMess, prefix, suffix, chartCfg, data));

        chartOpt.put("yAxis", yAxis);
    }

    /**
     * Builds the value-axis object. The label formatter wraps the {value} placeholder with prefix
     * and suffix and single spaces, with null treated as empty; for example prefix "$" and no
     * suffix give "$ {value} ". The name is shown unless yAxisNameShow is present and false.
     */
    protected JSONObject getYAxisData(String fieldMess, String prefix, String suffix, JSONObject chartCfg, SqlTable data) {
        JSONObject yAxisData = new JSONObject();
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");

        if (displayOpt.containsKey("yAxisShow")) {
            yAxisData.put("show", displayOpt.getBooleanValue("yAxisShow"));
        }

        JSONObject axisLabel = new JSONObject();
        axisLabel.put("interval", 0);

        if (displayOpt.containsKey("yAxisLabelShow")) {
            axisLabel.put("show", displayOpt.getBooleanValue("yAxisLabelShow"));
        }

        JSONObject splitLine = new JSONObject();
        if (displayOpt.containsKey("yAxisSplitLine")) {
            splitLine.put("show", displayOpt.getBooleanValue("yAxisSplitLine"));
        } else {
            splitLine.put("show", false);
        }

        if (!displayOpt.containsKey("yAxisNameShow") || (displayOpt.containsKey("yAxisNameShow") && displayOpt.getBooleanValue("yAxisNameShow"))) {
            yAxisData.put("name", fieldMess);
        }
        yAxisData.put("type", "value");
        if (displayOpt.containsKey("yGap")) {
            yAxisData.put("nameGap", displayOpt.getIntValue("yGap"));
        }

        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }

        axisLabel.put("formatter", prefix + " {value} " + suffix);

        if (displayOpt.containsKey("yRotate")) {
            axisLabel.put("rotate", displayOpt.getIntValue("yRotate"));
        }

        yAxisData.put("axisLabel", axisLabel);
        yAxisData.put("splitLine", splitLine);

        return yAxisData;
    }

    /**
     * Series label block for subclasses: shown unless dataLabelShow says otherwise, with a
     * position only when dataLabelPos is set, nested under "normal".
     */
    protected JSONObject getSeriesLabel(JSONObject displayOpt) {
        JSONObject label = new JSONObject();
        JSONObject normal = new JSONObject();

        if (displayOpt.containsKey("dataLabelShow")) {
            normal.put("show", displayOpt.getBooleanValue("dataLabelShow"));
        } else {
            normal.put("show", true);
        }

        if (displayOpt.containsKey("dataLabelPos")) {
            normal.put("position", displayOpt.getString("dataLabelPos"));
        }

        label.put("normal", normal);

        return label;
    }

    /**
     * Null or unrecognized names such as "Integer" fall back to Str.
     */
    protected static SqlClassType getSqlClassType(String dataType) {
        SqlClassType type = SqlClassType.Str;

        if (dataType != null) {
            if (dataType.equals("String")) {
                type = SqlClassType.Str;
            } else if (dataType.equals("Num")) {
                type = SqlClassType.Num;
            } else if (dataType.equals("Date")) {
                type = SqlClassType.Date;
            } else if (dataType.equals("DateTime")) {
                type = SqlClassType.DateTime;
            }
        }

        return type;
    }

    /**
     * Null or unrecognized names fall back to COUNT; the matching names return the same values
     * whether via return or assignment.
     */
    protected static GroupType getGroupType(String calcType) {
        GroupType groupType = GroupType.COUNT;

        if (calcType != null) {
            if (calcType.equals("Count")) {
                groupType = GroupType.COUNT;
            } else if (calcType.equals("Sum")) {
                return GroupType.SUM;
            } else if (calcType.equals("Max")) {
                return GroupType.MAX;
            } else if (calcType.equals("Min")) {
                return GroupType.MIN;
            } else if (calcType.equals("Avg")) {
                return GroupType.AVG;
            }
        }

        return groupType;
    }

    /**
     * Hook before series generation, run even when needSeries is false.
     */
    protected void beforeGenSeriesOpt(JSONObject chartCfg, SqlTable data) {
    }

    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {

    }

    protected void afterGenSeriesOpt(JSONObject chartCfg, SqlTable data) {

    }

    /**
     * Only an exact empty string is replaced with the "ebi.blank" message; null passes through,
     * which lets getZAxisData drop it.
     */
    protected Object replaceBlankValue(Object value) {
        if (value != null && value.equals("")) {
            return CawGlobal.getMess("ebi.blank");
        }

        return value;
    }

    /**
     * Only a Date paired with pattern "date" or "datetime" gets date formatting; every other
     * value, including a Date with another or no pattern, goes through ConvertLib.toString.
     */
    protected String valStringify(Object val, String pattern) {
        if (pattern != null) {
            if ((val instanceof Date) && (pattern.equals("date") || pattern.equals("datetime"))) {
                return normalizeDateToString((Date) val, pattern);
            }
        }

        return ConvertLib.toString(val);
    }

    /**
     * A null date gives "". "datetime" appends " HH:mm:ss" to the global date format; if
     * formatting throws, it falls back to ConvertLib text for datetime and DateLib.dateToString
     * for date.
     */
    protected String normalizeDateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        String result = "";
        if (pattern != null && pattern.equals("datetime")) {
            try {
                String dateFormat = CawGlobal.getGlobalOption().getDateFormat() + " HH:mm:ss";
                result = DateLib.formatDate(date, dateFormat);
            } catch (Exception e) {
                result = ConvertLib.toString(date);
            }
        } else {
            try {
                String dateFormat = CawGlobal.getGlobalOption().getDateFormat();
                result = DateLib.formatDate(date, dateFormat);
            } catch (Exception e) {
                result = DateLib.dateToString(date);
            }
        }
        return result;
    }

    public EbiContext getEbiContext() {
        return ebiContext;
    }

    /**
     * Parses linkSetting as a JSON array of WebLink and resolves them against row tableIndex; an
     * empty setting or an empty list gives null.
     */
    protected JSONArray resolveLinkURL(SqlTable table, int tableIndex, String linkSetting) {
        if (StringLib.isEmpty(linkSetting)) {
            return null;
        }

        List<WebLink> links = JSON.parseArray(linkSetting, WebLink.class);

        if (links != null && !links.isEmpty()) {
            return EbiUtil.resolveChartLinkURL(table, tableIndex, links);
        }

        return null;
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    protected boolean isEqual(Object ob1, Object ob2) {
        if (ob1 == null) {
            return ob2 == null;
        } else {
            return ob1.equals(ob2);
        }
    }
}
