/*
 * Serializable holder that groups a module name with lists of UdfField and UdfTable entries under
 * a key. The constructor sets ufKey from CawLib.getDateUqKey() and starts both lists empty. The
 * setters store the given lists as they are, and the getters return the stored lists themselves,
 * so changes made by callers show up here. CACHE_KEY is the class's simple name.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.share.lib.CawLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModuleUdfField implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CACHE_KEY = ModuleUdfField.class.getSimpleName();

    private String ufKey;
    private String module;

    private List<UdfField> fields;
    private List<UdfTable> tables;

    public ModuleUdfField() {
        ufKey = CawLib.getDateUqKey();
        fields = new ArrayList<>();
        tables = new ArrayList<>();
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<UdfField> getFields() {
        return fields;
    }

    public void setFields(List<UdfField> fields) {
        this.fields = fields;
    }

    public List<UdfTable> getTables() {
        return tables;
    }

    public void setTables(List<UdfTable> tables) {
        this.tables = tables;
    }

    public String getUfKey() {
        return ufKey;
    }

    public void setUfKey(String ufKey) {
        this.ufKey = ufKey;
    }
}
