/*
 * Lists the supported database kinds. Each has a lookup code, a message key for its display name,
 * a JDBC driver class name and a default port.
 */
package com.zaldator.core.share.db;

public enum DbType {
	//TODO check i18n
	SQLSERVER("sqlserver", "dbType.sqlserver", "com.microsoft.sqlserver.jdbc.SQLServerDriver", 11433),
	MYSQL("mysql", "dbType.mysql", "com.mysql.fabric.jdbc.FabricMySQLDriver", 3306),
	ORACLE("oracle", "dbType.oracle", "oracle.jdbc.OracleDriver", 1521),
	DB2("db2", "dbType.db2", "com.ibm.db2.jcc.DB2Driver", 5000),
	SYBASE("sybase", "dbType.sybase", "com.microsoft.sqlserver.jdbc.SQLServerDriver", 5007);

	private String code;
	private String messCode;
	private String driver;
	private int port;

	DbType(String code, String messCode, String driver, int port) {
		this.code = code;
		this.messCode = messCode;
		this.driver = driver;
		this.port = port;
	}

	/**
	 * Looks up by declaration order: 0 gives SQLSERVER and 4 gives SYBASE; an index outside 0 to 4
	 * gives null.
	 */
	public static DbType getDbType(int index) {
		if(index >= 0 && index < values().length) {
			return values()[index];
		}
		return null;
	}

	/**
	 * Builds one row per constant with the code in both columns, for example {"mysql", "mysql"}.
	 */
	public static String[][] getItems() {
		String[][] items = new String[values().length][2];
		for(int i=0; i<values().length; i++) {
			items[i][0] = values()[i].code;
			items[i][1] = values()[i].code;
		}
		return items;
	}

	public String code() {
		return code;
	}
	public int port(){
	    return port;
    }

	public String driver() {
		return driver;
	}

	/**
	 * Uses an exact, case-sensitive match; an unknown or null code gives null.
	 */
	public static DbType getDbType(String code){
	    for(DbType c : DbType.values()){
	        if(c.code().equals(code))
	            return c;
        }
        return null;
    }

	public String messCode() {
		return messCode;
	}

}
