/*
 * Template for building a table's JSON settings. loadTableData writes fixed defaults, lets the
 * subclass append settings, build the rows from data and derive styles, then returns the
 * accumulated object.
 */
package com.zaldator.core.share.ebi;

import com.alibaba.fastjson.JSONObject;

public abstract class EbiTableBase {

    /**
     * Created once per instance and reused, so keys from an earlier loadTableData call remain
     * unless overwritten.
     */
    protected JSONObject tableData;

    public EbiTableBase() {
        this.tableData = new JSONObject();
    }


    public JSONObject loadTableData(Object data) {
        initTableSetting();
        createTableData(data);
        calcStyleByData();
        return tableData;
    }

    /**
     * Only a failure writes anything; success is never set to true here.
     */
    public void checkDataError(boolean isSuccess, String errorInfo) {
        if (!isSuccess) {
            tableData.put("success", false);
            tableData.put("error", errorInfo);
        }
    }

    public abstract void calcStyleByData();

    public abstract void createTableData(Object data);

    private void initTableSetting() {
        tableData.put("datatype", "local");
        tableData.put("shrinkToFit", false);
        tableData.put("viewrecords", true);
        tableData.put("selfAuto", true);
        tableData.put("height", 140);
        tableData.put("caption", "");
        tableData.put("tableType", "");
        tableData.put("styleUI", "Bootstrap");
        tableData.put("headertitles", true);

        // Runs after the defaults, so subclasses can override any of them.
        appendTableSetting();
    }

    public abstract void appendTableSetting();
}
