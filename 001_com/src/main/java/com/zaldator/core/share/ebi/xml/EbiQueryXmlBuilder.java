/*
 * Turns query entities into an ebiQuery DOM tree and writes each query's SQL and settings files to
 * disk. generateXml adds one query element per entity to the root. buildQueryElement reads row 1
 * of the entity's main data, exports the data source as a code, and adds table and join children
 * when the "struct" flag is set. It then calls buildQuerySQLConf, which writes files under
 * outputDir/query/<code>/ and returns the code that becomes the conf element's dir. The document,
 * entity list, output directory and parentBuilder are inherited fields set through the
 * constructor.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.FileLib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EbiQueryXmlBuilder extends EbiAbstractEntityXmlBuilder{

	public EbiQueryXmlBuilder(Collection<SqlEntity> ebiEntities, Document doc, String outputDir, EbiXmlBuilder parent) {
		super(ebiEntities, doc, outputDir, parent);
	}

	@Override
	public Document generateXml() throws DOMException, Exception {
		// A DOM document accepts only one root element, so generateXml expects the document passed
		// to the constructor to still be empty.
		Element root = doc.createElement(EbiXmlBuilder.ROOT_ELE_QUERY);
		doc.appendChild(root);
		for(SqlEntity ebiQuery : ebiEntities) {
			root.appendChild(buildQueryElement(doc, ebiQuery));
		}
		return doc;
	}
	
	private Element buildQueryElement(Document doc, SqlEntity ebiQuery) throws Exception {
		// Returns null for a null entity or for an entity without main data, before any files are
		// written.
		if(ebiQuery == null) return null;
		Element myEntry =  doc.createElement(EbiXmlBuilder.ENTRY_ELE_QUERY);
		
		
		SqlTable mainTable = ebiQuery.getMainData();
		if(mainTable == null) return null;
		
		// Rows are 1-based, and the main data is read only from its first row.
		myEntry.setAttribute("code", mainTable.getString(1, "code"));
		myEntry.setAttribute("desc", mainTable.getString(1, "desc"));
		myEntry.setAttribute("defOutputTable", mainTable.getString(1, "defOutputTable"));
		// dsId holds the data source id; it is exported as the data source code
		long dsId = mainTable.getLong(1, "dsId");
		String dsCode = EbiEntityCodeIdConverter.findCodeById(dsId , "dsId" , null);
		if(dsCode == null) dsCode = "";
		String psudoFieldName = "dsId"+"_ASCODE";
		myEntry.setAttribute(psudoFieldName, dsCode);
		// Passes the raw exportDate value to the inherited assignExportDate helper.
		assignExportDate(myEntry, mainTable.getObject(1, "exportDate"));
		boolean expired = mainTable.getBoolean(1, "expired");
		// The expired attribute is written only when true and is left out otherwise.
		if(expired) {
			myEntry.setAttribute("expired", "true");
		}
		// The same flag also decides in buildQuerySQLConf whether only whereTplt.sql is written or
		// query.sql and conf.xml as well.
		boolean isSimple = mainTable.getBoolean(1, "struct");
		if(isSimple) {
			myEntry.setAttribute("struct", isSimple+"");
			List<Element> queryTables =  buildQueryTableElements(doc, ebiQuery.getSubDatas().get("query_table"), ebiQuery.getSubDatas().get("query_table_join"));
			if(queryTables != null && queryTables.size() > 0) {
				for(Element e : queryTables) {
					myEntry.appendChild(e);
				}
			}
		}
		
		// The conf files are written for every query, even non-structured ones, and before this
		// entry reaches the output document.
		String confSubDir = buildQuerySQLConf(ebiQuery,isSimple);
		Element confDirNode = doc.createElement("conf");
		confDirNode.setAttribute("dir", confSubDir);
		myEntry.appendChild(confDirNode);
		
		// query handler
		List<Element> queryHandlers =  buildQueryHandlerElements(doc, ebiQuery.getSubDatas().get("query_handler"));
		if(queryHandlers != null && queryHandlers.size() > 0) {
			for(Element e : queryHandlers) {
				myEntry.appendChild(e);
			}
		}
		
		return myEntry;
	}
	
	/**
	 * Creates one queryTable element per row of query_table and nests under it the join rows whose
	 * hLot equals the table row's lot.
	 */
	private List<Element> buildQueryTableElements(Document doc, SqlTable query_table, SqlTable query_table_join){
		List<Element> ls = new ArrayList<>();
		// A null table gives null rather than an empty list, so callers check for null before
		// iterating.
		if(query_table == null) return null;
		// Query Table(SQL Table)
		
		for(int i = 1; i <= query_table.size(); i++) {
			// Table
			Element tableEle = doc.createElement("queryTable");
			tableEle.setAttribute("tableName", query_table.getString(i, "tableName"));
			tableEle.setAttribute("alias", query_table.getString(i, "alias"));
			tableEle.setAttribute("tableMess", query_table.getString(i, "tableMess"));
			tableEle.setAttribute("joinType", query_table.getString(i, "joinType"));
			boolean withLookup = query_table.getBoolean(i, "withLookup");
			// The three lookup attributes are written only for rows flagged withLookup.
			if(withLookup) {
				tableEle.setAttribute("withLookup", "true");
				tableEle.setAttribute("inputMess", query_table.getString(i, "inputMess"));
				tableEle.setAttribute("lookupField", query_table.getString(i, "lookupField"));
				tableEle.setAttribute("lookupType", query_table.getString(i, "lookupType"));
			}
			boolean skipOutput = query_table.getBoolean(i, "skipOutput");
			if(skipOutput) {
				tableEle.setAttribute("skipOutput", "true");
			}
			// The lot is always written and links the table to its joins. For example, a table row
			// with lot 2 receives every join row whose hLot is 2.
			int lot = query_table.getInteger(i, "lot");
			tableEle.setAttribute("lot", lot+"");
			
			// The whole join table is scanned again for each table row.
			List<Element> joinOpts =  buildQueryTableJoinElements(doc, query_table_join, lot);
			if(joinOpts != null && joinOpts.size() > 0) {
				for(Element e : joinOpts) {
					tableEle.appendChild(e);
				}
			}
			
			ls.add(tableEle);
		}
		
		return ls;		
	}
	
	/**
	 * Returns a queryTableJoin element for each join row whose hLot matches lot. Empty values and
	 * values equal to "false" are left out because skipEmpty is true.
	 */
	private List<Element> buildQueryTableJoinElements(Document doc, SqlTable query_table_join, int lot){
		List<Element> ls = new ArrayList<>();
		if(query_table_join == null) return null;

		for(int i = 1; i <= query_table_join.size(); i++ ) {
			int hLot = query_table_join.getInteger(i, "hLot");

			if(lot == hLot) {
				Element tableJoinEle =  parentBuilder.buildFooterListElement(doc, query_table_join, "queryTableJoin", i, 
						new String[] {"curCol","tarTableLot","tarCol","hLot"}, true);
				ls.add(tableJoinEle);
			}
		}
		return ls;		
	}
	
	/**
	 * Creates one queryHandler element per row, carrying only its className.
	 */
	private List<Element> buildQueryHandlerElements(Document doc, SqlTable query_handler){
		List<Element> ls = new ArrayList<>();
		if(query_handler == null) return null;
		for(int i = 1; i <= query_handler.size(); i++ ) {
			Element queryHandlerEle = doc.createElement("queryHandler");
			queryHandlerEle.setAttribute("className", query_handler.getString(i, "className"));
			ls.add(queryHandlerEle);
		}
		
		return ls;
	}
	

	// Writes whereTplt.sql into query/<code>/; for non-simple queries also query.sql and conf.xml.
	// Returns the query code, used as the conf dir.
	private String buildQuerySQLConf(SqlEntity ebiQuery, boolean isSimple) throws Exception {
		SqlTable mainTable = ebiQuery.getMainData();
		String queryCode = mainTable.getString(1, "code");
		
		// The folder path ends with a separator, so file names such as "conf.xml" can be appended
		// to it directly.
		String queryFolderDir = outputDir + "query"+File.separator+queryCode+File.separator;
		File subDir = FileLib.createJavaFile(outputDir + "query"+File.separator+queryCode);
		if(!subDir.exists()) {
			subDir.mkdirs();
		}
		// whereTplt
		String whereCondStr = mainTable.getString(1, "whereTplt");
		// whereTplt.sql is written for every query, whether structured or not.
		outputSqlFile(whereCondStr, queryFolderDir, "whereTplt");
		// Structured queries stop here, without query.sql or conf.xml.
		if(isSimple) {
			return queryCode;
		}
		
		String sqlStr = mainTable.getString(1, "sql");
		outputSqlFile(sqlStr, queryFolderDir, "query");
		
		// conf.xml with input params and output columns
		Document confXml = parentBuilder.getBuilder().newDocument();
		Element confRoot = confXml.createElement("conf");
		confXml.appendChild(confRoot);
		
		Element inputParamsNode = confXml.createElement("inputParams");
		confRoot.appendChild(inputParamsNode);
		SqlTable query_input = ebiQuery.getSubDatas().get("query_input");
		List<Element> inputConf = buildQueryInputConf(confXml, query_input);
		if(inputConf != null && inputConf.size() > 0 ) {
			for(Element e : inputConf) {
				inputParamsNode.appendChild(e);
			}
		}
		
		Element outputColumnsNode = confXml.createElement("outputColumns");
		confRoot.appendChild(outputColumnsNode);
		
		SqlTable query_output = ebiQuery.getSubDatas().get("query_output");
		List<Element> outputCol = buildQueryOutputConf(confXml, query_output);
		if(outputCol != null && outputCol.size() > 0 ) {
			for(Element e : outputCol) {
				outputColumnsNode.appendChild(e);
			}
		}
		// outputXml writes conf.xml and also prints it to the console.
		parentBuilder.outputXml(confXml, queryFolderDir+"conf.xml");
		return queryCode;
	}
	
	/**
	 * Copies sqlStr line by line into <fileName>.sql, which replaces line breaks with the platform
	 * separator and ends the file with one.
	 */
	private void outputSqlFile(String sqlStr, String queryFolderDir,  String fileName) throws IOException {
		PrintWriter writer = null;
		try {
			File sqlFile = FileLib.createJavaFile(queryFolderDir+fileName+".sql");
			//Read Line by Line
			
			BufferedReader reader = null;
			reader = new BufferedReader( new StringReader( sqlStr ) );
			writer = new PrintWriter(new FileWriter(sqlFile));
			String t =  "";
			while( (t = reader.readLine()) != null )
			{
				writer.println(t);
			}
			// PrintWriter does not throw write errors, so checkError is the only way a failed
			// write reaches the caller.
			if(writer.checkError()) {
				throw new IOException("Failed to write " + sqlFile.getPath());
			}
		} catch(IOException ioEx) {
			throw ioEx;
		} finally {
			try {
				// Closing in finally releases the file even when reading or writing fails; errors
				// raised while closing are ignored.
				if(writer != null) writer.close();
			} catch (Exception e) {
			}
			
		}
	}

	/**
	 * Creates a param element per input row with the listed fields, skipping empty and "false"
	 * values. Rows for which no element is built are dropped.
	 */
	private List<Element> buildQueryInputConf(Document confXml, SqlTable query_input){
		List<Element> ls = new ArrayList<>();
		if(query_input == null) return null;
		for(int i = 1; i <= query_input.size(); i++ ) {
			Element ele =  parentBuilder.buildFooterListElement(confXml, query_input, "param", i, 
					new String[] {"code","messCode","dataType","lookupType","criteriaType","defJson","defExp","pattern"}, true);
			if(ele != null)
				ls.add(ele);
		}
		return ls;		
	}
	
	/**
	 * Creates a column element per output row with the listed fields, skipping empty and "false"
	 * values.
	 */
	private List<Element> buildQueryOutputConf(Document confXml, SqlTable query_output){
		List<Element> ls = new ArrayList<>();
		if(query_output == null) return null;
		for(int i = 1; i <= query_output.size(); i++ ) {
			Element ele =  parentBuilder.buildFooterListElement(confXml, query_output, "column", i, 
					new String[] {"code","dataType","precision","scale","tableName","colName","messCode"}, true);
			if(ele != null)
				ls.add(ele);
		}
		return ls;		
	}
	
}
