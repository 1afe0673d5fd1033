package com.zaldator.core.share.menu;

/**
 * A menu creator declared in app.xml: code, the order menus are listed in and the MenuCreator
 * class name.
 */
public class McInfo {
    private String code;
    private int order;
    private String creater;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }
}
