package com.zaldator.core.ejb.bean.dataTran.importer;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.share.meta.dd.DdColumn;

import org.testng.annotations.Test;

/**
 * A number cell of an imported sheet is stored as its value, also when the column's pattern is
 * not a number pattern.
 */
public class ExcelImportNumberRuleTest {

    @Test
    public void numberWithoutNumberPatternIsKept() {
        DdColumn column = new DdColumn();
        column.setName("qty");

        assertEquals(new EntityExcelConverter().getNumericValue("sot", column, null, " 12.5 ", 3), 12.5);
    }
}
