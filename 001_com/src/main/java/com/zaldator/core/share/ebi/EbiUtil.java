/*
 * Converts saved report format settings between a SqlEntity (main table plus criteria,
 * selected-column and analytic sub-tables) and fastjson objects. It also turns stored criteria
 * into FilterGroupDto trees and query parameters, and applies hidden or censored field rights to
 * table, pivot, chart and filter settings. Data is read through EbiContext.selectData.
 * loadTableData fills the context data lazily via initTableContextData, which counts detail rows
 * and builds subtotal rows with getGroupTable, then merges one page of detail rows with those
 * total rows by their tableIndex. generateTableResponse formats, masks and links the merged rows.
 * The class holds no mutable state of its own, but many methods modify the JSON, filter or setting
 * objects passed to them.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.GroupType;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.dto.query.CriteriaInputDto;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.ebi.export.EbiExportSetup;
import com.zaldator.core.share.ebi.export.EbiPivotTable;
import com.zaldator.core.share.ebi.export.EbiPivotTableData;
import com.zaldator.core.share.ebi.util.EbiKpiUtil;
import com.zaldator.core.share.ebi.util.EbiPivotUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.meta.search.SearchFormatSrc;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.meta.search.WebLink;
import com.zaldator.core.share.meta.search.WebLinkParam;
import com.zaldator.core.share.query.CriteriaOperator;
import com.zaldator.core.share.query.CriteriaType;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.sql.QueryTableColumn;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.tree.DefaultTreeNode;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class EbiUtil {
    public static final String BE_PARAM_NAME = "ebiBeId";

    /**
     * Maps the operator key used by the filter UI to a CriteriaOperator by exact, case-sensitive
     * comparison, with keys spelled exactly as written below (for example "doseNotContain" and
     * "noEndWith"). A null or unmatched key leaves the operator unset on the new dto.
     * initEbiQuerySourceParamMap passes Operators keys here, using the equal key when a criteria
     * has no operator.
     */
    public static CriteriaInputDto createCriteriaInputDto(String operator) {
        CriteriaInputDto inputDto = new CriteriaInputDto();
        if ("equal".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.EQ);
        } else if ("unequal".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.NEQ);
        } else if ("largerThan".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.GT);
        } else if ("lessThan".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.LT);
        } else if ("largerOrEqual".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.GE);
        } else if ("lessOrEqual".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.LE);
        } else if ("contains".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.Contains);
        } else if ("doseNotContain".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.NotContains);
        } else if ("in".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.In);
        } else if ("notIn".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.NotIn);
        } else if ("startWith".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.StartWith);
        } else if ("endWith".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.EndWith);
        } else if ("within".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.WithIn);
        } else if ("notStartWith".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.NotStartWith);
        } else if ("noEndWith".equals(operator)) {
            inputDto.setOperator(CriteriaOperator.NotEndWith);
        }
        return inputDto;
    }

    /**
     * Converts one criteria value to the type the query parameter expects. null becomes an empty
     * string. Numeric text becomes an Integer or Double only for options patterns whose valueClass
     * says so, or an int for boolean patterns. Everything else, including values with no pattern,
     * is passed on as its String.valueOf text. For example "3" with an Integer options pattern
     * gives 3, while "3" with a text pattern stays "3".
     */
    private static Object getValue(Object value, CawPattern pattern) {
        if (value == null) {
            return "";
        }
        String valueStr = String.valueOf(value);
        if (pattern == null) {
            return valueStr;
        }
        // The cast to OptionsPattern is made only after the type string reads "options"; an
        // options pattern whose valueClass is neither Integer nor Double falls through to the
        // string result.
        if ("options".equals(pattern.getType())) {
            OptionsPattern options = (OptionsPattern) pattern;
            if (MathLib.isNumericStr(valueStr)) {
                if ("Integer".equals(options.getValueClass())) {
                    return MathLib.getIntVal(valueStr);
                } else if ("Double".equals(options.getValueClass())) {
                    return MathLib.getDblVal(valueStr);
                }
            }
        } else if ("boolean".equals(pattern.getType())) {
            if (MathLib.isNumericStr(valueStr)) {
                return MathLib.getIntVal(valueStr);
            }
        }
        return valueStr;
    }

    /**
     * Builds the client-side format JSON from the entity's main row and three sub-tables. The
     * sub-table keys read here are the ones convertJsonFmtToEntity and convertCriteriasToFmtTable
     * write, so a saved format can be read back. The criteria table is split into a "criterias"
     * array of single criteria and a "lookupCriterias" object of per-lookup arrays.
     */
    public static JSONObject convertEntityFmtToJson(SqlEntity entity) {
        SqlTable ebiFormatTable = entity.getMainData();
        JSONObject ebiFormatJson = convertFmtTableToJson(ebiFormatTable);
        JSONObject criteriaJson = convertFmtTableToCriterias(entity.getData("ebicriteriasformat"));
        ebiFormatJson.put("criterias", criteriaJson.getJSONArray("criterias"));
        ebiFormatJson.put("lookupCriterias", criteriaJson.getJSONObject("lookupCriterias"));
        ebiFormatJson.put("selectedColumns", convertFmtTableToSelectedCols(entity.getData("ebiselectedcolsformat")));
        ebiFormatJson.put("analyticViews", convertFmtTableToAnalytics(entity.getData("ebianalyticformat")));
        return ebiFormatJson;
    }

    /**
     * Splits stored criteria rows by the shape of their JSON text. A bracketed array is a lookup
     * filter and is keyed by its paramCode. Anything else is parsed as one criteria object and
     * appended in table row order. A later row with the same paramCode replaces an earlier one in
     * the lookup object, since JSONObject.put overwrites the key.
     */
    public static JSONObject convertFmtTableToCriterias(SqlTable criteriasTable) {
        JSONObject criteriaJson = new JSONObject();
        JSONArray reportOption = new JSONArray();
        JSONObject turboFilter = new JSONObject();
        for (final int i : criteriasTable) {
            String criteriaStr = criteriasTable.getString(i, "criteria");
            // The bracket test mirrors convertCriteriasToFmtTable, which writes lookup criteria as
            // JSONArray text and single criteria as JSONObject text.
            if (criteriaStr.startsWith("[") && criteriaStr.endsWith("]")) {
                JSONArray criteria = JSON.parseArray(criteriaStr);
                turboFilter.put(criteriasTable.getString(i, "paramCode"), criteria);
            } else {
                JSONObject criteria = JSON.parseObject(criteriaStr);
                reportOption.add(criteria);
            }
        }
        criteriaJson.put("criterias", reportOption);
        criteriaJson.put("lookupCriterias", turboFilter);
        return criteriaJson;
    }

    /**
     * Returns one JSON object per stored selected column, ordered by the "order" column. Each
     * object is the parsed colInfo with kpiSetting and linkSetting added back from their own
     * columns, because updateSelectColsInfo strips them out of colInfo before saving.
     */
    private static JSONArray convertFmtTableToSelectedCols(SqlTable selectColsTable) {
        JSONArray selectCols = new JSONArray(selectColsTable.size());
        if (selectColsTable.size() > 0) {
            List<SortField> sortFields = new ArrayList<SortField>();
            SortField sortField = new SortField();
            sortField.setFieldName("order");
            sortFields.add(sortField);
            // Sorting reorders the rows of the passed table itself, so after this call the
            // entity's sub-table is in display order too.
            SqlTableLib.sort(sortFields, selectColsTable);
            for (final int i : selectColsTable) {
                JSONObject col = JSON.parseObject(selectColsTable.getString(i, "colInfo"));
                String kpiSetting = selectColsTable.getString(i, "kpiSetting");
                // An empty KPI setting is sent as an empty string rather than left out, so the key
                // is present on every column object.
                if (!StringLib.isEmpty(kpiSetting)) {
                    col.put("kpiSetting", JSON.parseObject(kpiSetting));
                } else {
                    col.put("kpiSetting", "");
                }
                String linkSetting = selectColsTable.getString(i, "linkSetting");
                // Link text containing the key "linkInfo" is not parsed as a link array; like an
                // empty setting it is sent as an empty string.
                if (!StringLib.isEmpty(linkSetting) && linkSetting.indexOf("\"linkInfo\"") < 0) {
                    col.put("linkSetting", JSON.parseArray(linkSetting));
                } else {
                    col.put("linkSetting", "");
                }
                selectCols.add(col);
            }
        }
        return selectCols;
    }

    /**
     * Builds one analytic view object per distinct unitKey. The first pass records the first row
     * index seen for each key, and the second pass emits only that row, so when two rows share a
     * unitKey the earlier one wins. Pivot and chart units get their stored JSON texts parsed back
     * into objects; units of any other type carry only unitKey and unitType.
     */
    private static JSONArray convertFmtTableToAnalytics(SqlTable ebiAnalyticTable) {
        JSONArray analytics = new JSONArray();
        Map<String, Integer> indexMap = new HashMap<String, Integer>();
        for (final int i : ebiAnalyticTable) {
            String unitKey = ebiAnalyticTable.getString(i, "unitKey");
            if (indexMap.containsKey(unitKey)) {
                continue;
            }
            indexMap.put(unitKey, i);
        }
        for (final int i : ebiAnalyticTable) {
            String unitKey = ebiAnalyticTable.getString(i, "unitKey");
            // The Integer from the map is unboxed for this comparison; a row whose index differs
            // from the recorded first index for its key is a duplicate and is skipped.
            if (indexMap.get(unitKey) != i) {
                continue;
            }
            JSONObject unit = new JSONObject();
            unit.put("unitKey", unitKey);
            String unitType = ebiAnalyticTable.getString(i, "unitType");
            unit.put("unitType", unitType);
            // Pivot groups are stored as JSON array text by convertAnalyticsToFmtTable and parsed
            // back here; showZero and autoWidth come from boolean columns.
            if ("pivot".equals(unitType)) {
                unit.put("rowGroup", JSON.parseArray(ebiAnalyticTable.getString(i, "rowGroup")));
                unit.put("calcGroup", JSON.parseArray(ebiAnalyticTable.getString(i, "calcGroup")));
                unit.put("colGroup", JSON.parseArray(ebiAnalyticTable.getString(i, "colGroup")));
                unit.put("showZero", ebiAnalyticTable.getBoolean(i, "showZero"));
                unit.put("autoWidth", ebiAnalyticTable.getBoolean(i, "autoWidth"));
            } else if ("chart".equals(unitType)) {
                unit.put("chartTypeOpt", JSON.parseObject(ebiAnalyticTable.getString(i, "chartTypeOpt")));
                JSONObject dataOpt = JSON.parseObject(ebiAnalyticTable.getString(i, "dataOpt"));
                // When the x axis names a dataMatch lookup id, the matching "comboData" lookup
                // entry is resolved. It is attached as JSON text under dataMatchDto with st_id,
                // st_code and st_desc, but only if the entry has a non-empty code.
                if (dataOpt != null && dataOpt.containsKey("xAxisField")) {
                    JSONObject xAxisField = dataOpt.getJSONObject("xAxisField");
                    if (xAxisField.containsKey("dataMatch")) {
                        long dataMatch = ConvertLib.toLong(xAxisField.getString("dataMatch"));
                        StLookupDto dataMatchDto = StLookupLib.getDto("comboData", dataMatch);
                        if (StringLib.isNotEmpty(dataMatchDto.getCode())) {
                            JSONObject valueJson = new JSONObject();
                            valueJson.put("st_id", dataMatchDto.getId());
                            valueJson.put("st_code", dataMatchDto.getCode());
                            valueJson.put("st_desc", dataMatchDto.getDesc());
                            xAxisField.put("dataMatchDto", valueJson.toJSONString());
                        }
                    }
                }
                unit.put("dataOpt", dataOpt);
                unit.put("displayOpt", JSON.parseObject(ebiAnalyticTable.getString(i, "displayOpt")));
                unit.put("filter", ebiAnalyticTable.getString(i, "filter"));
                String linkStr = ebiAnalyticTable.getString(i, "linkSetting");
                // Unlike selected columns, a chart whose link setting is empty or contains
                // "linkInfo" gets no linkSetting key at all.
                if (!StringLib.isEmpty(linkStr) && linkStr.indexOf("\"linkInfo\"") < 0) {
                    JSONArray linkArray = JSON.parseArray(linkStr);
                    unit.put("linkSetting", linkArray);
                }
                String drillDownSetting = ebiAnalyticTable.getString(i, "drillDownSetting");
                // Only a flag is sent for drill-down. Any drillDownSetting other than empty text
                // or an empty array "[]" sets drilldown to true, and the setting text itself is
                // not copied into the unit.
                if (!StringLib.isEmpty(drillDownSetting) && !drillDownSetting.equals("[]")) {
                    unit.put("drilldown", true);
                }
            }
            analytics.add(unit);
        }
        return analytics;
    }

    /**
     * Writes the client format JSON into row 1 of the entity's main table and rebuilds the
     * selected-column and analytic sub-tables in place; criteria are written separately by
     * convertCriteriasToFmtTable. Code and desc are only overwritten when present. reportTitle,
     * rowNum, exportSetup, statisticsConfig and groupbySetup are reset to empty text or 0 when
     * their key is missing, so an absent key clears the stored value. Returns the same entity, or
     * null after logging when either argument is null.
     */
    public static SqlEntity convertJsonFmtToEntity(SqlEntity entity, JSONObject format) {
        if (entity == null || format == null) {
            CawLog.error("can't create empty ebiFormat entity");
            return null;
        }
        SqlTable ebiFormat = entity.getMainData();
        if (format.getString("code") != null) {
            ebiFormat.setString(1, "code", format.getString("code"));
        }
        if (format.getString("desc") != null) {
            ebiFormat.setString(1, "desc", format.getString("desc"));
        }
        if (format.containsKey("reportTitle")) {
            ebiFormat.setString(1, "reportTitle", format.getString("reportTitle"));
        } else {
            ebiFormat.setString(1, "reportTitle", "");
        }
        // The JSON key "ebiRowNum" maps to the "rowNum" column, the reverse of the mapping in
        // convertFmtTableToJson.
        if (format.containsKey("ebiRowNum")) {
            ebiFormat.setLong(1, "rowNum", format.getLongValue("ebiRowNum"));
        } else {
            ebiFormat.setLong(1, "rowNum", 0L);
        }
        if (format.containsKey("exportSetup")) {
            ebiFormat.setValue(1, "exportSetup",
                    JSON.toJSONString(format.getJSONObject("exportSetup")));
        } else {
            ebiFormat.setString(1, "exportSetup", "");
        }
        if (format.containsKey("statisticsConfig")) {
            ebiFormat.setString(1, "statisticsConfig",
                    JSON.toJSONString(format.getJSONObject("statisticsConfig")));
        } else {
            ebiFormat.setString(1, "statisticsConfig", "");
        }
        if (format.containsKey("groupbySetup")) {
            ebiFormat.setString(1, "groupbySetup", JSON.toJSONString(format.getJSONObject("groupbySetup")));
        } else {
            ebiFormat.setString(1, "groupbySetup", "");
        }
        // getBooleanValue yields false for a missing key, so the analytic view flag is switched
        // off unless the JSON sets it.
        ebiFormat.setBoolean(1, "showAnalyticView", format.getBooleanValue("showAnalyticView"));
        // The helper edits the existing sub-table and returns it; putting it back under the same
        // key keeps the entity pointing at the updated table.
        SqlTable selectedColumnsFormat = convertSelectedColsToFmtTable(entity, format.getJSONArray("selectedColumns"));
        entity.getSubDatas().put("ebiselectedcolsformat", selectedColumnsFormat);
        SqlTable ebiAnalyticTable = convertAnalyticsToFmtTable(entity, format.getJSONArray("analyticViews"));
        entity.getSubDatas().put("ebianalyticformat", ebiAnalyticTable);
        return entity;
    }

    /**
     * Replaces every row of the criteria table. Single criteria objects come first, with order
     * 0..n-1 and paramCode taken from their "field". Lookup filters follow with a separate order
     * counter that restarts at 0; for example two report criteria and one lookup filter give
     * orders 0, 1, 0. Lookup entries whose criteria array is empty are not stored, and a null
     * table is left alone.
     */
    public static void convertCriteriasToFmtTable(SqlTable criteriaTable, JSONArray criterias,
                                                  Map<String, JSONObject> lookupCriterias) {
        if (criteriaTable == null) {
            return;
        }
        // Clearing first means criteria removed on the client disappear from the stored table
        // instead of lingering.
        criteriaTable.clear();
        if (criterias != null) {
            for (int i = 0; i < criterias.size(); i++) {
                JSONObject obj = criterias.getJSONObject(i);
                int index = criteriaTable.addRow();
                criteriaTable.setInteger(index, "order", i);
                criteriaTable.setString(index, "criteria", obj.toJSONString());
                criteriaTable.setString(index, "paramCode", obj.getString("field"));
            }
        }
        if (lookupCriterias != null) {
            int order = 0;
            for (Map.Entry<String, JSONObject> entry : lookupCriterias.entrySet()) {
                JSONObject criteriaDetail = entry.getValue();
                JSONArray criteriaArr = criteriaDetail.getJSONArray("criterias");
                if (criteriaArr.isEmpty()) {
                    continue;
                }
                int idex = criteriaTable.addRow();
                criteriaTable.setInteger(idex, "order", order);
                criteriaTable.setString(idex, "criteria", criteriaArr.toJSONString());
                // The lookup type and mode columns are optional in the table definition, so they
                // are only written when the field exists; mode is also skipped when blank, leaving
                // the row's default.
                if (criteriaTable.isFieldExist("criteriaLookupType")) {
                    criteriaTable.setString(idex, "criteriaLookupType", criteriaDetail.getString("lookupType"));
                }
                if (criteriaTable.isFieldExist("mode") && !StringLib.isEmpty(criteriaDetail.getString("mode"))) {
                    criteriaTable.setString(idex, "mode", criteriaDetail.getString("mode"));
                }
                criteriaTable.setString(idex, "paramCode", entry.getKey());
                order++;
            }
        }
    }

    /**
     * Synchronises the selected-columns sub-table with the incoming column list, matching rows by
     * the colkey inside their colInfo JSON. Rows for columns no longer selected are removed, rows
     * for columns still selected are updated in place, and new columns are appended. In every case
     * the "order" column gets the column's index in the incoming array. A null array leaves the
     * table untouched.
     */
    private static SqlTable convertSelectedColsToFmtTable(SqlEntity entity,
                                                          final JSONArray selectedColumns) {
        SqlTable selectColsTable = entity.getData("ebiselectedcolsformat");
        if (selectedColumns == null) {
            return selectColsTable;
        }
        List<String> colList = new ArrayList<String>();
        for (int i = 0; i < selectedColumns.size(); i++) {
            colList.add(selectedColumns.getJSONObject(i).getString("colkey"));
        }
        // condition() is true for rows whose colInfo is empty, does not parse to a JSON object, or
        // names a colkey absent from the incoming list; delete.action() then applies the adapter
        // to the rows matching that condition.
        TableDeleteAdapter delete = new TableDeleteAdapter(selectColsTable) {
            @Override
            public boolean condition() {
                String colInfo = src.getString(srcRow, "colInfo");
                if (StringLib.isNotEmpty(colInfo)) {
                    JSONObject colJson = JSON.parseObject(colInfo);
                    if (colJson != null) {
                        return !colList.contains(colJson.getString("colkey"));
                    }
                }
                return true;
            }
        };
        delete.action();
        int k;
        // New columns are gathered in a separate empty table with the same fields and appended
        // after the loop, so the lookup loop below scans only rows that were already stored.
        SqlTable addTable = selectColsTable.genEmptyTable();
        for (int i = 0; i < selectedColumns.size(); i++) {
            JSONObject col = selectedColumns.getJSONObject(i);
            String colkey = col.getString("colkey");
            boolean update = false;
            // Rows are 1-based; the first row whose colInfo has the same colkey is updated and the
            // search stops there.
            for (int j = 1; j <= selectColsTable.size(); j++) {
                String colInfo = selectColsTable.getString(j, "colInfo");
                if (StringLib.isNotEmpty(colInfo)) {
                    JSONObject colJson = JSON.parseObject(colInfo);
                    if (colJson != null && colkey.equals(colJson.getString("colkey"))) {
                        updateSelectColsInfo(selectColsTable, col, j, i);
                        update = true;
                        break;
                    }
                }
            }
            if (!update) {
                k = addTable.addRow();
                updateSelectColsInfo(addTable, col, k, i);
            }
        }
        SqlTableLib.append(selectColsTable, addTable);
        return selectColsTable;
    }

    /**
     * Writes one column's settings into the given row and mutates the passed JSON object.
     * kpiSetting, linkSetting, links, linkCount and formatter are removed from it before the
     * remainder is stored as colInfo, so the caller's array no longer carries these keys
     * afterwards. convertFmtTableToSelectedCols adds kpiSetting and linkSetting back from their
     * own columns when reading.
     */
    private static void updateSelectColsInfo(SqlTable table, JSONObject sourceObj, int rowNo, int order) {
        table.setInteger(rowNo, "order", order);
        String kpiSetting = sourceObj.getString("kpiSetting");
        if (StringLib.isEmpty(kpiSetting)) {
            table.setString(rowNo, "kpiSetting", "");
        } else {
            table.setString(rowNo, "kpiSetting", kpiSetting);
        }
        sourceObj.remove("kpiSetting");
        String linkSetting = sourceObj.getString("linkSetting");
        if (StringLib.isEmpty(linkSetting)) {
            table.setString(rowNo, "linkSetting", "");
        } else {
            // The link text is parsed into WebLink objects and serialised again, so only the
            // properties WebLink maps are kept; if parsing yields null the row's previous
            // linkSetting stays as it was.
            List<WebLink> links = JSON.parseArray(linkSetting, WebLink.class);
            if (links != null) {
                table.setString(rowNo, "linkSetting", JSON.toJSONString(links));
            }
        }
        sourceObj.remove("linkSetting");
        sourceObj.remove("links");
        sourceObj.remove("linkCount");
        sourceObj.remove("formatter");
        table.setString(rowNo, "colInfo", sourceObj.toJSONString());
    }

    /**
     * Synchronises the analytic sub-table with the incoming views by unitKey, using the same
     * delete, update and append pattern as the selected columns. For an existing row only pivot
     * and chart views get their order and settings refreshed, and unitType is not rewritten there.
     * A new row always gets unitKey and unitType, but order and settings only for pivot or chart
     * views.
     */
    private static SqlTable convertAnalyticsToFmtTable(SqlEntity entity, final JSONArray analyticViews) {
        final SqlTable ebiAnalyticTable = entity.getData("ebianalyticformat");
        if (analyticViews == null) {
            return ebiAnalyticTable;
        }
        final List<String> unitKeyList = new ArrayList<String>();
        for (int i = 0; i < analyticViews.size(); i++) {
            unitKeyList.add(analyticViews.getJSONObject(i).getString("unitKey"));
        }
        // condition() is true for stored views whose unitKey no longer appears in the incoming
        // list, and delete.action() applies the adapter to those rows.
        TableDeleteAdapter delete = new TableDeleteAdapter(ebiAnalyticTable) {
            @Override
            public boolean condition() {
                return !unitKeyList.contains(src.getString(srcRow, "unitKey"));
            }
        };
        delete.action();

        SqlTable addTable = ebiAnalyticTable.genEmptyTable();
        for (int i = 0; i < analyticViews.size(); i++) {
            JSONObject unit = analyticViews.getJSONObject(i);
            String unitKey = unit.getString("unitKey");
            String unitType = unit.getString("unitType");
            boolean found = false;
            // The first stored row with a matching unitKey is taken and the loop ends at the break
            // below, whether or not its type was pivot or chart.
            for (int j = 1; j <= ebiAnalyticTable.size(); j++) {
                if (!unitKey.equals(ebiAnalyticTable.getString(j, "unitKey"))) {
                    continue;
                }
                found = true;
                // The group arrays are stored as their JSON text through getString;
                // convertFmtTableToAnalytics parses them back with JSON.parseArray.
                if (unitType.equals("pivot")) {
                    ebiAnalyticTable.setInteger(j, "order", i);
                    ebiAnalyticTable.setString(j, "rowGroup", unit.getString("rowGroup"));
                    ebiAnalyticTable.setString(j, "calcGroup", unit.getString("calcGroup"));
                    ebiAnalyticTable.setString(j, "colGroup", unit.getString("colGroup"));
                    ebiAnalyticTable.setBoolean(j, "showZero", unit.getBoolean("showZero"));
                    ebiAnalyticTable.setBoolean(j, "autoWidth", unit.getBoolean("autoWidth"));
                } else if (unitType.equals("chart")) {
                    ebiAnalyticTable.setInteger(j, "order", i);
                    ebiAnalyticTable.setString(j, "chartTypeOpt", unit.getString("chartTypeOpt"));
                    ebiAnalyticTable.setString(j, "dataOpt", unit.getString("dataOpt"));
                    ebiAnalyticTable.setString(j, "displayOpt", unit.getString("displayOpt"));
                    ebiAnalyticTable.setString(j, "filter", unit.getString("filter"));
                    ebiAnalyticTable.setString(j, "linkSetting", unit.getString("linkSetting"));
                }
                break;
            }
            if (!found) {
                int k = addTable.addRow();
                addTable.setString(k, "unitKey", unitKey);
                addTable.setString(k, "unitType", unitType);
                if (unitType.equals("pivot")) {
                    addTable.setInteger(k, "order", i);
                    addTable.setString(k, "rowGroup", unit.getString("rowGroup"));
                    addTable.setString(k, "calcGroup", unit.getString("calcGroup"));
                    addTable.setString(k, "colGroup", unit.getString("colGroup"));
                    addTable.setBoolean(k, "showZero", unit.getBoolean("showZero"));
                    addTable.setBoolean(k, "autoWidth", unit.getBoolean("autoWidth"));
                } else if (unitType.equals("chart")) {
                    addTable.setInteger(k, "order", i);
                    addTable.setString(k, "chartTypeOpt", unit.getString("chartTypeOpt"));
                    addTable.setString(k, "dataOpt", unit.getString("dataOpt"));
                    addTable.setString(k, "displayOpt", unit.getString("displayOpt"));
                    addTable.setString(k, "filter", unit.getString("filter"));
                    addTable.setString(k, "linkSetting", unit.getString("linkSetting"));
                }
            }
        }
        SqlTableLib.append(ebiAnalyticTable, addTable);
        return ebiAnalyticTable;
    }

    /**
     * Wraps a single audit entry in a list for AuditTrailLib.addAuditTrail; operationMess is
     * stored as the operation and operationDesc as its description.
     */
    public static void addAuditTrail(long exeTime, String menuCode, String operationMess, String operationDesc,
                                     String operationInfo) {
        List<AuditTrailData> datas = new ArrayList<AuditTrailData>();
        AuditTrailData data = new AuditTrailData();
        data.setOperationDesc(operationDesc);
        data.setOperation(operationMess);
        data.setOperationInfo(operationInfo);
        data.setExeTime(exeTime);
        data.setMenuCode(menuCode);
        datas.add(data);
        AuditTrailLib.addAuditTrail(datas);
    }

    /**
     * Reads row 1 of the main format table into JSON. The "buildIn" column is exposed as readOnly
     * and "rowNum" as ebiRowNum. Stored JSON texts are parsed back into objects, with empty
     * objects when the text is empty. dataFilter and autoMaximize are read here, although
     * convertJsonFmtToEntity does not write them.
     */
    private static JSONObject convertFmtTableToJson(SqlTable ebiFormatTable) {
        JSONObject ebiFormatJson = new JSONObject();
        ebiFormatJson.put("code", ebiFormatTable.getString(1, "code"));
        ebiFormatJson.put("desc", ebiFormatTable.getString(1, "desc"));
        ebiFormatJson.put("isDefault", ebiFormatTable.getBoolean(1, "isDefault"));
        ebiFormatJson.put("readOnly", ebiFormatTable.getBoolean(1, "buildIn"));
        ebiFormatJson.put("reportTitle", ebiFormatTable.getString(1, "reportTitle"));
        ebiFormatJson.put("saveCriteria", ebiFormatTable.getBoolean(1, "saveCriteria"));
        ebiFormatJson.put("ebiRowNum", ebiFormatTable.getLong(1, "rowNum"));
        ebiFormatJson.put("showAnalyticView", ebiFormatTable.getBoolean(1, "showAnalyticView"));
        String exportSetup = ebiFormatTable.getString(1, "exportSetup");
        if (StringLib.isEmpty(exportSetup)) {
            // With no saved export setup, a default EbiExportSetup is serialised and parsed back.
            // This yields a JSONObject holding that bean's default property values rather than an
            // empty object.
            ebiFormatJson.put("exportSetup", JSON.parseObject(JSON.toJSONString(new EbiExportSetup())));
        } else {
            ebiFormatJson.put("exportSetup", JSON.parseObject(exportSetup));
        }
        String statisticsConfig = ebiFormatTable.getString(1, "statisticsConfig");
        if (StringLib.isEmpty(statisticsConfig)) {
            ebiFormatJson.put("statisticsConfig", new JSONObject());
        } else {
            ebiFormatJson.put("statisticsConfig", JSON.parseObject(statisticsConfig));
        }
        String groupbySetup = ebiFormatTable.getString(1, "groupbySetup");
        if (StringLib.isEmpty(groupbySetup)) {
            ebiFormatJson.put("groupbySetup", new JSONObject());
        } else {
            ebiFormatJson.put("groupbySetup", JSON.parseObject(groupbySetup));
        }
        String dataFilter = ebiFormatTable.getString(1, "dataFilter");
        if (StringLib.isEmpty(dataFilter)) {
            ebiFormatJson.put("dataFilter", new JSONObject());
        } else {
            ebiFormatJson.put("dataFilter", JSON.parseObject(dataFilter));
        }
        ebiFormatJson.put("autoMaximize", ebiFormatTable.getBoolean(1, "autoMaximize"));
        return ebiFormatJson;
    }

    /**
     * Recursively fills parentGroup from a criteria JSON array. Any item carrying a "mode" key
     * becomes a nested FilterGroupDto, with mode and or or set only when it reads exactly that,
     * and its own "criterias" array is converted the same way. Every other item is parsed as a
     * FilterCriteriaDto. Null items and a null or empty array add nothing.
     */
    public static void converCriteriaJsonToGroupDto(FilterGroupDto parentGroup, JSONArray criterias) {
        if (criterias == null || criterias.size() == 0) {
            return;
        }
        for (int i = 0; i < criterias.size(); i++) {
            JSONObject criteriaJson = criterias.getJSONObject(i);
            if (criteriaJson != null) {
                if (criteriaJson.containsKey("mode")) {
                    FilterGroupDto groupDto = new FilterGroupDto();
                    String mode = criteriaJson.getString("mode");
                    if (!StringLib.isEmpty(mode)) {
                        if (mode.equals("and")) {
                            groupDto.setMode(FilterGroupDto.FilterMode.and);
                        } else if (mode.equals("or")) {
                            groupDto.setMode(FilterGroupDto.FilterMode.or);
                        }
                    }
                    converCriteriaJsonToGroupDto(groupDto, criteriaJson.getJSONArray("criterias"));
                    parentGroup.addCriteria(groupDto);
                } else {
                    FilterCriteriaDto criteriaDto = JSON.parseObject(criteriaJson.toJSONString(),
                            FilterCriteriaDto.class);
                    parentGroup.addCriteria(criteriaDto);
                }
            }
        }
    }

    /**
     * Builds a flat group from the top-level single criteria only; items with a "mode" key, which
     * are nested groups, are ignored rather than converted.
     */
    public static FilterGroupDto createFilterDataDto(JSONArray criterias) {
        FilterGroupDto dto = new FilterGroupDto();
        if (criterias != null && criterias.size() > 0) {
            for (int i = 0; i < criterias.size(); i++) {
                JSONObject criteriaJson = criterias.getJSONObject(i);
                if (criteriaJson != null) {
                    if (!criteriaJson.containsKey("mode")) {
                        FilterCriteriaDto criteriaDto = JSON.parseObject(criteriaJson.toJSONString(),
                                FilterCriteriaDto.class);
                        dto.addCriteria(criteriaDto);
                    }
                }
            }
        }
        return dto;
    }

    /**
     * Turns a stored criteria table into filters keyed by where they apply. Rows holding a JSON
     * array become lookup filters under their paramCode, each with its lookupType and a group
     * whose mode is or only when the row's mode column says "or". Rows holding one criteria object
     * are gathered into a single group stored under "custom". Rows with empty criteria text are
     * skipped, and an empty or null table gives an empty map.
     */
    public static Map<String, JSONObject> getCriteriaMap(SqlTable criteriaTable) {
        // A LinkedHashMap keeps the lookup filters in table row order, with the custom group added
        // after all of them.
        Map<String, JSONObject> criteriaMap = new LinkedHashMap<String, JSONObject>();
        if (criteriaTable != null && criteriaTable.size() > 0) {
            FilterGroupDto reportOption = new FilterGroupDto();
            for (int i = 1; i <= criteriaTable.size(); i++) {
                String criteriaStr = criteriaTable.getString(i, "criteria");
                if (!StringLib.isEmpty(criteriaStr)) {
                    String lookupType = criteriaTable.getString(i, "criteriaLookupType");
                    if (criteriaStr.startsWith("[") && criteriaStr.endsWith("]")) {
                        String turboFilterCode = criteriaTable.getString(i, "paramCode");
                        JSONObject filterInfo = new JSONObject();
                        filterInfo.put("lookupType", lookupType);
                        FilterGroupDto groupDto = new FilterGroupDto();
                        if ("or".equals(criteriaTable.getString(i, "mode"))) {
                            groupDto.setMode(FilterGroupDto.FilterMode.or);
                        }
                        converCriteriaJsonToGroupDto(groupDto, JSON.parseArray(criteriaStr));
                        filterInfo.put("criteriaDto", groupDto);
                        criteriaMap.put(turboFilterCode, filterInfo);
                    } else {
                        FilterCriteriaDto criteriaDto = JSON.parseObject(criteriaStr, FilterCriteriaDto.class);
                        reportOption.addCriteria(criteriaDto);
                    }
                }
            }
            // The custom entry is only added when at least one single criteria was found, so
            // callers see no "custom" key for tables holding only lookup filters.
            if (!reportOption.getCriterias().isEmpty()) {
                JSONObject filterInfo = new JSONObject();
                filterInfo.put("criteriaDto", reportOption);
                criteriaMap.put("custom", filterInfo);
            }
        }
        return criteriaMap;
    }

    /**
     * Turns the top-level criteria of a filter into query parameter values keyed by field name,
     * for fields that are declared input parameters; nested groups and undeclared fields are
     * skipped. Each value comes from a formula result when the criteria has a formula, otherwise
     * from the criteria value, and is converted with getValue. Criteria-typed inputs get a
     * CriteriaInputDto carrying the operator and all values, while plain inputs get a single
     * value.
     */
    public static Map<String, Object> initEbiQuerySourceParamMap(FilterGroupDto filterData,
                                                                 Map<String, EbiInputParam> inputParams) {
        Map<String, Object> paraMap = new HashMap<String, Object>();
        if (filterData != null && !filterData.getCriterias().isEmpty()) {
            for (FilterCriteria criteria : filterData.getCriterias()) {
                if (criteria instanceof FilterGroupDto) {
                    continue;
                }
                FilterCriteriaDto dto = (FilterCriteriaDto) criteria;
                String fieldName = dto.getField();
                EbiInputParam inputInfo = inputParams.get(fieldName);
                if (inputInfo == null) {
                    continue;
                }
                // A parameter counts as text when it is a String input or a Criteria input of
                // String criteria type; text parameters may keep an empty value, other types may
                // not.
                boolean isStringType = false;
                if (InputDataType.Criteria.equals(inputInfo.getDataType())) {
                    isStringType = CriteriaType.String.equals(inputInfo.getCriteriaType());
                } else if (InputDataType.String.equals(inputInfo.getDataType())) {
                    isStringType = true;
                }
                String operator = "";
                // A criteria without an operator is treated as equal.
                if (dto.getOperator() == null) {
                    operator = Operators.EQUAL.getKey();
                } else {
                    operator = dto.getOperator().getKey();
                }
                // Only IN and NOT IN carry an array of values; every other operator carries one
                // value.
                final boolean isMultiple =
                        Operators.IN.getKey().equals(operator) || Operators.NOTIN.getKey().equals(operator);
                String patternCode = inputInfo.getPattern();
                if (StringLib.isEmpty(patternCode)) {
                    patternCode = "charMax";
                }
                // A parameter without a pattern code uses the "charMax" pattern; the pattern
                // decides both the formula return type and how getValue converts values.
                CawPattern pattern = CawGlobal.getPattern(patternCode);
                boolean isEmptyValue = false;
                String formula = dto.getFormula();
                boolean isFormula = StringLib.isNotEmpty(formula);
                Object value = null;
                if (isFormula) {
                    // The formula is evaluated with a return type that createFormulaDto derives
                    // from the pattern, and its result counts as empty when its text form is
                    // empty.
                    value = FormulaLib.run(createFormulaDto(pattern, formula));
                    isEmptyValue = StringLib.isEmpty(ConvertLib.toString(value));
                } else {
                    value = dto.getValue();
                    if (isMultiple) {
                        if (value == null) {
                            isEmptyValue = true;
                        } else {
                            // For IN and NOT IN a non-null value is cast to Object[], so those
                            // criteria must hold an array; an empty array counts as empty.
                            Object[] vals = (Object[]) dto.getValue();
                            isEmptyValue = vals.length == 0;
                        }
                    } else {
                        isEmptyValue = StringLib.isEmpty(ConvertLib.toString(value));
                    }
                }
                // Empty values are dropped unless the parameter is single-valued text without an
                // options pattern. For example an empty integer parameter or an empty IN list is
                // skipped, but an empty text parameter with operator equal and a non-options
                // pattern is kept.
                if (isEmptyValue && (!isStringType || isMultiple
                        || (pattern != null && "options".equals(pattern.getType())))) {
                    continue;
                }
                // A kept empty text value from the criteria itself is normalised to an empty
                // string; a formula result is left as the formula returned it.
                if (isStringType && !isFormula && isEmptyValue) {
                    value = isMultiple ? new Object[0] : "";
                }
                if (InputDataType.Criteria.equals(inputInfo.getDataType())) {
                    // Criteria-typed parameters pass the operator along, converted from the
                    // Operators key by createCriteriaInputDto.
                    CriteriaInputDto inputDto = createCriteriaInputDto(operator);
                    List<Object> values = new LinkedList<Object>();
                    if (value instanceof Object[]) {
                        Object[] vals = (Object[]) value;
                        if (vals.length > 0) {
                            for (Object val : vals) {
                                values.add(getValue(val, pattern));
                            }
                        } else {
                            // An empty array still yields a list with one empty string, so the
                            // criteria input never has an empty value list.
                            values.add("");
                        }
                    } else {
                        values.add(getValue(value, pattern));
                    }
                    inputDto.setValues(values);
                    paraMap.put(fieldName, inputDto);
                } else {
                    // Plain parameters take a single value, so for an array only the last element
                    // is used; for example values [a, b, c] put c.
                    if (value instanceof Object[]) {
                        Object[] vals = (Object[]) value;
                        if (vals.length > 0) {
                            // only get the last criteria value.
                            paraMap.put(fieldName, getValue(vals[vals.length - 1], pattern));
                        } else {
                            paraMap.put(fieldName, "");
                        }
                    } else {
                        paraMap.put(fieldName, getValue(value, pattern));
                    }
                }
            }
        }
        return paraMap;
    }

    /**
     * Builds a lookup search parameter starting at row 0 with access checking on and the given
     * business entity id. The filter is turned into format conditions by StLookupLib.filter2Cond,
     * and they are attached only when that yields at least one condition.
     */
    public static StParameter createStParameter(String lookupType, FilterGroupDto filterData, long beId) {
        StParameter stParam = new StParameter();
        stParam.setStSearch(lookupType);
        stParam.setStartRow(0);
        List<FormatCond> conds = StLookupLib.filter2Cond(filterData);
        if (conds != null && conds.size() > 0) {
            stParam.setAppendConds(conds);
        }
        stParam.setCheckAccess(true);
        stParam.setBeId(beId);
        return stParam;
    }

    /**
     * Copies into newFilterData only the criteria whose field is in fieldKeys, keeping the old
     * group's mode and its nesting. Nested groups are filtered recursively and dropped when
     * nothing in them survives. The kept criteria are the same objects as in the old filter, added
     * to whatever newFilterData already holds.
     */
    public static void removeUnusedFilterData(Collection<String> fieldKeys, FilterGroupDto newFilterData,
                                              FilterGroupDto oldFilterData) {
        newFilterData.setMode(oldFilterData.getMode());
        for (FilterCriteria criteria : oldFilterData.getCriterias()) {
            if (criteria instanceof FilterCriteriaDto) {
                FilterCriteriaDto dto = (FilterCriteriaDto) criteria;
                if (fieldKeys.contains(dto.getField())) {
                    newFilterData.addCriteria(dto);
                }
            } else if (criteria instanceof FilterGroupDto) {
                FilterGroupDto dto = (FilterGroupDto) criteria;
                FilterGroupDto newDto = new FilterGroupDto();
                removeUnusedFilterData(fieldKeys, newDto, dto);
                if (newDto.getCriterias().size() > 0) {
                    newFilterData.addCriteria(newDto);
                }
            }
        }
    }

    /**
     * Builds output columns for user formula rows, deriving each column's field right from the
     * columns its expression depends on. A formula referring to any column not among
     * allQueryOutputCol is left out. Otherwise a hidden dependency makes it hidden, else a
     * censored one makes it censored, else it takes the right of its last dependency, or null when
     * the expression lists none. For example dependencies A with no restriction and B censored
     * give a censored formula column.
     */
    public static List<EbiOutputColumn> convertUdfFormulaTable(SqlTable formulaTable,
                                                               List<EbiOutputColumn> allQueryOutputCol, boolean addHiddenFormula) {
        List<EbiOutputColumn> result = ListLib.newList();
        if (formulaTable == null || formulaTable.size() == 0) {
            return result;
        }
        Set<String> colCodeSet = new HashSet<String>();
        Map<String, FieldRight> fieldRightMap = new HashMap<String, FieldRight>();
        for (EbiOutputColumn col : allQueryOutputCol) {
            colCodeSet.add(col.getCode());
            fieldRightMap.put(col.getCode(), col.getFieldRight());
        }
        for (final int i : formulaTable) {
            boolean containInvalidCol = false;
            boolean containHiddenCol = false;
            boolean containCensoredCol = false;
            FieldRight right = null;
            String expJsonStr = formulaTable.getString(i, "expJson");
            if (StringLib.isNotEmpty(expJsonStr)) {
                JSONObject expJson = JSON.parseObject(expJsonStr);
                if (expJson != null) {
                    JSONArray deps = expJson.getJSONArray("deps");
                    if (deps != null) {
                        for (int j = 0; j < deps.size(); j++) {
                            String colCode = deps.getJSONObject(j).getString("column");
                            if (!colCodeSet.contains(colCode)) {
                                containInvalidCol = true;
                                break;
                            }
                            // right is overwritten on each dependency, which is why a formula with
                            // only unrestricted dependencies ends up with the last one's right.
                            right = fieldRightMap.get(colCode);
                            if (!fieldRightMap.containsKey(colCode) || FieldRight.hidden.equals(right)) {
                                containHiddenCol = true;
                            } else if (FieldRight.censored.equals(right)) {
                                containCensoredCol = true;
                            }
                        }
                    }
                }
            }
            if (containInvalidCol) {
                continue;
            }
            // Hidden outranks censored: one hidden dependency hides the formula even if another is
            // censored.
            if (containHiddenCol) {
                right = FieldRight.hidden;
            } else if (containCensoredCol) {
                right = FieldRight.censored;
            }
            EbiOutputColumn ebiCol = new EbiOutputColumn();
            ebiCol.setFieldType(EbiFieldType.udfFormula);
            ebiCol.setCode(formulaTable.getString(i, "fieldName"));
            ebiCol.setMessCode(formulaTable.getString(i, "messCode"));
            ebiCol.setPatternCode(formulaTable.getString(i, "pattern"));
            ebiCol.setFieldRight(right);
            // The remaining formula row settings travel in the column's attribute map;
            // genUdfPattern reads iconSkin and genFormulaCols reads expJson from it.
            ebiCol.getAttrMap().put("viewByAll", formulaTable.getBoolean(i, "viewByAll"));
            ebiCol.getAttrMap().put("editByAll", formulaTable.getBoolean(i, "editByAll"));
            ebiCol.getAttrMap().put("formula", formulaTable.getString(i, "formula"));
            ebiCol.getAttrMap().put("expJson", formulaTable.getString(i, "expJson"));
            ebiCol.getAttrMap().put("iconSkin", formulaTable.getString(i, "iconSkin"));
            result.add(ebiCol);
        }
        return result;
    }

    /**
     * Prunes a pivot configuration in place and reports whether it may be shown. Row, calc and
     * column group entries whose colkey has no entry in the right map are removed. The surviving
     * keys are then checked, and the result is true only if none of them is hidden or censored.
     */
    public static boolean checkPivotFieldRight(JSONObject cfg, Map<String, FieldRight> fieldRightMap) {
        Set<String> fieldSet = new HashSet<String>();
        JSONArray rowGroup = cfg.getJSONArray("rowGroup");
        if (rowGroup != null) {
            // Walking the array from the end lets entries be removed without shifting the indexes
            // still to be visited.
            for (int i = rowGroup.size() - 1; i >= 0; i--) {
                String colKey = rowGroup.getJSONObject(i).getString("colkey");
                if (!fieldRightMap.containsKey(colKey)) {
                    rowGroup.remove(i);
                } else {
                    fieldSet.add(colKey);
                }
            }
        }
        JSONArray calcGroup = cfg.getJSONArray("calcGroup");
        if (calcGroup != null) {
            for (int i = calcGroup.size() - 1; i >= 0; i--) {
                String colKey = calcGroup.getJSONObject(i).getString("colkey");
                if (!fieldRightMap.containsKey(colKey)) {
                    calcGroup.remove(i);
                } else {
                    fieldSet.add(colKey);
                }
            }
        }

        JSONArray colGroup = cfg.getJSONArray("colGroup");
        if (colGroup != null) {
            for (int i = colGroup.size() - 1; i >= 0; i--) {
                String colKey = colGroup.getJSONObject(i).getString("colkey");
                if (!fieldRightMap.containsKey(colKey)) {
                    colGroup.remove(i);
                } else {
                    fieldSet.add(colKey);
                }
            }
        }

        return !checkFieldRight(fieldSet, FieldRight.hidden, fieldRightMap) &&
                !checkFieldRight(fieldSet, FieldRight.censored, fieldRightMap);
    }

    /**
     * Placeholder text shown instead of a censored value, used by generateTableResponse.
     */
    public static String getCensoredString() {
        return "******";
    }

    /**
     * Checks the x, y, y1, y2, z and z1 axis fields of a chart configuration against the right
     * map; axis fields with no entry in the map are ignored rather than treated as hidden. With
     * detail null the method returns false at the first hidden or censored field. Otherwise it
     * clears detail, adds the translated message of every such field, and returns true only when
     * detail stays empty. dataOpt must be present in cfg.
     */
    public static boolean checkChartFieldRight(JSONObject cfg, Map<String, FieldRight> fieldRightMap, Set<String> detail) {
        if (detail != null) {
            detail.clear();
        }
        // Keyed by field name, so two axes on the same field are checked and reported once.
        Map<String, String> fieldMap = new HashMap<String, String>();
        JSONObject dataOpt = cfg.getJSONObject("dataOpt");
        JSONObject xAxisField = dataOpt.getJSONObject("xAxisField");
        if (xAxisField != null) {
            String fieldName = xAxisField.getString("name");
            if (fieldRightMap.containsKey(fieldName)) {
                fieldMap.put(fieldName, xAxisField.getString("messCode"));
            }
        }
        JSONObject yAxisField = dataOpt.getJSONObject("yAxisField");
        if (yAxisField != null) {
            String fieldName = yAxisField.getString("name");
            if (fieldRightMap.containsKey(fieldName)) {
                fieldMap.put(fieldName, yAxisField.getString("messCode"));
            }
        }
        JSONObject y1AxisField = dataOpt.getJSONObject("y1AxisField");
        if (y1AxisField != null) {
            String fieldName = y1AxisField.getString("name");
            if (fieldRightMap.containsKey(fieldName)) {
                fieldMap.put(fieldName, y1AxisField.getString("messCode"));
            }
        }
        JSONObject y2AxisField = dataOpt.getJSONObject("y2AxisField");
        if (y2AxisField != null) {
            String fieldName = y2AxisField.getString("name");
            if (fieldRightMap.containsKey(fieldName)) {
                fieldMap.put(fieldName, y2AxisField.getString("messCode"));
            }
        }
        JSONObject zAxisField = dataOpt.getJSONObject("zAxisField");
        if (zAxisField != null) {
            String fieldName = zAxisField.getString("name");
            if (fieldRightMap.containsKey(fieldName)) {
                fieldMap.put(fieldName, zAxisField.getString("messCode"));
            }
        }
        JSONObject z1AxisField = dataOpt.getJSONObject("z1AxisField");
        if (z1AxisField != null) {
            String fieldName = z1AxisField.getString("name");
            if (fieldRightMap.containsKey(fieldName)) {
                fieldMap.put(fieldName, z1AxisField.getString("messCode"));
            }
        }

        for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
            if (isFieldRight(entry.getKey(), FieldRight.hidden, fieldRightMap) ||
                    isFieldRight(entry.getKey(), FieldRight.censored, fieldRightMap)) {
                if (detail == null) {
                    return false;
                }
                // The field's messCode from the chart configuration is translated through
                // CawGlobal.getMess for the reported name.
                detail.add(CawGlobal.getMess(entry.getValue()));
            }
        }

        return detail != null ? detail.isEmpty() : true;
    }

    /**
     * Short form that stops at the first restricted axis field and reports no names.
     */
    public static boolean checkChartFieldRight(JSONObject cfg, Map<String, FieldRight> fieldRightMap) {
        return checkChartFieldRight(cfg, fieldRightMap, null);
    }

    /**
     * Returns true as soon as one selected column's colkey has the given right; through
     * isFieldRight a colkey absent from the map counts as hidden.
     */
    public static boolean checkSelColsFieldRight(JSONArray selCols, FieldRight right,
                                                 Map<String, FieldRight> fieldRightMap) {
        for (int i = 0; i < selCols.size(); i++) {
            if (isFieldRight(selCols.getJSONObject(i).getString("colkey"), right,
                    fieldRightMap)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when any field used by the statistics setup has the given right. groupbyFields
     * holds plain field names, while groupbyResult, calcFields and groupFields hold objects with a
     * "field" key. A null setup or missing arrays count as no match.
     */
    public static boolean checkStatisFieldRight(JSONObject statisFields, FieldRight right,
                                                Map<String, FieldRight> fieldRightMap) {
        if (statisFields == null) {
            return false;
        }
        JSONArray groupbyFields = statisFields.getJSONArray("groupbyFields");
        if (groupbyFields != null) {
            for (int i = 0; i < groupbyFields.size(); i++) {
                if (isFieldRight(groupbyFields.getString(i), right, fieldRightMap)) {
                    return true;
                }
            }
        }
        JSONArray groupbyResult = statisFields.getJSONArray("groupbyResult");
        if (groupbyResult != null) {
            for (int i = 0; i < groupbyResult.size(); i++) {
                JSONObject item = groupbyResult.getJSONObject(i);
                if (isFieldRight(item.getString("field"), right, fieldRightMap)) {
                    return true;
                }
            }
        }
        JSONArray calcFields = statisFields.getJSONArray("calcFields");
        if (calcFields != null) {
            for (int i = 0; i < calcFields.size(); i++) {
                if (isFieldRight(calcFields.getJSONObject(i).getString("field"), right, fieldRightMap)) {
                    return true;
                }
            }
        }
        JSONArray groupFields = statisFields.getJSONArray("groupFields");
        if (groupFields != null) {
            for (int i = 0; i < groupFields.size(); i++) {
                if (isFieldRight(groupFields.getJSONObject(i).getString("field"), right, fieldRightMap)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when every column an expression depends on is an output column key; an expression with
     * no dependencies passes.
     */
    public static boolean checkFormulaDeps(SqlExpression exp, Map<String, EbiOutputColumn> ebiOutputCols) {
        List<QueryTableColumn> deps = exp.getDeps();
        if (deps != null && deps.size() > 0) {
            for (int i = 0; i < deps.size(); i++) {
                if (!ebiOutputCols.containsKey(deps.get(i).getColumn())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Tells whether a field has the given right. A field missing from the map counts as hidden,
     * and subTotalName, the synthetic label column, never matches any right. For example with the
     * map {a: censored}, asking about b gives true for hidden and false for censored, and asking
     * about a gives true for censored.
     */
    public static boolean isFieldRight(String fieldName, FieldRight fieldRight, Map<String, FieldRight> fieldRightMap) {
        if ("subTotalName".equals(fieldName)) {
            return false;
        }
        return fieldRight.equals(fieldRightMap.get(fieldName)) ||
                (fieldRight.equals(FieldRight.hidden) && !fieldRightMap.containsKey(fieldName));
    }


    /**
     * Maps a calc type name case-insensitively to a GroupType, so "Sum" gives SUM; null and any
     * unknown name give COUNT.
     */
    public static GroupType getGroupType(String calcType) {
        GroupType groupType = GroupType.COUNT;
        if (calcType != null) {
            calcType = calcType.toLowerCase();
            if (calcType.equals("count")) {
                groupType = GroupType.COUNT;
            } else if (calcType.equals("sum")) {
                return GroupType.SUM;
            } else if (calcType.equals("max")) {
                return GroupType.MAX;
            } else if (calcType.equals("min")) {
                return GroupType.MIN;
            } else if (calcType.equals("avg")) {
                return GroupType.AVG;
            }
        }
        return groupType;
    }

    /**
     * Derives a display pattern for a column without a usable pattern code. Numeric SQL types get
     * a number pattern with the column's scale as decimals and precision as length. Time, date,
     * timestamp and boolean columns use the shared time, date, datetime and check patterns. Auto
     * columns take their source column's pattern from DataMaskLib. A user formula whose iconSkin
     * is "numeric" gets a plain number pattern, and anything still without a pattern falls back to
     * "charMax".
     */
    private static CawPattern genUdfPattern(EbiOutputColumn col) {
        CawPattern result = null;
        H2DataType dataType = col.getDataType();
        if (dataType.equals(H2DataType.INT) || dataType.equals(H2DataType.BIGINT) ||
                dataType.equals(H2DataType.DECIMAL) || dataType.equals(H2DataType.REAL) ||
                dataType.equals(H2DataType.DOUBLE)) {
            result = new NumberPattern();
            result.setType("number");
            ((NumberPattern) result).setDecimal(col.getScale());
            ((NumberPattern) result).setLength(col.getPrecision());
        } else if (dataType.equals(H2DataType.TIME)) {
            result = CawGlobal.getPattern("time");
        } else if (dataType.equals(H2DataType.DATE)) {
            result = CawGlobal.getPattern("date");
        } else if (dataType.equals(H2DataType.TIMESTAMP)) {
            result = CawGlobal.getPattern("datetime");
        } else if (H2DataType.BOOLEAN.equals(dataType)) {
            result = CawGlobal.getPattern("check");
        } else if (dataType.equals(H2DataType.Auto)) {
            result = DataMaskLib.getPattern(col.getDsId(), col.getTableName(), col.getColName());
        } else if (EbiFieldType.udfFormula.equals(col.getFieldType())
                && "numeric".equals(col.getAttrMap().get("iconSkin"))) {
            // This branch is reached only when the data type matched none of the types above, so a
            // formula column with a numeric SQL type gets the scale-based pattern instead.
            result = new NumberPattern();
            result.setType("number");
        }
        // A null can also come from the shared pattern lookups or DataMaskLib, and is replaced
        // here too.
        if (result == null) {
            result = CawGlobal.getPattern("charMax");
        }
        return result;
    }

    /**
     * Collects the field names used by a chart's axes from every dataOpt entry whose key contains
     * "AxisField", so axes beyond the six checked by checkChartFieldRight are included. Each such
     * entry must be a JSON object; empty names are skipped, and a missing config or dataOpt gives
     * an empty set.
     */
    public static Set<String> getChartOptField(JSONObject chartCfg) {
        Set<String> fields = new HashSet<String>();
        if (chartCfg != null && chartCfg.containsKey("dataOpt")) {
            JSONObject dataOpt = chartCfg.getJSONObject("dataOpt");
            for (Map.Entry<String, Object> entry : dataOpt.entrySet()) {
                if (entry.getKey().contains("AxisField")) {
                    JSONObject opt = (JSONObject) entry.getValue();
                    if (!StringLib.isEmpty(opt.getString("name"))) {
                        fields.add(opt.getString("name"));
                    }
                }
            }
        }
        return fields;
    }

    /**
     * Wraps a trimmed formula with a return type chosen from the pattern type. Date patterns give
     * DATETIME when the pattern code is "datetime" and DATE otherwise, number gives NUMBER and
     * boolean gives BOOLEAN. Other types and a null pattern leave the dto's default type.
     */
    public static FormulaDto createFormulaDto(CawPattern pattern, String formula) {
        FormulaDto formulaDto = new FormulaDto();
        formulaDto.setFormula(formula.trim());
        if (pattern != null) {
            switch (pattern.getType()) {
                case "date":
                    if (StringLib.isEqual("datetime", pattern.getCode())) {
                        formulaDto.setType(FormulaReturnType.DATETIME);
                    } else {
                        formulaDto.setType(FormulaReturnType.DATE);
                    }
                    break;
                case "number":
                    formulaDto.setType(FormulaReturnType.NUMBER);
                    break;
                case "boolean":
                    formulaDto.setType(FormulaReturnType.BOOLEAN);
                    break;
                default:
                    break;
            }
        }
        return formulaDto;
    }

    /**
     * Builds a field tree under a fresh root from flat items that link to their parent through
     * pId. User formula items, recognised by fieldType or id "udfFormula", are left out unless
     * includeUdfFormula is set. Each node is keyed by fieldName and labelled with the translated
     * messCode, or with the field name when messCode is empty. Returns null for a null or empty
     * array.
     */
    public static DefaultTreeNode genFieldTree(JSONArray dataItems,
                                               boolean includeUdfFormula) {
        if (dataItems == null || dataItems.size() == 0) {
            return null;
        }
        DefaultTreeNode root = new DefaultTreeNode("fieldsRoot", "root");
        Map<String, DefaultTreeNode> nodeMap = new HashMap<String, DefaultTreeNode>();
        List<DefaultTreeNode> nodeList = new ArrayList<DefaultTreeNode>();
        for (int i = 0; i < dataItems.size(); i++) {
            JSONObject item = dataItems.getJSONObject(i);
            String id = item.getString("id");
            String fieldType = item.getString("fieldType");
            if (!includeUdfFormula && ("udfFormula".equals(fieldType) || "udfFormula".equals(id))) {
                continue;
            }
            String pId = item.getString("pId");
            String fieldName = item.getString("fieldName");
            String messCode = item.getString("messCode");
            boolean folder = item.getBooleanValue("isParent");
            DefaultTreeNode node = new DefaultTreeNode(fieldName, CawGlobal.getMess(messCode));
            if (StringLib.isEmpty(messCode)) {
                node.setTreeNodeMess(fieldName);
                node.setTreeNodeMessCode(fieldName);
            } else {
                node.setTreeNodeMessCode(messCode);
            }
            node.setTreeNodeTitle(fieldName);
            node.setFolder(folder);
            if (StringLib.isNotEmpty(pId)) {
                node.setParentNodeKey(pId);
            }
            nodeList.add(node);
            // Nodes are indexed by id for parent lookup; a repeated id leaves the later node in
            // the map.
            nodeMap.put(id, node);
        }
        // Parents are linked in a second pass so an item may appear before its parent in the
        // array. An item whose pId matches no kept node is not attached to any parent, including
        // items whose parent was skipped as a formula.
        for (DefaultTreeNode node : nodeList) {
            if (StringLib.isEmpty(node.getParentNodeKey())) {
                node.setParent(root);
            } else {
                if (nodeMap.containsKey(node.getParentNodeKey())) {
                    node.setParent(nodeMap.get(node.getParentNodeKey()));
                }
            }
        }
        return root;
    }

    /**
     * Sets each field's "name" to its translated messCode where one exists. The field objects are
     * modified in place, and the returned array holds those same objects.
     */
    public static JSONArray convertFieldMess(JSONArray outputFields) {
        JSONArray newFieldArray = new JSONArray();
        for (int i = 0; i < outputFields.size(); i++) {
            JSONObject field = outputFields.getJSONObject(i);
            if (!StringLib.isEmpty(field.getString("messCode"))) {
                field.put("name", CawGlobal.getMess(field.getString("messCode")));
            }
            newFieldArray.add(field);
        }
        return newFieldArray;
    }

    /**
     * True when any field in the collection has the given right, with absent fields counting as
     * hidden through isFieldRight; a null or empty collection gives false.
     */
    public static boolean checkFieldRight(Collection<String> fields, FieldRight right,
                                          Map<String, FieldRight> fieldRightMap) {
        if (fields != null && fields.size() > 0) {
            for (String field : fields) {
                if (isFieldRight(field, right, fieldRightMap)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs a count-only select for the context and filter and reads the "count" column of the
     * first result row; with group fields the select is grouped by them.
     */
    public static int getDataCount(EbiContext ebiContext, long contextId,
                                   FilterGroupDto dataFilterData, List<String> groupFields) {
        SelectDataDto sizeDto = new SelectDataDto();
        sizeDto.setContextId(contextId);
        sizeDto.setCountOnly(true);
        sizeDto.setCond(dataFilterData);
        if (groupFields != null && !groupFields.isEmpty()) {
            sizeDto.setGrouped(true);
            sizeDto.setGroupCols(groupFields);
        }
        SelectedResult result = ebiContext.selectData(sizeDto);
        SqlTable countTable = result.getData();
        return ConvertLib.toInteger(countTable.getLong(1, "count"));
    }

    /**
     * Builds the subtotal and grand total rows for a grouped table view. One grouped select
     * returns a row per combination of all group fields, with its aggregates and its detail-row
     * count in ebiGroup_countField. Walking those rows in sort order, the method emits a total row
     * whenever a group level ends. Finest-level totals come straight from the select and coarser
     * ones from running EbiGroupCalculate accumulators, and tableIndex records each total row's
     * 1-based position in the merged view of details and totals.
     */
    public static SqlTable getGroupTable(EbiContext ebiContext, long contextId, FilterGroupDto dataFilterData,
                                         EbiTableSetting tableSetting) {
        SqlTable groupTable = null;

        List<String> groupFieldList = tableSetting.getGroupFields();
        List<CalcField> calcFieldList = tableSetting.getCalcFields();
        List<SortField> groupSortFieldList = null;
        List<SortField> sortFieldList = tableSetting.getSortFields();
        // When the counts match, the sort list is used as is; otherwise only sorts on group fields
        // are kept for the grouped select. parseStatisFields adds one sort per group field.
        if (groupFieldList.size() == sortFieldList.size()) {
            groupSortFieldList = sortFieldList;
        } else {
            groupSortFieldList = new ArrayList<SortField>();
            for (SortField sortField : sortFieldList) {
                if (groupFieldList.contains(sortField.getFieldName())) {
                    groupSortFieldList.add(sortField);
                }
            }
        }
        // A grand total row is only added when grouping is enabled and a grand total is requested.
        boolean grandTotal = tableSetting.isGroupEnable() && tableSetting.isGrandTotal();
        List<CalcField> newCalcFieldList = new ArrayList<CalcField>();
        newCalcFieldList.addAll(calcFieldList);

        // Every displayed data field that is neither grouped nor aggregated is added as a MAX
        // aggregate, so the grouped select returns a value for it that copied total rows can show.
        // subTotalName is excluded because it is produced here, not selected.
        JSONArray selectColumns = tableSetting.getSelectColumns();
        if (selectColumns != null) {
            Set<String> statisticFields = new HashSet<String>();
            for (CalcField calcField : calcFieldList) {
                statisticFields.add(calcField.getCalcField());
            }
            statisticFields.addAll(groupFieldList);
            Set<String> dataFields = tableSetting.getBaseDataFields();
            dataFields.removeAll(statisticFields);
            dataFields.remove("subTotalName");
            if (!dataFields.isEmpty()) {
                for (String fieldName : dataFields) {
                    CalcField calcField = new CalcField();
                    calcField.setCalcField(fieldName);
                    calcField.setFieldName(fieldName);
                    calcField.setCalcType(GroupType.MAX);
                    newCalcFieldList.add(calcField);
                }
            }
        }

        SelectDataDto selectDataDto = new SelectDataDto();
        selectDataDto.setContextId(contextId);
        selectDataDto.setGrouped(true);
        selectDataDto.setCalcCols(newCalcFieldList);
        selectDataDto.setCond(dataFilterData);
        // Without any subtotalled group field the select is not grouped by columns and returns a
        // single aggregate row over all the filtered data.
        if (!tableSetting.getNeedGroupFields().isEmpty()) {
            selectDataDto.setGroupCols(groupFieldList);
            selectDataDto.setSortCols(groupSortFieldList);
        }
        SelectedResult groupResult = ebiContext.selectData(selectDataDto);
        SqlTable groupBase = groupResult.getData();
        // The total table has the select's columns plus the position and label columns that
        // loadTableData and generateTableResponse read.
        groupTable = groupBase.genEmptyTable();
        groupTable.addField(new SqlTableField("groupIndex", Integer.class));
        groupTable.addField(new SqlTableField("tableIndex", Integer.class));
        groupTable.addField(new SqlTableField("subTotalName", String.class));
        groupTable.addField(new SqlTableField("subTotalField", String.class));

        int groupSize = groupFieldList.size();
        int calcSize = calcFieldList.size();
        // No subtotalled group field: the single aggregate row is copied as a grand total, and its
        // tableIndex, the detail count plus one, places it after every detail row.
        if (tableSetting.getNeedGroupFields().isEmpty() && groupBase.size() > 0) {
            SqlTableLib.copyRow(1, groupBase, groupTable);
            groupTable.setInteger(1, "groupIndex", 0);
            groupTable.setInteger(1, "tableIndex",
                    groupTable.getInteger(1, "ebiGroup_countField") + 1);
            groupTable.setString(1, "subTotalName",
                    CawGlobal.getMess("ebi.grandTotal"));
            return groupTable;
        }
        // one set of running calculators per group level
        EbiGroupCalculate[][] calcValues = new EbiGroupCalculate[groupSize][calcSize];
        // Level m's accumulators gather the aggregates for a group formed by the first m group
        // fields; level 0 gathers everything and feeds the grand total.
        for (int i = 0; i < groupSize; i++) {
            EbiGroupCalculate[] values = new EbiGroupCalculate[calcSize];
            for (int j = 0; j < calcSize; j++) {
                values[j] = new EbiGroupCalculate(calcFieldList.get(j).getCalcType());
            }
            calcValues[i] = values;
        }

        // Worked trace with group fields region and city, both subtotalled, grand total on, and
        // selected rows (N,A,2 details), (N,B,3), (S,C,1). Row 1 sets tableIndex 2 and emits city
        // A at 3. Row 2 reaches 6 and emits city B at 7, then region changes, so region N is
        // emitted at 8. Row 3 reaches 9, emits city C at 10 and, being last, region S at 11. The
        // grand total lands at 12, matching 6 details plus 6 total rows.
        int groupIndex = groupSize;
        int tableIndex = 0;
        int groupCount = 0;
        int newRow = 0;
        for (int i = 1; i <= groupBase.size(); i++) {
            groupIndex = groupSize;
            // tableIndex is advanced past this combination's detail rows before any of its total
            // rows are positioned.
            groupCount = ConvertLib.toInteger(groupBase.getLong(i, "ebiGroup_countField"));
            tableIndex += groupCount;
            // When the finest group field is subtotalled, the selected row already holds that
            // combination's aggregates and is copied as a total row at groupIndex groupSize.
            if (tableSetting.getNeedGroupFields().contains(groupFieldList.get(groupSize - 1))) {
                newRow = SqlTableLib.copyRow(i, groupBase, groupTable);
                groupTable.setInteger(newRow, "groupIndex", groupIndex);
                ++tableIndex;
                groupTable.setInteger(newRow, "tableIndex", tableIndex);
                groupTable.setString(newRow, "subTotalName",
                        subTotalName(ebiContext, newRow, groupTable,
                                groupFieldList, groupIndex));
                groupTable.setString(newRow, "subTotalField", subTotalField(groupFieldList, groupIndex));
            }
            // Each aggregate is fed to every level, weighted by the combination's detail count, so
            // coarser totals are built from the finer rows.
            for (int m = 0; m < groupSize; m++) {
                EbiGroupCalculate[] values = calcValues[m];
                for (int n = 0; n < calcSize; n++) {
                    CalcField myField = calcFieldList.get(n);
                    EbiGroupCalculate myValue = values[n];
                    myValue.updateData(groupBase.getValueNum(i, myField.getFieldName()), groupCount);
                }
            }
            // if current last row: group index equal 0
            if (i < groupBase.size()) {
                // Comparing the formatted values of the coarser group fields with the next row
                // finds the outermost level that changes; if none changes, groupIndex stays
                // groupSize and no coarser total is closed. The finest field is not compared, as
                // each row is a different finest combination.
                for (int j = 0; j < groupSize - 1; j++) {
                    String fieldName = groupFieldList.get(j);
                    String nextValue = ebiContext.formatField(fieldName, groupBase.getValue(i + 1, fieldName));
                    String currentValue = ebiContext.formatField(fieldName, groupBase.getValue(i, fieldName));
                    if (!nextValue.equals(currentValue)) {
                        groupIndex = j;
                        break;
                    }
                }
            } else {
                // After the last row every level closes, down to level 1.
                groupIndex = 0;
            }
            // Levels are closed from finest to coarsest, so inner totals come before outer ones in
            // the merged view.
            for (int j = groupSize - 1; j > groupIndex; j--) {
                // Level j is the group formed by the first j fields. It only gets a row when field
                // j-1 is subtotalled, and its accumulators are reset only when that row is
                // written.
                if (tableSetting.getNeedGroupFields().contains(groupFieldList.get(j - 1))) {
                    newRow = SqlTableLib.copyRow(i, groupBase, groupTable);
                    groupTable.setInteger(newRow, "groupIndex", j);
                    ++tableIndex;
                    groupTable.setInteger(newRow, "tableIndex", tableIndex);
                    // Group columns finer than this level are cleared, so the total row shows only
                    // the values that define its group.
                    for (int k = j + 1; k <= groupSize; k++) {
                        groupTable.setValue(newRow, groupFieldList.get(k - 1), null);
                    }
                    groupTable.setString(newRow, "subTotalName",
                            subTotalName(ebiContext, newRow, groupTable,
                                    groupFieldList, j));
                    groupTable.setString(newRow, "subTotalField", subTotalField(groupFieldList, j));
                    EbiGroupCalculate[] values = calcValues[j];
                    for (int n = 0; n < calcSize; n++) {
                        CalcField myField = calcFieldList.get(n);
                        EbiGroupCalculate myValue = values[n];
                        groupTable.setValue(newRow, myField.getFieldName(), myValue.getValue());
                        myValue.reset();
                    }
                }
            }
        }
        // grandtotal row
        if (grandTotal && groupTable.size() > 0) {
            // The grand total row is added empty and only its calc columns are filled, from the
            // level 0 accumulators, which the loop above never resets.
            newRow = groupTable.addRow();
            groupTable.setInteger(newRow, "groupIndex", 0);
            ++tableIndex;
            groupTable.setInteger(newRow, "tableIndex", tableIndex);
            groupTable.setString(newRow, "subTotalName", CawGlobal.getMess("ebi.grandTotal"));
            EbiGroupCalculate[] values = calcValues[0];
            for (int n = 0; n < calcSize; n++) {
                CalcField myField = calcFieldList.get(n);
                EbiGroupCalculate myValue = values[n];
                groupTable.setValue(newRow, myField.getFieldName(), myValue.getValue());
                myValue.reset();
            }
        }
        // When a handler is set, the disableCellFormula column is added before the handler is
        // called so it can fill it; loadTableData copies that column through when present.
        EbiHandler ebiHandler = ebiContext.getEbiHandler();
        if (ebiHandler != null) {
            if (!groupTable.isFieldExist("disableCellFormula")) {
                groupTable.addField(new SqlTableField("disableCellFormula", String.class));
            }
            ebiHandler.handleTableGroupData(groupTable);
        }
        return groupTable;
    }

    /**
     * Prepares the context data for paged table loading. It stores the context id and filter, and
     * sets the table data count to the number of detail rows plus, when grouping is enabled, the
     * number of total rows from getGroupTable, which is the length of the merged view. The stored
     * group table is null when grouping is off. Does nothing when the context has no context data.
     */
    public static void initTableContextData(EbiContext ebiContext, long contextId,
                                            FilterGroupDto dataFilterData, EbiTableSetting tableSetting) {
        EbiContextData contextData = ebiContext.getContextData();
        if (contextData != null) {
            contextData.setContextId(contextId);
            int dataCount = getDataCount(ebiContext, contextId, dataFilterData, null);
            SqlTable groupTable = null;
            if (tableSetting.isGroupEnable()) {
                groupTable = getGroupTable(ebiContext, contextId, dataFilterData, tableSetting);
                dataCount += groupTable.size();
            }
            contextData.setGroupTable(groupTable);
            contextData.setTableDataCount(dataCount);
            contextData.setDataFilter(dataFilterData);
        }
    }

    /**
     * Returns dataCount rows of the merged view starting at the 0-based offset, interleaving
     * detail rows from the data source with the total rows built by getGroupTable at their
     * tableIndex positions. The context data is initialised first when it has no context id or no
     * valid count. In summary-only mode only total rows are returned.
     */
    public static SqlTable loadTableData(EbiContext ebiContext, long contextId,
                                         FilterGroupDto dataFilter, List<String> outputCols, int offset, int dataCount,
                                         EbiTableSetting groupInfo) {
        CawLib.addEbiCount();
        int selectOffset = offset;
        int selectCount = dataCount;
        SqlTable groupTable = null;
        EbiContextData contextData = ebiContext.getContextData();
        if (contextData != null) {
            // A context id of 0 or less or a negative count marks context data that has not yet
            // been prepared for this query.
            if (contextData.getContextId() <= 0 || contextData.getTableDataCount() < 0) {
                initTableContextData(ebiContext, contextId, dataFilter, groupInfo);
            }
            groupTable = ebiContext.getContextData().getGroupTable();
        }
        // select all the subtotals and grandTotal of this select.
        int groupPointer = 0;
        if (groupInfo != null && groupInfo.isGroupEnable() && groupTable != null && groupTable.size() > 0) {
            if (groupInfo.isShowSummaryOnly()) {
                SqlTable summaryTable = groupTable.genEmptyTable();
                // Summary mode pages over the total rows alone; if the offset is past the end the
                // count turns negative and an empty table is returned.
                dataCount = Math.min(dataCount, groupTable.size() - offset);
                for (int i = 1; i <= dataCount; i++) {
                    SqlTableLib.copyRow(i + offset, groupTable, summaryTable);
                }
                return summaryTable;
            }
            // Each total row before the window shifts the detail offset back by one, and each
            // total row inside the window takes one place from the detail count. For example with
            // totals at 3, 7, 8, 10, 11 and 12, offset 5 and count 5 give detail offset 4 and
            // detail count 2, and groupPointer points at the total at 7.
            for (int i = 1; i <= groupTable.size(); i++) {
                final int tableIndex = groupTable.getInteger(i, "tableIndex");
                if (tableIndex <= offset) {
                    --selectOffset;
                } else if (tableIndex > offset + dataCount) {
                    break;
                } else {
                    --selectCount;
                    if (groupPointer == 0) {
                        groupPointer = i;
                    }
                }
            }
        }
        // for getting data from datasource
        SelectDataDto dto = new SelectDataDto();
        dto.setContextId(contextId);
        dto.setOffset(selectOffset);
        dto.setRows(selectCount);
        // The filter stored in context data takes precedence over the passed one, so paging keeps
        // using the filter the counts were made with.
        dto.setCond(contextData != null ? contextData.getDataFilter() : dataFilter);
        dto.setSelectCols(outputCols);
        if (groupInfo != null) {
            dto.setSortCols(groupInfo.getSortFields());
        }
        SelectedResult srcResult = ebiContext.selectData(dto);
        SqlTable selectData = srcResult.getData();
        // No total row falls inside the window, so the detail rows are returned as they are.
        if (groupPointer <= 0) {
            return selectData;
        }
        int nextGroupPos = groupTable.getInteger(groupPointer, "tableIndex");
        SqlTable tableData = selectData.genEmptyTable();
        tableData.addField(new SqlTableField("subTotalName", String.class));
        tableData.addField(new SqlTableField("isTotal", Boolean.class));
        tableData.addField(new SqlTableField("isGrandTotal", Boolean.class));
        tableData.addField(new SqlTableField("subTotalField", String.class));
        if (groupTable.isFieldExist("disableCellFormula")) {
            tableData.addField(new SqlTableField("disableCellFormula", String.class));
        }
        int dataIndex = 0;
        // Each output position either matches the next total row's tableIndex or takes the next
        // detail row. Continuing the example, positions 6 to 10 give detail, total, total, detail,
        // total.
        for (int i = 0; i < dataCount; i++) {
            if (i + offset + 1 == nextGroupPos) {
                int row = SqlTableLib.copyRow(groupPointer, groupTable, tableData);
                tableData.setBoolean(row, "isTotal", true);
                // Reaching the last total row ends the page; when grand totals are on, that last
                // row is the grand total and is flagged as such.
                if (groupPointer >= groupTable.size()) {
                    if (groupInfo.isGrandTotal()) {
                        tableData.setBoolean(row, "isGrandTotal", true);
                        return tableData;
                    }
                    tableData.setBoolean(row, "isTotal", true);
                    return tableData;
                }
                groupPointer++;
                nextGroupPos = groupTable.getInteger(groupPointer, "tableIndex");
            } else {
                dataIndex++;
                // Stops early when the data source returned fewer detail rows than expected.
                if (dataIndex > selectData.size()) {
                    return tableData;
                }
                int row = SqlTableLib.copyRow(dataIndex, selectData, tableData);
                tableData.setBoolean(row, "isTotal", false);
            }
        }
        return tableData;
    }

    /**
     * Works out which rows to fetch for a paged view and returns {offset, count}. The buffer is at
     * least 500 rows or five pages. reload centres the buffer on the 1-based page, append fetches
     * rows after it and prepend rows before it, each clipped to the data; an unknown loadType
     * returns offset 0 and the full buffer. rowNum must be positive wherever the buffer is divided
     * by it.
     */
    public static int[] calcDataOffset(int page, int rowNum, String loadType, int totalData) {
        if (StringLib.isEmpty(loadType)) {
            loadType = "reload";
        }
        int[] dataOffset = new int[2];
        int offset = 0;
        int dataCount = 0;
        dataCount = Math.max(rowNum * 5, 500);
        // A reload loads everything when the buffer exceeds the total rows.
        if (loadType.equals("reload")) {
            if (dataCount > totalData) {
                offset = 0;
                dataCount = totalData;
            } else {
                // Reload example with rowNum 50 and 2000 rows: buffer 500, leftPage 5 reduced to 4
                // because 500 divides evenly by 100, rightPage 5, totalPage 40. For page 10 the
                // page offset is 10-4-1 = 5, giving offset 250 and count 500, pages 6 to 15. For
                // page 38 it is clamped to 40-10 = 30, giving offset 1500, the last ten pages.
                int leftPage = Math.floorDiv(dataCount, 2 * rowNum);
                int rightPage = leftPage;
                int totalPage = ConvertLib.toInteger(Math.ceil(totalData * 1.0 / rowNum));
                if (Math.floorMod(dataCount, 2 * rowNum) == 0) {
                    leftPage--;
                }
                // When the buffer spans exactly all pages, everything is loaded from the start.
                if (leftPage + rightPage + 1 == totalPage) {
                    offset = 0;
                    dataCount = totalData;
                } else {
                    int pageOffset = page - 3;
                    if (page + rightPage > totalPage) {
                        pageOffset = totalPage - (leftPage + rightPage + 1);
                    } else {
                        pageOffset = page - leftPage - 1;
                    }
                    // Near the first pages the window is pinned to row 0 instead of going
                    // negative.
                    if (pageOffset < 0) {
                        pageOffset = 0;
                    }
                    offset = pageOffset * rowNum;
                    if (offset + dataCount > totalData) {
                        dataCount = totalData - offset;
                    }
                }
            }
        } else if (loadType.equals("append")) {
            // Append example with rowNum 50 and page 4: offset 200, count max(2, 500/100) pages,
            // which is 250 rows, clipped to what remains after the offset.
            offset = page * rowNum;
            dataCount = Math.max(2, Math.floorDiv(dataCount, 2 * rowNum)) * rowNum;
            if (offset + dataCount > totalData) {
                dataCount = totalData - offset;
            }
        } else if (loadType.equals("prepend")) {
            // Prepend example with rowNum 50 and page 3: count 250 is capped to the 100 rows
            // before the page, so offset 0 and count 100.
            dataCount = Math.max(2, Math.floorDiv(dataCount, 2 * rowNum)) * rowNum;
            if (dataCount > (page - 1) * rowNum) {
                dataCount = (page - 1) * rowNum;
            }
            offset = (page - 1) * rowNum - dataCount;
        }
        dataOffset[0] = offset;
        dataOffset[1] = dataCount;
        return dataOffset;
    }

    /**
     * Builds a pivot setting from a pivot unit's JSON; the colGroup, rowGroup and calcGroup arrays
     * must all be present. Each entry's label is the context's name for the field, or the entry's
     * own label when there is no context or the context gives none. showZero, autoWidth and
     * per-column widths are applied only when their keys exist.
     */
    public static EbiPivotSetting resolvePivotSettingByJSON(EbiContext ebiContext, JSONObject jsonData) {
        if (jsonData == null) {
            return null;
        }
        EbiPivotSetting setting = new EbiPivotSetting();
        setting.setUnitKey(jsonData.getString("unitKey"));
        JSONArray colGroup = jsonData.getJSONArray("colGroup");
        JSONArray rowGroup = jsonData.getJSONArray("rowGroup");
        JSONArray calcGroup = jsonData.getJSONArray("calcGroup");
        String label = null;
        for (int j = 0; j < colGroup.size(); j++) {
            JSONObject col = (JSONObject) colGroup.get(j);
            label = ebiContext != null ? ebiContext.nameField(col.getString("name")) : null;
            if (StringLib.isEmpty(label)) {
                label = col.getString("label");
            }
            setting.addColKey(col.getString("name"), col.getBooleanValue("withTotal"),
                    col.getString("style"), col.getString("pattern"), label, col);
        }
        for (int j = 0; j < rowGroup.size(); j++) {
            JSONObject row = (JSONObject) rowGroup.get(j);
            label = ebiContext != null ? ebiContext.nameField(row.getString("name")) : null;
            if (StringLib.isEmpty(label)) {
                label = row.getString("label");
            }
            setting.addRowKey(row.getString("name"), row.getBooleanValue("withTotal"),
                    row.getString("style"), row.getString("pattern"), label, row);
        }
        for (int j = 0; j < calcGroup.size(); j++) {
            JSONObject calc = (JSONObject) calcGroup.get(j);
            label = ebiContext != null ? ebiContext.nameField(calc.getString("name")) : null;
            if (StringLib.isEmpty(label)) {
                label = calc.getString("label");
            }
            setting.addCalcSetting(calc.getString("name"), calc.getString("calcType"),
                    calc
                            .getString("style"),
                    calc.getString("pattern"), label, calc);
        }
        if (jsonData.containsKey("showZero")) {
            setting.setShowZero(jsonData.getBoolean("showZero"));
        }
        if (jsonData.containsKey("autoWidth")) {
            setting.setAutoWidth(jsonData.getBoolean("autoWidth"));
        }
        if (jsonData.containsKey("colsWidth")) {
            JSONObject colsWidth = jsonData.getJSONObject("colsWidth");
            for (String colName : colsWidth.keySet()) {
                setting.setColWidth(colName, colsWidth.getIntValue(colName));
            }
        }
        return setting;
    }

    /**
     * Wraps a chart unit's JSON in a chart setting, making sure it carries a positive width and
     * height. The size is written back into the passed JSON, so the caller's object changes too;
     * for example width 0 with a displayOpt of 600 by 400 sets 600 and 400. displayOpt must be
     * present when the top-level size is missing.
     */
    public static EbiChartSetting resolveChartSettingByJSON(EbiContext ebiContext, JSONObject jsonData) {
        if (jsonData == null) {
            return null;
        }
        int width = jsonData.getIntValue("width");
        int height = jsonData.getIntValue("height");
        if (width <= 0 || height <= 0) {
            // fall back to the size in displayOpt, then to a default size
            JSONObject displayOpt = jsonData.getJSONObject("displayOpt");
            width = displayOpt.getIntValue("width");
            height = displayOpt.getIntValue("height");
            if (width <= 0 || height <= 0) {
                width = 820;
                height = 550;
            }
            jsonData.put("width", width);
            jsonData.put("height", height);
        }
        EbiChartSetting setting = new EbiChartSetting();
        setting.setUnitKey(jsonData.getString("unitKey"));
        setting.setChartCfg(jsonData);
        return setting;
    }

    /**
     * Applies field rights to a table setting and analytic views in place, where restricted means
     * hidden or censored. Hidden selected columns are removed and censored ones recorded. Grouping
     * is switched off when a subtotalled group field is restricted or every calc field is.
     * Restricted group fields with their page breaks and sorts, restricted extra page breaks, and
     * views using restricted fields are then removed or disabled. Absent fields count as hidden,
     * except selected columns, which are only checked when present in the map.
     */
    public static void checkUserRight(EbiTableSetting tableSetting, List<EbiViewSetting> analyticSettings,
                                      Map<String, FieldRight> fieldRightMap) {
        if (tableSetting != null) {
            JSONArray selectColumns = tableSetting.getSelectColumns();
            if (selectColumns != null) {
                // Walking backwards lets columns be removed without skipping any; the synthetic
                // isTotal and subTotalName columns are never touched.
                for (int i = selectColumns.size() - 1; i >= 0; i--) {
                    JSONObject column = selectColumns.getJSONObject(i);
                    String fieldName = column.getString("name");
                    if (fieldName.equals("isTotal") ||
                            fieldName.equals("subTotalName")) {
                        continue;
                    }
                    if (fieldRightMap.containsKey(fieldName)) {
                        if (isFieldRight(fieldName, FieldRight.hidden, fieldRightMap)) {
                            selectColumns.remove(i);
                        } else if (isFieldRight(fieldName, FieldRight.censored, fieldRightMap)) {
                            tableSetting.addCensoredField(fieldName);
                        }
                    }
                }
            }
            List<CalcField> calcFields = tableSetting.getCalcFields();
            if (calcFields != null && !calcFields.isEmpty()) {
                boolean groupEnable = true;
                List<String> needGroupFields = tableSetting.getNeedGroupFields();
                // A restricted subtotalled field disables grouping outright; otherwise restricted
                // calc fields are dropped one by one, and grouping stays on only if some remain.
                if (checkFieldRight(needGroupFields, FieldRight.censored, fieldRightMap) ||
                        checkFieldRight(needGroupFields, FieldRight.hidden, fieldRightMap)) {
                    groupEnable = false;
                } else {
                    for (int i = calcFields.size() - 1; i >= 0; i--) {
                        CalcField calcField = calcFields.get(i);
                        if (isFieldRight(calcField.getCalcField(), FieldRight.censored, fieldRightMap) ||
                                isFieldRight(calcField.getCalcField(), FieldRight.hidden, fieldRightMap)) {
                            calcFields.remove(i);
                        }
                    }
                    groupEnable = !calcFields.isEmpty();
                }
                if (!groupEnable) {
                    List<SortField> sortFields = tableSetting.getSortFields();
                    for (int i = sortFields.size() - 1; i >= 0; i--) {
                        SortField sortField = sortFields.get(i);
                        if (needGroupFields.contains(sortField.getFieldName())) {
                            sortFields.remove(i);
                        }
                    }
                    // The group and page break lists are pruned using needGroupFields before it is
                    // cleared, since clearing it first would leave nothing to remove.
                    tableSetting.getGroupFields().removeAll(needGroupFields);
                    tableSetting.getPageBreakFields().removeAll(needGroupFields);
                    needGroupFields.clear();
                    tableSetting.getCalcFields().clear();
                }
            }
            // Non-subtotalled group fields are checked too; each restricted one loses its page
            // break and only its first matching sort entry.
            List<String> groupFields = tableSetting.getGroupFields();
            for (int i = groupFields.size() - 1; i >= 0; i--) {
                String fieldName = groupFields.get(i);
                if (isFieldRight(fieldName, FieldRight.censored, fieldRightMap) ||
                        isFieldRight(fieldName, FieldRight.hidden, fieldRightMap)) {
                    tableSetting.getPageBreakFields().remove(fieldName);
                    groupFields.remove(i);
                    List<SortField> sortFields = tableSetting.getSortFields();
                    for (int j = sortFields.size() - 1; j >= 0; j--) {
                        SortField sortField = sortFields.get(j);
                        if (fieldName.equals(sortField.getFieldName())) {
                            sortFields.remove(j);
                            break;
                        }
                    }
                }
            }
            List<String> extraPageBreakFields = tableSetting.getExtraPageBreakFields();
            if (ListLib.isNotEmpty(extraPageBreakFields)) {
                for (int i = extraPageBreakFields.size() - 1; i >= 0; i--) {
                    String fieldName = extraPageBreakFields.get(i);
                    if (isFieldRight(fieldName, FieldRight.censored, fieldRightMap) ||
                            isFieldRight(fieldName, FieldRight.hidden, fieldRightMap)) {
                        extraPageBreakFields.remove(fieldName);
                    }
                }
            }
        }
        // disable analytic views that use censored or hidden data fields
        if (analyticSettings != null && analyticSettings.size() > 0) {
            boolean noGroupRight;
            // An analytic view is disabled rather than removed when any of its data fields is
            // restricted; views without data fields stay as they are.
            for (EbiViewSetting setting : analyticSettings) {
                Set<String> dataFields = setting.getDataFields();
                if (dataFields != null && dataFields.size() > 0) {
                    noGroupRight = checkFieldRight(dataFields, FieldRight.censored,
                            fieldRightMap) || checkFieldRight(dataFields, FieldRight.hidden, fieldRightMap);
                    if (noGroupRight) {
                        setting.setEnable(false);
                    }
                }
            }
        }
    }

    /**
     * Non-export form of loadChartData.
     */
    public static JSONObject loadChartData(EbiContext ebiContext, long contextId,
                                           FilterGroupDto dataFilterDto, EbiChartSetting chartSetting,
                                           Map<String, FieldRight> fieldRightMap) {
        return loadChartData(ebiContext, contextId, dataFilterDto, chartSetting, fieldRightMap, false);
    }

    /**
     * Creates a chart renderer for the configured chart type and lets it build the chart options
     * from the context data. When the chart has its own filter, it is combined with the data
     * filter into a new group, criteria on restricted fields are stripped from that group, and
     * groups left empty are removed before loading. Without a chart filter the data filter is
     * passed unchanged.
     */
    public static JSONObject loadChartData(EbiContext ebiContext, long contextId,
                                           FilterGroupDto dataFilterDto, EbiChartSetting chartSetting,
                                           Map<String, FieldRight> fieldRightMap, boolean export) {
        CawLib.addEbiCount();
        JSONObject chartCfg = chartSetting.getChartCfg();
        EbiChartBase chart = EbiChartFactory.createChart(chartCfg.getJSONObject("chartTypeOpt").getString("chartType"));
        if (StringLib.isEmpty(chartSetting.getChartCfg().getString("filter"))) {
            return chart.getChartOpt(ebiContext, contextId, chartCfg, dataFilterDto, export);
        } else {
            FilterGroupDto allDataFilter = new FilterGroupDto();
            allDataFilter.addCriteria(dataFilterDto);
            allDataFilter
                    .addCriteria(
                            (FilterCriteria) JSON.parseObject(chartSetting.getChartCfg().getString("filter"),
                                    FilterGroupDto.class));
            applyFRToDataFilter(allDataFilter, fieldRightMap);
            // Stripping criteria can leave groups empty, so the empty-group cleanup has to run
            // after applyFRToDataFilter.
            clearEmptyFilterGroupDto(allDataFilter);
            return chart.getChartOpt(ebiContext, contextId, chartCfg, allDataFilter, export);
        }
    }

    /**
     * Loads the grouped pivot data, shapes it into pivot tables and renders it with EbiPivotTable,
     * then wraps the result with the unit key and the showZero flag.
     */
    public static JSONObject loadPivotData(EbiContext ebiContext, long contextId,
                                           FilterGroupDto dataFilterDto, EbiPivotSetting pivotSetting) {
        SqlTable pivotTable = loadPivotTable(ebiContext, contextId, dataFilterDto, pivotSetting);
        EbiPivotTableData pivotTableData = EbiPivotUtil.getPivotTables(pivotTable, pivotSetting);
        EbiPivotTable pivotTableService = new EbiPivotTable(ebiContext);
        JSONObject pivotDataJson = pivotTableService.loadTableData(pivotTableData);
        pivotDataJson.put("showZero", pivotSetting.isShowZero());
        JSONObject pivotData = new JSONObject();
        pivotData.put("unitKey", pivotSetting.getUnitKey());
        pivotData.put("pivotData", pivotDataJson);
        return pivotData;
    }

    public static EbiPivotTableData loadPivotTableData(EbiContext ebiContext, long contextId,
                                                       FilterGroupDto dataFilterDto, EbiPivotSetting pivotSetting) {
        SqlTable pivotTable = loadPivotTable(ebiContext, contextId, dataFilterDto, pivotSetting);
        return EbiPivotUtil.getPivotTables(pivotTable, pivotSetting);
    }

    /**
     * Selects the pivot source data grouped by the row fields followed by the column fields, with
     * one aggregate per calc setting. Only the column fields get an ascending sort; the row fields
     * get no sort here.
     */
    private static SqlTable loadPivotTable(EbiContext ebiContext, long contextId,
                                           FilterGroupDto dataFilterDto, EbiPivotSetting pivotSetting) {
        CawLib.addEbiCount();
        List<String> groupFieldList = new ArrayList<String>();
        List<SortField> sortFieldList = new ArrayList<SortField>();
        List<CalcField> calcFieldList = new ArrayList<CalcField>();
        for (EbiPivotSetting.EbiPivotColumnSetting setting : pivotSetting.getRowGroup()) {
            String fieldName = setting.getField();
            groupFieldList.add(fieldName);
        }
        for (EbiPivotSetting.EbiPivotColumnSetting setting : pivotSetting.getColGroup()) {
            String fieldName = setting.getField();
            groupFieldList.add(fieldName);
            SortField sortField = new SortField();
            sortField.setAscending(true);
            sortField.setFieldName(fieldName);
            sortFieldList.add(sortField);
        }
        for (EbiPivotSetting.EbiPivotCalcSetting setting : pivotSetting.getCalcGroup()) {
            String fieldName = setting.getCalcField();
            CalcField calcField = new CalcField();
            calcField.setCalcField(fieldName);
            // Each pivot calc type goes through getGroupType, so an unknown type is aggregated as
            // COUNT.
            calcField.setCalcType(getGroupType(setting.getCalcType()));
            calcField.setFieldName(fieldName);
            calcFieldList.add(calcField);
        }
        SelectDataDto selectDto = new SelectDataDto();
        selectDto.setContextId(contextId);
        selectDto.setCond(dataFilterDto);
        selectDto.setGrouped(true);
        selectDto.setGroupCols(groupFieldList);
        selectDto.setCalcCols(calcFieldList);
        selectDto.setSortCols(sortFieldList);
        SelectedResult result = ebiContext.selectData(selectDto);
        return result.getData();
    }

    public static EbiTableSetting resolveTableSettingByFormatJSON(EbiContext ebiContext, JSONObject formatJson) {
        return resolveTableSettingByFormatJSON(ebiContext, formatJson, false);
    }

    /**
     * Builds a table setting from format JSON. Selected columns are relabelled in place with the
     * context's field names when a context gives one. Statistics settings (grand total,
     * summary-only, subtotal names, group and calc fields) are read unless ignoreSubTotal is set.
     * Extra PDF page break fields come from the export setup's JSON text.
     */
    public static EbiTableSetting resolveTableSettingByFormatJSON(EbiContext ebiContext, JSONObject formatJson,
                                                                  boolean ignoreSubTotal) {
        EbiTableSetting tableSetting = new EbiTableSetting();
        JSONArray selectedColumns = formatJson.getJSONArray("selectedColumns");
        if (selectedColumns != null && ebiContext != null) {
            for (int i = 0; i < selectedColumns.size(); i++) {
                JSONObject columnJson = selectedColumns.getJSONObject(i);
                String fieldLabel = ebiContext.nameField(columnJson.getString("name"));
                if (!StringLib.isEmpty(fieldLabel)) {
                    columnJson.put("label", fieldLabel);
                }
            }
        }
        tableSetting.setSelectColumns(selectedColumns);
        if (!ignoreSubTotal) {
            JSONObject statisticsConfig = formatJson.getJSONObject("statisticsConfig");
            if (statisticsConfig != null) {
                tableSetting.setGrandTotal(statisticsConfig.getBooleanValue("grandTotalNeed"));
                tableSetting.setShowSummaryOnly(statisticsConfig.getBooleanValue("showSummaryOnly"));
                tableSetting.setShowSubtotalName(statisticsConfig.getBooleanValue("showSubTotalName"));
                parseStatisFields(tableSetting, statisticsConfig.getJSONObject("statisFields"));
            }
        }
        if (formatJson.containsKey("exportSetup")) {
            EbiExportSetup exportSetup = JSON.parseObject(formatJson.getString("exportSetup"), EbiExportSetup.class);
            if (StringLib.isNotEmpty(exportSetup.getPdfSetup().getPageBreakFields())) {
                // The PDF page break setting is itself JSON array text of field names.
                tableSetting.setExtraPageBreakFields(JSON.parseArray(exportSetup.getPdfSetup().getPageBreakFields(),
                        String.class));
            }
        }
        return tableSetting;
    }

    /**
     * Serialises a group-by setup to JSON, with groupbyFields as names and groupbyResult as field
     * and calcType pairs; empty lists are left out, and a null setup gives null.
     */
    public static JSONObject getGroupbySetupJson(EbiGroupbySetup groupbySetup) {
        if (groupbySetup == null) {
            return null;
        }
        JSONObject groupbySetupJson = new JSONObject();
        List<String> preGroupbyFields = groupbySetup.getPreGroupbyFields();
        if (preGroupbyFields != null && !preGroupbyFields.isEmpty()) {
            JSONArray groupbyFieldsJson = new JSONArray();
            for (String groupbyField : preGroupbyFields) {
                groupbyFieldsJson.add(groupbyField);
            }
            groupbySetupJson.put("groupbyFields", groupbyFieldsJson);
        }
        List<CalcField> preGroupbyResult = groupbySetup.getPreGroupbyResult();
        if (preGroupbyResult != null && !preGroupbyResult.isEmpty()) {
            JSONArray groupbyResultJson = new JSONArray();
            for (CalcField calcField : preGroupbyResult) {
                JSONObject item = new JSONObject();
                item.put("field", calcField.getCalcField());
                item.put("calcType", calcField.getCalcType().toString());
                groupbyResultJson.add(item);
            }
            groupbySetupJson.put("groupbyResult", groupbyResultJson);
        }
        return groupbySetupJson;
    }

    /**
     * Reads a group-by setup from JSON under the right map. It returns null when there are no
     * groupby fields or when any of them is restricted, so one restricted grouping field discards
     * the whole setup. Restricted result fields are only skipped. Absent fields count as hidden
     * through isFieldRight.
     */
    public static EbiGroupbySetup getGroupbySetup(JSONObject groupbySetup, Map<String, FieldRight> fieldRightMap) {
        if (groupbySetup == null || groupbySetup.isEmpty()) {
            return null;
        }
        List<String> groupbyFields = null;
        List<CalcField> groupbyResult = null;
        JSONArray groupbyFieldsJson = groupbySetup.getJSONArray("groupbyFields");
        if (groupbyFieldsJson == null || groupbyFieldsJson.isEmpty()) {
            return null;
        }
        groupbyFields = ListLib.newList();
        for (int i = 0; i < groupbyFieldsJson.size(); i++) {
            String fieldName = groupbyFieldsJson.getString(i);
            if (isFieldRight(fieldName, FieldRight.censored, fieldRightMap) ||
                    isFieldRight(fieldName, FieldRight.hidden, fieldRightMap)) {
                return null;
            }
            groupbyFields.add(fieldName);
        }
        JSONArray groupbyResultJson = groupbySetup.getJSONArray("groupbyResult");
        if (groupbyResultJson != null && !groupbyResultJson.isEmpty()) {
            groupbyResult = ListLib.newList();
            for (int i = 0; i < groupbyResultJson.size(); i++) {
                // Each groupbyResult item is read as text and parsed again into an object before
                // its field and calc type are used.
                JSONObject item = JSON.parseObject(groupbyResultJson.getString(i));
                String fieldName = item.getString("field");
                if (isFieldRight(fieldName, FieldRight.censored, fieldRightMap) ||
                        isFieldRight(fieldName, FieldRight.hidden, fieldRightMap)) {
                    continue;
                }
                CalcField calcField = new CalcField();
                calcField.setCalcField(fieldName);
                calcField.setCalcType(getGroupType(item.getString("calcType")));
                calcField.setFieldName(fieldName);
                groupbyResult.add(calcField);
            }
        }
        if (groupbyFields != null && !groupbyFields.isEmpty()) {
            return new EbiGroupbySetup(groupbyFields, groupbyResult);
        } else {
            return null;
        }
    }

    /**
     * Appends the statistics group and calc fields to the lists the table setting already holds;
     * nothing is cleared first. Every group field gets a sort entry from its groupAscend flag, and
     * subtotalled fields also go to needGroupFields. Page breaks of subtotalled fields come first,
     * followed by those of fields without a subtotal. For example a and c subtotalled and b not,
     * all with page breaks, give [a, c, b].
     */
    public static void parseStatisFields(EbiTableSetting tableSetting, JSONObject statisFields) {
        if (statisFields == null || statisFields.isEmpty()) {
            return;
        }
        JSONArray groupFieldsJson = statisFields.getJSONArray("groupFields");
        if (groupFieldsJson != null) {
            List<String> groupFields = tableSetting.getGroupFields();
            List<String> needGroupFields = tableSetting.getNeedGroupFields();
            List<SortField> sortFields = tableSetting.getSortFields();
            List<String> pageBreakFields = tableSetting.getPageBreakFields();
            List<String> tempBreakFields = new ArrayList<String>();
            for (int i = 0; i < groupFieldsJson.size(); i++) {
                JSONObject item = groupFieldsJson.getJSONObject(i);
                String fieldName = item.getString("field");
                groupFields.add(fieldName);
                SortField sortField = new SortField();
                sortField.setFieldName(fieldName);
                sortField.setAscending(item.getBooleanValue("groupAscend"));
                sortFields.add(sortField);
                if (!item.getBooleanValue("groupSubTotal")) {
                    if (item.getBooleanValue("pageBreak")) {
                        tempBreakFields.add(fieldName);
                    }
                    continue;
                } else {
                    if (item.getBooleanValue("pageBreak")) {
                        pageBreakFields.add(fieldName);
                    }
                    needGroupFields.add(fieldName);
                }
            }
            pageBreakFields.addAll(tempBreakFields);
        }
        List<CalcField> calcFields = tableSetting.getCalcFields();
        JSONArray calcFieldsJson = statisFields.getJSONArray("calcFields");
        if (calcFieldsJson != null) {
            for (int i = 0; i < calcFieldsJson.size(); i++) {
                JSONObject item = calcFieldsJson.getJSONObject(i);
                CalcField calcField = new CalcField();
                calcField.setCalcField(item.getString("field"));
                // Calc types are parsed with getGroupType, so unknown types become COUNT.
                calcField.setCalcType(getGroupType(item.getString("calcType")));
                calcField.setFieldName(item.getString("field"));
                calcFields.add(calcField);
            }
        }
    }

    /**
     * Resolves each analytic view of the format into a pivot or chart setting in array order;
     * views of any other type are ignored. The format must contain the analyticViews array.
     */
    public static List<EbiViewSetting> resolveAnalyticSettingByFormatJSON(EbiContext ebiContext, JSONObject formatJson) {
        List<EbiViewSetting> analyticSettings = new ArrayList<EbiViewSetting>();
        JSONArray analyticViews = formatJson.getJSONArray("analyticViews");
        for (int i = 0; i < analyticViews.size(); i++) {
            JSONObject analyticView = analyticViews.getJSONObject(i);
            String unitType = analyticView.getString("unitType");
            if ("pivot".equals(unitType)) {
                analyticSettings.add(resolvePivotSettingByJSON(ebiContext, analyticView));
            } else if ("chart".equals(unitType)) {
                analyticSettings.add(resolveChartSettingByJSON(ebiContext, analyticView));
            }
        }
        return analyticSettings;
    }

    /**
     * Labels a total row with the formatted values of its first groupIndex group fields joined by
     * " -> ". For example region N and city B at level 2 give "N -> B", and level 0 gives an empty
     * string.
     */
    private static String subTotalName(EbiContext ebiContext, int pointer, SqlTable tableData,
                                       List<String> groupFields, int groupIndex) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < groupIndex; i++) {
            if (i > 0) {
                builder.append(" -> ");
            }
            final Object groupValue = tableData.getValue(pointer, groupFields.get(i));
            builder.append(ebiContext.formatField(groupFields.get(i), groupValue));
        }
        return builder.toString();
    }

    /**
     * Lists the first groupIndex group field names as JSON array text, for example ["region"] at
     * level 1; generateTableResponse reads it to decide which group columns a total row shows.
     */
    private static String subTotalField(List<String> groupFields, int groupIndex) {
        JSONArray json = new JSONArray();
        for (int i = 0; i < groupIndex; i++) {
            json.add(groupFields.get(i));
        }
        return json.toJSONString();
    }

    /**
     * Replaces criteria values in place with drill-down values, reading each value as a key into
     * drillDownFieldValue, and returns the same filter. IN and NOT IN arrays are mapped element by
     * element, keeping elements with no mapped value. A single value loses a "chartField_" prefix
     * before lookup, falls back to the stripped key, and is stored as text. For example
     * "chartField_region" with {region: North} becomes "North", while an unmapped "chartField_x"
     * becomes "x".
     */
    public static FilterGroupDto replaceCondWithData(FilterGroupDto cond,
                                                     Map<String, Object> drillDownFieldValue) {
        for (FilterCriteria filterCriteria : cond.getCriterias()) {
            if (filterCriteria instanceof FilterGroupDto) {
                replaceCondWithData((FilterGroupDto) filterCriteria, drillDownFieldValue);
            } else {
                Object value = new Object();
                FilterCriteriaDto criteriaDto = (FilterCriteriaDto) filterCriteria;
                Operators operator = criteriaDto.getOperator();
                final boolean isMultiple = Operators.IN.equals(operator) || Operators.NOTIN.equals(operator);
                if (isMultiple) {
                    // For IN and NOT IN the value must be an Object[].
                    Object[] vals = (Object[]) criteriaDto.getValue();
                    Object[] newVals = new Object[vals.length];
                    for (int i = 0; i < vals.length; i++) {
                        if (drillDownFieldValue.get(ConvertLib.toString(vals[i])) != null) {
                            newVals[i] = drillDownFieldValue.get(ConvertLib.toString(vals[i]));
                        } else {
                            newVals[i] = vals[i];
                        }
                    }
                    value = newVals;
                    ((FilterCriteriaDto) filterCriteria).setValue(value);
                } else {
                    String name = ConvertLib.toString(criteriaDto.getValue());
                    if (StringLib.isNotEmpty(name)) {
                        if (name.startsWith("chartField_")) {
                            // 11 is the length of the "chartField_" prefix.
                            name = name.substring(11);
                        }
                        value = drillDownFieldValue.get(name);
                    } else {
                        value = name;
                    }
                    if (value == null) {
                        value = name;
                    }
                    ((FilterCriteriaDto) filterCriteria).setValue(ConvertLib.toString(value));
                }
            }
        }
        return cond;
    }

    /**
     * The three synthetic columns that loadTableData adds to merged rows; generateTableResponse
     * always shows them on total rows.
     */
    public static boolean isGroupRequiredField(String fieldName) {
        return "subTotalName".equals(fieldName) ||
                "isTotal".equals(fieldName) ||
                "isGrandTotal".equals(fieldName);
    }

    /**
     * Turns merged table rows into a JSON response holding the row count and one object per row.
     * Per-column KPI, link, hide-repeated, hide-zero and name card settings are gathered from the
     * selected columns first. Total rows show only the synthetic columns, calc columns and columns
     * tied to the subtotal level. Each shown value is then masked if censored, formatted by
     * pattern, optionally replaced by a KPI rendering, given link URLs, and blanked by the
     * hide-zero and hide-repeated rules.
     */
    public static JSONObject generateTableResponse(SqlTable data, EbiTableSetting tableSetting,
                                                   Map<String, FieldRight> rightMap,
                                                   Map<String, CawPattern> patternMap) {
        Map<String, JSONObject> kpiCols = new HashMap<>();
        Map<String, List<WebLink>> linkCols = new HashMap<>();
        Map<String, Boolean> hideRepeatedValMap = new HashMap<>();
        Map<String, String> hideZeroFieldMap = new HashMap<>();
        Set<String> needFields = new HashSet<>();
        JSONArray selectCols = tableSetting.getSelectColumns();
        if (selectCols != null) {
            for (int i = 0; i < selectCols.size(); i++) {
                JSONObject col = selectCols.getJSONObject(i);
                String colKey = col.getString("colkey");
                String kpiSetting = col.getString("kpiSetting");
                if (!StringLib.isEmpty(kpiSetting)) {
                    kpiCols.put(colKey, JSON.parseObject(kpiSetting));
                }
                String linkSetting = col.getString("linkSetting");
                if (!StringLib.isEmpty(linkSetting)) {
                    linkCols.put(colKey, JSON.parseArray(linkSetting, WebLink.class));
                }
                hideRepeatedValMap.put(colKey, col.getBooleanValue("hideRepeatedVal"));
                String hideZeroField = col.getString("hideZeroField");
                if (StringLib.isNotEmpty(hideZeroField)) {
                    hideZeroFieldMap.put(colKey, hideZeroField);
                }
                // Fields named by a column's name card setting are collected so they are still
                // sent on total rows, where other data columns are omitted.
                JSONObject namecardSetting = col.getJSONObject("namecardSetting");
                if (namecardSetting != null) {
                    String ncField = namecardSetting.getString("field");
                    if (StringLib.isNotEmpty(ncField)) {
                        needFields.add(ncField);
                    }
                    String lookupTypeField = namecardSetting.getString("lookupTypeField");
                    if (StringLib.isNotEmpty(lookupTypeField)) {
                        needFields.add(lookupTypeField);
                    }
                }
            }
        }
        boolean enableGroup = tableSetting.isGroupEnable();
        JSONObject report = new JSONObject();
        report.put("size", data.size());
        JSONArray rows = new JSONArray();
        for (final int i : data) {
            JSONObject row = new JSONObject();
            for (String fieldName : data.getFieldsName()) {
                final int j = i;
                Object value = null;
                Object returnValue = null;
                // With grouping on, summary-only mode treats every row as a total row, whether or
                // not its isTotal flag is set.
                if (enableGroup && (data.getBoolean(i, "isTotal") || tableSetting.isShowSummaryOnly())) {
                    boolean showInTotalRow = false;
                    if (isGroupRequiredField(fieldName)) {
                        showInTotalRow = true;
                    } else {
                        CalcField field = tableSetting.getCalcFieldByName(fieldName);
                        if (field != null) {
                            showInTotalRow = true;
                            // COUNT totals are sent as plain integer text and skip the masking and
                            // pattern formatting below.
                            if (field.getCalcType() == GroupType.COUNT) {
                                value = data.getValue(i, fieldName);
                                returnValue = ConvertLib.toInteger(value).toString();
                            }
                        } else if (!data.getBoolean(i, "isGrandTotal")) {
                            // A subtotalled group column shows on a total row only if it is one of
                            // the fields defining that row's level, as recorded in subTotalField.
                            if (tableSetting.getNeedGroupFields().contains(fieldName)) {
                                String subTotalFields = data.getString(i, "subTotalField");
                                if (StringLib.isNotEmpty(subTotalFields)) {
                                    JSONArray subTotalFieldsJson = JSON.parseArray(subTotalFields);
                                    if (subTotalFieldsJson.contains(fieldName)) {
                                        showInTotalRow = true;
                                    }
                                }
                            } else {
                                // A column configured to show on subtotal rows shows on all of
                                // them when its setting is empty, or only on rows whose level
                                // includes the named subtotalled group field.
                                String showForSubTotalCol = tableSetting.getShowForSubTotalCol(fieldName);
                                if (showForSubTotalCol != null) {
                                    if ("".equals(showForSubTotalCol)) {
                                        showInTotalRow = true;
                                    } else if (tableSetting.getNeedGroupFields().contains(showForSubTotalCol)) {
                                        String subTotalFields = data.getString(i, "subTotalField");
                                        if (StringLib.isNotEmpty(subTotalFields)) {
                                            JSONArray subTotalFieldsJson = JSON.parseArray(subTotalFields);
                                            if (subTotalFieldsJson.contains(showForSubTotalCol)) {
                                                showInTotalRow = true;
                                            }
                                        }
                                    }
                                } else if (needFields.contains(fieldName)) {
                                    showInTotalRow = true;
                                }
                            }
                        }
                    }
                    if (!showInTotalRow) {
                        continue;
                    }
                }
                if (returnValue == null) {
                    // Censored fields are masked before any formatting, KPI or link handling, so
                    // none of those run for them.
                    if (isFieldRight(fieldName, FieldRight.censored, rightMap)) {
                        returnValue = getCensoredString();
                    } else {
                        if (ClassLib.isBooleanType(data.getField(fieldName).getClassType())) {
                            value = data.getBoolean(j, fieldName);
                        } else {
                            value = data.getValue(j, fieldName);
                        }
                        // A user formula's own number pattern takes precedence over the pattern
                        // map.
                        CawPattern pattern = tableSetting.getUdfNumPattern(fieldName);
                        if (pattern == null) {
                            pattern = patternMap.get(fieldName);
                        }
                        if (pattern != null) {
                            returnValue = EbiFieldFormatUtil.formatByPattern(value, pattern);
                            // Only values formatted by a text pattern other than the html one pass
                            // through StringLib.rpEbiStr; unformatted string values below always
                            // do.
                            if (returnValue != null &&
                                    returnValue instanceof String &&
                                    pattern.getType().equals("text") &&
                                    !pattern.getCode().equals("html")) {
                                returnValue = StringLib.rpEbiStr((String) returnValue);
                            }
                        } else {
                            returnValue = value;
                            if (returnValue != null && returnValue instanceof String) {
                                returnValue = StringLib.rpEbiStr((String) returnValue);
                            }
                        }
                        if (kpiCols.containsKey(fieldName)) {
                            JSONObject kpiSetting = kpiCols.get(fieldName);
                            long targetValue;
                            // KPI bounds are either fixed numbers from the setting or read from
                            // the named columns of the same row, converted to long.
                            if (kpiSetting.getBooleanValue("fixed_targetValue")) {
                                targetValue = ConvertLib.toLong(kpiSetting.getString("targetValue"));
                            } else {
                                targetValue = ConvertLib.toLong(data.getValue(j, kpiSetting.getString("targetValue")));
                            }
                            long worstValue;
                            if (kpiSetting.getBooleanValue("fixed_worstValue")) {
                                worstValue = ConvertLib.toLong(kpiSetting.getString("worstValue"));
                            } else {
                                worstValue = ConvertLib.toLong(data.getValue(j, kpiSetting.getString("worstValue")));
                            }
                            Object calcValue = null;
                            String calcField = kpiSetting.getString("calcField");
                            // When the KPI is computed from another column, that column's raw
                            // value is formatted with its own pattern; otherwise the already
                            // formatted cell value is used.
                            if (!StringLib.isEmpty(calcField) && !StringLib.isEqual(fieldName, calcField)) {
                                value = data.getValue(j, calcField);
                                pattern = tableSetting.getUdfNumPattern(calcField);
                                if (pattern == null) {
                                    pattern = patternMap.get(calcField);
                                }
                                if (pattern != null) {
                                    calcValue = EbiFieldFormatUtil.formatByPattern(value, pattern);
                                } else {
                                    calcValue = value;
                                }
                            } else {
                                calcValue = returnValue;
                            }
                            JSONObject kpiObj = EbiKpiUtil.calcShowFieldKpi(kpiCols.get(fieldName),
                                    calcValue, targetValue, worstValue);
                            // If the KPI calculation yields a result, the cell value is replaced
                            // by the rendering EbiKpiUtil.getKpiDom builds from the KPI index, KPI
                            // value and cell value.
                            if (kpiObj != null) {
                                returnValue = EbiKpiUtil.getKpiDom(kpiCols.get(fieldName), kpiObj.getIntValue("kpiIndex"),
                                        kpiObj.getDouble("kpiValue"), returnValue);
                            }
                        }
                        // Resolved links go under the key fieldName_links beside the cell value,
                        // and only when at least one link gave a URL.
                        if (linkCols.containsKey(fieldName) && !linkCols.get(fieldName).isEmpty()) {
                            JSONObject linkObj = resolveFieldLinkURL(data, j, linkCols.get(fieldName), rightMap);
                            if (linkObj != null) {
                                row.put(fieldName + "_links", linkObj);
                            }
                        }
                    }
                }
                // A column with a hide-zero setting is blanked when its raw value is 0 and the
                // row's flag column named by that setting is true.
                if (hideZeroFieldMap.containsKey(fieldName) && ConvertLib.toDouble(value) == 0 &&
                        data.getBoolean(i, hideZeroFieldMap.get(fieldName))) {
                    row.put(fieldName, "");
                    continue;
                }
                boolean hide = true;
                // Repeated values are blanked only when equal, in text form, to the previous row's
                // raw value. Censored cells and the first row are always shown, and with grouping
                // on so are total rows and the first row after a total.
                if (hideRepeatedValMap.containsKey(fieldName) && hideRepeatedValMap.get(fieldName)) {
                    if (isFieldRight(fieldName, FieldRight.censored, rightMap)) {
                        hide = false;
                    } else if (i == 1) {
                        hide = false;
                    } else if (enableGroup && data.getBoolean(i, "isTotal")) {
                        hide = false;
                    } else if (enableGroup && data.getBoolean(i - 1, "isTotal")) {
                        hide = false;
                    } else if (!StringLib.isEqual(ConvertLib.toString(data.getValue(i - 1, fieldName)),
                            ConvertLib.toString(value))) {
                        hide = false;
                    }
                } else {
                    hide = false;
                }
                if (hide) {
                    returnValue = "";
                }
                row.put(fieldName, returnValue);
            }
            rows.add(row);
        }
        report.put("rows", rows);
        return report;
    }

    /**
     * Resolves a table row's links into an object keyed by each link's index in the list, so keys
     * keep their position even when earlier links give no URL; for example links [no URL, valid]
     * give {"1": url}. Returns null when no link resolves.
     */
    public static JSONObject resolveFieldLinkURL(SqlTable table, int tableIndex,
                                                 List<WebLink> links, Map<String, FieldRight> fieldRightMap) {
        JSONObject linkObj = new JSONObject();
        for (int i = 0; i < links.size(); i++) {
            String linkURL = getLinkURL(table, tableIndex, links.get(i), fieldRightMap);
            if (StringLib.isNotEmpty(linkURL)) {
                linkObj.put(String.valueOf(i), linkURL);
            }
        }
        if (linkObj.isEmpty()) {
            return null;
        }
        return linkObj;
    }

    /**
     * Resolves a chart row's links into label and URL pairs. No right map is passed, so field
     * parameters are never filtered by rights here. Returns null when no link resolves.
     */
    public static JSONArray resolveChartLinkURL(SqlTable table, int tableIndex, List<WebLink> links) {
        JSONArray linkArray = new JSONArray();
        for (int i = 0; i < links.size(); i++) {
            WebLink link = links.get(i);
            String linkURL = getLinkURL(table, tableIndex, link, null);
            if (StringLib.isNotEmpty(linkURL)) {
                JSONObject linkObj = new JSONObject();
                linkObj.put("label", link.getUILabel());
                linkObj.put("link", linkURL);
                linkArray.add(linkObj);
            }
        }
        if (linkArray.isEmpty()) {
            return null;
        }
        return linkArray;
    }

    /**
     * Copies every field value of the given row into a map and resolves the link from it.
     */
    private static String getLinkURL(SqlTable table, int tableIndex,
                                     WebLink link, Map<String, FieldRight> fieldRightMap) {
        Map<String, Object> paramValueMap = new HashMap<String, Object>();
        for (String fieldName : table.getFieldsName()) {
            paramValueMap.put(fieldName, table.getValue(tableIndex, fieldName));
        }
        return getLinkURL(paramValueMap, link, fieldRightMap);
    }

    /**
     * Builds a link URL. A fixed href is returned as is, a link with neither href nor menu code
     * gives null, and otherwise a frame hash built from the menu code and parameters is prefixed
     * with "#". Field parameters take their value from the row map, constant parameters use their
     * stored value, and both pass through getParamValue. When a right map is given, field
     * parameters on hidden, censored or absent fields are left out of the URL.
     */
    public static String getLinkURL(Map<String, Object> paramValueMap,
                                    WebLink link, Map<String, FieldRight> fieldRightMap) {
        if (StringLib.isNotEmpty(link.getHref())) {
            return link.getHref();
        } else if (StringLib.isEmpty(link.getMenuCode())) {
            return null;
        }
        // With no parameters the map stays null and the hash is built from the menu code alone.
        Map<String, String> paramMap = null;
        List<WebLinkParam> params = link.getParams();
        if (ListLib.isNotEmpty(params)) {
            paramMap = new HashMap<String, String>();
            for (WebLinkParam param : params) {
                String paramValue = null;
                if ("field".equals(param.getType())) {
                    if (fieldRightMap != null &&
                            (isFieldRight(param.getField(), FieldRight.hidden, fieldRightMap) ||
                                    isFieldRight(param.getField(), FieldRight.censored, fieldRightMap))) {
                        continue;
                    }
                    paramValue = WebLinkParam.getFieldParam(paramValueMap.get(param.getField()));
                } else {
                    paramValue = param.getValue();
                }
                paramMap.put(param.getName(), param.getParamValue(paramValue));
            }
        }
        String frameHash = CawLib.getFrameHash(link.getMenuCode(), paramMap);
        if (StringLib.isEmpty(frameHash)) {
            return null;
        }
        return "#" + frameHash;
    }

    //for normal fields.
    public static void preHandleNormalFilter(FilterGroupDto data, Map<String, CawPattern> fieldPatternMap) {
        // Recursively turns empty criteria values into null for fields that have a non-text
        // pattern in fieldPatternMap, so a blank number or date criteria carries no value. Fields
        // with a text pattern, a null pattern or no map entry keep their empty string, and null
        // values are left alone.
        if (data == null || data.getCriterias().isEmpty() || fieldPatternMap == null) {
            return;
        }
        for (FilterCriteria criteria : data.getCriterias()) {
            if (criteria instanceof FilterGroupDto) {
                preHandleNormalFilter((FilterGroupDto) criteria, fieldPatternMap);
            } else if (criteria instanceof FilterCriteriaDto) {
                FilterCriteriaDto temp = (FilterCriteriaDto) criteria;
                String fieldName = temp.getField();
                Object value = temp.getValue();
                if (value == null) {
                    continue;
                }
                if (fieldPatternMap.containsKey(fieldName)) {
                    CawPattern pattern = fieldPatternMap.get(fieldName);
                    if (pattern == null || "text".equals(pattern.getType())) {
                        continue;
                    }
                    if (StringLib.isEmpty(String.valueOf(temp.getValue()))) {
                        temp.setValue(null);
                    }
                }
            }
        }
    }

    /**
     * Builds a number pattern with the given decimals and separator setting and a fixed length of
     * 24.
     */
    public static CawPattern getEbiNumPattern(int decimal, boolean noSep) {
        NumberPattern pattern = new NumberPattern();
        pattern.setDecimal(decimal);
        pattern.setNoSep(noSep);
        pattern.setType("number");
        pattern.setLength(24);
        return pattern;
    }

    /**
     * Returns JSON array text of the fieldName of every non-folder field matching the search text.
     * When iconSkin is given, only fields with that icon skin are considered. A field with a
     * messCode matches if its message in any non-expired language matches; only a field without
     * one is matched on its name.
     */
    public static String searchField(String treeSearchText, String iconSkin, JSONArray outputFields) {
        Pattern pattern = StringLib.getSearchPattern(treeSearchText, true);
        JSONArray showFields = new JSONArray();
        for (int i = 0; i < outputFields.size(); i++) {
            JSONObject field = outputFields.getJSONObject(i);
            if (!field.getBooleanValue("isParent") && (!StringLib.isNotEmpty(iconSkin)
                    || StringLib.isEqual(iconSkin, field.getString("iconSkin")))) {
                String messCode = field.getString("messCode");
                if (StringLib.isNotEmpty(messCode)) {
                    for (MyMessLang lang : MessLib.getMessInfo().getLangList()) {
                        if (lang.isExpired()) {
                            continue;
                        }
                        if (StringLib.isContainValue(pattern, CawGlobal.getMess(lang.getKey(), messCode))) {
                            showFields.add(field.get("fieldName"));
                            break;
                        }
                    }
                } else if (StringLib.isContainValue(pattern, field.getString("name"))) {
                    showFields.add(field.getString("fieldName"));
                }
            }
        }
        return JSON.toJSONString(showFields);
    }

    /**
     * Removes, through the iterator, every criteria on a hidden or censored field at any depth,
     * with absent fields counting as hidden. Groups are kept even when this empties them;
     * clearEmptyFilterGroupDto removes those.
     */
    public static void applyFRToDataFilter(FilterGroupDto dto, Map<String, FieldRight> rightMap) {
        List<FilterCriteria> criterias = dto.getCriterias();
        Iterator<FilterCriteria> it = criterias.iterator();
        while (it.hasNext()) {
            FilterCriteria ct = it.next();
            if (ct instanceof FilterGroupDto) {
                applyFRToDataFilter((FilterGroupDto) ct, rightMap);
            } else if (ct instanceof FilterCriteriaDto) {
                if (isFieldRight(((FilterCriteriaDto) ct).getField(), FieldRight.hidden, rightMap) ||
                        isFieldRight(((FilterCriteriaDto) ct).getField(), FieldRight.censored, rightMap)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Removes nested groups that have no criteria, cleaning each child first so a group holding
     * only empty groups is removed too. The top-level group itself is never removed, even if it
     * ends up empty.
     */
    public static void clearEmptyFilterGroupDto(FilterGroupDto dto) {
        List<FilterCriteria> criterias = dto.getCriterias();
        Iterator<FilterCriteria> it = criterias.iterator();
        while (it.hasNext()) {
            FilterCriteria ct = it.next();
            if (ct instanceof FilterGroupDto) {
                clearEmptyFilterGroupDto((FilterGroupDto) ct);
                if (((FilterGroupDto) ct).getCriterias().size() == 0) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Assembles every output column of a module. Each query column is passed through
     * ClassLib.copyObject, hide flags and message overrides from the builder output setup are
     * applied by column code, duplicate display names are made distinct, and user formula columns
     * are appended. Formula columns are built after the renaming and checked against these
     * columns, so a formula depending on a column missing here is left out.
     */
    public static List<EbiOutputColumn> getAllOutputFields(EbiModuleInfo info) {
        List<EbiOutputColumn> result = ListLib.newList();
        for (EbiOutputColumn col : info.getQueryOutputCol()) {
            result.add(ClassLib.copyObject(col));
        }
        SqlTable ebiBuilderOutputSetup = info.getEbiBuilderOutputSetup();
        if (ebiBuilderOutputSetup.size() > 0) {
            Map<String, String> messMap = new HashMap<String, String>();
            Set<String> hideColSet = new HashSet<String>();
            for (final int i : ebiBuilderOutputSetup) {
                String colCode = ebiBuilderOutputSetup.getString(i, "code");
                boolean hide = ebiBuilderOutputSetup.getBoolean(i, "hide");
                if (hide) {
                    hideColSet.add(colCode);
                }
                String newMessCode = ebiBuilderOutputSetup.getString(i, "messCode");
                if (StringLib.isEmpty(newMessCode)) {
                    continue;
                }
                messMap.put(colCode, newMessCode);
            }
            for (EbiOutputColumn col : result) {
                String colCode = col.getCode();
                if (hideColSet.contains(colCode)) {
                    col.setHide(true);
                }
                if (messMap.containsKey(colCode)) {
                    col.setMessCode(messMap.get(colCode));
                    // getOutputFieldMess uses messCodeArray in preference to messCode, so it is
                    // cleared for the override to take effect.
                    col.setMessCodeArray(null);
                }
            }
        }
        // Duplicate names are resolved before the formula columns are added, so formula columns
        // keep the messCode from their own row.
        renameDupFieldName(result);
        SqlTable formulaTable = info.getUdfFormula();
        List<EbiOutputColumn> udfFormulaCols = convertUdfFormulaTable(formulaTable, result, true);
        result.addAll(udfFormulaCols);
        return result;
    }

    /**
     * Replaces each column's messCode with the composed table and field message code from
     * getOutputFieldMess, using the current user's language or "en" when there is no user.
     */
    public static void renameDupFieldName(List<EbiOutputColumn> outputList) {
        String langKey = null;
        if (CawContext.getUser() == null) {
            langKey = "en";
        } else {
            langKey = CawContext.getUser().getLang();
        }
        Map<String, String> messCodeMap = getOutputFieldMess(outputList,
                MessLib.getMessInfo().getLang(langKey));
        for (EbiOutputColumn col : outputList) {
            col.setMessCode(messCodeMap.get(col.getCode()));
        }
    }

    /**
     * Composes a message code per column code: the table's message followed by the field's
     * message, with a query label appended when two visible columns would otherwise show the same
     * text. Hidden columns keep their message code and take no part in duplicate detection. Plain
     * codes are wrapped in # markers unless MessLib.isNested already reports them nested, and lang
     * decides whether a space separates the parts.
     */
    public static Map<String, String> getOutputFieldMess(List<EbiOutputColumn> outputList, MyMessLang lang) {
        Map<String, String> result = new HashMap<String, String>();
        Set<String> firstColAdded = new HashSet<String>();
        Map<String, EbiOutputColumn> firstCols = new HashMap<String, EbiOutputColumn>();
        List<EbiOutputColumn> dupList = new ArrayList<EbiOutputColumn>();
        for (EbiOutputColumn col : outputList) {
            if (col.isHide()) {
                result.put(col.getCode(), col.getMessCode());
                continue;
            }
            String tableMessCode = col.getTableMessCode();
            String tableName = "";
            // The table message falls back to the data dictionary table's message, then to the raw
            // table name, except for tables whose name starts with "qebi_", which get no table
            // part.
            if (StringLib.isEmpty(tableMessCode)) {
                DdTable ddTable = DataMaskLib.getDDTable(col.getDsId(), col.getTableName());
                if (ddTable != null) {
                    tableMessCode = ddTable.getMess();
                }
            }
            if (StringLib.isEmpty(tableMessCode)) {
                if (StringLib.isNotEmpty(col.getTableName()) && !col.getTableName().startsWith("qebi_")) {
                    tableMessCode = col.getTableName();
                    tableName = col.getTableName();
                }
            } else {
                tableName = CawGlobal.getMess(tableMessCode);
                if (!MessLib.isNested(tableMessCode)) {
                    tableMessCode = "#" + tableMessCode + "#";
                }
            }
            String fieldMessCode = null;
            // messCodeArray, when set, is a comma-separated list of codes concatenated with
            // concatMess; otherwise a nested messCode is expanded into its codes and concatenated
            // the same way.
            if (StringLib.isEmpty(col.getMessCodeArray())) {
                fieldMessCode = col.getMessCode();
                if (MessLib.isNested(fieldMessCode)) {
                    List<String> messCodes = MessLib.getMessCodes(fieldMessCode, false);
                    fieldMessCode = concatMess(messCodes, lang);
                }
            } else {
                fieldMessCode = concatMess(Arrays.asList(col.getMessCodeArray().split(",")), lang);
            }
            String fieldName = "";
            if (StringLib.isEmpty(fieldMessCode)) {
                fieldMessCode = col.getCode();
                fieldName = col.getCode();
            } else {
                fieldName = CawGlobal.getMess(fieldMessCode);
            }
            String tempMessCode;
            // The table part is left off when the column asks for it, when the translated field
            // name already begins with the table name, or when there is no table message.
            if (col.isRemoveTableMess() || fieldName.startsWith(tableName) || StringLib.isEmpty(tableMessCode)) {
                tempMessCode = fieldMessCode;
            } else {
                if (!MessLib.isNested(fieldMessCode)) {
                    fieldMessCode = "#" + fieldMessCode + "#";
                }
                tempMessCode = tableMessCode + (lang.isSpaceBetweenWords() ? " " : "") + fieldMessCode;
            }
            result.put(col.getCode(), tempMessCode);
            String tempName = CawGlobal.getMess(tempMessCode);
            // Duplicates are detected by the translated text from CawGlobal.getMess. On the first
            // clash both the earlier column and the new one are queued, and later clashes queue
            // only the new one, so every column sharing the text gets a suffix.
            if (firstCols.containsKey(tempName)) {
                dupList.add(col);
                if (!firstColAdded.contains(tempName)) {
                    dupList.add(firstCols.get(tempName));
                    firstColAdded.add(tempName);
                }
            } else {
                firstCols.put(tempName, col);
            }
        }
        for (EbiOutputColumn col : dupList) {
            String queryMessCode;
            // The suffix is the query's message in parentheses, or the query alias when it has
            // none, so two columns showing the same text from two queries each end with their own
            // query label.
            if (StringLib.isEmpty(col.getQueryMess())) {
                queryMessCode = "(" + col.getQueryAlias() + ")";
            } else {
                if (MessLib.isNested(col.getQueryMess())) {
                    queryMessCode = "(" + col.getQueryMess() + ")";
                } else {
                    queryMessCode = "(#" + col.getQueryMess() + "#)";
                }
            }
            String tempMessCode = result.get(col.getCode());
            if (!MessLib.isNested(tempMessCode)) {
                tempMessCode = "#" + tempMessCode + "#";
            }
            if (lang.isSpaceBetweenWords()) {
                tempMessCode += " ";
            }
            tempMessCode += queryMessCode;
            result.put(col.getCode(), tempMessCode);
        }
        return result;
    }

    /**
     * Concatenates message codes into one code, trimming each and skipping empty ones. In
     * languages with spaces between words, a space goes before each nested code except the first
     * one and one directly after an opening "(", "[" or " - " token. In other languages the codes
     * are joined as given.
     */
    public static String concatMess(Collection<String> messCodes, MyMessLang lang) {
        StringBuilder result = new StringBuilder();
        if (messCodes != null && messCodes.size() > 0) {
            if (lang.isSpaceBetweenWords()) {
                boolean first = true;
                boolean sygkh = false;
                for (String messCode : messCodes) {
                    String thismess = messCode.trim();
                    if (StringLib.isEmpty(thismess)) {
                        continue;
                    }
                    if (!first && !sygkh && MessLib.isNested(thismess)) {
                        result.append(" ");
                    }
                    // The opening tokens are appended untrimmed and suppress the space before the
                    // next code; " - " is compared against the untrimmed code.
                    if ("(".equals(thismess) || "[".equals(thismess) || " - ".equals(messCode)) {
                        result.append(messCode);
                        sygkh = true;
                    } else {
                        result.append(thismess);
                        sygkh = false;
                    }
                    first = false;
                }
            } else {
                for (String messCode : messCodes) {
                    String thismess = messCode.trim();
                    if (StringLib.isEmpty(thismess)) {
                        continue;
                    }
                    // Appends the untrimmed code; the trimmed form is only used to skip empty
                    // entries.
                    result.append(messCode);
                }
            }
        }
        return result.toString();
    }

    /**
     * Uses the column's named pattern when it exists and resolves, falling back to a pattern
     * derived from its data type by genUdfPattern.
     */
    public static CawPattern getEbiColPattern(EbiOutputColumn col) {
        CawPattern pattern = null;
        if (StringLib.isNotEmpty(col.getPatternCode())) {
            pattern = CawGlobal.getPattern(col.getPatternCode());
        }
        if (pattern == null) {
            pattern = genUdfPattern(col);
        }
        return pattern;
    }

    /**
     * Parses the stored SQL expression of every user formula column that has one; other columns
     * and formulas without expJson are skipped.
     */
    public static List<SqlExpression> genFormulaCols(Map<String, EbiOutputColumn> outputColumns) {
        List<SqlExpression> formulaCols = ListLib.newList();
        for (EbiOutputColumn col : outputColumns.values()) {
            if (!EbiFieldType.udfFormula.equals(col.getFieldType())) {
                continue;
            }
            String expJson = ConvertLib.toString(col.getAttrMap().get("expJson"));
            if (StringLib.isEmpty(expJson)) {
                continue;
            }
            SqlExpression exp = JSON.parseObject(expJson, SqlExpression.class);
            formulaCols.add(exp);
        }
        return formulaCols;
    }

    /**
     * Sorts input parameters into two maps, skipping hidden and censored ones. Lookup parameters
     * become lookup filter entries holding their lookupType and a message code, which falls back
     * from the parameter's messCode to the search info's message and then to the parameter code;
     * an entry already in the map is kept. Lookup parameters never go to the report option map,
     * even when no search info is found. All other parameters go to the report option map by code.
     */
    public static void handleInputParams(List<EbiInputParam> allInputParam,
                                         Map<String, EbiInputParam> repOptInputParamMap,
                                         Map<String, JSONObject> turboFilterInfoMap) {
        for (EbiInputParam inputParam : allInputParam) {
            String paramCode = inputParam.getCode();
            if (FieldRight.hidden.equals(inputParam.getFieldRight()) ||
                    FieldRight.censored.equals(inputParam.getFieldRight())) {
                continue;
            }
            if (InputDataType.Lookup.equals(inputParam.getDataType())) {
                StSearchInfo searchInfo = DataMaskLib.getSearchInfo(inputParam.getDsId(), inputParam.getLookupType());
                if (searchInfo != null && !turboFilterInfoMap.containsKey(paramCode)) {
                    String messCode = inputParam.getMessCode();
                    if (StringLib.isEmpty(messCode)) {
                        if (StringLib.isNotEmpty(searchInfo.getMess())) {
                            messCode = searchInfo.getMess();
                        } else {
                            messCode = paramCode;
                        }
                    }
                    JSONObject turboFilterInfo = new JSONObject();
                    turboFilterInfo.put("lookupType", inputParam.getLookupType());
                    turboFilterInfo.put("mess", messCode);
                    turboFilterInfoMap.put(paramCode, turboFilterInfo);
                }
                continue;
            }
            repOptInputParamMap.put(paramCode, inputParam);
        }
    }

    /**
     * Copies the module's built-in filters into the report option array and lookup filter object.
     * Only filters whose paramCode survived handleInputParams are kept: array criteria need an
     * entry in turboFilterInfoMap and object criteria one in repOptInputParamMap. Call this after
     * handleInputParams, which fills both maps.
     */
    public static void handleEbiBuilderFilter(SqlTable ebiBuilderFilter, JSONArray ebiBuilderRepOpt,
                                              Map<String, EbiInputParam> repOptInputParamMap,
                                              Map<String, JSONObject> turboFilterInfoMap,
                                              JSONObject ebiBuilderTurboFilter) {
        for (final int i : ebiBuilderFilter) {
            String filterJSON = ebiBuilderFilter.getString(i, "criteria");
            if (StringLib.isEmpty(filterJSON)) {
                continue;
            }
            String paramCode = ebiBuilderFilter.getString(i, "paramCode");
            if (filterJSON.startsWith("[") && filterJSON.endsWith("]")) {
                if (!turboFilterInfoMap.containsKey(paramCode)) {
                    continue;
                }
                ebiBuilderTurboFilter.put(paramCode, JSON.parseArray(filterJSON));
            } else {
                if (!repOptInputParamMap.containsKey(paramCode)) {
                    continue;
                }
                ebiBuilderRepOpt.add(JSON.parseObject(filterJSON));
            }
        }
    }

    /**
     * Returns the lookup's condition fields usable as lookup filter fields. Folders are always
     * kept. Fields whose key contains ID in any letter case, such as custId, are dropped when they
     * have no pattern. With useBe set, beId fields are dropped, matched case-insensitively by name
     * or by a ".beId" suffix.
     */
    public static List<SearchField> getTurboFilterFields(final String lookupType, final boolean useBe) {
        SearchFormatSrc formatSrc = StLookupLib.getFormatSrc(lookupType);
        return formatSrc.getCondFields().stream().filter(field -> {
            if (field.isFolder()) {
                return true;
            }
            if (field.getKey().toUpperCase().contains("ID") &&
                    StringLib.isEmpty(field.getPattern())) {
                return false;
            }
            if (useBe && (field.getKey().equalsIgnoreCase("beId") || field.getKey().endsWith(".beId"))) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());
    }
}
