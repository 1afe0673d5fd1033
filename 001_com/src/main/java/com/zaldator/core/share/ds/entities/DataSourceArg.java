/*
 * Holds one named argument of a data source as a serializable bean; DataSourceEntity keeps a list
 * of these, and the DsArgInfo view exposes only the name, the ignored flag and the plain value.
 */
package com.zaldator.core.share.ds.entities;

import com.zaldator.core.share.ds.DsArgInfo;

import java.io.Serializable;

public class DataSourceArg implements Serializable, DsArgInfo {
    private static final long serialVersionUID = 4071374910190976931L;

    private long id = 0;
    private String name = "";
    private boolean useDef = false;
    private boolean argIgnored = false;
    /**
     * The plain and encrypted values are stored independently, and nothing here derives one from
     * the other, so calling one setter leaves the other value unchanged.
     */
    private String argValue = "";
    private String argEncryptValue = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUseDef() {
        return useDef;
    }

    public void setUseDef(boolean useDef) {
        this.useDef = useDef;
    }

    @Override
    public boolean isArgIgnored() {
        return argIgnored;
    }

    public void setArgIgnored(boolean argIgnored) {
        this.argIgnored = argIgnored;
    }

    @Override
    public String getArgValue() {
        return argValue;
    }

    public void setArgValue(String argValue) {
        this.argValue = argValue;
    }

    public String getArgEncryptValue() {
        return argEncryptValue;
    }

    public void setArgEncryptValue(String argEncryptValue) {
        this.argEncryptValue = argEncryptValue;
    }
}
