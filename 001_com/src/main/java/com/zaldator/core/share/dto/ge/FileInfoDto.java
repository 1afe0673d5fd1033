package com.zaldator.core.share.dto.ge;

import java.io.Serializable;

/**
 * A stored file (attachment) and, once extracted, the path of its copy on disk; cached by file id.
 */
public class FileInfoDto implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String CACHE_KEY = FileInfoDto.class.getSimpleName();

  private long fileId;

  private String fileName;

  private String extension;

  // in KB
  private double size;

  private String fileUnKey;

  private String filePath;

  public long getFileId() {
    return fileId;
  }

  public void setFileId(long fileId) {
    this.fileId = fileId;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public double getSize() {
    return size;
  }

  public void setSize(double size) {
    this.size = size;
  }

  public String getFileUnKey() {
    return fileUnKey;
  }

  public void setFileUnKey(String fileUnKey) {
    this.fileUnKey = fileUnKey;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }


  /**
   * The file has been extracted once its path is known.
   */
  public boolean isReady() {
    return filePath != null && !filePath.isEmpty();
  }
}
