/*
 * Serializable holder that groups one module's search handlers by search name. StSearchHandlerLib
 * stores one of these per module name and reads its lists when it runs or checks handlers. The
 * getters return the fields themselves, so callers change the collections directly, and the
 * setters replace them whole.
 */
package com.zaldator.core.share.modulestsearch;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModuleStSearchHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    private String module = "";
    private Set<String> oboStSearch = new HashSet<>();
    /**
     * Keyed by search name. sortHandler reorders each list, and setStParam invokes the entries in
     * the resulting order.
     */
    private Map<String, List<StSearchHandler>> handlers = new HashMap<>();

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Map<String, List<StSearchHandler>> getHandlers() {
        return handlers;
    }

    public void setHandlers(Map<String, List<StSearchHandler>> handlers) {
        this.handlers = handlers;
    }

    public Set<String> getOboStSearch() {
        return oboStSearch;
    }

    public void setOboStSearch(Set<String> oboStSearch) {
        this.oboStSearch = oboStSearch;
    }

}
