/*
 * Concrete tree node that binds the self-type to its own class; constructors defer to TreeNode,
 * and getTreeNodeInstance returns a fresh empty node.
 */
package com.zaldator.core.share.tree;

public class DefaultTreeNode extends TreeNode<DefaultTreeNode> {

	private static final long serialVersionUID = -7683535462838850184L;

	public DefaultTreeNode(){
		super();
	}
	
	public DefaultTreeNode(String treeNodeKey, String treeNodeMess){
		super(treeNodeKey, treeNodeMess);
	}
	
	public DefaultTreeNode(String treeNodeKey, String treeNodeMess, DefaultTreeNode parent){
		super(treeNodeKey, treeNodeMess, parent);
	}

	@Override
	protected DefaultTreeNode getTreeNodeInstance() {
		return new DefaultTreeNode();
	}

}
