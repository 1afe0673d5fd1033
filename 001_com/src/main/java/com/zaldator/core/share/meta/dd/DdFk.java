/*
 * Serializable value object for a foreign key: its name, its columns, the referenced table and
 * columns, and a udf flag. Every accessor goes through ReflectionBridge with a fixed int key per
 * property instead of touching the field. Each getter shares its key with its setter.
 */
package com.zaldator.core.share.meta.dd;

import java.io.Serializable;

public class DdFk implements Serializable {
    /**
     * Fixed version id, so serialized forms stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The strings start empty and udf starts false, so a new instance has no null fields.
     */
    private String name = "";
    private String columns = "";
    private String refTable = "";
    private String refColumns = "";
    private boolean udf = false;

    public String getName() {
        // The key is shared with setName; changing one without the other splits the pair.
        return (String) ReflectionBridge.getFieldValue(this, 1094668606);
    }

    public void setName(String name) {
        try {
            ReflectionBridge.setFieldValue(this, 1094668606, name);
        } catch (Throwable throwable) {
            // Whatever setFieldValue throws is sent on unchanged and undeclared.
            throw rethrow(throwable);
        }
    }

    public String getColumns() {
        return (String) ReflectionBridge.getFieldValue(this, -1660137153);
    }

    public void setColumns(String columns) {
        try {
            ReflectionBridge.setFieldValue(this, -1660137153, columns);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public String getRefTable() {
        return (String) ReflectionBridge.getFieldValue(this, -1581952708);
    }

    public void setRefTable(String refTable) {
        try {
            ReflectionBridge.setFieldValue(this, -1581952708, refTable);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public String getRefColumns() {
        return (String) ReflectionBridge.getFieldValue(this, -577810115);
    }

    public void setRefColumns(String refColumns) {
        try {
            ReflectionBridge.setFieldValue(this, -577810115, refColumns);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public boolean isUdf() {
        // Unboxing cast: a null result would throw a NullPointerException.
        return (Boolean) ReflectionBridge.getFieldValue(this, 1794068802);
    }

    public void setUdf(boolean udf) {
        try {
            // udf is autoboxed to Boolean before it is passed.
            ReflectionBridge.setFieldValue(this, 1794068802, udf);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Typed to return RuntimeException so that setters can write throw rethrow(...). The
        // erased cast keeps the original throwable intact.
        throw (T) thrown;
    }
}
