/*
 * Declares one lookup that returns format information for a format code as a SqlTable.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;

public interface EbiFormatLocal {

  SqlTable getFormatInfoByCode(String formatCode);
}
