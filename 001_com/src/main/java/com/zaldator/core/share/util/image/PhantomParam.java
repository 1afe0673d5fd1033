/*
 * Holds the inputs for one PhantomJS run: the HTML page to render, the PNG file to write, and a
 * size string that defaults to "1000*500" until a caller sets another.
 */
package com.zaldator.core.share.util.image;

import java.io.File;

public class PhantomParam {

  private File outputImage;
  private File htmlPage;
  private String size = "1000*500";

  public File getOutputImage() {
    return this.outputImage;
  }

  public void setOutputImage(File outputImage) {
    this.outputImage = outputImage;
  }

  public File getHtmlPage() {
    return this.htmlPage;
  }

  public void setHtmlPage(File htmlPage) {
    this.htmlPage = htmlPage;
  }

  public String getSize() {
    return this.size;
  }

  public void setSize(String size) {
    this.size = size;
  }
}
