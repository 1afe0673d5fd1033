/*
 * Holds one JavaScript sandbox together with a running flag, a start time and an init flag.
 * initSanBox prepares the sandbox at most once: it throws away any sandbox already held, takes a
 * default one from JsLib and gives it the global formula context. The running flag and start time
 * are only stored and read here.
 */
package com.zaldator.core.share.udf;

import com.zaldator.logging.CawLog;

import javax.script.ScriptException;

public class CawSandbox {
    private JsLib.JsSandbox sandbox;
    private boolean running = false;
    private long beginTime;

    private boolean init = false;

    public JsLib.JsSandbox getSandbox() {
        return sandbox;
    }

    public void setSandbox(JsLib.JsSandbox sandbox) {
        this.sandbox = sandbox;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    /**
     * Both the soft clean and the close are attempted, and any exception from them is only logged.
     * A new default sandbox is therefore still taken even if disposing of the old one fails.
     */
    public void initSanBox(){
        if(init){
            return;
        }
        if(sandbox != null) {
            try {
                sandbox.softClean();
                sandbox.close();
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }

        this.sandbox = JsLib.getDefaultSandbox();
        try {
            sandbox.setContext(FormulaLib.initGlobalContext());
        } catch (ScriptException e) {
            CawLog.logException(e);
            return;
        }

        // This is set only when the global context was applied, so a later call retries after a failure.
        init = true;
    }
}
