/*
 * Exposes the layout preferences stored as JSON in each useroption row's setting column as
 * separate extra columns for import and export. getUserOptionExtraCols defines those columns and
 * takes each default from a freshly constructed LayoutInfoDto. The import and export column maps
 * both register that same list under useroption. On export, updateExportExtraColumnValue reads the
 * layout JSON nested inside setting and copies each value into the matching extra column the table
 * has. On import, updateExtraColumnValue goes the other way: it merges one cell value into the
 * layout object and writes the re-serialized JSON back into setting.
 */
package com.zaldator.core.share.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dto.LayoutInfoDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udflogic.ValueChangeDto;
import com.zaldator.core.share.udflogic.ValueChangeRule;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.SheetUtil;

public class UserHandler extends EntityHandlerAdapter {
	/**
	 * Import and export use the same column definitions, but each call builds a new map, a new
	 * list and new DdColumn objects, so callers never share them.
	 */
	@Override
	public  Map<String,List<DdColumn>>getImportExtraColumn(String moduleName, long beId) {
		Map<String,List<DdColumn>>extraCols=new HashMap<>();
		extraCols.put("useroption",getUserOptionExtraCols());
		return extraCols;
	}

	@Override
	public Map<String, List<DdColumn>> getExportExtraColumn(String moduleName, long beId) {
		Map<String,List<DdColumn>>extraCols=new HashMap<>();
		extraCols.put("useroption",getUserOptionExtraCols());
		return extraCols;
	}

	/**
	 * Builds one DdColumn per layout field. The name matches the key the update methods below
	 * switch on, the type is int, bit or varchar, and the default pattern names the option list
	 * the column uses. Defaults are converted to strings, with booleans written as "1" or "0".
	 */
	private List<DdColumn> getUserOptionExtraCols(){
		// Only its initial property values are read, and they become each column's default, so
		// changing LayoutInfoDto's defaults changes the default of every extra column here.
		LayoutInfoDto tempDto = new LayoutInfoDto();
		List<DdColumn> extraColumns=new ArrayList<>();
		{
			DdColumn searchPageSize=new DdColumn();
			searchPageSize.setName("searchPageSize");
			searchPageSize.setType("int");
			searchPageSize.setMess("user.searchPageSize");
			searchPageSize.setDefPattern("queryNum");
			searchPageSize.setDefValue(ConvertLib.toString(tempDto.getRowOfSearchResult()));
			extraColumns.add(searchPageSize);
		}
		{
			DdColumn lookupPageSize=new DdColumn();
			lookupPageSize.setName("lookupPageSize");
			lookupPageSize.setType("int");
			lookupPageSize.setMess("user.lookupPageSize");
			lookupPageSize.setDefPattern("queryNum");
			lookupPageSize.setDefValue(ConvertLib.toString(tempDto.getLookupPageSize()));
			extraColumns.add(lookupPageSize);
		}
		{
			DdColumn mlookupPageSize=new DdColumn();
			mlookupPageSize.setName("mlookupPageSize");
			mlookupPageSize.setType("int");
			mlookupPageSize.setMess("user.mlookupPageSize");
			mlookupPageSize.setDefPattern("queryNum");
			mlookupPageSize.setDefValue(ConvertLib.toString(tempDto.getMlookupPageSize()));
			extraColumns.add(mlookupPageSize);
		}
		{
			DdColumn pinSearchResult=new DdColumn();
			pinSearchResult.setName("pinSearchResult");
			pinSearchResult.setType("bit");
			pinSearchResult.setMess("pinSearchResult");
			pinSearchResult.setDefPattern("check");
			pinSearchResult.setDefValue(tempDto.isPinSearchResult()?"1":"0");
			extraColumns.add(pinSearchResult);

		}
		{
			DdColumn maxSearchResult=new DdColumn();
			maxSearchResult.setName("maxSearchResult");
			maxSearchResult.setType("bit");
			maxSearchResult.setMess("maxSearchResult");
			maxSearchResult.setDefPattern("check");
			maxSearchResult.setDefValue(tempDto.isMaxSearchResult()?"1":"0");
			extraColumns.add(maxSearchResult);
		}
		{
			DdColumn pinRightPanel=new DdColumn();
			pinRightPanel.setName("pinRightPanel");
			pinRightPanel.setType("bit");
			pinRightPanel.setMess("pinRightPanel");
			pinRightPanel.setDefPattern("check");
			pinRightPanel.setDefValue(tempDto.isPinRightPanel()?"1":"0");
			extraColumns.add(pinRightPanel);
		}
		{
			DdColumn autoHide=new DdColumn();
			autoHide.setName("autoHide");
			autoHide.setType("bit");
			autoHide.setMess("autoHide");
			autoHide.setDefPattern("check");
			autoHide.setDefValue(tempDto.isAutoHide()?"1":"0");
			extraColumns.add(autoHide);
		}
		{
			DdColumn autoShow=new DdColumn();
			autoShow.setName("autoShow");
			autoShow.setType("bit");
			autoShow.setMess("autoShow");
			autoShow.setDefPattern("check");
			autoShow.setDefValue(tempDto.isAutoShow()?"1":"0");
			extraColumns.add(autoShow);
		}
		{

			// iconStyle is the only text column, and its default is passed through without
			// ConvertLib, so whatever getIconStyle returns, including null, becomes the default.
			DdColumn iconStyle=new DdColumn();
			iconStyle.setName("iconStyle");
			iconStyle.setType("varchar");
			iconStyle.setMess("toolbar.iconStyle");
			iconStyle.setDefPattern("toolIconStyle");
			iconStyle.setDefValue(tempDto.getIconStyle());
			extraColumns.add(iconStyle);

		}
		{
			DdColumn withLabel=new DdColumn();
			withLabel.setName("withLabel");
			withLabel.setType("bit");
			withLabel.setMess("toolbar.withLabel");
			withLabel.setDefPattern("check");
			withLabel.setDefValue(tempDto.isWithLabel()?"1":"0");
			extraColumns.add(withLabel);
		}
		{
			DdColumn withBorder=new DdColumn();
			withBorder.setName("withBorder");
			withBorder.setType("bit");
			withBorder.setMess("toolbar.withBorder");
			withBorder.setDefPattern("check");
			withBorder.setDefValue(tempDto.isWithBorder()?"1":"0");
			extraColumns.add(withBorder);
		}
		{

			DdColumn enableEditTablePaging=new DdColumn();
			enableEditTablePaging.setName("enableEditTablePaging");
			enableEditTablePaging.setType("bit");
			enableEditTablePaging.setMess("user.enableEditTablePaging");
			enableEditTablePaging.setDefPattern("check");
			enableEditTablePaging.setDefValue(tempDto.isEnableEditTablePaging()?"1":"0");
			extraColumns.add(enableEditTablePaging);
		}
		{
			// Unlike the three page-size columns above, which use the queryNum pattern, this one
			// uses tableNum.
			DdColumn editTablePageSize=new DdColumn();
			editTablePageSize.setName("editTablePageSize");
			editTablePageSize.setType("int");
			editTablePageSize.setMess("user.editTablePageSize");
			editTablePageSize.setDefPattern("tableNum");
			editTablePageSize.setDefValue(ConvertLib.toString(tempDto.getEditTablePageSize()));
			extraColumns.add(editTablePageSize);
		}
		return extraColumns;
	}

	/**
	 * For each useroption row, decodes setting as a JSON object whose layout key holds a second,
	 * string-encoded JSON document, and fills the extra columns from it. Rows with an empty or
	 * unparsable setting, or with no layout entry, keep whatever values their extra columns
	 * already had.
	 */
	@Override
	public void updateExportExtraColumnValue(SqlEntity entity, DataExportConfig exportConfig) {
		SqlTable userOptionData = entity.getData("useroption");
		// SqlTable iterates over row indexes, and the getters and setters below take that index as
		// the row argument.
		for (int i:userOptionData) {
			String settingStr=userOptionData.getString(i,"setting");
			JSONObject setting=null;
			if(!StringLib.isEmpty(settingStr)){
				// A malformed setting is logged and that row is skipped instead of ending the
				// whole export.
				try {
					setting = JSON.parseObject(settingStr);
				}catch (Exception e){
					e.printStackTrace();
					CawLog.error("parse JSONObject error, JSON string is \""+settingStr+"\"");
				}
			}
			if(setting==null){
				continue;
			}
			// layout is held as a string inside setting, so it needs a second parse into
			// LayoutInfoDto.
			String layoutSetting=setting.getString("layout");
			if(!StringLib.isEmpty(layoutSetting)) {
				LayoutInfoDto layout= JSON.parseObject(layoutSetting,LayoutInfoDto.class);
				// Each value is written only when the table defines that field, so columns the
				// export table lacks are skipped instead of being set.
				if(userOptionData.getField("searchPageSize")!=null) {
					userOptionData.setInteger(i, "searchPageSize",layout.getRowOfSearchResult());
				}
				if(userOptionData.getField("lookupPageSize")!=null) {
					userOptionData.setInteger(i, "lookupPageSize", layout.getLookupPageSize());
				}
				if(userOptionData.getField("mlookupPageSize")!=null) {
					userOptionData.setInteger(i, "mlookupPageSize",layout.getMlookupPageSize());
				}
				if(userOptionData.getField("pinSearchResult")!=null) {
					userOptionData.setBoolean(i, "pinSearchResult",layout.isPinSearchResult());
				}
				if(userOptionData.getField("maxSearchResult")!=null) {
					userOptionData.setBoolean(i, "maxSearchResult",layout.isMaxSearchResult());
				}
				if(userOptionData.getField("pinRightPanel")!=null) {
					userOptionData.setBoolean(i, "pinRightPanel",layout.isPinRightPanel());
				}
				if(userOptionData.getField("autoHide")!=null) {
					userOptionData.setBoolean(i, "autoHide",layout.isAutoHide());
				}
				if(userOptionData.getField("autoShow")!=null) {
					userOptionData.setBoolean(i, "autoShow",layout.isAutoShow());
				}
				if(userOptionData.getField("iconStyle")!=null) {
					userOptionData.setString(i, "iconStyle",layout.getIconStyle());
				}
				if(userOptionData.getField("withLabel")!=null) {
					userOptionData.setBoolean(i, "withLabel",layout.isWithLabel());
				}
				if(userOptionData.getField("withBorder")!=null) {
					userOptionData.setBoolean(i, "withBorder",layout.isWithBorder());
				}
				if(userOptionData.getField("enableEditTablePaging")!=null) {
					userOptionData.setBoolean(i, "enableEditTablePaging",layout.isEnableEditTablePaging());
				}
				if(userOptionData.getField("editTablePageSize")!=null) {
					userOptionData.setInteger(i, "editTablePageSize",layout.getEditTablePageSize());
				}
			}
		}
	}

	/**
	 * Applies one imported cell to the layout JSON of a useroption row. Each call reads setting,
	 * changes at most one field and writes setting back, so later calls for the same row build on
	 * earlier ones.
	 */
	@Override
	public void updateExtraColumnValue(SqlEntity entity, int sqlTableRow, String moduleName, String tableName, DdColumn ddColumn, Object cellValue, long beId) {
		if ("useroption".equals(tableName)) {
			SqlTable userOptionData = entity.getData("useroption");
			// Rows are numbered from 1. A missing useroption table or a row outside 1..size turns
			// the call into a no-op.
			if (userOptionData == null || sqlTableRow < 1 || sqlTableRow > userOptionData.size()) {
				return;
			}
			String settingStr = userOptionData.getString(sqlTableRow, "setting");
			JSONObject setting = null;
			// A row without a setting starts from a default LayoutInfoDto, so the imported value
			// is merged into the defaults rather than into an empty layout.
			if (StringLib.isEmpty(settingStr)) {
				setting = new JSONObject();
				setting.put("layout", JSON.toJSONString(new LayoutInfoDto()));
			} else {
				setting = JSON.parseObject(settingStr);
			}
			String layoutSetting = setting.getString("layout");
			if (!StringLib.isEmpty(layoutSetting)) {
				LayoutInfoDto layout = JSON.parseObject(layoutSetting, LayoutInfoDto.class);
				// A null cell changes no field, but the row still goes through the pin/max rule
				// and has its setting rewritten below.
				if (cellValue != null) {
					switch (ddColumn.getName()) {
						case "searchPageSize":
							// A page size is accepted only if it equals one of the numeric values
							// in the queryNum option list. For example, if queryNum offered 20, 50
							// and 100, an imported 30 would leave the current size unchanged.
							int rowOfSearchResult = ConvertLib.toInteger(cellValue);
							boolean find = false;
							OptionsPattern pattern = (OptionsPattern) CawGlobal.getPattern("queryNum");
							for (OptionItem option : pattern.getItems()) {
								int num = ConvertLib.toInteger(option.getValue());
								if (num == rowOfSearchResult) {
									find = true;
									break;
								}
							}
							if (find) {
								layout.setRowOfSearchResult(rowOfSearchResult);
							}
							break;

						// find and pattern were declared in the first case and stay in scope for
						// the whole switch, but they are not initialized when control jumps here,
						// so every later case assigns them before use.
						case "lookupPageSize": {
							int lookupPageSize = ConvertLib.toInteger(cellValue);
							find = false;
							pattern = (OptionsPattern) CawGlobal.getPattern("queryNum");
							for (OptionItem option : pattern.getItems()) {
								int num = ConvertLib.toInteger(option.getValue());
								if (num == lookupPageSize) {
									find = true;
									break;
								}
							}
							if (find) {
								layout.setLookupPageSize(lookupPageSize);
							}
							break;
						}
						case "mlookupPageSize":
							int mlookupPageSize = ConvertLib.toInteger(cellValue);
							find = false;
							pattern = (OptionsPattern) CawGlobal.getPattern("queryNum");
							for (OptionItem option : pattern.getItems()) {
								int num = ConvertLib.toInteger(option.getValue());
								if (num == mlookupPageSize) {
									find = true;
									break;
								}
							}
							if (find) {
								layout.setMlookupPageSize(mlookupPageSize);
							}
							break;

						case "pinSearchResult":
							layout.setPinSearchResult(ConvertLib.toBoolean(cellValue));
							break;

						case "maxSearchResult":
							layout.setMaxSearchResult(ConvertLib.toBoolean(cellValue));
							break;
						case "pinRightPanel":
							layout.setPinRightPanel(ConvertLib.toBoolean(cellValue));
							break;
						case "autoHide":
							layout.setAutoHide(ConvertLib.toBoolean(cellValue));
							break;
						case "autoShow":
							layout.setAutoShow(ConvertLib.toBoolean(cellValue));
							break;
						// The imported text is compared with the set that SheetUtil.getAllMess
						// returns for each toolIconStyle option's label. On a match, the option's
						// stored value replaces it; with no match, the text itself is stored.
						case "iconStyle": {
							pattern = (OptionsPattern) CawGlobal.getPattern("toolIconStyle");
							for (OptionItem option : pattern.getItems()) {
								Set<String> allMess = SheetUtil.getAllMess(option.getLabel());
								if (allMess.contains(cellValue)) {
									cellValue = option.getValue();
									break;
								}
							}
							layout.setIconStyle(ConvertLib.toString(cellValue));
						}
						break;
						case "withLabel":
							layout.setWithLabel(ConvertLib.toBoolean(cellValue));
							break;
						case "withBorder":
							layout.setWithBorder(ConvertLib.toBoolean(cellValue));
							break;
						case "enableEditTablePaging":
							layout.setEnableEditTablePaging(ConvertLib.toBoolean(cellValue));
							break;
						// Unlike the other page sizes, editTablePageSize is stored without a check
						// against an option list.
						case "editTablePageSize":
							layout.setEditTablePageSize(ConvertLib.toInteger(cellValue));
							break;
					}
				}
				// pinned and maximized search results cannot both be on
				if (layout.isPinSearchResult() && layout.isMaxSearchResult()) {
					layout.setMaxSearchResult(false);
				}
				if (layout.isMaxSearchResult() && layout.isPinSearchResult()) {
					layout.setPinSearchResult(false);
				}
				// The layout goes back as a JSON string nested inside setting, the same form the
				// export side parses.
				setting.put("layout", JSON.toJSONString(layout));
				userOptionData.setString(sqlTableRow, "setting", setting.toJSONString());
			}
		}

	}

	/**
	 * No extra columns are offered for udf updates, and a new empty map is returned on each call.
	 */
	@Override
	public Map<String, List<DdColumn>> getExtraColUdfUpdate(String moduleName) {
		Map<String,List<DdColumn>>extraCols=new HashMap<>();
		return extraCols;
	}

	@Override
	public void udfUpdate(ValueChangeDto valueChange, SqlTable tarSqlTable, int row, ValueChangeRule rule, Object value, Map<String, ValueChangeDto> currentLevelUpdateMap, String moduleName) {
		super.udfUpdate(valueChange, tarSqlTable, row, rule, value, currentLevelUpdateMap, moduleName);
	}

}
