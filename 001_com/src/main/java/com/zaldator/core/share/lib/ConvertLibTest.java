package com.zaldator.core.share.lib;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners(CawTestMethodInvokedImpl.class)
public class ConvertLibTest {

  /**
   * These are shared fixture values. No test modifies them, so every test reads the values set
   * here.
   */
  protected Integer maxInteger = Integer.MAX_VALUE;
  protected Integer minInteger = Integer.MIN_VALUE;
  protected Integer integer = 1;
  protected Integer zeroInteger = 0;

  protected Double maxDouble = Double.MAX_VALUE;
  /**
   * Double.MIN_VALUE is the smallest positive double, not the most negative one, so minDouble is
   * greater than zero. The same holds for minFloat.
   */
  protected Double minDouble = Double.MIN_VALUE;
  protected Double dbl = 1d;
  protected Double zeroDouble = 0d;
  protected Double infinityD = Double.POSITIVE_INFINITY;
  protected Double negInfinityD = Double.NEGATIVE_INFINITY;

  protected Long maxLong = Long.MAX_VALUE;
  protected Long minLong = Long.MIN_VALUE;
  protected Long lg = 1L;
  protected Long zeroLong = 0L;

  protected Float maxFloat = Float.MAX_VALUE;
  protected Float minFloat = Float.MIN_VALUE;
  protected Float flt = 1f;
  protected Float zeroFloat = 0f;
  protected Float infinityF = Float.POSITIVE_INFINITY;
  protected Float negInfinityF = Float.NEGATIVE_INFINITY;

  protected Short maxShort = Short.MAX_VALUE;
  protected Short minShort = Short.MIN_VALUE;
  protected Short srt = 1;
  protected Short zeroShort = 0;

  protected BigDecimal maxBigDecimal = BigDecimal.valueOf(Double.MAX_VALUE);
  protected BigDecimal minBigDecimal = BigDecimal.valueOf(Double.MIN_VALUE);
  protected BigDecimal bigDecimal = new BigDecimal(1);
  protected BigDecimal zeroBigDecimal = new BigDecimal(0);

  protected String strTrue = "true";
  protected String strFalse = "false";
  protected String strY = "y";
  protected String strN = "N";

  protected Boolean boolTrue = true;
  protected Boolean boolFalse = false;

  @Test
  public void toBoolean() {
    // only a numeric value of exactly 1 counts as true
    Assert.assertFalse(ConvertLib.toBoolean(maxInteger));
    Assert.assertFalse(ConvertLib.toBoolean(minInteger));
    // 1 = 1 = true
    Assert.assertTrue(ConvertLib.toBoolean(integer));
    // 0 = 0 = false
    Assert.assertFalse(ConvertLib.toBoolean(zeroInteger));
    Assert.assertFalse(ConvertLib.toBoolean(maxDouble));
    // minDouble is positive and nonzero but still converts to false, so the rule is "equals 1",
    // not "nonzero".
    Assert.assertFalse(ConvertLib.toBoolean(minDouble));
    // 1.0 = 1.0 = true
    Assert.assertTrue(ConvertLib.toBoolean(dbl));
    // 0.0 = 0.0 = false
    Assert.assertFalse(ConvertLib.toBoolean(zeroDouble));
    Assert.assertFalse(ConvertLib.toBoolean(maxLong));
    Assert.assertFalse(ConvertLib.toBoolean(minLong));
    // 1 = 1 = true
    Assert.assertTrue(ConvertLib.toBoolean(lg));
    // 0 = 0 = false
    Assert.assertFalse(ConvertLib.toBoolean(zeroLong));
    Assert.assertFalse(ConvertLib.toBoolean(maxFloat));
    Assert.assertFalse(ConvertLib.toBoolean(minFloat));
    // 1.0 = 1.0 = true
    Assert.assertTrue(ConvertLib.toBoolean(flt));
    // 0.0 = 0.0 = false
    Assert.assertFalse(ConvertLib.toBoolean(zeroFloat));
    Assert.assertFalse(ConvertLib.toBoolean(maxFloat));
    Assert.assertFalse(ConvertLib.toBoolean(minFloat));
    // 1.0 = 1.0 = true
    Assert.assertTrue(ConvertLib.toBoolean(flt));
    // 0.0 = 0.0 = false
    Assert.assertFalse(ConvertLib.toBoolean(zeroFloat));
    Assert.assertFalse(ConvertLib.toBoolean(maxBigDecimal));
    Assert.assertFalse(ConvertLib.toBoolean(minBigDecimal));
    // 1 = bigDecimal = 1 = true
    Assert.assertTrue(ConvertLib.toBoolean(bigDecimal));
    // 0 = zeroBigDecimal = 0 = false
    Assert.assertFalse(ConvertLib.toBoolean(zeroBigDecimal));
    // The string "y" counts as true, the same as "true".
    Assert.assertTrue(ConvertLib.toBoolean(strTrue));
    Assert.assertFalse(ConvertLib.toBoolean(strFalse));
    Assert.assertTrue(ConvertLib.toBoolean(strY));
    Assert.assertFalse(ConvertLib.toBoolean(strN));

    Assert.assertTrue(ConvertLib.toBoolean(boolTrue));

    Assert.assertFalse(ConvertLib.toBoolean(boolFalse));

    // null converts to false rather than throwing.
    Assert.assertFalse(ConvertLib.toBoolean(null));
  }

  /**
   * BigDecimal results must equal BigDecimal.toString(), not toPlainString(). For maxBigDecimal
   * that is "1.7976931348623157E+308". Infinities must map to the MathLib constants, not Double's
   * "Infinity".
   */
  @Test
  public void convertToString() {
    // convert Integer to String
    Assert.assertEquals(ConvertLib.toString(integer), "" + integer);

    // convert Integer to String
    Assert.assertEquals(ConvertLib.toString(zeroInteger), "" + zeroInteger);

    // convert Double to String
    Assert.assertEquals(ConvertLib.toString(dbl), "" + dbl);

    // convert Double to String
    Assert.assertEquals(ConvertLib.toString(zeroDouble), "" + zeroDouble);

    // convert Double to String
    Assert.assertEquals(ConvertLib.toString(infinityD), MathLib.PositiveInfinity);

    // convert Double to String
    Assert.assertEquals(ConvertLib.toString(negInfinityD), MathLib.NegativeInfinity);

    // convert Long to String
    Assert.assertEquals(ConvertLib.toString(lg), "" + lg);

    // convert Long to String
    Assert.assertEquals(ConvertLib.toString(zeroLong), "" + zeroLong);

    // convert Float to String
    Assert.assertEquals(ConvertLib.toString(flt), "" + flt);

    // convert Float to String
    Assert.assertEquals(ConvertLib.toString(zeroFloat), "" + zeroFloat);

    // convert Float to String
    Assert.assertEquals(ConvertLib.toString(infinityF), MathLib.PositiveInfinity);

    // convert Float to String
    Assert.assertEquals(ConvertLib.toString(negInfinityF), MathLib.NegativeInfinity);

    // convert Short to String
    Assert.assertEquals(ConvertLib.toString(srt), "" + srt);

    // convert Short to String
    Assert.assertEquals(ConvertLib.toString(zeroShort), "" + zeroShort);

    // convert BigDecimal to String
    Assert.assertEquals(ConvertLib.toString(maxBigDecimal), maxBigDecimal.toString());

    // convert BigDecimal to String
    Assert.assertEquals(ConvertLib.toString(minBigDecimal), minBigDecimal.toString());

    // convert BigDecimal to String
    Assert.assertEquals(ConvertLib.toString(bigDecimal), "" + bigDecimal);

    // convert BigDecimal to String
    Assert.assertEquals(ConvertLib.toString(zeroBigDecimal), "" + zeroBigDecimal);

    // convert Boolean to String
    Assert.assertEquals(ConvertLib.toString(boolTrue), strTrue);

    // convert Boolean to String
    Assert.assertEquals(ConvertLib.toString(boolFalse), strFalse);

    // convert String to String
    Assert.assertEquals(ConvertLib.toString(strTrue), strTrue);

    // null becomes an empty string, not "null".
    Assert.assertEquals(ConvertLib.toString(null), "");
  }

  @Test
  public void toDouble() {
    // convert Double to Double
    Assert.assertEquals(ConvertLib.toDouble(maxDouble), maxDouble);

    // convert Double to Double
    Assert.assertEquals(ConvertLib.toDouble(minDouble), minDouble);

    // convert Double to Double
    Assert.assertEquals(ConvertLib.toDouble(dbl), dbl);

    // convert Double to Double
    Assert.assertEquals(ConvertLib.toDouble(zeroDouble), zeroDouble);

    // convert Integer to Double
    Assert.assertEquals(ConvertLib.toDouble(maxInteger), Double.valueOf(Double.parseDouble(String.valueOf(maxInteger))));

    // convert Integer to Double
    Assert.assertEquals(ConvertLib.toDouble(minInteger), Double.valueOf(Double.parseDouble(String.valueOf(minInteger))));

    // convert Integer to Double
    Assert.assertEquals(ConvertLib.toDouble(integer), dbl);

    // convert Integer to Double
    Assert.assertEquals(ConvertLib.toDouble(zeroInteger), zeroDouble);

    // convert Long to Double
    Assert.assertEquals(ConvertLib.toDouble(lg), dbl);

    // convert Long to Double
    Assert.assertEquals(ConvertLib.toDouble(zeroLong), zeroDouble);

    // convert Float to Double
    Assert.assertEquals(ConvertLib.toDouble(flt), dbl);

    // convert Float to Double
    Assert.assertEquals(ConvertLib.toDouble(zeroFloat), zeroDouble);

    // convert Short to Double
    Assert.assertEquals(ConvertLib.toDouble(srt), dbl);

    // convert Short to Double
    Assert.assertEquals(ConvertLib.toDouble(zeroShort), zeroDouble);

    // convert maxBigDecimal to Double
    Assert.assertEquals(ConvertLib.toDouble(maxBigDecimal), maxDouble);

    // convert minBigDecimal to Double
    Assert.assertEquals(ConvertLib.toDouble(minBigDecimal), minDouble);

    // convert BigDecimal to Double
    Assert.assertEquals(ConvertLib.toDouble(bigDecimal), dbl);

    // convert BigDecimal to Double
    Assert.assertEquals(ConvertLib.toDouble(zeroBigDecimal), zeroDouble);

    // convert String to Double
    Assert.assertEquals(ConvertLib.toDouble(String.valueOf(maxInteger)), ConvertLib.toDouble(maxInteger));

    // convert String to Double
    Assert.assertEquals(ConvertLib.toDouble(String.valueOf(bigDecimal)), dbl);

    // null becomes 0.0 rather than null or an exception.
    Assert.assertEquals(ConvertLib.toDouble(null), zeroDouble);
  }

  @Test
  public void toInteger() {
    // convert Double to Integer
    Assert.assertEquals(ConvertLib.toInteger(maxDouble), maxInteger);

    // convert Double to Integer
    Assert.assertEquals(ConvertLib.toInteger(dbl), integer);

    // convert Double to Integer
    Assert.assertEquals(ConvertLib.toInteger(zeroDouble), zeroInteger);

    // convert Double to Integer
    Assert.assertEquals(ConvertLib.toInteger(infinityD), maxInteger);

    // convert Double to Integer
    Assert.assertEquals(ConvertLib.toInteger(negInfinityD), minInteger);

    // convert Integer to Integer
    Assert.assertEquals(ConvertLib.toInteger(maxInteger), maxInteger);

    // convert Integer to Integer
    Assert.assertEquals(ConvertLib.toInteger(minInteger), minInteger);

    // convert Integer to Integer
    Assert.assertEquals(ConvertLib.toInteger(integer), integer);

    // convert Integer to Integer
    Assert.assertEquals(ConvertLib.toInteger(zeroInteger), zeroInteger);

    // convert Long to Integer
    Assert.assertEquals(ConvertLib.toInteger(lg), integer);

    // convert Long to Integer
    Assert.assertEquals(ConvertLib.toInteger(zeroLong), zeroInteger);

    // convert Float to Integer
    Assert.assertEquals(ConvertLib.toInteger(flt), integer);

    // convert Float to Integer
    Assert.assertEquals(ConvertLib.toInteger(zeroFloat), zeroInteger);

    // convert Float to Integer
    Assert.assertEquals(ConvertLib.toInteger(infinityF), maxInteger);

    // convert Float to Integer
    Assert.assertEquals(ConvertLib.toInteger(negInfinityF), minInteger);

    // convert Short to Integer
    Assert.assertEquals(ConvertLib.toInteger(srt), integer);

    // convert Short to Integer
    Assert.assertEquals(ConvertLib.toInteger(zeroShort), zeroInteger);

    // convert BigDecimal to Integer
    Assert.assertEquals(ConvertLib.toInteger(bigDecimal), integer);

    // convert BigDecimal to Integer
    Assert.assertEquals(ConvertLib.toInteger(zeroBigDecimal), zeroInteger);

    // convert String to Integer
    Assert.assertEquals(ConvertLib.toInteger(String.valueOf(maxInteger)), ConvertLib.toInteger(maxInteger));

    // convert String to Integer
    Assert.assertEquals(ConvertLib.toInteger(String.valueOf(bigDecimal)), integer);

    // null becomes 0, the same as the other numeric converters.
    Assert.assertEquals(ConvertLib.toInteger(null), zeroInteger);
  }

  @Test
  public void toLong() {
    // convert Double to Long
    Assert.assertEquals(ConvertLib.toLong(maxDouble), maxLong);

    // convert Double to Long
    Assert.assertEquals(ConvertLib.toLong(dbl), lg);

    // convert Double to Long
    Assert.assertEquals(ConvertLib.toLong(zeroDouble), zeroLong);

    // convert Double to Long
    Assert.assertEquals(ConvertLib.toLong(infinityD), maxLong);

    // convert Double to Long
    Assert.assertEquals(ConvertLib.toLong(negInfinityD), minLong);

    // convert Integer to Long
    Assert.assertEquals(ConvertLib.toLong(integer), lg);

    // convert Integer to Long
    Assert.assertEquals(ConvertLib.toLong(zeroInteger), zeroLong);

    // convert Long to Long
    Assert.assertEquals(ConvertLib.toLong(lg), lg);

    // convert Long to Long
    Assert.assertEquals(ConvertLib.toLong(zeroLong), zeroLong);

    // convert Float to Long
    Assert.assertEquals(ConvertLib.toLong(flt), lg);

    // convert Float to Long
    Assert.assertEquals(ConvertLib.toLong(zeroFloat), zeroLong);

    // convert Float to Long
    Assert.assertEquals(ConvertLib.toLong(infinityF), maxLong);

    // convert Float to Long
    Assert.assertEquals(ConvertLib.toLong(negInfinityF), minLong);

    // convert Short to Long
    Assert.assertEquals(ConvertLib.toLong(srt), lg);

    // convert Short to Long
    Assert.assertEquals(ConvertLib.toLong(zeroShort), zeroLong);

    // convert BigDecimal to Long
    Assert.assertEquals(ConvertLib.toLong(bigDecimal), lg);

    // convert BigDecimal to Long
    Assert.assertEquals(ConvertLib.toLong(zeroBigDecimal), zeroLong);

    // convert String to Long
    Assert.assertEquals(ConvertLib.toLong(String.valueOf(maxInteger)), ConvertLib.toLong(maxInteger));

    // convert String to Long
    Assert.assertEquals(ConvertLib.toLong(String.valueOf(bigDecimal)), lg);

    // null becomes 0L.
    Assert.assertEquals(ConvertLib.toLong(null), zeroLong);
  }

  @Test
  public void toDate() {
    // Unlike the numeric converters, a null input gives null, not the epoch.
    Assert.assertNull(ConvertLib.toDate(null, Date.class));
    // A value of 0 is the epoch instant. Each target class must be built from the same millisecond
    // value.
    Date date = new Date(zeroLong);
    Assert.assertEquals(ConvertLib.toDate(zeroLong, Date.class), date);
    Assert.assertEquals(ConvertLib.toDate(zeroLong, java.sql.Date.class), new java.sql.Date(zeroLong));
    Assert.assertEquals(ConvertLib.toDate(0L, Timestamp.class), new Timestamp(0L));
    Assert.assertEquals(ConvertLib.toDate(zeroLong, Time.class), new Time(zeroLong));

    // Equality on Date, java.sql.Date and Time compares the full millisecond value. A result
    // truncated to the day or to the time of day would fail here, although the epoch cases above
    // would still pass.
    long current = System.currentTimeMillis();
    Assert.assertEquals(ConvertLib.toDate(current, Date.class), new Date(current));
    Assert.assertEquals(ConvertLib.toDate(current, java.sql.Date.class), new java.sql.Date(current));
    Assert.assertEquals(ConvertLib.toDate(current, Timestamp.class), new Timestamp(current));
    Assert.assertEquals(ConvertLib.toDate(current, Time.class), new Time(current));
  }

  @Test
  public void convertString() {
    // The time of day is dropped. Strings with and without ".000" must both equal the date-only
    // value.
    Assert.assertEquals(ConvertLib.convertString("2012-07-20", Date.class), DateFormatLib.createDate("2012-07-20"));
    Assert.assertEquals(ConvertLib.convertString("2012-07-20 10:00:00.000", Date.class), DateFormatLib.createDate("2012-07-20"));
    Assert.assertEquals(ConvertLib.convertString("2012-07-20 10:00:00", Date.class), DateFormatLib.createDate("2012-07-20"));
  }

  @Test
  public void convertStringToNum() {
    {
      // dbl.toString() is "1.0". Long, Integer and Short must therefore accept a decimal point and
      // still yield 1.
      String num = dbl.toString();
      // convert String to Double
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Double.class, null), dbl);
      // convert String to Long
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Long.class, null), lg);
      // convert String to Integer
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Integer.class, null), integer);
      // convert String to Float
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Float.class, null), flt);
      // convert String to Short
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Short.class, null), srt);
    }
    {
      String num = lg.toString();
      // convert String to Double
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Double.class, null), dbl);
      // convert String to Long
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Long.class, null), lg);
      // convert String to Integer
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Integer.class, null), integer);
      // convert String to Float
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Float.class, null), flt);
      // convert String to Short
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Short.class, null), srt);
    }
    {
      String num = integer.toString();
      // convert String to Double
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Double.class, null), dbl);
      // convert String to Long
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Long.class, null), lg);
      // convert String to Integer
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Integer.class, null), integer);
      // convert String to Float
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Float.class, null), flt);
      // convert String to Short
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Short.class, null), srt);
    }
    {
      // bigDecimal.toString() is "1", with no decimal point, unlike the Double case above.
      String num = bigDecimal.toString();
      // convert String to Double
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Double.class, null), dbl);
      // convert String to Long
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Long.class, null), lg);
      // convert String to Integer
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Integer.class, null), integer);
      // convert String to Float
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Float.class, null), flt);
      // convert String to Short
      Assert.assertEquals(ConvertLib.convertStringToNum(num, Short.class, null), srt);
    }
    // convert percentage and infinity strings
    Assert.assertEquals(ConvertLib.convertStringToNum("3.1%", Double.class, null), Double.valueOf(0.031));
    // Infinity strings keep infinity for Double and Float, but saturate to MAX_VALUE and MIN_VALUE
    // for Long and Integer.
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.PositiveInfinity, Double.class, null), infinityD);
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.NegativeInfinity, Double.class, null), negInfinityD);
    // The Long and Integer results saturate here, while Float below keeps its infinity.
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.PositiveInfinity, Long.class, null), maxLong);
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.NegativeInfinity, Long.class, null), minLong);
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.PositiveInfinity, Integer.class, null), maxInteger);
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.NegativeInfinity, Integer.class, null), minInteger);
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.PositiveInfinity, Float.class, null), infinityF);
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.NegativeInfinity, Float.class, null), negInfinityF);
    // Short does not saturate the way Long and Integer do. The asserted -1 and 0 match Java's
    // narrowing of the saturated int to its low 16 bits: 0x7FFFFFFF keeps 0xFFFF, which is -1, and
    // 0x80000000 keeps 0x0000, which is 0.
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.PositiveInfinity, Short.class, null).shortValue(), (short) -1);
    Assert.assertEquals(ConvertLib.convertStringToNum(MathLib.NegativeInfinity, Short.class, null).shortValue(), (short) 0);
  }
}
