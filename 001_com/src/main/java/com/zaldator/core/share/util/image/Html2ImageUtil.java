/*
 * Renders HTML to a PNG in one of two ways. One path paints a Swing JEditorPane into a
 * BufferedImage in-process. The other writes the HTML to a temporary page and hands it to
 * PhantomJS. The JEditorPane path lays the content out at a fixed width when one above 30 pixels
 * is given, can supersample by an integer zoom rate, and returns the image or writes it to a temp
 * file deleted at JVM exit. The PhantomJS path fills a PhantomParam with the page, the output file
 * and an optional size, runs it, then deletes the page.
 */
package com.zaldator.core.share.util.image;

import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;

/**
 * Html2ImageUtil
 * support 2 implementations
 * <p>JEditorPane
 * <p>PhantomJS
 */
public class Html2ImageUtil {

  public static File htmlToImg_JEditorPane(String htmlContent, int width) throws Exception {
    File outputImage = FileLib.createTempFile("export_", ".png");
    outputImage.deleteOnExit();
    try {
      // A null image means the layout had zero width or height, and then no file is returned; a
      // failure while writing is only logged and the file is still returned.
      BufferedImage im = htmlToImg(htmlContent, width, 1);
      if (im == null) {
        return null;
      }
      ImageIO.write(im, "png", outputImage);
    } catch (Exception e) {
      CawLog.logException(e);
    }
    return outputImage;
  }

  private static boolean debug_exp_png = false;

  public static BufferedImage htmlToImg(String htmlContent, int width, int height, int zoom_rate) {
    if (zoom_rate <= 0) {
      zoom_rate = 1;
    }
    int _width = 0;
    int _height = 0;
    // Widths of 30 or less are ignored and the pane keeps its natural preferred size; a height
    // counts only together with a usable width.
    if (width > 30) {
      _width = width;
      if (height > 0) {
        _height = height;
      }
    }

    JEditorPane editorPane = new JEditorPane();
    editorPane.setEditorKitForContentType("text/html", new SyncHTMLEditorKit());
    editorPane.setContentType("text/html;charset=utf-8");
    editorPane.setBorder(null);
    editorPane.setEditable(false);
    editorPane.setText(htmlContent);
    Dimension dimension = editorPane.getPreferredSize();
    if (_width > 30) {
      if (zoom_rate > 1) {
        // The 20000-pixel height lets the pane wrap text to the width and then report the height
        // it needs; with zoom the layout width is 97.5% of the target, e.g. 800 becomes 780.
        dimension.setSize((int) (_width * 0.975), 20000);
      } else {
        dimension.setSize(_width, 20000);
      }
      editorPane.setSize(dimension);
      int preferredSizeHeight = editorPane.getPreferredSize().height;
      if (!(_height <= 0)) {
        preferredSizeHeight = _height;
      }
      if (zoom_rate > 1) {
        // The final width grows by 2% per zoom step, e.g. 800 at zoom 2 becomes 800 + 800 * 0.02 *
        // 2 = 832.
        editorPane.setPreferredSize(
            new Dimension((int) (_width + _width * 0.02 * zoom_rate), preferredSizeHeight));
      } else {
        editorPane.setPreferredSize(new Dimension(_width, preferredSizeHeight));
      }
      dimension = editorPane.getPreferredSize();
    } else {
      editorPane.setSize(dimension);
    }
    if (dimension.width == 0 || dimension.height == 0) {
      return null;
    }
    // The image is zoom times larger in both directions; the scale below lets the pane paint in
    // its own unscaled coordinates.
    BufferedImage img = new BufferedImage(dimension.width * zoom_rate,
        dimension.height * zoom_rate, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = (Graphics2D) img.getGraphics();
    if (zoom_rate > 1 && _width > 30) {
      g2d.scale(zoom_rate, zoom_rate);
      g2d.clipRect(-2 * zoom_rate, 0, dimension.width, dimension.height);
    }
    editorPane.setVisible(true);
    editorPane.paint(g2d);
    editorPane.setVisible(false);
    if (zoom_rate > 1 && _width > 30) {
      // fill transparent pixels at the right edge with white
      for (int x = (int) (dimension.width * zoom_rate * 0.9); x < dimension.width
          * zoom_rate; x++) {
        for (int y = 0; y < dimension.height * zoom_rate; y++) {
          int rgb = img.getRGB(x, y);
          if (rgb == 0) {
            img.setRGB(x, y, Color.WHITE.getRGB());
          }
        }
      }
    }

    if (debug_exp_png) {
      try {
        File testImage = FileLib.createJavaFile("C:\\temp\\export.png");
        ImageIO.write(img, "png", testImage);
      } catch (Exception e) {
      }

    }

    return img;
  }

  public static BufferedImage htmlToImg(String htmlContent, int width, int zoom_rate) {
    return htmlToImg(htmlContent, width, 0, zoom_rate);
  }

  public static File htmlToImg_Phantom(String htmlContent, String size) throws Exception {
    File outputImage = FileLib.createTempFile("export_", ".png");
    outputImage.deleteOnExit();
    File htmlPage = createHtmlPageFile(htmlContent);

    PhantomParam param = new PhantomParam();
    param.setHtmlPage(htmlPage);
    param.setOutputImage(outputImage);
    // An empty or null size keeps the PhantomParam default; PhantomJS errors are only logged, so
    // the output file is returned either way.
    if (StringLib.isNotEmpty(size)) {
      param.setSize(size);
    }

    try {
      PhantomJS.execute(null, param);
    } catch (Exception e) {
      CawLog.logException(e);
    }

    if (htmlPage.exists()) {
      htmlPage.delete();
    }

    return outputImage;
  }

  public static File htmlToImg_Phantom(String htmlContent) throws Exception {
    return htmlToImg_Phantom(htmlContent, null);
  }

  private static File createHtmlPageFile(String htmlContent) throws Exception {
    File pageFile = FileLib.createTempFile("ExportPage", ".html");
    writeStringToFile(htmlContent, pageFile);
    return pageFile;
  }

  private static void writeStringToFile(String text, File file) throws Exception {
    byte[] bt = text.getBytes("UTF-8");
    // A failed mkdirs is only logged; opening the stream afterwards then throws to the caller.
    if (!file.getParentFile().exists()) {
      boolean mkdir = file.getParentFile().mkdirs();
      if (!mkdir) {
        CawLog.error("mkdir file fail, file = " + file.getAbsolutePath());
      }
    }

    try (
        FileOutputStream fos = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
    ) {
      bos.write(bt);
    }
  }
}
