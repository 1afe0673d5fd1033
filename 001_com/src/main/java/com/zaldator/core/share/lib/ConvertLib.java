/*
 * Converts loosely typed values into booleans, strings, numbers, dates, images and POJOs, using
 * lenient fallbacks in place of exceptions. Most entry points dispatch on the runtime type of the
 * value: numbers go through toNumber, strings through convertString and convertStringToNum, and
 * date targets through toDate(Object, Class), so the public methods largely call one another.
 * Failures are logged through CawLog and become a zero, an empty string, null or the unchanged
 * input, depending on the method. An optional ConvertParameter supplies a NumberFormat, a
 * DateFormat, a locale converter and patterns, and these are tried before the built-in parsing.
 * Static state consists of the shared DecimalFormat, which is cloned before each use, and the word
 * set for booleans, which the static block fills once.
 */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Clob;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.beanutils.locale.LocaleConvertUtilsBean;

/**
 * 類型轉換之類別處理的輔助程式
 */
public class ConvertLib {
    /**
     * Package-visible shared formatter. A DecimalFormat carries mutable parse and format state, so
     * toString(Object) formats with a clone instead of using this instance directly.
     */
    static DecimalFormat numFormat = NumberFormatLib.getFormat(320, 0, 12, '.'); // change exp to normal, max frac = max prec
    /**
     * Upper-case spellings that toBoolean accepts as true. Matching is exact after upper-casing,
     * so " yes" with a leading space, or "1.000", stays false.
     */
    private static Set<String> booleanSet = new HashSet<>();
    static {
        booleanSet.add("1");
        booleanSet.add("1.0");
        booleanSet.add("1.00");
        booleanSet.add("Y");
        booleanSet.add("YES");
        booleanSet.add("T");
        booleanSet.add("TRUE");
        booleanSet.add("OK");
        booleanSet.add("PASS");
        booleanSet.add("SUCCESS");
        booleanSet.add("SUCCEED");
    }

    /**
     * 將數值轉換成Boolean
     * Null: FALSE
     * Boolean: 傳回原值
     * Number: 等於1傳回TRUE
     * String: 轉成大寫後屬於booleanSet (如1, Y, YES, TRUE) 傳回TRUE
     *
     * @param value 輸入的數值
     * @return 可轉換的數值
     */
    public static boolean toBoolean(Object value) {
        if (value == null)//空值不會是True
        {
            return false;
        } else if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            // Compares as double, so Integer 1, Long 1 and BigDecimal 1.00 are all true, while
            // 0.999 and 2 are false.
            return ((Number) value).doubleValue() == 1D;
        } else if (value instanceof String) {// a string contained in booleanSet indicates a boolean true
            String upStr = value.toString().toUpperCase();
            // Strings are upper-cased but not trimmed before lookup, so "yes" becomes "YES" and
            // matches. An empty string falls through to false.
            if (!StringLib.isEmpty(upStr)) {
                return booleanSet.contains(upStr);
            }
        }
        return false;
    }

    /**
     * 根據不同的參數轉換成字串
     * If classz is null, call toString(value)
     * If classz is Integer, and null return "0", and call toInteger(value), later call toString(value)
     * If classz is not Integer, call toString(value)
     *
     * @param value 輸入的數值
     * @param classz 可轉換成的類別
     * @return 可轉換的字串
     */
    public static String toString(Object value, String classz) {
        // Only the exact class name "Integer" changes the behaviour; any other name, including
        // "int", formats the raw value.
        if (classz == null) {
            return toString(value);
        } else if ("Integer".equals(classz)) {
            // In the Integer case a null value gives "0" instead of the empty string. A string
            // such as "12.9" is truncated by toInteger to 12 and returned as "12".
            if (value == null) {
                return "0";
            }
            Integer myInt = toInteger(value);
            // If toInteger yields null, the final return formats the value as it stands.
            if (myInt != null) {
                return myInt.toString();
            }
        }
        return toString(value);
    }

    /**
     * 將一般型態類別轉換成字串
     *
     * @param value 輸入的數值
     * @return 可轉換的字串
     */
    public static String toString(Object value) {
        if (value == null) {
            // Null becomes the empty string, so callers cannot tell null apart from an empty
            // value.
            return "";
        } else if (value instanceof String) {
            return value.toString();
        } else if (value instanceof Date) {
            return DateLib.dateTimeToString((Date) value);
        } else if (value instanceof Clob) {
            return clobToString((Clob) value);
        } else if (ClassLib.isDoubleType(value.getClass())) {
            // Double.equals compares bit patterns, so unlike == it matches a boxed Double NaN,
            // which is then written as "0".
            if (value.equals(Double.NaN)) {
                return "0";
            }
            // The clone leaves the shared formatter untouched when threads format at once. Going
            // through doubleValue applies the same pattern to every type the ClassLib check
            // accepts.
            return ((DecimalFormat) numFormat.clone()).format(((Number) value).doubleValue());
        }
        return value.toString();
    }

    /**
     * 將Clob型態類別轉換成字串
     *
     * @param clob 輸入的Clob型態的數值
     * @return 可轉換的字串
     */
    private static String clobToString(Clob clob) {
        // Stays 0 if either JDBC call fails, which sends the method to the empty-string branch
        // below.
        int colInt = 0;
        Reader myReader = null;
        try {
            myReader = clob.getCharacterStream();
            // The length is cast to int to presize the buffer, and it also decides whether
            // anything is read at all.
            colInt = (int) clob.length();
        } catch (SQLException e) {
            CawLog.logException(e);
        }
        // Reads only when a stream was obtained and the reported length is non-zero. A stream
        // obtained before length() failed is still closed in the else branch.
        if (myReader != null && colInt != 0) {
            final int bufSize = 8192;
            final char[] buf = new char[bufSize];
            final Reader reader = new BufferedReader(myReader, bufSize);
            final StringBuffer str = new StringBuffer(colInt);
            try {
                // Loops until read reports end of stream. If an IOException occurs, the text read
                // so far is still returned.
                for (int read = reader.read(buf); read > 0; read = reader.read(buf)) {
                    str.append(buf, 0, read);
                }
            } catch (IOException e) {
                CawLog.logException(e);
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    CawLog.logException(e);
                }
            }
            return str.toString();
        } else {
            if (myReader != null) {
                try {
                    myReader.close();
                } catch (IOException e) {
                    CawLog.logException(e);
                }
            }
            return "";
        }
    }

    /**
     * 將型態類別轉換成Double
     * Null: 0.0d
     * Number: 取出double
     * String: 取出double
     *
     * @see #toNumber(Number, Class)
     * @see #convertString(String, Class)
     * @param value 輸入的數值
     * @return 轉換成Double的類別
     */
    public static Double toDouble(Object value) {
        // Null, and any type other than Number or String, gives 0.0 instead of null.
        if (value == null) {
            return 0D;
        } else if (value instanceof Number) {
            if(value instanceof Double){
                return (Double)value;
            }else {
                // Other Number types go through toNumber, so an Integer 3 becomes 3.0 and a
                // BigDecimal 2.5 becomes 2.5.
                return (Double) toNumber((Number) value, Double.class); // just call doubleValue()
            }
        } else if (value instanceof String) {
            // Strings are parsed by convertString. Its numeric path, convertStringToNum, maps ""
            // to 0.0, "50%" to 0.5 and "1.000,50" to 1000.5.
            return (Double) convertString(value.toString(), Double.class);
        }
        return 0D;
    }

    public static Long toLong(Object value) {
        if (value == null) {
            return 0l;
        } else if (value instanceof Number) {
            if(value instanceof Long){
                return (Long)value;
            }else {
                return (Long) toNumber((Number) value, Long.class); // just call longValue()
            }
        } else if (value instanceof String) {
            return (Long) convertString(value.toString(), Long.class);
        }
        return 0l;
    }

    /**
     * 由底下去轉換型態
     * Null: 0
     * Number: 取出intValue
     * String: 取出intValue
     *
     * @see #toNumber(Number, Class)
     * @see #convertString(String, Class)
     * @param value 輸入的數值
     * @return 轉換成Integer的類別
     */
    public static Integer toInteger(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Number) {
            if(value instanceof Integer){
                return (Integer)value;
            }else {
                // Narrowing follows intValue: 2.9 becomes 2, and a Long beyond the int range wraps
                // around.
                return (Integer) toNumber((Number) value, Integer.class);
            }
        }
        String strValue = String.valueOf(value);
        // An empty string, or any object whose string form is empty, gives 0 without parsing.
        if (strValue.isEmpty()) {
            return 0;
        }
        // "1,234" has no dot and more than two characters after the comma, so the fallback drops
        // the comma and yields 1234. "1,5" instead becomes 1.5 and then 1.
        return (Integer) convertString(value.toString(), Integer.class);
    }

    /**
     * 將傳進來的數值及clazz來決定轉換的型態
     *
     * @param value 輸入的數值
     * @param clazz 可轉換成的類別
     * @return 轉換過後的制定類別
     */
    private static Object toNumber(Number value, Class<?> clazz) {
        // A null number yields the Integer 0 whatever clazz is. The same happens when clazz
        // matches none of the checks below.
        if (value == null) {
            return 0;
        }
        if (ClassLib.isDoubleClass(clazz)) {
            return value.doubleValue();
        }
        if (ClassLib.isByteClass(clazz)) {
            return value.byteValue();
        }
        if (ClassLib.isShortClass(clazz)) {
            return value.shortValue();
        }
        if (ClassLib.isIntegerClass(clazz)) {
            return value.intValue();
        }
        if (ClassLib.isLongClass(clazz)) {
            return value.longValue();
        }
        if (ClassLib.isFloatClass(clazz)) {
            return value.floatValue();
        }
        if (ClassLib.isBigIntegerClass(clazz)) {
            // Goes through longValue, so any fractional part is dropped: 7.9 becomes 7.
            return BigInteger.valueOf(value.longValue());
        }
        if (ClassLib.isBigDecimalClass(clazz)) {
            // Double.toString gives the shortest decimal that round-trips, so 0.1 becomes
            // BigDecimal 0.1, not the long exact binary expansion that new BigDecimal(0.1) would
            // give.
            return new BigDecimal(Double.toString((value.doubleValue())));
        }
        return 0;
    }

    /**
     * 將日期型態值轉換成日期的型態類別
     *
     * @see #toLong(java.lang.Object)
     * @param value 輸入的日期數值
     * @param clazz 可轉換成的類別
     * @return 轉換過後的指定日期型態類別
     */
    @SuppressWarnings("unchecked")
    public static <T> T toDate(Object value, Class<T> clazz) {
        // Null input gives null, and a null clazz defaults to java.util.Date.
        if (value == null) {
            return null;
        }
        if (clazz == null) {
            clazz = (Class<T>) Date.class;
        }
        long time = 0;

        if (value instanceof Date) {
            time = ((Date) value).getTime();
        } else if (value instanceof Number) {
            // Numbers are taken as milliseconds since the epoch, the unit Date.getTime uses.
            time = toLong(value);
        } else if (value instanceof String) {
            // A string is tried as a date-time first and then as a plain date. If both give null,
            // time stays 0 and the result is the epoch instant, not null.
            Date date = DateFormatLib.createDateTime(value.toString());
            if (date == null) {
                date = DateFormatLib.createDate(value.toString());
            }

            if (date != null) {
                time = date.getTime();
            }
        } else {
            // Any other input type yields null.
            return null;
        }

        // Each target type is built from the same millisecond value. A clazz outside these four
        // gives null.
        if (ClassLib.isUtilDateClass(clazz)) {
            return (T) new Date(time);
        }
        if (ClassLib.isSqlTimeStampClass(clazz)) {
            return (T) new java.sql.Timestamp(time);
        }
        if (ClassLib.isSqlTimeClass(clazz)) {
            return (T) new java.sql.Time(time);
        }
        if (ClassLib.isSqlDateClass(clazz)) {
            return (T) new java.sql.Date(time);
        }

        return null;
    }

    /**
     * 將字串型態值轉換成日期的型態類別值
     *
     * @param value 輸入的字串
     * @return 轉換成日期型態的數值
     */
    @SuppressWarnings("unchecked")
    public static <T> T toDate(String value) {
        // The globally configured date format is tried first. The yyyy-MM-dd fallback below runs
        // when no global format is set or when that format parses nothing.
        String dateFormat = CawGlobal.getGlobalOption().getDateFormat();

        final String[] separators = new String[]{"-", "/", "."};
        if (StringLib.isNotEmpty(dateFormat)) {
            Object result = convertDate(value, dateFormat, separators);
            if (result != null) {
                return (T) result;
            }
        }

        Object result = convertDate(value, "yyyy-MM-dd", separators);
        if (result != null) {
            return (T) result;
        }

        return null;
    }

    /**
     * 更新日期的格式
     * 將日期中的格式進行替換的動作，
     * 然後再透過toDate動作來確認是否有加上分開的符號
     *
     * @see #toDate(java.lang.String, java.lang.String)
     * @param value 輸入的字串
     * @param dateFormat 日期格式
     * @param separators 提供"-, /, ."之間作分割
     * @return 轉換完成後的日期型態資料
     */
    private static Object convertDate(String value, String dateFormat, String[] separators) {
        // Tries up to four patterns in order: as given, with a two-digit year, without separators,
        // and with a two-digit year and no separators. For yyyy-MM-dd these are yyyy-MM-dd,
        // yy-MM-dd, yyyyMMdd and yyMMdd.
        Object result = toDate(value, dateFormat);
        if (result != null) {
            return result;
        }

        String yyFormat = dateFormat.replace("yyyy", "yy");
        result = toDate(value, yyFormat);
        if (result != null) {
            return result;
        }

        // Every separator present is removed, so a pattern that mixes them, such as yyyy-MM.dd,
        // also collapses to yyyyMMdd.
        for (String separator : separators) {
            if (dateFormat.contains(separator)) {
                dateFormat = dateFormat.replace(separator, "");
                yyFormat = yyFormat.replace(separator, "");
            }
        }
        result = toDate(value, dateFormat);
        if (result != null) {
            return result;
        }

        result = toDate(value, yyFormat);
        if (result != null) {
            return result;
        }

        return null;
    }

    /**
     * 將日期方式加過來轉換，
     * 且可以以一個字串組成允許轉換出來
     *
     * @param value 輸入的字串
     * @param pattern 可用的表示型態
     * @return 轉換後的任意日期型態
     */
    public static Object toDate(String value, String pattern) {
        // Passing a null class makes toDate(Object, Class) build a java.util.Date.
        return toDate(value, pattern, null);
    }

    /**
     * Parses with the explicit pattern through DateFormatLib, then converts to clazz. When parsing
     * gives null, the null check in toDate(Object, Class) returns null.
     */
    public static Object toDate(String value, String pattern, Class<?> clazz) {
        Date date = DateFormatLib.createDate(value.toString(), pattern);
        return toDate(date, clazz);
    }

    /**
     * Works without a ConvertParameter, so a target outside the handled families comes back as the
     * number's string form.
     */
    public static Object convertNumber(Number value, Class<?> clazz) {
        return convertNumber(value, clazz, null);
    }

    public static Object convertNumber(Number value, Class<?> clazz, ConvertParameter myPara) {
        if (ClassLib.isNumberType(clazz)) {
            return toNumber(value, clazz);
        } else if (ClassLib.isBooleanClass(clazz)) {
            return toBoolean(value);
        } else if (ClassLib.isStringType(clazz)) {
            return toString(value);
        } else if (ClassLib.isDateType(clazz)) {
            // toLong turns the number into milliseconds since the epoch. A null value becomes 0
            // and therefore the epoch instant.
            return toDate(toLong(value), clazz);
        } else if (value != null) {
            return convertString(value.toString(), clazz, myPara);
        }
        // Reached only for a null value whose target belongs to none of the handled families.
        return value;
    }

    /**
     * 自動選擇可用的方式來轉換成我們可以改變的型態之字串
     * 剩下來沒有作的就不會改變動作了
     *
     * @see #convertString(String, Class, ConvertParameter)
     * @param value 輸入的字串格式
     * @param clazz 可轉換成的型態類別
     * @return 字串型態類別可轉換成的型態
     */
    public static Object convertString(String value, Class<?> clazz) {
        return convertString(value, clazz, null);
    }

    /**
     * 將輸入的字串根據可轉換成的型態作轉換的動作
     * 取數值會依照下列方式取出對應：
     * 1.輸入的值為null，直接回覆空字串的型態
     * 2.轉換的型態為字串自身，直接回覆原本的字串資料型態
     * 3.轉換的型態為boolean，直接回覆可用字串轉換boolean的值
     * 4.轉換的型態為數字的話，需要自動轉換成數字的方式將數值
     * 5.轉換的型態為日期的話，則進行嘗試作日期值轉換至自身的設定
     * 6.若有LocaleConvertUtilsBean可不選擇的話，在擷取的動作判斷後會直接使用返回
     *
     * @param value 輸入的字串
     * @param clazz 可選擇的型態類別
     * @param myPara ConvertParameter可不選擇的物件
     * @return 字串型態類別可轉換成的型態
     */
    public static Object convertString(String value, Class<?> clazz, ConvertParameter myPara) {
        // Null gives the empty string regardless of clazz, so numeric and date targets also
        // receive a String here.
        if (value == null) {
            return "";
        } else if (ClassLib.isStringType(clazz)) {
            return value;
        } else if (ClassLib.isBooleanClass(clazz)) {
            return toBoolean(value);
        } else if (ClassLib.isNumberType(clazz)) {
            // A problem inside convertStringToNum is logged and execution falls through. For a
            // numeric class that is not a date type, this ends with the locale converter or the
            // raw string.
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Number> numClass = (Class<? extends Number>) clazz;
                Object Num = convertStringToNum(value, numClass, myPara);
                return Num;
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }
        if (ClassLib.isDateType(clazz)) {
            // A DateFormat supplied by the caller wins. A ParseException is logged and the general
            // parsing in toDate(Object, Class) is tried next.
            if (myPara != null && myPara.getDateFormat() != null) {
                try {
                    Date myDate = myPara.getDateFormat().parse(value);
                    if (myDate != null) {
                        return toDate(myDate, clazz);
                    }
                } catch (ParseException e) {
                    CawLog.logException(e);
                }
            }
            // Resolves to toDate(Object, Class), which tries the date-time and date parsers of
            // DateFormatLib.
            return toDate(value, clazz);
        } else if (myPara != null) {
            // For any other target class, the Commons BeanUtils locale converter is used when one
            // is supplied. The locale and date pattern are passed only when both are set.
            LocaleConvertUtilsBean convert = myPara.getConverter();
            if (convert != null) {
                if (myPara.getLocale() != null && myPara.getDatePattern() != null) {
                    return convert.convert(value, clazz, myPara.getLocale(), myPara.getDatePattern()); // may throw ConversionException
                } else {
                    return convert.convert(value, clazz);
                }
            }
        }
        // With no converter available, a value for an unhandled target class is returned unchanged
        // as a String.
        return value;
    }

    /**
     * 將字串自動轉為數字
     * 當輸入的值為null或是空字串的話，
     * 會直接轉換我們設定的數字型態
     * 若有有效的NumberFormat或是LocaleConvertUtilsBean的設定，
     * 會直接將我們設定要轉換的類別回覆到指定的型態
     *
     * @see #toNumber(Number, Class)
     * @param <A> 指定型態的Number
     * @param value 輸入的字串
     * @param clazz 可選擇的Number型態類別
     * @param myPara ConvertParameter可不選擇的物件
     * @return 將值進行確認完後轉換成指定的Number型態
     */
    @SuppressWarnings("unchecked")
    public static <A extends Number> A convertStringToNum(String value, final Class<A> clazz, final ConvertParameter myPara) {
        // Null or empty input becomes zero of the requested class, for example Long 0 or
        // BigDecimal 0.0.
        if (StringLib.isEmpty(value)) {
            return (A) toNumber(0, clazz);
        }
        // Parsers run in a fixed order: the caller's NumberFormat, the locale converter, an exact
        // Long parse, Double.valueOf, then the comma, dot and percent fallback. A failure at each
        // stage is logged or ignored, and the next stage runs.
        if (myPara != null && myPara.getNumberFormat() != null) {
            try {
                Number myNum = myPara.getNumberFormat().parse(value); // special string
                if (myNum != null) {
                    return (A) toNumber(myNum, clazz);
                }
            } catch (ParseException e) {
                CawLog.logException(e);
            }
        }
        if (myPara != null && myPara.getConverter() != null) {
            try {
                if (myPara.getLocale() != null && myPara.getNumberPattern() != null) {
                    return (A) myPara.getConverter().convert(value, clazz, myPara.getLocale(), myPara.getNumberPattern());
                } else {
                    return (A) myPara.getConverter().convert(value, clazz);
                }
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }

        // Long targets are parsed directly first because a double holds integers exactly only up
        // to 2^53. Otherwise 9007199254740993 would come back as 9007199254740992.
        if (ClassLib.isLongClass(clazz)) {
            try {
                return (A) Long.valueOf(value);
            } catch (NumberFormatException e) {
            }
        }
        try {
            // Plain decimal and exponent forms such as "12.5" or "1e3" succeed here. Anything else
            // drops into the fallback.
            return (A) toNumber(Double.valueOf(value), clazz);

        } catch (Exception e) {
            boolean withSpecialStr = false;
            // handle comma and dot
            boolean percentageNum = false;
            // The percent sign is stripped, and the value is divided by 100 further down, so
            // "12.5%" gives 0.125.
            if (value.endsWith("%")) {
                withSpecialStr = true;
                percentageNum = true;
                value = value.replace("%", "");
            }
            int commaInd = value.indexOf(',');
            int dotInd = value.indexOf('.');
            // When both marks occur, whichever comes last is taken as the decimal mark, so
            // "1.234,5" and "1,234.5" both become 1234.5.
            if (commaInd >= 0 && dotInd >= 0) {
                withSpecialStr = true;
                if (commaInd > dotInd) {
                    value = value.replace(".", "").replace(",", ".");  // eu 1.000,00, US 1,000.00, IN 1,00,000.00
                } else {
                    value = value.replace(",", "");
                }
            } else if (commaInd >= 0) {
                withSpecialStr = true;
                // With only commas, the first comma decides. Two or fewer characters after it mean
                // a decimal comma ("3,25" is 3.25); otherwise every comma is a grouping mark
                // ("12,345,678" is 12345678).
                if (commaInd + 3 >= value.length()) {
                    value = value.replace(",", ".");//eu: 2 or fewer characters after the first comma
                } else {
                    value = value.replace(",", "");//no dot
                }
            }

            // If the cleaned text still fails, or there was nothing to clean, the result is zero
            // of the requested class instead of an exception.
            if (withSpecialStr) {
                try {
                    return (A) toNumber((percentageNum ? Double.valueOf(value) / 100 : Double.valueOf(value)), clazz);
                } catch (Exception e2) {
                }
            }
            return (A) toNumber(0, clazz);
        }
    }

    /**
     * 輸入的byte陣列變成圖片的型態
     *
     * @param bytes 輸入的byte陣列
     * @return 回覆的image
     */
    public static Image toImage(byte[] bytes) {
        // ImageIO.read returns null when no installed reader recognises the bytes, and read errors
        // are logged, so callers must handle a null Image.
        InputStream bais = new ByteArrayInputStream(bytes);
        Image img = null;
        try {
            img = ImageIO.read(bais);
        } catch (Exception e) {
            CawLog.logException(e);
        } finally {
            try {
                bais.close();
            } catch (IOException ioe) {
            }
        }
        return img;
    }

    /**
     * 將Map轉換為各種富含特定格式的實例POJO
     * 如JsonObject轉換為其原有的物件
     *
     * @see #mapToPOJO(java.util.Map, com.alibaba.fastjson.TypeReference)
     * @see com.alibaba.fastjson.JSON#parseObject(java.lang.String, java.lang.Class)
     *
     * 
     * @param <T> 輸入POJO的類別
     * @param map map傳入的值
     * @param clazz POJO類別
     * @return 將map的值轉換為POJO後的物件
     */
    public static <T> T mapToPOJO(Map<String, ?> map, Class<T> clazz) {
        // Round-trips through a fastjson JSON string, so map keys are matched to the POJO's
        // properties, and values are coerced, by fastjson's own rules.
        return JSON.parseObject(JSON.toJSONString(map), clazz);
    }

    /**
     * 轉換Map型態至參考型態
     *
     * @see com.alibaba.fastjson.JSON#parseObject(java.lang.String, com.alibaba.fastjson.TypeReference, com.alibaba.fastjson.parser.Feature[])
     *
     * 
     * @param <T> 參考型態類別
     * @param map map傳入的值
     * @param typeRef 參考的型態類別
     * @return 自定義型態的POJO
     */
    public static <T> T mapToPOJO(Map<String, ?> map, TypeReference<T> typeRef) {
        // Uses the same JSON round trip, but the TypeReference carries generic parameters, so a
        // target such as a List of some POJO type keeps its element type.
        return JSON.parseObject(JSON.toJSONString(map), typeRef);
    }
}
