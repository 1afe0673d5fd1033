/*
 * Plain holder of mobile app settings. The menu code, setting module and src strings start as
 * empty strings rather than null, so callers can read them without null checks. The two flags
 * start false. It has only accessors and does not implement Serializable.
 */
package com.zaldator.core.share.dto;

public class MobileAppDto {
    private String menuCode="";
    private String settingModule = "";
    private String src = "";
    private boolean apDebug;
    private boolean dbUseMenuCode;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public boolean isApDebug() {
        return apDebug;
    }

    public void setApDebug(boolean apDebug) {
        this.apDebug = apDebug;
    }

    public String getSettingModule() {
        return settingModule;
    }

    public void setSettingModule(String settingModule) {
        this.settingModule = settingModule;
    }

    public boolean isDbUseMenuCode() {
        return dbUseMenuCode;
    }

    public void setDbUseMenuCode(boolean dbUseMenuCode) {
        this.dbUseMenuCode = dbUseMenuCode;
    }
}
