/*
 * One output element of a select section: an expression with its alias, its position in the
 * output, its sort and group settings, and the columns it refers to.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Element of result set
 *
 */
public class SelectPart implements Serializable {

    private static final long serialVersionUID = -6835291126355270929L;

    private String expression = "";
    private String alias = "";
    /**
     * outputOrder, orderOrder and groupOrder are separate integer positions that all start at 0.
     * One part can therefore sit at different places in the output, the ordering and the grouping.
     */
    private int outputOrder = 0;
    /**
     * orderType starts as Unsupported, so a part with no sort set can be told apart from Asc or
     * Desc.
     */
    private OrderType orderType = OrderType.Unsupported;
    private int orderOrder = 0;
    private int groupOrder = 0;
    private List<SelectDep> deps = new LinkedList<>();

    public String getExpression() {
        return expression;
    }
    public void setExpression(String expression) {
        this.expression = expression;
    }
    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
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
    public int getGroupOrder() { return groupOrder;  }
    public void setGroupOrder(int groupOrder) { this.groupOrder = groupOrder;   }
    public void addDep(final SelectDep dep) {
        deps.add(dep);
    }
    public List<SelectDep> getDeps() {
        return deps;
    }
    public void setDeps(List<SelectDep> deps) {
        this.deps = deps;
    }
}
