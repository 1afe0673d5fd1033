/*
 * Two callbacks, each receiving the CRUD parameter, an SeRunSqlDto and an SQLException.
 */
package com.zaldator.core.ejb.eao.curd;

import java.sql.SQLException;

public interface SqlEntityExceptionHandler {

	void handleExceptionBefore(SeCurdParam param, SeRunSqlDto dto, SQLException e);

	void handleExceptionAfter(SeCurdParam param, SeRunSqlDto dto, SQLException e);

}
