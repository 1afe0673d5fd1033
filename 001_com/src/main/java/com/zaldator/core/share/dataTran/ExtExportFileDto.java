/*
 * Serializable description of one exported file tied to an entity by id and code. It carries the
 * file's name, a folder prefix, an image flag with its image code, and a file id. The two long ids
 * read 0 until set.
 */
package com.zaldator.core.share.dataTran;

import java.io.Serializable;

public class ExtExportFileDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private long entityId;

    private String entityCode;

    private String fileName;

    /**
     * Starts empty rather than null, so it can be joined with a file name without a null check.
     */
    private String preFolder = "";

    /**
     * The accessors are isImage and setImage, so bean tools see a property named "image", not
     * "isImage".
     */
    private boolean isImage = false;

    /**
     * Read only through its getter here; it stays null until set, whatever the image flag says.
     */
    private String imgCode;

    private long fileId;

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPreFolder() {
        return preFolder;
    }

    public void setPreFolder(String preFolder) {
        this.preFolder = preFolder;
    }


    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean isImage) {
        this.isImage = isImage;
    }

    public String getImgCode() {
        return imgCode;
    }

    public void setImgCode(String imgCode) {
        this.imgCode = imgCode;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

}
