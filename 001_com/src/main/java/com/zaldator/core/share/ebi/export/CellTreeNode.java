/*
 * A tree node for exported pivot headers, carrying a value, a pivot group and its position among
 * siblings. addChildren keeps children sorted by value through a binary search and renumbers the
 * index of each shifted child. Once contains has built the title map, addChildren also records
 * each new child there. The lookup helpers collect leaf nodes, or nodes of a named group, by
 * walking down the subtree and, for getGroupNode, up through the parents.
 */
package com.zaldator.core.share.ebi.export;

import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.sort.CompareLib;
import com.zaldator.core.share.ebi.EbiPivotGroup;
import com.zaldator.core.share.tree.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CellTreeNode extends TreeNode<CellTreeNode> {

	private static final long serialVersionUID = 1L;

	private Object value = null;
	private EbiPivotGroup group;
	/**
	 * Stays null until the first contains call; after that addChildren keeps it current.
	 */
	private Map<String, CellTreeNode> containMap = null;
	private int index;

	private int myKey;

	@Override
	protected CellTreeNode getTreeNodeInstance() {
		return new CellTreeNode();
	}

	public void addChildren(CellTreeNode children, boolean order) {

		children.setTreeNodeParent(this); // assign parent
		List<CellTreeNode> nodeList = getChildren();

		int indexOrder = -1;
		Object value = children.getValue();

		// With ordering, a null value goes first; otherwise the search lands after every sibling
		// whose value does not compare greater, so equal values keep insertion order. Example:
		// siblings [1, 3, 3, 5] and new value 3 end with start 3, end 2, so the child is inserted
		// at 3.
		if (order) {

			if (value == null) {
				indexOrder = 0;
			}

			if (indexOrder == -1 && nodeList.size() > 0) {

				int start = 0;
				int end = nodeList.size() - 1;

				do {

					int mid = (start + end) >>> 1;

					CellTreeNode node = nodeList.get(mid);
					Object compareValue = node.getValue();

					if (CompareLib.compareObject(compareValue, value , 1) > 0) {
						end = (mid - 1);
					} else {
						start = (mid + 1);
					}

				} while (start <= end);

				indexOrder = end + 1;

			}

		} // if (order) {

		// Unordered adds, and an ordered add to an empty list, append at the end.
		if (indexOrder == -1) {
			indexOrder = nodeList.size();
		}

		nodeList.add(indexOrder, children); // put it into children

		// renumber the shifted children
		for (int i = indexOrder; i < nodeList.size(); i++) {

			CellTreeNode myNode = nodeList.get(i);

			myNode.setIndex(i);

		}

		if (containMap != null) { // in hash mode
			// Without this, a child added after the first contains call could not be found by
			// title.
			String title = children.getTreeNodeTitle();
			containMap.put(title, children);
		}

	}

	@Override
	public void addChildren(CellTreeNode children) { // default action: set order
		addChildren(children, true);
	}

	/**
	 * Returns the child with the given title or null; when children share a title, the map keeps
	 * only the last one put.
	 */
	public CellTreeNode contains(String nodeTitle) {

		// build the title lookup map on first search

		if (containMap == null) {

			containMap = new HashMap<String, CellTreeNode>();

			List<CellTreeNode> nodes = getChildren();
			for (CellTreeNode node : nodes) {
				containMap.put(node.getTreeNodeTitle(), node);
			}

		}

		return containMap.get(nodeTitle);
	}

	public SqlTableField getGroupField() {
		if(group == null) return null;
		return group.getField();
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<CellTreeNode> getLeafNode() {
		List<CellTreeNode> allChildren = new ArrayList<CellTreeNode>();
		appendChildern(allChildren, this);
		return allChildren;
	}

	/**
	 * A node with no children counts as a leaf, so calling this on a childless node returns that
	 * node itself.
	 */
	private void appendChildern(List<CellTreeNode> allChildren, CellTreeNode node) {
		if(node.getAllDirectChild().isEmpty()) {
			allChildren.add(node);
		}else {
			for(CellTreeNode childNode : node.getAllDirectChild()) {
				appendChildern(allChildren,childNode);
			}
		}
	}

	public String getGroupName() {
		if(group == null) return null;
		return group.getGroupName();
	}

	public List<CellTreeNode> getNodeByGroupName(String groupName) {
		List<CellTreeNode> nodes = new ArrayList<CellTreeNode>();
		if(groupName == null || groupName.isEmpty()) {
			return nodes;
		}
		appendChildern(nodes, this, groupName);
		return nodes;
	}

	/**
	 * Returns this node if it is in the group. Otherwise it returns the topmost matching
	 * descendants; failing that, the nearest matching ancestor. If nothing matches, the list is
	 * empty.
	 */
	public List<CellTreeNode> getGroupNode(String groupName){
		List<CellTreeNode> nodes = new ArrayList<CellTreeNode>();
		if(groupName == null || groupName.isEmpty()) {
			return nodes;
		}
		if(groupName.equals(this.getGroupName())) {
			nodes.add(this);
		}else {
			appendChildern(nodes,this,groupName);
			if(nodes.isEmpty()) {
				appendParent(nodes, this, groupName);
			}
		}
		return nodes;

	}

	/**
	 * Once a node matches, its subtree is not searched further, so nested nodes of the same group
	 * are not collected.
	 */
	private void appendChildern(List<CellTreeNode> nodes, CellTreeNode node, String groupName) {
		if(groupName.equals(node.getGroupName())) {
			nodes.add(node);
		}else {
			for(CellTreeNode childNode : node.getAllDirectChild()) {
				appendChildern(nodes,childNode,groupName);
			}
		}
	}

	/**
	 * Adds at most one node, the closest ancestor in the group, and stops at the root.
	 */
	private void appendParent(List<CellTreeNode> nodes, CellTreeNode node, String groupName) {
		CellTreeNode thisNode = node.getParent();
		if(thisNode != null) {
			if(groupName.equals(thisNode.getGroupName())) {
				nodes.add(thisNode);
			}else {
				appendParent(nodes,thisNode,groupName);
			}
		}
	}

	public EbiPivotGroup getGroup() {
		return group;
	}

	public void setGroup(EbiPivotGroup group) {
		this.group = group;
	}

	public int getMyKey() {
		return myKey;
	}

	public void setMyKey(int myKey) {
		this.myKey = myKey;
	}

	public Object getValue() {
		return value;
	}


	public void setValue(Object value) {
		this.value = value;
	}

}
