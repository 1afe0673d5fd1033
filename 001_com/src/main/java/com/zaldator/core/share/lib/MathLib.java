package com.zaldator.core.share.lib;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Number helpers: rounding, sums and averages computed on the decimal values as written (so 10 +
 * 20 + 30.3 is 60.3), number texts, and random numbers.
 * <p>
 * Texts of the special values: parsing reads PositiveInfinity, NegativeInfinity and NaN;
 * formatting writes SignPositiveInfinity, SignNegativeInfinity and SignNaN.
 */
public class MathLib {

  public static final String PositiveInfinity = "Infinity";
  public static final String NegativeInfinity = "-Infinity";
  public static final String NaN = "NaN";

  public static final String SignPositiveInfinity = "\u221E";
  public static final String SignNegativeInfinity = "-\u221E";
  public static final String SignNaN = "NaN";

  /** A plain decimal number: optional sign, digits, optional fraction (no exponent, no letters). */
  public static final Pattern digitalPP = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

  private static final SecureRandom RANDOM = new SecureRandom();

  // ---------------------------------------------------------------- random

  /** A random number from 0 to bound - 1. */
  public static int nextInt(int bound) {
    return RANDOM.nextInt(bound);
  }

  public static long nextLong() {
    return RANDOM.nextLong();
  }

  public static void nextBytes(byte[] bytes) {
    RANDOM.nextBytes(bytes);
  }

  // ---------------------------------------------------------------- rounding

  public static double abs(double value) {
    return Math.abs(value);
  }

  public static double ceil(double value) {
    return Math.ceil(value);
  }

  public static double floor(double value) {
    return Math.floor(value);
  }

  /** 1 for a positive number, 0 for zero, -1 otherwise (NaN included). */
  public static int sign(double value) {
    if (value > 0) {
      return 1;
    } else if (value == 0) {
      return 0;
    }
    return -1;
  }

  /** Rounded half up to scale decimals. */
  public static double round(double value, int scale) {
    return round(value, scale, RoundingMode.HALF_UP);
  }

  /**
   * Rounded to scale decimals by the rounding mode numbered as java.math.RoundingMode (0 up, 1
   * down, 2 ceiling, 3 floor, 4 half up, 5 half down, 6 half even); 7 (unnecessary) returns the
   * value as it is.
   */
  public static double round(double value, int scale, int mode) {
    RoundingMode roundingMode = RoundingMode.valueOf(mode);
    if (roundingMode == RoundingMode.UNNECESSARY) {
      return value;
    }
    return round(value, scale, roundingMode);
  }

  /** Rounded up (toward positive infinity) to scale decimals. */
  public static double roundCeil(double value, int scale) {
    return round(value, scale, RoundingMode.CEILING);
  }

  /** Rounded down (toward negative infinity) to scale decimals. */
  public static double roundFloor(double value, int scale) {
    return round(value, scale, RoundingMode.FLOOR);
  }

  private static double round(double value, int scale, RoundingMode mode) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      return value;
    }
    return new BigDecimal(Double.toString(value)).setScale(scale, mode).doubleValue();
  }

  /**
   * The remainder of value / divisor, on the decimal values as written (9 mod 2.1 is 0.6).
   * Infinities and NaN follow Java's % (a finite value mod infinity is the value).
   */
  public static double mod(double value, double divisor) {
    double result = value % divisor;
    if (Double.isNaN(result) || Double.isInfinite(divisor) || result == 0) {
      return result;
    }
    return new BigDecimal(Double.toString(value)).remainder(new BigDecimal(Double.toString(divisor))).doubleValue();
  }

  // ---------------------------------------------------------------- aggregates

  private static boolean allFinite(double... values) {
    for (double value : values) {
      if (Double.isNaN(value) || Double.isInfinite(value)) {
        return false;
      }
    }
    return true;
  }

  private static double[] toDoubles(Number[] values) {
    double[] result = new double[values == null ? 0 : values.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = values[i] == null ? 0d : values[i].doubleValue();
    }
    return result;
  }

  /** The sum, a Double (NaN when a value is NaN or infinities of both signs meet); null counts as 0. */
  public static Number sum(Number... values) {
    double[] doubles = toDoubles(values);
    if (allFinite(doubles)) {
      BigDecimal sum = BigDecimal.ZERO;
      for (double value : doubles) {
        sum = sum.add(new BigDecimal(Double.toString(value)));
      }
      return sum.doubleValue();
    }
    double sum = 0d;
    for (double value : doubles) {
      sum += value;
    }
    return sum;
  }

  /** The average, a Double (NaN for no values); null counts as 0. */
  public static Number avg(Number... values) {
    double[] doubles = toDoubles(values);
    if (doubles.length == 0) {
      return Double.NaN;
    }
    if (allFinite(doubles)) {
      BigDecimal sum = BigDecimal.ZERO;
      for (double value : doubles) {
        sum = sum.add(new BigDecimal(Double.toString(value)));
      }
      return sum.divide(BigDecimal.valueOf(doubles.length), MathContext.DECIMAL64).doubleValue();
    }
    return sum(values).doubleValue() / doubles.length;
  }

  /** The greatest of the values (the value itself, as given); null and NaN are skipped, NaN when none is left. */
  public static Number max(Number... values) {
    return pick(values, 1);
  }

  /** The least of the values (the value itself, as given); null and NaN are skipped, NaN when none is left. */
  public static Number min(Number... values) {
    return pick(values, -1);
  }

  private static Number pick(Number[] values, int sign) {
    Number result = null;
    if (values != null) {
      for (Number value : values) {
        if (value == null || Double.isNaN(value.doubleValue())) {
          continue;
        }
        if (result == null || Double.compare(value.doubleValue(), result.doubleValue()) * sign > 0) {
          result = value;
        }
      }
    }
    return result == null ? Double.NaN : result;
  }

  // ---------------------------------------------------------------- texts

  /** Whether the text is a number: a plain decimal (digitalPP) or PositiveInfinity, NegativeInfinity, NaN. */
  public static boolean isNumericStr(String value) {
    if (value == null || value.isEmpty()) {
      return false;
    }
    if (PositiveInfinity.equals(value) || NegativeInfinity.equals(value) || NaN.equals(value)) {
      return true;
    }
    return digitalPP.matcher(value.trim()).matches();
  }

  public static boolean isNum(String value) {
    return isNumericStr(value);
  }

  /** The number in the text (as Double.parseDouble reads it); 0 when it is none. */
  public static double parseToNumber(String value) {
    if (value == null) {
      return 0d;
    }
    try {
      return Double.parseDouble(value.trim());
    } catch (NumberFormatException e) {
      return 0d;
    }
  }

  public static double getDblVal(String value) {
    return parseToNumber(value);
  }

  /** The number in the text with its fraction cut off (as an int cast does). */
  public static int getIntVal(String value) {
    return (int) parseToNumber(value);
  }

  /** The number without exponent and trailing zeros ("20.1", "0.1"); Sign* texts for the special values. */
  public static String toDoubleString(double value) {
    String special = specialText(value);
    if (special != null) {
      return special;
    }
    return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
  }

  /** The number with thousand separators and at most two decimals ("123,456,789.13"). */
  public static String getNumStrByThousandSign(double value) {
    String special = specialText(value);
    if (special != null) {
      return special;
    }
    DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
    format.setRoundingMode(RoundingMode.HALF_UP);
    return format.format(value);
  }

  private static String specialText(double value) {
    if (Double.isNaN(value)) {
      return SignNaN;
    } else if (value == Double.POSITIVE_INFINITY) {
      return SignPositiveInfinity;
    } else if (value == Double.NEGATIVE_INFINITY) {
      return SignNegativeInfinity;
    }
    return null;
  }
}
