/*
 * Builds the bar-chart series array in chartOpt from a SqlTable, driven by chartCfg's dataOpt
 * (axis fields and number format) and displayOpt (top/last trimming, labels, average line).
 * Without a zAxisField it emits one series with one item per row, optionally keeping only the top
 * and last values and summing the rest into an "others" item. With a zAxisField it emits one
 * series per legend entry and one item per x-axis value, reading legend.dataValue, legend.data and
 * xAxis[0].realData from chartOpt, which must already be filled, and removing the two raw arrays
 * afterwards. Each item carries formatted text and a numeric value read back from that text.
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

public class EbiBarChart extends EbiChartBase {

    /**
     * Writes the finished array to chartOpt under "series"; rows of data are addressed from 1 to
     * data.size().
     */
    @Override
    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray series = new JSONArray();
        JSONObject serie = new JSONObject();
        JSONArray calcDataArray = new JSONArray();

        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
        String xAxisField = dataOpt.getJSONObject("xAxisField").getString("name");
        String yAxisField = dataOpt.getJSONObject("yAxisField").getString("name");
        // The display name of the y field becomes the series name in the single-series case.
        String yAxisFieldMess = getEbiContext().nameField(yAxisField);

        // A user pattern uses the configured decimals and separator flag; a Count calculation with
        // no user pattern gets zero decimals; otherwise yPattern stays null and the context's
        // formatField formats each value.
        CawPattern yPattern = null;
        if (dataOpt.getJSONObject("yAxisField").getBooleanValue("useUdfPattern")) {
            int decimal = dataOpt.getJSONObject("yAxisField").getIntValue("decimal");
            boolean noSep = dataOpt.getJSONObject("yAxisField").getBooleanValue("noSep");
            yPattern = EbiUtil.getEbiNumPattern(decimal, noSep);
        } else {
            if (StringLib.isEqual("Count", dataOpt.getJSONObject("yAxisField").getString("calcType"))) {
                yPattern = EbiUtil.getEbiNumPattern(0, false);
            }
        }
        JSONObject zAxis = dataOpt.getJSONObject("zAxisField");
        // show average line
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        boolean avgLine = displayOpt.getBooleanValue("avgLine");

        if ((zAxis == null) || zAxis.isEmpty()) {
            boolean addAll = true;
            // the data is case the group field is empty. So use all data.
            if (displayOpt.containsKey("showTopNum") || displayOpt.containsKey("showLastNum")) {
                int topNum = displayOpt.getIntValue("showTopNum");
                int lastNum = displayOpt.getIntValue("showLastNum");
                // showOthers defaults to true when the key is absent.
                boolean showOthers = (!displayOpt.containsKey("showOthers") || displayOpt.getBooleanValue("showOthers"));

                // Trimming happens only if it leaves something out: with 10 rows, top 3 and last
                // 2, showOthers needs 5 < 9 and trims, but top 5 and last 4 gives 9 < 9, false, so
                // all rows are shown, as an "others" item would cover one row.
                if ((showOthers && topNum + lastNum < data.size() - 1) || (!showOthers && topNum + lastNum < data.size())) {
                    addAll = false;

                    // Ascending copy of every y value, used only to find the cut-off values; the
                    // output keeps the table's row order.
                    double[] valueArr = new double[data.size()];
                    for (int i = 1; i <= data.size(); i++) {
                        valueArr[i - 1] = data.getValueNum(i, yAxisField);
                    }
                    Arrays.sort(valueArr);

                    double others = 0;
                    for (int i = 1; i <= data.size(); i++) {
                        // valueArr[length - topNum] is the topNum-th largest value and
                        // valueArr[lastNum - 1] the lastNum-th smallest; for values 5, 1, 9, 3
                        // with top 1 and last 1 the sorted array is 1, 3, 5, 9, rows 9 and 1 are
                        // kept and others is 8. Ties with a cut-off keep every tied row.
                        double value = data.getValueNum(i, yAxisField);

                        // keep the top and last values, sum the rest into "others"
                        if ((topNum > 0 && value >= valueArr[valueArr.length - topNum]) || (lastNum > 0 && value <= valueArr[lastNum - 1])) {
                            // add to series option
                            JSONObject item = new JSONObject();
                            String formatValue;
                            if (yPattern == null) {
                                formatValue = getEbiContext().formatField(yAxisField, value);
                            } else {
                                formatValue = EbiFieldFormatUtil.formatByPattern(value, yPattern);
                            }
                            item.put("formatValue", formatValue);
                            item.put("value", ConvertLib.toDouble(formatValue));
                            // Links are resolved from the row's own index and the chart's
                            // linkSetting and attached only when present.
                            JSONArray links = resolveLinkURL(data, i, chartCfg.getString("linkSetting"));
                            if (links != null) {
                                item.put("links", links);
                            }
                            calcDataArray.add(item);
                        } else {
                            others += value;
                        }
                    }

                    // The "others" item is appended last and carries no links.
                    if (showOthers) {
                        JSONObject item = new JSONObject();
                        String formatValue;
                        if (yPattern == null) {
                            formatValue = getEbiContext().formatField(yAxisField, others);
                        } else {
                            formatValue = EbiFieldFormatUtil.formatByPattern(others, yPattern);
                        }
                        item.put("formatValue", formatValue);
                        item.put("value", ConvertLib.toDouble(formatValue));
                        calcDataArray.add(item);
                    }
                }
            }

            // Reached when no top/last setting exists or trimming would drop nothing; unlike the
            // trimmed path it formats the raw cell from getValue rather than getValueNum.
            if (addAll) {
                for (int i = 1; i <= data.size(); i++) {
                    // add to series option
                    JSONObject item = new JSONObject();
                    String formatValue;
                    if (yPattern == null) {
                        formatValue = getEbiContext().formatField(yAxisField, data.getValue(i, yAxisField));
                    } else {
                        formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, yAxisField), yPattern);
                    }
                    item.put("formatValue", formatValue);
                    item.put("value", ConvertLib.toDouble(formatValue));
                    JSONArray links = resolveLinkURL(data, i, chartCfg.getString("linkSetting"));
                    if (links != null) {
                        item.put("links", links);
                    }
                    calcDataArray.add(item);
                }
            }

            serie.put("name", yAxisFieldMess);
            serie.put("type", "bar");
            serie.put("data", calcDataArray);
            serie.put("label", getSeriesLabel(displayOpt));

            // Each series gets its own average markLine when avgLine is on.
            if (avgLine) {
                serie.put("markLine", genAvgLine(displayOpt));
            }

            series.add(serie);
        } else {
            String zAxisField = zAxis.getString("name");
            // legendDatas holds raw series values and legendFormatDatas their display names at the
            // same index; xAxisDatas holds raw x values in axis order.
            JSONObject legend = chartOpt.getJSONObject("legend");
            JSONArray legendDatas = legend.getJSONArray("dataValue");
            JSONArray legendFormatDatas = legend.getJSONArray("data");
            JSONArray xAxisDatas = chartOpt.getJSONArray("xAxis").getJSONObject(0).getJSONArray("realData");

            for (int i = 0; i < legendDatas.size(); i++) {
                serie = new JSONObject();
                JSONArray yAxisValues = new JSONArray();
                Object legendData = legendDatas.get(i);
                for (int j = 0; j < xAxisDatas.size(); j++) {
                    Object xAxisData = xAxisDatas.get(j);
                    boolean find = false;
                    // Linear scan for the first row matching both the legend value and the x
                    // value; later duplicate rows for the same pair are ignored.
                    for (int k = 1; k <= data.size(); k++) {
                        if (isEqual(data.getValue(k, zAxisField), legendData) && isEqual(data.getValue(k, xAxisField), xAxisData)) {
                            // add to series option
                            JSONObject item = new JSONObject();
                            String formatValue;
                            if (yPattern == null) {
                                formatValue = getEbiContext().formatField(yAxisField, data.getValue(k, yAxisField));
                            } else {
                                formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(k, yAxisField), yPattern);
                            }
                            item.put("formatValue", formatValue);
                            item.put("value", ConvertLib.toDouble(formatValue));
                            JSONArray links = resolveLinkURL(data, k, chartCfg.getString("linkSetting"));
                            if (links != null) {
                                item.put("links", links);
                            }
                            yAxisValues.add(item);
                            find = true;
                            break;
                        }
                    }
                    // An absent legend/x pair still gets an item so every series has one entry per
                    // x value; its text is formatField of 0, or the literal "0" when a pattern is
                    // set.
                    if (!find) {
                        JSONObject item = new JSONObject();
                        item.put("value", 0);
                        if (yPattern == null) {
                            item.put("formatValue", getEbiContext().formatField(yAxisField, 0));
                        } else {
                            item.put("formatValue", "0");
                        }
                        yAxisValues.add(item);
                    }
                }

                serie.put("name", legendFormatDatas.get(i));
                serie.put("type", "bar");
                serie.put("data", yAxisValues);
                // All series share the y field as stack key when stacked is present and true, so
                // their bars pile onto each other.
                if (chartCfg.getJSONObject("chartTypeOpt").containsKey("stacked") && chartCfg.getJSONObject("chartTypeOpt").getBoolean("stacked")) {
                    serie.put("stack", yAxisField);
                }
                serie.put("label", getSeriesLabel(displayOpt));

                if (avgLine) {
                    serie.put("markLine", genAvgLine(displayOpt));
                }

                series.add(serie);
            }

            // The raw arrays are dropped after use, so this branch relies on them being rebuilt
            // before any further call on the same chartOpt.
            legend.remove("dataValue");
            chartOpt.getJSONArray("xAxis").getJSONObject(0).remove("realData");
        }

        // Replaces any earlier series in chartOpt.
        chartOpt.put("series", series);
    }

    /**
     * Builds an ECharts-style markLine with one average entry labelled by the localized ebi.avg
     * message; color is set only if configured, and line type falls back to dotted.
     */
    protected JSONObject genAvgLine(JSONObject displayOpt) {
        JSONObject markLine = new JSONObject();
        JSONObject lineStyle = new JSONObject();
        JSONObject normal = new JSONObject();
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
        dataItem.put("name",  CawGlobal.getMess("ebi.avg"));
        data.add(dataItem);

        markLine.put("data", data);

        return markLine;
    }

}
