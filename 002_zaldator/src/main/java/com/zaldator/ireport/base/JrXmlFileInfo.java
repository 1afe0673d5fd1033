package com.zaldator.ireport.base;

import java.io.Serializable;

/**
 * One file of a jrxml report: the jrxmlfile row, its source jrxml, the stripped jrxml and the
 * compiled jasper file ids.
 */
public class JrXmlFileInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Id of the jrxmlfile row
     */
    private long id;

    private String fileName;

    /**
     * Id of the source jrxml file (baseFileId)
     */
    private long srcFileId;

    /**
     * Id of the jrxml file that is compiled (jrxmlFileId)
     */
    private long jrxmlId;

    private long jasperFileId;

    private long size;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSrcFileId() {
        return srcFileId;
    }

    public void setSrcFileId(long srcFileId) {
        this.srcFileId = srcFileId;
    }

    public long getJrxmlId() {
        return jrxmlId;
    }

    public void setJrxmlId(long jrxmlId) {
        this.jrxmlId = jrxmlId;
    }

    public long getJasperFileId() {
        return jasperFileId;
    }

    public void setJasperFileId(long jasperFileId) {
        this.jasperFileId = jasperFileId;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
