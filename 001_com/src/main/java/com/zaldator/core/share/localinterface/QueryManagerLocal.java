/*
 * Declares fetching a SqlTable result for a query id, with all parameters passed as one string.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;

public interface QueryManagerLocal {

  SqlTable getSqlResult(String queryId, String parameters);
}
