package com.zaldator.core.server.cluster;

/**
 * Do nothing. Used for some existing listener are not need.
 *
 */
public class CawClusterListenerAdapter implements CawClusterListener {

    /**
     * Ignores the json, so the event is accepted with no action.
     */
    @Override
    public void run(String jsonOb) {
    }

}
