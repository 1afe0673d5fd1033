/*
 * No-op SqlEntityExceptionHandler: both callbacks ignore their arguments, so subclasses override
 * only what they need.
 */
package com.zaldator.core.ejb.eao.curd;

import java.sql.SQLException;

public class SqlEntityExceptionAdapter implements SqlEntityExceptionHandler {

	@Override
	public void handleExceptionBefore(SeCurdParam param, SeRunSqlDto dto, SQLException e) {
	}

	@Override
	public void handleExceptionAfter(SeCurdParam param, SeRunSqlDto dto, SQLException e) {
	}

}
