/*
 * Stateless local bean that passes the SQL and pool name straight to CawDs.getSqlResult and
 * returns the table it produces.
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.QueryManagerLocal;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(QueryManagerLocal.class)
public class QueryManager implements QueryManagerLocal {

  @Override
  public SqlTable getSqlResult(final String sql, String pool) {
    return CawDs.getSqlResult(sql, pool);
  }
}
