/*
 * Imports ebi definitions from a project folder into SqlEntity objects: queries, query sets,
 * combination sets, builder entries and entries of any module described by its structure. Each
 * reader parses one XML file, picks entry elements by tag name, asks the lazily looked-up EJB to
 * prepare an entity for each code, and copies the element's attributes into row 1 of the main
 * table through parseXmlEntryToSqlTable. Child elements become sub-table rows through
 * parseFooterTable. Long text such as SQL, templates, JSON criteria and oversized columns sits in
 * side files next to the XML, read by readTextFile from disk or, with isRes, through getRes.
 * pushXmlEntity renames codes already seen in a shared map.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.CawClassLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiXmlReadLocal;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class EbiXmlReaderLib {

	/**
	 * EJB handle shared by every static method; volatile so the double-checked locking in
	 * getEbiXmlReadEJB publishes a fully set reference to other threads.
	 */
	private static volatile EbiXmlReadLocal ebiXmlReadEJB;
	/**
	 * Suffix that pushXmlEntity puts between a duplicated code and its counter.
	 */
	private static final String DupCodeErrorToken = "_DUP_CODE";

	/**
	 * Looks up "EbiXmlReadEJB" through JNDI on first use only. If the lookup throws, the trace is
	 * printed, this call returns null and the field stays null, so the next call tries the lookup
	 * again.
	 */
	private static EbiXmlReadLocal getEbiXmlReadEJB() {
		if (ebiXmlReadEJB == null) {
			synchronized (EbiXmlReaderLib.class) {
				if (ebiXmlReadEJB == null) {
					try {
						ebiXmlReadEJB = JNDILocator.getInstance().lookupEJB("EbiXmlReadEJB", EbiXmlReadLocal.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return ebiXmlReadEJB;
	}
	
	/**
	 * Passes the entity and its module type to the EJB and returns the EJB's CheckResult
	 * unchanged.
	 */
	public static CheckResult saveEbiModuleEntity(String ebiModuleType, SqlEntity entity) {
		return getEbiXmlReadEJB().saveSqlEntity(ebiModuleType, entity);
	}

	/**
	 * Reads <pjDir>/ebiQuery.xml from disk, accepts every code (null filter) and reads side files
	 * from the file system (isRes false). Returns null when the stream reports no available bytes.
	 */
	public static List<SqlEntity> readQueryXml(String pjDir, String pjName)
			throws ParserConfigurationException, SAXException, IOException, Exception {
		File f = FileLib.createJavaFile(pjDir + "/ebiQuery.xml");
		try(InputStream inputFile = new FileInputStream(f)) {
			if (inputFile == null || inputFile.available() <= 0)
				return null;
			return readQueryXml(pjDir, null, pjName, inputFile, false);
		}
	}

	/**
	 * acceptedCodes null means every code is taken; an empty collection returns null at once, and
	 * a non-empty one keeps only listed codes. isRes decides whether side files and conf.xml come
	 * from vfs resources or from disk. The result holds one prepared entity per accepted query
	 * element, in document order.
	 */
	public static List<SqlEntity> readQueryXml(String pjDir, Collection<String> acceptedCodes, String pjName,
			InputStream inputFile, boolean isRes) throws ParserConfigurationException, SAXException,
					IOException, Exception {
		List<SqlEntity> ls = new ArrayList<>();
		if (acceptedCodes != null && acceptedCodes.isEmpty()) {
			return null;
		}
		// Project id is resolved once per call and stamped on every entity built below.
		long pjId = getEbiXmlReadEJB().getTeamProjectByCode(pjName);
		DocumentBuilderFactory dbFactory = ClassLib.getDocFactory();
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = CawClassLib.parseDoc(dBuilder, inputFile);

		doc.getDocumentElement().normalize();

		// getElementsByTagName matches query elements at any depth, in document order.
		NodeList nList = doc.getElementsByTagName("query");

		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element nEle = (Element) nNode;
				String code = nEle.getAttribute("code");
				if (StringLib.isEmpty(code))
					continue;
				if (acceptedCodes != null && !acceptedCodes.contains(code))
					continue;
				// The EJB supplies the entity for this code, with "qQuery" as both module type and
				// menu code; codes it returns null for are skipped without a log entry.
				SqlEntity queryEntity = prepareEntity("qQuery", "qQuery", code);
				if (queryEntity == null)
					continue;

				SqlTable mainTable = queryEntity.getMainData();
				// exportDate is added so its attribute can be stored as a Date. pjId and buildIn
				// are set before the attributes are copied, so XML attributes with the same names
				// would overwrite them.
				mainTable.addField(new SqlTableField("exportDate", Date.class));
				mainTable.setLong(1, "ebiTeamProjectId", pjId);
				mainTable.setBoolean(1, "buildIn", true);

				// root properties of query
				parseXmlEntryToSqlTable(nNode, mainTable, 1);

				// parse sub data
				boolean isSimple = mainTable.getBoolean(1, "struct");

				// A true struct flag in the main row means the sub-tables come straight from child
				// elements: queryTable elements fill query_table, and their queryTableJoin
				// children fill query_table_join.
				if (isSimple) {
					parseFooterTable(nNode.getChildNodes(), "queryTable",
							queryEntity.getSubDatas().get("query_table"));
					NodeList queryTableList = nNode.getChildNodes();
					// Cleared once here and then appended with clearOld false, so the joins of all
					// queryTable children end up in one table in document order.
					queryEntity.getSubDatas().get("query_table_join").clear();
					for (int j = 0; j < queryTableList.getLength(); j++) {
						Node curNode = queryTableList.item(j);
						if (curNode.getNodeName().equals("queryTable")) {
							EbiXmlReaderLib.parseFooterTable(curNode.getChildNodes(), "queryTableJoin",
									queryEntity.getSubDatas().get("query_table_join"), false);
						}
					}
				} else {
					// is complex
					// prepare SQL, conf, whereTemp
					NodeList tempList = nNode.getChildNodes();
					// If several conf children exist, the last one wins.
					Element confNode = null;
					for (int j = 0; j < tempList.getLength(); j++) {
						if (tempList.item(j).getNodeName().equals("conf"))
							confNode = (Element) tempList.item(j);
					}
					// With no conf element there is no folder to read, so an error is logged and
					// this query is left out of the result.
					if (confNode == null) {
						CawLog.error("this is error");
						continue;
					}
					// A dir of "sales" becomes "sales/", giving paths such as
					// <pjDir>/query/sales/query.sql.
					String subDir = confNode.getAttribute("dir");
					if (!subDir.endsWith("/"))
						subDir += "/";

					String sqlFileDir = pjDir + "/query/" + subDir + "query.sql";
					String sqlStr = readTextFile(sqlFileDir, isRes);
					// readTextFile returns "" for a missing file, and then sql keeps whatever the
					// prepared entity or the attributes already put there.
					if (!StringLib.isEmpty(sqlStr)) {
						mainTable.setString(1, "sql", sqlStr);
					}

					String whereTpltFileDir = pjDir + "/query/" + subDir + "whereTplt.sql";
					String whereTpltStr = readTextFile(whereTpltFileDir, isRes);
					if (!StringLib.isEmpty(whereTpltStr)) {
						mainTable.setString(1, "whereTplt", whereTpltStr);
					}
					// collect conf
					String confFileDir = pjDir + "/query/" + subDir + "conf.xml";

					Document conf = null;
					// A missing conf.xml resource ends the whole call with null, so entities
					// already collected are not returned. The stream is closed in finally because
					// parsing may throw.
					if (isRes) {
						InputStream is = getRes(confFileDir);
						if (is == null)
							return null;
						try {
							conf = CawClassLib.parseDoc(dBuilder, is);
						} finally {
							is.close();
						}
					} else {
						File f = FileLib.createJavaFile(confFileDir);
						conf = CawClassLib.parseDoc(dBuilder, f);
					}

					conf.getDocumentElement().normalize();

					// Only the first inputParams element is read, and its param children become
					// query_input rows. Without one the table is emptied, so no rows of the
					// prepared entity survive.
					NodeList inputNodesParent = conf.getElementsByTagName("inputParams");
					if (inputNodesParent != null && inputNodesParent.getLength() > 0) {
						NodeList inputNodes = inputNodesParent.item(0).getChildNodes();
						parseFooterTable(inputNodes, "param", queryEntity.getSubDatas().get("query_input"));
					} else {
						queryEntity.getSubDatas().get("query_input").clear();
					}

					// Same rule for outputColumns: column children become query_output rows, or
					// the table is emptied.
					NodeList outputColumnsParent = conf.getElementsByTagName("outputColumns");
					if (outputColumnsParent != null && outputColumnsParent.getLength() > 0) {
						NodeList outputNodes = outputColumnsParent.item(0).getChildNodes();
						parseFooterTable(outputNodes, "column",
								queryEntity.getSubDatas().get("query_output"));
					} else {
						queryEntity.getSubDatas().get("query_output").clear();
					}
				}

				// queryHandler children are read for simple and complex queries alike, replacing
				// any rows query_handler held.
				parseFooterTable(nNode.getChildNodes(), "queryHandler",
						queryEntity.getSubDatas().get("query_handler"));

				ls.add(queryEntity);
			}
		}

		return ls;
	}

	/**
	 * Joins the lines of a text file or resource with the platform line separator and strips
	 * trailing line breaks. A missing file or resource yields "".
	 */
	private static String readTextFile(String textFileDir, boolean isRes) throws Exception {
		StringBuffer sb = new StringBuffer();
		String t = "";
		if (isRes) {
			InputStream is = getRes(textFileDir);
			if (is == null)
				return "";
			// The resource branch decodes UTF-8 explicitly; the disk branch uses Scanner's
			// default.
			InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
			BufferedReader br = new BufferedReader(isr);
			try {
				while ((t = br.readLine()) != null) {
					sb.append(t).append(System.lineSeparator());
				}
			} finally {
				br.close();
				isr.close();
				is.close();
			}
		} else {
			File file = FileLib.createJavaFile(textFileDir);
			if (!file.exists())
				return "";
			try (Scanner sc = new Scanner(file)) {
				while (sc.hasNextLine()) {
					sb.append(sc.nextLine()).append(System.lineSeparator());
				}
			}
		}

		// Each pass drops one trailing character until the text no longer ends in \r or \n. For
		// example "select 1\r\n\n" ends as "select 1"; line breaks inside the text stay.
		while (sb.toString().endsWith("\r") || sb.toString().endsWith("\n")
				|| sb.toString().endsWith(System.lineSeparator())) {
			sb.setLength(sb.length() - 1);
		}

		return sb.toString();
	}

	/**
	 * Reads <pjDir>/ebiQuerySet.xml from disk with every code accepted; returns null when the
	 * stream reports no available bytes.
	 */
	public static List<SqlEntity> readQuerySetXml(String pjDir, String pjName) throws Exception {
		File f = FileLib.createJavaFile(pjDir + "/ebiQuerySet.xml");
		try(InputStream inputFile = new FileInputStream(f)) {
			if (inputFile == null || inputFile.available() <= 0)
				return null;
			return readQuerySetXml(pjDir, null, pjName, inputFile);
		}
	}

	/**
	 * Same filter and flow as readQueryXml, but for querySet elements under module "qQuerySet".
	 * There are no side files: extQuery children fill queryset_extquery and their joinColumn
	 * children fill queryset_extquery_join.
	 */
	public static List<SqlEntity> readQuerySetXml(String pjDir, Collection<String> acceptedCodes, String pjName,
			InputStream inputFile) throws Exception {
		List<SqlEntity> ls = new ArrayList<>();
		if (acceptedCodes != null && acceptedCodes.isEmpty()) {
			return null;
		}
		long pjId = getEbiXmlReadEJB().getTeamProjectByCode(pjName);
		DocumentBuilderFactory dbFactory = ClassLib.getDocFactory();
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = CawClassLib.parseDoc(dBuilder, inputFile);

		doc.getDocumentElement().normalize();

		NodeList nList = doc.getElementsByTagName("querySet");

		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element nEle = (Element) nNode;
				String code = nEle.getAttribute("code");
				if (StringLib.isEmpty(code))
					continue;
				if (acceptedCodes != null && !acceptedCodes.contains(code))
					continue;
				SqlEntity querySetEntity = prepareEntity("qQuerySet", "qQuerySet", code);
				if (querySetEntity == null)
					continue;

				SqlTable mainTable = querySetEntity.getMainData();
				mainTable.addField(new SqlTableField("exportDate", Date.class));
				mainTable.setLong(1, "ebiTeamProjectId", pjId);
				mainTable.setBoolean(1, "buildIn", true);

				parseXmlEntryToSqlTable(nNode, mainTable, 1);

				// parse sub data
				parseFooterTable(nNode.getChildNodes(), "extQuery",
						querySetEntity.getSubDatas().get("queryset_extquery"));
				NodeList extQueryList = nNode.getChildNodes();
				// Cleared once before the loop so joinColumn rows from every extQuery accumulate
				// instead of replacing each other.
				querySetEntity.getSubDatas().get("queryset_extquery_join").clear();
				for (int j = 0; j < extQueryList.getLength(); j++) {
					Node curNode = extQueryList.item(j);
					if (curNode.getNodeName().equals("extQuery")) {
						EbiXmlReaderLib.parseFooterTable(curNode.getChildNodes(), "joinColumn",
								querySetEntity.getSubDatas().get("queryset_extquery_join"), false);
					}
				}
				ls.add(querySetEntity);

			}
		}

		return ls;
	}

	/**
	 * Reads <pjDir>/ebiCombSet.xml from disk with every code accepted; returns null when the
	 * stream reports no available bytes.
	 */
	public static List<SqlEntity> readCombSetXml(String pjDir, String pjName) throws Exception {
		File f = FileLib.createJavaFile(pjDir + "/ebiCombSet.xml");
		try(InputStream inputFile = new FileInputStream(f)) {
			if (inputFile == null || inputFile.available() <= 0)
				return null;
			return readCombSetXml(pjDir, null, pjName, inputFile);
		}
	}

	/**
	 * Reads combSet elements under module "qCombSet": querySet children become combset_queryset
	 * rows, arg children of each querySet become combset_queryset_arg rows, and param children of
	 * inputParams become combset_input rows.
	 */
	public static List<SqlEntity> readCombSetXml(String pjDir, Collection<String> acceptedCodes, String pjName,
			InputStream inputFile) throws Exception {
		List<SqlEntity> ls = new ArrayList<>();
		if (acceptedCodes != null && acceptedCodes.isEmpty()) {
			return null;
		}
		long pjId = getEbiXmlReadEJB().getTeamProjectByCode(pjName);
		DocumentBuilderFactory dbFactory = ClassLib.getDocFactory();
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = CawClassLib.parseDoc(dBuilder, inputFile);

		doc.getDocumentElement().normalize();

		NodeList nList = doc.getElementsByTagName("combSet");

		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element nEle = (Element) nNode;
				String code = nEle.getAttribute("code");
				if (StringLib.isEmpty(code))
					continue;
				if (acceptedCodes != null && !acceptedCodes.contains(code))
					continue;
				SqlEntity combSetEntity = prepareEntity("qCombSet", "qCombSet", code);
				if (combSetEntity == null)
					continue;

				SqlTable mainTable = combSetEntity.getMainData();
				mainTable.addField(new SqlTableField("exportDate", Date.class));
				mainTable.setLong(1, "ebiTeamProjectId", pjId);
				mainTable.setBoolean(1, "buildIn", true);

				parseXmlEntryToSqlTable(nNode, mainTable, 1);

				// parse sub data
				parseFooterTable(nNode.getChildNodes(), "querySet",
						combSetEntity.getSubDatas().get("combset_queryset"));
				NodeList querySetList = nNode.getChildNodes();
				// Both tables are cleared once, and the loop then appends to them by child name,
				// so every querySet and inputParams element contributes rows.
				combSetEntity.getSubDatas().get("combset_queryset_arg").clear();
				combSetEntity.getSubDatas().get("combset_input").clear();
				for (int j = 0; j < querySetList.getLength(); j++) {
					Node curNode = querySetList.item(j);
					if (curNode.getNodeName().equals("querySet")) {
						EbiXmlReaderLib.parseFooterTable(curNode.getChildNodes(), "arg",
								combSetEntity.getSubDatas().get("combset_queryset_arg"), false);
					} else if (curNode.getNodeName().equals("inputParams")) {
						EbiXmlReaderLib.parseFooterTable(curNode.getChildNodes(), "param",
								combSetEntity.getSubDatas().get("combset_input"), false);
					}
				}

				ls.add(combSetEntity);

			}
		}

		return ls;
	}

	/**
	 * Reads <pjDir>/ebiBuilder.xml from disk with every code accepted and side files from the file
	 * system.
	 */
	public static List<SqlEntity> readEbiBuilderXml(String pjDir, String pjName) throws Exception {
		File f = FileLib.createJavaFile(pjDir + "/ebiBuilder.xml");
		try(InputStream inputFile = new FileInputStream(f)) {
			if (inputFile == null || inputFile.available() <= 0)
				return null;
			return readEbiBuilderXml(pjDir, null, pjName, inputFile, false);
		}
	}

	/**
	 * Reads ebi elements under module "ebiBuilder". Each needs a conf child whose dir names a
	 * folder under <pjDir>/ebiBuilder/ holding criterias.json, lookupCriterias.json and conf.xml.
	 * A missing conf.xml resource with isRes returns null for the whole call, as in readQueryXml.
	 */
	public static List<SqlEntity> readEbiBuilderXml(String pjDir, Collection<String> acceptedCodes, String pjName,
			InputStream inputFile, boolean isRes) throws Exception {
		List<SqlEntity> ls = new ArrayList<>();
		if (acceptedCodes != null && acceptedCodes.isEmpty()) {
			return null;
		}
		long pjId = getEbiXmlReadEJB().getTeamProjectByCode(pjName);
		DocumentBuilderFactory dbFactory = ClassLib.getDocFactory();
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = CawClassLib.parseDoc(dBuilder, inputFile);

		doc.getDocumentElement().normalize();

		NodeList nList = doc.getElementsByTagName("ebi");

		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element nEle = (Element) nNode;
				String code = nEle.getAttribute("code");
				if (StringLib.isEmpty(code))
					continue;
				if (acceptedCodes != null && !acceptedCodes.contains(code))
					continue;
				SqlEntity ebiBuilderEntity = prepareEntity("ebiBuilder", "ebiBuilder", code);
				if (ebiBuilderEntity == null)
					continue;

				SqlTable mainTable = ebiBuilderEntity.getMainData();
				mainTable.addField(new SqlTableField("exportDate", Date.class));
				mainTable.setLong(1, "ebiTeamProjectId", pjId);
				mainTable.setBoolean(1, "buildIn", true);

				// root properties of the builder entry
				parseXmlEntryToSqlTable(nNode, mainTable, 1);

				// prepare criterias and conf
				NodeList tempList = nNode.getChildNodes();
				Element confNode = null;
				for (int j = 0; j < tempList.getLength(); j++) {
					if (tempList.item(j).getNodeName().equals("conf"))
						confNode = (Element) tempList.item(j);
				}
				if (confNode == null) {
					CawLog.error("this is error");
					continue;
				}
				String subDir = confNode.getAttribute("dir");
				if (!subDir.endsWith("/"))
					subDir += "/";

				// A dir of "b1" gives <pjDir>/ebiBuilder/b1/criterias.json; an empty or missing
				// file leaves criterias unchanged.
				String critFileDir = pjDir + "/ebiBuilder/" + subDir + "criterias.json";
				String critStr = readTextFile(critFileDir, isRes);
				if (!StringLib.isEmpty(critStr)) {
					mainTable.setString(1, "criterias", critStr);
				}

				String lookupCritFileDir = pjDir + "/ebiBuilder/" + subDir + "lookupCriterias.json";
				String lookupCritStr = readTextFile(lookupCritFileDir, isRes);
				if (!StringLib.isEmpty(lookupCritStr)) {
					mainTable.setString(1, "lookupCriterias", lookupCritStr);
				}

				// collect conf
				String confFileDir = pjDir + "/ebiBuilder/" + subDir + "conf.xml";

				Document conf = null;
				if (isRes) {
					InputStream is = getRes(confFileDir);
					if (is == null)
						return null;
					try {
						conf = CawClassLib.parseDoc(dBuilder, is);
					} finally {
						is.close();
					}
				} else {
					File f = FileLib.createJavaFile(confFileDir);
					conf = CawClassLib.parseDoc(dBuilder, f);
				}

				conf.getDocumentElement().normalize();

				// col children of the first outputCols element become ebibuilderoutput rows;
				// without outputCols the table is emptied.
				NodeList inputNodesParent = conf.getElementsByTagName("outputCols");
				if (inputNodesParent != null && inputNodesParent.getLength() > 0) {
					NodeList inputNodes = inputNodesParent.item(0).getChildNodes();
					parseFooterTable(inputNodes, "col",
							ebiBuilderEntity.getSubDatas().get("ebibuilderoutput"));
				} else {
					ebiBuilderEntity.getSubDatas().get("ebibuilderoutput").clear();
				}

				ls.add(ebiBuilderEntity);

			}
		}

		return ls;
	}

	/**
	 * Shorthand that empties the table before adding rows.
	 */
	private static void parseFooterTable(NodeList childNodes, String nodeName, SqlTable sqlTable) throws Exception {
		parseFooterTable(childNodes, nodeName, sqlTable, true);
	}

	/**
	 * Adds one row per direct child whose name equals nodeName and fills it from that child's
	 * attributes. Rows are 1-based and numbered on from the current size: with clearOld false and
	 * 2 existing rows, two matching children fill rows 3 and 4.
	 */
	private static void parseFooterTable(NodeList childNodes, String nodeName, SqlTable sqlTable, boolean clearOld)
			throws Exception {
		if (clearOld)
			sqlTable.clear();
		int rowCount = sqlTable.size();

		for (int i = 0; i < childNodes.getLength(); i++) {
			Node nNode = childNodes.item(i);
			// Text nodes and children with other names fail this test and are ignored.
			if (nNode.getNodeName().equals(nodeName)) {
				sqlTable.addRow();
				rowCount++;
				parseXmlEntryToSqlTable(nNode, sqlTable, rowCount);
			}
		}
	}

	/**
	 * The EJB builds or fetches the entity for this module type, menu code and code; callers treat
	 * null as "skip".
	 */
	private static SqlEntity prepareEntity(String moduleType, String menuCode, String code) {
		return getEbiXmlReadEJB().prepareSqlEntityByCode(moduleType, menuCode, code);
	}

	/**
	 * ebiFormat entities are keyed by the entry's menu code instead of the module type.
	 */
	private static SqlEntity prepareFormatEntity(String ebiMenuCode, String code) {
		return getEbiXmlReadEJB().prepareFormatEntityByCode(ebiMenuCode, code);
	}

	/**
	 * Without column metadata every attribute except exportDate is stored as its string value.
	 */
	private static void parseXmlEntryToSqlTable(Node entryNode, SqlTable sqlTable, int row) throws Exception {
		parseXmlEntryToSqlTable(entryNode, sqlTable, row, null);
	}

	/**
	 * Copies each attribute of entryNode into the given row, except iRev. An attribute ending in
	 * _ASCODE carries a code that is turned into an id for the field named by the rest. exportDate
	 * is parsed as a date, and when ddCols is given, columns typed boolean get
	 * ConvertLib.toBoolean of the text.
	 */
	private static void parseXmlEntryToSqlTable(Node entryNode, SqlTable sqlTable, int row,
			Collection<DdColumn> ddCols) throws Exception {
		NamedNodeMap attrs = entryNode.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String val = attrs.item(i).getNodeValue();
			String attr = attrs.item(i).getNodeName();
			if (attr.equals("iRev"))
				continue;

			// id asCode handling
			if (attr.endsWith("_ASCODE")) {
				// Drops the 7 characters of "_ASCODE": "qMenuId_ASCODE" stores under "qMenuId".
				String idField = attr.substring(0, attr.length() - 7);
				attr = idField;
				if (!idField.equals("qSourceId")) {
					// The id is turned back into a string with + "" before it is stored.
					val = EbiEntityCodeIdConverter.findIdByCode(val, idField, null) + "";
				} else {
					// ref in qSourceId
					Element eleNode = (Element) entryNode;
					String sourceType = eleNode.getAttribute("qSourceType");
					val = EbiEntityCodeIdConverter.findIdByCode(val, idField, sourceType) + "";
				}
			}

			if (attr.equals("exportDate")) {
				// exportDate text must match yyyy-MM-dd HH:mm:ss.
				Date dateVal = DateFormatLib.str2Date(val, "yyyy-MM-dd HH:mm:ss");
				sqlTable.setObject(row, attr, dateVal);
			} else if (ddCols == null) {
				sqlTable.setValue(row, attr, val);
			} else {
				// find corresponding data type
				boolean isSet = false;
				// Columns are matched by name; only boolean columns are converted, and any
				// attribute with no boolean match falls through to the plain string store.
				for (DdColumn col : ddCols) {
					if (col.getName().equals(attr)) {
						Class<?> javaType = col.getJavaType();
						if (javaType.equals(boolean.class)) {
							isSet = true;
							sqlTable.setValue(row, attr, ConvertLib.toBoolean(val));
						}
					}
				}
				if (!isSet)
					sqlTable.setValue(row, attr, val);
			}
		}
	}

	/**
	 * Lists the code and exportDate of every nodeName element in the resource
	 * <pjDir>/<xmlType>.xml, each row tagged with pjName as pjCode. Returns null when the resource
	 * is missing or reports no available bytes, and an empty table when no element matches.
	 */
	public static SqlTable readXmlMeta(String pjDir, String xmlType, String nodeName, String pjName) throws Exception {
		SqlTable metaTbl = new SqlTable();
		metaTbl.addField(new SqlTableField("code", String.class));
		metaTbl.addField(new SqlTableField("pjCode", String.class));
		metaTbl.addField(new SqlTableField("exportDate", Date.class));
		try (InputStream inputFile = getRes(pjDir + "/" + xmlType + ".xml")) {
			if (inputFile == null || inputFile.available() <= 0)
				return null;
			DocumentBuilderFactory dbFactory = ClassLib.getDocFactory();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = CawClassLib.parseDoc(dBuilder, inputFile);
			inputFile.close();

			doc.getDocumentElement().normalize();

			NodeList nList = doc.getElementsByTagName(nodeName);

			for (int i = 0; i < nList.getLength(); i++) {
				Node nNode = nList.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element nEle = (Element) nNode;
					String code = nEle.getAttribute("code");
					String expDateStr = nEle.getAttribute("exportDate");
					Date expDate = DateFormatLib.str2Date(expDateStr,
							"yyyy-MM-dd HH:mm:ss");
					metaTbl.addRow();
					// addRow appends, so size() is the 1-based index of the new row.
					int idx = metaTbl.size();
					metaTbl.setString(idx, "pjCode", pjName);
					metaTbl.setString(idx, "code", code);
					metaTbl.setObject(idx, "exportDate", expDate);
				}
			}
		}
		return metaTbl;
	}

	/**
	 * Returns the EJB's metadata table as is.
	 */
	public static SqlTable getEbiMeta() {
		return getEbiXmlReadEJB().getEbiMeta();
	}

	/**
	 * Opens a vfs resource stream. Backslashes become slashes and spaces become %20, so "C:\my
	 * dir\a.xml" becomes "vfs:C:/my%20dir/a.xml". Any failure is swallowed and null is returned; a
	 * non-null stream must be closed by the caller.
	 */
	public static InputStream getRes(String name) throws Exception {
		InputStream is = null;
		try {
			name = name.replace("\\", "/");
			String urlString = "vfs:" + name;
			urlString = urlString.replace(" ", "%20");
			URI uri = new URI(urlString);
			URLConnection conn = CawClassLib.openConnection_url(uri.toURL());
			// Caching is turned off so each read sees the resource's current content.
			conn.setUseCaches(false);
			is = new BufferedInputStream(conn.getInputStream());
		} catch (Exception e) {
		}
		return is;
	}

	/**
	 * codeMap is shared across calls, so codes from earlier projects count as taken. Each entity
	 * gets a free code, its project name in a new teamProject field, and an entry in codeMap; all
	 * entities are then appended to entityList.
	 */
	public static void pushXmlEntity(Map<String, SqlEntity> codeMap, List<SqlEntity> entityList,
			List<SqlEntity> entities, String pjName, String ebiModuleType, String menuCode) {

		for (SqlEntity entity : entities) {
			String code = entity.getMainData().getString(1, "code");
			int i = 1;
			String attampCode = code;
			boolean dupCodeNeedNew = false;
			// With "Q1" and "Q1_DUP_CODE1" already taken, the loop tries "Q1_DUP_CODE1" and then
			// settles on "Q1_DUP_CODE2".
			while (codeMap.containsKey(attampCode)) {
				attampCode = code + DupCodeErrorToken + i;
				dupCodeNeedNew = true;
				i++;
			}
			if (dupCodeNeedNew) {
				// A renamed entity takes the id of an entity the EJB prepares for the new code, so
				// it does not keep the id of the code it collided with.
				SqlEntity newEntity = prepareEntity(ebiModuleType, menuCode, attampCode);
				entity.getMainData().setLong(1, "id", newEntity.getMainData().getLong(1, "id"));
			}
			entity.getMainData().setString(1, "code", attampCode);
			entity.getMainData().addField(new SqlTableField("teamProject", String.class));
			entity.getMainData().setString(1, "teamProject", pjName);
			codeMap.put(attampCode, entity);
		}
		entityList.addAll(entities);
	}
	
	public static final String XML_SYNC_SAVE = "XML_SYNC_SAVE";

	/**
	 * Reads <pjDir>/<root element of moduleType>.xml from disk with every code accepted. Any
	 * exception is logged and gives null, and the stream is closed in finally either way.
	 */
	public static List<SqlEntity> readXmlByStruct(String moduleType, String pjDir, String pjName) throws Exception {
		InputStream inputFile = null;
		try {
			File f = FileLib.createJavaFile(pjDir + "/" + EbiXmlBuilder.getRootElement(moduleType) + ".xml");
			inputFile = new FileInputStream(f);
			if (inputFile == null || inputFile.available() <= 0)
				return null;
			return readXmlByStruct(moduleType, pjDir, null, pjName, inputFile, false);
		} catch (Exception e) {
			CawLog.logException(e);
			return null;
		} finally {
			if (inputFile != null) {
				try {
					inputFile.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Generic reader driven by the module's column structure. Entry elements are named by
	 * EbiXmlBuilder.getEntryElement, attributes are typed by the structure's columns, long text
	 * columns come from .attr side files, and each footer structure's table is filled from child
	 * elements of the same name. The acceptedCodes rules match readQueryXml.
	 */
	public static List<SqlEntity> readXmlByStruct(String moduleType, String pjDir, Collection<String> acceptedCodes,
			String pjName, InputStream inputFile, boolean isRes) throws ParserConfigurationException, SAXException,
					IOException, Exception {
		Module md = CawGlobal.getModule(moduleType);
		EbiXmlStructure struct = EbiXmlBuilderLib.convertModuleToStruct(md);
		List<SqlEntity> ls = new ArrayList<>();
		if (acceptedCodes != null && acceptedCodes.isEmpty()) {
			return null;
		}
		long pjId = getEbiXmlReadEJB().getTeamProjectByCode(pjName);
		DocumentBuilderFactory dbFactory = ClassLib.getDocFactory();
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = CawClassLib.parseDoc(dBuilder, inputFile);

		doc.getDocumentElement().normalize();
		
		String entryElement = EbiXmlBuilder.getEntryElement(moduleType);
		NodeList nList = doc.getElementsByTagName(entryElement);
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);				
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element nEle = (Element) nNode;
				String code = nEle.getAttribute("code");
				if (StringLib.isEmpty(code))
					continue;
				if (acceptedCodes != null && !acceptedCodes.contains(code))
					continue;
				
				SqlEntity entity = null;
				// ebiFormat entries are prepared from their menuCode attribute; every other module
				// passes moduleType as both module type and menu code.
				if (!"ebiFormat".equals(moduleType)) {
					entity = prepareEntity(moduleType, moduleType, code);
				} else {
					String ebiMenuCode = nEle.getAttribute("menuCode");
					entity = prepareFormatEntity(ebiMenuCode, code);
				}
				
				if (entity == null)
					continue;

				SqlTable mainTable = entity.getMainData();
				mainTable.addField(new SqlTableField("exportDate", Date.class));
				mainTable.setLong(1, "ebiTeamProjectId", pjId);
				mainTable.setBoolean(1, "buildIn", true);

				// root properties of the entry
				parseXmlEntryToSqlTable(nNode, mainTable, 1, struct.getColumns());

				List<DdColumn> columns = struct.getColumns();
				// Side files for an entry live in <pjDir>/<table>/<code>/.
				String attrFileFolderDir = pjDir + "/" + struct.getTable() + "/" + code + "/";
				
				for (DdColumn col : columns) {
					// A column counts as long when its own length is negative or its default
					// pattern is a TextPattern with negative length; its value is then read from
					// <colName>.attr, and an empty or missing file leaves it unchanged.
					String patternName = col.getDefPattern();
					CawPattern pattern = CawGlobal.getPattern(patternName);
					int colLength = col.getLength();
					if (pattern instanceof TextPattern) {
						TextPattern tPat = (TextPattern) pattern;
						if (tPat.getLength() < 0) {
							colLength = -1;
						}
					}
					if (colLength < 0) {						
						// read as extra file
						String colName = col.getName();
						String fileDir = attrFileFolderDir;
						fileDir += colName + ".attr";
						String fileContent = readTextFile(fileDir, isRes);
						if (!StringLib.isEmpty(fileContent)) {
							mainTable.setString(1, col.getName(), fileContent);
						}
					}
				}
				
				List<EbiXmlStructure> ftStructs = struct.getFooterStructure();
				for (EbiXmlStructure ftStruct : ftStructs) {
					// The footer's table name is both the sub-data key and the child element name
					// that supplies its rows.
					SqlTable ftTable = entity.getSubDatas().get(ftStruct.getTable());
					String ftName = ftStruct.getTable();
					
					List<DdColumn> ftCols = ftStruct.getColumns();
					
					NodeList cNodes = nNode.getChildNodes();
					// Cleared and numbered from 0 here, so rows follow the order of the matching
					// children.
					ftTable.clear();
					int rowCount = 0;
					for (int node_idx = 0; node_idx < cNodes.getLength(); ++node_idx) {
						Node cNode = cNodes.item(node_idx);
						if (cNode.getNodeName().equals(ftName)) {
							ftTable.addRow();
							rowCount++;
							parseXmlEntryToSqlTable(cNode, ftTable, rowCount, ftStruct.getColumns());
							
							for (DdColumn col : ftCols) {
								String patternName = col.getDefPattern();
								CawPattern pattern = CawGlobal.getPattern(patternName);
								int colLength = col.getLength();
								if (pattern instanceof TextPattern) {
									TextPattern tPat = (TextPattern) pattern;
									if (tPat.getLength() < 0) {
										colLength = -1;
									}
								}
								if (colLength < 0) {						
									// read as extra file
									String colName = col.getName();
									String fileDir = attrFileFolderDir;
									// Side files for footer cells carry table, column and 1-based
									// row: table "detail", column "note", second row reads
									// detail_note_2.attr.
									fileDir += ftName + "_" + colName + "_" + rowCount + ".attr";
									String fileContent = readTextFile(fileDir, isRes);
									if (!StringLib.isEmpty(fileContent)) {
										ftTable.setString(rowCount, colName, fileContent);
									}
								}
							}
						}
							
					}					
				}				
				
				ls.add(entity);
			}
		}

		return ls;
	}
}
