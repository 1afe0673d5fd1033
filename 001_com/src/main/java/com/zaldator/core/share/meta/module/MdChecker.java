/*
 * Serializable settings holder for one check: a class name, include and exclude method strings,
 * and a skipSuper flag, with plain get/set access and no validation.
 */
package com.zaldator.core.share.meta.module;

import java.io.Serializable;

public class MdChecker implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Strings start empty rather than null and the flag starts false, so an unset instance reads
     * as blank values.
     */
    private String checkClass = "";
    private String excludeMethod = "";
    private String includeMethod = "";
    private boolean skipSuper = false;

    public String getCheckClass() {
        return checkClass;
    }

    public void setCheckClass(String checkClass) {
        this.checkClass = checkClass;
    }

    public String getExcludeMethod() {
        return excludeMethod;
    }

    public void setExcludeMethod(String excludeMethod) {
        this.excludeMethod = excludeMethod;
    }

    public String getIncludeMethod() {
        return includeMethod;
    }

    public void setIncludeMethod(String includeMethod) {
        this.includeMethod = includeMethod;
    }

    public boolean isSkipSuper() {
        return skipSuper;
    }

    public void setSkipSuper(boolean skipSuper) {
        this.skipSuper = skipSuper;
    }
}
