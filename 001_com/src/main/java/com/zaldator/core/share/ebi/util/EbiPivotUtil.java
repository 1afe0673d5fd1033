/*
 * Turns a pivot configuration and a loaded result table into aggregated cross-tab data.
 * getPivotTables converts row, column and calculation settings into one parameter set.
 * genPivotTables checks the axes and statistics, then builds a tree of distinct formatted values
 * for the rows and another for the columns, numbering each node from a counter shared across its
 * tree. fillPivotTable walks every record, finds its leaf on each tree and folds the record into
 * the cell keyed by row key, column key and statistic key. calcSubTotal then merges leaf cells
 * upward through both trees, so inner nodes with data below them, the roots included, hold
 * subtotals.
 */
package com.zaldator.core.share.ebi.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.isg.DataPartField;
import com.zaldator.core.share.ebi.EbiCalcColumn;
import com.zaldator.core.share.ebi.EbiCalcType;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiGroupValue;
import com.zaldator.core.share.ebi.EbiPivotGroup;
import com.zaldator.core.share.ebi.EbiPivotSetting;
import com.zaldator.core.share.ebi.EbiPivotTableParam;
import com.zaldator.core.share.ebi.EbiStatistic;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.ebi.export.CellTreeNode;
import com.zaldator.core.share.ebi.export.EbiPivotTableData;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.WebLink;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.List;

public class EbiPivotUtil {

  /**
   * Default group
   */
  public static final String CHART_DEFGROUP = "@^_^MAC_DEFAULTGROUP^_^@";

  /**
   * 對數據進行Pivot計算
   */
  public static EbiPivotTableData getPivotTables(SqlTable data, EbiPivotSetting pivotSetting) {
    // Only one parameter set is built, so genPivotTables receives a single entry and every axis
    // and statistic comes from this setting.
    List<EbiPivotTableParam> pivotParams = new ArrayList<>();
    EbiPivotTableParam pivotParam = new EbiPivotTableParam();
    //new Row Data
    List<EbiPivotSetting.EbiPivotColumnSetting> rowGroup = pivotSetting.getRowGroup();
    for (EbiPivotSetting.EbiPivotColumnSetting row : rowGroup) {
      EbiCalcColumn column = new EbiCalcColumn();
      column.setFieldKey(new DataPartField(row.getField(), null));
      column.setWithSubTotal(row.isWithSubTotal());
      column.setStyle(row.getStyle());
      /// 如果列表是自訂格式, 則需要轉換。
      if (row.getSettingJson().getBooleanValue("useUdfPattern")) {
        // A user-defined format builds a numeric pattern from the setting JSON's decimal count and
        // no-separator flag; otherwise the named pattern is looked up globally.
        column.setPattern(
            EbiUtil.getEbiNumPattern(
                row.getSettingJson().getIntValue("decimal"),
                row.getSettingJson().getBooleanValue("noSep")
            )
        );
      } else {
        column.setPattern(CawGlobal.getPattern(row.getPattern()));
      }
      column.setFieldLabel(row.getLabel());
      column.setWidth(row.getWidth());
      pivotParam.addRowField(column);
    }
    //new Col Data
    List<EbiPivotSetting.EbiPivotColumnSetting> colGroup = pivotSetting.getColGroup();
    for (EbiPivotSetting.EbiPivotColumnSetting col : colGroup) {
      EbiCalcColumn column = new EbiCalcColumn();
      column.setFieldKey(new DataPartField(col.getField(), null));
      column.setWithSubTotal(col.isWithSubTotal());
      column.setStyle(col.getStyle());
      /// 如果列表是自訂格式, 則需要轉換。
      if (col.getSettingJson().getBooleanValue("useUdfPattern")) {
        // Column axis settings are converted the same way as row settings, except that no width is
        // copied.
        column.setPattern(EbiUtil.getEbiNumPattern(
            col.getSettingJson().getIntValue("decimal"),
            col.getSettingJson().getBooleanValue("noSep")
        ));
      } else {
        column.setPattern(CawGlobal.getPattern(col.getPattern()));
      }
      column.setFieldLabel(col.getLabel());
      pivotParam.addColField(column);
    }
    //new Calc Data
    List<EbiPivotSetting.EbiPivotCalcSetting> calcGroup = pivotSetting.getCalcGroup();
    for (EbiPivotSetting.EbiPivotCalcSetting calcSetting : calcGroup) {
      String calcKey = calcSetting.getCalcField();
      String operation = calcSetting.getCalcType();
      EbiStatistic stat = new EbiStatistic();
      stat.setCalcName(operation);
      // The field is null here when calcKey is absent from data; checkStatistic later rebinds it
      // from the data or rejects the table.
      stat.setField(data.getField(calcKey));
      stat.setFieldKey(new DataPartField(calcKey, null));
      stat.setRowNo(0);
      stat.setStyle(calcSetting.getStyle());
      stat.setPattern(calcSetting.getPattern());
      stat.setFieldLabel(calcSetting.getFieldLabel());
      JSONObject calcSettingJSON = calcSetting.getCalcSetting();
      JSONObject kpiSetting = calcSettingJSON.getJSONObject("kpiSetting");
      // An empty kpiSetting object counts as missing, so only a non-empty one turns KPI output on.
      if (kpiSetting != null && !kpiSetting.isEmpty()) {
        stat.setWithKpi(true);
        stat.setKpiSetting(kpiSetting);
      }
      // Unlike the axes, a statistic keeps its named pattern and stores the user-defined one
      // separately.
      if (calcSettingJSON.getBooleanValue("useUdfPattern")) {
        stat.setUdfPattern(
            EbiUtil.getEbiNumPattern(
                calcSettingJSON.getIntValue("decimal"),
                calcSettingJSON.getBooleanValue("noSep")
            )
        );
      }
      //config link
      JSONArray linkSetting = calcSettingJSON.getJSONArray("linkSetting");
      if (linkSetting != null && linkSetting.size() > 0) {
        stat.setWithLink(true);
        // Writing the array to text and parsing it back maps each JSON object onto a WebLink
        // through fastjson's property binding.
        stat.setLinks(JSON.parseArray(JSON.toJSONString(linkSetting), WebLink.class));
      }

      stat.setWidth(calcSetting.getWidth());
      pivotParam.addCalcField(stat);
    }
    pivotParams.add(pivotParam);
    EbiPivotTableData pivotTableData = genPivotTables(data, pivotParams);
    return pivotTableData;
  }

  public static EbiPivotTableData genPivotTables(SqlTable data, List<EbiPivotTableParam> pivotParams) {
    EbiPivotTableData pivotData = new EbiPivotTableData();
    if (pivotParams == null || pivotParams.isEmpty()) {
      return pivotData;
    }
    // 第一組Row/Col內容, 作為生成主表格的Row/Col
    EbiPivotTableParam xPivotParam = pivotParams.get(0);
    List<EbiCalcColumn> xRow = xPivotParam.getRowFields();
    List<EbiCalcColumn> tempCol = xPivotParam.getColFields();
    // A null row or column list returns the empty result without an error message.
    if (xRow == null || tempCol == null) {
      return pivotData;
    }
    if (!checkRowCol(xRow, tempCol)) {
      EbiPivotTableData pTable = new EbiPivotTableData();
      pTable.setSucceed(false);
      pTable.setError(
          CawGlobal.getMess("share.error_info") // Error
              + "\n"
              + CawGlobal.getMess("ebi.analysisAxis")  // Analysis axis
              + " "
              + CawGlobal.getMess("share.isDup")  // existed
      );
      return pTable;
    }
    List<EbiPivotGroup> xRows = getPivotGroup(xRow, data);
    CellTreeNode xRowTree = genCellTree(data, xRows, true, null);

    // Each set gets its own column tree and table, but pivotData is replaced every pass, so the
    // table from the last set is returned; any failed check ends the loop with that error.
    for (EbiPivotTableParam pivotParam : pivotParams) {
      List<EbiStatistic> statistic = pivotParam.getCalcFields();
      List<EbiCalcColumn> colNames = pivotParam.getColFields();
      if (!checkRowCol(xRow, colNames)) {
        EbiPivotTableData pTable = new EbiPivotTableData();
        pTable.setSucceed(false);
        pTable.setError(
            CawGlobal.getMess("share.error_info") // Error
                + "\n"
                + CawGlobal.getMess("ebi.analysisAxis")  // Analysis axis
                + " "
                + CawGlobal.getMess("share.isDup")  // existed
        );
        return pTable;
      }
      // Besides validating, checkStatistic rebinds each statistic's field to the current data,
      // which fillPivotTable needs for getName and getClassType.
      if (!checkStatistic(data, statistic)) {
        EbiPivotTableData pTable = new EbiPivotTableData();
        pTable.setSucceed(false);
        pTable.setError(CawGlobal.getMess("ebi.ds_changed_pls_reconfig"));
        return pTable;
      }
      List<EbiPivotGroup> cols = getPivotGroup(colNames, data);
      // The column tree's ordering flag comes from the first set, not the current one.
      CellTreeNode colTree = genCellTree(data, cols, xPivotParam.isOrder(), null);
      EbiPivotTableData pTable = fillPivotTable(data, xRows, xRowTree, cols, colTree, statistic, pivotParam.isOrder());
      pivotData = pTable;
    }
    return pivotData;
  }

  /**
   * 檢查Row、Col是否有重複項，如有重複則返回false
   *
   * @param rowNames Row字段
   * @param colNames Col字段
   * @return 是否沒有重複項
   */
  private static boolean checkRowCol(List<EbiCalcColumn> rowNames, List<EbiCalcColumn> colNames) {
    // Every row/column pair is compared by DataPartField equality; rows [region] with columns
    // [region, year] returns false.
    for (EbiCalcColumn row : rowNames) {
      for (EbiCalcColumn col : colNames) {
        if (col.getFieldKey().equals(row.getFieldKey())) {
          return false;
        }
      }
    }
    return true;
  }

  private static List<EbiPivotGroup> getPivotGroup(List<EbiCalcColumn> columns, SqlTable data) {
    List<EbiPivotGroup> groups = new ArrayList<>();
    for (EbiCalcColumn column : columns) {
      DataPartField fieldKey = column.getFieldKey();
      // Columns whose field no longer exists in data are dropped, so the group list can be shorter
      // than the settings or empty.
      SqlTableField myField = data.getField(fieldKey.getDataKey());
      if (myField != null) {
        //只取当前存在的字段
        EbiPivotGroup thisGroup = new EbiPivotGroup();
        thisGroup.setField(myField);
        thisGroup.setWithSubTotal(column.isWithSubTotal());
        thisGroup.setStyle(column.getStyle());
        thisGroup.setFieldLabel(column.getFieldLabel());
        CawPattern pattern = null;
        if (column.getPattern() != null) {
          pattern = column.getPattern();
        } else {
          pattern = CawGlobal.getPattern("charMax");
        }
        thisGroup.setPattern(pattern);
        thisGroup.setWidth(column.getWidth());
        groups.add(thisGroup);
      }
    }
    return groups;
  }

  private static CellTreeNode genCellTree(SqlTable data, List<EbiPivotGroup> groups, boolean withOrder, List<EbiStatistic> statistic) {
    CellTreeNode root = genCellRoot();
    // Raised once before any node exists; the same counter then numbers every new node of this
    // tree, so keys are unique within it.
    EbiGroupValue myKey = new EbiGroupValue();
    myKey.addCount();
    // Records are addressed from 1 to data.size().
    for (int i = 1; i <= data.size(); i++) {
      genCellTreeNode(root, 0, groups, data, i, myKey, withOrder, statistic);
    }
    return root;
  }

  /**
   * Descends one group level per call, creating the child for this record's formatted value when
   * missing, and returns the node reached after the last group.
   */
  private static CellTreeNode genCellTreeNode(CellTreeNode node, int index, List<EbiPivotGroup> groups, SqlTable data, int recno, EbiGroupValue myKey, boolean withOrder, List<EbiStatistic> statistics) {
    if (index < 0) {
      return null;
    }
    if (index >= groups.size()) {
      return node;
    }
    EbiPivotGroup group = groups.get(index);
    Object value = null;
    String title = "";

    // 圖表有特殊的設計, 當沒有ROW/COL時, 會有這設計, 要統計所有數據。但內部沒有資料, 名稱都是預設的。
    if (CHART_DEFGROUP.equals(group.getGroupName())) {
      // Both callers in this class pass null statistics, so here the sentinel group gets an empty
      // title.
      if (statistics != null && statistics.get(0).getField() != null){
        title = statistics.get(0).getField().getName();
      }
    } else {
      value = data.getValue(recno, group.getGroupName());
      if (value != null) {
        // Children are matched by formatted title, not raw value, so values that format to the
        // same text share one node; a null value gives the empty title.
        title = EbiFieldFormatUtil.formatByPattern(value, group.getPattern());
      }
    }
    CellTreeNode childNode = node.contains(title);
    if (childNode == null) {
      childNode = new CellTreeNode();
      //value为日期时titile与value不同，其余相同
      childNode.setTreeNodeTitle(title);
      childNode.setValue(value);
      // The counter advances only when a node is created, so repeated values reuse the existing
      // node and its key.
      childNode.setTreeNodeKey(String.valueOf(myKey.getCount()));
      childNode.setMyKey(myKey.getCount());
      childNode.setGroup(group);
      node.addChildren(childNode, withOrder);
      myKey.addCount();
    }
    index++;
    return genCellTreeNode(childNode, index, groups, data, recno, myKey, withOrder, statistics);
  }

  private static CellTreeNode genCellRoot() {
    CellTreeNode root = new CellTreeNode();
    // This key is replaced a few lines down, leaving the root keyed "0" with myKey 0, the key
    // under which grand totals are stored.
    root.setTreeNodeKey("_root_");
    root.setTreeNodeTitle("Cross");
    root.setGroup(new EbiPivotGroup());
    root.setIndex(0);
    root.setTreeNodeKey("0");
    root.setMyKey(0);
    return root;
  }

  private static boolean checkStatistic(SqlTable data, List<EbiStatistic> statistic) {
    // A missing or empty statistic list counts as failure, so a pivot with no calculations gets
    // the data-changed message.
    if (statistic == null || statistic.isEmpty()) {
      return false;
    }
    for (EbiStatistic thisStatistic : statistic) {
      DataPartField fieldKey = thisStatistic.getFieldKey();
      SqlTableField myStatistic = data.getField(fieldKey.getDataKey());
      if (myStatistic == null) {
        return false;
      } else {
        thisStatistic.setField(myStatistic);
      }
    }
    return true;
  }

  private static EbiPivotTableData fillPivotTable(
      SqlTable data, List<EbiPivotGroup> rows, CellTreeNode rowTree, List<EbiPivotGroup> cols,
      CellTreeNode colTree, List<EbiStatistic> statistic, boolean withOrder
  ) {
    EbiPivotTableData pTable = new EbiPivotTableData();
    pTable.setRowGroups(rows);
    pTable.setRowTree(rowTree);
    pTable.setColGroups(cols);
    pTable.setColTree(colTree);
    pTable.setStatistic(statistic);
    // Group storage is initialised before any setGroupValue call below.
    pTable.initGroupData();
    for (int i = 1; i <= data.size(); i++) {
      // An axis without groups resolves to its root, so every record aggregates under key 0 on
      // that axis.
      CellTreeNode row = getCellTreeNode(rowTree, rows, data, i);
      CellTreeNode col = getCellTreeNode(colTree, cols, data, i);
      for (EbiStatistic thisStatistic : statistic) {
        SqlTableField myStatistic = thisStatistic.getField();
        EbiCalcType calcType = thisStatistic.getCalcType();
        String statisticKey = thisStatistic.getCalcKey();
        // The first record reaching a cell creates it; later records for the same row, column and
        // statistic update that object.
        EbiGroupValue value = pTable.getGroupValue(row.getMyKey(), col.getMyKey(), statisticKey);
        if (value == null) {
          value = new EbiGroupValue();
          pTable.setGroupValue(row.getMyKey(), col.getMyKey(), statisticKey, value);
        }
        // The count rises for every record, including ones that yield no number.
        value.addCount();
        String fieldName = myStatistic.getName();
        boolean isNumber = SqlClassType.Num.equals(myStatistic.getClassType());
        Number num = null;
        if (isNumber) {
          SqlTableField field = data.getField(fieldName);
          String fieldClassName = field.getFieldClassName();
          // Numeric fields are read by their declared class; a Num field with any other class name
          // leaves num null.
          if ("Integer".equals(fieldClassName)) {
            num = data.getInteger(i, fieldName);
          } else if ("Long".equals(fieldClassName)) {
            num = data.getLong(i, fieldName);
          } else if ("Double".equals(fieldClassName)) {
            num = data.getDouble(i, fieldName);
          }
        } else {
          //非数字,需要转换为数字
          String stringValue = String.valueOf(data.getValue(i, fieldName));
          if (stringValue != null && !stringValue.isEmpty()) {
            num = ConvertLib.convertStringToNum(stringValue, Double.class, null);
          }
        }
        // With a zero operand COUNT adds nothing, so a record without a number changes only the
        // count, which AVG still uses as its total.
        if (num == null) {
          // 用計數的方式計算
          calcGroupValue(0, EbiCalcType.COUNT, value, 1);
        } else {
          calcGroupValue(num, calcType, value, 1);
        }
        // Cleared after the first numeric record so MAX, MIN and FIRST compare against the seeded
        // value instead of replacing it.
        if (num != null) {
          value.setFirst(false);
        }
      }
    }
    calcSubTotal(rowTree, rows, false, pTable.getAllColNode(), pTable);
    calcSubTotal(colTree, cols, true, pTable.getAllRowNode(), pTable);
    return pTable;
  }

  private static CellTreeNode getCellTreeNode(CellTreeNode root, List<EbiPivotGroup> groups, SqlTable data, int recno) {
    if (groups == null || groups.isEmpty() || data == null) {
      return root;
    }
    return getCellTreeNode(root, groups, data, recno, 0);
  }

  /**
   * A title missing at some level yields null, which the next call hands back unchanged.
   */
  private static CellTreeNode getCellTreeNode(CellTreeNode node, List<EbiPivotGroup> groups, SqlTable data, int recno, int index) {
    if (index >= groups.size() || node == null) {
      return node;
    }
    EbiPivotGroup group = groups.get(index);
    Object value = data.getValue(recno, group.getGroupName());
    CellTreeNode childNode = node.contains(EbiFieldFormatUtil.formatByPattern(value, group.getPattern()));
    index++;
    return getCellTreeNode(childNode, groups, data, recno, index);
  }

  private static void calcGroupValue(Number num, EbiCalcType calcType, EbiGroupValue value, int count) {
    // A null calc type leaves the cell's value as it was.
    if (calcType == null) {
      return;
    }
    double doubleValue = num.doubleValue();
    double myDouble = value.getValue();
    switch (calcType) {
      // The operand is added as given, so a numeric record raises a COUNT cell by its own value
      // and a merged child by its stored total.
      case COUNT:
        myDouble += doubleValue;
        break;
      case MAX:
        if (value.isFirst()) {
          myDouble = doubleValue;
        } else if (doubleValue > myDouble) {
          myDouble = doubleValue;
        }
        break;
      case MIN:
        if (value.isFirst()) {
          myDouble = doubleValue;
        } else if (doubleValue < myDouble) {
          myDouble = doubleValue;
        }
        break;
      case SUM:
        myDouble = MathLib.round(myDouble + doubleValue, 8);
        break;
      case AVG:
        // Running mean: the stored mean moves toward the operand by count over the cell's total
        // count; starting from a stored 0, records 4 then 8 (totals 1 and 2) give 4, then 4 + (8 -
        // 4) / 2 = 6.
        myDouble = MathLib.round(myDouble + (doubleValue - myDouble) * count / value.getCount(), 8);
        break;
      case FIRST:
        // FIRST keeps only an operand that arrives while the first flag is still set.
        if (value.isFirst()) {
          myDouble = doubleValue;
        }
        break;
      case LAST:
        myDouble = doubleValue;
        break;
      default:
        break;
    }
    value.setValue(myDouble);
  }

  /**
   * With isRow false the row tree is walked against every column node; with isRow true the column
   * tree is walked against every row node, so the second pass can reuse cells made by the first.
   */
  private static void calcSubTotal(CellTreeNode root, List<EbiPivotGroup> groups, boolean isRow, List<CellTreeNode> nodes, EbiPivotTableData pTable) {
    if (groups == null || groups.isEmpty() || pTable == null || nodes == null) {
      return;
    }
    for (EbiStatistic thisStatistic : pTable.getStatistic()) {
      for (CellTreeNode oNode : nodes) {
        calcStatisticSubTotal(root, groups, isRow, oNode, pTable, thisStatistic, 0);
      }
    }
  }

  /**
   * Returns this node's cell if one exists; a node past the last group level without one returns
   * null; otherwise its children's cells are merged into a new cell stored at this node.
   */
  private static EbiGroupValue calcStatisticSubTotal(CellTreeNode node, List<EbiPivotGroup> groups, boolean isRow, CellTreeNode oNode, EbiPivotTableData pTable, EbiStatistic thisStatistic, int index) {
    if (index > groups.size() || node == null) {
      return null;
    }
    EbiCalcType calcType = thisStatistic.getCalcType();
    String statisticKey = thisStatistic.getCalcKey();
    EbiGroupValue value = null;
    if (isRow) {
      // When isRow is true, node belongs to the column tree, so the key order is swapped to keep
      // row key first and column key second.
      value = pTable.getGroupValue(oNode.getMyKey(), node.getMyKey(), statisticKey);
    } else {
      value = pTable.getGroupValue(node.getMyKey(), oNode.getMyKey(), statisticKey);
    }
    // An existing cell, either leaf data or a subtotal made earlier, ends the descent here.
    if (value != null) {
      return value;
    }
    if (index == groups.size()) {
      return value;
    }
    for (CellTreeNode child : node.getChildren()) {
      EbiGroupValue childValue = calcStatisticSubTotal(child, groups, isRow, oNode, pTable, thisStatistic, index + 1);
      if (childValue == null) {
        continue;
      }
      // The cell is created only when some child has data, so a node whose children all lack data
      // gets none.
      if (value == null) {
        value = new EbiGroupValue();
        if (isRow) {
          pTable.setGroupValue(oNode.getMyKey(), node.getMyKey(), statisticKey, value);
        } else {
          pTable.setGroupValue(node.getMyKey(), oNode.getMyKey(), statisticKey, value);
        }
      }
      mergeGroupValue(value, childValue, calcType);
    }
    return value;
  }

  public static void mergeGroupValue(EbiGroupValue value, EbiGroupValue subValue, EbiCalcType calcType) {
    if (value == null || subValue == null) {
      return;
    }
    // The count is raised before calcGroupValue so AVG weights the child by its count over the new
    // total: mean 5 over 2 records merged with mean 11 over 1 record gives 5 + (11 - 5) * 1 / 3 =
    // 7 once the count reads 3.
    value.calcCount(subValue.getCount());
    double num = subValue.getValue();
    calcGroupValue(num, calcType, value, subValue.getCount());
    // After the first child is merged, MAX, MIN and FIRST compare against the stored value instead
    // of replacing it.
    value.setFirst(false);
  }
}
