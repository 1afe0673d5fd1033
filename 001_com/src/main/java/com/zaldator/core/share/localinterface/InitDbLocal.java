/*
 * Declares data initialization and two repair calls, one of them taking a set of table names.
 */
package com.zaldator.core.share.localinterface;

import java.sql.SQLException;
import java.util.Set;

public interface InitDbLocal {

  void initData() throws SQLException;

  void fixAutoIncrement();

  void fixFkMiss_InsertOneRow(Set<String> tableNames);
}
