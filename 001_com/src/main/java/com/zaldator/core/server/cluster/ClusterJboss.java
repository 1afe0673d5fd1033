/*
 * Holds the data for one cluster node: host, id, web-service URL, cluster name and access token.
 */
package com.zaldator.core.server.cluster;

public class ClusterJboss {
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter is called. CawClusterLib.getClusterjboss collects these objects into a HashSet. This
     * class does not override equals or hashCode, so that set compares them by identity.
     */
    private String jbossHost = "";
    private String jbossId = "";
    private String wsUrl = "";
    private String cluster = "";
    private String glAccessToken = "";
    public String getJbossHost() {
        return this.jbossHost;
    }
    public void setJbossHost(String jbossHost) {
        this.jbossHost = jbossHost;
    }
    public String getJbossId() {
        return this.jbossId;
    }
    public void setJbossId(String jbossId) {
        this.jbossId = jbossId;
    }
    public String getWsUrl() {
        return this.wsUrl;
    }
    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }
    public String getCluster() {
        return this.cluster;
    }
    public void setCluster(String cluster) {
        this.cluster = cluster;
    }
    public String getGlAccessToken() {
        return this.glAccessToken;
    }
    public void setGlAccessToken(String glAccessToken) {
        this.glAccessToken = glAccessToken;
    }
}
