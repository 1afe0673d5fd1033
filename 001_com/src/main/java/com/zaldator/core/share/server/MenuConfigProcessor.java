/*
 * Builds the navigation menu tree from every navmenu.xml document handed to the config loader and
 * caches it. For each document it reads the first nm element, works out the owning app and
 * dispatches each top-level child to a handler that registers system functions, menu types,
 * helpers, folders or menus. Folders and menus are cached under their codes in menuCache while the
 * tree is built, so codes are shared across all documents. Templates collected in one call's map
 * feed later inherit elements. After parsing, cached menus have their functions reset, empty
 * folders are pruned and siblings sorted, and the root is cached.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.ConfigUtil;
import com.zaldator.core.server.config.DocumentInfo;
import com.zaldator.core.server.config.XmlBaseProcessor;
import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.flag.FlagLib;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuFuncUtil;
import com.zaldator.core.share.meta.navmenu.MenuFunction;
import com.zaldator.core.share.meta.navmenu.MenuHelper;
import com.zaldator.core.share.meta.navmenu.MenuIcon;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.navmenu.MenuParam;
import com.zaldator.core.share.meta.navmenu.NavMenuType;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import net.sf.ehcache.Ehcache;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MenuConfigProcessor extends XmlBaseProcessor implements ConfigProcessor {

	/**
	 * Path of the document being parsed, kept only so that the duplicate-menu log in processMenu
	 * can name the source file; it is null between documents.
	 */
	private URI uri = null;

	@Override
	public void process(ServletContext sc, List<DocumentInfo> docs) {
		MenuItemConfig menuRoot = new MenuItemConfig("root");
		menuRoot.setSrc("root");
		menuRoot.setFolder(true);
		// Template menus keyed by code, shared across all documents in this call, so a template
		// must be parsed before any inherit that names it.
		Map<String, MenuItemConfig> templets = new HashMap<String, MenuItemConfig>();

		// process XML to Memory Object.
		for (DocumentInfo documentInfo : docs) {
			uri = documentInfo.getSourceURI();
			if (documentInfo.getSourceURI().getPath().endsWith("navmenu.xml")) {		
				Document doc = documentInfo.getDocument();
				NodeList nodeList = doc.getElementsByTagName("nm");
				Node root = null;
				// Only the first nm element is used; a document without one adds nothing.
				if(nodeList.getLength()>0){
					root = nodeList.item(0);
				}
				if(root!=null){
					String app = "";
					app = getAttributeValue(root,"app");
					// Without an app attribute the owning app is the one whose path equals the jar
					// path of the document; if none matches, app stays empty.
					if(StringLib.isEmpty(app)){
						String path = ConfigUtil.getJarPath(uri);
						for(App appItem : AppManager.getAppList()){
							if(path.equals(AppManager.getAppPath(appItem.getName()))){
								app = appItem.getName();
								break;
							}
						}
					}
					nodeList = root.getChildNodes();
					for (int i = 0; i < nodeList.getLength(); i++) {
						Node node = nodeList.item(i);
						if(node.getNodeName().equals("function")){
							processSysFunc((Element) node);
						}else if(node.getNodeName().equals("menuType")){
							processMenuType((Element) node);	
						}else if(node.getNodeName().equals("folder")){
							processFolder(app,(Element) node,menuRoot, templets);
						}else if(node.getNodeName().equals("menu")){
							processMenu(app,(Element) node,menuRoot, templets);
						}else if(node.getNodeName().equals("menuHelper")){
							processHelper((Element) node);
						}
					}	
				}	
			}
			uri = null;
		}
		// Runs after all documents are parsed, so it sees every folder and menu cached above.
		resetMenusFunc();
		setupMenu(menuRoot);
		// Stores the root under its own code, next to the folders and menus it contains.
		CawCache.putObject("menuCache", menuRoot.getCode(), menuRoot);
	}

	private void resetMenusFunc() {
		Ehcache ehCache = CawCache.getCache("menuCache");
		List<String> keys = ehCache.getKeys();
		// Keys whose cached object is gone are skipped by the null check below.
		for(String menukey : keys) {
			MenuItemConfig menuCfg = (MenuItemConfig) CawCache.getObject("menuCache", menukey);
			if(menuCfg == null) continue;
			MenuFuncUtil.resetMenuFunc(menuCfg);
		}
	}

	/**
	 * Prunes empty folders below p and sorts the remaining children by ascending order. Returns
	 * true when p ends up with no children, which tells the caller to drop it; non-folders other
	 * than the root return false and are left alone. Example: a folder with children of order 3,
	 * 1, 2 and one empty subfolder drops the subfolder and keeps 1, 2, 3.
	 */
	private boolean setupMenu(MenuItemConfig p){
		if(p == null) return false;
		if(!p.isFolder()&&!p.getCode().equals("root")) return false;
		List<MenuItemConfig> clist = p.getChildren();
		if(clist!= null && !clist.isEmpty()){
			List<MenuItemConfig> dList = new ArrayList<MenuItemConfig>();
			for(MenuItemConfig c : clist){
				if(c.isFolder()){
					// Recursion runs first, so a folder whose only content is empty subfolders is
					// itself reported empty after they are removed.
					boolean empty = setupMenu(c);
					if(empty) dList.add(c);
				}
			}
			if(dList.isEmpty()){
				Collections.sort(clist,(menu1,menu2) ->{return menu1.getOrder()-menu2.getOrder();});
			}else{
				// Removal is done after the loop rather than during it, because changing clist
				// while iterating over it would fail.
				for(MenuItemConfig c : dList){
					clist.remove(c);
				}
				if(clist.isEmpty()){
					return true;
				}else{
					Collections.sort(clist,(menu1,menu2) ->{return menu1.getOrder()-menu2.getOrder();});
				}
			}			
		}
		else return true;
		
		return false;
	}

	private void processHelper(Element elem) {
		String className = getAttributeValue(elem, "class");
		if(StringLib.isEmpty(className)) return;
		
		Class<?> clazz = null;
		try {
			clazz = ServerUtil.loadClass(className, this);
		} catch (ClassNotFoundException e) {
			CawLog.error("Menu Helper Error", "Menu helper (" + className + ") class not found");
		}
		// A missing class is logged and skipped, and a class that is not a MenuHelper is ignored
		// silently. Only a failure to instantiate or configure the helper throws.
		if (clazz == null) return;
		
		if (MenuHelper.class.isAssignableFrom(clazz)) {
			MenuHelper helper = null;
			try {
				helper = (MenuHelper) clazz.newInstance();
				// code and mType are both optional; an empty attribute leaves the helper's value
				// unset.
				String code = getAttributeValue(elem, "code");
				String type = getAttributeValue(elem, "mType");
				if (!StringLib.isEmpty(code)) {
					helper.setMenuCode(code);
				}
				if (!StringLib.isEmpty(type)) {
					helper.setMenuType(type);
				}
				CawAppConfig.addMenuHelper(helper);
			} catch (Exception e) {
				throw new XmlProcessException("Menu Helper Error", "Menu helper (" + clazz + ") can't new instance ");
			}
		}
	}

	private void processMenuType(Element elem) {
		String name = getAttributeValue(elem, "name");
		NavMenuType nmt = new NavMenuType();
		nmt.setName(name);
		nmt.setDesc(getAttributeValue(elem, "desc"));
		NodeList nodeList = elem.getChildNodes();
		// If several icon or image children appear, the last of each kind wins.
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if(node.getNodeName().equals("icon")){
				nmt.setIcon(new MenuIcon(getAttributeValue(node, "name"),getAttributeValue(node, "library")));			
			}else if(node.getNodeName().equals("image")){
				nmt.setImage(new MenuIcon(getAttributeValue(node, "name"),getAttributeValue(node, "library")));			
			}
		}
		MenuFuncUtil.addMenuType(nmt);
	}
	
	private void processSysFunc(Element elem) {
		String funcName = getAttributeValue(elem, "name");
		if (funcName.isEmpty()) return;
		
		// The UDF update function is gated by the m18.udflogic flag or the caw.udfUpdate.enable
		// setting instead of its own flag attribute.
		if(ModuleFuncRight.UDFUPDATE.getValue().equals(funcName)){
			if(!FlagLib.check("m18.udflogic") && !ConvertLib.toBoolean(CawLib.getConfig("caw.udfUpdate.enable"))){
				return;
			}
		}else{
			String flag = getAttributeValue(elem, "flag");
			boolean flagPass = FlagLib.check(flag);
			if (!flagPass) return;
		}
		
		MenuFunction mf = new MenuFunction();
		mf.setName(funcName);
		String group = getAttributeValue(elem, "group");
		// A function with no group is filed under Others.
		if(group.isEmpty()){
			group = "Others";
		}
		mf.setGroup(group);
		mf.setMess(getAttributeValue(elem, "messCode"));
		mf.setTooltip(getAttributeValue(elem, "tooltip"));
		
		// A later function with the same name replaces the earlier entry.
		MenuFuncUtil.sys_fun_map.put(funcName, mf);
	}

	private MenuItemConfig processFolder(String app, Element elem,MenuItemConfig parent,Map<String, MenuItemConfig> templets) {
		boolean apDebug = ConvertLib.toBoolean(getAttributeValue(elem, "apDebug"));
		if(apDebug && !CawLib.isApDebug()) return null;
		
		String flag = getAttributeValue(elem, "flag");
		boolean flagPass = FlagLib.check(flag);
		if (!flagPass) return null;
		
		String folderCode = getAttributeValue(elem, "code");
		if(folderCode.isEmpty()){
			return null;
		}
		
		// A folder code already cached is reused as is, so folders with the same code in several
		// files merge their children; the first definition's messCode, order and parent are kept
		// and the folder is not added to a second parent.
		MenuItemConfig item = (MenuItemConfig) CawCache.getObject("menuCache", folderCode);
		if (item == null) {
			item = new MenuItemConfig(folderCode);
			item.setApp(app);
			item.setFolder(true);
			item.setMessCode(getAttributeValue(elem, "messCode"));
			// Src is the path of codes from the root, e.g. a folder sales under root gets
			// root/sales.
			item.setSrc(parent.getSrc()+"/"+item.getCode());
			
			String order = getAttributeValue(elem, "order");
			if(!order.isEmpty()){
				item.setOrder(ConvertLib.toInteger(order));
			}
			CawCache.putObject("menuCache", item.getCode(), item);
			parent.addChild(item);
		}
		NodeList nodeList = elem.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if(node.getNodeName().equals("folder")){
				processFolder(app,(Element) node,item, templets);
			}else if(node.getNodeName().equals("menu")){
				processMenu(app,(Element) node,item, templets);
			}else if(node.getNodeName().equals("icon")){
				processIcon((Element) node,item);
			}
		}	
		return item;
	}

	private MenuItemConfig processMenu(String app,Element elem,MenuItemConfig parent, Map<String, MenuItemConfig> templets) {
		boolean apDebug = ConvertLib.toBoolean(getAttributeValue(elem, "apDebug"));
		if(apDebug && !CawLib.isApDebug()) return null;

		String flag = getAttributeValue(elem, "flag");
		boolean flagPass = FlagLib.check(flag);
		if (!flagPass) return null;
		
		// A templet menu only defines a function list for inherit and is never placed in the tree.
		boolean templet = ConvertLib.toBoolean(getAttributeValue(elem, "templet"));
		if (templet) {			
			processFunction(elem, templets);
			return null;
		}
		
		String menuCode = getAttributeValue(elem, "code");
		if(menuCode.isEmpty()){
			return null;
		}
		
		if(CawLib.isRdsMysql() && "backupSetting".equals(menuCode)){ //hide backupSetting menu for RDS mysql
			return null;
		}
		
		MenuItemConfig item = (MenuItemConfig) CawCache.getObject("menuCache", menuCode);
		// A repeated code is logged and ignored unless extend is true, in which case only its
		// function children are applied to the existing menu.
		if (item != null) {
			if(!ConvertLib.toBoolean(getAttributeValue(elem, "extend"))){
				CawLog.error("Duplicate Menu", "Menu("+menuCode+")"+" in "+ uri.getPath());
			}else{
				NodeList nodeList = elem.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); i++) {
					Node node = nodeList.item(i);
					if("function".equals(node.getNodeName())){
						processMenuFunction(node,item);
					}
				}
			}
			return null;
		}
		
		item = new MenuItemConfig(menuCode);
		item.setApp(app);
		item.setMessCode(getAttributeValue(elem, "messCode"));
		item.setSrc(getAttributeValue(elem, "src"));
		item.setModule(getAttributeValue(elem, "module"));
		item.setmType(getAttributeValue(elem, "mType"));
		
		String order = getAttributeValue(elem, "order");
		if(!order.isEmpty()){
			item.setOrder(ConvertLib.toInteger(order));
		}
		
		String lookupType = getAttributeValue(elem, "lookupType");
		if(StringLib.isNotEmpty(lookupType))
			item.setLookupType(lookupType);
		
		NodeList nodeList = elem.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			switch(node.getNodeName()){
			case "controller" :
				processController(node, item);
				break;
			case "listener" :
				processListener(node, item);
				break;
			case"param" : 
				processParam(node, item);
				break;
			case "icon" :
				processIcon((Element) node,item);
				break;
			case "inherit" :
				processInherit((Element) node, item, templets);
				break;
			case"menuParam" : 
				processMenuParam(node, item);
				break;
			default :	
			}
		}
		// Functions are applied in a second pass, after every inherit has run, so a disable entry
		// can remove a function that an inherited template added.
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if("function".equals(node.getNodeName())){
				processMenuFunction(node,item);
			}
		}
		
		// A menu is cached and attached only after all its children are parsed, so an incomplete
		// item is never reachable.
		UdfLib.addKeyWord(item.getCode());
		CawCache.putObject("menuCache", item.getCode(), item);
		parent.addChild(item);
		return item;
	}
	
	private void processController(Node node, MenuItemConfig item){
		String controllerClass = node.getTextContent().trim();
		// On a class that cannot be loaded the stack trace is printed and the controller stays
		// unset.
		if(controllerClass != null && !controllerClass.isEmpty()) {		
			Class<?> clazz = null;
			try {
				clazz = ServerUtil.loadClass(controllerClass, this);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if (clazz != null) {
				item.setControllerClass(clazz);
			}
		}		
	}
	
	private void processListener(Node node, MenuItemConfig item){
		String listenerClass = node.getTextContent().trim();
		if(listenerClass != null && !listenerClass.isEmpty()) {		
			Class<?> clazz = null;
			try {
				clazz = ServerUtil.loadClass(listenerClass, this);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if (clazz != null) {
				// Each listener element adds one class, so a menu can carry several.
				item.addListenerClass(clazz);
			}
		}		
	}
	
	private void processParam(Node node, MenuItemConfig item){
		String key = getAttributeValue(node, "key");
		if(!StringLib.isEmpty(key)){
			item.addParam(key, getAttributeValue(node, "value"));
		}
	}
	
	private void processInherit(Element elem, MenuItemConfig item, Map<String, MenuItemConfig> templets) {
		String code = getAttributeValue(elem, "name");
		// An unknown template name is skipped without a log.
		MenuItemConfig temp = templets.get(code);
		if (temp == null) return;
		
		Set<String> inFunc = new HashSet<String>();
		Set<String> exFunc = new HashSet<String>();
		
		String include = getAttributeValue(elem, "include");
		if(!StringLib.isEmpty(include)){
			for(String func : include.split(";")){
				inFunc.add(func);
			}
		}
		String except = getAttributeValue(elem, "except");
		if(!StringLib.isEmpty(except)){
			for(String func : except.split(";")){
				exFunc.add(func);
			}
		}
		
		// Template entries may hold several names joined by semicolons. An empty include list
		// admits every name, then except and the module check filter them. Example: template
		// new;edit;print with except edit adds new and, if the module allows it, print.
		for (String funcNames : temp.getFuncs()) {
			for(String funcName : funcNames.split(";")){
				if(inFunc.isEmpty() || inFunc.contains(funcName)){
					if((exFunc.isEmpty() || !exFunc.contains(funcName)) && checkModuleFunc(item, funcName)){
						item.getFuncs().add(funcName);
					}
				}		
			}
		}
	}
	
	private boolean checkModuleFunc(MenuItemConfig item, String funcName){
		String moduleName = item.getModule();
		// A menu with no module accepts every function; otherwise the named functions below pass
		// only when the module supports them.
		if(StringLib.isEmpty(moduleName)) return true;
		
		if(ModuleFuncRight.PREVIEW.getValue().equals(funcName) || ModuleFuncRight.PRINT.getValue().equals(funcName)){
			// Preview and print need at least one provider code for the module.
			List<String> moduleList = CawGlobal.getProviderCodeByModule(moduleName);
			if(moduleList == null || moduleList.isEmpty()) return false;
		} else if(ModuleFuncRight.ACCESS.getValue().equals(funcName)) {
			Module module = CawGlobal.getModule(moduleName);
			if(module == null || !module.isUseAccess()) return false;
		} else if(ModuleFuncRight.ATTACH.getValue().equals(funcName) || ModuleFuncRight.ATTACHUPD.getValue().equals(funcName)
				|| ModuleFuncRight.ATTACHVIEW.getValue().equals(funcName) || ModuleFuncRight.ATTACHDEL.getValue().equals(funcName)) {
			Module module = CawGlobal.getModule(moduleName);
			if(module == null || !module.isUseAttach()) return false;
		} else if(ModuleFuncRight.DATAIMPORT.getValue().equals(funcName)){
			// Data import also needs the save-new right to be present on the menu already, so its
			// place after the save-new entry matters.
			if(!item.withFunc(ModuleFuncRight.SAVE_NEW)) return false;
			Module module = CawGlobal.getModule(moduleName);
			if(module == null) return false;
			MdTable mdtable = module.getTable().get(module.getMainTable());
			if(!mdtable.isDataImport()) return false;
		}else if(ModuleFuncRight.DATAEXPORT.getValue().equals(funcName)){
			Module module = CawGlobal.getModule(moduleName);
			if(module == null) return false;
			MdTable mdtable = module.getTable().get(module.getMainTable());
			if(!mdtable.isDataExport()) return false;
		}
		return true;
	}

	private void processFunction(Element elem,
			Map<String, MenuItemConfig> templets) {
		String code = getAttributeValue(elem, "code");
		MenuItemConfig menu = templets.get(code);
		// Template codes must be unique across all documents in one call; a repeat stops
		// processing with an exception.
		if (menu != null) {
			throw new XmlProcessException("Duplicate templet menu", "menu ("
					+ code + ") ");
		}
		menu = new MenuItemConfig(code);
		templets.put(code, menu);

		// Templates read their message from the mess attribute, not messCode.
		menu.setMessCode(getAttributeValue(elem, "mess"));
		// getElementsByTagName collects function elements at any depth below the template, not
		// only direct children.
		NodeList formatList = elem.getElementsByTagName("function");
		for (int i = 0; i < formatList.getLength(); i++) {
			Node node = formatList.item(i);
			String funcNames = getAttributeValue(node, "name");
			for(String funcName : funcNames.split(";")){
				menu.getFuncs().add(funcName);
			}
		}
	}
	private void processMenuFunction(Node functionNode, MenuItemConfig item) {
		String funcNames = getAttributeValue(functionNode, "name");
		boolean disable = false;
		// With disable true every listed name is removed instead of added, e.g. print;export
		// removes both.
		if(ConvertLib.toBoolean(getAttributeValue(functionNode, "disable"))){
			disable = true;
		}		
		for(String funcName : funcNames.split(";")){
			// Names rejected by the module check are skipped in both modes, so they are neither
			// added nor removed.
			if(checkModuleFunc(item, funcName)){
				if(disable){
					item.getFuncs().remove(funcName);
				}else{
					item.getFuncs().add(funcName);
				}
			}
		}
	}
	private void processMenuParam(Node paramNode, MenuItemConfig item){
		String paramName = getAttributeValue(paramNode, "name");
		// A menuParam without a name is ignored; pattern and folder are set only when given.
		if(!StringLib.isEmpty(paramName)){
			MenuParam menuParam = new MenuParam(paramName);
			menuParam.setDescription(getAttributeValue(paramNode, "description"));
			String pattern = getAttributeValue(paramNode, "pattern");
			if(!StringLib.isEmpty(pattern))
				menuParam.setPattern(pattern);
			String folder = getAttributeValue(paramNode, "folder");
			if(!StringLib.isEmpty(folder))
				menuParam.setFolder(folder);
			item.addMenuParam(menuParam);
		}
	}

	private void processIcon(Element elem,MenuItemConfig parent){
		MenuIcon icon = null;
		// Text content takes precedence over the name and library attributes; a later icon element
		// replaces an earlier one.
		String url = elem.getTextContent().trim();
		if(url != null && !url.isEmpty()){
			icon = new MenuIcon(url);
		}else{
			String name = getAttributeValue(elem, "name");
			if(name != null && !name.isEmpty()){
				icon = new MenuIcon(name,getAttributeValue(elem, "library"));
			}
		}
		if(icon != null){
			parent.setIcon(icon);
		}			
	}
}
