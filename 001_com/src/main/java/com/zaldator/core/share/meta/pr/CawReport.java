/*
 * Serializable holder for a report's metadata: its code and modules, a report DTO name and its
 * setting source, provider code, order and message, and a map of formats. Formats go into the map
 * through addFormat, keyed by each format's own code. Modules are appended to a list through
 * addModule.
 */
package com.zaldator.core.share.meta.pr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CawReport implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String module;
    private List<String> modules = new ArrayList<>();
    private String reportDto;
    private String providerCode;
    /**
     * Defaults to 100 when setProviderOrder is never called.
     */
    private int providerOrder = 100;
    private String providerMess;
    private String reportDtoSettingSrc;
    /**
     * ConcurrentHashMap accepts no null keys or values.
     */
    private Map<String, CawReportFormat> format = new ConcurrentHashMap<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReportDto() {
        return reportDto;
    }

    public void setReportDto(String reportDto) {
        this.reportDto = reportDto;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getProviderMess() {
        return providerMess;
    }

    public void setProviderMess(String providerMess) {
        this.providerMess = providerMess;
    }

    /**
     * Returns the live map, so callers' changes show in this report.
     */
    public Map<String, CawReportFormat> getFormat() {
        return format;
    }

    /**
     * Replaces the map, so key and concurrency behaviour then follow the map passed in.
     */
    public void setFormat(Map<String, CawReportFormat> format) {
        this.format = format;
    }

    /**
     * Null is ignored. A later format with the same code replaces the earlier one, and a null code
     * throws NullPointerException from ConcurrentHashMap.
     */
    public void addFormat(CawReportFormat cawReportFormat) {
        if (cawReportFormat != null) {
            this.format.put(cawReportFormat.getCode(), cawReportFormat);
        }
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getProviderOrder()
    {
      return providerOrder;
    }

    public void setProviderOrder(int providerOrder)
    {
      this.providerOrder = providerOrder;
    }

    public List<String> getModules()
    {
      return modules;
    }

    /**
     * After this, addModule appends to the given list itself.
     */
    public void setModules(List<String> modules)
    {
      this.modules = modules;
    }

    /**
     * Appends without checks, so duplicates and nulls are kept.
     */
    public void addModule(String module)
    {
      this.modules.add(module);
    }

    public String getReportDtoSettingSrc() {
      return reportDtoSettingSrc;
    }

    public void setReportDtoSettingSrc(String reportDtoSettingSrc) {
      this.reportDtoSettingSrc = reportDtoSettingSrc;
    }
}
