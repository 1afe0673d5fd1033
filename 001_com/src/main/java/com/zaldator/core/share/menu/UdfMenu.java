/*
 * Builds a user's menu tree from a stored JSON layout, checks it against the system navigation
 * menu, and indexes the resulting leaf keys by module. A shared static system tree, built from the
 * "root" nav menu, is built lazily under the class lock and cleared by markWillInit. Each instance
 * builds its own tree on the first getUdfMenuRoot call, which getMenu, getMenus and getMenuKeys
 * trigger when needed. Leaves with no registered config get one built by createMenuConfig and
 * cached under "menuCache"; leaves that cannot be resolved are removed. treeToJson writes a tree
 * out with children nested under "children", the key jsonToTree recurses on.
 */
package com.zaldator.core.share.menu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UdfMenu implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String CACHE_KEY = "sysObject.udfMenu";

	private long id;

	private String treeJson;

	private UDFMenuTreeNode udfMenuRoot = null;

	/**
	 * Each leaf key indexed while the tree was built, in build order.
	 */
	private List<String> menuKeys = new ArrayList<String>();
	/**
	 * Module code mapped to every menu key whose config names that module.
	 */
	private Map<String, List<String>> menuMap = new HashMap<String, List<String>>();
	/**
	 * Module code mapped to the single menu key chosen as that module's main menu; inputMenuMap
	 * picks it.
	 */
	private Map<String, String> moduleOrgMenuMap = new HashMap<String, String>();

	/**
	 * Shared system tree and its node list; null means the next use rebuilds them through init.
	 */
	private static UDFMenuTreeNode sysMenuRoot = null;
	private static List<UDFMenuTreeNode> sysMenuList = null;

	public static final String SYS_ROOT_NAME = "root";

	/**
	 * Only clears the shared tree; instances that already built udfMenuRoot keep it.
	 */
	public synchronized static void markWillInit() {
		sysMenuRoot = null;
		sysMenuList = null;
	}
	public synchronized static void init() {

		// If no "root" nav menu exists, getUdfTree returns null and sysMenuRoot stays null.
		sysMenuRoot = UdfMenu.getUdfTree(CawGlobal.getNavMenu(UdfMenu.SYS_ROOT_NAME), false);
		if (sysMenuRoot != null) {
			sysMenuList = sysMenuRoot.getAllChild();
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTreeJson() {
		return treeJson;
	}

	public void setTreeJson(String treeJson) {
		this.treeJson = treeJson;
	}

	public ImenuInfo getMenuRoot() {
		return getUdfMenuRoot();
	}

	/**
	 * Builds once per instance and then returns the cached root. The system tree is read under the
	 * class lock into locals, so a concurrent markWillInit cannot swap it out mid-build.
	 */
	public synchronized UDFMenuTreeNode getUdfMenuRoot() {

		if (udfMenuRoot == null) {
			UDFMenuTreeNode sysRoot;
			List<UDFMenuTreeNode> sysList;
			synchronized (UdfMenu.class) {
				if (sysMenuRoot == null) {
					init();
				}
				sysRoot = sysMenuRoot;
				sysList = sysMenuList;
			}
			MenuItemConfig menuItemConfig;
			UDFMenuTreeNode myMenuRoot = null;

			JSONObject treeJSON = null;
			// JSON that fails to parse is logged and treated as absent, so the code below falls
			// back to a copy of the system tree.
			if (!StringLib.isEmpty(treeJson)) {
				try {
					treeJSON = JSON.parseObject(treeJson);
				} catch (Exception e) {
					CawLog.logException(e);
				}
			}
			if (treeJSON != null) {
				myMenuRoot = jsonToTree(treeJSON);
				if (myMenuRoot != null) {

					Map<String, Map<String, MenuItemConfig>> mcMenuCaches = new HashMap<String, Map<String, MenuItemConfig>>();

					Map<String, UDFMenuTreeNode> nodeMap = new HashMap<String, UDFMenuTreeNode>();

					List<UDFMenuTreeNode> udfNodeLIst = myMenuRoot.getAllChild();
					// check to make sure the menu is still valid.
					for (UDFMenuTreeNode udfItem : udfNodeLIst) {
						nodeMap.put(udfItem.getTreeNodeKey(), udfItem);

						if (udfItem.isFolder()) {
							continue;
						}

						String itemKey = udfItem.getTreeNodeKey();

						// Three cases: with no registered config, one is created and the node is
						// dropped if that fails; a registered user-defined config gets its
						// description refreshed, and the node is dropped if its source menu no
						// longer exists; any other config is used as it is.
						MenuItemConfig myMic = CawGlobal.getNavMenu(itemKey);

						if (myMic == null) {
							myMic = createMenuConfig(mcMenuCaches, udfItem);

							if (myMic == null) {
								CawLog.error("menu is null for " + itemKey + " mess = " + udfItem.getModuleDesc());
								udfItem.removeSelf();
								continue;
							}

						} else if (myMic.isUdf()) {
							myMic.setMessCode(udfItem.getModuleDesc());

							// keep the cached search description in step with the menu description
							if (!myMic.getmType().equals("kanban")) {
								StSearchInfo ssInfo = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY,
										myMic.getCode());
								if (ssInfo != null && !ssInfo.getMess().equals(myMic.getMessCode())) {
									ssInfo.setMess(myMic.getMessCode());
									CawCache.putObject(StSearchInfo.CACHE_KEY, myMic.getCode(), ssInfo);
								}
							}

							String srcMenu = myMic.getSrcMenuCode();
							if (!StringLib.isEmpty(srcMenu) && CawGlobal.getNavMenu(srcMenu) == null) {
								CawLog.error(
										"menu.src is null for " + itemKey + " mess = " + udfItem.getModuleDesc());
								udfItem.removeSelf();
								continue;
							}
						}

						udfItem.setmType(myMic.getmType());
						inputMenuMap(itemKey, myMic);

					}

					// now to re-do the view paramters.
					for (UDFMenuTreeNode udfItem : udfNodeLIst) {

						if (udfItem.isFolder()) {
							continue;
						}

						// Second pass, run after every leaf has been resolved: the node's JSON
						// params overwrite the config's params as strings, with null becoming "".
						// For example, {"rows":20} puts "20".
						menuItemConfig = CawGlobal.getNavMenu(udfItem.getTreeNodeKey());

						if (menuItemConfig != null && udfItem.getJsonParam() != null
								&& !udfItem.getJsonParam().isEmpty()) {
							for (Map.Entry<String, Object> item : udfItem.getJsonParam().entrySet()) {

								menuItemConfig.getParam().put(item.getKey(), item.getValue() == null ? "" : item.getValue().toString());
							}
						}

					}

					// Catch-all folder for system items whose parent folder is not in the user's
					// tree; it is created under myMenuRoot only when the layout lacks it.
					if(!nodeMap.containsKey("sys_others")) {
						UDFMenuTreeNode otherFolder = new UDFMenuTreeNode("sys_others", CawGlobal.getMess("others"), myMenuRoot);
						otherFolder.setFolder(true);
						otherFolder.setRelateModule("");
						otherFolder.setModuleDesc("others");
						nodeMap.put(otherFolder.getTreeNodeKey(), otherFolder);
					}
					ArrayList<String> newFolder = new ArrayList<>();
					// Merges system nodes that are missing from the user's tree. Each one is
					// cloned only if a nav config exists for it, then attached under the user node
					// with its parent key, under the root if its parent is the root key, or
					// otherwise under "sys_others".
					for (UDFMenuTreeNode sysItem : sysList) {
						String itemKey = sysItem.getTreeNodeKey();
						if (nodeMap.containsKey(itemKey)) {
							continue;
						}
						UDFMenuTreeNode parentNode = nodeMap.get(sysItem.getParentNodeKey());
						if(parentNode==null) {
							if(sysItem.getParentNodeKey().equals(myMenuRoot.getMenuKey())) {
								parentNode=myMenuRoot;
							}else {
								CawLog.info("parentNode not exist: "+sysItem.getParentNodeKey());
								parentNode= nodeMap.get("sys_others");
							}
						}
						MenuItemConfig myMic = CawGlobal.getNavMenu(itemKey);
						if (myMic != null) {
							UDFMenuTreeNode temp = (UDFMenuTreeNode) sysItem.clone();
							if (sysItem.isFolder()) {
								// Folder copies start empty; system children are added one by one
								// in their own turns of this loop, and the folder is recorded so
								// it can be pruned below if none arrive.
								temp.setChildren(new ArrayList<>());
								newFolder.add(itemKey);
							}
							parentNode.addChildren(temp);
							nodeMap.put(temp.getTreeNodeKey(),temp);
							if (!temp.isFolder()) {
								inputMenuMap(itemKey, myMic);
							}
						}
					}
					// drop newly added system folders that ended up empty
					for (int i=newFolder.size()-1;i>=0;i--) {
						UDFMenuTreeNode sysFolderNode = nodeMap.get(newFolder.get(i));
						if(sysFolderNode.getAllChild().isEmpty()) {
							UDFMenuTreeNode parentNode = nodeMap.get(sysFolderNode.getParentNodeKey());
							if(parentNode != null) {
								parentNode.getChildren().remove(sysFolderNode);
							}
							nodeMap.remove(sysFolderNode.getTreeNodeKey());
							newFolder.remove(i);
						}
					}

				}
			}

			// Fallback when there is no layout, the JSON is invalid or jsonToTree gave nothing.
			// Every system leaf with a nav config is indexed; leaves without one are logged and
			// removed.
			if (myMenuRoot == null) {
				myMenuRoot = (UDFMenuTreeNode) sysRoot.clone();
				MenuItemConfig myMic;
				for (UDFMenuTreeNode node : sysList) {
					if (node.isFolder()) {
						continue;
					}
					String itemKey = node.getTreeNodeKey();
					myMic = CawGlobal.getNavMenu(itemKey);
					if (myMic != null) {

						node.setmType(myMic.getmType());
						inputMenuMap(itemKey, myMic);

					} else {
						CawLog.error("menu(sys) is null for " + itemKey + " mess = " + node.getModuleDesc());
						node.removeSelf();
					}
				}
			}

			udfMenuRoot = myMenuRoot;
		}

		return udfMenuRoot;
	}

	/**
	 * The key is recorded even when the config or its module is missing; only a non-empty module
	 * reaches the two maps.
	 */
	private void inputMenuMap(String itemKey, MenuItemConfig myMic) {
		// set single menuKey.
		menuKeys.add(itemKey);

		if (myMic == null) {
			return;
		}
		String myModule = myMic.getModule();
		if (StringLib.isEmpty(myModule)) {
			return;
		}

		// The first key seen for a module is bound; a later key without "_" replaces it unless the
		// bound key equals the module. For module "sales": "sales_2" is bound first, "sales" then
		// replaces it, and a later "salesX" does not, because the bound "sales" equals the module.
		String bindMenu = moduleOrgMenuMap.get(myModule);
		if (StringLib.isEmpty(bindMenu)) {
			moduleOrgMenuMap.put(myModule, itemKey);
		} else if (!myModule.equals(bindMenu) && !itemKey.contains("_")) { // if the mic.Code == module, then it is the mic
																			// for the module
			moduleOrgMenuMap.put(myModule, itemKey);
		}

		List<String> menus = menuMap.get(myModule);
		if (menus == null) {
			menus = new ArrayList<String>();
			menuMap.put(myModule, menus);
		}

		menus.add(itemKey);

	}

	/**
	 * Resolution order: a creator result when mcCode is set, then a kanban template that overrides
	 * it, then a copy of the registered menu named by relateModule, or by the node key when
	 * relateModule is empty. mcMenuCaches holds one cache per mcCode for the whole build.
	 */
	private MenuItemConfig createMenuConfig(Map<String, Map<String, MenuItemConfig>> mcMenuCaches,
			UDFMenuTreeNode udfItem) {

		MenuItemConfig myMic = null;

		String oldMenuCode = udfItem.getRelateModule();

		String mcCode = udfItem.getMcCode();
		if (StringLib.isEmpty(oldMenuCode)) {
			oldMenuCode = udfItem.getTreeNodeKey();
		}

		if (!StringLib.isEmpty(mcCode)) {
			Map<String, MenuItemConfig> mcMenuCache = mcMenuCaches.get(mcCode);
			if (mcMenuCache == null) {
				mcMenuCache = new HashMap<String, MenuItemConfig>();
				mcMenuCaches.put(mcCode, mcMenuCache);
			}
			myMic = MenuCreaterLib.getMenu(mcCode, oldMenuCode, udfItem.getTreeNodeKey(), udfItem.getModuleDesc(),
					mcMenuCache);
		}

		// Build kanban menu
		if (udfItem.getmType().equals("kanban")) {
			myMic = new MenuItemConfig();
			myMic.setCode(udfItem.getTreeNodeKey());
			myMic.setSrc("view/module/query/kanban");
			myMic.setUdf(true);
			myMic.setMessCode(udfItem.getModuleDesc());
			myMic.setModule(udfItem.getRelateModule());
			myMic.setmType("kanban");

		}

		if (myMic == null && !StringLib.isEmpty(oldMenuCode)) {
			MenuItemConfig smic = CawGlobal.getNavMenu(oldMenuCode);
			if (smic != null) {
				myMic = getMenuCopy(smic, udfItem.getTreeNodeKey(), udfItem.getModuleDesc());
				myMic.setSrcMenuCode(oldMenuCode);
			}
		}
		if (myMic != null) {

			String myMn = myMic.getModule();
			if (!StringLib.isEmpty(myMn)) {

				String lookupType = myMic.getLookupType();
				// Only for copies with no lookup type whose code differs from their source. If the
				// module's main table has a "viewCode" column and the module's search info is
				// cached, a copy of that search info is registered under this menu's code with the
				// condition viewCode = menu code, together with a lookup pattern.
				if (StringLib.isEmpty(lookupType) && !myMic.getCode().equals(myMic.getSrcMenuCode())
						&& !StringLib.isEmpty(myMic.getSrcMenuCode())) {
					myMic.setLookupType(myMn);
					Module myModule = CawGlobal.getModule(myMn);
					if (myModule != null) {
						DdTable ddTable = CawGlobal.getDDTable(myModule.getMainTable());

						if (ddTable != null && ddTable.getColumn().containsKey("viewCode")) {
							StSearchInfo ssInfo = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, myMn);
							if (ssInfo != null) {

								StSearchInfo mySsInfo = ClassLib.copyObject(ssInfo);
								mySsInfo.resetInit();
								mySsInfo.resetUdfLookup();
								mySsInfo.setMess(myMic.getMessCode());
								mySsInfo.setName(myMic.getCode());

								FormatCond cond = new FormatCond();
								cond.setLeftField("viewCode");
								cond.setOperator(Operators.EQUAL.getValue());
								cond.setRightField(myMic.getCode());

								List<FormatCond> udfConds = mySsInfo.getUdfBindConds();
								if (udfConds == null) {
									udfConds = new ArrayList<FormatCond>();
									mySsInfo.setUdfBindConds(udfConds);
								}
								udfConds.add(cond);

								CawCache.putObject(StSearchInfo.CACHE_KEY, mySsInfo.getName(), mySsInfo);
								LookupPattern pattern = new LookupPattern();
								pattern.setCode(mySsInfo.getName());
								pattern.setType("lookup");
								CawCache.putObject("patternCache", mySsInfo.getName(), pattern);
								myMic.setLookupType(myMic.getCode()); // if udf use itself.
							}
						}
					}

				}

			}

			if (udfItem.getJsonParam() != null && !udfItem.getJsonParam().isEmpty()) {
				for (Map.Entry<String, Object> ent : udfItem.getJsonParam().entrySet()) {
					myMic.addParam(ent.getKey(), ent.getValue() == null ? "" : ent.getValue().toString());
				}
			}
		}

		// Every resolved config is cached by code under "menuCache".
		if (myMic != null) {
			CawCache.putObject("menuCache", myMic.getCode(), myMic);
		}

		return myMic;
	}

	/**
	 * Falls back to the module code itself when no menu is bound, so getMenu("sales") returns
	 * "sales".
	 */
	public String getMenu(String moduleCode) {
		if (this.udfMenuRoot == null) {
			getUdfMenuRoot();
		}
		String menu = moduleOrgMenuMap.get(moduleCode);
		if (!StringLib.isEmpty(menu)) {
			return menu;
		} else {
			return moduleCode;
		}
	}

	public List<String> getMenus(String moduleCode) {
		if (this.udfMenuRoot == null) {
			getUdfMenuRoot();
		}
		// Null for a module with no indexed menus.
		return menuMap.get(moduleCode);
	}

	public List<String> getMenuKeys() {
		if (this.udfMenuRoot == null) {
			getUdfMenuRoot();
		}
		return menuKeys;
	}

	/**
	 * Not synchronized itself; init, which it may call, is.
	 */
	public static UDFMenuTreeNode getSysMenuRoot() {

		if (sysMenuRoot == null) {
			init();
		}

		return sysMenuRoot;
	}

	/**
	 * Recursive. Each element of "children" becomes a child node, and a null element reaches
	 * addChildren as null.
	 */
	private UDFMenuTreeNode jsonToTree(JSONObject nodeJson) {
		if (nodeJson == null) {
			return null;

		}
		UDFMenuTreeNode umNode = new UDFMenuTreeNode();
		umNode.getTreeNodeDataFromJSON(nodeJson);
		if (nodeJson.get("children") != null) {
			JSONArray childsJSON = (JSONArray) nodeJson.get("children");
			for (int i = 0; i < childsJSON.size(); i++) {
				JSONObject childJSON = childsJSON.getJSONObject(i);
				UDFMenuTreeNode child = jsonToTree(childJSON);
				umNode.addChildren(child);
			}
		}

		return umNode;
	}

	public static JSONObject treeToJson(UDFMenuTreeNode umNode) {
		if (umNode == null) {
			return null;
		}
		JSONObject result = new JSONObject();
		// Text fields go through checkIllegalCharacter, so null becomes "" and quotes become
		// entities; mcCode, jsonParam and mType are written unchanged.
		result.put("id", checkIllegalCharacter(umNode.getTreeNodeKey()));
		result.put("pId", checkIllegalCharacter(umNode.getParentNodeKey()));
		result.put("relateModule", checkIllegalCharacter(umNode.getRelateModule()));
		result.put("moduleDesc", checkIllegalCharacter(umNode.getModuleDesc()));
		result.put("tpd", umNode.isTpd());
		result.put("canDup", umNode.isCanDup());
		result.put("addKanban", umNode.isAddKanban());
		result.put("mcCode", umNode.getMcCode());
		result.put("isParent", umNode.isFolder());
		result.put("jsonParam", umNode.getJsonParam());
		result.put("mType", umNode.getmType());

		List<UDFMenuTreeNode> childs = umNode.getAllDirectChild();
		if (childs != null && !childs.isEmpty()) {
			JSONArray childsJSON = new JSONArray();
			for (UDFMenuTreeNode childNode : childs) {
				childsJSON.add(treeToJson(childNode));
			}
			result.put("children", childsJSON);
		}

		return result;
	}

	/**
	 * Trims the text and strips tabs and line breaks, then turns quotes into entities. For
	 * example, " a'b\n" becomes "a&apos;b". Null or empty input gives "".
	 */
	private static String checkIllegalCharacter(String str) {
		if (StringLib.isEmpty(str)) {
			return "";
		}
		str = str.trim();
		Pattern p = Pattern.compile("\t|\r|\n");
		Matcher m = p.matcher(str);
		String result = m.replaceAll("");
		result = result.replace("'", "&apos;");
		result = result.replaceAll("\"", "&quot;");
		return result;
	}

	/**
	 * Converts a nav config and all its children recursively. The display text comes from getMess
	 * on the mess code, relateModule is the config's own code, and every node gets the same tpd
	 * flag.
	 */
	public static UDFMenuTreeNode getUdfTree(MenuItemConfig menuItemConfig, boolean tpd) {
		if (menuItemConfig == null) {
			return null;
		}
		UDFMenuTreeNode result = new UDFMenuTreeNode(menuItemConfig.getCode(),
				CawGlobal.getMess(menuItemConfig.getMessCode()));
		result.setFolder(menuItemConfig.isFolder());
		result.setRelateModule(menuItemConfig.getCode());
		result.setModuleDesc(menuItemConfig.getMessCode());
		result.setTreeNodeMessCode(menuItemConfig.getMessCode());
		result.setmType(menuItemConfig.getmType());
		result.setMcCode(menuItemConfig.getMcCode());
		result.setTpd(tpd);

		result.getJsonParam().putAll(menuItemConfig.getParam());

		// A node can be duplicated if it has an mc code, if it has both the UDFLAYOUT and SAVE_NEW
		// functions, or if its type is "EBI".
		boolean canDup = (menuItemConfig.getMcCode() != null && !menuItemConfig.getMcCode().isEmpty())
				|| (menuItemConfig.withFunc(ModuleFuncRight.UDFLAYOUT)
						&& menuItemConfig.withFunc(ModuleFuncRight.SAVE_NEW))
				|| "EBI".equals(menuItemConfig.getmType());

		result.setCanDup(canDup);

		boolean addKanban = canAddKanban(menuItemConfig);

		result.setAddKanban(addKanban);

		List<MenuItemConfig> children = menuItemConfig.getChildren();
		if (children != null && !children.isEmpty()) {
			for (MenuItemConfig child : children) {
				result.addChildren(getUdfTree(child, tpd));
			}
		}
		return result;
	}

	/**
	 * Returns a clone marked user-defined, with a new code and mess code, that keeps the source
	 * code in srcMenuCode.
	 */
	public static MenuItemConfig getMenuCopy(MenuItemConfig smic, String key, String messCode) {
		MenuItemConfig menu = smic.clone();
		menu.setCode(key);
		menu.setSrcMenuCode(smic.getCode());
		menu.setUdf(true);
		menu.setMessCode(messCode);
		return menu;
	}

	/**
	 * True only if search info exists for the config's code and it supports user-defined lookup,
	 * kanban and name cards.
	 */
	private static boolean canAddKanban(MenuItemConfig menuItemConfig) {
		if (menuItemConfig == null) {
			return false;
		}

		String searchName = menuItemConfig.getCode();
		if (StringLib.isEmpty(searchName)) {
			return false;
		}

		StSearchInfo stSearchInfo = CawGlobal.getSearchInfoNoInit(searchName);
		if (stSearchInfo == null) {
			return false;
		}

		if (StLookupLib.isSuportUdfLookup(stSearchInfo) && stSearchInfo.isKanbanSupport()
				&& stSearchInfo.isNameCardSupport()) {
			return true;
		}

		return false;
	}
}
