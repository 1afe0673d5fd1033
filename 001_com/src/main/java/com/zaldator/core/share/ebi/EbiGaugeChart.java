/*
 * Builds the options for a gauge chart. init switches off the legend and both axes, the tooltip
 * fires per item, and genSeriesOpt makes one gauge series for each data row, each holding a single
 * needle value. The number pattern for the y field is chosen once, before the loop, and each row
 * is formatted either with that pattern or with the context's field formatter. Each gauge's scale
 * starts from displayOpt min and max, which default to 0 and 100, and is widened so that the row's
 * own value always lies inside it.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;

public class EbiGaugeChart extends EbiChartBase {

    @Override
    public void init() {
        // Calls the base setup first and then switches off the legend and both axes, which a gauge
        // does not draw.
        super.init();
        needLegend = false;
        needXAxis = false;
        needYAxis = false;
    }

    @Override
    protected void genTooltipOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject tooltip = new JSONObject();
        tooltip.put("trigger", "item");
        chartOpt.put("tooltip", tooltip);
    }

    @Override
    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray series = new JSONArray();
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        String yAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField").getString("name");
        String yAxisFieldMess = displayOpt.getString("yAxisName");
        JSONObject yFieldSetting = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField");
        CawPattern yPattern = null;
        // A user-defined pattern wins; if there is none, a Count calculation gets a whole-number
        // pattern; otherwise yPattern stays null and each row is formatted by the context.
        if (yFieldSetting.getBooleanValue("useUdfPattern")) {
            yPattern = EbiUtil.getEbiNumPattern(
                    yFieldSetting.getIntValue("decimal"),
                    yFieldSetting.getBooleanValue("noSep"));
        } else if (StringLib.isEqual("Count", yFieldSetting.getString("calcType"))) {
            yPattern = EbiUtil.getEbiNumPattern(0, false);
        }
        JSONObject serie = null;
        // SqlTable rows are read 1-based here, so the loop runs from 1 through size; an empty
        // table gives an empty series array.
        for (int i = 1; i <= data.size(); i++) {
            serie = new JSONObject();
            serie.put("type", chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
            serie.put("splitNumber", displayOpt.getLong("splitNumber"));
            serie.put("startAngle", displayOpt.getLong("startAngle"));
            serie.put("endAngle", displayOpt.getLong("endAngle"));

            serie.put("radius", "95%");
            JSONArray center = new JSONArray();
            center.add("50%");
            center.add("60%");
            serie.put("center", center);

            JSONObject axisLine = new JSONObject();
            JSONObject lineStyle = new JSONObject();
            lineStyle.put("width", 20);
            axisLine.put("lineStyle", lineStyle);
            serie.put("axisLine", axisLine);

            JSONArray serieDatas = new JSONArray();
            JSONObject serieData = new JSONObject();
            long value = ConvertLib.toLong(data.getValue(i, yAxisField));
            long min = 0;
            if (displayOpt.containsKey("min")) {
                min = displayOpt.getLong("min");
            }

            long max = 100;
            if (displayOpt.containsKey("max")) {
                max = displayOpt.getLong("max");
            }

            // Widens the range to fit the value: with the default 0 to 100 and a value of 150, max
            // becomes 150; a value of -20 makes min -20.
            if (value > max) {
                max = value;
            }

            if (value < min) {
                min = value;
            }
            serie.put("min", min);
            serie.put("max", max);

            String formatValue;
            if (yPattern == null) {
                formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(i, yAxisField));
            } else {
                formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, yAxisField), yPattern);
            }

            serieData.put("formatValue", formatValue);
            // The numeric value is parsed back from the formatted text rather than taken from the
            // raw cell, so it follows the chosen pattern.
            serieData.put("value", ConvertLib.toDouble(formatValue));

            // The name is looked up only once: after the first row fills yAxisFieldMess, later
            // rows reuse the same display name.
            if (StringLib.isEmpty(yAxisFieldMess)) {
                yAxisFieldMess = this.getEbiContext().nameField(yAxisField);
            }

            serieData.put("name", yAxisFieldMess);

            JSONArray links = this.resolveLinkURL(data, i, chartCfg.getString("linkSetting"));
            if (links != null) {
                serieData.put("links", links);
            }

            serieDatas.add(serieData);
            serie.put("data", serieDatas);

            JSONObject axisLabel = new JSONObject();
            // show is set only when displayOpt has the key; otherwise the object is left empty.
            if(displayOpt.containsKey("yAxisLabelShow")){
                axisLabel.put("show", displayOpt.getBooleanValue("yAxisLabelShow"));
            }
            serie.put("axisLabel", axisLabel);

            JSONObject titleOpt = new JSONObject();
            if(displayOpt.containsKey("yAxisNameShow")){
                titleOpt.put("show", displayOpt.getBooleanValue("yAxisNameShow"));
            }
            serie.put("title", titleOpt);

            series.add(serie);
        }

        chartOpt.put("series", series);
    }

}
