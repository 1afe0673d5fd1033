/*
 * Builds the options for a map chart: one or more map series whose points are named by region
 * through a lookup on the EbiMapEJB service, plus a visual map scale and the map geometry, which
 * goes into result under mapJson. The service is found through JNDI on first use and kept in a
 * static field shared by every instance. If the lookup fails, the series step and the geometry
 * step each log an error and stop, leaving series unset or mapJson null. With a z field, each
 * legend value gets a series of the rows that carry that value; otherwise all rows form one series
 * named after the y field.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiMapLocal;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.Map;

public class EbiMapChart extends EbiChartBase {

    /**
     * Stays null until a lookup succeeds; a failed lookup leaves it null, so the next call tries
     * again.
     */
    private static EbiMapLocal ebiMapEJB = null;

    @Override
    public void init() {
        // Runs the base setup first, then switches off colors and both axes; the legend flag is
        // left as the base setup set it.
        super.init();
        needColor = false;
        needXAxis = false;
        needYAxis = false;
    }

    @Override
    protected void genTooltipOpt(JSONObject chartCfg, SqlTable data) {
        JSONObject tooltip = new JSONObject();
        tooltip.put("trigger", "item");
        this.chartOpt.put("tooltip", tooltip);
    }

    @Override
    protected void genSeriesOpt(JSONObject chartCfg, SqlTable data) {
        JSONArray series = new JSONArray();
        JSONObject chartTypeOpt = chartCfg.getJSONObject("chartTypeOpt");
        // mapType chooses both the region matching used for point names and, through
        // beforeGenSeriesOpt, the map geometry.
        String mapType = chartTypeOpt.getString("mapType");
        String xAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("xAxisField").getString("name");
        String yAxisField = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField").getString("name");
        String yAxisFieldMess = this.getEbiContext().nameField(yAxisField);
        JSONObject serie = new JSONObject();
        JSONArray serieDatas = new JSONArray();
        JSONObject yFieldSetting = chartCfg.getJSONObject("dataOpt").getJSONObject("yAxisField");
        CawPattern yPattern = null;
        if (yFieldSetting.getBooleanValue("useUdfPattern")) {
            yPattern = EbiUtil.getEbiNumPattern(
                    yFieldSetting.getIntValue("decimal"),
                    yFieldSetting.getBooleanValue("noSep"));
        } else if (StringLib.isEqual("Count", yFieldSetting.getString("calcType"))) {
            yPattern = EbiUtil.getEbiNumPattern(0, false);
        }

        if (ebiMapEJB == null) {
            try {
                ebiMapEJB = JNDILocator.getInstance().lookupEJB("EbiMapEJB", EbiMapLocal.class);
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }

        if (ebiMapEJB == null) {
            CawLog.error("this is error");
            return;
        }

        // Maps raw x field values to region names on the map; each point's name is whatever this
        // map holds for its row's x value.
        Map<String, String> matchDetail = ebiMapEJB.getEbiMapMatchDetail(mapType, xAxisField);

        JSONObject zAxis = chartCfg.getJSONObject("dataOpt").getJSONObject("zAxisField");
        if (zAxis != null && !zAxis.isEmpty()) {
            String zAxisField = zAxis.getString("name");
            JSONObject legend = this.chartOpt.getJSONObject("legend");
            JSONArray legendDatas = legend.getJSONArray("dataValue");
            JSONArray legendFormatDatas = legend.getJSONArray("data"); // USE FOR DATA NAME

            // Unlike the line chart, points are not aligned to x categories. Each series simply
            // holds every row whose z value equals the legend value, in row order, so a legend
            // value with no rows gets an empty data array.
            for (int i = 0; i < legendDatas.size(); i++) {
                serie = new JSONObject();
                serieDatas = new JSONArray();

                Object legendData = legendDatas.get(i);
                for (int k = 1; k <= data.size(); k++) {
                    if (isEqual(data.getValue(k, zAxisField), legendData)) {
                        JSONObject serieData = new JSONObject();
                        String formatValue;

                        if (yPattern == null) {
                            formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(k, yAxisField));
                        } else {
                            formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(k, yAxisField), yPattern);
                        }

                        serieData.put("formatValue", formatValue);
                        // value is parsed back from the formatted text rather than read from the
                        // raw cell.
                        serieData.put("value", ConvertLib.toDouble(formatValue));

                        serieData.put("name", matchDetail.get(data.getValue(k, xAxisField)));

                        JSONArray links = this.resolveLinkURL(data, k, chartCfg.getString("linkSetting"));
                        if (links != null) {
                            serieData.put("links", links);
                        }

                        serieDatas.add(serieData);
                    }
                }

                serie.put("name", legendFormatDatas.get(i));
                serie.put("type", chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
                serie.put("label", this.getSeriesLabel(chartCfg.getJSONObject("displayOpt")));
                serie.put("mapType", mapType);
                // roam is always true, and the series type comes from chartTypeOpt rather than
                // being fixed.
                serie.put("roam", true);
                serie.put("data", serieDatas);
                series.add(serie);
            }

            //	Remove dataValue.
            legend.remove("dataValue");
        } else {
            // Without a z field, each row, counted from 1, becomes one point of a single series.
            for (int i = 1; i <= data.size(); i++) {
                JSONObject serieData = new JSONObject();
                String formatValue;

                if (yPattern == null) {
                    formatValue = this.getEbiContext().formatField(yAxisField, data.getValue(i, yAxisField));
                } else {
                    formatValue = EbiFieldFormatUtil.formatByPattern(data.getValue(i, yAxisField), yPattern);
                }

                serieData.put("formatValue", formatValue);
                serieData.put("value", ConvertLib.toDouble(formatValue));

                serieData.put("name", matchDetail.get(data.getValue(i, xAxisField)));

                JSONArray links = this.resolveLinkURL(data, i, chartCfg.getString("linkSetting"));
                if (links != null) {
                    serieData.put("links", links);
                }

                serieDatas.add(serieData);
            }

            serie.put("name", yAxisFieldMess);
            serie.put("type", chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
            serie.put("label", this.getSeriesLabel(chartCfg.getJSONObject("displayOpt")));
            serie.put("mapType", mapType);
            serie.put("roam", true);
            serie.put("data", serieDatas);
            series.add(serie);
        }

        this.chartOpt.put("series", series);
    }

    @Override
    protected void beforeGenSeriesOpt(JSONObject chartCfg, SqlTable data) {
        // Fills in the visual map scale, then loads the geometry for the mapType code into result
        // under mapJson; this is null when the service lookup fails.
        genVisualMapOpt(chartCfg, data);
        String mapCode = chartCfg.getJSONObject("chartTypeOpt").getString("mapType");
        this.result.put("mapJson", getMapJson(mapCode));
    }

    /**
     * Shares the lazy lookup with genSeriesOpt through the static field, so whichever runs first
     * performs the lookup.
     */
    private static JSONObject getMapJson(String mapCode) {
        if (ebiMapEJB == null) {
            try {
                ebiMapEJB = JNDILocator.getInstance().lookupEJB("EbiMapEJB", EbiMapLocal.class);
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }

        if (ebiMapEJB == null) {
            CawLog.error("this is error");
            return null;
        }

        return ebiMapEJB.loadEbiMapJson(mapCode);
    }

    @Override
    protected void genVisualMapOpt(JSONObject chartCfg, SqlTable data) {
        // min and max come straight from displayOpt, with no defaults. The formatter wraps the
        // value placeholder: prefix $ and suffix k give ${value}k, and a missing prefix or suffix
        // counts as empty.
        JSONObject visualData = new JSONObject();
        JSONObject displayOpt = chartCfg.getJSONObject("displayOpt");
        visualData.put("min", displayOpt.getLong("min"));
        visualData.put("max", displayOpt.getLong("max"));
        visualData.put("calculable", true);
        String prefix = chartCfg.getJSONObject("displayOpt").getString("yAxisPrefix");
        String suffix = chartCfg.getJSONObject("displayOpt").getString("yAxisSuffix");
        visualData.put("formatter", (prefix == null ? "" : prefix) + "{value}" + (suffix == null ? "" : suffix));
        this.chartOpt.put("visualMap", visualData);
    }

}
