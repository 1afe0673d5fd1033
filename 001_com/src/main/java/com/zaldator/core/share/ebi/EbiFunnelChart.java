/*
 * Builds the option objects for a funnel chart from a query result, filling chartOpt through the
 * hooks of EbiChartBase. Each row of the data table becomes one legend entry and one funnel item.
 * Both are named by the formatted x-axis field value, and the item's value comes from the y-axis
 * field. chartCfg must contain displayOpt and a dataOpt with xAxisField and yAxisField objects,
 * because they are read without null checks.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;

public class EbiFunnelChart extends EbiChartBase {

    /**
     * A funnel has no axes, so both flags are cleared after the base setup.
     */
    @Override
    public void init() {
        super.init();
        this.needXAxis = false;
        this.needYAxis = false;
    }

    /**
     * Funnels need no preparation before the series is built, so this hook does nothing.
     */
    @Override
    protected void beforeGenSeriesOpt(JSONObject chartCfg, SqlTable data) {
        
    }


    /**
     * The tooltip fires per item and shows the item's name and value, separated by a colon.
     */
    @Override
    protected void genTooltipOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject tooltip = new JSONObject();
        tooltip.put("trigger", "item");
        tooltip.put("formatter", "{b} : {c}");
        this.chartOpt.put("tooltip", tooltip);
    }


    /**
     * Legend placement defaults to the right, vertically centred and oriented vertically when
     * displayOpt leaves those keys out. A legendSelectedMode of "false" becomes boolean false;
     * other text is passed through.
     */
    @Override
    protected void genLegendOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject legend = new JSONObject();
        legend.put("type", "scroll");
        JSONArray legendData = new JSONArray();

        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        if (displayOpt.containsKey("legendShow")) {
            legend.put("show", displayOpt.getBooleanValue("legendShow"));
        }
        if (displayOpt.containsKey("legendSelectedMode")) {
            String selectedMode = displayOpt.getString("legendSelectedMode");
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


        // Legend entries use the same formatting as the series item names, so each entry matches
        // one funnel item, in row order starting at 1.
        String xAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField").getString("name");
        for (int i = 1; i <= data.size(); i++) {
            legendData.add(replaceBlankValue(this.getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField))));
        }
        legend.put("data", legendData);
        this.chartOpt.put("legend", legend);
    }

    @Override
    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray series = new JSONArray();
        JSONObject serie = new JSONObject();
        JSONArray seriesDatas = new JSONArray();
        // series setting
        JSONObject yFieldSetting = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField");
        String xAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField").getString("name");
        String yAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField").getString("name");
        // y format
        String yAxisFieldMess = this.getEbiContext().nameField(yAxisField);
        // Pattern choice: useUdfPattern gives a number pattern with the configured decimals and
        // separator setting, and a Count calculation gives 0 decimals with separators. Otherwise
        // the pattern stays null and the context formats the value.
        CawPattern yPattern = null;
        if (yFieldSetting.getBooleanValue("useUdfPattern")) {
            yPattern = EbiUtil.getEbiNumPattern(yFieldSetting.getIntValue("decimal"), yFieldSetting.getBooleanValue("noSep"));
        } else {
            if (StringLib.isEqual("Count", yFieldSetting.getString("calcType"))) {
                yPattern = EbiUtil.getEbiNumPattern(0, false);
            }
        }
        JSONObject sData = null;
        for (int i = 1; i <= data.size(); i++) {
            sData = new JSONObject();
            sData.put("name", replaceBlankValue(this.getEbiContext().formatField(xAxisField, data.getValue(i, xAxisField))));
            String formatValue = null;
            if (yPattern == null) {
                formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(i, yAxisField));
            } else {
                formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, yAxisField), yPattern);
            }
            sData.put("formatValue", formatValue);
            // The numeric value is parsed back from the formatted text rather than taken from the
            // raw cell, so it reflects the chosen decimals.
            sData.put("value", ConvertLib.toDouble(formatValue));

            // Links are attached only when resolveLinkURL returns something for this row.
            JSONArray links = this.resolveLinkURL(data, i, chartCfg.getString("linkSetting"));
            if (links != null) {
                sData.put("links", links);
            }
            seriesDatas.add(sData);
        }
        serie.put("name", yAxisFieldMess);
        serie.put("type", chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
        serie.put("data", seriesDatas);

        // display option
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");

        // label
        JSONObject label = this.getSeriesLabel(displayOpt);
        // Min size, max size and sort are set only when displayOpt contains them, and are
        // otherwise left to the chart defaults.
        serie.put("label", label);
       
        if (displayOpt.containsKey("funnelMinSize")) {
            serie.put("minSize", displayOpt.getIntValue("funnelMinSize"));
        }
        if (displayOpt.containsKey("funnelMaxSize")) {
            serie.put("maxSize", displayOpt.getIntValue("funnelMaxSize"));
        }
        if (displayOpt.containsKey("funnelSort")) {
            serie.put("sort", displayOpt.getString("funnelSort"));
        }
        series.add(serie);
        this.chartOpt.put("series", series);
    }
}
