/*
 * Declares an init hook and a lookup that returns menu data as a SqlTable.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.data.SqlTable;

public interface UdfLocal {
    void init();

    SqlTable getMenuData();
}
