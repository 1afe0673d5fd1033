/*
 * Holds one QEBI setup as read from a single query row, plus the per-run state that QEBISetupEJB
 * attaches while executing it. The row constructor copies the scalar columns from row 1, turns the
 * filterSetup and fieldsSetup JSON columns into objects with fastjson, and creates an empty result
 * holder for the run to fill in. After construction the EJB sets resultEbiInfo, then reads
 * runTime, createUid and the result object to drive and log the run.
 */
package com.zaldator.core.ejb.bean.qebiSetup;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.qebi.QEBIFieldsSetup;
import com.zaldator.core.share.qebi.QEBIFilterSetup;

public class QEBISetup {

    private long id;
    private String code;
    private boolean expired;
    private long createUid;
    /**
     * Run limit in hours: the EJB multiplies it by 60 and uses that both as the run's timeout in
     * minutes and as the number of one-minute waits for a free slot, so 1.5 gives 90.
     */
    private double runTime;
    private String ebiMenuCode;
    private String ebiBuilderMess;
    private QEBIFilterSetup filterSetup;
    private QEBIFieldsSetup fieldsSetup;
    /**
     * Filled in by the run; the EJB reads success, efficiency, info and contextId from it after
     * waiting on the task.
     */
    private QEBISetupResult excuteResult;

    /**
     * Row of the qebiresultebiinfo table for this setup, set by the EJB before the run and saved
     * after it whatever the outcome.
     */
    private SqlTable resultEbiInfo;
    private String tableName;

    /**
     * Leaves id at 0, the value the EJB reads as not found.
     */
    public QEBISetup() {
    }

    /**
     * With a null or empty table every field keeps its default, so id stays 0 and filterSetup,
     * fieldsSetup and excuteResult stay null.
     */
    public QEBISetup(SqlTable qebiSetupData) {
        if (qebiSetupData != null && qebiSetupData.size() > 0) {
            // Only the first row is read; rows are numbered from 1.
            this.id = qebiSetupData.getLong(1, "id");
            this.code = qebiSetupData.getString(1, "code");
            this.expired = qebiSetupData.getBoolean(1, "expired");
            this.createUid = qebiSetupData.getLong(1, "createUid");
            this.ebiMenuCode = qebiSetupData.getString(1, "ebiCode");
            this.ebiBuilderMess = qebiSetupData.getString(1, "ebiBuilderMess");
            this.runTime = qebiSetupData.getDouble(1, "runTime");
            // An empty JSON column gives a default setup object instead of null, so both setups
            // are non-null whenever a row was found.
            if (StringLib.isEmpty(qebiSetupData.getString(1, "filterSetup"))) {
                this.filterSetup = new QEBIFilterSetup();
            } else {
                this.filterSetup = JSON.parseObject(qebiSetupData.getString(1, "filterSetup"), QEBIFilterSetup.class);
            }
            if (StringLib.isEmpty(qebiSetupData.getString(1, "fieldsSetup"))) {
                this.fieldsSetup = new QEBIFieldsSetup();
            } else {
                this.fieldsSetup = JSON.parseObject(qebiSetupData.getString(1, "fieldsSetup"), QEBIFieldsSetup.class);
            }
            this.excuteResult = new QEBISetupResult();
            // Requires a non-null code; e.g. code "Sales" gives the table name "qebi_sales".
            this.tableName = "qebi_" + code.toLowerCase();
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getEbiMenuCode() {
        return this.ebiMenuCode;
    }

    public void setEbiMenuCode(final String ebiMenuCode) {
        this.ebiMenuCode = ebiMenuCode;
    }

    public String getEbiBuilderMess() {
        return this.ebiBuilderMess;
    }

    public void setEbiBuilderMess(final String ebiBuilderMess) {
        this.ebiBuilderMess = ebiBuilderMess;
    }

    public QEBIFieldsSetup getFieldsSetup() {
        return this.fieldsSetup;
    }

    public void setFieldsSetup(final QEBIFieldsSetup fieldsSetup) {
        this.fieldsSetup = fieldsSetup;
    }

    public QEBIFilterSetup getFilterSetup() {
        return this.filterSetup;
    }

    public void setFilterSetup(final QEBIFilterSetup filterSetup) {
        this.filterSetup = filterSetup;
    }

    public SqlTable getResultEbiInfo() {
        return this.resultEbiInfo;
    }

    public void setResultEbiInfo(final SqlTable resultEbiInfo) {
        this.resultEbiInfo = resultEbiInfo;
    }

    public boolean isExpired() {
        return this.expired;
    }

    public void setExpired(final boolean expired) {
        this.expired = expired;
    }

    public long getCreateUid() {
        return this.createUid;
    }

    public void setCreateUid(final long createUid) {
        this.createUid = createUid;
    }

    public double getRunTime() {
        return this.runTime;
    }

    public void setRunTime(final double runTime) {
        this.runTime = runTime;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(final String tableName) {
        this.tableName = tableName;
    }

    public QEBISetupResult getExcuteResult() {
        return this.excuteResult;
    }

    public void setExcuteResult(final QEBISetupResult excuteResult) {
        this.excuteResult = excuteResult;
    }
}
