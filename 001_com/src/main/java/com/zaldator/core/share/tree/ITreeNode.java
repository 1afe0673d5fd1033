/*
 * Defines a node in a keyed tree whose type parameter is the node type itself, so parent and child
 * links stay typed. Each node carries a key, its parent's key, message text, title, message code,
 * icon and display flags. Nodes can be found by key, moved under a new parent at an optional
 * index, detached, and walked either one level down or over the whole subtree. Serializable lets
 * whole trees be serialized.
 */
package com.zaldator.core.share.tree;

import java.io.Serializable;
import java.util.List;

public interface ITreeNode<T> extends Serializable {

  public String getTreeNodeKey();

  public void setTreeNodeKey(String treeNodeKey);

  public String getParentNodeKey();

  public void setParentNodeKey(String parentNodeKey);

  public String getTreeNodeMess();

  public void setTreeNodeMess(String treeNodeMess);

  public String getTreeNodeTitle();

  public void setTreeNodeTitle(String treeNodeTitle);

  public String getTreeNodeMessCode();

  public void setTreeNodeMessCode(String treeNodeMessCode);

  public String getTreeNodeIcon();

  public void setTreeNodeIcon(String treeNodeIcon);

  public boolean isChecked();

  public void setChecked(boolean checked);

  public boolean isChkDisabled();

  public void setChkDisabled(boolean chkDisabled);

  public boolean isHidden();

  public void setHidden(boolean hidden);

  public boolean isFolder();

  public void setFolder(boolean folder);

  public boolean isNoCheck();

  public void setNoCheck(boolean noCheck);

  public boolean isOpen();

  public void setOpen(boolean open);

  public T getParent();

  public void setParent(T parent);

  public void setParent(T parent, int index);

  public List<T> getChildren();

  public void setChildren(List<T> children);

  public List<T> getAllChild();

  public List<T> getAllDirectChild();

  public T getChildByKey(String key);

  public int getIndexOfChild(T child);

  public void addChildren(T children);

  public void addChildren(T children, int childIndex);

  public int getChildCount();

  public boolean isChild(T parent);

  public void removeSelf();

  public void removeAllDirectChild();

  /**
   * Declared to throw so that an implementation can refuse a parent that would put the node
   * beneath itself.
   */
  public void attachToParent(T parent) throws Exception;

  public void attachToParent(T parent, int index) throws Exception;

  public List<T> getParentGroup();

}
