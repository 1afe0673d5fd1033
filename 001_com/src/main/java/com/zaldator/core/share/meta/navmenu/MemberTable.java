package com.zaldator.core.share.meta.navmenu;

import java.lang.reflect.Method;

/**
 * Method lookup of the menu classes by member key, through FieldAccessor.
 */
final class MemberTable {

    private MemberTable() {
    }

    static Method resolveMethod(int key) {
        return FieldAccessor.findMethod(key);
    }
}
