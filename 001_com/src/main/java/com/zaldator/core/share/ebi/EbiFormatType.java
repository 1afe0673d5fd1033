/*
 * String constants that name three format kinds: ebiFormat, pivot and chart.
 */
package com.zaldator.core.share.ebi;

public class EbiFormatType {

    public static final String EBIFORMAT = "ebiFormat";
    public static final String PIVOT = "pivot";
    public static final String CHART = "chart";
}
