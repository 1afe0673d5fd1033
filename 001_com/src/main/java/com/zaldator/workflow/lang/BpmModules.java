/*
 * Names modules by camel-case keys; six of the seven match a BpmTables value apart from case, such
 * as "wfTplt" and "wftplt", while "wfTask" has no such table.
 */
package com.zaldator.workflow.lang;

public class BpmModules {
    public static final String WFTYPE = "wfType";
    public static final String WFTPLT = "wfTplt";
    public static final String WFINSTANCE = "wfInstance";
    public static final String WFAGENT = "wfAgent";
    public static final String WFTASK = "wfTask";
    public static final String APVSETTING = "apvSetting";
    public static final String OAUTHAPP = "oauthApp";
}
