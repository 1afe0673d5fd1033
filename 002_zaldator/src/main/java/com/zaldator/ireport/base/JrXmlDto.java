package com.zaldator.ireport.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A stored jrxml report (table jrxml) with its files, cached by code in CawJrXmlLib.
 */
public class JrXmlDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    private String code;

    private int iRev;

    private String provider;

    /**
     * Id of the jrxmlfile row of the main report
     */
    private long mainFileId;

    /**
     * Files by jrxmlfile row id
     */
    private Map<Long, JrXmlFileInfo> files = new HashMap<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getiRev() {
        return iRev;
    }

    public void setiRev(int iRev) {
        this.iRev = iRev;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getMainFileId() {
        return mainFileId;
    }

    public void setMainFileId(long mainFileId) {
        this.mainFileId = mainFileId;
    }

    public Map<Long, JrXmlFileInfo> getFiles() {
        return files;
    }
}
