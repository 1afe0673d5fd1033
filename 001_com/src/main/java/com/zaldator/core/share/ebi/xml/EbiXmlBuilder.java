/*
 * Runs the XML export for one team project folder. It holds the output directory (root plus
 * project name) and lazily creates a DocumentBuilder and an indenting Transformer, which it then
 * reuses. Each gen method creates the folder if missing, builds a fresh Document, hands it to a
 * type-specific builder with itself as parent, and writes the result with outputXml. Those
 * builders call back into it for footer-row elements, new documents and file output. Static
 * helpers map module names to element names and merge project names into teamProjects.meta.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes EBI entities as XML files into a team project folder.
 */
@SuppressWarnings("all")
public class EbiXmlBuilder {
	public static final String ROOT_ELE_QUERY = "ebiQuery";
	public static final String ROOT_ELE_QUERYSET = "ebiQuerySet";
	public static final String ROOT_ELE_COMBSET = "ebiCombSet";
	public final static String ROOT_ELE_EBIBUILDER = "ebiBuilder";
	public final static String ROOT_ELE_EBIFORMAT = "ebiFormat";

	public static final String ENTRY_ELE_QUERY = "query";
	public static final String ENTRY_ELE_QUERYSET = "querySet";
	public static final String ENTRY_ELE_COMBSET = "combSet";
	
	public static final String ENTRY_ELE_EBIBUILDER = "ebi";
	public static final String ENTRY_ELE_EBIFORMAT = "ebiformat";
	
	public static final String DEF_HOME_FOLDER = "ebiInstallDd";

	/**
	 * Default root, used by the single-argument constructor; the two-argument constructor replaces
	 * it.
	 */
	private String OUTPUT_DIR_ROOT = "D:\\CE01_debug\\";
	private String outputDir = "";
	
	private DocumentBuilder dBuilder;
	private Transformer transformer; 
	
	public EbiXmlBuilder(String rootDir, String teamProjectName) {
		OUTPUT_DIR_ROOT = rootDir;
		// Adds a missing trailing separator so the concatenation yields a valid path. For example,
		// rootDir "out" and project "p1" give "out" + separator + "p1" + separator.
		if(!OUTPUT_DIR_ROOT.endsWith(File.separator)) {
			OUTPUT_DIR_ROOT += File.separator;
		}
		outputDir = OUTPUT_DIR_ROOT + teamProjectName + File.separator;
	}
	
	public EbiXmlBuilder(String teamProjectName) {
		outputDir = OUTPUT_DIR_ROOT + teamProjectName + File.separator; 
	}
	
	/**
	 * Lazily creates the document builder and reuses it afterwards.
	 * @return
	 * @throws ParserConfigurationException
	 */
	protected DocumentBuilder getBuilder() throws ParserConfigurationException {
		// Created on the first call and cached, so every document from this instance comes from
		// the same builder.
		if(dBuilder ==  null) {
			DocumentBuilderFactory dbFactory = ClassLib.getDocFactory();
			dBuilder = dbFactory.newDocumentBuilder();
		}
		return dBuilder;
	}

	/**
	 * Lazily creates the indenting transformer and reuses it afterwards.
	 * @return
	 * @throws TransformerConfigurationException
	 */
	protected Transformer getTransformer() throws TransformerConfigurationException{
		if(this.transformer == null) {
			TransformerFactory transformerFactory = ClassLib.getTransFactoty();
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// Xalan-style output property that sets the indent to two spaces; INDENT alone does
			// not set the amount.
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		}
		return transformer;
	}
	
	/**
	 * Merges the given team projects with rootPath/teamProjects.meta and rewrites that file.
	 * @param teamProjects
	 */
	public static void outputPjSummary(String rootPath, Set<String> teamProjects) {
		// Existing lines are read first; read failures are printed and ignored, so the merge
		// continues with whatever lines were read.
		Set<String> existProjects = new HashSet<>();
		try (InputStream is = EbiXmlReaderLib.getRes(rootPath+"/teamProjects.meta");){
			if(is != null) {
				InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
				BufferedReader br = new BufferedReader(isr);
				String teamPj = "";
				while((teamPj = br.readLine()) != null) {
					existProjects.add(teamPj);
				}
				br.close();
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		// Adds the existing names into the caller's own set, which is then written out in that
		// set's iteration order.
		teamProjects.addAll(existProjects);
		
		FileWriter fw = null;
	    BufferedWriter bw = null;
	    PrintWriter out = null;
		try
		{
		    File metaFile = FileLib.createJavaFile(rootPath+"/teamProjects.meta");
		    if(metaFile.exists()) {
		    	// The file is deleted before an append-mode writer is opened, so the result
		    	// contains only the merged set.
		    	metaFile.delete();
		    }
		    fw = new FileWriter(metaFile, true);
		    bw = new BufferedWriter(fw);
		    out = new PrintWriter(bw);
		    for(String teamProject : teamProjects) {
		    	out.println(teamProject);
		    }
		    // PrintWriter hides I/O errors, so checkError is used to turn a failed write into an
		    // exception, which is then printed and swallowed.
		    if(out.checkError()) {
		    	throw new IOException("Failed to write " + metaFile.getPath());
		    }
		    // Closing here and again in finally does no harm, because closing a writer that is
		    // already closed has no effect.
		    out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(out != null) {
				out.close();
			}
			
			try {
				if(bw != null) {
					bw.close();
				}
			} catch (IOException ignore) {
				//silently
			}
		    
		    try {
		    	if(fw != null) {
		    		fw.close();
		    	}
		    } catch (IOException ie) {
		    	//silently
		    }
		}
	}
	
	/**
	 * Writes the document to the given file and also prints it to the console.
	 * @param doc
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 */
	protected void outputXml(Document doc, String xmlOutputDest) throws TransformerConfigurationException, TransformerException  {
		//-----------------output xml S-----------------------------
		DOMSource source = new DOMSource(doc);


		// The file is written first, then the same DOM is sent through the same transformer to
		// standard output.
		StreamResult result = new StreamResult(FileLib.createJavaFile(xmlOutputDest));
		getTransformer().transform(source, result);
		
		//-----------------output console S--------------------------
		StreamResult consoleResult = new StreamResult(System.out);
		getTransformer().transform(source, consoleResult);		

	}
	// <outputDir>/ebiQuery.xml
	public void genQueryXml(Collection<SqlEntity> ebiQueries) throws DOMException, Exception {
		//Create dir if not exist, WARNING : if dir is file this might have bugs
		File outputDirFile = FileLib.createJavaFile(outputDir);
		// Each gen method creates the project folder before it writes, so these calls need not run
		// in any particular order.
		if(!outputDirFile.exists()) {
			outputDirFile.mkdirs();
		}
		
		// The file is named after the root element constant, so this call writes ebiQuery.xml.
		String xmlOutputDest = outputDir+ EbiXmlBuilder.ROOT_ELE_QUERY + ".xml";

		Document doc = getBuilder().newDocument();
		// Passing this as the parent gives the query builder access to buildFooterListElement,
		// getBuilder and outputXml.
		EbiQueryXmlBuilder eqxb = new EbiQueryXmlBuilder(ebiQueries,doc, outputDir,this);
		doc = eqxb.generateXml();
		outputXml(doc, xmlOutputDest);
	}

	// <outputDir>/ebiQuerySet.xml
	public void genQuerySetXml(Collection<SqlEntity> ebiQuerySets) throws DOMException, Exception {
		//Create dir if not exist, WARNING : if dir is file this might have bugs
		File outputDirFile = FileLib.createJavaFile(outputDir);
		if(!outputDirFile.exists()) {
			outputDirFile.mkdirs();
		}
		
		String xmlOutputDest = outputDir+EbiXmlBuilder.ROOT_ELE_QUERYSET + ".xml";

		Document doc = getBuilder().newDocument();
		
		EbiQuerySetXmlBuilder eqxb = new EbiQuerySetXmlBuilder(ebiQuerySets,doc, outputDir, this);
		doc = eqxb.generateXml();
		outputXml(doc, xmlOutputDest);
	}
	//Create dir if not exist, WARNING : if dir is file this might have bugs
	// <outputDir>/ebiCombSet.xml
	public void genCombSetXml(Collection<SqlEntity> ebiCombSets) throws DOMException, Exception {
		
		File outputDirFile = FileLib.createJavaFile(outputDir);
		if(!outputDirFile.exists()) {
			outputDirFile.mkdirs();
		}
		String xmlOutputDest = outputDir+EbiXmlBuilder.ROOT_ELE_COMBSET + ".xml";

		Document doc = getBuilder().newDocument();
		EbiCombSetXmlBuilder eqxb = new EbiCombSetXmlBuilder(ebiCombSets,doc, outputDir,this);
		doc = eqxb.generateXml();
		
		outputXml(doc, xmlOutputDest);
	}
	// GENERATE : ebiBuilder.xml
	public void genEbiBuilderXml(Collection<SqlEntity> ebiBuilders) throws DOMException, Exception {
		
		File outputDirFile = FileLib.createJavaFile(outputDir);
		if(!outputDirFile.exists()) {
			outputDirFile.mkdirs();
		}
		String xmlOutputDest = outputDir+EbiXmlBuilder.ROOT_ELE_EBIBUILDER + ".xml";
		
		Document doc = getBuilder().newDocument();
		
		EbiBuilderXmlBuilder eqxb = new EbiBuilderXmlBuilder(ebiBuilders,doc, outputDir, this);
		doc = eqxb.generateXml();
		outputXml(doc, xmlOutputDest);
	}
	
	
	// GENERATE : <root element of moduleType>.xml, structure taken from the module definition
	public void genXmlByStruct(Collection<SqlEntity> entities, String moduleType) throws DOMException, Exception {
		
		File outputDirFile = FileLib.createJavaFile(outputDir);
		if(!outputDirFile.exists()) {
			outputDirFile.mkdirs();
		}
		// A module type that getRootElement does not know gives an empty name, so the file becomes
		// ".xml".
		String xmlOutputDest = outputDir+EbiXmlBuilder.getRootElement(moduleType) + ".xml";
		File destFile = FileLib.createJavaFile(xmlOutputDest);
		// An existing output file is deleted before it is regenerated; delete failures are printed
		// and the run goes on.
		if(destFile.exists()) {
			try {
				destFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Module md = CawGlobal.getModule(moduleType);
		// The XML layout comes from the module's definition, not from a type-specific builder.
		EbiXmlStructure struct = EbiXmlBuilderLib.convertModuleToStruct(md);
		
		Document doc = getBuilder().newDocument();
		
		EbiXmlOutWriter xmlWriter = new EbiXmlOutWriter(entities,doc, outputDir, this, struct);
		doc = xmlWriter.generateXml();
		outputXml(doc, xmlOutputDest);
	}
	
	
	// Builds one element for a footer row, with the given fields as attributes
	public Element buildFooterListElement(Document doc, SqlTable footer, String footerName, int row, String[] fieldList, boolean skipEmpty) {
		// Returns null when there are no field names or the table has no rows; the row number
		// itself is not range-checked.
		if(fieldList == null || fieldList.length <= 0 || footer == null || footer.size() <= 0 ) return null; //NULL field name
		Element ele = doc.createElement(footerName);
		for(String field : fieldList) {
			assignAttribute(ele, footer, row, field, skipEmpty);
		}
		return ele;
	}

	public void assignAttribute(Element dest, SqlTable table, int row, String fieldName, boolean skipEmpty){
		if(dest == null || table == null) return;
		String att = StringLib.objToString(table.getValue(row, fieldName));
		// With skipEmpty, a value that is empty or whose string form is exactly "false" is left
		// out, so false flags disappear while "true" is kept.
		if((StringLib.isEmpty(att) || att.equals("false") ) && skipEmpty) return;
		dest.setAttribute(fieldName, att);
		
	}
	
	// Maps a module name to the XML root element name
	public static String getRootElement(String moduleName) {
		String result = "";
		// Names not listed here give an empty string.
		switch(moduleName) {
			case("qQuery"):
				result = EbiXmlBuilder.ROOT_ELE_QUERY;
			break;
			case("qQuerySet"):
				result = EbiXmlBuilder.ROOT_ELE_QUERYSET;
				break;
			case("qCombSet"):
				result = EbiXmlBuilder.ROOT_ELE_COMBSET;
				break;
			case("ebiBuilder"):
				result = EbiXmlBuilder.ROOT_ELE_EBIBUILDER;
				break;
			case("ebiFormat"):
		 		result = EbiXmlBuilder.ROOT_ELE_EBIFORMAT;
				break;
		}
		return result;
	}
	
	// Maps a module name to the XML entry element name
	public static String getEntryElement(String moduleName) {
		String result = "";
		// Same module names as getRootElement, mapped to entry element names; unknown names give
		// an empty string.
		switch(moduleName) {
			case("qQuery"):
				result = EbiXmlBuilder.ENTRY_ELE_QUERY;
			break;
			case("qQuerySet"):
				result = EbiXmlBuilder.ENTRY_ELE_QUERYSET;
				break;
			case("qCombSet"):
				result = EbiXmlBuilder.ENTRY_ELE_COMBSET;
				break;
			case("ebiBuilder"):
				result = EbiXmlBuilder.ENTRY_ELE_EBIBUILDER;
				break;
			case("ebiFormat"):
				result = EbiXmlBuilder.ENTRY_ELE_EBIFORMAT;
				break;
		}
		return result;
	}

	public String getOutputDir() {
		return outputDir;
	}
	
	
	
}
