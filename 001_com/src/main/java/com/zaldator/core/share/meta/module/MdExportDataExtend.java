/*
 * Serializable pair of string properties, extendSrc and dtoClass, with the same shape as
 * MdImportDataExtend; both start null, and the setters store values unchecked.
 */
package com.zaldator.core.share.meta.module;

import java.io.Serializable;

public class MdExportDataExtend implements Serializable {
    private static final long serialVersionUID = 1L;

    private String extendSrc;
    private String dtoClass;

    public String getExtendSrc() {
        return extendSrc;
    }

    public void setExtendSrc(String extendSrc) {
        this.extendSrc = extendSrc;
    }

    public String getDtoClass() {
        return dtoClass;
    }

    public void setDtoClass(String dtoClass) {
        this.dtoClass = dtoClass;
    }
}
