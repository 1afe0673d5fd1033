/*
 * Serializable holder for one message-language record: an id, language, key, description, several
 * flags, two codes and a priority. Each field is reached through a plain getter and setter that
 * stores or returns the value without checks or side effects.
 */
package com.zaldator.core.share.meta.mess;

import java.io.Serializable;

public class MyMessLang implements Serializable {

    /**
     * A fixed stream identifier, so changes to this class's fields don't by themselves make
     * earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String lang;
    private String key;
    private String desc;
    private String subLangKey;
    /**
     * Defaults: expired, sysMess and defLang start false, while i18nLang and spaceBetweenWords
     * start true. id and priority start at 0, and the String fields start null until set.
     */
    private boolean expired = false;
    private boolean sysMess = false;
    private boolean i18nLang = true;
    private String i18nLangKey;
    private boolean defLang = false;
    private String photoCode;
    private String sysPhotoCode;
    private boolean spaceBetweenWords = true;
    private int priority;

    public String getLang() {
        return lang;
    }


    public void setLang(String lang) {
        this.lang = lang;
    }


    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public String getDesc() {
        return desc;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }


    public String getSubLangKey() {
        return subLangKey;
    }


    public void setSubLangKey(String subLangKey) {
        this.subLangKey = subLangKey;
    }


    public boolean isExpired() {
        return expired;
    }


    public void setExpired(boolean expired) {
        this.expired = expired;
    }


    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }


    public boolean isSysMess() {
        return sysMess;
    }


    public void setSysMess(boolean sysMess) {
        this.sysMess = sysMess;
    }

    public boolean isI18nLang() {

        return i18nLang;
    }

    public void setI18nLang(boolean i18nLang) {
        this.i18nLang = i18nLang;
    }

    public String getI18nLangKey() {
        return i18nLangKey;
    }

    public void setI18nLangKey(String i18nLangKey) {
        this.i18nLangKey = i18nLangKey;
    }

    public boolean isDefLang() {
        return defLang;
    }

    public void setDefLang(boolean defLang) {
        this.defLang = defLang;
    }

    public String getPhotoCode() {
        return photoCode;
    }

    public void setPhotoCode(String photoCode) {
        this.photoCode = photoCode;
    }

    public String getSysPhotoCode() {
        return sysPhotoCode;
    }

    public void setSysPhotoCode(String sysPhotoCode) {
        this.sysPhotoCode = sysPhotoCode;
    }

    public boolean isSpaceBetweenWords() {
        return spaceBetweenWords;
    }

    /**
     * The parameter is named isSpaceBetweenWords, but it is stored in spaceBetweenWords.
     */
    public void setSpaceBetweenWords(boolean isSpaceBetweenWords) {
        this.spaceBetweenWords = isSpaceBetweenWords;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Any int is accepted as it is, negative values included.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
