/*
 * Declares an init hook plus the same entity and loadDriver lookups that JdbcDriverLocal declares.
 */
package com.zaldator.core.share.localinterface.ds;

import com.zaldator.core.share.ds.entities.JdbcDriverEntity;

import java.util.List;

public interface JdbcInitLocal {

  void init();

  JdbcDriverEntity loadJdbcDriverEntity(long dsId);
  List<String> loadDriver(long id);

}
