/*
 * Declares fetching UDF lookup rows as a SqlTable for one ebiId.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;

public interface UdfLookupLocal {
  SqlTable getUdfLookupByStSearch(String ebiId);
}
