/*
 * Ensures the printfont table has rows for STSong, STSong-Light and Dialog. Only names not already
 * present are inserted, each using msjh.ttf, all with sysDefault true, and only STSong with
 * default true. An insert failure is logged and the next check still runs.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

import net.sf.jasperreports.engine.export.JRPdfFontLib;

public class PrintFontDataFix2 extends DataFixAdapter {

  @Override
  public int run(){
    int count = 0;
    String sql = "select id from printfont where fontName = 'STSong' ";
    SqlTable sqlTable = CawDs.getResult(sql);
    if(sqlTable.size() == 0){
      try{
        // priority is count plus one, so it numbers the rows inserted in this run. If STSong
        // already exists and the other two are missing, STSong-Light gets priority 1 and Dialog
        // gets priority 2.
        sql = "insert into printfont (fontName, sysDefault, `default`, fileName, priority) values('STSong',true,true,'msjh.ttf',"+(count + 1)+")";
        CawDs.runUpdate(sql);
        count += 1;
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    }
    sql = "select id from printfont where fontName = 'STSong-Light' ";
    sqlTable = CawDs.getResult(sql);
    if(sqlTable.size() == 0){
      try{
        sql = "insert into printfont (fontName, sysDefault, `default`, fileName, priority) values('STSong-Light',true,false,'msjh.ttf',"+(count + 1)+")";
        CawDs.runUpdate(sql);
        count += 1;
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    }
      sql = "select id from printfont where fontName = 'Dialog' ";
      sqlTable = CawDs.getResult(sql);
      if (sqlTable.size() == 0) {
        sql = "insert into printfont (fontName, sysDefault, `default`, fileName, priority) values('Dialog',true,false,'msjh.ttf'," + (count + 1) + ")";
        try {
          CawDs.runUpdate(sql);
          count += 1;
        } catch (SQLException e) {
          CawLog.logException(e);
          count = -19;
        }
      }
    // Clears JRPdfFontLib.init after the three checks. run returns 1 whatever the count is.
    JRPdfFontLib.init= false;
    return 1;
  }
}
