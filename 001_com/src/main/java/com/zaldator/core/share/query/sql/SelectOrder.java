package com.zaldator.core.share.query.sql;

import java.io.Serializable;

/**
 *
 * Order of a select after a set operation: output column name and order type
 *
 */
public class SelectOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String column = "";
    private OrderType orderType = OrderType.Unsupported;

    public String getColumn() {
        return column;
    }
    public void setColumn(String column) {
        this.column = column;
    }
    public OrderType getOrderType() {
        return orderType;
    }
    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }
}
