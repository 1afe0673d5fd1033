/*
 * Tree node for user-defined menus that adds module, duplication, type and JSON parameter data to
 * the generic TreeNode and converts to and from JSON. Reading fills only keys present, recomputes
 * the kanban flag from global search setup, and takes the description from the global nav menu for
 * system-default nodes, otherwise from the JSON moduleDesc.
 */
package com.zaldator.core.share.menu;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.tree.TreeNode;

import java.util.List;

public class UDFMenuTreeNode extends TreeNode<UDFMenuTreeNode> implements ImenuInfo {

    private static final long serialVersionUID = 1L;

    private String relateModule = "";
    private String moduleDesc = "";
    private boolean tpd = false;
    private boolean canDup = false;
    private String mcCode = "";

    private String mType = "";

    /**
     * Starts as an empty object; the JSON reader replaces it with a parsed, passed-through or new
     * empty object.
     */
    private JSONObject jsonParam = new JSONObject();

    private boolean addKanban = false;

    public UDFMenuTreeNode() {
        super();
    }

    public UDFMenuTreeNode(String treeNodeKey, String treeNodeMess) {
        super(treeNodeKey, treeNodeMess);
    }

    public UDFMenuTreeNode(String treeNodeKey, String treeNodeMess, UDFMenuTreeNode parent) {
        super(treeNodeKey, treeNodeMess, parent);
    }

    @Override
    protected UDFMenuTreeNode getTreeNodeInstance() {
        // Supplies a blank instance of this subclass wherever the base tree asks for one.
        return new UDFMenuTreeNode();
    }

    @Override
    public JSONObject getTreeNodeJSON() {
        JSONObject nodeJson = super.getTreeNodeJSON();
        // Only the two text fields go through the inherited checkIllegalCharacter; the flags,
        // type, mcCode and jsonParam are written as they are.
        nodeJson.put("relateModule", this.checkIllegalCharacter(relateModule));
        nodeJson.put("moduleDesc", this.checkIllegalCharacter(moduleDesc));
        nodeJson.put("tpd", tpd);
        nodeJson.put("canDup", canDup);
        // addKanban is written out but never read back: the reader recomputes it from the id key.
        nodeJson.put("addKanban", addKanban);
        nodeJson.put("mType", getmType());
        nodeJson.put("mcCode", mcCode);
        nodeJson.put("jsonParam", jsonParam);
        return nodeJson;
    }

    @Override
    public void getTreeNodeDataFromJSON(JSONObject json) {
        super.getTreeNodeDataFromJSON(json);
        // An empty object leaves every field as it is; otherwise absent keys are skipped rather
        // than reset.
        if (!json.isEmpty()) {
            if (json.containsKey("relateModule")) {
                this.setRelateModule(checkIllegalCharacter(json.getString("relateModule")));
            }
            if (json.containsKey("tpd")) {
                this.setTpd(json.getBooleanValue("tpd"));
            }
            if (json.containsKey("canDup")) {
                this.setCanDup(json.getBooleanValue("canDup"));
            }
            if (json.containsKey("mcCode")) {
                this.setMcCode(json.getString("mcCode"));
            }
            if (json.containsKey("mType")) {
                this.setmType(json.getString("mType"));
            }

            if (json.containsKey("jsonParam")) {
                JSONObject param = null;
                // jsonParam may arrive as an object, as text with escaped quotes, where {\"a\":1}
                // becomes {"a":1} before parsing, or as anything else, which gives an empty
                // object.
                if (json.get("jsonParam") instanceof JSONObject) {
                    param = (JSONObject) json.get("jsonParam");
                } else if (json.get("jsonParam") instanceof String) {
                    param = JSON.parseObject(json.getString("jsonParam").replace("\\\"", "\""));
                } else {
                    param = new JSONObject();
                }
                this.setJsonParam(param);
            }

            // Recomputed on every read from the id key, which canAddKanban resolves against the
            // global nav menu.
            this.setAddKanban(canAddKanban(json.getString("id")));

            String messCode = "";
            // Must follow the reads of relateModule and tpd, since isSystemDefault compares the
            // key with relateModule and checks tpd; a system-default node takes the message code
            // of the nav menu with its key.
            if (isSystemDefault()) {
                String menuCode = getMenuKey();
                MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
                if (menu != null) {
                    messCode = menu.getMessCode();
                }
            }
            // Falls back to the JSON moduleDesc when the node is not system default or the nav
            // menu gives no code.
            if (StringLib.isEmpty(messCode)) {
                messCode = json.getString("moduleDesc");
            }

            if (StringLib.isNotEmpty(messCode)) {
                // Each of the three values is filled only if still empty, so ones already set are
                // kept.
                if (StringLib.isEmpty(this.getModuleDesc())) {
                    this.setModuleDesc(messCode);
                }
                if (StringLib.isEmpty(this.getTreeNodeMessCode())) {
                    this.setTreeNodeMessCode(messCode);
                }
                if (StringLib.isEmpty(this.getTreeNodeMess())) {
                    this.setTreeNodeMess(CawGlobal.getMess(messCode));
                }
            }
        }
    }

    public void setRelateModule(String relateModule) {
        this.relateModule = relateModule;
    }

    public String getRelateModule() {
        return relateModule;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    public void setModuleDesc(String moduleDesc) {
        this.moduleDesc = moduleDesc;
    }

    public boolean isTpd() {
        return tpd;
    }

    public void setTpd(boolean tpd) {
        this.tpd = tpd;
    }

    public boolean isSystemDefault() {
        // Example: a non-folder node with key sales, relateModule sales and tpd false is system
        // default; the key must not be null.
        return !this.isFolder() && getTreeNodeKey().equals(relateModule) && !tpd;
    }

    public boolean isCanDup() {
        return canDup;
    }

    public void setCanDup(boolean canDup) {
        this.canDup = canDup;
    }

    public String getMcCode() {
        return mcCode;
    }

    public void setMcCode(String mcCode) {
        this.mcCode = mcCode;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    @Override
    public String getmType() {
        return mType;
    }

    public JSONObject getJsonParam() {
        return jsonParam;
    }

    public void setJsonParam(JSONObject jsonParam) {
        this.jsonParam = jsonParam;
    }

    @Override
    public String getMenuKey() {
        return this.getTreeNodeKey();
    }

    @Override
    public String getMess() {
        // The ImenuInfo message is the module description, not the tree node text.
        return getModuleDesc();
    }

    @Override
    public List<? extends ImenuInfo> getChilds() {
        return getChildren();
    }

    public boolean isAddKanban() {
        return addKanban;
    }

    public void setAddKanban(boolean addKanban) {
        this.addKanban = addKanban;
    }

    /**
     * Returns false once the id, its nav menu, that menu's code or its search info is missing;
     * true only when the search supports UDF lookup, kanban and name cards.
     */
    private boolean canAddKanban(String itemKey) {
        if (StringLib.isEmpty(itemKey)) {
            return false;
        }
        MenuItemConfig menuItemConfig = CawGlobal.getNavMenu(itemKey);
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
