package com.zaldator.core.share.localinterface;

/**
 * MAC Workflow engine initial interface  
 */
public interface BpmConfigurationLocal {

    /**
     * Starts the workflow engine. No checked exceptions are declared, so failures surface
     * unchecked.
     */
    void initWfEngine();
}
