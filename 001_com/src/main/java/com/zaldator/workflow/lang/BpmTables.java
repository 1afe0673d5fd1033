/*
 * Lists twelve table names as all-lowercase constants whose names mirror their values.
 * WFTPLTATVTY, WFTODOTASKS, WFLOGSTREAM, WFINSTANCEATVTY, WFAGENTDETAIL and APVSETTINGRULE have no
 * counterpart in BpmModules.
 */
package com.zaldator.workflow.lang;

public class BpmTables {
    public static final String WFTYPE = "wftype";
    public static final String WFTPLT = "wftplt";
    public static final String WFINSTANCE = "wfinstance";
    public static final String WFTPLTATVTY = "wftpltatvty";
    public static final String WFTODOTASKS = "wftodotasks";
    public static final String WFLOGSTREAM = "wflogstream";
    public static final String WFINSTANCEATVTY = "wfinstanceatvty";
    public static final String WFAGENT = "wfagent";
    public static final String WFAGENTDETAIL = "wfagentdetail";
    public static final String APVSETTING = "apvsetting";
    public static final String APVSETTINGRULE = "apvsettingrule";
    public static final String OAUTHAPP = "oauthapp";
}
