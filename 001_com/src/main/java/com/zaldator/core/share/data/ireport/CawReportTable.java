/*
 * Wraps one report table and the relations that tie its rows to rows of other report tables.
 * setRelationTo works out, once, which row of the target table matches each row here. After that,
 * every cursor move that changes the current row also moves each related table through
 * DataRelation.move. Related tables can have their own relations, so one move can spread down a
 * chain of tables.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.logging.CawLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CawReportTable implements Serializable{

    private static final long serialVersionUID = 1L;
    private CawReportSqlTable tableData;
    /**
     * Relations are in the order they were added; each move visits them in that order.
     */
    private List<DataRelation> relations = new ArrayList<>();

    public void setRelationTo(String name, String[] fromFields, String[] toFields, CawReportTable toTable, String toAlias) {
        if (tableData == null) {
            CawLog.error("report tableData is in error for " + name);
            return;
        }
        DataRelation relation = new DataRelation(name, fromFields, toFields, toTable, toAlias);
        relations.add(relation);
        // The target rows are indexed by their toFields key; each local row's fromFields key is
        // looked up, and only the first matching target row is kept, while rows without a match
        // get no entry.
        Map<String, List<Integer>> seekInds = SqlTableLib.genSeekIndex(toTable.getData(), toFields);
        for (int row : tableData) {
            String key = SqlTableLib.createSeekKey(tableData, row, fromFields);
            List<Integer> seeks = seekInds.get(key);
            if (seeks != null && !seeks.isEmpty()) {
                relation.getRelationIndexs().put(row, seeks.get(0));
            }
        }
        
    }
    
    public int reccount(){
        return tableData.size();
    }
    
    public void moveToNext(){
        int row = tableData.thisRec();
        // On the last row, row+1 is out of range, so setRecno puts the cursor back to 0 (before
        // the first row) rather than leaving it on the last row.
        moveTo(row + 1);
    }
    
    public void moveTo(int row){
        int ind = tableData.thisRec();
        tableData.setRecno(row);
        // Relations move only when the pointer actually changed, so moving to the current row
        // again does not reposition related tables.
        if (ind != tableData.thisRec()) {
            for (DataRelation rel : relations) {
                rel.move(tableData);
            }
        }  
    }

    /**
     * Moves to the first row whose fields hold the values (in the same order), or before the first
     * row when no row does.
     */
    public void relationMove(String[] fields, List<Object> values) {
        // found stays 0 when no row matches, and moveTo(0) leaves the cursor before the first row.
        int found = 0;
        for (int row : tableData) {
            boolean same = true;
            for (int i = 0; i < fields.length && same; i++) {
                // If there are fewer values than fields, the extra fields are compared with null.
                same = Objects.equals(tableData.getValue(row, fields[i]), i < values.size() ? values.get(i) : null);
            }
            if (same) {
                found = row;
                break;
            }
        }
        moveTo(found);
    }

    void moveToBOF() {
        // This resets the cursor directly instead of going through moveTo, so this table's own
        // relations are not moved.
        tableData.setRecno(0);
    }
    
    public CawReportTable(CawReportSqlTable sqlResult) {
        this.tableData = sqlResult;
    }

    public CawReportSqlTable getData() {
        return tableData;
    }

    public void setData(CawReportSqlTable data) {
        this.tableData = data;
    }

    public List<DataRelation> getRelations() {
        return relations;
    }

    public void setRelations(List<DataRelation> relations) {
        this.relations = relations;
    }
}
