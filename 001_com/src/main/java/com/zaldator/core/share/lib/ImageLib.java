package com.zaldator.core.share.lib;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Image files: scaling and washing out (for watermarks). The result is written in the format its
 * file name ends with (png when it has none); the target may be the source.
 */
public class ImageLib {

  /** How far each colour moves toward white when washed out. */
  private static final double WASHOUT = 0.7;

  /** Writes the image scaled by ratio (both sides) to tarPath. */
  public static void zoomImage(String srcPath, double ratio, String tarPath) throws IOException {
    BufferedImage src = read(srcPath);
    int width = Math.max(1, (int) Math.round(src.getWidth() * ratio));
    int height = Math.max(1, (int) Math.round(src.getHeight() * ratio));
    BufferedImage tar = new BufferedImage(width, height, imageType(tarPath));
    Graphics2D g = tar.createGraphics();
    try {
      g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
      g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
      g.drawImage(src, 0, 0, width, height, null);
    } finally {
      g.dispose();
    }
    write(tar, tarPath);
  }

  /** Writes the image washed out (every colour moved 70% toward white, transparency kept where the format holds it) to tarPath. */
  public static void washout(String srcPath, String tarPath) throws IOException {
    BufferedImage src = read(srcPath);
    BufferedImage tar = new BufferedImage(src.getWidth(), src.getHeight(), imageType(tarPath));
    for (int y = 0; y < src.getHeight(); y++) {
      for (int x = 0; x < src.getWidth(); x++) {
        int argb = src.getRGB(x, y);
        int alpha = argb >>> 24;
        int red = lighten((argb >> 16) & 0xff);
        int green = lighten((argb >> 8) & 0xff);
        int blue = lighten(argb & 0xff);
        tar.setRGB(x, y, (alpha << 24) | (red << 16) | (green << 8) | blue);
      }
    }
    write(tar, tarPath);
  }

  private static int imageType(String path) {
    String lower = path.toLowerCase();
    return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".bmp")
        ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;
  }

  private static int lighten(int colour) {
    return (int) Math.round(colour + (255 - colour) * WASHOUT);
  }

  private static BufferedImage read(String path) throws IOException {
    BufferedImage image = ImageIO.read(new File(path));
    if (image == null) {
      throw new IOException("not an image: " + path);
    }
    return image;
  }

  private static void write(BufferedImage image, String path) throws IOException {
    String format = "png";
    int dot = path.lastIndexOf('.');
    if (dot >= 0 && dot < path.length() - 1) {
      format = path.substring(dot + 1).toLowerCase();
    }
    if (!ImageIO.write(image, format, new File(path))) {
      throw new IOException("no writer for " + format + ": " + path);
    }
  }
}
