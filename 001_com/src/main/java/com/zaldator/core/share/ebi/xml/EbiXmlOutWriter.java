/*
 * Builds an XML document with one entry element per entity, under a root element named after the
 * structure's module. Each entry holds the main table's columns as attributes and one child
 * element per row of each footer table. outputDdColumn writes both kinds of column. Lookup columns
 * are written as codes, and long-text values go to ".attr" files under outputDir instead of the
 * XML. The structure field supplies the column lists and must be set before generateXml runs.
 */
package com.zaldator.core.share.ebi.xml;

import com.google.common.io.Files;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.server.CawGlobal;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * for output entry
 */
public class EbiXmlOutWriter extends EbiAbstractEntityXmlBuilder {

	private EbiXmlStructure structure = null;

	public EbiXmlOutWriter(Collection<SqlEntity> ebiEntities, Document doc, String outputDir, EbiXmlBuilder parent,
			EbiXmlStructure xmlStruct) {
		super(ebiEntities, doc, outputDir, parent);
		structure = xmlStruct;
	}

	/**
	 * Appends a new root element to doc, so doc must not already have a document element, because
	 * DOM rejects a second one.
	 */
	@Override
	public Document generateXml() throws DOMException, Exception {
		String rootEle = EbiXmlBuilder.getRootElement(structure.getModuleName());
		Element root = doc.createElement(rootEle);
		doc.appendChild(root);

		for (SqlEntity ebiQuery : ebiEntities) {

			root.appendChild(buildElement(doc, ebiQuery));
		}
		return doc;
	}

	/**
	 * Returns null for a null entity. Main-table values come from row 1 of the main data. Footer
	 * rows run from 1 to the table's size, and each row becomes an element named after its table.
	 */
	private Element buildElement(Document doc, SqlEntity entity) throws Exception {
		if (entity == null)
			return null;

		Element myEntry = doc.createElement(EbiXmlBuilder.getEntryElement(structure.getModuleName()));
		assignExportDate(myEntry, entity.getMainData().getObject(1, "exportDate"));
		List<DdColumn> columns = structure.getColumns();
		// The entity's code names the subdirectory that holds all its long-text files, footer rows
		// included.
		String hCode = entity.getMainData().getString(1, "code");

		for (DdColumn col : columns) {
			outputDdColumn(myEntry, col, entity, 1, hCode, entity.getMainTableName());
		}

		List<EbiXmlStructure> footStruct = structure.getFooterStructure();
		for (EbiXmlStructure stru : footStruct) {
			SqlTable subData = entity.getSubDatas().get(stru.getTable());
			if (subData != null) {
				for (int row = 1; row <= subData.size(); row++) {
					Element footerEntry = doc.createElement(stru.getTable());
					List<DdColumn> ftColumns = stru.getColumns();
					for (DdColumn col : ftColumns) {
						outputDdColumn(footerEntry, col, entity, row, hCode, stru.getTable());
					}
					myEntry.appendChild(footerEntry);
				}
			}
		}
		return myEntry;
	}

	public EbiXmlStructure getStructure() {
		return structure;
	}

	public void setStructure(EbiXmlStructure structure) {
		this.structure = structure;
	}

	/**
	 * Skips id and hId. It reads from the main data when tableName is the main table, otherwise
	 * from the sub data for tableName, and returns early if there is none.
	 */
	public void outputDdColumn(Element ele, DdColumn column, SqlEntity entity, int row, String hCode, String tableName)
			throws Exception {
		if (column.getName().equals("id") || column.getName().equals("hId"))
			return;
		String patternName = column.getDefPattern();
		CawPattern pattern = CawGlobal.getPattern(patternName);
		int colLength = column.getLength();

		// A text pattern with negative length sets colLength to -1, which sends the value to a
		// file instead of an attribute.
		if ((pattern instanceof TextPattern)) {
			TextPattern tPat = (TextPattern) pattern;
			if (tPat.getLength() < 0) {
				colLength = -1; // long text
			}
		}

		SqlTable data = entity.getSubDatas().get(tableName);
		if (tableName.equals(entity.getMainTableName())) {
			data = entity.getMainData();
		}

		if (data == null)
			return;

		String colName = column.getName();
		String val = ConvertLib.toString(data.getValue(row, colName));
		// Example: a non-varchar column abc with a lookup pattern gives the attribute abc_ASCODE,
		// holding the code EbiEntityCodeIdConverter finds for its id. qSourceId always takes this
		// path, and its lookup also uses the main row's qSourceType.
		if (colLength >= 0) { // short text or options attribute
			if ((pattern != null && pattern.getType().equals("lookup") && !column.getType().equals("varchar"))
					|| (colName.equals("qSourceId"))) {
				long lookupId = data.getLong(row, colName);
				String lookupCode = "";
				if (colName.equals("qSourceId")) {
					String qSourceType = entity.getMainData().getString(1, "qSourceType");
					lookupCode = EbiEntityCodeIdConverter.findCodeById(lookupId, colName, qSourceType);
				} else {
					lookupCode = EbiEntityCodeIdConverter.findCodeById(lookupId, colName, null);
				}
				colName = colName + "_ASCODE";
				ele.setAttribute(colName, lookupCode);
			} else {
				ele.setAttribute(colName, val);
			}
		} else { // long text or options file
			// Empty long text writes no file.
			if (!StringLib.isEmpty(val)) {
				String fName = colName;
				String fileContent = val;
				// No separator is inserted between outputDir and the table name.
				String dir = outputDir + structure.getTable() + File.separator + hCode;
				// Example: footer table t, column c, row 2 gives the file t_c_2.attr, while
				// columns of the structure's own table keep the bare column name.
				if (!tableName.equals(structure.getTable())) {
					fName = tableName + "_" + fName + "_" + String.valueOf(row);
				}
				outputDdColumnAsFile(dir, fileContent, fName);
			}
		}

	}

	public void outputDdColumnAsFile(String dir, String fileContent, String fileName) throws IOException {
		try {
			if (!dir.endsWith(File.separator)) {
				dir += File.separator;
			}
			File outputDirFile = FileLib.createJavaFile(dir);
			if (!outputDirFile.exists()) {
				outputDirFile.mkdirs();
			}
			File dataFile = FileLib.createJavaFile(dir + fileName + ".attr");
			// Writes the text as UTF-8 and replaces any existing file of the same name.
			Files.write(fileContent.getBytes("UTF-8"), dataFile);
		} catch (IOException e) {
			throw e;
		}
	}
}
