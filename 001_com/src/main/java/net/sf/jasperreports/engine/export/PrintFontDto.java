package net.sf.jasperreports.engine.export;

import java.awt.Font;
import java.io.Serializable;

/**
 * A font of the print setting: its name, the font file and the AWT font loaded from it.
 */
public class PrintFontDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fontName;

	private String fileName;

	private String filePath;

	private Font awtFont;

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Font getAwtFont() {
		return awtFont;
	}

	public void setAwtFont(Font awtFont) {
		this.awtFont = awtFont;
	}
}
