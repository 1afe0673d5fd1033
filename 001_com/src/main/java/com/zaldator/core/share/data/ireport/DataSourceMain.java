/*
 * Drives the main report. It adds an optional one-row mode to next, and it checks every 100 rows
 * whether the job's progress entry asks to stop. It also builds one output file name per
 * main-table row. By default the name comes from code, desc and iRev. A setup array can instead
 * join field values and fixed text. Names are cleaned, cut to 200 characters and made unique with
 * a "(n)" suffix.
 */
package com.zaldator.core.share.data.ireport;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ProgressHanderLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.HashSet;
import java.util.Set;

import net.sf.jasperreports.engine.JRException;

public class DataSourceMain extends DataSourceBaseImpl{

    private ProgressHanderLocal phLocal = null;
    private String progressKey = "";
    private boolean oneRowMode = false;
    /**
     * Set after a row is served in one-row mode so that the following call ends the data.
     */
    private boolean oneRowMode_SkipNext = false;
    
    public DataSourceMain(CawReportDataSet result, String progressKey) {
        super(result);
        this.progressKey = progressKey;
    }
    
    public void setOneRowMode(boolean flag){
        this.oneRowMode = flag;
    }
    
    @Override
    public boolean next() throws JRException {
        // In one-row mode the calls alternate: the first returns a row, the second returns false
        // and clears the flag, the third returns a row again, and so on.
        if(oneRowMode_SkipNext){
            if(oneRowMode){
                oneRowMode_SkipNext = false;
            }
            return false;
        }
        
        if(oneRowMode){
            oneRowMode_SkipNext = true;
        }else{
            oneRowMode_SkipNext = false;
        }
        
        // The check uses index before it is increased; -1 % 100 is -1, so the first check comes
        // before the second row and then before rows 102, 202 and so on.
        if(index%100==0&&isProgressInterrupt()){
            return false;
        }
        
        return super.next();
    }
    
    private boolean isProgressInterrupt(){
        if(StringLib.isEmpty(progressKey)){
            return false;
        }
        // The progress service is looked up once, on first use, and then kept.
        if(phLocal==null){
            try {
                phLocal = JNDILocator.getInstance().lookupEJB("ProgressHanderEJB", ProgressHanderLocal.class);
            } catch (Exception e) {
                // A failed lookup counts as no interruption; phLocal stays null, so the lookup is
                // tried again at the next check.
                CawLog.logException(e);
                return false;
            }
        }
        if(phLocal.isInterrupt(progressKey)){
            return true;
        }
        return false;
    }
    
    public JSONArray getFileNames(boolean preview){
        return getFileNames(preview, null);
    }
    
    public JSONArray getFileNames(boolean preview,JSONArray filenameSetup){
        JSONArray result = null;
        CawReportTable crTable = this.dataSet.getMainData();
        // This returns null, not an empty array, when there is no main table.
        if(crTable==null||crTable.getData()==null){
            return result;
        }
        CawReportSqlTable mainTable = crTable.getData();
        CawLog.info("The size of main data in the DataSource is " + mainTable.size());
        result = new JSONArray();

        Set<String> filenameSet = new HashSet<>();
        for (int i = 1; i <= mainTable.size(); i++) {
            String fileName = "";
            // With no setup, a row with code "A1", desc "Box" and iRev 2 gives "A1_Box_2".
            if(filenameSetup == null || filenameSetup.isEmpty()){
                fileName = mainTable.getString(i, "code") + "_" + mainTable.getString(i, "desc") + "_" + mainTable.getInteger(i, "iRev");
            }else{
                for(int j=0;j<filenameSetup.size();j++){
                    if("field".equals(filenameSetup.getJSONObject(j).getString("type"))){
                        // A "field" item reads through getFieldValue with the row number, so its
                        // fieldName must be "alias.column" and field rights apply; any other type
                        // appends its "text".
                        fileName += ConvertLib.toString(this.getFieldValue(filenameSetup.getJSONObject(j).getString("fieldName"),i));
                    }else{
                        fileName += filenameSetup.getJSONObject(j).getString("text");
                    }
                }
            }
            fileName = FileLib.resetFileName(fileName);
            // The 200-character cut comes before the duplicate check, so an added suffix can make
            // the name longer than that.
            if(fileName.length()>200){
                fileName = fileName.substring(0, 200);
            }
            // Repeated names get the first free suffix: "X", "X", "X" become "X", "X(1)", "X(2)".
            if(filenameSet.contains(fileName)){
                int suffix = 1;
                while(filenameSet.contains(fileName+'('+suffix+")")){
                    suffix++;
                }
                fileName = fileName + '(' + suffix + ")";
            }
            filenameSet.add(fileName);
            JSONObject ob = new JSONObject();
            ob.put("id", mainTable.getLong(i, "id"));
            // idInfo is added only when the data set names a key column and this row's value in it
            // is not empty.
            if(StringLib.isNotEmpty(this.dataSet.getMainDataKey())&&StringLib.isNotEmpty(mainTable.getString(i, this.dataSet.getMainDataKey()))){
                ob.put("idInfo", mainTable.getString(i, this.dataSet.getMainDataKey()));
            }
            ob.put("fileName", fileName);
            ob.put("preview", preview);
            result.add(ob);
        }
        return result;
    }

    public ProgressHanderLocal getPhLocal() {
        return phLocal;
    }

    public void setPhLocal(ProgressHanderLocal phLocal) {
        this.phLocal = phLocal;
    }

    public String getProgressKey() {
        return progressKey;
    }

    public void setProgressKey(String progressKey) {
        this.progressKey = progressKey;
    }

}
