/*
 * Builds java.text.DecimalFormat instances with integer and fraction digit limits, chosen
 * separators and HALF_UP rounding. It also computes the largest value a digit layout can show.
 * Overloads differ in grouping and in whether fraction digits are fixed or ranged, and one
 * reconfigures a caller's instance instead of making a new one.
 */
package com.zaldator.core.share.lib;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberFormatLib {
    /**
     * Fixed fraction digits, no grouping. The integer limit drops leading digits: getFormat(3, 1,
     * ',').format(1234.5) gives "234,5".
     */
    public static DecimalFormat getFormat(int integerDigits, int fractionDigits, char decimalSeparator) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumIntegerDigits(integerDigits);
        df.setMaximumFractionDigits(fractionDigits);
        df.setMinimumFractionDigits(fractionDigits);
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator);
        df.setDecimalFormatSymbols(symbols);
        df.setGroupingUsed(false);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df;
    }
    /**
     * Groups in threes with the given separator; getFormat(7, 2, '.', ',') formats 1234567.5 as
     * "1,234,567.50".
     */
    public static DecimalFormat getFormat(int integerDigits, int fractionDigits, char decimalSeparator, char groupingSeparator) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumIntegerDigits(integerDigits);
        df.setMaximumFractionDigits(fractionDigits);
        df.setMinimumFractionDigits(fractionDigits);
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        df.setRoundingMode(RoundingMode.HALF_UP);

        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(groupingSeparator);
        symbols.setDecimalSeparator(decimalSeparator);
        df.setDecimalFormatSymbols(symbols);
        return df;
    }
    /**
     * Changes and returns the df passed in, so every holder of that instance sees the new
     * settings.
     */
    public static DecimalFormat getFormat(DecimalFormat df, int integerDigits, int fractionDigits, char decimalSeparator, char groupingSeparator) {
        df.setMaximumIntegerDigits(integerDigits);
        df.setMaximumFractionDigits(fractionDigits);
        df.setMinimumFractionDigits(fractionDigits);
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        df.setRoundingMode(RoundingMode.HALF_UP);
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(groupingSeparator);
        symbols.setDecimalSeparator(decimalSeparator);
        df.setDecimalFormatSymbols(symbols);
        return df;
    }
    /**
     * Fraction digits may vary; with min 0 and max 2, 1.5 prints as "1.5" and 1.0 as "1".
     */
    public static DecimalFormat getFormat(int integerDigits, int minFractionDigits, int maxFractionDigits, char decimalSeparator) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumIntegerDigits(integerDigits);
        df.setMaximumFractionDigits(maxFractionDigits);
        df.setMinimumFractionDigits(minFractionDigits);
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator);
        df.setDecimalFormatSymbols(symbols);
        df.setGroupingUsed(false);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df;
    }
    /**
     * Builds a string of nines and parses it: (3, 2) gives "999.99", (0, 2) gives "0.99" and (3,
     * 0) gives 999.0. A zero or negative digit count is treated as no digits, with a single '0'
     * standing for the integer part.
     */
    public static double getMax(int integerDigits, int fractionDigits) {
        int len = 0;
        if (integerDigits > 0) len += integerDigits;
        else len++;
        if (fractionDigits > 0) len += fractionDigits + 1;
        char[] numChars = new char[len];
        int pointer = 0;
        if (integerDigits > 0)
            for( int i = 0; i < integerDigits; i ++ ) {
                numChars[pointer++] = '9';
            }
        else
            numChars[pointer++] = '0';
        if( fractionDigits > 0 ){
            numChars[pointer++] = '.';
            for( int i = 0; i < fractionDigits; i ++ ) {
                numChars[pointer++] = '9';
            }
        }
        return Double.valueOf(String.valueOf(numChars));
    }

}
