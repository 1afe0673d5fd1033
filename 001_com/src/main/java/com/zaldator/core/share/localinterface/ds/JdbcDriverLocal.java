/*
 * Declares JDBC driver calls by id: the driver entity, a list of strings from loadDriver, and
 * cleanDriver with a boolean result.
 */
package com.zaldator.core.share.localinterface.ds;

import com.zaldator.core.share.ds.entities.JdbcDriverEntity;

import java.util.List;

public interface JdbcDriverLocal {

  JdbcDriverEntity loadJdbcDriverEntity(long dsId);

  List<String> loadDriver(long id);

  boolean cleanDriver(long dsId);

}
