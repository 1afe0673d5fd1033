/*
 * Declares pluggable callbacks for an editor: handling a SqlTable for an int type, adjusting a
 * menu item for a table and type, and checking whether a SqlEntity may be modified, which returns
 * a CheckMsg.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.io.Serializable;

public interface UdfEditorHelper extends Serializable {

  boolean handleUdfEditor(SqlTable sqlTable, int type);

  void handleMenu(MenuItemConfig menuItemConfig, SqlTable sqlTable, int type);

  CheckMsg checkModifyAllow(SqlEntity sqlEntity);
}
