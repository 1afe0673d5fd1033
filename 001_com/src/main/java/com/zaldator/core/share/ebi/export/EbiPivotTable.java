/*
 * Turns a computed pivot result (row tree, column tree, statistics and cell values) into grid JSON
 * in the inherited tableData: a column model, multi-row column headers, body rows with header,
 * subtotal and total cells, link data and a link model. createTableData runs the steps in order,
 * and genPivotColModel must come before the header and rows because it fills colIndex, colKeys and
 * totalCol. The body code uses these to map each value cell back to a column-tree key. Body rows
 * track their position with curColIndex and get cell text from getValue, which also formats
 * numbers, adds KPI markup and registers links. Subtotal columns and rows are emitted by climbing
 * from the last child of a parent towards the root.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.ebi.EbiCalcType;
import com.zaldator.core.share.ebi.EbiContext;
import com.zaldator.core.share.ebi.EbiFieldFormatUtil;
import com.zaldator.core.share.ebi.EbiPivotGroup;
import com.zaldator.core.share.ebi.EbiStatistic;
import com.zaldator.core.share.ebi.EbiTableBase;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.ebi.util.EbiKpiUtil;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.WebLink;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The counters, JSON arrays and key maps are only appended to, so a second createTableData call on
 * one instance would add to the first result; only rowMap and colMap are cleared.
 */
public class EbiPivotTable extends EbiTableBase{
	
	private static final String MODEL_NAME = "name";
	private static final String MODEL_LABEL = "label";
	private static final String COL_KEY = "COL_";
	
	private EbiPivotTableData pivotTableData;
	
	/**
	 * Sets rowNum to one fixed large number without looking at the data.
	 */
	@Override
	public void calcStyleByData() {
		tableData.put("rowNum", 99999999999D);
	}

	/**
	 * One entry per grid column, named COL_0, COL_1 and so on in colIndex order: row-group columns
	 * first, then value, subtotal and total columns.
	 */
	private final JSONArray colModel = new JSONArray();
	/**
	 * One JSON array of header cells per column-group level.
	 */
	private final JSONArray pivotHeaders = new JSONArray();
	/**
	 * Body rows in output order; rowKeys gives the row-tree key of each position.
	 */
	private final JSONArray dataArr = new JSONArray();
	
	/**
	 * Index the next addModel call will use; after genPivotColModel it equals colModel.size().
	 */
	private int colIndex = 0;
	private int rowIndex = 0;
	
	/**
	 * Count of value cells written into the current body row. Header cells never advance it, so
	 * adding rowGroups.size() turns it into a colModel index.
	 */
	private int curColIndex = 0;
	private JSONArray colTr;
	private JSONArray rowTr;
	
	/**
	 * Scratch counter shared by getNodeColSpan and genColSpan, reset at the start of each
	 * getNodeColSpan.
	 */
	private int tableSpan = 0;

	/**
	 * Column index to column-tree key; row-group columns map to their own index because addModel
	 * gets a null key for them.
	 */
	private final Map<Integer, Integer> colKeys = new HashMap<>();
	private final Map<Integer, Integer> rowKeys = new HashMap<>();
	
	/**
	 * Indexes of subtotal and total columns; addRowTD flags cells in these columns as subtotal.
	 */
	private final List<Integer> totalCol = new ArrayList<>();

	/**
	 * Group names of the deepest row and column levels; they stay null when that axis has no
	 * groups.
	 */
	private String lastRowGroupName;
	private String lastColGroupName;
	/**
	 * Calc type name to localized formula label, used in labels of the form field_formula.
	 */
	private final Map<String, String> formulaMessMap = new HashMap<>();
	
	private List<EbiPivotGroup> rowGroups;
	private List<EbiPivotGroup> colGroups;
	private List<EbiStatistic> calcGroups;
	private CellTreeNode rowTreeRoot;
	private CellTreeNode colTreeRoot;

	
	/**
	 * Every tree node returned by getAllChild, by key; getValue reads them to collect field values
	 * for links. Stays empty when that axis has no groups.
	 */
	private Map<Integer, CellTreeNode> rowMap = new HashMap<>();
	private Map<Integer, CellTreeNode> colMap = new HashMap<>();

	/**
	 * Formats non-COUNT statistics that have no user pattern; only the one-argument constructor
	 * sets it.
	 */
	private EbiContext ebiContext;
	
    public EbiPivotTable() {
	}

    public EbiPivotTable(EbiContext ebiContext) {
    	this.ebiContext = ebiContext;
	}	
    
	@Override
	public void createTableData(Object data) {
		pivotTableData = (EbiPivotTableData)data;
		// A null result adds nothing; a failed one is passed to checkDataError and no table parts
		// are built.
		if (pivotTableData != null){
			super.checkDataError(pivotTableData.isSucceed(), pivotTableData.getError());			
			if (pivotTableData.isSucceed()) {
				initVariable();
				genPivotColModel();
				genPivotHeader();
				genTableRows();
				// Runs last because it reads the final sizes of colModel and dataArr.
				genLinkModel();
			}
		}
	}

	
	/**
	 * Example with column groups Year > Quarter, Year having subtotals, and one statistic: after
	 * the row-group columns come Q1 to Q4 of 2020, a 2020 subtotal, Q1 to Q4 of 2021, a 2021
	 * subtotal, then one total column.
	 */
	private void genPivotColModel(){
		for (EbiPivotGroup biGroup:rowGroups){
			addModel(biGroup.getFieldLabel(), null, false, biGroup.getWidth());
		}
		
		// 寻找最后一层 colGroups level, 即所有的column为同一node_level的col
		List<CellTreeNode> nodeList = new ArrayList<>();
		// With no column groups nodeList stays empty, so only row-group and grand total columns
		// are added.
		if (colGroups.size() > 0) {
			nodeList = colTreeRoot.getNodeByGroupName(colGroups.get(colGroups.size()- 1).getGroupName());
		}

		// With several statistics each leaf gets one column per statistic, all keyed to that leaf,
		// so the body reads each leaf once and writes every statistic.
		if (calcGroups.size() > 1){
			for(CellTreeNode node: nodeList) {
				for (EbiStatistic calcGroup:calcGroups){
					String label = calcGroup.getFieldLabel() + "_" + formulaMessMap.get(calcGroup.getCalcType().toString());
					if (calcGroup.isWithKpi()) {
						label += "(KPI)";
					}
					addModel(label, node.getMyKey(), false, calcGroup.getWidth());
				}
				
				// A parent's subtotal columns go right after its last child.
				if (node.getIndex() == node.getParent().getChildCount()-1){
					genColTotal(node);
				}
			}
			
			// Grand total columns, one per statistic, keyed to the column root and recorded in
			// totalCol.
			for (EbiStatistic calcGroup:calcGroups) {
				String label = calcGroup.getFieldLabel() + "_" + formulaMessMap.get(calcGroup.getCalcType().toString());
				if (calcGroup.isWithKpi()) {
					label += "(KPI)";
				}
				addModel(label,colTreeRoot.getMyKey(),true,calcGroup.getWidth());		
			}
		
		}else{
			// One statistic: each leaf is one column titled with the leaf value, the first
			// prefixed with its group label and a colon.
			int width = calcGroups.get(0).getWidth();
			boolean firstNode = true;
			for(CellTreeNode node: nodeList) {
				String label = node.getTreeNodeTitle();
				
				if (firstNode) {
					label = node.getGroup().getFieldLabel() + CawGlobal.getMess("ebi.colon") + label;

					firstNode = false;
				}
				
				addModel(encodeHtml(label),node.getMyKey(),false,width);
									
				if (node.getIndex() == node.getParent().getChildCount()-1){
					genColTotal(node);
				}
			}
			// The total column is blank when there are several column levels (the header rows
			// carry the total text), shows the statistic label when there are no column groups,
			// and shows the localized total otherwise.
			if (colGroups.size() > 1){
				addModel(StringUtils.EMPTY,colTreeRoot.getMyKey(),true,width);
			}else if(colGroups.size()==0 && calcGroups.size()==1){				
				EbiStatistic calcGroup = calcGroups.get(0);
				String label = calcGroup.getFieldLabel() + "_" + formulaMessMap.get(calcGroup.getCalcType().toString());
				if (calcGroup.isWithKpi()) {
					label += "(KPI)";
				}
				addModel(label,colTreeRoot.getMyKey(),true,width);				
			}else{
				addModel(CawGlobal.getMess("ebi.total"),colTreeRoot.getMyKey(),true,width);
			}
		}
		tableData.put("colModel", colModel);
	}	
	
	/**
	 * totalCol gets colIndex before the increment, so it holds this column's own index; an empty
	 * label becomes one space.
	 */
	private void addModel(String label,Integer myKey,boolean isSubTotal, int width){
		if (isSubTotal){
			totalCol.add(colIndex);
		}
		
		if (StringLib.isEmpty(label)) {
			label = " ";
		}
		
		
		JSONObject model = new JSONObject();
		model.put(MODEL_NAME, COL_KEY+String.valueOf(colIndex));
		model.put(MODEL_LABEL, label);
		model.put("sortable",false);
		
		if(width>0) 
			model.put("width",width);
				
		this.colModel.add(model);
		if (myKey==null){
			myKey = colIndex;
		}
		colKeys.put(colIndex, myKey);
		increaseColIndex();
	}

	private void increaseColIndex(){
		this.colIndex+=1;
	}
	
	private void increaseRowIndex(){
		this.rowIndex+=1;
	}
	
	private void increaseCurColIndex(){
		this.curColIndex+=1;
	}	
	
	private void increaseColspan(){
		tableSpan+=1;
	}
	
	private void resetColspan(int span){
		tableSpan = span;
	}	
	
	
	/**
	 * Example with Year > Quarter > Month: after the last month of Q4 2021, Q4's subtotal columns
	 * are added if Quarter has subtotals, then 2021's if Year has them. Labels are written only
	 * when there are several statistics.
	 */
	private void genColTotal(CellTreeNode node){
		if (node.getParent()!=null && node.getParent().getMyKey()!=0){
			if (node.getIndex() == node.getParent().getChildCount()-1
					&& node.getParent().getGroup().isWithSubTotal()){
				// One column per statistic for this level, as for a leaf.
				for (EbiStatistic calcGroup:calcGroups){
					String label = "";
					if (calcGroups.size() > 1){
						label = calcGroup.getFieldLabel() + "_" + formulaMessMap.get(calcGroup.getCalcType().toString());
						if (calcGroup.isWithKpi()) {
							label += "(KPI)";
						}
					}
					addModel(label,node.getParent().getMyKey(),true,calcGroup.getWidth());
				}
			}
			if (node.getIndex() == node.getParent().getChildCount()-1){
				genColTotal(node.getParent());
			}
		}				
	}
	
	/**
	 * Adds one to tableSpan for each descendant that has children and whose group has subtotals,
	 * that is, for each nested subtotal slot.
	 */
	private void genColSpan(CellTreeNode node){
		if (node.getChildCount()>0){
			for(CellTreeNode subNode:node.getChildren()){
				if (subNode.getGroup().isWithSubTotal() && subNode.getChildCount()>0){
					increaseColspan();
				}
				genColSpan(subNode);
			}
		}
	}

	
	private void newRowTr(){
		rowTr = new JSONArray();
		// getValue maps curColIndex to a column key, so it must restart at 0 for each row.
		curColIndex=0;
	}
	
	/**
	 * Writes one cell per string and advances curColIndex per cell. A null list, which getValue
	 * returns past the last column, writes nothing. Cells in totalCol columns are flagged subtotal
	 * even when the caller passed false.
	 */
	private void addRowTD(int colspan,int rowspan,List<String> valueList,boolean isSubTotal){
		if (totalCol.contains(curColIndex+rowGroups.size())){
			isSubTotal = true;
		}
		
		if (valueList!=null){
			for (int i=0;i<valueList.size();i++){
				JSONObject td = new JSONObject();			 
				td.put("colspan",colspan);
				td.put("rowspan",rowspan);
				td.put("text",valueList.get(i));
				td.put("subtotal",isSubTotal);
				td.put("isValue",true);
				rowTr.add(td);
				increaseCurColIndex();
			}
		}
	}
	
	/**
	 * Header cells do not advance curColIndex, so they do not shift the column mapping.
	 */
	private void addRowHeader(int colspan,int rowspan,String text,boolean isSubTotal,String datakey){
		JSONObject td = new JSONObject();			 
		td.put("colspan",colspan);
		td.put("rowspan",rowspan);
		td.put("text",text);
		td.put("subtotal",isSubTotal);
		if(datakey!=null&&!"".equals(datakey)){
			td.put("datakey", datakey);
		}
		rowTr.add(td);
	}
	
	/**
	 * Total cells carry no colspan, rowspan or subtotal flag.
	 */
	private void addTotalTD(List<String> valueList){
		if (valueList!=null && valueList.size()>0){
			for (int i=0;i<valueList.size();i++){
				JSONObject td = new JSONObject();
				td.put("text",valueList.get(i));
				td.put("total", true);
				td.put("isValue",true);
				rowTr.add(td);
				
				increaseCurColIndex();
			}
		}		
	}

	private void addRowTD(List<String> valueList,boolean isSubTotal){
		addRowTD(0,0,valueList,isSubTotal);
	}	
	
	/**
	 * Adds ancestor cells built by createRow, whose rowspan is already set.
	 */
	private void addRowHeader(JSONObject td,boolean isSubTotal){
		td.put("subtotal",isSubTotal);
		rowTr.add(td);
	}
	

	private void addRowTD(List<String> valueList){
		addRowTD(0,0,valueList,false);
	}

	/**
	 * Returns one formatted string per statistic, in calcGroups order. Group-name to value pairs
	 * of the row node, the column node and their parent groups are gathered first for link URLs; a
	 * key with no mapped node adds no pairs.
	 */
	private List<String> getValue(int rowKey, int colKey,boolean isTotal){
		
		List<String> valueList = new ArrayList<>();
		
		Map<String,Object> fieldValueMap = new HashMap<>();
		if (rowGroups.size()>0){
			CellTreeNode node = rowMap.get(rowKey);
			if(node!=null){
				String fieldName = node.getGroupName();
				if (StringLib.isNotEmpty(fieldName)){
					fieldValueMap.put(fieldName,node.getValue());
					for (CellTreeNode pNode:node.getParentGroup()){
						fieldName = pNode.getGroupName();
						if (StringLib.isNotEmpty(fieldName)){
							fieldValueMap.put(fieldName,pNode.getValue());
						}
					}
				}
			}
		}
		if (colGroups.size()>0){
			CellTreeNode node = colMap.get(colKey);
			if(node!=null){
				String fieldName = node.getGroupName();
				if (StringLib.isNotEmpty(fieldName)){
					fieldValueMap.put(fieldName,node.getValue());
					for (CellTreeNode pNode:node.getParentGroup()){
						fieldName = pNode.getGroupName();
						if (StringLib.isNotEmpty(fieldName)){
							fieldValueMap.put(fieldName,pNode.getValue());
						}
					}
				}
			}
		}		
						
		for (EbiStatistic statistic:calcGroups){
			Double value = pivotTableData.getValue(rowKey,colKey,statistic.getCalcKey());
			
			String valueStr = StringUtils.EMPTY;

			// A missing value is shown as 0 rather than left empty.
			if (value==null) {
				value = 0d;
			}			
			
			// A user pattern wins; otherwise COUNT is shown as an integer and other types use the
			// context's formatting for the field.
			if (statistic.getUdfPattern() != null) {
				valueStr = EbiFieldFormatUtil.formatByPattern(value, statistic.getUdfPattern());
			} else {
				EbiCalcType type = statistic.getCalcType();
				switch(type) {
				case COUNT:
					valueStr = ConvertLib.toString(ConvertLib.toInteger(value));
					break;
					
				default:
					valueStr = ebiContext.formatField(statistic.getFieldKey().getFieldKey(), value); 
				}
			}
			
			if(statistic.isWithKpi()) {
				JSONObject kpiSetting = statistic.getKpiSetting();
				long targetValue = 0;
				long worstValue = 0;
				// If reading fails, the catch leaves target and worst at 0.
				try {
					targetValue = kpiSetting.getLongValue("targetValue");
					worstValue = kpiSetting.getLongValue("worstValue");
				} catch (Exception e) {
					
				}

				JSONObject kpiObj = EbiKpiUtil.calcShowFieldKpi(kpiSetting, value, targetValue, worstValue);
				
				// KPI markup wraps the formatted text only when calcShowFieldKpi returns a result.
				if(kpiObj != null) {
					valueStr = EbiKpiUtil.getKpiDom(kpiSetting, kpiObj.getIntValue("kpiIndex"), kpiObj.getDouble("kpiValue"), valueStr);
				}
				
			}
			if(statistic.isWithLink()) {
				JSONArray linkArray = new JSONArray();
				for(int i=0; i<statistic.getLinks().size(); i++) {
					WebLink link= statistic.getLinks().get(i);
					String linkURL = EbiUtil.getLinkURL(fieldValueMap, link,null);
					if(StringLib.isNotEmpty(linkURL)) {
						JSONObject linkObj= new JSONObject();
						linkObj.put("label", link.getUILabel());
						linkObj.put("link", linkURL);
						linkArray.add(linkObj);
					}
				}
				// Each linked cell gets a new unique key under linkData, created on first use; the
				// anchor carries only the key, and the label and URL list is stored under it.
				if(!linkArray.isEmpty()) {
					if(!tableData.containsKey("linkData")) {
						tableData.put("linkData", new JSONObject());
					}
					String linkKey = StringLib.genUqKey();
					tableData.getJSONObject("linkData").put(linkKey, linkArray);
					valueStr = "<a class='ui-jqgrid-link pivotLink' data-linkkey='"+linkKey+"'>"+valueStr+"</a>";					
				}
			}
			
			valueList.add(valueStr);
		}
		return valueList;
	}
	
	/**
	 * Builds one header row per column level, top to bottom, with spans that line up with
	 * colModel. With one statistic and several levels the deepest level gets no row, because
	 * colModel labels already show the leaf titles.
	 */
	private void genPivotHeader(){
		List<CellTreeNode> nodeList = null;
		
		for (int i=0;i<colGroups.size();i++){
			if (calcGroups.size() == 1&& colGroups.size() >1) {
				if(i == colGroups.size()-1) {
					break;
				}
			}
			
			newColTR();			
			// Corner cell spanning the row-group columns; with one statistic the first row shows
			// its label there.
			if (rowGroups.size()>0  || (calcGroups.size() == 1&& colGroups.size() <= 1)){
				if(calcGroups.size() == 1 && i==0) {
					String label = StringUtils.EMPTY;
					label += calcGroups.get(0).getFieldLabel();
					label += "_" + formulaMessMap.get(calcGroups.get(0).getCalcType().toString());
					if (calcGroups.get(0).isWithKpi()) {
						label += "(KPI)";
					}
					addColTD(rowGroups.size(),1,label, null);
				} else {
					addColTD(rowGroups.size(),1," ", null);
				}
			}
			
			EbiPivotGroup colGroup = colGroups.get(i);
			nodeList = colTreeRoot.getNodeByGroupName(colGroup.getGroupName());
			
			boolean firstNode = true;
			for(CellTreeNode node:nodeList){				
				String label = node.getTreeNodeTitle();
					
				if (firstNode) {
					label = node.getGroup().getFieldLabel() + CawGlobal.getMess("ebi.colon") + label;
					firstNode = false;
				}
				
				// Span example: a year with four quarters and no nested subtotals spans 4 slots,
				// so 8 columns with 2 statistics.
				if (calcGroups.size()>1){
					addColTD(getNodeColSpan(node,lastColGroupName)*calcGroups.size(),0, encodeHtml(label), null);
				}else if(colGroups.size()>1){
					addColTD(getNodeColSpan(node,lastColGroupName),0, encodeHtml(label), null);					
				}else{
					// One level and one statistic: the leaf titles are already in colModel, so
					// this cell is blank.
					addColTD(getNodeColSpan(node,lastColGroupName),0,StringUtils.EMPTY, null);
				}
				
				// Sits where genColTotal placed this node's subtotal columns, one per statistic.
				if (node.getChildCount() > 0 && node.getGroup().isWithSubTotal()){
					addColTD(calcGroups.size(),0,CawGlobal.getMess("ebi.subtotal"), encodeHtml(node.getTreeNodeTitle()));
				}					
				appendColParent(node);
			}
			
			if (calcGroups.size() >1){
				// The total text shows on the first header row only.
				addColTD(calcGroups.size(),0,i==0?CawGlobal.getMess("ebi.total"):StringUtils.EMPTY, null);
			}else if(colGroups.size()>1){
				addColTD(i==0?CawGlobal.getMess("ebi.total"):StringUtils.EMPTY, null);
			}else {
				addColTD(StringUtils.EMPTY, null);
			}				
			pivotHeaders.add(colTr);		
		}
		tableData.put("pivotHeaders", pivotHeaders);
	}
	
	/**
	 * Fills closing ancestors' subtotal columns with blank cells on deeper rows, following
	 * genColTotal's climb so every row covers the same slots as colModel.
	 */
	private void appendColParent(CellTreeNode node){
		if (node.getParent()!=null){
			if (node.getParent().getMyKey()!=0 && node.getParent().getGroup().isWithSubTotal()
					&& node.getIndex() == node.getParent().getChildCount()-1){
				addColTD(calcGroups.size(),0,StringUtils.EMPTY, null);
			}
			if (node.getIndex() == node.getParent().getChildCount()-1){
				appendColParent(node.getParent());
			}
		}
	}	
	
	/**
	 * Starts from the number of groupName-level nodes under node and adds nested subtotal slots.
	 * Callers multiply by the statistic count where needed, and row headers use it as a rowspan.
	 */
	private int getNodeColSpan(CellTreeNode node,String groupName){
		resetColspan(node.getGroupNode(groupName).size());
		genColSpan(node);
		return tableSpan;		
	}	
	
	private void addColTD(int colspan,int rowspan,String text,String dataKey){
		JSONObject td = new JSONObject();
		td.put("colspan", colspan);
		td.put("rowspan", rowspan);
		td.put("text", text);
		if(dataKey != null && !dataKey.isEmpty()){
			td.put("datakey", dataKey);
		}
		colTr.add(td);
	}
	
	private void addColTD(String text, String datekey){
		addColTD(0,0,text, datekey);
	}
	
	private void newColTR(){
		colTr = new JSONArray();
	}

	/**
	 * One body row per deepest row node, with a subtotal row after each closing parent and a grand
	 * total row last.
	 */
	private void genTableRows(){
		List<CellTreeNode> nodeList = rowTreeRoot.getNodeByGroupName(lastRowGroupName);
		List<JSONObject>  list = null;
		
		// Counts columns that are neither row-group nor grand total columns. Example: 2 row
		// groups, 4 leaf columns, 1 subtotal and 1 statistic give colIndex 8 and length 5.
		int length = colIndex-rowGroups.size()-calcGroups.size();
		
		for (int i=0;i<nodeList.size();i++){
			newRowTr();
			CellTreeNode node = nodeList.get(i);
			
			list = genParentRowTd(node);
			for(JSONObject obj:list){
				addRowHeader(obj,false);
			}
			
			addRowHeader(0,0,encodeHtml(node.getTreeNodeTitle()),false, null);
			// Each call writes calcGroups.size() cells; calls past the last column add nothing.
			for (int j=0;j<length;j++){
				addRowTD(getValue(node.getMyKey()));
			}
			addTotalTD(getValue(node.getMyKey(),true));
			
			putRow(node.getMyKey());			
			if (node.getIndex() == (node.getParent().getChildCount()-1)) {
				genRowTotal(node);
			}	
		}
		newRowTr();
		if (rowGroups.size()>0){
			// Grand total row: the total text, then blank header cells for the other row-group
			// columns.
			addRowHeader(0,0,CawGlobal.getMess("ebi.total"),true, null);
		}		
		for(int j=0;j<rowGroups.size()-1;j++){
			addRowHeader(0,0," ",true, null);
		}
		// length+1 calls reach the total column too; extra calls add nothing.
		for(int i=0;i<length+1;i++){
			addTotalTD(getValue(rowTreeRoot.getMyKey(),true));
		}
		putRow(rowTreeRoot.getMyKey());
		tableData.put("data", dataArr);
	}
	
	/**
	 * Adds a subtotal row for each ancestor with subtotals whose last descendant was just written.
	 * It climbs while the node is the last child, and stops at a parent with key 0.
	 */
	private void genRowTotal(CellTreeNode node){
		if (node.getParent().getMyKey()!=0){
			
			if (node.getIndex()==(node.getParent().getChildCount()-1)
					&& node.getParent().getGroup().isWithSubTotal()){
				newRowTr();
				addRowHeader(0,0,CawGlobal.getMess("ebi.subtotal"),true, encodeHtml(node.getParent().getTreeNodeTitle()));
				
				// Example with Region > City: closing a Region after a City gives idx 1, so one
				// blank plus the subtotal text fills both row-group columns. An outer ancestor's
				// cell above already covers this row through its rowspan.
				int idx = rowGroups.indexOf(node.getGroup());
				for (int i=0;i<rowGroups.size()-idx;i++){
					addRowHeader(0,0," ",true, null);
				}

				// Columns left after the header cells already in the row, minus one for the
				// closing total.
				int len = colIndex-rowTr.size()-1;
				for (int i=0;i<len;i++){
					addRowTD(getValue(node.getParent().getMyKey(),true),true);
				}
				addTotalTD(getValue(node.getParent().getMyKey(),true));				
				putRow(node.getParent().getMyKey());
			}
			if (node.getIndex()==(node.getParent().getChildCount()-1)){
				genRowTotal(node.getParent());
			}
		}
	}
	
	private List<String> getValue(int rowKey){
		return getValue(rowKey,false);
	}
	
	private List<String> getValue(int rowKey,boolean isTotal){
		// Past the last column there is no key, so null is returned and no cells are written.
		Integer colKey = colKeys.get(curColIndex+rowGroups.size());
		
		if (colKey == null) return null;
		
		return getValue(rowKey,colKey,isTotal);
	}
	
	private void putRow(Integer myKey){
		dataArr.add(rowTr);
		rowKeys.put(rowIndex,myKey);
		increaseRowIndex();
	}

	private List<JSONObject> genParentRowTd(CellTreeNode node){
		
		List<JSONObject> list = new ArrayList<>();
		genRowTd(node,list);
		// Reversed so the outermost ancestor's cell comes first.
		Collections.reverse(list);
		return list;
	}
	
	private void genRowTd(CellTreeNode node,List<JSONObject> list){
		// Only a first child emits ancestor cells, climbing while each ancestor is itself a first
		// child. Example: a country with two regions of three cities each, regions having
		// subtotals, spans 6 + 2 = 8 rows.
		if (node.getIndex() == 0){
			if (node.getParent()!=null && node.getParent().getMyKey() != 0){
				CellTreeNode parent = node.getParent();
				list.add(createRow(getNodeColSpan(parent,lastRowGroupName),encodeHtml(parent.getTreeNodeTitle())));
				genRowTd(parent,list);									
			}
		}
	}
	
	private JSONObject createRow(int rowspan,String text){
		JSONObject row = new JSONObject();
		row.put("rowspan",rowspan);
		row.put("text",text);
		return row;
	}

	private void initVariable(){
		rowGroups = pivotTableData.getRowGroups();
		colGroups = pivotTableData.getColGroups();
		calcGroups = pivotTableData.getDisplayStatistic();
		rowTreeRoot = pivotTableData.getRowTree();
		colTreeRoot = pivotTableData.getColTree();
		
		if (rowGroups.size() > 0) {
			lastRowGroupName = rowGroups.get(rowGroups.size()-1).getGroupName();
		}
		if (colGroups.size() > 0) {
			lastColGroupName = colGroups.get(colGroups.size()-1).getGroupName();	
		}
		
		// These labels feed every column and header label of the form field_formula.
		formulaMessMap.put("COUNT", CawGlobal.getMess("core.formula.count"));
		formulaMessMap.put("SUM", CawGlobal.getMess("core.formula.sum"));
		formulaMessMap.put("MAX", CawGlobal.getMess("core.formula.max"));
		formulaMessMap.put("MIN", CawGlobal.getMess("core.formula.min"));
		formulaMessMap.put("LAST", CawGlobal.getMess("core.formula.last"));
		formulaMessMap.put("FIRST", CawGlobal.getMess("core.formula.first"));
		formulaMessMap.put("AVG", CawGlobal.getMess("core.formula.avg"));
		
		// Group and statistic counts written to the output.
		tableData.put("_rowGroupSize", rowGroups.size());
		tableData.put("_colGroupsSize", colGroups.size());
		tableData.put("_calcGroupsSize", calcGroups.size());
		
		// Rebuilt on each call so getValue can look up nodes by key.
		rowMap.clear();
		colMap.clear();
		if (rowGroups.size() > 0) {
			for(CellTreeNode node : rowTreeRoot.getAllChild()) {
					rowMap.put(node.getMyKey(), node);
			}
		}
		if (colGroups.size() > 0) {
			for(CellTreeNode node : colTreeRoot.getAllChild()) {
					colMap.put(node.getMyKey(), node);
			}
		}
	}

	@Override
	public void appendTableSetting() {
		// Marks the output as a pivot table.
		tableData.put("pivot", true);		
	}
	
	private void genLinkModel() {
		JSONObject linkModel = new JSONObject();
		linkModel.put("colsize", colModel.size());	
		linkModel.put("rowsize", dataArr.size());	
		
		JSONArray colGroup = new JSONArray();
		for(EbiPivotGroup group  : colGroups) {
			colGroup.add(group.getGroupName());
		}
		
		JSONArray rowGroup = new JSONArray();
		for(EbiPivotGroup group  : rowGroups) {
			rowGroup.add(group.getGroupName());
		}
		linkModel.put("colGroup", colGroup);
		linkModel.put("rowGroup", rowGroup);
		tableData.put("linkModel", linkModel);
	}
	
	/**
	 * Replacements are done in one pass, so an inserted "&amp;" is never escaped again. "\r\n" is
	 * listed before "\r" so that a CRLF pair becomes a single <br>.
	 */
	private static final String[] encodeChar = new String[]{"&","<",">","'","\"", "\r\n", "\r", "\n"};
	/**
	 * Must stay index-aligned with encodeChar.
	 */
	private static final String[] encodeResult  = new String[]{"&amp;","&lt;","&gt;","&apos;","&quot;", "<br>", "<br>", "<br>"};

    /**
     * Escapes text for HTML and turns line breaks into <br>; empty input is returned as is.
     */
    public String encodeHtml(String str) {
    	if (!StringLib.isEmpty(str))
    		str = StringUtils.replaceEach(str, encodeChar, encodeResult);
    	return str;
    }
	
}
