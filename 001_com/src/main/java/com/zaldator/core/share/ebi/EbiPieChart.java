/*
 * Builds a pie chart's option JSON in chartOpt from a chart configuration and a result table,
 * overriding the base chart's tooltip, legend, series and label steps. Each row gives one slice:
 * the x-axis field, formatted and passed through the data-match map, names it, and the y-axis
 * field gives its value. Legend data and series data are built in the same row order. genSeriesOpt
 * may append an "others" entry to the legend, so genLegendOpt must already have placed the legend
 * in chartOpt.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Arrays;
import java.util.Map;

public class EbiPieChart extends EbiChartBase {

    @Override
    public void init() {
        // The base init runs first, so the two axis flags set below are not overwritten by its
        // defaults.
        super.init();

        needXAxis = false;
        needYAxis = false;
    }

    @Override
    protected void genTooltipOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject tooltip = new JSONObject();
        // The tooltip is set per item; the chart config and the data are not read here.
        tooltip.put("trigger", "item");
        this.chartOpt.put("tooltip", tooltip);
    }

    @Override
    protected void genLegendOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject legend = new JSONObject();
        legend.put("type", "scroll");
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");

        if (displayOpt.containsKey("legendShow")) {
            legend.put("show", displayOpt.getBooleanValue("legendShow"));
        }
        if (displayOpt.containsKey("legendSelectedMode")) {
            String selectedMode = displayOpt.getString("legendSelectedMode");
            // The string "false" becomes the boolean false; any other value is passed through as
            // text.
            if ("false".equals(selectedMode)) {
                legend.put("selectedMode", false);
            } else {
                legend.put("selectedMode", selectedMode);
            }
        }
        // Unset alignment, vertical position and orientation default to right, middle and
        // vertical.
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

        JSONArray legendData = new JSONArray();
        String xAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField").getString("name");
        Map<String, String> xAxisDataMatch = getDataMatch(chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField"));
        // Rows are read 1-based from 1 to data.size(); an empty table gives an empty legend array.
        for (int i = 1; i <= data.size(); i++) {
            String legendName = getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField));
            // A data-match entry replaces the formatted name, so the legend names match the slice
            // names built in genSeriesOpt.
            if (xAxisDataMatch.containsKey(legendName)) {
                legendName = xAxisDataMatch.get(legendName);
            }
            legendData.add(replaceBlankValue(legendName));
        }
        legend.put("data", legendData);

        this.chartOpt.put("legend", legend);
    }

    @Override
    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray series = new JSONArray();
        JSONObject serie = new JSONObject();
        JSONArray seriesDatas = new JSONArray();

        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");

        String xAxisField = dataOpt.getJSONObject("xAxisField").getString("name");
        String yAxisField = dataOpt.getJSONObject("yAxisField").getString("name");
        String yAxisFieldMess = this.getEbiContext().nameField(yAxisField);

        JSONObject yFieldSetting = dataOpt.getJSONObject("yAxisField");

        CawPattern yPattern = null;
        // A user pattern uses the configured decimals and separator flag, and a Count aggregate
        // gets whole numbers; otherwise yPattern stays null and the context's field formatting is
        // used.
        if (yFieldSetting.getBooleanValue("useUdfPattern")) {
            yPattern = EbiUtil.getEbiNumPattern(yFieldSetting.getIntValue("decimal"), yFieldSetting.getBooleanValue("noSep"));
        } else if (StringLib.isEqual("Count", yFieldSetting.getString("calcType"))) {
            yPattern = EbiUtil.getEbiNumPattern(0, false);
        }

        boolean addAll = true;
        JSONObject sData = new JSONObject();
        Map<String, String> xAxisDataMatch = getDataMatch(dataOpt.getJSONObject("xAxisField"));
        // getIntValue gives 0 for an absent key, so setting only one of showTopNum or showLastNum
        // turns the other end off.
        if (displayOpt.containsKey("showTopNum") || displayOpt.containsKey("showLastNum")) {
            int topNum = displayOpt.getIntValue("showTopNum");
            int lastNum = displayOpt.getIntValue("showLastNum");
            // showOthers defaults to true when the key is absent.
            boolean showOthers = !displayOpt.containsKey("showOthers") || displayOpt.getBooleanValue("showOthers");
            // Trimming runs only when enough rows are dropped: with an others slice at least two
            // rows must fall into it, and without one at least one row must go. Example with 10
            // rows and others on: top 3 and last 2 gives 5 < 9, so trimming runs; top 5 and last 4
            // gives 9 < 9, which fails, so all rows are shown.
            if (showOthers && topNum + lastNum < data.size() - 1 || (!showOthers && topNum + lastNum < data.size())) {
                addAll = false;

                double[] valueArr = new double[data.size()];
                for (int i = 1; i <= data.size(); i++) {
                    valueArr[i - 1] = data.getValueNum(i, yAxisField);
                }
                // Sorted ascending, so valueArr[size - topNum] is the topNum-th largest value and
                // valueArr[lastNum - 1] is the lastNum-th smallest.
                Arrays.sort(valueArr);

                double others = 0;

                for (int i = 1; i <= data.size(); i++) {
                    double value = data.getValueNum(i, yAxisField);
                    // Example with 10 rows, top 3 and last 2: a row is kept if its value is at
                    // least valueArr[7] or at most valueArr[1]. Values tied with a threshold keep
                    // extra rows, and kept rows stay in table order.
                    if ((topNum > 0 && value >= valueArr[data.size() - topNum]) || (lastNum > 0 && value <= valueArr[lastNum - 1])) {
                        sData = new JSONObject();
                        String xName = getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField));
                        if (xAxisDataMatch.containsKey(xName)) {
                            xName = xAxisDataMatch.get(xName);
                        }
                        sData.put("name", replaceBlankValue(xName));

                        String formatValue;
                        if (yPattern == null) {
                            formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(i, yAxisField));
                        } else {
                            formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, yAxisField), yPattern);
                        }
                        sData.put("formatValue", formatValue);
                        // The numeric value is parsed back from the formatted text, while the
                        // others slice below uses the raw sum.
                        sData.put("value", ConvertLib.toDouble(formatValue));

                        JSONArray links = resolveLinkURL(data, i, chartCfg.getString("linkSetting"));
                        if (links != null) {
                            sData.put("links", links);
                        }

                        seriesDatas.add(sData);
                    } else {
                        // The raw values of the rows not kept are summed into the others slice.
                        others += value;
                    }
                }

                if (showOthers) {
                    sData = new JSONObject();
                    sData.put("name", CawGlobal.getMess("others"));

                    String formatValue;
                    if (yPattern == null) {
                        formatValue = this.getEbiContext().formatField(yAxisField, others);
                    } else {
                        formatValue = EbiFieldFormatUtil.formatByPattern(others, yPattern);
                    }
                    sData.put("formatValue", formatValue);
                    sData.put("value", others);
                    seriesDatas.add(sData);
                }
                // Needs the legend object that genLegendOpt placed in chartOpt; this line is
                // reached whether or not showOthers is on.
                this.chartOpt.getJSONObject("legend").getJSONArray("data").add(CawGlobal.getMess("others"));
            }
        }

        // Without the top/last options, or when trimming would drop too few rows, every row
        // becomes a slice in table order.
        if (addAll) {
            sData = new JSONObject();
            for (int i = 1; i <= data.size(); i++) {
                sData = new JSONObject();
                String xName = getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField));
                if (xAxisDataMatch.containsKey(xName)) {
                    xName = xAxisDataMatch.get(xName);
                }
                sData.put("name", replaceBlankValue(xName));

                String formatValue;
                if (yPattern == null) {
                    formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(i, yAxisField));
                } else {
                    formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, yAxisField), yPattern);
                }
                sData.put("formatValue", formatValue);
                sData.put("value", ConvertLib.toDouble(formatValue));

                JSONArray links = resolveLinkURL(data, i, chartCfg.getString("linkSetting"));
                if (links != null) {
                    sData.put("links", links);
                }

                seriesDatas.add(sData);
            }
        }

        serie.put("name", yAxisFieldMess);
        // The series type is read from chartTypeOpt and used as given.
        serie.put("type", chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
        serie.put("data", seriesDatas);
        serie.put("label", this.getSeriesLabel(displayOpt));

        JSONArray center = new JSONArray();
        // Example: only pieCenterX 40 gives [40, "50%"], only pieCenterY 30 gives ["50%", 30], and
        // both give [40, 30]; with neither, center stays empty and is not set.
        if (displayOpt.containsKey("pieCenterX")) {
            center.add(displayOpt.getIntValue("pieCenterX"));
            if (!displayOpt.containsKey("pieCenterY")) {
                center.add("50%");
            }
        }
        if (displayOpt.containsKey("pieCenterY")) {
            if (!displayOpt.containsKey("pieCenterX")) {
                center.add("50%");
            }
            center.add(displayOpt.getIntValue("pieCenterY"));
        }
        if (center.size() == 2) {
            serie.put("center", center);
        }

        series.add(serie);

        this.chartOpt.put("series", series);
    }

    @Override
    protected JSONObject getSeriesLabel(JSONObject displayOpt) {
        JSONObject label = new JSONObject();

        JSONObject normal = new JSONObject();

        // Labels are shown by default and placed outside unless displayOpt sets show or position.
        if (displayOpt.containsKey("dataLabelShow")) {
            normal.put("show", displayOpt.getBooleanValue("dataLabelShow"));
        } else {
            normal.put("show", true);
        }

        if (displayOpt.containsKey("dataLabelPos")) {
            normal.put("position", displayOpt.getString("dataLabelPos"));
        } else {
            normal.put("position", "outside");
        }

        label.put("normal", normal);

        // The name-and-percent formatter is added unless showPercent is present and false; it goes
        // into the normal object already held by label.
        if (!displayOpt.containsKey("showPercent") || displayOpt.getBooleanValue("showPercent")) {
            normal.put("formatter", "{b} : {d}%");
        }

        return label;
    }
}
