/*
 * Ways a JDBC connection can be obtained: through a Driver or a DataSource, or Unsupported.
 */
package com.zaldator.core.share.ds;

public enum JdbcType {
  Unsupported, Driver, DataSource;
}
