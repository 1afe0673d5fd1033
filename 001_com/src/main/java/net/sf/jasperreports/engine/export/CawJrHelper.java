package net.sf.jasperreports.engine.export;

import java.awt.image.BufferedImage;

/**
 * What report exporting asks of the server: html text drawn as an image, and the key images are
 * cached under. PrintLib installs the server's one in JRPdfFontLib.jrHelper.
 */
public abstract class CawJrHelper {

	public abstract BufferedImage htmlToImage(String html, int width);

	public abstract BufferedImage htmlToImage(String html, int width, int height);

	public abstract String getMd5Key(String htmlContent);
}
