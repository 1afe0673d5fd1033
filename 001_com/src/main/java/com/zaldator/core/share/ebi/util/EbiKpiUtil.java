/*
 * Computes a KPI level and a relative position for a value from a semicolon-separated threshold
 * range, and renders that level as an HTML fragment: a progress bar, colored text, or an icon span
 * with an optional value label. calcShowFieldKpi yields kpiIndex and kpiValue. getKpiDom takes
 * that index, reverses or folds it according to the setting's pattern and icon count, and picks
 * colors or icon class names from the result. The color tables and the icon-type set are static
 * and filled lazily inside synchronized methods, and the field value is HTML-escaped before it is
 * written into the markup.
 */
package com.zaldator.core.share.ebi.util;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.ConvertLib;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * kpi feature segment
 */
public class EbiKpiUtil {
    
    public final static String KPI_VALUE = "_KPI_VALUE";
    public final static String KPI_INDEX = "_KPI_INDEX";

    /**
     * Color triples for five-level and three-level bars, filled on first use by getColorMap.
     */
    private static List<String[]> pc5List = new ArrayList<>();
    private static List<String[]> pc3List = new ArrayList<>();
    /**
     * Indicator ids for which a three-level index is remapped onto 1, 3 and 5; filled on first use
     * by is5pKPI.
     */
    private static Set<String> fpIcon = new HashSet<String>();

    private static String toPercentValue(Double value) {
        // The value is clamped to 0..1 before formatting, so a bar width never goes past 100% or
        // below zero. With an English default locale, 0.4567 becomes 45.67%.
        if (value < 0d) {
            value = 0d;
        }
        if (value > 1d) {
            value = 1d;
        }
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(2);
        return format.format(value);
    }

    /**
     * return border color, gradient start color and gradient end color for the given level
     */
    private static synchronized String[] getColorMap(int iconNum, int index) {
        // Levels arrive 1-based. After the decrement, out-of-range levels clamp to the first or
        // last entry, and any icon count other than 5 uses the three-entry table.
        index--;
        if (iconNum == 5) {
            // The method is synchronized, so concurrent first calls cannot fill a list twice.
            if (pc5List.isEmpty()) {
                pc5List.add(new String[] { "#FF0808", "#FF585D", "#FFDDDE" });
                pc5List.add(new String[] { "#FF8E08", "#FFA337", "#FFEDD7" });
                pc5List.add(new String[] { "#FFCD03", "#FFCD03", "#FFFFDD" });
                pc5List.add(new String[] { "#96FF08", "#8CF003", "#EBFFD0" });
                pc5List.add(new String[] { "#08FF08", "#64C385", "#D4EEDD" });
            }
            if (index < 0) {
                index = 0;
            } else if (index >= 5) {
                index = 4;
            }
            return pc5List.get(index);
        } else {
            if (pc3List.isEmpty()) {
                pc3List.add(new String[] { "#FF0808", "#FF585D", "#FFDDDE" });
                pc3List.add(new String[] { "#FFCD03", "#FFCD03", "#FFFFDD" });
                pc3List.add(new String[] { "#08FF08", "#64C385", "#D4EEDD" });
            }
            if (index < 0) {
                index = 0;
            } else if (index >= 3) {
                index = 2;
            }
            return pc3List.get(index);
        }
    }

    public static String getKpiDom(JSONObject kpiSetting, int KPIIndex, Double KPIValue, Object fieldValue) {
        StringBuffer buf = new StringBuffer();
        boolean showValue = kpiSetting.getBooleanValue("showValue");
        // iconNumber and pattern must be present in the setting, because unboxing a missing
        // Integer throws.
        int iconNumber = kpiSetting.getInteger("iconNumber");
        int pattern = kpiSetting.getInteger("pattern");
        // Converts the computed level to a 1-based display level. With pattern 3 and three icons,
        // indexes 0, 1, 2 become 1, 2, 3, and 3, 4 fold back to 3, 2. Otherwise the order is
        // reversed, so with five icons index 0 becomes 5 and index 4 becomes 1.
        if (pattern == 3) {
            if (KPIIndex >= iconNumber) {
                KPIIndex = 2 * iconNumber - KPIIndex;
            } else {
                KPIIndex += 1;
            }
        } else {
            KPIIndex = iconNumber - KPIIndex;
        }
        String kpiType = kpiSetting.getString("indicatorId");
        // Indicator 16 draws a bar whose border and gradient come from the level's color triple
        // and whose width is KPIValue as a clamped percentage. The escaped value is overlaid on
        // the right when showValue is set.
        if (isProgressKPI(kpiType)) {
            String[] linearColor = EbiKpiUtil.getColorMap(iconNumber, KPIIndex);
            buf.append("<div class='progressbar' style='border:1px " + linearColor[0] + " solid;'>");
            buf.append("<div style='background:" + linearColor[0]
                + ";background: -webkit-linear-gradient(left," + linearColor[1] + "," + linearColor[2] + ")"
                + ";background: -moz-linear-gradient(left," + linearColor[1] + "," + linearColor[2] + ")"
                + "; width:" + toPercentValue(KPIValue) + "'></div>");
            if (showValue) {
                buf.append("<span class='kpidata' style='position: absolute;right:2px;'>");
                buf.append(escapeHtml(String.valueOf(fieldValue)));
                buf.append("</span>");
            }
            buf.append("</div>");
            return buf.toString();
        } else if ("17".equals(kpiType)) {
            if ( KPIIndex == 1 ) {
                String text = ConvertLib.toString(fieldValue);
                return text == null ? null : escapeHtml(text);
            } else {
                buf.append("<span");
                buf.append(" style='color: ");
                if (KPIIndex == 2) {
                    buf.append("red;");
                } else {
                    buf.append("blue;");
                }
                buf.append("'");
                buf.append(">");
                buf.append(escapeHtml(String.valueOf(fieldValue)));
                buf.append("</span>");
                return buf.toString();
            }
        }

        String kpiFolder = kpiSetting.getString("kpiFolder");
        // For three-icon settings of the indicator ids in fpIcon, levels 2 and 3 move to 3 and 5,
        // so the class suffixes become 1, 3 and 5.
        if (iconNumber == 3) {
            if (is5pKPI(kpiType)) {
                if (KPIIndex == 2) {
                    KPIIndex = 3;
                } else if (KPIIndex == 3) {
                    KPIIndex = 5;
                }
            }
        }
        // Builds a class such as kpiIcon folder_3 showValue. The span has no content, so its look
        // depends entirely on that class.
        buf.append("<span");
        buf.append(" class='kpiIcon ").append(kpiFolder).append("_").append(KPIIndex)
            .append(showValue ? " showValue" : "").append("'");
        buf.append(">");
        buf.append("</span>");
        if (showValue) {
            buf.append("<span class='kpidata'>");
            buf.append(escapeHtml(String.valueOf(fieldValue)));
            buf.append("</span>");
        }
        return buf.toString();
    }

    /**
     * Replaces the five HTML-significant characters with entities, so values render as text inside
     * element content and single-quoted attributes. The text must not be null.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isProgressKPI(String key) {
        return "16".equals(key);
    }
    
    /**
     * Lazily fills the shared id set under the same kind of lock as getColorMap.
     */
    private static synchronized boolean is5pKPI(String key) {
        if (fpIcon.isEmpty()) {
            fpIcon.add("3");
            fpIcon.add("4");
            fpIcon.add("5");
            fpIcon.add("6");
            fpIcon.add("8");
            fpIcon.add("10");
            fpIcon.add("11");
            fpIcon.add("12");
            fpIcon.add("13");
        }
        return fpIcon.contains(key);
    }
    
    public static JSONObject calcShowFieldKpi(JSONObject kpiSetting, Object value, double targetValue, double worstValue) {
        // Method 1 normalizes the value against target and worst before ranking, method 2 ranks
        // the raw value, and any other method gives null.
        int kpiMethod = kpiSetting.getIntValue("method");
        if (kpiMethod != 1 && kpiMethod != 2) {
            return null;
        }
        int kpiPattern = kpiSetting.getIntValue("pattern");

        // The range has the form first;inner thresholds;last and needs at least three parts. For
        // example, 100;80;60;0 gives first 100, thresholds [80, 60] and last 0.
        String kpiRange = kpiSetting.getString("range");
        if (kpiRange.isEmpty()) {
            return null;
        }
        String[] myRange = kpiRange.split(";");

        if (myRange.length < 3) {
            return null;
        }
        double firstValue = 0, lastValue = 0, thisValue = 0;
        double[] myRangeValue = new double[myRange.length - 2];
        for (int i = 0; i < myRange.length; i++) {
            String range = myRange[i];
            try {
                // A part that throws during conversion counts as 0 rather than rejecting the
                // range.
                thisValue = ConvertLib.convertStringToNum(range, Double.class, null);
            } catch (Exception e) {
                thisValue = 0d;
            }
            if (i == 0) {
                firstValue = thisValue;
            } else if (i == myRange.length - 1) {
                lastValue = thisValue;
            } else {
                myRangeValue[i - 1] = thisValue;
            }
        }
        double checkValue = firstValue;
        // Thresholds must follow the pattern: non-decreasing from first to last for pattern 2,
        // non-increasing otherwise. Equal neighbours pass, and any reversal returns null.
        for (double thisV : myRangeValue) {
            if (kpiPattern == 2) {
                if (thisV < checkValue) {
                    return null;
                }
            } else {
                if (thisV > checkValue) {
                    return null;
                }
            }
            checkValue = thisV;
        }
        if (kpiPattern == 2) {
            // lastValue should be bigger
            if (lastValue < checkValue) {
                return null;
            }
        } else {
            // lastValue should be smaller
            if (lastValue > checkValue) {
                return null;
            }
        }

        thisValue = ConvertLib.toDouble(value);
        double calcValue = 0;
        if (kpiMethod != 2) {
            // percent
            calcValue = targetValue - worstValue;
            // For the percent method, a target of 200 and worst of 100 turn a value of 150 into
            // 0.5. When target equals worst, the value becomes 0.
            calcValue = calcValue == 0 ? calcValue : (thisValue - worstValue) / calcValue;
            thisValue = calcValue;
        }
        
        int kpiIndex = caclKpiIndex(myRangeValue, thisValue, kpiPattern);
        JSONObject result = new JSONObject();
        // in range
        calcValue = firstValue - lastValue;
        if (calcValue != 0) {
            calcValue = (thisValue - lastValue) / calcValue;
            result.put("kpiValue", calcValue);
        } else {
            // just direct value
            result.put("kpiValue", thisValue);
        }
        
        result.put("kpiIndex", kpiIndex);
        return result;
    }

    /**
     * Counts the leading thresholds the value passes, strictly above them for pattern 2 or
     * strictly below them otherwise, and stops at the first one it does not pass. With thresholds
     * [80, 60] and pattern 1, 70 gives 1, 50 gives 2 and 90 gives 0. A value equal to a threshold
     * does not pass it.
     */
    private static int caclKpiIndex(double[] myRangeValue, double thisValue, int kpiPattern) {
        int index = 0;
        for (int i = 0; i < myRangeValue.length; i++) {
            if (kpiPattern == 2) {
                if (thisValue > myRangeValue[i]) {
                    index = i + 1;
                } else if (thisValue <= myRangeValue[i]) {
                    break;
                }
            } else {
                if (thisValue < myRangeValue[i]) {
                    index = i + 1;
                } else if (thisValue >= myRangeValue[i]) {
                    break;
                }
            }
        }
        return index;
    }
}
