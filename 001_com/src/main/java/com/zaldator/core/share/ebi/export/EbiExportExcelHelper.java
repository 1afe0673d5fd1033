/*
 * Empty class that serves as the superclass of EbiExportChartExcelHelper.
 */
package com.zaldator.core.share.ebi.export;

public class EbiExportExcelHelper {
}
