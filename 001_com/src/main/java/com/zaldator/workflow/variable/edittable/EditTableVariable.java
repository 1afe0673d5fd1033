/*
 * Form variable whose value is a SqlTable describing an editable grid. Column definitions are kept
 * as maps, added through addCol or setTableColumns. initValue and fillValue turn them into
 * SqlTable fields, each named by its columnName entry and typed from its editType through
 * getColClassType. loadValue writes the current table out as a JSON string, and fillValue reads
 * such a string back, so the two form a round trip.
 */
package com.zaldator.workflow.variable.edittable;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.workflow.variable.BaseVariable;
import com.zaldator.workflow.variable.WfFormVarType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EditTableVariable extends BaseVariable {
	
	private static final long serialVersionUID = 4043367568605157956L;
	
	//每一行的结构字段
	private List<Map<String,Object>> tableColumns;
	//表格名
	private String tableName;
	//是否显示新建，删除按钮
	private boolean showDefAction;
	//编辑时，是否自动新增一行
	private boolean addRowWhenChanged;
	//是否显示工具栏
	private boolean showToolbar;
	//表格是否可以被导出
	private boolean showFormat;
	
	/**
	 * Stamps the component type with the name of EDITTABLE so the variable identifies as an edit
	 * table.
	 */
	public EditTableVariable() {
		setComponentType(WfFormVarType.EDITTABLE.getName());
	}
	
	@Override
	public void initValue() {
		SqlTable table = new SqlTable();
		
		table.setName(StringLib.objToString(this.tableName));
		
		// With no column list, returns before setValue, leaving the current value as it was.
		if (this.tableColumns == null) {
            return;
        }
		
		for (Map<String,Object> colMap : this.tableColumns) {
			table.addField(new SqlTableField( StringLib.objToString(colMap.get("columnName")), getColClassType( StringLib.objToString(colMap.get("editType")))));
		}
		setValue(table);
	}
	
	@Override
	public Object loadValue() {
		// Serialises the value set by initValue or fillValue to JSON with fastjson.
		return JSON.toJSONString(this.getValue());
	}

	@Override
	public void fillValue(Object value) {
		String json = StringLib.objToString(value);
		// Null or empty input builds an empty table from the column definitions, as initValue
		// does; otherwise the JSON is parsed as a whole SqlTable.
		if (StringLib.isEmpty(json)) {
			SqlTable table = new SqlTable();
			table.setName(tableName);
			
			if (tableColumns == null) {
	            return;
	        }
			for (Map<String,Object> colMap : tableColumns) {
				table.addField(new SqlTableField( StringLib.objToString(colMap.get("columnName")), getColClassType( StringLib.objToString(colMap.get("editType")))));
			}
			setValue(table);
			return;
		}
		SqlTable table = JSON.parseObject(json, SqlTable.class);
		
		setValue(table);
	}
	
	/**
	 * Maps a column edit type to the Java class of its cell values; any other type, such as
	 * "cawMemo" or "cawButton", or a null, gives null.
	 */
	private Class<?> getColClassType(String editType){
		//文本框-String，数字-Double，复选框-Boolean，下拉框-String，日期-Date，超级查找-Long，子表格-Object，其他-null
		if ("cawText".equals(editType)) {
			return String.class;
		}else if ("cawNum".equals(editType)) {
			return Double.class;
		}else if ("cawCheckbox".equals(editType)) {
			return Boolean.class;
		}else if ("cawCombo".equals(editType)) {
			return String.class;
		}else if ("cawDate".equals(editType)) {
			return Date.class;
		}else if ("cawLookup".equals(editType)) {
			return Long.class;
		}else if ("cawSubGrid".equals(editType)) {
			return Object.class;
		}
		return null;
	}

	public void addCol(BaseTableCol tableColumn) {
		if (this.tableColumns == null) {
            this.tableColumns = new ArrayList<>();
        }
		// Round-trips the column bean through JSON so it is stored as a plain map keyed by its
		// property names, the shape that initValue and fillValue read.
		String json = JSON.toJSONString(tableColumn);
		Map<String, Object> temp = JSON.parseObject(json , Map.class);
		this.tableColumns.add(temp);
	}
	
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public boolean isShowDefAction() {
		return showDefAction;
	}
	public void setShowDefAction(boolean showDefAction) {
		this.showDefAction = showDefAction;
	}
	public boolean isAddRowWhenChanged() {
		return addRowWhenChanged;
	}
	public void setAddRowWhenChanged(boolean addRowWhenChanged) {
		this.addRowWhenChanged = addRowWhenChanged;
	}
	public boolean isShowToolbar() {
		return showToolbar;
	}
	public boolean isShowFormat() {
		return showFormat;
	}
	public void setShowToolbar(boolean showToolbar) {
		this.showToolbar = showToolbar;
	}
	public void setShowFormat(boolean showFormat) {
		this.showFormat = showFormat;
	}

	public List<Map<String,Object>> getTableColumns() {
		return tableColumns;
	}

	public void setTableColumns(List<Map<String,Object>> tableColumns) {
		this.tableColumns = tableColumns;
	}
	
}
