package com.zaldator.core.share.handler;

/**
 * A registered data fix: key (its class name), the fix itself, the app it comes from, its
 * description and the order the fixes run in.
 */
public class DataFixDto {
    private String key;
    private DataFix dataFix;
    private String ap;
    private String desc;
    private String order;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DataFix getDataFix() {
        return dataFix;
    }

    public void setDataFix(DataFix dataFix) {
        this.dataFix = dataFix;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
