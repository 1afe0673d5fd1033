/*
 * Feeds a JasperReports fill with a single record whose fields resolve to prepared printable
 * objects rather than row values. next succeeds once, and getFieldValue matches field names by
 * substring. tableData fields get the table printable, and pivotData fields get a pivot printable
 * whose row window is set first. reportIndex gives the record position.
 */
package com.zaldator.core.share.ebi.export;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class EbiPrintDataSource implements JRDataSource {

  EbiJRPrintable printable;
  Map<String, EbiPivotReportPrintable> pivotPrintTableMap;
  int printIndex = -1;

  public EbiPrintDataSource(EbiJRPrintable statisPrintable, Map<String, EbiPivotReportPrintable> pivotPrintTableMap) {
    super();
    this.printable = statisPrintable;
    this.pivotPrintTableMap = pivotPrintTableMap;
  }

  @Override
  public boolean next() throws JRException {
    // The first call moves to position 0 and reports a record, and every later call reports the
    // end.
    if(printIndex == -1) {
      printIndex++;
      return true;
    }
    
    return false;
  }

  @Override
  public Object getFieldValue(JRField jrField) throws JRException {
    String fieldName= jrField.getName();
    
    if(fieldName.indexOf("tableData")>=0) {
      return printable;
    }
    if(fieldName.indexOf("pivotData")>=0 && pivotPrintTableMap.containsKey(fieldName)) {
      // The text after the nine characters of pivotData must be an integer page number i. With i 2
      // and dataRowCount 5, index is 999 and endIndex is 1500, capped at the size of myIndex.
      int i = Integer.parseInt(fieldName.substring(fieldName.indexOf("pivotData")).substring(9));
      EbiPivotReportPrintable printable = pivotPrintTableMap.get(fieldName);
      int index = i*100*printable.dataRowCount-1;
      int endIndex = (i+1)*100*printable.dataRowCount;
      if(endIndex>printable.myIndex.size()) {
        endIndex = printable.myIndex.size();
      }
      // The window is written onto the printable held in the map, so it stays on that object after
      // this call.
      printable.index = index;
      printable.endIndex = endIndex;
      return printable;
    }
    
    if(fieldName.indexOf("reportIndex")>=0) {
      return printIndex;
    }
    
    return null;
  }

}
