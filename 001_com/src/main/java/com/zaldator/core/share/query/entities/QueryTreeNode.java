/*
 * Implements every node interface in one serializable class, so a single object can act as a
 * query, combined, branch or subtree node, with nodeType as the tag. Each getter and setter reads
 * or writes one field directly, with no checks or copying. Fields unused for a given node type
 * keep their defaults: zero ids, empty strings, Unsupported and empty LinkedLists. The FooterTable
 * and SubFooterTables annotations attach table names to the three list fields.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.annotation.SubFooterTable;
import com.zaldator.core.share.annotation.SubFooterTables;
import com.zaldator.core.share.query.BranchChildNode;
import com.zaldator.core.share.query.CombinedNode;
import com.zaldator.core.share.query.CommonNode;
import com.zaldator.core.share.query.NodeType;
import com.zaldator.core.share.query.QueryNode;
import com.zaldator.core.share.query.SubTreeNode;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class QueryTreeNode implements Serializable, CommonNode, BranchChildNode, QueryNode, CombinedNode, SubTreeNode {
    private static final long serialVersionUID = -5040320763989682166L;

    /**
     * Scalars start at zero, empty or Unsupported, so a freshly built node has no identity until
     * setId is called.
     */
    private long id = 0;
    private String code = "";
    private String desc = "";
    private NodeType nodeType = NodeType.Unsupported;
    /**
     * The parent is kept as a long id, not an object reference, with 0 as the default.
     */
    private long parent = 0;

    /**
     * Shared by the QueryNode, CombinedNode and SubTreeNode views, since all three declare getArgs
     * and setArgs over this one list.
     */
    @FooterTable(value = "querytree_node_arg")
    private List<InputArg> args = new LinkedList<>();

    /**
     * Read and written only through the BranchChildNode view; branchOrder is a plain int, 0 by
     * default.
     */
    private String branchExp = "";
    private int branchOrder = 0;

    /**
     * Read and written through the QueryNode view.
     */
    private long queryId = 0;

    @FooterTable(value = "querytree_node_comboutput")
    private List<CombNodeOutput> combOutputs = new LinkedList<>();

    /**
     * Besides its own FooterTable name, combSelects carries four SubFooterTable names, ending in
     * table, link, part and cond.
     */
    @FooterTable(value = "querytree_node_combselect")
    @SubFooterTables({
            @SubFooterTable(value = "querytree_node_combselect_table"),
            @SubFooterTable(value = "querytree_node_combselect_link"),
            @SubFooterTable(value = "querytree_node_combselect_part"),
            @SubFooterTable(value = "querytree_node_combselect_cond"),
    })
    private List<QuerySelect> combSelects = new LinkedList<>();

    /**
     * Read and written through the SubTreeNode view.
     */
    private long subTreeId = 0;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public NodeType getNodeType() {
        return nodeType;
    }

    @Override
    public void setNodeType(NodeType nodeType) {
        this.nodeType = nodeType;
    }

    @Override
    public long getParent() {
        return parent;
    }

    @Override
    public void setParent(long parent) {
        this.parent = parent;
    }

    /**
     * Returns the live list, so a caller adding to it changes this node directly.
     */
    @Override
    public List<InputArg> getArgs() {
        return args;
    }

    /**
     * Stores the reference as given; passing null makes later getArgs calls return null, and the
     * same holds for the other list setters.
     */
    @Override
    public void setArgs(List<InputArg> args) {
        this.args = args;
    }

    @Override
    public String getBranchExp() {
        return branchExp;
    }

    @Override
    public void setBranchExp(String branchExp) {
        this.branchExp = branchExp;
    }

    @Override
    public int getBranchOrder() {
        return branchOrder;
    }

    @Override
    public void setBranchOrder(int branchOrder) {
        this.branchOrder = branchOrder;
    }

    @Override
    public long getQueryId() {
        return queryId;
    }

    @Override
    public void setQueryId(long queryId) {
        this.queryId = queryId;
    }

    @Override
    public List<CombNodeOutput> getCombOutputs() {
        return combOutputs;
    }

    @Override
    public void setCombOutputs(List<CombNodeOutput> combOutputs) {
        this.combOutputs = combOutputs;
    }

    @Override
    public List<QuerySelect> getCombSelects() {
        return combSelects;
    }

    @Override
    public void setCombSelects(List<QuerySelect> combSelects) {
        this.combSelects = combSelects;
    }

    @Override
    public long getSubTreeId() {
        return subTreeId;
    }

    @Override
    public void setSubTreeId(long subTreeId) {
        this.subTreeId = subTreeId;
    }
}
