package com.zaldator.core.share.localinterface;

/**
 * MAC DataSource interface
 */
public interface DsInitLocal {

    /**
     * Initializes data sources. No checked exceptions are declared, so failures surface unchecked.
     */
    void init();
}
