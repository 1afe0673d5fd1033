/*
 * Holds one chart type's registration: its type code, the group that selects drill-down fields, a
 * message key for its name, the name of the implementing class, a web config path and its
 * sub-chart list. All values are set by the constructor and stay replaceable through setters.
 */
package com.zaldator.core.share.ebi;

import java.util.List;

public class EbiChartTypeSetting {

	private String chartType;
	private String chartGroup;
	private String chartName;
	private String chartClass;
	private String webCfgPath;

	public EbiChartTypeSetting(String chartType, String chartGroup, String chartName, String chartClass,
			String webCfgPath, List<EbiSubChartTypeSetting> subChartTypeList) {
		this.chartType = chartType;
		this.chartGroup = chartGroup;
		this.chartName = chartName;
		this.chartClass = chartClass;
		this.webCfgPath = webCfgPath;
		this.setSubChartTypeList(subChartTypeList);
	}

	/**
	 * Declared after the constructor but assigned inside it through setSubChartTypeList; the list
	 * is stored by reference, so it stays shared with the list passed in.
	 */
	private List<EbiSubChartTypeSetting> subChartTypeList;

	public String getChartType() {
		return chartType;
	}

	public void setChartType(String chartType) {
		this.chartType = chartType;
	}

	public String getChartGroup() {
		return chartGroup;
	}

	public void setChartGroup(String chartGroup) {
		this.chartGroup = chartGroup;
	}

	public String getChartClass() {
		return chartClass;
	}

	public void setChartClass(String chartClass) {
		this.chartClass = chartClass;
	}

	public String getWebCfgPath() {
		return webCfgPath;
	}

	public void setWebCfgPath(String webCfgPath) {
		this.webCfgPath = webCfgPath;
	}

	public String getChartName() {
		return chartName;
	}

	public void setChartName(String chartName) {
		this.chartName = chartName;
	}

	public List<EbiSubChartTypeSetting> getSubChartTypeList() {
		return subChartTypeList;
	}

	public void setSubChartTypeList(List<EbiSubChartTypeSetting> subChartTypeList) {
		this.subChartTypeList = subChartTypeList;
	}

}
