/*
 * Serializable kanban board configuration in three groups: status columns, block content, and
 * block moves with column layout. It also has image, "other" column and item-limit settings.
 * isSetup decides whether the board is configured enough, and getUsedFields gathers every data
 * field name that the settings refer to, including names found inside KPI JSON.
 */
package com.zaldator.kanban;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KanbanCfgDto implements Serializable {

	private static final long serialVersionUID = 1L;
	// setting 1
	private String statusField;
	private boolean showProgress;
	private List<StatusOrder> statusOrders;
	// setting 2
	private String titleField;
	private String subTitleField;
	private List<BlockContentField> blockContentFields;
	// setting 3
	private List<BlockMoveField> blockMoveFields;
	/**
	 * Layout defaults: columns auto-fit, left-aligned, width 250, with maxItem 100.
	 */
	private boolean autoFitCol = true;
	private String colAlign = "left";
	private double colWidth = 250;

	private String imgCode;
	
	private boolean showOther;
	private String otherColColor;
	private String otherFontColor;
	private double maxItem = 100;

	public KanbanCfgDto() {
		statusOrders = new ArrayList<>();
		blockContentFields = new ArrayList<>();
		blockMoveFields = new ArrayList<>();
	}

	/**
	 * Empties only the three lists. Scalar settings keep their current values.
	 */
	public void ReInit() {
		statusOrders = new ArrayList<>();
		blockContentFields = new ArrayList<>();
		blockMoveFields = new ArrayList<>();
	}
	
	public boolean isSetup(){
		// Needs a status field, at least one status order, and either a content field or a title
		// field. Example: statusField "s", one StatusOrder, no content fields and titleField "t"
		// gives true. The setters accept null lists and only the add methods recreate a list, so a
		// null list cannot be read here.
		return !StringLib.isEmpty(statusField) && statusOrders.size() > 0 && (blockContentFields.size() > 0 || !StringLib.isEmpty(titleField));
	}
	
	public Set<String> getUsedFields(){
		// Example: title "t", status "s", one KPI content field "f" with config
		// {"calcField":"c","fixed_targetValue":true,"targetValue":"100","worstValue":"w"}. This
		// gives {t, s, f, c, w}. "100" is skipped because it is fixed, and "w" is kept because
		// fixed_worstValue is absent and reads as false.
		Set<String> fields = new HashSet<>();
		fields.add(titleField);
		fields.add(subTitleField);
		fields.add(statusField);
		fields.add(imgCode);
		for(BlockContentField bcf : blockContentFields){
			fields.add(bcf.getFieldName());
			if(bcf.isShowAsKPI() && !StringLib.isEmpty(bcf.getKpiConfig())){
				JSONObject kpiSetting = JSON.parseObject(bcf.getKpiConfig());
				fields.add(kpiSetting.getString("calcField"));
				if(!kpiSetting.getBooleanValue("fixed_targetValue")){
					fields.add(kpiSetting.getString("targetValue"));
				}
				if(!kpiSetting.getBooleanValue("fixed_worstValue")){
					fields.add(kpiSetting.getString("worstValue"));
				}
			}
		}
		// Removes the null and empty entries that unset fields added above.
		fields.removeAll(Arrays.asList("", null));
		return fields;
	}

	public String getStatusField() {
		return statusField;
	}

	public void setStatusField(String statusField) {
		this.statusField = statusField;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void addStatusOrder(StatusOrder or) {
		if (statusOrders == null) {
			statusOrders = new ArrayList<>();
		}
		statusOrders.add(or);
	}

	public List<StatusOrder> getStatusOrders() {
		return statusOrders;
	}

	public void setStatusOrders(List<StatusOrder> statusOrders) {
		this.statusOrders = statusOrders;
	}

	public String getTitleField() {
		return titleField;
	}

	public void setTitleField(String titleField) {
		this.titleField = titleField;
	}

	public String getSubTitleField() {
		return subTitleField;
	}

	public void setSubTitleField(String subTitleField) {
		this.subTitleField = subTitleField;
	}

	public void addBlockContentField(BlockContentField bcf) {
		if (blockContentFields == null) {
			blockContentFields = new ArrayList<>();
		}
		blockContentFields.add(bcf);
	}

	public void addBlockMoveField(BlockMoveField bcf) {
		if (blockMoveFields == null) {
			blockMoveFields = new ArrayList<>();
		}
		blockMoveFields.add(bcf);
	}

	public List<BlockContentField> getBlockContentFields() {
		return blockContentFields;
	}

	public void setBlockContentFields(List<BlockContentField> blockContentFields) {
		this.blockContentFields = blockContentFields;
	}

	public List<BlockMoveField> getBlockMoveFields() {
		return blockMoveFields;
	}

	public void setBlockMoveFields(List<BlockMoveField> blockMoveFields) {
		this.blockMoveFields = blockMoveFields;
	}

	public boolean isAutoFitCol() {
		return autoFitCol;
	}

	public void setAutoFitCol(boolean autoFitCol) {
		this.autoFitCol = autoFitCol;
	}

	public String getColAlign() {
		return colAlign;
	}

	public void setColAlign(String colAlign) {
		this.colAlign = colAlign;
	}

	public double getColWidth() {
		return colWidth;
	}

	public void setColWidth(double colWidth) {
		this.colWidth = colWidth;
	}

	public String getImgCode() {
		return imgCode;
	}

	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}

	public boolean isShowOther() {
		return showOther;
	}

	public void setShowOther(boolean showOther) {
		this.showOther = showOther;
	}

	public String getOtherColColor() {
		return otherColColor;
	}

	public void setOtherColColor(String otherColColor) {
		this.otherColColor = otherColColor;
	}

	public String getOtherFontColor() {
		return otherFontColor;
	}

	public void setOtherFontColor(String otherFontColor) {
		this.otherFontColor = otherFontColor;
	}

	public double getMaxItem() {
		return maxItem;
	}

	public void setMaxItem(double maxItem) {
		this.maxItem = maxItem;
	}

}
