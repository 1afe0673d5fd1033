/*
 * Implements a self-typed tree node that keeps its parent pointer, its parent key and the parent's
 * child list in step, and converts itself to and from a flat JSON object. Linking goes through
 * setParent: it detaches the node from any old parent, marks the new parent as a folder, copies
 * the parent's key and inserts the node into the parent's children, at the end or at an index.
 * attachToParent adds a key-based cycle check before that move. clone rebuilds a node from its own
 * JSON, then clones the children recursively into it.
 */
package com.zaldator.core.share.tree;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TreeNode<T extends TreeNode<T>> implements ITreeNode<T>, Cloneable {

  private static final long serialVersionUID = -7314697967014751175L;
  private String treeNodeKey;
  private String parentNodeKey;
  private String treeNodeMess;
  private String treeNodeTitle;
  private String treeNodeMessCode;
  private String treeNodeIcon;
  private boolean checked;
  private boolean chkDisabled;
  private boolean hidden;
  private boolean folder;
  private boolean noCheck;
  private boolean open;

  private T parent;
  /**
   * Starts empty; setChildren and the indexed setParent replace this list, so code still holding
   * the old list stops seeing later changes.
   */
  private List<T> children = new ArrayList<>();

  public TreeNode() {
  }

  public TreeNode(String treeNodeKey, String treeNodeMess) {
    this.treeNodeKey = treeNodeKey;
    this.treeNodeMess = treeNodeMess;
  }

  /**
   * Links both directions at once and marks the parent a folder; a new node has no old parent to
   * detach from.
   */
  public TreeNode(String treeNodeKey, String treeNodeMess, T parent) {
    this.treeNodeKey = treeNodeKey;
    this.treeNodeMess = treeNodeMess;
    this.parent = parent;
    if (parent != null) {
      this.parentNodeKey = parent.getTreeNodeKey();
      // The cast holds only when the subclass declares T as its own class, as DefaultTreeNode
      // does.
      parent.getChildren().add((T) this);
      parent.setFolder(true);
    }
  }

  @Override
  public String getTreeNodeKey() {
    return treeNodeKey;
  }

  @Override
  public void setTreeNodeKey(String treeNodeKey) {
    this.treeNodeKey = treeNodeKey;
  }

  @Override
  public String getParentNodeKey() {
    return parentNodeKey;
  }

  @Override
  public void setParentNodeKey(String parentNodeKey) {
    this.parentNodeKey = parentNodeKey;
  }

  @Override
  public String getTreeNodeMess() {
    return treeNodeMess;
  }

  @Override
  public void setTreeNodeMess(String treeNodeMess) {
    this.treeNodeMess = treeNodeMess;
  }

  @Override
  public String getTreeNodeTitle() {
    return treeNodeTitle;
  }

  @Override
  public void setTreeNodeTitle(String treeNodeTitle) {
    this.treeNodeTitle = treeNodeTitle;
  }

  @Override
  public String getTreeNodeMessCode() {
    return treeNodeMessCode;
  }

  @Override
  public void setTreeNodeMessCode(String treeNodeMessCode) {
    this.treeNodeMessCode = treeNodeMessCode;
  }

  @Override
  public String getTreeNodeIcon() {
    return treeNodeIcon;
  }

  @Override
  public void setTreeNodeIcon(String treeNodeIcon) {
    this.treeNodeIcon = treeNodeIcon;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  @Override
  public boolean isChkDisabled() {
    return chkDisabled;
  }

  @Override
  public void setChkDisabled(boolean chkDisabled) {
    this.chkDisabled = chkDisabled;
  }

  @Override
  public boolean isHidden() {
    return hidden;
  }

  @Override
  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  @Override
  public boolean isFolder() {
    return folder;
  }

  @Override
  public void setFolder(boolean folder) {
    this.folder = folder;
  }

  @Override
  public boolean isNoCheck() {
    return noCheck;
  }

  @Override
  public void setNoCheck(boolean noCheck) {
    this.noCheck = noCheck;
  }

  @Override
  public boolean isOpen() {
    return open;
  }

  @Override
  public void setOpen(boolean open) {
    this.open = open;
  }

  /**
   * Detaching first removes the node from its old parent's list before it joins the new one. With
   * a null parent the node ends up detached, and parentNodeKey keeps its previous value.
   */
  @Override
  public void setParent(T parent) {
    detachFromParent();
    if (parent != null) {
      parent.setFolder(true);
      setTreeNodeParent(parent);
      setParentNodeKey(parent.getTreeNodeKey());
      parent.getAllDirectChild().add((T) this);
    }
  }

  /**
   * Inserts by building a new list: children [A, B, C] with index 1 become [A, this, B, C]. An
   * empty child list or an index past the size appends instead. A negative index makes subList
   * throw, after the parent field and key are already set.
   */
  @Override
  public void setParent(T parent, int index) {
    detachFromParent();
    if (parent != null) {
      parent.setFolder(true);
      setTreeNodeParent(parent);
      setParentNodeKey(parent.getTreeNodeKey());
      List<T> allChildren = parent.getAllDirectChild();
      if (allChildren.size() != 0 && index <= allChildren.size()) {
        List<T> child = new ArrayList<>();
        child.addAll(allChildren.subList(0, index));
        child.add((T) this);
        child.addAll(allChildren.subList(index, allChildren.size()));
        parent.setChildren(child);
      } else {
        allChildren.add((T) this);
      }
    }
  }

  @Override
  public T getParent() {
    return parent;
  }

  @Override
  public List<T> getChildren() {
    return children;
  }

  @Override
  public void setChildren(List<T> children) {
    this.children = children;
  }

  @Override
  public void removeSelf() {
    detachFromParent();
  }

  /**
   * Removes this node from the parent's list with List.remove, then clears the parent field;
   * parentNodeKey is left unchanged.
   */
  public void detachFromParent() {
    if (getParent() != null) {
      getParent().getAllDirectChild().remove(this);
      setTreeNodeParent(null);
    }
  }

  @SuppressWarnings("unchecked")
  public void setTreeNodeParent(T parent) {
    this.parent = parent;
  }

  /**
   * Only empties this node's list; the removed children still hold this node as their parent.
   */
  @Override
  public void removeAllDirectChild() {
    if (children != null) {
      children.clear();
    }
  }

  /**
   * A null parent does nothing. A parent that is this node, or sits below it when judged by key,
   * raises a bare Exception before anything changes. The detach done by removeSelf leaves nothing
   * for setParent to detach.
   */
  @Override
  public void attachToParent(T parent) throws Exception {
    if (parent == null) {
      return;
    }

    if (isInfiniteLoop(parent)) {
      throw new Exception();
    }
    removeSelf();
    setParent(parent);
  }

  @Override
  public void attachToParent(T parent, int index) throws Exception {
    if (parent == null) {
      return;
    }

    if (isInfiniteLoop(parent)) {
      throw new Exception();
    }
    removeSelf();
    setParent(parent, index);
  }

  /**
   * Walks up from the candidate parent and returns true at the first ancestor whose key equals
   * this node's key. Example: in R > A > B, A.attachToParent(B) checks B (no match), then A
   * (match), so it returns true. This node's key must be non-null.
   */
  private boolean isInfiniteLoop(T parent) // check infinite loop
  {
    if (parent != null) {
      if (getTreeNodeKey().equals(parent.getTreeNodeKey())) {
        return true;
      }
      return isInfiniteLoop(parent.getParent());
    }
    return false;
  }

  /**
   * Collects the whole subtree depth first, each node before its children: R with children A
   * (which has child A1) and B yields [A, A1, B], without R itself.
   */
  @Override
  public List<T> getAllChild() {
    List<T> allChildren = new ArrayList<>();
    for (T childNode : this.getAllDirectChild()) {
      allChildren.add(childNode);
      this.appendChildern(allChildren, childNode);
    }
    return allChildren;
  }

  private void appendChildern(List<T> allChildren, T node) {
    for (T childNode : node.getAllDirectChild()) {
      allChildren.add(childNode);
      this.appendChildern(allChildren, childNode);
    }
  }

  @Override
  public List<T> getAllDirectChild() {
    return getChildren();
  }

  /**
   * Searches depth first, starting with this node itself, and returns the first match in child
   * order, or null if there is none; every visited node needs a non-null key.
   */
  @Override
  public T getChildByKey(String key) {
    if (this.getTreeNodeKey().equals(key)) {
      return (T) this;
    }

    T node = null;

    for (T treeNode : this.getChildren()) {
      node = treeNode.getChildByKey(key);
      if (node != null) {
        break;
      }
    }

    return node;
  }

  @Override
  public int getIndexOfChild(T child) {
    if (this.getChildren().contains(child)) {
      return getChildren().indexOf(child);
    }
    return -1;
  }

  /**
   * Delegates to the child's setParent, so a child already under another node is moved rather than
   * shared.
   */
  @Override
  public void addChildren(T children) {
    children.setParent((T) this);
  }

  @Override
  public void addChildren(T children, int childIndex) {
    children.setParent((T) this, childIndex);
  }

  @Override
  public int getChildCount() {
    return getChildren().size();
  }

  /**
   * Compares by reference: true only when the given node is this node's direct parent.
   */
  @Override
  public boolean isChild(T parent) {
    return getParent() == parent;
  }

  protected abstract T getTreeNodeInstance();

  /**
   * Builds the ancestor chain by recursion, root first: for R > A > B, B gets [R, A], and a root
   * gets an empty list.
   */
  @Override
  public List<T> getParentGroup() {
    if (this.getParent() != null) {
      List<T> parentGroup = this.getParent().getParentGroup();
      parentGroup.add(this.getParent());
      return parentGroup;
    } else {
      return new ArrayList<>();
    }
  }

  /**
   * Every string passes through checkIllegalCharacter. The name is the CawGlobal.getMess text when
   * a message code is set, otherwise the plain message, and a null title falls back to that
   * cleaned name. The hidden flag is written under two keys.
   */
  public JSONObject getTreeNodeJSON() {
    JSONObject nodeJson = new JSONObject();

    nodeJson.put("id", this.checkIllegalCharacter(this.getTreeNodeKey()));
    nodeJson.put("pId", this.checkIllegalCharacter(this.getParentNodeKey()));
    nodeJson.put("name",
            this.checkIllegalCharacter(StringLib.isEmpty(this.getTreeNodeMessCode()) ? this.getTreeNodeMess()
                    : CawGlobal.getMess(this.getTreeNodeMessCode())));
    nodeJson.put("messCode", this.checkIllegalCharacter(this.getTreeNodeMessCode()));
    nodeJson.put("title",
            this.getTreeNodeTitle() == null ? nodeJson.getString("name") : this.checkIllegalCharacter(this.getTreeNodeTitle()));
    nodeJson.put("iconSkin", this.checkIllegalCharacter(this.getTreeNodeIcon()));
    nodeJson.put("checked", this.isChecked());
    nodeJson.put("chkDisabled", this.isChkDisabled());
    nodeJson.put("isHidden", this.isHidden());
    nodeJson.put("initializedHidden", this.isHidden());
    nodeJson.put("isParent", this.isFolder());
    nodeJson.put("noCheck", this.isNoCheck());
    nodeJson.put("open", this.isOpen());

    return nodeJson;
  }

  /**
   * Copies only the keys that are present and leaves the other fields unchanged; initializedHidden
   * is not read back.
   */
  public void getTreeNodeDataFromJSON(JSONObject json) {

    if (!json.isEmpty()) {
      if (json.containsKey("id")) {
        this.setTreeNodeKey(json.getString("id"));
      }

      if (json.containsKey("pId")) {
        this.setParentNodeKey(json.getString("pId"));
      }

      if (json.containsKey("name")) {
        this.setTreeNodeMess(json.getString("name"));
      }

      if (json.containsKey("messCode")) {
        this.setTreeNodeMessCode(json.getString("messCode"));
      }

      if (json.containsKey("title")) {
        this.setTreeNodeTitle(json.getString("title"));
      }

      if (json.containsKey("iconSkin")) {
        this.setTreeNodeIcon(json.getString("iconSkin"));
      }

      if (json.containsKey("checked")) {
        this.setChecked(json.getBooleanValue("checked"));
      }

      if (json.containsKey("chkDisabled")) {
        this.setChkDisabled(json.getBooleanValue("chkDisabled"));
      }

      if (json.containsKey("isHidden")) {
        this.setHidden(json.getBooleanValue("isHidden"));
      }

      if (json.containsKey("isParent")) {
        this.setFolder(json.getBooleanValue("isParent"));
      }

      if (json.containsKey("noCheck")) {
        this.setNoCheck(json.getBooleanValue("noCheck"));
      }

      if (json.containsKey("open")) {
        this.setOpen(json.getBooleanValue("open"));
      }

    }

  }

  /**
   * Input that StringLib.isEmpty reports as empty becomes an empty string. Otherwise the text is
   * trimmed, then every tab, carriage return and line feed is deleted, so a space, a, tab, b,
   * newline, space becomes "ab".
   */
  protected String checkIllegalCharacter(String str) {
    if (StringLib.isEmpty(str)) {
      return "";
    }

    str = str.trim(); // trim the start and last space char.
    Pattern p = Pattern.compile("\t|\r|\n");
    Matcher m = p.matcher(str);
    str = m.replaceAll("");

    return str;
  }

  /**
   * Makes a deep copy with no parent. A reflectively created instance receives this node's data
   * through its JSON form, so it holds the cleaned values, such as a null title replaced by the
   * name. Each child is then cloned and attached in order. If creation fails, the error is logged
   * and ClassLib.copyObject is returned instead.
   */
  @Override
  public Object clone() {
    TreeNode<T> t = null;
    try {
      t = getClass().newInstance();
    } catch (ReflectiveOperationException e) {
      CawLog.logException(e);
    }
    if (t == null) {
      return ClassLib.copyObject(this);
    }
    t.getTreeNodeDataFromJSON(this.getTreeNodeJSON());
    for (T childNode : this.getAllDirectChild()) {
      t.addChildren((T) childNode.clone());
    }

    return t;
  }
}
