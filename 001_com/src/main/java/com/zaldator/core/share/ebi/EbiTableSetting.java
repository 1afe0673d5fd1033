/*
 * Holds the settings of a table view: the chosen columns as JSON objects, plus grouping, sorting,
 * calculated-field and page-break lists, subtotal display flags and a set of censored field names.
 * getDataFields builds the set of field names the view must load. It starts from
 * getBaseDataFields, which reads each column's key and the fields named by its link, namecard, KPI
 * and hide-zero settings. The group, sort and calc fields are added only when at least one calc
 * field exists. clearStatistics resets the grouping state but leaves the columns, page-break lists
 * and rowNum alone, while clearColumns empties only the columns.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.WebLink;
import com.zaldator.core.share.meta.search.WebLinkParam;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EbiTableSetting extends EbiViewSetting {
	private static final long serialVersionUID = -7312257824326562275L;

	public static final String groupCountField = "ebiGroup_countField";

	//switch on when group to enable the below params
	private List<String> groupFields = ListLib.newList(); //default no group

	/**
	 * Read here only for emptiness by hasNeedGroupFields, and cleared with the other grouping
	 * state by clearStatistics.
	 */
	private List<String> needGroupFields = ListLib.newList();
	private List<String> pageBreakFields = ListLib.newList(); //default no pagebreak

	private List<SortField> sortFields = ListLib.newList();

	private List<CalcField> calcFields = ListLib.newList();

	/**
	 * Filled through addCensoredField; being a set, registering the same name twice keeps a single
	 * entry.
	 */
	private Set<String> censoredFields = new HashSet<>();

	/**
	 * Each element describes one column: "colkey" names its field, and optional keys such as
	 * linkSetting, namecardSetting, kpiSetting, hideZeroField, showForSubTotal and formatSetting
	 * are read by the methods below.
	 */
	private JSONArray selectColumns = new JSONArray();

	private boolean grandTotal = false;

	private boolean showSubtotalName = true;

	private boolean showSummaryOnly = false;

	private int rowNum = 0;

	public List<String> getGroupFields() {
		return groupFields;
	}

	public void setGroupFields(List<String> groupFields) {
		this.groupFields = groupFields;
	}

	public List<String> getPageBreakFields() {
		return pageBreakFields;
	}

	public void setPageBreakFields(List<String> pageBreakFields) {
		this.pageBreakFields = pageBreakFields;
	}

	public List<SortField> getSortFields() {
		return sortFields;
	}

	public void setSortFields(List<SortField> sortFields) {
		this.sortFields = sortFields;
	}

	public List<CalcField> getCalcFields() {
		return calcFields;
	}

	public void setCalcFields(List<CalcField> calcFields) {
		this.calcFields = calcFields;
	}

	public boolean isGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(boolean grandTotal) {
		this.grandTotal = grandTotal;
	}

	public int getGroupSize() {
		return groupFields.size();
	}

	public boolean isShowSubtotalName() {
		return showSubtotalName;
	}

	public void setShowSubtotalName(boolean showSubtotalName) {
		this.showSubtotalName = showSubtotalName;
	}

	public boolean isShowSummaryOnly() {
		return showSummaryOnly;
	}

	public void setShowSummaryOnly(boolean showSummaryOnly) {
		this.showSummaryOnly = showSummaryOnly;
	}

	public boolean isGroupEnable() {
		// Grouping counts as enabled when any calc field exists, whatever groupFields holds;
		// getDataFields uses this to decide whether group, sort and calc fields must be loaded.
		return calcFields.size() > 0;
	}

	public boolean hasNeedGroupFields() {
		return !needGroupFields.isEmpty();
	}

	public JSONArray getSelectColumns() {
		return selectColumns;
	}

	public void setSelectColumns(JSONArray selectColumns) {
		this.selectColumns = selectColumns;
	}

	public void clearStatistics() {
		groupFields.clear();
		sortFields.clear();
		calcFields.clear();
		needGroupFields.clear();
		censoredFields.clear();
		grandTotal = false;
		showSubtotalName = true;
		showSummaryOnly = false;
	}

	public void clearColumns() {
		selectColumns.clear();
	}

	@Override
	public EbiViewType getType() {
		return EbiViewType.table;
	}

	@Override
	public Set<String> getDataFields() {

		// A fresh set from getBaseDataFields, so the additions below never change the stored
		// lists.
		Set<String> dataFields = getBaseDataFields();

		if(isGroupEnable()) {
			dataFields.addAll(groupFields);
			for(SortField sortField : sortFields) {
				dataFields.add(sortField.getFieldName());
			}
			for(CalcField calcField : calcFields) {
				dataFields.add(calcField.getCalcField());
			}
		}

		// Extra page-break fields are added whether or not grouping is enabled; the list stays
		// null until it is set.
		if(extraPageBreakFields != null) {
			dataFields.addAll(extraPageBreakFields);
		}

		return dataFields;
	}

	public Set<String> getBaseDataFields() {

		Set<String> dataFields = new HashSet<>();

		if(selectColumns != null) {
			for(int i = 0;i < selectColumns.size();i ++) {
				JSONObject selectCol = selectColumns.getJSONObject(i);
				dataFields.add(selectCol.getString("colkey"));

				//add to meta fields
				String linkSetting = selectCol.getString("linkSetting");
				// linkSetting holds a JSON array of links; only params of type "field" name a data
				// field, so other param types add nothing.
				if(! StringLib.isEmpty(linkSetting)) {
					List<WebLink> links = JSON.parseArray(linkSetting, WebLink.class);
					if(links != null && !links.isEmpty()) {
						for(WebLink link : links) {
							List<WebLinkParam> params = link.getParams();
							if(params != null) {
								for(WebLinkParam param : params) {
									if(param.getType().equals("field")) {
										dataFields.add(param.getField());
									}
								}
							}
						}
					}
				}

				//add meta fields
				JSONObject namecardSetting = selectCol.getJSONObject("namecardSetting");
				if(namecardSetting != null) {
					String ncField = namecardSetting.getString("field");
					if(StringLib.isNotEmpty(ncField)) {
						dataFields.add(ncField);
					}
					String lookupTypeField = namecardSetting.getString("lookupTypeField");
					if(StringLib.isNotEmpty(lookupTypeField)) {
						dataFields.add(lookupTypeField);
					}
				}

				JSONObject kpiSetting = selectCol.getJSONObject("kpiSetting");
				if(kpiSetting != null) {
					// A KPI bound is taken as a field name unless its fixed_ flag is true;
					// getBooleanValue reads a missing flag as false, so an absent flag also treats
					// the value as a field name.
					if(! kpiSetting.getBooleanValue("fixed_targetValue")) {
						dataFields.add(kpiSetting.getString("targetValue"));
					}
					if(! kpiSetting.getBooleanValue("fixed_worstValue")) {
						dataFields.add(kpiSetting.getString("worstValue"));
					}

					//regardless of using meta or not
					String calcField = kpiSetting.getString("calcField");
					if(StringLib.isNotEmpty(calcField)) {
						dataFields.add(calcField);
					}
				}

				String hideZeroField = selectCol.getString("hideZeroField");
				if(StringLib.isNotEmpty(hideZeroField)) {
					dataFields.add(hideZeroField);
				}
			}
		}

		return dataFields;
	}

	@Override
	public String getViewKey() {
		return "tableReport";
	}

	@Override
	public boolean isEmpty() {
		return selectColumns == null || selectColumns.isEmpty();
	}

	public void addCensoredField(String fieldName) {
		censoredFields.add(fieldName);

	}

	public boolean isCensoredField(String fieldName) {
		return censoredFields.contains(fieldName);
	}

	/**
	 * Only the first column with this key decides the result. It returns null when no column
	 * matches or that column's showForSubTotal is off. When the flag is on it returns the named
	 * column, or an empty string if none is named.
	 */
	public String getShowForSubTotalCol(String fieldName) {
		for(int i = 0; i < selectColumns.size(); i++) {
			JSONObject col = selectColumns.getJSONObject(i);
			if(fieldName.equals(col.getString("colkey"))) {
				if(col.getBooleanValue("showForSubTotal")) {
					String showForSubTotalCol = col.getString("showForSubTotalCol");
					if(StringLib.isEmpty(showForSubTotalCol)) {
						return "";
					}else {
						return showForSubTotalCol;
					}
				}else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * The pattern is built only when the matching column has useUdfPattern set, from
	 * formatSetting's decimal count and noSep flag; for example decimal 2 with noSep false calls
	 * EbiUtil.getEbiNumPattern(2, false). Otherwise, or with no matching column, the result is
	 * null.
	 */
	public CawPattern getUdfNumPattern(String colKey) {
		for(int i = 0; i < getSelectColumns().size(); i++) {
			JSONObject col = getSelectColumns().getJSONObject(i);
			if(StringLib.isEqual(colKey, col.getString("colkey"))) {
				if(col.getBooleanValue("useUdfPattern")) {
					JSONObject formatSetting = col.getJSONObject("formatSetting");
					return EbiUtil.getEbiNumPattern(formatSetting.getIntValue("decimal"), formatSetting.getBooleanValue("noSep"));
				}else {
					return null;
				}
			}
		}
		return null;
	}

	public List<String> getNeedGroupFields() {
		return needGroupFields;
	}

	public void setNeedGroupFields(List<String> needGroupFields) {
		this.needGroupFields = needGroupFields;
	}

	/**
	 * Matches against each calc field's own field name, not its calcField, and returns the first
	 * match or null.
	 */
	public CalcField getCalcFieldByName(String fieldName) {
		for(CalcField field : calcFields) {
			if(fieldName.equals(field.getFieldName())) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Getter method for the attribute <b>rowNum</b>.
	 *
	 * @return the rowNum value.
	 */
	public int getRowNum() {
		return rowNum;
	}

	/**
	 * Setter method for the attribute <b>rowNum</b>.
	 *
	 * @param rowNum value to set.
	 */
	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * Getter method for the attribute <b>extraPageBreakFields</b>.
	 *
	 * @return the extraPageBreakFields value.
	 */
	public List<String> getExtraPageBreakFields() {
		return extraPageBreakFields;
	}

	/**
	 * Setter method for the attribute <b>extraPageBreakFields</b>.
	 *
	 * @param extraPageBreakFields value to set.
	 */
	public void setExtraPageBreakFields(List<String> extraPageBreakFields) {
		this.extraPageBreakFields = extraPageBreakFields;
	}

	/**
	 * Left null by default, unlike the other lists, which is why getDataFields checks it before
	 * use.
	 */
	private List<String> extraPageBreakFields;
}
