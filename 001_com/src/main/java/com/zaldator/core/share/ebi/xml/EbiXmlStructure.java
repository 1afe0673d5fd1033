/*
 * Describes one table's layout for the XML export: the table name, the module name that picks the
 * root and entry element names, the columns written for each row, and nested structures for footer
 * tables. EbiXmlOutWriter reads the top-level instance and uses only table and columns from the
 * footer structures.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.meta.dd.DdColumn;

import java.util.ArrayList;
import java.util.List;

public class EbiXmlStructure {
	private String table = "";
	private String moduleName = "";
	private List<DdColumn> columns = new ArrayList<>();
	private List<EbiXmlStructure> footerStructure = new ArrayList<>();

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public List<DdColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<DdColumn> columns) {
		this.columns = columns;
	}

	public List<EbiXmlStructure> getFooterStructure() {
		return footerStructure;
	}

	public void setFooterStructure(List<EbiXmlStructure> footerStructure) {
		this.footerStructure = footerStructure;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
}
