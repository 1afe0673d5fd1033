/*
 * Holds one view, function or procedure entry: its name, definition text and stored SQL string.
 */
package com.zaldator.core.ejb.eao.dd;

public class DbFileSql {

	public String name = "";

	public boolean modifying = false;

	public String definition;

	public String viewSqlStr;
}
