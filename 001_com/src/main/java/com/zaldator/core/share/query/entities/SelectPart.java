/*
 * Describes one expression in a select: its text, the output id it is tied to and its position
 * there, its sort direction and sort position, and its expression kind with a group position, plus
 * its dependency list. Each field has a plain getter and setter; enums start as Unsupported,
 * numbers at 0 and strings empty.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.query.ExpType;
import com.zaldator.core.share.query.OrderType;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class SelectPart implements Serializable {
    private static final long serialVersionUID = -8501667178049517819L;

    private long id = 0;
    private String expression = "";

    /**
     * outputId and outputOrder tie this part to an output id and an int position; both default to
     * 0.
     */
    private long outputId = 0;
    private int outputOrder = 0;

    /**
     * orderType starts as Unsupported and orderOrder at 0; nothing in this class checks that the
     * two agree.
     */
    private OrderType orderType = OrderType.Unsupported;
    private int orderOrder = 0;

    /**
     * expType starts as Unsupported; groupOrder is a separate int position, 0 by default, and is
     * not tied to expType here.
     */
    private ExpType expType = ExpType.Unsupported;
    private int groupOrder = 0;

    /**
     * dependencies is the dependencies of expression
     */
    @FooterTable("querytree_node_combselect_part_dep")
    private List<ExpDepend> deps = new LinkedList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public long getOutputId() {
        return outputId;
    }

    public void setOutputId(long outputId) {
        this.outputId = outputId;
    }

    public int getOutputOrder() {
        return outputOrder;
    }

    public void setOutputOrder(int outputOrder) {
        this.outputOrder = outputOrder;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public int getOrderOrder() {
        return orderOrder;
    }

    public void setOrderOrder(int orderOrder) {
        this.orderOrder = orderOrder;
    }

    public ExpType getExpType() {
        return expType;
    }

    public void setExpType(ExpType expType) {
        this.expType = expType;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    /**
     * Returns the live list, so additions through it change this part directly.
     */
    public List<ExpDepend> getDeps() {
        return deps;
    }

    /**
     * Stores the reference as given, so passing null makes getDeps return null.
     */
    public void setDeps(List<ExpDepend> deps) {
        this.deps = deps;
    }
}
