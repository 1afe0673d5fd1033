/*
 * Links the rows of one report table to rows of a target table so that the target follows the
 * source's cursor. The row map is filled by CawReportTable.setRelationTo. CawReportTable.moveTo
 * calls move after the source row changes. The target then goes to the mapped row, or to before
 * its first row when there is no mapping.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataRelation implements Serializable{

    private static final long serialVersionUID = 1L;

    private final String name;
    private String[] fromFields;

    private String[] toFields;

    private final String toAlias;
    private final CawReportTable toTable;
    
    /**
     * Maps a source row number to the first matching row number in the target table.
     */
    private Map<Integer, Integer> relationIndexs = new HashMap<>();

    public CawReportTable getToTable() {
        return toTable;
    }
    
    public DataRelation(String name, String[] fromFields, String[] toFields, CawReportTable toTable, String toAlias) {
        this.name = name;
        this.fromFields = fromFields;
        this.toFields = toFields;
        this.toTable = toTable;
        this.toAlias = toAlias;
    }
    
    public SqlTable getSqlResult(){
        return this.toTable.getData();
    }
    
    void move(CawReportSqlTable mainData) {
       if(this.toTable==null){
        return ;
       }
       // A source cursor before its first row sends the target there too.
       if (mainData.bof()) {
            toTable.moveToBOF();
            return;
        }
        int mainRow = mainData.thisRec();
        Integer myRow = relationIndexs.get(mainRow);
        // A source row without a match leaves the target with no current row, so its fields read
        // as null.
        if (myRow == null) {
            toTable.moveToBOF();
        } else {
            // Using moveTo, not setRecno, lets the target's own relations follow in turn.
            toTable.moveTo(myRow);
        }
    }
    
   public String getName() {
        return name;
    }

    public String[] getFromFields() {
        return fromFields;
    }

    public void setFromFields(String[] fromFields) {
        this.fromFields = fromFields;
    }


    public String getToAlias() {
        return toAlias;
        
    }

    public String[] getToFields() {
        return toFields;
    }

    public void setToFields(String[] toFields) {
        this.toFields = toFields;
    }

    public Map<Integer, Integer> getRelationIndexs() {
        return relationIndexs;
    }

    public void setRelationIndexs(Map<Integer, Integer> relationIndexs) {
        this.relationIndexs = relationIndexs;
    }

}
