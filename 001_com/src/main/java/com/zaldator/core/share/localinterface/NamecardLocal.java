/*
 * Declares reading name cards as SqlTable, either the default for an fmId or one by record id.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;

public interface NamecardLocal {

  SqlTable getDefNamecard(String fmId);

  SqlTable getNamecardById(long recordId);

}
