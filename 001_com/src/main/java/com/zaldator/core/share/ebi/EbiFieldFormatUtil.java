/*
 * Turns field values and cell style settings into display text and spreadsheet-style number format
 * strings for report output. getDecimalFormat builds one DecimalFormat for each grouping choice
 * and decimal count, and caches it in two static concurrent maps. numberFormat reuses those cached
 * patterns to build format strings, and getCellDataFormat stores numberFormat's result per cell
 * index in a map the caller owns. formatByPattern chooses how to render a value from the runtime
 * class of its CawPattern. For dates it calls dateToString, which, like getDateFormat, reads the
 * date language, separator and sequence from the global settings on every call.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.lang.enums.IValueEnum;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.NumberFormatLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.server.CawGlobal;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EbiFieldFormatUtil {

    /**
     * Grouped integer pattern: DecimalFormat takes the grouping size from the last comma, so
     * digits are grouped in threes.
     */
    private static final String USE_K_BASE_FORMAT = "###,###,###,###,###,##0";
    /**
     * Integer pattern with no grouping; getDecimalFormat appends the decimals to this pattern or
     * to the grouped one.
     */
    private static final String BASE_FORMAT = "#################0";
    /**
     * Shared plain-text format for Double values, with no grouping, no exponent and a long run of
     * optional fraction digits, so 3.0 prints as 3 and 1.0E-5 as 0.00001.
     */
    private static final DecimalFormat stringFormat = new DecimalFormat("#.#######################");
    /**
     * Caches keyed by decimal count and filled lazily by getDecimalFormat; every caller shares the
     * same instances.
     */
    private static final Map<Integer, DecimalFormat> noUseKFormatMap;
    private static final Map<Integer, DecimalFormat> useKFormatMap;
    static {
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so a tie at the last kept digit
        // rounds away from zero.
        stringFormat.setRoundingMode(RoundingMode.HALF_UP);
        noUseKFormatMap = new ConcurrentHashMap<Integer, DecimalFormat>();
        useKFormatMap = new ConcurrentHashMap<Integer, DecimalFormat>();
    }

    /**
     * Format type
     *
     */
    private static enum FormatType implements IValueEnum {
        /**
         * numberFormat builds a pattern only for N, CUR and N_E; D, T, General and any other key
         * give an empty string.
         */
        N("N"), CUR("CUR"), N_E("N_E"), D("D"), T("T"), General("General");
        private String value = "";

        private FormatType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * Negative format type
     *
     */
    private static enum NegativeType implements IValueEnum {
        /**
         * Negative sections for CUR: N1 is red in parentheses, N2 is in parentheses, N3 is red
         * with no sign, N4 has a minus sign only when a prefix is set, and N5 is red with a minus
         * sign.
         */
        N1("Negative_1"), N2("Negative_2"), N3("Negative_3"), N4("Negative_4"), N5("Negative_5");
        private String value = "";

        private NegativeType(String value) {
            this.value = value;
        }

        @Override
        public String getValue() {
            return value;
        }
    }

    /**
     * align style
     * 0=default
     * 1=left
     * 2=center
     * 3=right
     */
    public static String formatAlign(String result, JSONObject styleObj) {
        // Without a style the text comes back unchanged, and an empty result or an align of 0 or
        // less is never wrapped.
        if (styleObj == null) {
            return result;
        }
        String valueObj = result;
        JSONObject strStyle = styleObj.getJSONObject("strStyle");
        if (strStyle != null) {
            int choose = strStyle.getIntValue("align");
            if (!result.isEmpty() && choose > 0) {
                String[] aligns = new String[] { "", "left", "center", "right" };
                // The align value indexes the array directly, so it must stay within 1 to 3 here;
                // for example, 2 gives a span with text-align:center around the text.
                valueObj =
                        "<span class=\"ui-jqgrid-cellspan\" style=\"text-align:" + aligns[choose] + "\">" + result
                                + "</span>";
            }
        }

        return valueObj;
    }

    /**
     * get DecimalFormat by cache map
     */
    public static DecimalFormat getDecimalFormat(boolean useK, int deciLength) {
        // Negative decimal counts are clamped to 0, so they share the cache entry for 0.
        if (deciLength < 0) {
            deciLength = 0;
        }
        DecimalFormat format = null;
        if (useK) {
            format = useKFormatMap.get(deciLength);
        } else {
            format = noUseKFormatMap.get(deciLength);
        }
        // On a cache miss the pattern is built and stored, e.g. useK false and 2 decimals gives
        // #################0.00. Two threads that miss at once may each build one, and the last
        // put wins.
        if (format == null) {
            StringBuffer baseFormat = new StringBuffer(BASE_FORMAT);
            if (useK) {
                baseFormat = new StringBuffer(USE_K_BASE_FORMAT);
            }
            // The dot is added only for a positive count, so 0 decimals yields a pure integer
            // pattern.
            if (deciLength > 0) {
                baseFormat.append(".");
            }
            for (int i = 0; i < deciLength; i++) {
                baseFormat.append("0");
            }
            format = new DecimalFormat(baseFormat.toString());
            format.setRoundingMode(RoundingMode.HALF_UP);
            if (useK) {
                useKFormatMap.put(deciLength, format);
            } else {
                noUseKFormatMap.put(deciLength, format);
            }
        }

        return format;
    }

    /**
     * get data format
     */
    public static String getCellDataFormat(int cell, Object valueObj, JSONObject styleObj,
            Map<Integer, String> cellFormatMap) {

        // The first numeric value seen for a cell fixes that cell's format in cellFormatMap. A
        // null map is replaced by a local one that ends with the call.
        if (valueObj == null) {
            return "";
        }
        if (cellFormatMap == null) {
            cellFormatMap = new HashMap<Integer, String>();
        }
        String format = cellFormatMap.get(cell);
        // A cell with no cached entry and a non-Number value gets null, not an empty string.
        if (format == null && (valueObj instanceof Number)) {
            format = numberFormat(styleObj);
            cellFormatMap.put(cell, format);
        }

        return format;
    }

    /**
     * get number format
     */
    public static String numberFormat(JSONObject styleObj) {
        // Returns an empty string when the style is missing, the key is empty or General, numStyle
        // is absent, or the key is not N, CUR or N_E.
        if (styleObj == null) {
            return "";
        }
        String formatKey = styleObj.getString("formatKey");
        if (formatKey.isEmpty() || FormatType.General.getValue().equals(formatKey)) {
            return "";
        }
        if (!styleObj.containsKey("numStyle")) {
            return "";
        }
        JSONObject numStyle = styleObj.getJSONObject("numStyle");
        // If numStyle is present but null it becomes an empty object, so the decimal count reads
        // as 0 and the prefix as null.
        if (numStyle == null) {
            numStyle = new JSONObject();
        }
        int deciLength = numStyle.getIntValue("deciLength");
        String prefix = numStyle.getString("prefix");
        StringBuffer buffer = new StringBuffer();
        if (FormatType.N.getValue().equals(formatKey)) {
            // N needs a non-empty numStyle; CUR and N_E do not.
            if (numStyle.isEmpty()) {
                return "";
            }
            boolean useK = numStyle.getBoolean("formatNum");
            String stuffix = numStyle.getString("stuffix");
            // using the style calculation format to avoid creating duplicate DecimalFormat
            DecimalFormat format = getDecimalFormat(useK, deciLength);
            buffer.append(format.toPattern());
            // Prefix and suffix are wrapped in quotes so the format treats them as literal text
            // around the cached pattern.
            if (!StringLib.isEmpty(prefix)) {
                prefix = "\"" + prefix + "\"";
                buffer.insert(0, prefix);
            }
            if (!StringLib.isEmpty(stuffix)) {
                stuffix = "\"" + stuffix + "\"";
                buffer.append(stuffix);
            }

            return buffer.toString();
        } else if (FormatType.CUR.getValue().equals(formatKey)) {
            // CUR always uses the grouped pattern. The prefix is kept quoted, or set to empty, so
            // that the negative section can repeat it.
            if (!StringLib.isEmpty(prefix)) {
                prefix = "\"" + prefix + "\"";
                buffer.append(prefix);
            } else {
                prefix = "";
            }
            // using the style calculation format to avoid creating duplicate DecimalFormat, using K
            DecimalFormat format = getDecimalFormat(true, deciLength);
            buffer.append(format.toPattern());
            String nagetiveFormat = numStyle.getString("negativeFormat");
            // _) pads a positive value by the width of a closing parenthesis, which lines it up
            // with negatives shown in parentheses.
            if (NegativeType.N1.getValue().equals(nagetiveFormat) || NegativeType.N2.getValue().equals(nagetiveFormat)) {
                buffer.append("_)");
            }
            // N4 adds its own separator below
            if (!NegativeType.N4.getValue().equals(nagetiveFormat)) {
                buffer.append(";");
            }
            // [Red] colours the negative section that follows the separator.
            if (NegativeType.N1.getValue().equals(nagetiveFormat) || NegativeType.N3.getValue().equals(nagetiveFormat)
                    || NegativeType.N5.getValue().equals(nagetiveFormat)) {
                // red
                buffer.append("[");
                buffer.append("Red");
                buffer.append("]");
            }
            // Trace: with prefix $ and N1 the result is "$"P_);[Red]("$"P), where P is the cached
            // pattern.
            if (NegativeType.N1.getValue().equals(nagetiveFormat) || NegativeType.N2.getValue().equals(nagetiveFormat)) {
                buffer.append("(");
                buffer.append(prefix);
                buffer.append(format.toPattern());
                buffer.append(")");
            }
            if (NegativeType.N3.getValue().equals(nagetiveFormat)) {
                buffer.append(prefix);
                buffer.append(format.toPattern());
            }
            // N4 without a prefix adds nothing, which leaves only the positive section. A
            // negativeFormat that matches none of the five types ends the string with the bare
            // separator.
            if (NegativeType.N4.getValue().equals(nagetiveFormat)) {
                if (!StringLib.isEmpty(prefix)) {
                    buffer.append(";");
                    buffer.append(prefix);
                    buffer.append("-");
                    buffer.append(format.toPattern());
                }
            }
            if (NegativeType.N5.getValue().equals(nagetiveFormat)) {
                buffer.append(prefix);
                buffer.append("-");
                buffer.append(format.toPattern());
            }

            return buffer.toString();
        } else if (FormatType.N_E.getValue().equals(formatKey)) {
            // Scientific pattern: 2 decimals gives 0.00E+00, and 0 decimals gives 0.E+00.
            buffer.append("0.");

            if (deciLength > 0) {
                for (int i = 0; i < deciLength; i++) {
                    buffer.append("0");
                }
            }
            buffer.append("E+00");

            return buffer.toString();
        }

        return "";
    }

    /**
     * format value string by caw pattern
     */
    public static String formatByPattern(Object value, CawPattern pattern) {
        // null becomes an empty string. Empty text or a null pattern returns the plain text, and a
        // Double has already been rendered through stringFormat at that point.
        if (value == null) {
            return "";
        }
        String formatValue = String.valueOf(value);
        if (value instanceof Double) {
            // The value is formatted on a clone because DecimalFormat holds mutable state and
            // stringFormat is a shared static.
            formatValue = ((DecimalFormat) stringFormat.clone()).format(value);
        }
        if (formatValue.isEmpty() || pattern == null) {
            return formatValue;
        }
        String type = pattern.getType();
        if (pattern instanceof NumberPattern) {
            DecimalFormat format = null;
            NumberPattern nPattern = (NumberPattern) pattern;
            int decimal = nPattern.getDecimal();
            // When there is no room for integer digits, the raw String.valueOf of the value is
            // returned, not the text rendered from the Double.
            if (nPattern.getLength() - decimal <= 0) {
                formatValue = String.valueOf(value);
                return formatValue;
            }
            // The integer width is the larger of length minus decimals and the digit count of the
            // value's absolute long; e.g. length 5, decimal 2 and value 12345 give max(3, 5) = 5.
            long longVal = ConvertLib.toLong(value);
            if (longVal < 0) {
                longVal = longVal * -1;
            }
            int integerDigits = ConvertLib.toString(Long.valueOf(longVal)).length();
            if (nPattern.isNoSep()) {
                format = NumberFormatLib.getFormat(Math.max(nPattern.getLength() - decimal, integerDigits), decimal, '.');
            } else {
                format = NumberFormatLib.getFormat(Math.max(nPattern.getLength() - decimal, integerDigits), decimal, '.',
                        ',');
            }
            // With this flag a negative number is wrapped in parentheses instead of being led by a
            // minus sign.
            if (nPattern.isNegativeSymbol()) {
                format.setNegativePrefix("(");
                format.setNegativeSuffix(")");
            }

            // Only numeric text is reformatted; any other text keeps its plain form.
            if (MathLib.isNumericStr(formatValue)) {
                formatValue = format.format(Double.valueOf(formatValue));
            }
        } else if (pattern instanceof LookupPattern) {
            // Numeric lookup values are shown as whole numbers with no grouping, rounded HALF_UP
            // on a clone of the cached 0-decimal format, so 2.5 becomes 3. The local name hides
            // the static field.
            DecimalFormat stringFormat = (DecimalFormat) getDecimalFormat(false, 0).clone();
            if (MathLib.isNumericStr(formatValue)) {
                formatValue = stringFormat.format(Double.valueOf(formatValue));
            }
        } else if (pattern instanceof OptionsPattern) {
            OptionsPattern oPattern = (OptionsPattern) pattern;
            // The value is converted to the options' value class and compared with each item. The
            // first match is replaced by its localised label, and if nothing matches the text is
            // kept.
            for (Object obj : oPattern.getItems()) {
                OptionItem item = (OptionItem) obj;
                String sqlValue = ConvertLib.toString(value, oPattern.getValueClass());
                if (StringLib.isEqual(sqlValue, item.getValue())) {
                    formatValue = CawGlobal.getMess(item.getLabel());
                    break;
                }
            }
        } else if (pattern instanceof DatePattern) {
            // Date and time formatting is used only for the code datetime. Dates that DateLib
            // judges empty become empty text, and non-Date values go through ConvertLib.toString.
            if (value instanceof Date) {
                Date dateValue = (Date) value;
                if ("datetime".equals(pattern.getCode())) {
                    if (DateLib.isEmptyDateTime(dateValue)) {
                        formatValue = "";
                    } else {
                        formatValue = dateToString(dateValue, true);
                    }
                } else {
                    if (DateLib.isEmptyDate(dateValue)) {
                        formatValue = "";
                    } else {
                        formatValue = dateToString(dateValue, false);
                    }
                }
            } else {
                formatValue = ConvertLib.toString(value);
            }

        } else if ("time".equals(pattern.getCode())) {
            if (value instanceof Date) {
                Date dateValue = (Date) value;
                formatValue = DateLib.timeToString(dateValue);
            } else {
                formatValue = ConvertLib.toString(value);
            }

        } else if ("boolean".equals(type)) {
            // A boolean returns at once with the localised ebi.true or ebi.false message.
            if (ConvertLib.toBoolean(value)) {
                return CawGlobal.getMess("ebi.true");
            }
            return CawGlobal.getMess("ebi.false");
        } else {

            // Any other pattern renders a Date with date and time, and any other value with
            // String.valueOf.
            if (value instanceof Date) {
                Date dateValue = (Date) value;
                formatValue = dateToString(dateValue, true);
            } else {
                formatValue = String.valueOf(value);
            }
        }

        return formatValue;
    }

    /**
     * Builds the pattern from global settings on each call. Language 2 swaps the sequence's
     * slashes for the separator, so dd/MM/yyyy with - becomes dd-MM-yyyy. Language 3 uses a fixed
     * year-month-day pattern, and any other language uses spaces and turns MM into MMM. A datetime
     * appends HH:mm:ss.
     */
    public static String dateToString(Date date, boolean isDateTime) {
        GlobalSetting setting = CawGlobal.getGlobalOption();
        final int language = setting.getDocDateLanguage();
        final String separator = setting.getDocDateSeparator();
        final String sequence = setting.getDocDateSequence();
        String result;
        if (language == 2) {
            result = DateLib.formatDate(date, sequence.replace("/", separator) + (isDateTime ? " HH:mm:ss" : ""));
        } else if (language == 3) {
            result = DateLib.formatDate(date, "yyyy年MM月dd日" + (isDateTime ? " HH:mm:ss" : ""));
        } else {
            String pattern = sequence.replace("/", " ").replaceAll("M{2}", "MMM") + (isDateTime ? " HH:mm:ss" : "");
            // A new SimpleDateFormat is created on each call, with an English locale so month
            // names do not follow the default locale.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.forLanguageTag("en"));
            result = format.format(date);
        }
        return result;
    }

    /**
     * Gives the lower-case counterpart of dateToString's pattern for a DatePattern, plus hh:mm:ss
     * for a datetime. For example, dd/MM/yyyy with separator - under language 2 becomes
     * dd-mm-yyyy, while any other pattern, including null, gets null.
     */
    public static String getDateFormat(CawPattern pattern) {
        String result = null;
        if (pattern instanceof DatePattern) {
            GlobalSetting globalSetup = CawGlobal.getGlobalOption();
            if (globalSetup.getDocDateLanguage() == 2) {
                result = globalSetup.getDocDateSequence()
                        .replace("/", globalSetup.getDocDateSeparator())
                        .toLowerCase();
            } else if (globalSetup.getDocDateLanguage() == 3) {
                result = "yyyy年mm月dd日";
            } else {
                // Only MM is changed here, to mmm; the other letters of the sequence keep their
                // case.
                result = globalSetup.getDocDateSequence()
                        .replace("/", " ")
                        .replaceAll("M{2}", "mmm");
            }

            if ("datetime".equals(pattern.getCode())) {
                result += " hh:mm:ss";
            }
        }

        return result;
    }

}
