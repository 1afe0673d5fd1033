/*
 * Turns a scatter-chart configuration and a query result into chart option JSON held in the
 * inherited chartOpt, and loads that result. The loadChartRawData overloads select the optional x
 * field, the yAxisField and y1AxisField coordinates and the optional group field, and return the
 * table under the key "mainData". The gen*Opt methods then read chartCfg's displayOpt and dataOpt
 * and write the tooltip, xAxis, yAxis and series entries. When a group field is set, genSeriesOpt
 * depends on a legend already placed in chartOpt, and it strips that legend's raw values once it
 * has used them.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.script.ScriptException;

/**
 * The point layout holds throughout: the first coordinate is yAxisField and the second is
 * y1AxisField, so the horizontal axis is named after yAxisField and the vertical axis after
 * y1AxisField.
 */
public class EbiScatterChart extends EbiChartBase {

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void genTooltipOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject tooltip = new JSONObject();
        tooltip.put("trigger", "item");
        tooltip.put("formatter", "({c})");

        chartOpt.put("tooltip", tooltip);
    }

    /**
     * Builds a one-element xAxis array. A setting missing from displayOpt is either left out, so
     * the renderer's default applies, or given a fixed default: split lines hidden, name gap 30,
     * name centred.
     */
    protected void genXAxisOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray xAxis = new JSONArray();
        // displayOpt is required; without it the containsKey calls below throw
        // NullPointerException.
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        JSONObject xAxisData = new JSONObject();

        if (displayOpt.containsKey("xAxisShow")) {
            xAxisData.put("show", displayOpt.getBooleanValue("xAxisShow"));
        }
        JSONObject splitLine = new JSONObject();

        if (displayOpt.containsKey("xAxisSplitLine")) {
            splitLine.put("show", displayOpt.getBooleanValue("xAxisSplitLine"));
        } else {
            splitLine.put("show", false);
        }
        JSONObject axisLabel = new JSONObject();
        axisLabel.put("interval", 0);

        if (displayOpt.containsKey("xAxisLabelShow")) {
            axisLabel.put("show", displayOpt.getBooleanValue("xAxisLabelShow"));
        }

        // Only an explicit xAxisNameShow of false hides the name; a missing key counts as shown.
        if (!displayOpt.containsKey("xAxisNameShow") || displayOpt.containsKey("xAxisNameShow") && displayOpt.getBooleanValue("xAxisNameShow")) {
            // A configured xAxisName is passed through CawGlobal.getMess, and that result is used
            // when it is non-empty.
            String xAliasName = CawGlobal.getMess(displayOpt.getString("xAxisName"));
            if (!StringLib.isEmpty(xAliasName)) {
                xAxisData.put("name", xAliasName);
            } else {
                // The fallback is the display name of yAxisField, because that field supplies each
                // point's horizontal coordinate.
                String axisFieldMess = getEbiContext().nameField(chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField").getString("name"));
                xAxisData.put("name", axisFieldMess);
            }
        }

        if (displayOpt.containsKey("xRotate")) {
            axisLabel.put("rotate", displayOpt.getIntValue("xRotate"));
        }
        // The name gap defaults to 30 when xGap is not set; a configured 0 is kept.
        if (displayOpt.containsKey("xGap")) {
            xAxisData.put("nameGap", displayOpt.getIntValue("xGap"));
        } else {
            xAxisData.put("nameGap", 30);
        }
        xAxisData.put("nameLocation", "middle");

        xAxisData.put("splitLine", splitLine);
        xAxisData.put("axisLabel", axisLabel);
        xAxis.add(xAxisData);
        chartOpt.put("xAxis", xAxis);
    }

    /**
     * Mirrors genXAxisOpt for the vertical axis. Its fallback name comes from y1AxisField, the
     * field behind each point's second coordinate, and it adds an optional prefix/suffix label
     * template.
     */
    protected void genYAxisOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray yAxis = new JSONArray();
        JSONObject yAxisData = new JSONObject();
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        if (displayOpt.containsKey("yAxisShow")) {
            yAxisData.put("show", displayOpt.getBooleanValue("yAxisShow"));
        }

        JSONObject splitLine = new JSONObject();
        if (displayOpt.containsKey("yAxisSplitLine")) {
            splitLine.put("show", displayOpt.getBooleanValue("yAxisSplitLine"));
        } else {
            splitLine.put("show", false);
        }

        JSONObject axisLabel = new JSONObject();
        axisLabel.put("interval", 0);

        if (displayOpt.containsKey("yAxisLabelShow")) {
            axisLabel.put("show", displayOpt.getBooleanValue("yAxisLabelShow"));
        }

        // This follows the same rule as the x-axis name: only an explicit false hides it.
        if (!displayOpt.containsKey("yAxisNameShow") || displayOpt.containsKey("yAxisNameShow") && displayOpt.getBooleanValue("yAxisNameShow")) {
            String yAliasName = CawGlobal.getMess(displayOpt.getString("yAxisName"));
            if (!StringLib.isEmpty(yAliasName)) {
                yAxisData.put("name", yAliasName);
            } else {
                String axisFieldMess = getEbiContext().nameField(chartCfg.getJSONObject("dataOpt").getJSONObject("y1AxisField").getString("name"));
                yAxisData.put("name", axisFieldMess);
            }
        }

        String prefix = displayOpt.getString("yAxisPrefix");
        String suffix = displayOpt.getString("yAxisSuffix");
        // A null prefix or suffix becomes an empty string, so the template never contains the text
        // null.
        if (prefix == null) {
            prefix = "";
        }
        if (suffix == null) {
            suffix = "";
        }

        // The template is set only when at least one of them is non-empty. A prefix "$" and suffix
        // "k" give "$ {value} k", and a prefix alone leaves a trailing space.
        if (!StringLib.isEmpty(prefix) || !StringLib.isEmpty(suffix)) {
            axisLabel.put("formatter", prefix + " " + "{value}" + " " + suffix);
        }

        if (displayOpt.containsKey("yRotate")) {
            axisLabel.put("rotate", displayOpt.getIntValue("yRotate"));
        }

        yAxisData.put("axisLabel", axisLabel);
        yAxisData.put("splitLine", splitLine);
        yAxis.add(yAxisData);
        chartOpt.put("yAxis", yAxis);
    }

    /**
     * Builds the scatter series from the table. yAxisField and y1AxisField are required in
     * dataOpt; xAxisField, z1AxisField (which drives symbol size) and zAxisField (which groups
     * rows) are optional. Each point's value array is [y, y1, z1 value if set, x value if set],
     * followed in the grouped branch by the group value as text.
     */
    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray series = new JSONArray();
        JSONObject serie = new JSONObject();
        JSONObject xAxisFieldJson = chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField");

        String xAxisField = "";
        String xAxisPattern = "";
        String xAxisFieldMess = "";
        // Without an x field, its name, pattern and label stay empty and points get no name.
        if (xAxisFieldJson != null) {
            xAxisField = xAxisFieldJson.getString("name");
            xAxisPattern = xAxisFieldJson.getString("pattern");
            xAxisFieldMess = getEbiContext().nameField(xAxisField);
        }
        String yAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField").getString("name");
        String yAxisFieldMess = getEbiContext().nameField(yAxisField);
        String y1AxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("y1AxisField").getString("name");
        String y1AxisFieldMess = getEbiContext().nameField(y1AxisField);
        JSONObject z1Axis = chartCfg.getJSONObject("dataOpt").getJSONObject("z1AxisField");
        String z1AxisField = "";
        String z1AxisFieldMess = "";
        double zMaxValue = 0;
        if (z1Axis != null) {
            z1AxisField = z1Axis.getString("name");
            z1AxisFieldMess = getEbiContext().nameField(z1AxisField);
            // SqlTable rows are 1-based: the z1 maximum is seeded from row 1 and compared against
            // rows 2..size. An empty table leaves it at 0.
            if (data.size() > 0) {
                zMaxValue = ConvertLib.toDouble(data.getValue(1, z1AxisField));
                for (int i = 2; i <= data.size(); i++) {
                    double value = ConvertLib.toDouble(data.getValue(i, z1AxisField));
                    if (value > zMaxValue) {
                        zMaxValue = value;
                    }
                }
            }
        }
        JSONObject zAxis = chartCfg.getJSONObject("dataOpt").getJSONObject("zAxisField");
        JSONArray yAxisValue;
        // An absent or empty zAxisField object selects the single-series branch below.
        if (zAxis != null && !zAxis.isEmpty()) {
            String zAxisField = zAxis.getString("name");
            // This branch needs chartOpt to already hold a legend whose dataValue array has the
            // raw group values and whose data array has their display labels at the same indexes;
            // otherwise a NullPointerException follows.
            JSONObject legend = chartOpt.getJSONObject("legend");
            JSONArray legendDatas = legend.getJSONArray("dataValue");
            JSONArray legendFormatDatas = legend.getJSONArray("data");
            // Creates one series per legend entry. Each pass scans every row and keeps those whose
            // group value isEqual to the entry, so the work grows with entries times rows.
            for (int i = 0; i < legendDatas.size(); i++) {
                serie = new JSONObject();
                JSONArray yAxisValues = new JSONArray();
                yAxisValue = new JSONArray();
                Object legendData = legendDatas.get(i);
                for (int k = 1; k <= data.size(); k++) {
                    if (isEqual(data.getValue(k, zAxisField), legendData)) {
                        JSONObject yAxisValueObj = new JSONObject();
                        yAxisValue = new JSONArray();
                        yAxisValue.add(data.getValue(k, yAxisField));
                        yAxisValue.add(data.getValue(k, y1AxisField));
                        if (z1Axis != null) {
                            double zValue = ConvertLib.toDouble(data.getValue(k, z1AxisField));
                            yAxisValue.add(zValue);
                            // Symbol size scales z1 linearly so the largest value maps to 50. With
                            // a maximum of 200, a value of 100 gives 25, and a value of 4 gives 1,
                            // which is raised to the floor of 3. Zero or negative sizes are not
                            // raised, and a zero maximum makes every size 0.
                            double symbolSize = zMaxValue == 0 ? 0 : (zValue / zMaxValue) * 50;
                            if ((symbolSize > 0) && (symbolSize < 3)) {
                                symbolSize = 3.0D;
                            }
                            yAxisValueObj.put("symbolSize", symbolSize);
                            yAxisValueObj.put("zFormatValue", z1AxisFieldMess + ": " + getEbiContext().formatField(z1AxisField, data.getValue(k, z1AxisField)));
                        }
                        if (xAxisFieldJson != null) {
                            yAxisValue.add(data.getValue(k, xAxisField));
                        }
                        // The group value goes last, converted with toString.
                        yAxisValue.add(data.getValue(k, zAxisField).toString());
                        if (xAxisFieldJson != null) {
                            // With a pattern, the x value is formatted by valStringify before
                            // replaceBlankValue. In either case the point name reads "label:
                            // value".
                            if (xAxisPattern != null) {
                                Object xAxisVal = data.getValue(k, xAxisField);
                                String xAxisStr = valStringify(xAxisVal, xAxisPattern);
                                yAxisValueObj.put("name", xAxisFieldMess + ": " + replaceBlankValue(xAxisStr));
                            } else {
                                yAxisValueObj.put("name", xAxisFieldMess + ": " + replaceBlankValue(data.getValue(k, xAxisField)));
                            }
                        }

                        yAxisValueObj.put("value", yAxisValue);
                        yAxisValueObj.put("xFormatValue", yAxisFieldMess + ": " + getEbiContext().formatField(yAxisField, data.getValue(k, yAxisField)));
                        yAxisValueObj.put("yFormatValue", y1AxisFieldMess + ": " + getEbiContext().formatField(y1AxisField, data.getValue(k, y1AxisField)));

                        // Links come from the configured linkSetting for row k and are attached
                        // only when resolveLinkURL returns non-null.
                        JSONArray links = resolveLinkURL(data, k, chartCfg.getString("linkSetting"));
                        if (links != null) {
                            yAxisValueObj.put("links", links);
                        }
                        yAxisValues.add(yAxisValueObj);
                    }
                }
                // The series takes the display label at the same index as its raw group value.
                serie.put("name", legendFormatDatas.get(i));
                serie.put("type", "scatter");
                serie.put("data", yAxisValues);

                // Each series gets its own average mark line when avgLine is true.
                if (chartCfg.getJSONObject("displayOpt").getBooleanValue("avgLine")) {
                    serie.put("markLine", genAvgLine(chartCfg.getJSONObject("displayOpt")));
                }
                series.add(serie);
            }
            // Raw group values are removed once used, so calling this method again without
            // rebuilding the legend finds no dataValue array.
            legend.remove("dataValue");
        } else {
            // Ungrouped: all rows form one series.
            JSONArray yAxisValues = new JSONArray();
            for (int k = 1; k <= data.size(); k++) {
                JSONObject yAxisValueObj = new JSONObject();
                yAxisValue = new JSONArray();
                yAxisValue.add(data.getValue(k, yAxisField));
                yAxisValue.add(data.getValue(k, y1AxisField));
                if (z1Axis != null) {
                    double zValue = ConvertLib.toDouble(data.getValue(k, z1AxisField));
                    yAxisValue.add(zValue);
                    double symbolSize = zMaxValue == 0 ? 0 : (zValue / zMaxValue) * 50;
                    if ((symbolSize > 0) && (symbolSize < 3)) {
                        symbolSize = 3.0D;
                    }
                    yAxisValueObj.put("symbolSize", symbolSize);
                    yAxisValueObj.put("zFormatValue", z1AxisFieldMess + ": " + getEbiContext().formatField(z1AxisField, data.getValue(k, z1AxisField)));
                }
                if (xAxisFieldJson != null) {
                    yAxisValue.add(data.getValue(k, xAxisField));
                    // Here the point name is the raw x value, with no field label, pattern or
                    // blank replacement, unlike in the grouped branch.
                    yAxisValueObj.put("name", data.getValue(k, xAxisField));
                }
                yAxisValueObj.put("value", yAxisValue);
                yAxisValueObj.put("xFormatValue", yAxisFieldMess + ": " + getEbiContext().formatField(yAxisField, data.getValue(k, yAxisField)));
                yAxisValueObj.put("yFormatValue", y1AxisFieldMess + ": " + getEbiContext().formatField(y1AxisField, data.getValue(k, y1AxisField)));

                JSONArray links = resolveLinkURL(data, k, chartCfg.getString("linkSetting"));
                if (links != null) {
                    yAxisValueObj.put("links", links);
                }
                yAxisValues.add(yAxisValueObj);
            }
            // The single series is unnamed and has a fixed maxValue of 100.
            serie.put("name", "");
            serie.put("maxValue", 100);
            serie.put("type", "scatter");
            serie.put("data", yAxisValues);
            if (chartCfg.getJSONObject("displayOpt").getBooleanValue("avgLine")) {
                serie.put("markLine", genAvgLine(chartCfg.getJSONObject("displayOpt")));
            }
            series.add(serie);
        }
        chartOpt.put("series", series);
    }

    /**
     * Selects the chart's columns through the given EbiContext with the supplied filter. Columns
     * are added in the order x (if set), yAxisField, y1AxisField, group field (if set), and a
     * group field also becomes the only sort column. An empty dataOpt returns an empty map with no
     * mainData entry.
     */
    protected Map<String, SqlTable> loadChartRawData(EbiContext ebiContext, long contextId, JSONObject chartCfg, FilterGroupDto dataFilterDto) {
        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");

        Map<String, SqlTable> chartRawDatas = new HashMap<String, SqlTable>();

        if (!dataOpt.isEmpty()) {
            JSONObject xAxisField = dataOpt.getJSONObject("xAxisField");
            JSONObject yAxisField = dataOpt.getJSONObject("yAxisField");
            JSONObject y1AxisField = dataOpt.getJSONObject("y1AxisField");
            JSONObject zAxisField = dataOpt.getJSONObject("zAxisField");

            List<String> selectCols = new ArrayList<>();
            List<SortField> mainSortFieldList = new ArrayList<>();

            if (xAxisField != null) {
                selectCols.add(xAxisField.getString("name"));
            }
            // yAxisField and y1AxisField must be present; a missing one throws
            // NullPointerException here.
            selectCols.add(yAxisField.getString("name"));
            selectCols.add(y1AxisField.getString("name"));
            if (zAxisField != null) {
                selectCols.add(zAxisField.getString("name"));
                SortField sortField = new SortField();

                sortField.setFieldName(zAxisField.getString("name"));
                mainSortFieldList.add(sortField);
            }
            FilterGroupDto filter = dataFilterDto;
            
            SelectDataDto selectDto = new SelectDataDto();
        	selectDto.setContextId(contextId);
        	selectDto.setCond(filter);
        	selectDto.setSelectCols(selectCols);
        	selectDto.setSortCols(mainSortFieldList);
        	SelectedResult mainSR = ebiContext.selectData(selectDto);

            SqlTable mainResult = mainSR.getData();
            chartRawDatas.put("mainData", mainResult);

        }
        return chartRawDatas;
    }
    /**
     * Uses the same column and sort choice, but the query goes through combSetEJB and the filter
     * comes from paramMap's "filter" entry. No filter is applied when paramMap is null or lacks
     * that entry.
     */
    protected Map<String, SqlTable> loadChartRawData(long contextId, JSONObject chartCfg, Map<String, Object> paramMap, String qSourceType) {
        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");

        Map<String, SqlTable> chartRawDatas = new HashMap<String, SqlTable>();

        if (!dataOpt.isEmpty()) {
            JSONObject xAxisField = dataOpt.getJSONObject("xAxisField");
            JSONObject yAxisField = dataOpt.getJSONObject("yAxisField");
            JSONObject y1AxisField = dataOpt.getJSONObject("y1AxisField");
            JSONObject zAxisField = dataOpt.getJSONObject("zAxisField");

            List<String> selectCols = new ArrayList<>();
            List<IsortField> mainSortFieldList = new ArrayList<>();

            if (xAxisField != null) {
                selectCols.add(xAxisField.getString("name"));
            }
            selectCols.add(yAxisField.getString("name"));
            selectCols.add(y1AxisField.getString("name"));
            if (zAxisField != null) {
                selectCols.add(zAxisField.getString("name"));
                SortField sortField = new SortField();

                sortField.setFieldName(zAxisField.getString("name"));
                mainSortFieldList.add(sortField);
            }
            try {
                FilterGroupDto filter = null;
                if (paramMap != null) {
                    filter = (FilterGroupDto) paramMap.get("filter");
                }
                
                SelectedResult mainSR = combSetEJB.selectData(contextId, 0, -1, false, filter, false, selectCols, mainSortFieldList);

                SqlTable mainResult = mainSR.getData();
                chartRawDatas.put("mainData", mainResult);
            } catch (SQLException e) {
                CawLog.logException(e);
            } catch (ScriptException e) {
                CawLog.logException(e);
            }

        }
        return chartRawDatas;
    }

    /**
     * Builds the average mark line: a single data item of type average, labelled with the ebi.avg
     * message. The line is dotted unless avgLineType is set and is coloured only when avgLineColor
     * is set.
     */
    private JSONObject genAvgLine(JSONObject displayOpt) {
        JSONObject markLine = new JSONObject();
        JSONObject lineStyle = new JSONObject();
        JSONObject normal = new JSONObject();
        // lineStyle is attached before it is filled; the later puts still reach it because the
        // same object is referenced.
        markLine.put("lineStyle", lineStyle);
        lineStyle.put("normal", normal);
        if (displayOpt.containsKey("avgLineColor")) {
            normal.put("color", displayOpt.getString("avgLineColor"));
        }
        if (displayOpt.containsKey("avgLineType")) {
            normal.put("type", displayOpt.getString("avgLineType"));
        } else {
            normal.put("type", "dotted");
        }

        JSONArray data = new JSONArray();
        JSONObject dataItem = new JSONObject();
        dataItem.put("type", "average");
        dataItem.put("name", CawGlobal.getMess("ebi.avg"));
        data.add(dataItem);
        markLine.put("data", data);

        return markLine;
    }
}
