/*
 * Carries the settings of one report query: menu, query and builder codes, the be lists, report
 * parameters, output columns, formula columns, field patterns, criteria and field rights, plus an
 * attached EbiContextData. Most members are plain accessors. The one with logic is setDataFilter,
 * which passes the incoming filter through resolveDataFilter. That step walks the filter tree and,
 * for fields listed in outputColumns whose pattern is not of type text, clears criterion values
 * whose string form is empty. Because the walk reads outputColumns, the output columns must be set
 * before the data filter, or no criterion is matched.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.server.CawGlobal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbiContextObject implements Serializable {

    private static final long serialVersionUID = -5362745598666882476L;

    private String menuCode = "";
    private String queryType = "";
    private long queryId = 0;
    private boolean useBe = false;
    private String builderCode = "";
    private List<Long> beList = new ArrayList<>();
    private List<Long> orgBeList = new ArrayList<>();

    private Map<String, Object> reportParam = new HashMap<>();

    private FilterGroupDto dataFilter;
    /**
     * Created at construction, so getContextData returns null only after setContextData is given
     * null.
     */
    private EbiContextData contextData = new EbiContextData();

    private Map<String, EbiOutputColumn> outputColumns = new HashMap<>();
    /**
     * Has no initializer, so getFormulaCols returns null until it is set.
     */
    private List<SqlExpression> formulaCols;

    private Map<String, CawPattern> fieldPatternMap = new HashMap<>();
    private Map<String, Map<String, SearchField>> criteriaFieldMap = new HashMap<>();
    /**
     * criteriaMap and extraOpMap also start null, unlike the other maps, which start empty.
     */
    private Map<String, JSONObject> criteriaMap;
    private Map<String, String> extraOpMap;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly.
     */
    Map<String, FieldRight> fieldRightMap = new HashMap<>();

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getBuilderCode() {
        return builderCode;
    }

    public void setBuilderCode(String builderCode) {
        this.builderCode = builderCode;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public long getQueryId() {
        return queryId;
    }

    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    public boolean isUseBe() {
        return useBe;
    }

    public void setUseBe(boolean useBe) {
        this.useBe = useBe;
    }

    public List<Long> getBeList() {
        return beList;
    }

    public void setBeList(List<Long> beList) {
        this.beList = beList;
    }

    public List<Long> getOrgBeList() {
        return orgBeList;
    }

    public void setOrgBeList(List<Long> orgBeList) {
        this.orgBeList = orgBeList;
    }

    public void addOrgBe(long orgBe) {
        orgBeList.add(orgBe);
    }

    public Map<String, EbiOutputColumn> getOutputColumns() {
        return outputColumns;
    }

    public void setOutputColumns(Map<String, EbiOutputColumn> outputColumns) {
        this.outputColumns = outputColumns;
    }

    /**
     * Returns null both when the field has no column and when the map itself was set to null.
     */
    public EbiOutputColumn getOuputColumn(String field) {
        if (outputColumns != null) {
            return outputColumns.get(field);
        }
        return null;
    }

    public Map<String, Object> getReportParam() {
        return reportParam;
    }

    public void setReportParam(Map<String, Object> reportParam) {
        this.reportParam = reportParam;
    }

    public FilterGroupDto getDataFilter() {
        return dataFilter;
    }

    /**
     * Returns null for a null argument. Otherwise it runs preHandleNormalFilter on the object
     * returned by ClassLib.copyObject, not on the argument itself, and returns that object.
     */
    public FilterGroupDto resolveDataFilter(FilterGroupDto dataFilter) {
        if (dataFilter == null) {
            return null;
        }
        FilterGroupDto copyFilterData = ClassLib.copyObject(dataFilter);
        preHandleNormalFilter(copyFilterData);
        return copyFilterData;
    }

    /**
     * Recurses into nested groups, so criteria at any depth are handled. Criteria of other types
     * are left untouched.
     */
    private void preHandleNormalFilter(FilterGroupDto data) {
        for (FilterCriteria criteria : data.getCriterias()) {
            if (criteria instanceof FilterGroupDto) {
                preHandleNormalFilter((FilterGroupDto) criteria);
            } else if (criteria instanceof FilterCriteriaDto) {
                FilterCriteriaDto temp = (FilterCriteriaDto) criteria;
                String fieldName = temp.getField();
                // Only fields that are output columns are considered. The pattern is found from
                // the column's pattern code through CawGlobal.getPattern, and a missing pattern
                // leaves the criterion as it is.
                if (outputColumns != null && outputColumns.containsKey(fieldName)) {
                    String formula = temp.getFormula();
                    Object value = temp.getValue();
                    String patternCode = outputColumns.get(fieldName).getPatternCode();
                    CawPattern pattern = CawGlobal.getPattern(patternCode);
                    if (pattern != null && !pattern.getType().equals("text")) {
                        // When a value or a formula is present, the value is cleared only when
                        // StringLib.isEmpty reports its String.valueOf form as empty; a value such
                        // as 5 is kept.
                        if (value != null || !StringLib.isEmpty(formula)) {
                            if (StringLib.isEmpty(String.valueOf(temp.getValue())) && (pattern == null || !"text".equals(pattern.getType()))) {
                                temp.setValue(null);
                            }
                        } else {
                            if (pattern != null && "text".equals(pattern.getType())) {
                                continue;
                            }
                            // Reached when the value is null and the formula is empty, so the
                            // value stays null.
                            temp.setValue(null);
                        }
                    }
                }
            }
        }
    }

    public void setDataFilter(FilterGroupDto dataFilter) {
        // Stores the processed result, not the argument, so it depends on the outputColumns
        // current at this call; a null argument stores null.
        this.dataFilter = resolveDataFilter(dataFilter);
    }


    public List<SqlExpression> getFormulaCols() {
        return formulaCols;
    }

    public void setFormulaCols(List<SqlExpression> formulaCols) {
        this.formulaCols = formulaCols;
    }

    public EbiContextData getContextData() {
        return contextData;
    }

    public void setContextData(EbiContextData contextData) {
        this.contextData = contextData;
    }

    public Map<String, JSONObject> getCriteriaMap() {
        return criteriaMap;
    }

    public void setCriteriaMap(Map<String, JSONObject> criteriasMap) {
        this.criteriaMap = criteriasMap;
    }

    public Map<String, FieldRight> getFieldRightMap() {
        return fieldRightMap;
    }

    public void setFieldRightMap(Map<String, FieldRight> fieldRightMap) {
        this.fieldRightMap = fieldRightMap;
    }

    /**
     * Returns null both for an unknown field and when the map was set to null.
     */
    public FieldRight getFieldRight(String fieldName) {
        if (fieldRightMap != null) {
            return fieldRightMap.get(fieldName);
        }
        return null;
    }

    public Map<String, CawPattern> getFieldPatternMap() {
        return fieldPatternMap;
    }

    public void setFieldPatternMap(Map<String, CawPattern> fieldPatternMap) {
        this.fieldPatternMap = fieldPatternMap;
    }

    /**
     * Returns null both for an unknown field and when the map was set to null.
     */
    public CawPattern getFieldPattern(String field) {
        if (fieldPatternMap != null) {
            return fieldPatternMap.get(field);
        }
        return null;
    }

    public Map<String, Map<String, SearchField>> getCriteriaFieldMap() {
        return criteriaFieldMap;
    }

    public void setCriteriaFieldMap(Map<String, Map<String, SearchField>> criteriaFieldMap) {
        this.criteriaFieldMap = criteriaFieldMap;
    }

    public Map<String, String> getExtraOpMap() {
        return extraOpMap;
    }

    public void setExtraOpMap(Map<String, String> extraOpMap) {
        this.extraOpMap = extraOpMap;
    }

}
