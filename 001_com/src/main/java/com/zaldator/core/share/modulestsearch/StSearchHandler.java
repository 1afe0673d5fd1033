package com.zaldator.core.share.modulestsearch;

import java.io.Serializable;

/**
 * A handler registered for an stSearch of a module: the public static method (className.methodName) that adjusts its StParameter, called in order.
 */
public class StSearchHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stSearch;

    private String className;

    private String methodName;

    private int order;

    public String getStSearch() {
        return stSearch;
    }

    public void setStSearch(String stSearch) {
        this.stSearch = stSearch;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
