/*
 * Empty subclass of EbiExportExcelHelper that adds no members.
 */
package com.zaldator.core.share.ebi.export;

public class EbiExportChartExcelHelper extends EbiExportExcelHelper {
}
