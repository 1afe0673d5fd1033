/*
 * Holds one workflow variable as a SearchField configuration plus a runtime value and a sysUsed
 * flag. The code, the description and the pattern are all read through cfg, and CawGlobal is
 * queried on every call, so cfg must be set before any of those getters is used.
 */
package com.zaldator.workflow.variable;

import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.server.CawGlobal;

public class WfVariable {

    private SearchField cfg;
    private boolean sysUsed = false;
    private Object value;

    public boolean isSysUsed() {
        return sysUsed;
    }

    public void setSysUsed(boolean sysUsed) {
        this.sysUsed = sysUsed;
    }

    public WfVariable(SearchField cfg) {
        this.cfg = cfg;
    }

    public WfVariable() {
    }

    public SearchField getCfg() {
        return cfg;
    }

    public void setCfg(SearchField cfg) {
        this.cfg = cfg;
    }

    public String patternType() {
        // Looks up the pattern by cfg's pattern name on each call. It expects a pattern to be
        // registered under that name.
        CawPattern pattern = CawGlobal.getPattern(cfg.getPattern());
        return pattern.getType();
    }

    public CawPattern getPattern() {
        CawPattern pattern = CawGlobal.getPattern(cfg.getPattern());
        return pattern;
    }

    public String getCode() {
        return cfg.getKey();
    }

    public String getDesc() {
        return CawGlobal.getMess(cfg.getMess());
    }


    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
