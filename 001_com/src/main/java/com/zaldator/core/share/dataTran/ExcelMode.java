/*
 * Two-value enum choosing between the XLS and XLSX workbook formats.
 */
package com.zaldator.core.share.dataTran;

public enum ExcelMode {
    XLS, /* xls是早期的excel格式 */
    XLSX /* xlsx也是excel格式，但是新版本，新版本简称为Excel2007 */
}
