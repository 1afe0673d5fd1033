/*
 * Serves a report data set to JasperReports as a rewindable data source. Field names take the form
 * "alias.column": the alias picks a table in the data set, and the column is read from that
 * table's current row or from a given row. Field rights can block a value, and a censored String
 * field shows as asterisks. next counts consumed rows in index and steps the alias's table cursor
 * forward one row; moveFirst resets both the counter and the cursor.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.dto.FieldRight;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

public class DataSourceBaseImpl implements JRDataSource, JRRewindableDataSource{

    protected String tableAlias;
    protected final CawReportDataSet dataSet;
    /**
     * This is the count of rows consumed, minus one; it starts at -1, so the first next() makes it
     * 0.
     */
    protected int index = -1;
    
    public DataSourceBaseImpl(CawReportDataSet dataSet) {
        this.dataSet = dataSet;
        this.tableAlias = dataSet.getMainQueryAlias();
    }

    @Override
    public Object getFieldValue(JRField jrf) throws JRException {
        if(dataSet == null){
            return null;
        }
        // Field rights are checked here first, so a censored String field shows a mask instead of
        // null, and other censored or hidden fields give null.
        FieldRight fr = dataSet.getFieldRightMap().get(jrf.getName());
        if (fr != null) {
            if (FieldRight.censored.equals(fr)) {
                if (String.class.equals(jrf.getValueClass())) {
                    return "*****";
                } else {
                    return null;
                }
            } else if (FieldRight.hidden.equals(fr)) {
                return null;
            }
        }
        // A null index means the table's current row.
        return getFieldValue(jrf.getName(), null);
    }
    
    protected Object getFieldValue(String fieldName, Integer index){
        if(dataSet == null){
            return null; 
        }
        FieldRight fieldRight = dataSet.getFieldRightMap().get(fieldName);        
        if (fieldRight != null
                && (FieldRight.censored.equals(fieldRight)
                || FieldRight.hidden.equals(fieldRight))) {
            return null;
        }
        // Only the first dot splits the name; for example, "main.code" reads column "code" from
        // table "main", and a name with no dot gives null.
        int dotPos = fieldName.indexOf('.');
        if (dotPos < 0) {
            return null;
        }
        CawReportSqlTable myTable = dataSet.getSqlResult(fieldName.substring(0, dotPos));
        if (myTable == null) {
            return null;
        }
        if (index == null) {//to current row data.
            // A cursor at 0 is before the first row, so there is no current value.
            if(myTable.thisRec()<1){
                return null;
            }
            return myTable.getValue(fieldName.substring(dotPos + 1));
        } else {
            // An explicit row must be in 1..size; anything else gives null instead of an
            // exception.
            if (index < 1 || index > myTable.size()) {
                return null;
            }
            return myTable.getValue(index.intValue(), fieldName.substring(dotPos + 1));
        }
    }

    @Override
    public boolean next() throws JRException {
        if(dataSet == null){
            return false; 
        }
        index++;
        // For example, with 3 rows, index goes 0, 1, 2 with true, and then 3 gives false.
        int dataCount = dataSet.reccount(tableAlias);
        if(index > dataCount -1){
            return false;
        }else{
            CawReportTable crt = dataSet.getMacReportTable(tableAlias);
            if (crt != null) {
                // The table cursor is assumed to start before row 1, so the first call moves it to
                // row 1.
                crt.moveToNext();
            }
            return true;
        }
    }
    
    public boolean isDataSetEmpty(){
        if(dataSet == null || dataSet.getAllData().isEmpty()){
            return true; 
        }
        return false;
    }

    @Override
    public void moveFirst() throws JRException {
        // This rewinds the counter and the table cursor together, so the next call to next()
        // starts at row 1 again.
        index = -1;
        if(dataSet!=null){
            CawReportTable crt = dataSet.getMacReportTable(tableAlias);
            if (crt != null) {
                crt.moveToBOF();
            }
        }
    }



}
