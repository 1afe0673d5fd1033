/*
 * Outcome of one run of a QEBI setup, written by the run and read by QEBISetupEJB to choose the
 * log status and the query context to close.
 */
package com.zaldator.core.ejb.bean.qebiSetup;

public class QEBISetupResult {

    private boolean success;
    /**
     * Defaults to 100.0, the value logged on success when the run never sets it.
     */
    private double efficiency = 100.0;
    private String errorMess;
    private String info;

    /**
     * Query context opened by the run; 0 means none, and the EJB then skips closeTask.
     */
    private long contextId;

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(final boolean success) {
        this.success = success;
    }

    public double getEfficiency() {
        return this.efficiency;
    }

    public void setEfficiency(final double efficiency) {
        this.efficiency = efficiency;
    }

    public String getErrorMess() {
        return this.errorMess;
    }

    public void setErrorMess(final String errorMess) {
        this.errorMess = errorMess;
    }

    public String getInfo() {
        return this.info;
    }

    public void setInfo(final String info) {
        this.info = info;
    }

    public long getContextId() {
        return this.contextId;
    }

    public void setContextId(final long contextId) {
        this.contextId = contextId;
    }

}
