/*
 * Read-only view of a menu node: key, message, folder flag, children and type.
 */
package com.zaldator.core.share.menu;

import java.util.List;

public interface ImenuInfo {

    String getMenuKey();

    String getMess();

    boolean isFolder();
    List<? extends ImenuInfo> getChilds();

    String getmType();


}
