package com.zaldator.core.share.handler;

import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.sync.ss.FmDataStatus;

/**
 * Callbacks a module uses to take part in beShare status changes.
 */
public interface BeShareHandler {

    /**
     * will be call if module changed one beShare status
     */
    public CheckMsg changeBeShareStatus(String module, FmDataStatus fds);

    /**
     * will be call if module rollBack changed beShare data
     */
    public void rollbackBeShareStatus(String module,FmDataStatus fds);

    public void fetchBeShareStatus(String module, FmDataStatus fds);

    /**
     * will be call to fetch data beLevel changed by upper levels
     */
    public void fetchBeShareBeLevelStatus(String module, FmDataStatus fds);

    /**
     * Returning true excludes that column from share status; by default no column is excluded.
     */
    default boolean skipColumnShareSatus(String module, FmDataStatus fds, String table, String column){
        return false;
    }
}
