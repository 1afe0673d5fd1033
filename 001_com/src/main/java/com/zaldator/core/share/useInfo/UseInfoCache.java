/*
 * Serializable pair of strings, menuCode and useInfo, both starting empty rather than null, with
 * CACHE_KEY set to the simple class name "UseInfoCache".
 */
package com.zaldator.core.share.useInfo;

import java.io.Serializable;

public class UseInfoCache implements Serializable {
    /**
     * 快取key
     */
    public static final String CACHE_KEY = UseInfoCache.class.getSimpleName();

    private static final long serialVersionUID = 1L;

    private String menuCode = "";
    private String useInfo = "";

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(String useInfo) {
        this.useInfo = useInfo;
    }

}
