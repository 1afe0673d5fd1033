/*
 * Bundles what a report export needs: module, title, user, file name, data filter, criteria maps,
 * extra operators, field patterns, the beIds list and an EbiExportSetup. It is a serializable bean
 * of plain accessors with no logic. setDataFilter stores the filter as given, without the
 * processing EbiContextObject applies in its own setDataFilter.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.UserDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.export.EbiExportSetup;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.SearchField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbiExportContext implements Serializable {

    private static final long serialVersionUID = 2133728635001655262L;

    private String reportModule;
    private String reportTitle;
    private UserDto userDto;
    private String fileName;

    /**
     * The filter, maps and list start as empty objects, so a fresh context can be read without
     * null checks. Only the strings, userDto and exportSetup start null.
     */
    private FilterGroupDto dataFilter = new FilterGroupDto();

    private Map<String, Map<String, SearchField>> criteriaFieldMap = new HashMap<>();

    private Map<String, JSONObject> criterias = new HashMap<>();

    private Map<String, String> extraOpMap = new HashMap<>();

    private Map<String, CawPattern> fieldPatternMap = new HashMap<>();

    private List<Long> beIds = new ArrayList<>();

    /**
     * Stays null until setExportSetup is called, so readers must handle a context that has no
     * setup.
     */
    private EbiExportSetup exportSetup = null;

    public String getReportModule() {
        return reportModule;
    }

    public void setReportModule(String reportModule) {
        this.reportModule = reportModule;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public FilterGroupDto getDataFilter() {
        return dataFilter;
    }

    /**
     * Setters accept null and replace the initial empty objects, after which the matching getters
     * return null.
     */
    public void setDataFilter(FilterGroupDto dataFilter) {
        this.dataFilter = dataFilter;
    }

    public Map<String, Map<String, SearchField>> getCriteriaFieldMap() {
        return criteriaFieldMap;
    }

    public void setCriteriaFieldMap(Map<String, Map<String, SearchField>> criteriaFieldMap) {
        this.criteriaFieldMap = criteriaFieldMap;
    }

    public Map<String, JSONObject> getCriterias() {
        return criterias;
    }

    public void setCriterias(Map<String, JSONObject> criterias) {
        this.criterias = criterias;
    }

    public Map<String, String> getExtraOpMap() {
        return extraOpMap;
    }

    public void setExtraOpMap(Map<String, String> extraOpMap) {
        this.extraOpMap = extraOpMap;
    }

    public Map<String, CawPattern> getFieldPatternMap() {
        return fieldPatternMap;
    }

    public void setFieldPatternMap(Map<String, CawPattern> fieldPatternMap) {
        this.fieldPatternMap = fieldPatternMap;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<Long> getBeIds() {
        return beIds;
    }

    public void setBeIds(List<Long> beIds) {
        this.beIds = beIds;
    }

    public EbiExportSetup getExportSetup() {
        return exportSetup;
    }

    public void setExportSetup(EbiExportSetup exportSetup) {
        this.exportSetup = exportSetup;
    }
}
