/*
 * Builds the series for line and area charts. Without a z field, each data row becomes one point
 * of a single series named after the y field. With a z field, one series is made for each legend
 * value and laid out on the x categories already held in chartOpt. In that case the legend's
 * dataValue and data arrays and the realData of the first xAxis entry must be filled before
 * genSeriesOpt runs, and the method removes dataValue and realData afterwards. Each point carries
 * a formatted string, a numeric value and optional drill links, and an average mark line is added
 * when displayOpt asks for one.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;

public class EbiLineChart extends EbiChartBase {

    @Override
    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray series = new JSONArray();
        JSONObject serie = new JSONObject();
        JSONArray calcDataArray = new JSONArray();
        JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
        String xAxisField = dataOpt.getJSONObject("xAxisField").getString("name");
        String yAxisField = dataOpt.getJSONObject("yAxisField").getString("name");

        // YAXIS Field
        String yAxisFieldMess = this.getEbiContext().nameField(yAxisField);
        JSONObject yFieldSetting = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField");
        CawPattern yPattern = null;
        // The user-defined pattern comes first, then a whole-number pattern for Count; otherwise
        // the pattern is null and each value goes through the context's field formatter.
        if (yFieldSetting.getBooleanValue("useUdfPattern")) {
            yPattern = EbiUtil.getEbiNumPattern(
                    yFieldSetting.getIntValue("decimal"),
                    yFieldSetting.getBooleanValue("noSep"));
        } else if (StringLib.isEqual("Count", yFieldSetting.getString("calcType"))) {
            yPattern = EbiUtil.getEbiNumPattern(0, false);
        }

        JSONObject zAxis = dataOpt.getJSONObject("zAxisField");

        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        boolean avgLine = displayOpt.getBooleanValue("avgLine");

        if (zAxis != null && !zAxis.isEmpty()) {
            String zAxisField = zAxis.getString("name");
            JSONObject legend = this.chartOpt.getJSONObject("legend");
            JSONArray legendDatas = legend.getJSONArray("dataValue");
            JSONArray legendFormatDatas = legend.getJSONArray("data"); // USE FOR DATA NAME
            JSONArray xAxisDatas = this.chartOpt.getJSONArray("xAxis").getJSONObject(0).getJSONArray("realData");
            boolean find;
            // Builds a grid of legend values by x values. For legend [A, B], x [Jan, Feb] and rows
            // (A, Jan, 5) and (B, Feb, 7), series A gets [5, 0] and series B gets [0, 7]. Each
            // cell scans all rows, so the work grows with legends times x values times rows.
            for (int i = 0; i < legendDatas.size(); i++) { // ROW
                serie = new JSONObject();
                JSONArray yAxisValues = new JSONArray();
                Object legendData = legendDatas.get(i);

                for (int j = 0; j < xAxisDatas.size(); j++) { // COL
                    Object xAxisData = xAxisDatas.get(j);
                    find = false;

                    // Because of the break after the first match, any later row with the same z
                    // and x pair is ignored.
                    for (int k = 1; k <= data.size(); k++) {
                        if (isEqual(data.getValue(k, zAxisField), legendData) && isEqual(data.getValue(k, xAxisField), xAxisData)) {
                            JSONObject item = new JSONObject();

                            String formatValue;
                            if (yPattern == null) {
                                formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(k, yAxisField));
                            } else {
                                formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(k, yAxisField), yPattern);
                            }

                            item.put("formatValue", formatValue);
                            // value is parsed back from the formatted text rather than read from
                            // the raw cell.
                            item.put("value", ConvertLib.toDouble(formatValue));

                            JSONArray links = this.resolveLinkURL(data, k, chartCfg.getString("linkSetting"));
                            if (links != null) {
                                item.put("links", links);
                            }

                            yAxisValues.add(item);
                            find = true;
                            break;
                        }
                    }

                    // A cell with no matching row still gets a zero point, so every series has one
                    // entry for each x value and stays aligned with the axis.
                    if (!find) {
                        JSONObject item = new JSONObject();
                        item.put("value", 0);

                        if (yPattern == null) {
                            item.put("formatValue", this.getEbiContext().formatField(yAxisField, 0));
                        } else {
                            item.put("formatValue", "0");
                        }

                        yAxisValues.add(item);
                    }
                }

                // legend data and dataValue are read at the same index, so both arrays must list
                // the legend values in the same order.
                serie.put("name", legendFormatDatas.get(i));
                serie.put("type", "line");
                serie.put("data", yAxisValues);

                // All stacked series share the y field name as their stack key, and labels are
                // attached only when the chart is not stacked. The containsKey test comes first
                // because getBoolean yields a Boolean that is unboxed in this condition.
                if (chartCfg.getJSONObject("chartTypeOpt").containsKey("stacked") && chartCfg.getJSONObject("chartTypeOpt").getBoolean("stacked")) {
                    serie.put("stack", yAxisField);
                } else {
                    serie.put("label", this.getSeriesLabel(displayOpt));
                }

                if (chartCfg.getJSONObject("chartTypeOpt").getString("chartType").equals("area")) {
                    // Only the area chart type gets an areaStyle entry, which here holds an empty
                    // normal style.
                    JSONObject areaStyle = new JSONObject();
                    JSONObject normal = new JSONObject();
                    areaStyle.put("normal", normal);
                    serie.put("areaStyle", areaStyle);
                }

                if(avgLine) {
                    serie.put("markLine", genAvgLine(displayOpt));
                }

                series.add(serie);
            }

            //	Remove dataValue.
            legend.remove("dataValue");

            // The helper arrays are removed from chartOpt once the series have been built from
            // them.
            this.chartOpt.getJSONArray("xAxis").getJSONObject(0).remove("realData");

        } else {
            // Rows are 1-based here; an empty table gives a single series with no points.
            for (int j = 1; j <= data.size(); j++) {
                JSONObject item = new JSONObject();

                String formatValue;
                if (yPattern == null) {
                    formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(j, yAxisField));
                } else {
                    formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(j, yAxisField), yPattern);
                }

                item.put("formatValue", formatValue);
                item.put("value", ConvertLib.toDouble(formatValue));

                JSONArray links = this.resolveLinkURL(data, j, chartCfg.getString("linkSetting"));
                if (links != null) {
                    item.put("links", links);
                }

                calcDataArray.add(item);
            }

            serie.put("name", yAxisFieldMess);
            serie.put("type", "line");
            serie.put("data", calcDataArray);
            serie.put("label", this.getSeriesLabel(displayOpt));

            if (chartCfg.getJSONObject("chartTypeOpt").getString("chartType").equals("area")) {
                JSONObject areaStyle = new JSONObject();
                JSONObject normal = new JSONObject();
                areaStyle.put("normal", normal);
                serie.put("areaStyle", areaStyle);
            }

            if(avgLine){
                serie.put("markLine", genAvgLine(displayOpt));
            }

            series.add(serie);
        }

        this.chartOpt.put("series", series);
    }

    /**
     * Builds the average mark line: the color is set only when avgLineColor is given, the type
     * comes from avgLineType or defaults to dotted, and there is one data item of type average
     * labelled with the ebi.avg message.
     */
    protected JSONObject genAvgLine(JSONObject displayOpt){
        JSONObject markLine = new JSONObject();
        JSONObject lineStyle = new JSONObject();
        JSONObject normal = new JSONObject();

        markLine.put("lineStyle", lineStyle);
        lineStyle.put("normal", normal);
        if(displayOpt.containsKey("avgLineColor")) {
            normal.put("color", displayOpt.getString("avgLineColor"));
        }

        if(displayOpt.containsKey("avgLineType")) {
            normal.put("type", displayOpt.getString("avgLineType"));
        }else{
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
