/*
 * Holds the static pool names, fixed pool ids and file-storage database names used for the
 * server's data sources. Several of these are non-final, so their values can be reassigned at
 * runtime.
 */
package com.zaldator.core.ejb.ds;

/**
 * Data Source info for caw server.
 *
 */
public class CawDsInfo {
	public static final String dbPool = "caw";
	public static final long sysEbiDsId = 0;
	public static final String sysEbiPool = "ebi";
	public static String dbName = "";
	
	public static final long part0PoolId = -1000;
	public static final long part9PoolId = -1009;
	
	public static final String filePropertiesName = "file";
	public static boolean useFileProperties = false;
	public static String fileDbName = "";
	public static String fileDb_att = "filedata";
	public static String fileDb_text = "filetext";
	public static String fileDb_tag = "filetag";
	
	public static String getFileSrouce(){
		// The name is built from dbName at call time, so it follows any later change to dbName.
		return dbName+"source";
	}
}
