package com.zaldator.core.server.cluster;

/**
 * The Interface CawClusterListener is used to execute an action upon a cluster
 * event.
 */
public interface CawClusterListener {

    /**
     * Run the action.
     *
     * @param json the parameter in json form
     */
    public void run(String json);

}
