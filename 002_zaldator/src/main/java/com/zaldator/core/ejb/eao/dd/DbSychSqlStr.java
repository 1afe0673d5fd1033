/*
 * One runnable chunk from DbSychSql.toRunSqlArray, named by type and index.
 */
package com.zaldator.core.ejb.eao.dd;

public class DbSychSqlStr {

	public String name;

	public String sql;

	public boolean isUdf = false;
}
