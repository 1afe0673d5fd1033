package com.zaldator.core.share.dto.ge;

import java.io.Serializable;

/**
 * An image: its file name and the path of its file on disk (null when it has no stored file).
 */
public class ImageDto implements Serializable {

  private static final long serialVersionUID = 1L;

  private String fileName;

  private String path;

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
}
