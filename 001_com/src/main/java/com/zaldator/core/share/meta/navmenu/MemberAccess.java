package com.zaldator.core.share.meta.navmenu;

import java.lang.reflect.Method;

/**
 * Field and method access of the menu classes by member key, through FieldAccessor.
 */
final class MemberAccess {

    private MemberAccess() {
    }

    static Object readField(Object owner, int key) {
        return FieldAccessor.getFieldValue(owner, key);
    }

    static void writeField(Object owner, int key, Object value) throws Throwable {
        FieldAccessor.setFieldValue(owner, key, value);
    }

    static Method resolveMethod(int key) {
        return FieldAccessor.findMethod(key);
    }
}
