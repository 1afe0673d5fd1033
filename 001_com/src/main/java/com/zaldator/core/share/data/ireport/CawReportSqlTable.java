/*
 * Keeps a row cursor over a report result table and reads and writes fields at the current row.
 * Rows are numbered from 1, and a pointer of 0 means the cursor sits before the first row. Both
 * constructors add an Integer key column first. appendRec fills that key with the new row's
 * number. getValue can rewrite image paths in columns whose pattern code is "html". Read and write
 * errors are logged rather than thrown, so a failed read returns null.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.logging.CawLog;

import java.util.Collection;
import java.util.Hashtable;

public class CawReportSqlTable extends SqlTable{
	
    private static final long serialVersionUID = 1L;
    private int recPointer = 0;
    /**
     * Name of the key column. For a row created by appendRec, it holds that row's 1-based number.
     */
    public final static String DataListRowKey = "Mac_KeyId";
    
    /**
     * Column patterns keyed by field name; getValue only acts on a pattern whose code is "html".
     */
    private Hashtable<String, CawPattern> colPattern = new Hashtable<>();
    
    public CawReportSqlTable() {
        SqlTableField key = new SqlTableField(DataListRowKey, Integer.class);
        addField(key);
    }

    public <A extends Collection<SqlTableField>> CawReportSqlTable(String name, A fieldList) {
        super(name);
        // The key column is added before the caller's fields, so it always comes first; a null
        // field list leaves the key as the only column.
        SqlTableField key = new SqlTableField(DataListRowKey, Integer.class);
        addField(key);
        //row mode, key index column
        if (fieldList != null) {
            for (SqlTableField thisField : fieldList) {
                addField(thisField);
            }
        }
    }
    
    public boolean bof(){
       return (recPointer==0);
    }
    
    /**
     * This sets the pointer to 0, which is before the first row, so the next call to next() lands
     * on row 1; on an empty table the pointer is left unchanged.
     */
    public boolean resetToFirst(){
        if (this.size() <= 0) {
            return false;
        }else{
            this.setRecno(0);
            return true;
        }
    }
    
    public void setRecno(int setValue){
        final int myValue = setValue;
        // Any value outside 1..size resets the cursor to 0; for example, with 3 rows, 3 is kept
        // but 4 or -1 become 0.
        if (myValue > 0 && myValue <= this.size()) {
            this.recPointer = myValue;
        }else{
            this.recPointer = 0;
        }
    }
    
    /**
     * This advances one row while rows remain; with 2 rows the pointer goes 0→1→2, and the third
     * call returns false and stays at 2.
     */
    public boolean next(){
        if ( recPointer < 0 )
        {
            return false;
        }

        if ( recPointer >= this.size() )
        {
            return false;
        }
        recPointer ++;
        return true;
    }
    
    public void setValue(String fieldName, Object value) {
        final int recNum = recPointer;
        try {
            setValue(recNum, fieldName, value);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    public Object getValue(String fieldName) {
        final int recNum = recPointer;
        Object value = null;
        try {
            value = getValue(recNum, fieldName);
            CawPattern pattern = this.colPattern.get(fieldName);
            // In html values, an image servlet path that starts right after a quote gets the
            // internal URL put in front of it, so the report can resolve the image.
            if(pattern != null && pattern.getCode().equals("html")){
                String strValue = ConvertLib.toString(value);
                if(!StringLib.isEmpty(strValue)){
                    // If the double-quoted form is present, only that form is rewritten, and
                    // single-quoted occurrences in the same value are left as they are.
                    if(strValue.contains("\"/jsf/imageServlet")){
                        strValue = strValue.replace("\"/jsf/imageServlet", "\""+CawLib.getInternalUrl()+"/jsf/imageServlet");
                    }else if(strValue.contains("'/jsf/imageServlet")){
                        strValue = strValue.replace("'/jsf/imageServlet", "'"+CawLib.getInternalUrl()+"/jsf/imageServlet");
                    }
                    value = strValue;
                }
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return value;
    }
    
    /**
     * This grows the inherited size and capacity, makes the new last row current, clears its slot
     * in every typed column store, and returns its row number.
     */
    public int appendRec() {
        size++;
        ensureCapacityInternal(size);
        this.recPointer = this.size();
        
        int rec = recPointer;
        for (Object[] dataArray : this.objMap.values()){
            // Storage is zero-based, so row n lives at index n-1; for example, with 3 rows,
            // appending gives row 4 at index 3.
            dataArray[rec - 1] = null;
        }
         
        for (int[] dataArray : this.intMap.values()){
            dataArray[rec - 1] = 0;
        }
        for (long[] dataArray : this.longMap.values()){
            dataArray[rec - 1] = 0;
        }
        for (double[] dataArray : this.doubleMap.values()){
            dataArray[rec - 1] = 0d;
        }
        for (String[] dataArray : this.stringMap.values()){
            dataArray[rec - 1] = "";
        }

        // This stamps the key column with the new row number, so the first appended row gets 1.
        setValue(DataListRowKey, Integer.valueOf(recPointer));

        return recPointer;
    }
    
    public int thisRec(){
        return this.recPointer;
    }

    public Hashtable<String, CawPattern> getColPattern() {
        return colPattern;
    }

    public void setColPattern(Hashtable<String, CawPattern> colPattern) {
        this.colPattern = colPattern;
    }

}
