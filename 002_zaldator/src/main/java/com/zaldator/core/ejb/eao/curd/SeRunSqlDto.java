package com.zaldator.core.ejb.eao.curd;

/**
 * One SQL statement that an entity save or delete runs before or after its own statements, on the
 * same connection. With exceptionContinue a failure is logged and handed to the exception handler,
 * and the next statement runs.
 */
public class SeRunSqlDto {

	private String sql;

	private boolean exceptionContinue = false;

	private SqlEntityExceptionHandler exceptionHandler;

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public boolean isExceptionContinue() {
		return exceptionContinue;
	}

	public void setExceptionContinue(boolean exceptionContinue) {
		this.exceptionContinue = exceptionContinue;
	}

	public SqlEntityExceptionHandler getExceptionHandler() {
		return exceptionHandler;
	}

	public void setExceptionHandler(SqlEntityExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

}
