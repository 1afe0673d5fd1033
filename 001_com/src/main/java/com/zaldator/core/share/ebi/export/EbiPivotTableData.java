/*
 * Holds a pivot table's cell values as one two-dimensional grid per statistic. The grid size comes
 * from a row header tree and a column header tree. Callers set the trees and statistics, then call
 * initGroupData, which counts the nodes of each tree to fix the size and allocates an empty grid
 * for every statistic's calc key. Cells are then filled with setGroupValue and read back with
 * getGroupValue or getValue. These skip indexes outside the grid and keys without a grid instead
 * of failing.
 */
package com.zaldator.core.share.ebi.export;

import com.zaldator.core.share.ebi.EbiGroupValue;
import com.zaldator.core.share.ebi.EbiPivotGroup;
import com.zaldator.core.share.ebi.EbiRepDataBase;
import com.zaldator.core.share.ebi.EbiStatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbiPivotTableData extends EbiRepDataBase {
  private static final long serialVersionUID = 1L;

  private List<EbiStatistic> statistic;

  private List<EbiPivotGroup> rowGroups; 
  private CellTreeNode rowTree;
  
  private List<EbiPivotGroup> colGroups;
  private CellTreeNode colTree;    

  /**
   * Grid height and width stay zero until initGroupData runs, so before that every cell access is
   * rejected.
   */
  private int row;
  private int col;    
  /**
   * Keyed by calc key, each list holds row arrays of col entries, and every entry starts out null.
   */
  private final Map<String, List<EbiGroupValue[]>> groupDatas = new HashMap<String, List<EbiGroupValue[]>>();  
  /**
   * Calc key of the first statistic in the list, used by the two-argument getValue.
   */
  private String myCalcKey;
  
  /**
   * rowTree and colTree must be set first, and the counts include each root, so a root whose
   * getAllChild yields 3 nodes gives 4 rows. Calling again replaces the grids of the same keys
   * with empty ones. Two statistics sharing a calc key end up with one grid, the later one.
   */
  public void initGroupData() {
    row = getAllRowNode().size();
    col = getAllColNode().size();
    
    if(statistic !=null && statistic.size() > 0) {          
      boolean first = true;
      for(EbiStatistic thisStatistic: statistic) {
        String thisKey = thisStatistic.getCalcKey();
        if(first) {
          first = false;
          myCalcKey = thisKey;
        }
        List<EbiGroupValue[]> groupData = new ArrayList<EbiGroupValue[]>(row);
        for(int i=0 ; i<row ; i++) {          
          EbiGroupValue[] thisData = new EbiGroupValue[col];
          groupData.add(thisData);
        }
        groupDatas.put(thisKey, groupData);
      }      
    }
  }

  public int getRow() {
    return row;
  }

  public int getCol() {
    return col;
  }

  public List<EbiPivotGroup> getRowGroups() {
    return rowGroups;
  }

  public void setRowGroups(List<EbiPivotGroup> rowGroups) {
    this.rowGroups = rowGroups;
  }

  public List<EbiPivotGroup> getColGroups() {
    return colGroups;
  }

  public void setColGroups(List<EbiPivotGroup> colGroups) {
    this.colGroups = colGroups;
  }

  public List<EbiStatistic> getStatistic() {
    return statistic;
  }
  
  /**
   * Keeps, in their original order, the statistics whose row number is zero or more, and leaves
   * out those with a negative row number.
   */
  public List<EbiStatistic> getDisplayStatistic() {
    List<EbiStatistic> displays = new ArrayList<>();
    for(EbiStatistic myStatistic: statistic) {
      if(myStatistic.getRowNo()>=0) {
        displays.add(myStatistic);
      }
    }    
    return displays;
  }

  public void setStatistic(List<EbiStatistic> statistic) {
    this.statistic = statistic;
  }
  
  public List<CellTreeNode> getAllColNode() {
    return getAllNode(colTree);
  }
  
  public List<CellTreeNode> getAllRowNode() {
    return getAllNode(rowTree);
  }
  
  /**
   * Returns the list from getAllChild with the root appended last, so the root is counted as one
   * node.
   */
  public List<CellTreeNode> getAllNode(CellTreeNode root) {
    List<CellTreeNode> nodeList = root.getAllChild();
    nodeList.add(root);
    return nodeList;
  }
  
  /**
   * Valid cells run from 0 to row-1 and from 0 to col-1.
   */
  private boolean isAcceptCell(int myRow, int myCol) {
    if(myRow<0 || myRow>= row) {
      return false;
    }
    if(myCol<0 || myCol >= col) {
      return false;
    }
    return true;
  }
  
  /**
   * Does nothing for a cell outside the grid or for a key that initGroupData did not register.
   * Otherwise it overwrites any earlier value in the cell.
   */
  public void setGroupValue(int myRow, int myCol, String statisticKey, EbiGroupValue value) {
    if(!isAcceptCell(myRow, myCol)) {
      return;
    }
    
    List<EbiGroupValue[]> groupData = groupDatas.get(statisticKey);
    if(groupData != null) {
      EbiGroupValue[] thisData = groupData.get(myRow);
      thisData[myCol] = value;
    }
  }
  
  
  /**
   * Returns null for an out-of-range cell, an unknown key, or a cell that was never set.
   */
  public EbiGroupValue getGroupValue(int myRow, int myCol, String statisticKey) {
    if(isAcceptCell(myRow, myCol)) {
      List<EbiGroupValue[]> groupData = groupDatas.get(statisticKey);
      if(groupData != null) {
        EbiGroupValue[] thisData = groupData.get(myRow);
        return thisData[myCol];
      }
    }

    return null;
  }
  
  /**
   * Uses the first statistic's key, and returns null when no statistic was given, since then no
   * grid exists.
   */
  public Double getValue(int myRow, int myCol) {
    EbiGroupValue group = getGroupValue(myRow, myCol, myCalcKey);
    if(group == null) 
      return null;
    return group.getValue();
  }
  
  public Double getValue(int myRow, int myCol, String calcKey) {
    EbiGroupValue group = getGroupValue(myRow, myCol, calcKey);
    if(group == null) 
      return null;
    
    return group.getValue();
  }

  public CellTreeNode getRowTree() {
    return rowTree;
  }

  public void setRowTree(CellTreeNode rowTree) {
    this.rowTree = rowTree;
  }

  public CellTreeNode getColTree() {
    return colTree;
  }

  public void setColTree(CellTreeNode colTree) {
    this.colTree = colTree;
  }
  
}
