/*
 * Turns chart configurations into chart option objects, and maps a value clicked on a drawn chart
 * back to the raw field values used for drill-down. Chart options come from the chart object that
 * EbiChartFactory creates for each config's chart type. Drill-down finds which fields the chart's
 * group allows, reads each field's pattern from CawGlobal, and converts the displayed text back by
 * pattern type. The reverse conversion reads the current global date settings and localized
 * messages from CawGlobal.
 */
package com.zaldator.core.share.ebi.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.ebi.EbiChartBase;
import com.zaldator.core.share.ebi.EbiChartFactory;
import com.zaldator.core.share.ebi.EbiChartType;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.server.CawGlobal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class EbiChartUtil {

    public static JSONArray getChartOpts(long contextId, JSONArray chartCfgs) {
        // Same as the three-argument form, with no query parameters.
        return getChartOpts(contextId, chartCfgs, null );
    }

    public static JSONArray getChartOpts(long contextId, JSONArray chartCfgs, Map<String, Object> queryParams ) {
        JSONArray chartResult = new JSONArray();
        // Configs are processed in order, and a config whose chart returns null is dropped, so
        // result indexes need not line up with input indexes. An empty input gives an empty array.
        for (int i = 0; i < chartCfgs.size(); i++) {
            JSONObject chartCfg = chartCfgs.getJSONObject(i);
            JSONObject chartOpt = getChartOpt(contextId, chartCfg, queryParams);
            if (chartOpt != null) {
                chartResult.add( chartOpt);
            }
        }
        return chartResult;
    }

    public static JSONObject getChartOpt(long contextId, JSONObject chartCfg) {
        return getChartOpt(contextId, chartCfg, null);
    }

    public static JSONObject getChartOpt(long contextId, JSONObject chartCfg, Map<String, Object> queryParams ) {
        // The config must contain a chartTypeOpt object holding chartType, since the chart is
        // chosen from that nested value.
        EbiChartBase chart = EbiChartFactory.createChart(chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
        return chart.getChartOpt(contextId, chartCfg, queryParams);
    }

    public static String[][] getAvailDrillDownField(String chartType) {
        // Each row of the returned table pairs a key into the analysis dataOpt (index 0) with a
        // key into the clicked chart's parameters (index 1), as getDrillDownFieldValue uses them.
        // The table is chosen by the chart type's group, not by the type itself.
        return EbiChartType.getDrillDownFields().get(EbiChartType.getChartSetting(chartType).getChartGroup());
    }

    public static JSONObject getDrillDownFieldValue(final JSONObject chartParams, final JSONObject analy) {
        String chartType = chartParams.getString("componentSubType");
        String[][] drillDownFields = getAvailDrillDownField(chartType);
        JSONObject drillDownFieldValue = new JSONObject();
        for (String[] fieldCfg : drillDownFields) {
            final JSONObject dataOpt = analy.getJSONObject("dataOpt");
            JSONObject field = dataOpt.getJSONObject(fieldCfg[0]);
            // Fields the analysis does not configure are skipped, so the result holds keys only
            // for configured fields.
            if ( field != null ) {
                String fieldName = field.getString("name");
                String patternName = field.getString("pattern");
                final CawPattern pattern = CawGlobal.getPattern(patternName);
                String chartValue = chartParams.getString(fieldCfg[1]);
                // With no pattern, or with a pattern type not handled below, the raw chart text is
                // kept.
                Object orgValue = chartValue;
                if (pattern == null) {
                    orgValue = chartValue;
                } else {
                    String type = pattern.getType();
                    if ("number".equals(type) || "lookup".equals(type)) {
                        // Number and lookup values become Double, with null passed as the default
                        // for text that does not convert.
                        orgValue = ConvertLib.convertStringToNum(chartValue, Double.class, null);
                    } else if ( "options".equals(type)) {
                        // just handle for options
                        OptionsPattern oPattern = (OptionsPattern)pattern;
                        // Options are matched by comparing the chart text with each item's
                        // localized label, and the item's value is then typed by the pattern's
                        // value class. With no matching label the raw text stays, and if several
                        // labels match, the last one wins.
                        for ( OptionItem item: oPattern.getItems()) {
                            if (StringLib.isEqual(chartValue, CawGlobal.getMess(item.getLabel()))) {
                                if ( "String".equals(oPattern.getValueClass())) {
                                    orgValue = item.getValue();
                                } else if ("Integer".equals(oPattern.getValueClass())) {
                                    orgValue = ConvertLib.toInteger(item.getValue());
                                }
                            }
                        }
                    } else if ( "date".equals(type) ) {
                        GlobalSetting setting = CawGlobal.getGlobalOption();
                        int language = setting.getDocDateLanguage();
                        String separator = setting.getDocDateSeparator();

                        String sequence = setting.getDocDateSequence();
                        boolean isDatetime = "datetime".equals(pattern.getCode());
                        if (language == 2) {
                            // The configured sequence uses / between parts, which is replaced by
                            // the configured separator, and HH:mm:ss is added for datetime
                            // patterns. For example, yyyy/MM/dd with separator - parses text in
                            // yyyy-MM-dd form, and the parsed date is then re-serialized by
                            // DateLib.
                            Date date = DateLib.createDateWithFormat(chartValue, sequence.replace("/",separator) + (isDatetime? " HH:mm:ss":""));
                            orgValue = DateLib.dateToString(date);
                        } else if ( language == 3) {
                            // Language code 3 ignores the sequence and separator and parses a
                            // fixed year, month, day pattern with literal characters.
                            Date date = DateLib.createDateWithFormat(chartValue, "yyyy年MM月dd日" + (isDatetime? " HH:mm:ss":""));
                            orgValue = DateLib.dateToString(date);
                        } else {
                            // Other languages parse English month abbreviations: / becomes a space
                            // and MM becomes MMM, so dd/MM/yyyy parses text in dd MMM yyyy form.
                            // On a parse error the trace is printed and the raw text is kept.
                            SimpleDateFormat format = new SimpleDateFormat(sequence.replace("/", " ").replaceAll("M{2}","MMM") + (isDatetime? " HH:mm:ss":""), Locale.forLanguageTag("en"));
                            try {
                                Date date = format.parse(chartValue);
                                orgValue = DateLib.dateToString(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("boolean".equals(type)) {
                        // Only text equal to the localized ebi.true message gives true; any other
                        // text gives false.
                        orgValue = StringLib.isEqual(CawGlobal.getMess("ebi.true") ,chartValue)? true: false;
                    }
                }
                // Results are keyed by the field's name, not by the dataOpt key, so two fields
                // that share a name overwrite each other.
                drillDownFieldValue.put(fieldName, orgValue);
            }

        }
        return drillDownFieldValue;
    }
}
