/*
 * Serializable bean for one field shown on a kanban block.
 */
package com.zaldator.kanban;

import java.io.Serializable;

public class BlockContentField implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fieldName;

	/**
	 * Whether the field's label is shown with its value.
	 */
	private boolean showFieldLabel;

	private boolean showAsKPI;

	/**
	 * A JSON string. When showAsKPI is true, KanbanCfgDto.getUsedFields reads calcField,
	 * targetValue and worstValue from it, together with the fixed_ flags that decide whether the
	 * last two are field names.
	 */
	private String kpiConfig;

	public BlockContentField() {
	}

	public BlockContentField(String fieldName, boolean showFieldLabel) {
		this.fieldName = fieldName;
		this.showFieldLabel = showFieldLabel;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public boolean isShowAsKPI() {
		return showAsKPI;
	}

	public void setShowAsKPI(boolean showAsKPI) {
		this.showAsKPI = showAsKPI;
	}

	public String getKpiConfig() {
		return kpiConfig;
	}

	public void setKpiConfig(String kpiConfig) {
		this.kpiConfig = kpiConfig;
	}

	public boolean isShowFieldLabel() {
		return showFieldLabel;
	}

	public void setShowFieldLabel(boolean showFieldLabel) {
		this.showFieldLabel = showFieldLabel;
	}

}
