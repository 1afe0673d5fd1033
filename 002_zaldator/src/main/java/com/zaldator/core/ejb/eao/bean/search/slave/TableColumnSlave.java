/*
 * Lists candidate columns for a lookup and returns one page of them as a lookup table. The columns
 * come either from a data-dictionary table or from a JSON list of fields passed in the request.
 * afterDatalookup filters the candidates by quick-search text, sorts them by the first format
 * sort, cuts a page with StLookupLib.getStartEndRow and writes the code and message text into each
 * row. The reported total is the size of the filtered list, not of the page. When neither
 * tableName nor ebiName is set, an empty table with a total of zero is returned.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean exposed through the SearchSlave local interface; only the after-lookup hook is
 * overridden, and the table built there replaces the result table of the standard lookup.
 */
@Stateless @Local(SearchSlave.class)
public class TableColumnSlave extends SearchSlaveAdapter {

  @Override
  public void afterDatalookup(SearchResult result, final StParameter param) {
    SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
    int totalRow = 0;
    String tableName = (String) param.getParams().get("tableName");
    String ebiName = (String) param.getParams().get("ebiName");
    // p stays null when there is no quick-search text, and each null check on p below then accepts
    // every entry.
    Pattern p = null;
    String quickSearchStr = param.getQuickSearchStr();
    if (!StringLib.isEmpty(quickSearchStr)) {
      p = StringLib.getSearchPattern(quickSearchStr, true);
    }

    // Only the first sort of the format is honoured; a missing format or a null or empty sort list
    // leaves sortCol null, and the list keeps the order it was built in.
    final FormatSort sortCol;
    Format format = param.getFormat();
    if (format == null) {
      sortCol = null;
    } else {
      List<FormatSort> sortCols = format.getSorts();
      if (sortCols == null || sortCols.isEmpty()) {
        sortCol = null;
      } else {
        sortCol = sortCols.get(0);
      }
    }

    // tableName takes priority: ebiName is looked at only when tableName is empty.
    if (StringLib.isNotEmpty(tableName)) {
      JSONArray colSet = (JSONArray) param.getParams().get("existCol");
      JSONArray colRange = (JSONArray) param.getParams().get("colRange");
      DdTable ddTable = CawGlobal.getDDTable(tableName);

      // A missing dictionary table or a missing colRange yields an empty table and a total of
      // zero.
      if ((ddTable == null) || (colRange == null)) {
      } else {
        List<DdColumn> colList = new ArrayList<>();
        // A column is kept only if colRange lists it, existCol does not list it, it is not null,
        // it is not built-in, and, when a pattern is set, its name or its message text matches.
        for (Map.Entry<String, DdColumn> entry : ddTable.getColumn().entrySet()) {
          String colName = entry.getKey();
          if (colRange.contains(colName)) {
            if ((colSet != null) && colSet.contains(colName)) {
            } else {
              DdColumn col = entry.getValue();
              if (col == null) {
              } else if (col.isBuildin()) {
              } else if ((p == null) || StringLib.isContainValue(p, new String[]{col.getName()})
                      || StringLib.isContainValue(p, new String[]{CawGlobal.getMess(col.getMess())})) {
                colList.add(col);
              }
            }
          }
        }

        if (sortCol != null) {
          final String sortName = sortCol.getColName();
          final boolean asc = sortCol.isAscending();
          // "code" compares column names and "desc" compares message text; any other sort name
          // returns 0, and because List.sort is stable the map's iteration order is kept.
          colList.sort(new Comparator<DdColumn>() {
            @Override
            public int compare(DdColumn col1, DdColumn col2) {
              if ("code".equals(sortName)) {
                if (asc) {
                  return col1.getName().compareTo(col2.getName());
                } else {
                  return col2.getName().compareTo(col1.getName());
                }
              } else if ("desc".equals(sortName)) {
                if (asc) {
                  return CawGlobal.getMess(col1.getMess())
                          .compareTo(CawGlobal.getMess(col2.getMess()));
                } else {
                  return CawGlobal.getMess(col2.getMess())
                          .compareTo(CawGlobal.getMess(col1.getMess()));
                }
              }
              return 0;
            }
          });


        }

        // The loop treats rowLimit[0] as a one-based first row and rowLimit[1] as an inclusive
        // last row, so rows 1 to 20 read zero-based list indexes 0 to 19.
        int[] rowLimit = StLookupLib.getStartEndRow(param, colList.size());

        for (int i = rowLimit[0] - 1, row = rowLimit[1]; i < row; i++) {
          DdColumn ddColumn = colList.get(i);
          int rec = sqlTable.addRow();
          // id and st_id hold the column's position in the sorted, filtered list, so the same
          // column can get a different id under another search or sort.
          sqlTable.setLong(rec, "id", i);
          sqlTable.setLong(rec, "st_id", i);
          sqlTable.setString(rec, "code", ddColumn.getName());
          sqlTable.setString(rec, "st_code", ddColumn.getName());
          sqlTable.setString(rec, "desc", CawGlobal.getMess(ddColumn.getMess()));
          sqlTable.setString(rec, "st_desc", CawGlobal.getMess(ddColumn.getMess()));
        }

        totalRow = colList.size();
      }

    } else if (StringLib.isNotEmpty(ebiName)) {
      // Here the field list comes from the request: each entry is a JSON object with ebiFiledName
      // and an ebiFiledDesc object whose messCode gives the message text.
      JSONArray ebiFields = (JSONArray) param.getParams().get("ebiFields");

      List<JSONObject> colList = new ArrayList<>();
      for (int i = 0; i < ebiFields.size(); i++) {
        JSONObject filed = ebiFields.getJSONObject(i);
        // With a pattern, an entry is kept when its ebiFiledName or its message text matches;
        // without a pattern every entry is kept.
        if (p != null) {
          JSONObject ebiFieldDesc = filed.getJSONObject("ebiFiledDesc");
          if (StringLib.isContainValue(p, new String[]{filed.getString("ebiFiledName")}) || StringLib
                  .isContainValue(p, new String[]{CawGlobal.getMess(ebiFieldDesc.getString("messCode"))})) {
            colList.add(filed);
          }
        } else {
          colList.add(filed);
        }
      }

      if (sortCol != null) {
        final String sortName = sortCol.getColName();
        final boolean asc = sortCol.isAscending();
        // Same ordering rule as the table branch, applied to ebiFiledName for "code" and to the
        // ebiFiledDesc message for "desc".
        colList.sort(new Comparator<JSONObject>() {
          @Override
          public int compare(JSONObject col1, JSONObject col2) {
            if ("code".equals(sortName)) {
              if (asc) {
                return col1.getString("ebiFiledName")
                        .compareTo(col2.getString("ebiFiledName"));
              } else {
                return col2.getString("ebiFiledName")
                        .compareTo(col1.getString("ebiFiledName"));
              }
            } else if ("desc".equals(sortName)) {
              String mess1 = CawGlobal
                      .getMess(col1.getJSONObject("ebiFiledDesc").getString("messCode"));
              String mess2 = CawGlobal
                      .getMess(col2.getJSONObject("ebiFiledDesc").getString("messCode"));

              if (asc) {

                return mess1.compareTo(mess2);
              } else {
                return mess2.compareTo(mess1);
              }
            }
            return 0;
          }
        });
      }

      // Paging works as in the table branch: zero-based indexes from start-1 up to end-1, with the
      // id again being the list position.
      int[] rowLimit = StLookupLib.getStartEndRow(param, colList.size());
      for (int i = rowLimit[0] - 1, row = rowLimit[1]; i < row; i++) {
        JSONObject field = colList.get(i);
        int rec = sqlTable.addRow();
        sqlTable.setLong(rec, "id", i);
        sqlTable.setLong(rec, "st_id", i);
        sqlTable.setString(rec, "code", field.getString("ebiFiledName"));
        sqlTable.setString(rec, "st_code", field.getString("ebiFiledName"));
        JSONObject ebiFieldObject = field.getJSONObject("ebiFiledDesc");
        sqlTable.setString(rec, "desc", CawGlobal.getMess(ebiFieldObject.getString("messCode")));
        sqlTable.setString(rec, "st_desc", CawGlobal.getMess(ebiFieldObject.getString("messCode")));
      }
      totalRow = colList.size();
    }
    result.setResultTable(sqlTable);
    result.setTotalRows(totalRow);
  }

}
