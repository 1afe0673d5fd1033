/*
 * Builds module metadata from config documents whose path ends with "module.xml" and merges it
 * into the "moduleCache" cache, then runs the cross-module passes once every module is known.
 * process hands each "module" element to processModule, which creates or extends a Module from its
 * attributes and its table, checker, param and extend children. While parsing, it queues modules
 * that need access or attach tables and checkers that carry applyTo. After parsing, the queued
 * work runs in a fixed order: the rev column for modules using be, the applyTo checkers, the
 * access black/white tables, the attach tables, and finally beShareFrom registration with loop
 * detection.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ShareControlLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdIndex;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.flag.FlagLib;
import com.zaldator.core.share.meta.module.ImportExtend;
import com.zaldator.core.share.meta.module.MdChecker;
import com.zaldator.core.share.meta.module.MdExportDataExtend;
import com.zaldator.core.share.meta.module.MdImportDataExtend;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.ServletContext;

import net.sf.ehcache.Ehcache;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModuleProcessor extends XmlBaseProcessor implements ConfigProcessor{

	/**
	 * Checker elements that have an applyTo attribute, collected during parsing so they can be
	 * applied once every module is in the cache.
	 */
	public List<Node> checkerNodes = null;
	/**
	 * Newly created modules with useAccess true, waiting for their black/white tables to be
	 * generated in process.
	 */
	public List<Module> accessModules = null;
	/**
	 * Newly created modules with useAttach true, waiting for their attach table to be generated in
	 * process.
	 */
	public List<Module> attachModule = null;



	/**
	 * The three queues are re-created on each call, so nothing carries over from an earlier load.
	 * The passes after the parse loop read the module cache, so they must stay after it.
	 */
	@Override
	public void process(ServletContext sc, List<DocumentInfo> docs) {
		checkerNodes = new ArrayList<Node>();
		accessModules = new ArrayList<Module>();
		attachModule =  new ArrayList<Module>();

		for (DocumentInfo doc : docs) {
			// Documents whose path does not end with "module.xml" are skipped entirely.
			if(doc.getSourceURI().getPath().endsWith("module.xml")) {
				Document document = doc.getDocument();

				// Only the first md element supplies app. When no md element exists, app stays the
				// empty string for every module in the document.
				String app = "";
				NodeList myRoots = document.getElementsByTagName("md");
				if(myRoots.getLength() > 0) {
					Node root = myRoots.item(0);
					if(root != null) {
						app = getAttributeValue(root, "app");
					}
				}

				// getElementsByTagName searches the whole document, so module elements at any
				// depth are processed, in document order.
				NodeList moduleNode = document.getElementsByTagName("module");
				for (int i = 0; i < moduleNode.getLength(); i++) {
					Node node = moduleNode.item(i);
					processModule(app, (Element) node);
				}
			}
		}

		// Runs after parsing so that modules from every document are visited.
		handleBeModule();

		// applyTo checkers run only now because their targets, named or "*", may be defined in
		// documents read later.
		for (Node node : checkerNodes) {
			processGeChecker((Element) node);
		}
		checkerNodes.clear();

		if(!accessModules.isEmpty()) {
			// The template tables are fetched once here and passed in, instead of being looked up
			// for each module.
			DdTable access_black = CawGlobal.getDDTable("access_black");
			DdTable access_white = CawGlobal.getDDTable("access_white");
			for (Module module : accessModules) {
				handleAccess(module, access_black, access_white);
			}
			accessModules.clear();
		}

		if(!attachModule.isEmpty()) {
			DdTable attach = CawGlobal.getDDTable("attach");
			for (Module module : attachModule) {
				handleAttach(module, attach);
			}
			attachModule.clear();
		}

		// Runs last because a beShareFrom value may name a module declared in a later document.
		checkBeShareFrom();
	}

	/**
	 * Registers beShareFrom links through ShareControlLib and rejects any module that names itself
	 * or ends up in a loop. A single name is read from getBeShareFrom, and a ";" list is read from
	 * getBeShareFromSet. Targets that are not found as modules are skipped without error. Both
	 * kinds of rejection throw RuntimeException, which aborts the load.
	 */
	private void checkBeShareFrom() {

	    Ehcache cache = CawCache.getCache("moduleCache");
        List<String> keys = cache.getKeys();
        for(String key : keys) {
            Module module = CawGlobal.getModule(key);
            String beShareFrom = module.getBeShareFrom();
            if(StringLib.isEmpty(beShareFrom)) {
                continue;
            }
            // processModule fills the set only when the attribute contains ";", so an empty set
            // here means beShareFrom holds one name.
            if(module.getBeShareFromSet().isEmpty()) {
                if(StringLib.isEqual(key, beShareFrom)){
                     throw new RuntimeException("BeShareFrom cannot equals the module name : module ("+key +")");
                }
                Module fromModule = CawGlobal.getModule(beShareFrom);
                if(fromModule == null) {
                    continue;
                }
                ShareControlLib.addBeShareFrom(key, beShareFrom);
            }else {
                //set all child, user father as key ==> if there is key in list, means has loop
                for(String fromModule : module.getBeShareFromSet()) {
                    if(StringLib.isEqual(key, fromModule)){
                        throw new RuntimeException("BeShareFrom cannot equals the module name : module ("+key +")");
                   }
                   Module father = CawGlobal.getModule(fromModule);
                   if(father == null) {
                       continue;
                   }

                   ShareControlLib.addBeShareFrom(key, fromModule);
                }
            }
        }

        //check loop again
        for(String key : keys) {
            Set<String> allShareForm = new HashSet<String>();
            // The returned set replaces the empty one passed in; the null check covers a null
            // return. If the key is in its own result set, the links form a circle.
            allShareForm = ShareControlLib.getAllChildModule(allShareForm, key);
            if(allShareForm != null && !allShareForm.isEmpty()) {
                if(!allShareForm.isEmpty() && allShareForm.contains(key)) {
                    throw new RuntimeException("There is a circle in BeShareFrom, module :"+key);
                }
            }
        }
    }

    /**
     * Adds access-control structure to a module's main table and creates two companion tables. The
     * main table gets four built-in bit columns and an index named "access". Two tables named
     * after the main table plus "_black" and "_white" are registered on the module and stored in
     * "ddCache". For example, main table "order" yields "order_black" and "order_white". When
     * access_black is null, both templates are fetched here, so callers may pass nulls. If the
     * main table has no dictionary entry, the method only logs and returns.
     */
    public static void handleAccess(Module module, DdTable access_black, DdTable access_white) {
		if(access_black == null) {
			access_black = CawGlobal.getDDTable("access_black");
			access_white = CawGlobal.getDDTable("access_white");
		}
		DdTable mt = CawGlobal.getDDTable(module.getMainTable());
		if(mt == null) {
			CawLog.error("datadict miss for :"+module.getMainTable());
			return;
		}
    	// Each column is added only when missing, so a column already declared in the dictionary
    	// keeps its definition. The added columns are built-in and excluded from import, export
    	// and batch update.
    	if(!mt.getColumn().containsKey("useAccess")) {
    		DdColumn accCol =  new DdColumn();
    		accCol.setName("useAccess");
    		accCol.setType("bit");
    		accCol.setMess("useAccess");
    		accCol.setDefPattern("check");
    		accCol.setDataExport(false);
    		accCol.setDataImport(false);
    		accCol.setBatchUpdate(false);
    		accCol.setBuildin(true);
    		mt.addColumn(accCol, false);
    	}
    	if(!mt.getColumn().containsKey("useAccessWl")) {
    		DdColumn accCol =  new DdColumn();
    		accCol.setName("useAccessWl");
    		accCol.setType("bit");
    		accCol.setMess("useAccessWl");
    		accCol.setDefPattern("check");
    		accCol.setDataExport(false);
    		accCol.setDataImport(false);
    		accCol.setBatchUpdate(false);
    		accCol.setBuildin(true);
    		mt.addColumn(accCol, false);
    	}
    	if(!mt.getColumn().containsKey("useAccessBl")) {
    		DdColumn accCol =  new DdColumn();
    		accCol.setName("useAccessBl");
    		accCol.setType("bit");
    		accCol.setMess("useAccessBl");
    		accCol.setDefPattern("check");
    		accCol.setDataExport(false);
    		accCol.setDataImport(false);
    		accCol.setBatchUpdate(false);
    		accCol.setBuildin(true);
    		mt.addColumn(accCol, false);
    	}

    	if(!mt.getColumn().containsKey("useAccessAutoCalc")) {
    		DdColumn accCol =  new DdColumn();
    		accCol.setName("useAccessAutoCalc");
    		accCol.setType("bit");
    		accCol.setMess("autoCalculate");
    		accCol.setDefPattern("check");
    		accCol.setDataExport(false);
    		accCol.setDataImport(false);
    		accCol.setBatchUpdate(false);
    		accCol.setBuildin(true);
    		mt.addColumn(accCol, false);
    	}
    	// The index is added only when no index named "access" exists. It covers the three flag
    	// columns.
    	if(!mt.getIndex().containsKey("access")) {
    		DdIndex ind =  new DdIndex();
    		ind.setName("access");
    		ind.setColumns("useAccess;useAccessWl;useAccessBl");
    		mt.addIndex(ind);
    	}

    	String bName = module.getMainTable() + "_black";
		// Key id, hpk hId and foreign keys roleId and userId; the table is kept out of data import
		// and export.
		MdTable mt_black = new MdTable();
		mt_black.setName(bName);
		mt_black.setKey("id");
		mt_black.setHpk("hId");
		mt_black.setDataImport(false);
		mt_black.setDataExport(false);
		mt_black.setfKey("roleId;userId");
		mt_black.setCpnType("mlookup");
		module.addTable(mt_black);
		// The copied template is renamed and marked as a non-virtual sys table.
		DdTable t_black = ClassLib.copyObject(access_black);
		t_black.setName(bName);
		t_black.setVirtual(false);
		t_black.setSys(true);
		// needBak is only ever switched on here. When the module needs no backup, the copy keeps
		// whatever value it came with.
		if(module.isNeedBak()) {
			t_black.setNeedBak(true);
		}
		// Stored under the generated name, next to the module's own dictionary tables.
		CawCache.putObject("ddCache", bName, t_black);


        String wName = module.getMainTable() + "_white";
        MdTable mt_white = new MdTable();
        mt_white.setName(wName);
        mt_white.setKey("id");
        mt_white.setHpk("hId");
        mt_white.setDataImport(false);
        mt_white.setDataExport(false);
        mt_white.setfKey("roleId;userId");
        mt_white.setCpnType("mlookup");
        module.addTable(mt_white);
        DdTable t_white = ClassLib.copyObject(access_white);
        t_white.setName(wName);
        t_white.setVirtual(false);
        t_white.setSys(true);
        if(module.isNeedBak()) {
        	t_white.setNeedBak(true);
        }
        CawCache.putObject("ddCache", wName, t_white);


	}

	/**
	 * Creates one companion table named after the main table plus "_attach" (for example
	 * "order_attach"). Its foreign key is filedataId and its component type is table. The
	 * dictionary entry comes from attach.getRefCopy under the new name and is stored in "ddCache".
	 * Unlike handleAccess, it does not check that the main table exists. A null attach argument is
	 * replaced by the "attach" template.
	 */
	public static void handleAttach(Module module, DdTable attach) {
		if(attach == null) {
			attach = CawGlobal.getDDTable("attach");
		}
		String attachName = module.getMainTable() + "_attach";
		MdTable mt_attach = new MdTable();
		mt_attach.setName(attachName);
		mt_attach.setKey("id");
		mt_attach.setHpk("hId");
		mt_attach.setfKey("filedataId");
		mt_attach.setCpnType("table");
		module.addTable(mt_attach);
		DdTable t_attach = attach.getRefCopy(attachName);
		t_attach.setVirtual(false);
		t_attach.setSys(true);
		if(module.isNeedBak()) {
			t_attach.setNeedBak(true);
		}
		CawCache.putObject("ddCache", attachName, t_attach);
	}

	/**
	 * Adds a four-character varchar "rev" column, default "", to the main dictionary table of each
	 * cached module that has useBe set and whose main table has a sysJson column. The same revCol
	 * object is passed to every qualifying table. Modules whose main table has no dictionary entry
	 * are skipped.
	 */
	private void handleBeModule() {
		List<String> keys = CawCache.getCache("moduleCache").getKeys();
		DdColumn revCol = new DdColumn();
		revCol.setName("rev");
		revCol.setType("varchar");
		revCol.setMess("core.rev");
		revCol.setDefValue("");
		revCol.setLength(4);
		revCol.setDefPattern("char4");

		for(String key : keys) {
			Module module = (Module) CawCache.getObject("moduleCache", key);
			DdTable ddTable = CawGlobal.getDDTable(module.getMainTable());
			if ( ddTable!=null && ddTable.getColumn().containsKey("sysJson") && module.isUseBe()) {
				ddTable.addColumn(revCol, false);
			}
		}
	}

	/**
	 * Applies one queued checker to other modules. For "*", every cached module gets the checker
	 * if it lacks that class. If it already has that class, only the exclude lists are merged. For
	 * a ";" list of names, the checker is added only to named modules that lack the class; unknown
	 * names are ignored and exclude lists are not merged. An empty applyTo does nothing.
	 */
	private void processGeChecker(Element elem) {
		MdChecker checker = procesChecker(elem);
		String applyTo = this.getAttributeValue(elem, "applyTo");
		if(StringLib.isEmpty(applyTo)) {
			return;
		}
		// The checker's own module already holds this class from processModule, so with "*" that
		// module always takes the merge path.
		if(applyTo.equals("*")) {
			List<String> keys = CawCache.getCache("moduleCache").getKeys();
			for(String key : keys) {
				Module module = (Module) CawCache.getObject("moduleCache", key);
				if(module == null) {
					continue;
				}
				MdChecker moduleChecker = module.getChecker().get(checker.getCheckClass());
				if(moduleChecker == null) {
					module.addChecker(checker);
					continue;
				}else {
					// Example: the existing exclude is "a;b". A new "b" tests ";a;b;" for ";b;"
					// and leaves it unchanged; a new "c" makes it "a;b;c". A multi-entry exclude
					// such as "x;y" is tested as one block.
					if(!StringLib.isEmpty(checker.getExcludeMethod())) {
						String exlMethods = moduleChecker.getExcludeMethod();
						if(StringLib.isEmpty(exlMethods)) {
							moduleChecker.setExcludeMethod(checker.getExcludeMethod());
						}else {
							// The presence test matches whole ";"-separated entries of the joined string.
							if(!(";" + exlMethods + ";").contains(";" + checker.getExcludeMethod() + ";")) {
								moduleChecker.setExcludeMethod(exlMethods + ";" + checker.getExcludeMethod());
							}
						}
					}
					continue;
				}
			}
		}else {
			// The same checker object is added to every listed module that lacks the class.
			String[] keys = applyTo.split(";");
			for (String key : keys) {
				Module module = (Module) CawCache.getObject("moduleCache", key);
				if(module != null) {
					if(!module.getChecker().containsKey(checker.getCheckClass())) {
						module.addChecker(checker);
					}
				}
			}
		}

	}

	/**
	 * Turns one module element into cached Module state and returns it, though process ignores the
	 * result. When the flag check fails, the element is skipped and null is returned. A new name
	 * builds a Module from attributes, queues it for access or attach work, and caches it. An
	 * existing name requires extend="true", otherwise XmlProcessException is thrown. An extending
	 * element only adds cache settings, importThreadMode, tables, checkers, params and extends.
	 */
	private Module processModule(String app, Element elem) {
		String flag = this.getAttributeValue(elem, "flag");
		boolean flagPass = FlagLib.check(flag);
		if(!flagPass) {
			return null;
		}
		String moduleName = this.getAttributeValue(elem, "name");
		Module module = (Module) CawCache.getObject("moduleCache", moduleName);
		// Set only for a new module, so an extending element's tableOrders attribute is never
		// read.
		String tableOrders = null;
		if(module == null) {
			module = new Module();
			module.setApp(app);
			module.setName(this.getAttributeValue(elem, "name"));
			module.setMess(this.getAttributeValue(elem, "mess"));
			module.setMainTable(this.getAttributeValue(elem, "mainTable"));
			module.setRecType(this.getAttributeValue(elem, "recType"));
			module.setFmShare(this.getAttributeValue(elem, "fmShare"));
			module.setUseBe(ConvertLib.toBoolean(this.getAttributeValue(elem, "useBe")));
			module.setSkipExpired(ConvertLib.toBoolean(this.getAttributeValue(elem, "skipExpired")));
			if(ConvertLib.toBoolean(this.getAttributeValue(elem, "needBak"))) {
				module.setNeedBak(true);
			}
			// Only new modules are queued, so an extending element cannot turn on access or attach
			// tables.
			if(ConvertLib.toBoolean(this.getAttributeValue(elem, "useAccess"))) {
				module.setUseAccess(true);
				accessModules.add(module);
			}
			if(ConvertLib.toBoolean(this.getAttributeValue(elem, "useAttach"))) {
				module.setUseAttach(true);
				attachModule.add(module);
			}
			if(ConvertLib.toBoolean(this.getAttributeValue(elem, "useApv"))) {
				module.setUseApv(true);
			}
			if(ConvertLib.toBoolean(this.getAttributeValue(elem, "deprecated"))) {
				module.setDeprecated(true);
			}
			if(ConvertLib.toBoolean(this.getAttributeValue(elem, "useChangenote"))) {
				module.setUseChangenote(true);
			}
			// Only a non-empty false value switches these off; any other value leaves the Module's
			// default.
			String useAutoGenCode = this.getAttributeValue(elem, "useAutoGenCode");
			if(StringLib.isNotEmpty(useAutoGenCode) && !ConvertLib.toBoolean(useAutoGenCode)) {
				module.setUseAutoGenCode(false);
			}
			// Only an explicit true value switches these on.
			String bcStr = this.getAttributeValue(elem, "skipSysBC");
			if(StringLib.isNotEmpty(bcStr) && ConvertLib.toBoolean(bcStr)) {
				module.setSkipSysBC(true);
			}

			String supportUdfStr = this.getAttributeValue(elem, "supportUdf");
			if(StringLib.isNotEmpty(supportUdfStr) && !ConvertLib.toBoolean(supportUdfStr)) {
				module.setSupportUdf(false);
			}
			String udfLogicSkipStr = this.getAttributeValue(elem, "udfLogicSkip");
			if(StringLib.isNotEmpty(udfLogicSkipStr) && ConvertLib.toBoolean(udfLogicSkipStr)) {
				module.setUdfLogicSkip(true);
			}
			String fieldDataGuard = getAttributeValue(elem, "fieldDataGuard");
			if(StringLib.isNotEmpty(fieldDataGuard)) {
				module.setFieldDataGuard(ConvertLib.toInteger(fieldDataGuard));
			}
			String needBakStr = this.getAttributeValue(elem, "needBak");
			if(StringLib.isNotEmpty(needBakStr) && ConvertLib.toBoolean(needBakStr)) {
				module.setNeedBak(true);
			}

			String attrVal = this.getAttributeValue(elem, "dataImportConveter");
			module.setDataImportConveter(attrVal);
			module.setExcelGener(this.getAttributeValue(elem, "excelGener"));
			module.setGenCode_Date(this.getAttributeValue(elem, "genCode_Date"));
			module.setGenCode_Field(this.getAttributeValue(elem, "genCode_Field"));
			module.setGenCode_Type(this.getAttributeValue(elem, "genCode_Type"));
			// hasAttribute keeps the Module default when the attribute is absent, rather than
			// converting a missing value.
			if(elem.hasAttribute("checkCodeExist")) {
				module.setCheckCodeExist(ConvertLib.toBoolean(this.getAttributeValue(elem, "checkCodeExist")));
			}
			module.setDesc_Field(this.getAttributeValue(elem, "desc_Field"));
			module.setDataSynch(this.getAttributeValue(elem, "dataSynch"));
			if(elem.hasAttribute("templet")) {
				module.setTemplet(ConvertLib.toBoolean(this.getAttributeValue(elem, "templet")));
			}
			module.setCodeDupLevel(this.getAttributeValue(elem, "codeDupLevel"));

			String importAllowUpdate = this.getAttributeValue(elem, "importAllowUpdate");
			if(!StringLib.isEmpty(importAllowUpdate)) {
				module.setImportAllowUpdate(ConvertLib.toBoolean(importAllowUpdate));
            }

			String skipTableModuleMapStr = this.getAttributeValue(elem, "skipTableModuleMap");
			if(!StringLib.isEmpty(skipTableModuleMapStr)) {
				module.setSkipTableModuleMap(ConvertLib.toBoolean(skipTableModuleMapStr));
			}

			String beShareFrom = this.getAttributeValue(elem, "beShareFrom");
			module.setBeShareFrom(beShareFrom);
			if(!StringLib.isEmpty(beShareFrom)) {
			    // Example: "A;B" fills the set with A and B. A single name without ";" stays only
			    // in beShareFrom, which checkBeShareFrom relies on.
			    if(beShareFrom.contains(";")) {
			        String[] array = beShareFrom.split(";");
			        for (int i = 0; i < array.length; i++) {
			            module.getBeShareFromSet().add(array[i]);
			        }
			    }
			}

			tableOrders = this.getAttributeValue(elem, "tableOrders");

			// Cached right away, so a later element with the same name, in this or another
			// document, takes the extend branch.
			UdfLib.addKeyWord(moduleName);
			CawCache.putObject("moduleCache", moduleName, module);
		}else {
			// The message shows both apps, which helps when two documents define the same module
			// name.
			boolean isExtend = ConvertLib.toBoolean(this.getAttributeValue(elem, "extend"));
			if(!isExtend) {
				throw new XmlProcessException("Exited Module", "module("+module.getName()+") app- "+ app + " vs " + module.getApp());
			}
		}
		// Applies to both new and extending elements. useCache is switched off only by an explicit
		// false. useCacheWhenCreate is adjusted only while it is still true. With no attribute it
		// copies useCache, and an explicit false clears it. For example, useCache="false" alone
		// turns both off. Nothing here turns either setting back on.
		String useCacheStr = this.getAttributeValue(elem, "useCache");
		String useCacheWhenCreate = this.getAttributeValue(elem, "useCacheWhenCreate");

		if(!StringLib.isEmpty(useCacheStr) && !ConvertLib.toBoolean(useCacheStr)) {
			module.setUseCache(false);
		}
		if(module.isUseCacheWhenCreate()) {
			if(StringLib.isEmpty(useCacheWhenCreate)) {
				module.setUseCacheWhenCreate(module.isUseCache());
			}else if(!ConvertLib.toBoolean(useCacheWhenCreate)) {
				module.setUseCacheWhenCreate(false);
			}
		}

		if(elem.hasAttribute("importThreadMode")) {
			module.setImportThreadMode(ConvertLib.toBoolean(this.getAttributeValue(elem, "importThreadMode")));
		}

		// Matches table elements at any depth below the module element, in document order.
		NodeList tableNodeList = elem.getElementsByTagName("table");
		Map<String, MdTable> tableMap = new LinkedHashMap<String, MdTable>();
		for(int i = 0; i < tableNodeList.getLength(); i++) {
			Node node = tableNodeList.item(i);
			MdTable table = processTable(node);
			// This compares only against tables the module already holds, from an earlier element
			// of the same module. A name repeated inside this element replaces the earlier entry
			// in tableMap.
			if(module.getTable().containsKey(table.getName())) {
				throw new XmlProcessException("Duplicate table", "table ("+table.getName()+") in module ("+moduleName+")");
			}
			tableMap.put(table.getName(), table);
			// Tables with a tpl skip all dictionary checks. The checks below only log errors, so
			// loading continues.
			if(StringLib.isEmpty(table.getTpl())) {
				DdTable ddTable = CawGlobal.getDDTable(table.getName());
				//datadict not exists
				if(ddTable == null) {
					CawLog.error("table is not exists in DataDict table ("+table.getName()+") in module ("+moduleName+")");
				}else {
					//check table
					if(!"id".equals(ddTable.getPk())) {
						CawLog.error("module table should use id as pk table ("+table.getName()+") in module ("+moduleName+")");
					}
					if(!ddTable.getColumn().containsKey("id")) {
						CawLog.error("module table should with id column table ("+table.getName()+") in module ("+moduleName+")");
					}
					if(!ddTable.getColumn().containsKey("iRev")) {
						CawLog.error("module table should with iRev column table ("+table.getName()+") in module ("+moduleName+")");
					}

					// The expired column is marked built-in only on the main table of a
					// skipExpired module.
					if(module.isSkipExpired() && module.getMainTable().equals(table.getName())) {
						DdColumn expCol = ddTable.getColumn().get("expired");
						if(expCol != null) {
							expCol.setBuildin(true);
						}
					}

					// The hpk column is kept out of import and access checks, and an index
					// containing it is added if none exists. Example: with hpk "hId", an index on
					// "hIdx;code" passes the substring test but fails the split match. An index on
					// "code;hId" counts. With no match, a single-column index named "hId" is
					// added.
					String hpkCol = table.getHpk();
					if(!StringLib.isEmpty(hpkCol)) {
						DdColumn hpkDbCol = ddTable.getColumn().get(hpkCol);
						if(hpkDbCol != null) {
							hpkDbCol.setDataImport(false);
							hpkDbCol.setSkipAccess(true);
							boolean hpkIndexExists = false;
							for(DdIndex index : ddTable.getIndex().values()) {
								if(hpkCol.equals(index.getColumns())) {
									hpkIndexExists = true;
									break;
								}
								if(index.getColumns().contains(hpkCol)) {
									String[] cols = index.getColumns().split(";");
									for (String col : cols) {
										if(hpkCol.equals(col)) {
											hpkIndexExists = true;
											break;
										}
									}
								}
							}
							if(!hpkIndexExists) {
								DdIndex index = new DdIndex();
								index.setName(hpkCol);
								index.setColumns(hpkCol);
								ddTable.addIndex(index);
							}
						}else {
							CawLog.error("module table should with "+hpkCol+" column table ("+table.getName()+") in module ("+moduleName+")");						}
					}

					if(module.isNeedBak()) {
						ddTable.setNeedBak(true);
					}
				}
			}
		}
		// Tables are added in this order: the main table first, then the tables named in
		// tableOrders, then the rest in document order. Example: tables X, M, Y with main M and
		// tableOrders "Y" are added as M, Y, X.
		String mainTableName = module.getMainTable();
		Optional<MdTable> optional = tableMap.values().stream().filter(table -> mainTableName.equals(table.getName())).findAny();
		if(optional.isPresent()) {
			module.addTable(optional.get());
		}
		if(!StringLib.isEmpty(tableOrders)) {
			String[] array = tableOrders.split(";");
			for (int i = 0; i < array.length; i++) {
				MdTable table = tableMap.get(array[i]);
				if(table != null) {
					module.addTable(table);
				}
			}
		}
		// The containsKey check skips tables already added by the two steps above.
		for(Map.Entry<String, MdTable> entry : tableMap.entrySet()) {
			if(!module.getTable().containsKey(entry.getKey())) {
				module.addTable(entry.getValue());
			}
		}

		// Every checker is added to this module, and those with applyTo are also queued for
		// processGeChecker. A class already on the module, for example from an earlier element,
		// throws.
		NodeList checkerNodeList = elem.getElementsByTagName("checker");
		for(int i = 0; i < checkerNodeList.getLength(); i++) {
			Node node = checkerNodeList.item(i);
			MdChecker checker = procesChecker(node);
			String applyTo = this.getAttributeValue(node, "applyTo");
			if(!StringLib.isEmpty(applyTo)) {
				checkerNodes.add(node);
			}

			if(module.getChecker().containsKey(checker.getCheckClass())) {
				throw new XmlProcessException("Duplicate checker", "checker ("+checker.getCheckClass()+") in module ("+moduleName+")");
			}
			module.addChecker(checker);
		}
		NodeList paramNodeList = elem.getElementsByTagName("param");
		for(int i = 0; i < paramNodeList.getLength(); i++) {
			Node node = paramNodeList.item(i);
			module.addParam(this.getAttributeValue(node, "key"), this.getAttributeValue(node, "value"));
		}

		// Only the first dataImportExtend and dataExportExtend elements are used, while every
		// importExtend element is added.
		NodeList dataImportExtendList = elem.getElementsByTagName("dataImportExtend");
		if(dataImportExtendList.getLength() > 0 ) {
			Node node = dataImportExtendList.item(0);
			MdImportDataExtend mdImportDataExtend = new MdImportDataExtend();
			mdImportDataExtend.setDtoClass(this.getAttributeValue(node, "dtoClass"));
			mdImportDataExtend.setExtendSrc(this.getAttributeValue(node, "extendSrc"));
			module.setMdImportDataExtend(mdImportDataExtend);
		}

		NodeList importExtendList = elem.getElementsByTagName("importExtend");
		for(int i = 0; i < importExtendList.getLength(); i++) {
			Node node = importExtendList.item(i);
			ImportExtend importExtend = new ImportExtend();
			importExtend.setName(this.getAttributeValue(node, "name"));
			importExtend.setDtoClass(this.getAttributeValue(node, "dtoClass"));
			importExtend.setExtendSrc(this.getAttributeValue(node, "extendSrc"));
			module.addImportExtend(importExtend);
		}

		NodeList dataExportExtendList = elem.getElementsByTagName("dataExportExtend");
		if(dataExportExtendList.getLength() > 0 ) {
			Node node = dataExportExtendList.item(0);
			MdExportDataExtend mdExportDataExtend = new MdExportDataExtend();
			mdExportDataExtend.setDtoClass(this.getAttributeValue(node, "dtoClass"));
			mdExportDataExtend.setExtendSrc(this.getAttributeValue(node, "extendSrc"));
			module.setMdExportDataExtend(mdExportDataExtend);
		}
		return module;
	}

	/**
	 * Builds an MdTable from one table element. Most optional attributes are applied only when
	 * non-empty, so MdTable's defaults stay otherwise. c, r, d and u are read as booleans for
	 * create, read, delete and update.
	 */
	private MdTable processTable(Node node) {
		String attrVal;
		MdTable table = new MdTable();
		table.setName(this.getAttributeValue(node, "name"));
		attrVal = this.getAttributeValue(node, "tpl");
		if(!StringLib.isEmpty(attrVal)) {
			table.setTpl(attrVal);
		}
		table.setKey(this.getAttributeValue(node, "key"));
		//role
		attrVal = this.getAttributeValue(node, "c");
		if(!StringLib.isEmpty(attrVal)) {
			table.setCreate(ConvertLib.toBoolean(attrVal));
		}
		attrVal = this.getAttributeValue(node, "r");
		if(!StringLib.isEmpty(attrVal)) {
			table.setRead(ConvertLib.toBoolean(attrVal));
		}
		attrVal = this.getAttributeValue(node, "d");
		if(!StringLib.isEmpty(attrVal)) {
			table.setDelete(ConvertLib.toBoolean(attrVal));
		}
		attrVal = this.getAttributeValue(node, "u");
		if(!StringLib.isEmpty(attrVal)) {
			table.setUpdate(ConvertLib.toBoolean(attrVal));
		}
		//初始创建行数
		attrVal = this.getAttributeValue(node, "initRow");
		if(!StringLib.isEmpty(attrVal)) {
			table.setInitRow(ConvertLib.toInteger(attrVal));
		}
		//强制init
		attrVal = this.getAttributeValue(node, "forceInit");
		if(!StringLib.isEmpty(attrVal)) {
			table.setForceInit(ConvertLib.toBoolean(attrVal));
		}

		String hpkCol = this.getAttributeValue(node, "hpk");
		if(!StringLib.isEmpty(hpkCol)) {
			table.setHpk(hpkCol);
		}

		table.setfKey(this.getAttributeValue(node, "fKey"));
		table.setHfName(this.getAttributeValue(node, "hfName"));
		table.setHfKey(this.getAttributeValue(node, "hfKey"));
		table.setSfKey(this.getAttributeValue(node, "sfKey"));
		// sfKey falls back to hfKey. Example: hfKey "pid" with no sfKey gives sfKey "pid".
		if(StringLib.isEmpty(table.getSfKey()) && !StringLib.isEmpty(table.getHfKey())) {
			table.setSfKey(table.getHfKey());
		}
		table.setOrder(this.getAttributeValue(node, "order"));
		table.setCpnType(this.getAttributeValue(node, "cpnType"));
		table.setDiscriminatorColumn(this.getAttributeValue(node, "discriminatorColumn"));

		String resetDiscriminatorColumn = this.getAttributeValue(node, "resetDiscriminatorColumn");
		if(!StringLib.isEmpty(resetDiscriminatorColumn)) {
			table.setResetDiscriminatorColumn(ConvertLib.toBoolean(resetDiscriminatorColumn));
		}

		attrVal = this.getAttributeValue(node, "dataImport");
		if(!StringLib.isEmpty(attrVal)) {
			table.setDataImport(ConvertLib.toBoolean(attrVal));
		}
		attrVal = this.getAttributeValue(node, "dataExport");
		if(!StringLib.isEmpty(attrVal)) {
			table.setDataExport(ConvertLib.toBoolean(attrVal));
		}

		attrVal = this.getAttributeValue(node, "fieldRightSetting");
		if(!StringLib.isEmpty(attrVal)) {
			table.setFieldRightSetting(ConvertLib.toBoolean(attrVal));
		}

		table.setColumnOrders(this.getAttributeValue(node, "columnOrders"));

		// Example: "a;b" appends a and b to the table's column order list.
		if(StringLib.isNotEmpty(table.getColumnOrders())) {
		    String[] array = table.getColumnOrders().split(";");
            for (int i = 0; i < array.length; i++) {
               table.getColumnOrderList().add(array[i]);
            }
		}

		table.setCompareKey(this.getAttributeValue(node, "compareKey"));
	    // The raw compareKey string is also kept, alongside its ";" split.
	    if(StringLib.isNotEmpty(table.getCompareKey())) {
	        table.setCompareKeyArray(table.getCompareKey().split(";"));
	    }

		return table;
	}

	/**
	 * Reads a checker's class, exclude, include and skipSuper attributes without validating them.
	 * Callers read applyTo separately.
	 */
	private MdChecker procesChecker(Node node) {
		MdChecker checker = new MdChecker();
		checker.setCheckClass(this.getAttributeValue(node, "class"));
		checker.setExcludeMethod(this.getAttributeValue(node, "exclude"));
		checker.setIncludeMethod(this.getAttributeValue(node, "include"));
		checker.setSkipSuper(ConvertLib.toBoolean(this.getAttributeValue(node, "skipSuper")));
		return checker;
	}
}
