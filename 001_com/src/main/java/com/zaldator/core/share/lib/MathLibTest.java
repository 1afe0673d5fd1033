/*
 * Pins down the expected results of MathLib's static numeric helpers with TestNG assertions, one
 * test method per helper or helper family. Each method feeds ordinary values and the special
 * doubles NaN, both infinities, MAX_VALUE and MIN_VALUE into a helper. It then compares the return
 * against a literal or a MathLib constant. The string helpers are checked in both directions: the
 * constants PositiveInfinity, NegativeInfinity and NaN must parse back to the matching doubles,
 * and formatting infinities or NaN must yield the Sign constants. The test methods share no state,
 * so they can run in any order.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

/**
 * Registers CawTestMethodInvokedImpl as a TestNG listener on every test method of this class.
 */
@Listeners(CawTestMethodInvokedImpl.class)
public class MathLibTest {

  @Test
  public void abs() {
    // NaN must come back as NaN and negative infinity must become positive infinity, so abs keeps
    // IEEE special values rather than throwing or clamping.
    Assert.assertEquals(MathLib.abs(Double.NaN), Double.NaN);
    Assert.assertEquals(MathLib.abs(Double.NEGATIVE_INFINITY), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.abs(Double.POSITIVE_INFINITY), Double.POSITIVE_INFINITY);

    Assert.assertEquals(MathLib.abs(10.00), 10.00);
    Assert.assertEquals(MathLib.abs(-10.00), 10.00);
  }

  @Test
  public void avg() {
    // Worked: (10 + 20 + 30.3) / 3 = 60.3 / 3 = 20.1. The later cases require any NaN input, or a
    // mix of opposite infinities, to make the average NaN, while two positive infinities stay
    // positive infinity.
    Assert.assertEquals(MathLib.avg(10, 20, 30.3), 20.1);
    Assert.assertEquals(MathLib.avg(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 3),
        Double.NaN);
    Assert.assertEquals(MathLib.avg(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY),
        Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.avg(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NaN),
        Double.NaN);
    Assert.assertEquals(MathLib.avg(Double.NaN, Double.POSITIVE_INFINITY), Double.NaN);
    Assert.assertEquals(MathLib.avg(Double.NaN, 10), Double.NaN);
  }

  @Test
  public void ceil() {
    // ceil rounds toward positive infinity for both signs, so -10.90 goes up to -10, not down to
    // -11; special values pass through unchanged.
    Assert.assertEquals(MathLib.ceil(10.10), 11.00);
    Assert.assertEquals(MathLib.ceil(-10.90), -10.00);
    Assert.assertEquals(MathLib.ceil(Double.NEGATIVE_INFINITY), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib.ceil(Double.POSITIVE_INFINITY), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.ceil(Double.NaN), Double.NaN);
  }

  @Test
  public void floor() {
    // floor mirrors ceil: -10.10 drops to -11 because it rounds toward negative infinity.
    Assert.assertEquals(MathLib.floor(10.90), 10.00);
    Assert.assertEquals(MathLib.floor(-10.10), -11.00);
    Assert.assertEquals(MathLib.floor(Double.NEGATIVE_INFINITY), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib.floor(Double.POSITIVE_INFINITY), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.floor(Double.NaN), Double.NaN);
  }

  @Test
  public void getNumStrByThousandSign() {
    // Integer digits are grouped in threes with commas and at most two decimals are kept, rounded:
    // .12690 becomes .13, .1000 loses its trailing zeros, and a whole value shows no decimal
    // point. MIN_VALUE, the smallest positive double, rounds to "0".
    Assert.assertEquals(MathLib.getNumStrByThousandSign(123456789.1000), "123,456,789.1");
    Assert.assertEquals(MathLib.getNumStrByThousandSign(123456789.000), "123,456,789");
    Assert.assertEquals(MathLib.getNumStrByThousandSign(123456789.12690), "123,456,789.13");
    Assert.assertEquals(MathLib.getNumStrByThousandSign(Double.MIN_VALUE), "0");
    // Infinities and NaN skip formatting and map to MathLib's Sign constants.
    Assert.assertEquals(MathLib.getNumStrByThousandSign(Double.POSITIVE_INFINITY),
        MathLib.SignPositiveInfinity);
    Assert.assertEquals(MathLib.getNumStrByThousandSign(Double.NEGATIVE_INFINITY),
        MathLib.SignNegativeInfinity);
    Assert.assertEquals(MathLib.getNumStrByThousandSign(Double.NaN), MathLib.SignNaN);
  }

  @Test
  public void isNumericStr() {
    // Empty and null input give false rather than an exception, while the three MathLib name
    // constants count as numeric.
    Assert.assertFalse(MathLib.isNumericStr(""));
    Assert.assertFalse(MathLib.isNumericStr(null));
    Assert.assertTrue(MathLib.isNumericStr(MathLib.NegativeInfinity));
    Assert.assertTrue(MathLib.isNumericStr(MathLib.PositiveInfinity));
    Assert.assertTrue(MathLib.isNumericStr(MathLib.NaN));

    Assert.assertTrue(MathLib.isNumericStr("1234567890.1234567890"));

    // A leading letter makes the whole string non-numeric.
    final String num_str = "a123";
    Assert.assertFalse(MathLib.isNumericStr(num_str));
    Assert.assertTrue(MathLib.isNumericStr("123"));
  }

  @Test
  public void max() {
    Assert.assertEquals(MathLib.max(-1, 0, 1), 1);

    // A NaN among the arguments is skipped rather than returned: with positive infinity present
    // the result is positive infinity, without it MAX_VALUE wins, and max(0, NaN) is 0.
    Assert.assertEquals(MathLib.max(Double.MIN_VALUE, Double.MAX_VALUE, Double.NEGATIVE_INFINITY,
        Double.POSITIVE_INFINITY, 0, -1, Double.NaN, 1, 1d), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib
        .max(Double.MIN_VALUE, Double.MAX_VALUE, Double.NEGATIVE_INFINITY, 0, -1, Double.NaN, 1,
            1d), Double.MAX_VALUE);
    Assert.assertEquals(MathLib
        .max(0, Double.NaN), 0);
  }

  @Test
  public void min() {
    Assert.assertEquals(MathLib.min(-1, 0, 1), -1);

    // min likewise skips NaN; negative infinity wins in both long lists, and min(0, NaN, -1) is
    // -1, so a NaN between other values does not stop the comparison.
    Assert.assertEquals(MathLib.min(Double.MIN_VALUE, Double.MAX_VALUE, Double.NEGATIVE_INFINITY,
        Double.POSITIVE_INFINITY, 0, -1, Double.NaN, 1, 1d), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib
        .min(Double.MIN_VALUE, Double.MAX_VALUE, Double.NEGATIVE_INFINITY, 0, -1, Double.NaN, 1,
            1d), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib
        .min(0, Double.NaN), 0);
    Assert.assertEquals(MathLib
        .min(0, Double.NaN, -1), -1);
  }

  @Test
  public void mod() {
    // Worked: 9 = 4 × 2 + 1, 9 = 4 × 2.1 + 0.6 and 9.8 = 4 × 2 + 1.8, so the remainder keeps the
    // fraction of a non-integer operand.
    Assert.assertEquals(MathLib.mod(9, 2), 1d);
    Assert.assertEquals(MathLib.mod(9, 2.1), 0.6);
    Assert.assertEquals(MathLib.mod(9.8, 2), 1.8);

    Assert.assertEquals(MathLib.mod(Double.MAX_VALUE, Double.MIN_VALUE), 0.00d);
    // Infinite dividends and NaN operands give NaN, but a finite dividend over an infinite divisor
    // returns the dividend, here MAX_VALUE.
    Assert.assertEquals(MathLib.mod(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY), Double.NaN);
    Assert.assertEquals(MathLib.mod(Double.POSITIVE_INFINITY, Double.NaN), Double.NaN);
    Assert.assertEquals(MathLib.mod(Double.NaN, Double.POSITIVE_INFINITY), Double.NaN);
    Assert.assertEquals(MathLib.mod(Double.MAX_VALUE, Double.POSITIVE_INFINITY), Double.MAX_VALUE);
  }

  @Test
  public void roundByMode() {
    // The third argument is the mode. For 123456.7890123 at two places, modes 0, 2, 4 and 6 give
    // .79, modes 1 and 3 give .78, mode 5 at one place gives .8, and mode 7 returns the input
    // unchanged.
    Assert.assertEquals(MathLib.round(123456.7890123, 2, 2), 123456.79);
    Assert.assertEquals(MathLib.round(123456.7890123, 2, 1), 123456.78);
    Assert.assertEquals(MathLib.round(123456.7890123, 2, 3), 123456.78);
    Assert.assertEquals(MathLib.round(123456.7890123, 1, 5), 123456.8);
    Assert.assertEquals(MathLib.round(123456.7890123, 2, 6), 123456.79);
    Assert.assertEquals(MathLib.round(123456.7890123, 2, 4), 123456.79);
    Assert.assertEquals(MathLib.round(123456.7890123, 2, 7), 123456.7890123);
    Assert.assertEquals(MathLib.round(123456.7890123, 2, 0), 123456.79);

    // For the negative input, modes 1 and 2 give -123456.78 and modes 0, 3, 4, 5 and 6 give
    // -123456.79, so some modes round in a direction that depends on the sign; mode 7 again
    // returns the input as is.
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 2), -123456.78);
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 1), -123456.78);
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 3), -123456.79);
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 5), -123456.79);
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 6), -123456.79);
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 4), -123456.79);
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 7), -123456.7890123);
    Assert.assertEquals(MathLib.round(-123456.7890123, 2, 0), -123456.79);
  }

  @Test
  public void roundCeil() {
    // roundCeil moves toward positive infinity at the given number of places, so the positive
    // value rises to .79 and the negative one rises to -.78; special values pass through even with
    // ten places.
    Assert.assertEquals(MathLib.roundCeil(123456.7890123, 2), 123456.79);
    Assert.assertEquals(MathLib.roundCeil(-123456.7890123, 2), -123456.78);

    Assert.assertEquals(MathLib.roundCeil(Double.NEGATIVE_INFINITY, 10), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib.roundCeil(Double.POSITIVE_INFINITY, 10), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.roundCeil(Double.NaN, 3), Double.NaN);
  }

  @Test
  public void roundFloor() {
    // roundFloor is the opposite: .78 for the positive value and -.79 for the negative one.
    Assert.assertEquals(MathLib.roundFloor(123456.7890123, 2), 123456.78);
    Assert.assertEquals(MathLib.roundFloor(-123456.7890123, 2), -123456.79);

    Assert.assertEquals(MathLib.roundFloor(Double.NEGATIVE_INFINITY, 10), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib.roundFloor(Double.POSITIVE_INFINITY, 10), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.roundFloor(Double.NaN, 3), Double.NaN);
  }

  @Test
  public void sign() {
    // sign returns an int of -1, 0 or 1; MIN_VALUE is positive, so it gives 1.
    Assert.assertEquals(MathLib.sign(0.0), 0);
    Assert.assertEquals(MathLib.sign(-1.0), -1);
    Assert.assertEquals(MathLib.sign(1.0), 1);
    Assert.assertEquals(MathLib.sign(Double.MAX_VALUE), 1);
    Assert.assertEquals(MathLib.sign(Double.POSITIVE_INFINITY), 1);
    Assert.assertEquals(MathLib.sign(Double.NaN), -1);
    Assert.assertEquals(MathLib.sign(Double.NEGATIVE_INFINITY), -1);
    Assert.assertEquals(MathLib.sign(Double.MIN_VALUE), 1);
  }

  @Test
  public void sum() {
    // Worked: 10 + 20 + 30.3 = 60.3. Adding MIN_VALUE to MAX_VALUE is lost to rounding, and
    // opposite infinities or any NaN give NaN.
    Assert.assertEquals(MathLib.sum(10, 20, 30.3), 60.3);
    Assert.assertEquals(MathLib.sum(Double.MAX_VALUE, Double.MIN_VALUE), Double.MAX_VALUE);
    Assert.assertEquals(MathLib.sum(Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY), Double.NaN);
    Assert.assertEquals(MathLib.sum(Double.POSITIVE_INFINITY, Double.NaN), Double.NaN);
  }

  @Test
  public void toDoubleString() {
    // The literal has more digits than a double can hold, so the text cannot reproduce all of
    // them, while a 16-digit value comes back exactly.
    Assert.assertNotEquals(MathLib.toDoubleString(1234.5678912345678900), "1234.56789123456789");
    Assert.assertEquals(MathLib.toDoubleString(1234.5678912345670), "1234.567891234567");
    // Trailing zeros are dropped, and the leading zero and the minus sign are kept.
    Assert.assertEquals(MathLib.toDoubleString(20.1000), "20.1");
    Assert.assertEquals(MathLib.toDoubleString(0.1000), "0.1");
    Assert.assertEquals(MathLib.toDoubleString(-0.1000), "-0.1");

    // Infinities map to the same Sign constants that getNumStrByThousandSign uses.
    Assert.assertEquals(MathLib.toDoubleString(Double.POSITIVE_INFINITY), MathLib.SignPositiveInfinity);
    Assert.assertEquals(MathLib.toDoubleString(Double.NEGATIVE_INFINITY), MathLib.SignNegativeInfinity);
  }

  @Test
  public void parseToNumber() {
    // The expected value is a double literal, which keeps only about 17 significant digits, so the
    // parsed result must equal that rounded value rather than the full digit string. Strings
    // starting with a dot, with or without a minus sign, are accepted.
    Assert.assertEquals(MathLib.parseToNumber("1234.56789123456789000"), 1234.5678912345678900);
    Assert.assertEquals(MathLib.parseToNumber("20.1"), 20.1000);
    Assert.assertEquals(MathLib.parseToNumber(".1"), 0.1000);
    Assert.assertEquals(MathLib.parseToNumber("-.1"), -0.1000);

    // The MathLib name constants parse back to the matching special doubles.
    Assert.assertEquals(MathLib.parseToNumber(MathLib.PositiveInfinity), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.parseToNumber(MathLib.NegativeInfinity), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib.parseToNumber(MathLib.NaN), Double.NaN);
  }

  @Test
  public void getDblVal() {
    // getDblVal must agree with parseToNumber on each of these inputs.
    Assert.assertEquals(MathLib.getDblVal("1234.56789123456789000"), 1234.5678912345678900);
    Assert.assertEquals(MathLib.getDblVal("20.1"), 20.1000);
    Assert.assertEquals(MathLib.getDblVal(".1"), 0.1000);
    Assert.assertEquals(MathLib.getDblVal("-.1"), -0.1000);

    Assert.assertEquals(MathLib.getDblVal(MathLib.PositiveInfinity), Double.POSITIVE_INFINITY);
    Assert.assertEquals(MathLib.getDblVal(MathLib.NegativeInfinity), Double.NEGATIVE_INFINITY);
    Assert.assertEquals(MathLib.getDblVal(MathLib.NaN), Double.NaN);
  }

  @Test
  public void getIntVal() {
    // The fraction is cut off toward zero, so "-.1" gives 0, not -1. Infinities clamp to the int
    // limits and NaN gives 0, the same results Java's double-to-int cast gives.
    Assert.assertEquals(MathLib.getIntVal("1234.56789123456789000"), 1234);
    Assert.assertEquals(MathLib.getIntVal("20.1"), 20);
    Assert.assertEquals(MathLib.getIntVal(".1"), 0);
    Assert.assertEquals(MathLib.getIntVal("-.1"), 0);

    Assert.assertEquals(MathLib.getIntVal(MathLib.PositiveInfinity), Integer.MAX_VALUE);
    Assert.assertEquals(MathLib.getIntVal(MathLib.NegativeInfinity), Integer.MIN_VALUE);
    Assert.assertEquals(MathLib.getIntVal(MathLib.NaN), 0);
  }

}
