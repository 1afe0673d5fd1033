/*
 * Resolves fonts for Swing HTML rendering from the fonts registered for Jasper PDF export, so
 * rendered text can use the same faces. A named family is matched by exact name against
 * JRPdfFontLib.fontList, while "caw" in any case or an empty name maps to the default PDF font.
 * When neither gives an AWT font, the stock StyleSheet lookup runs, with "Serif" used if the
 * default entry had no AWT font.
 */
package com.zaldator.core.share.util.image;

import java.awt.Font;

import javax.swing.text.html.StyleSheet;

import net.sf.jasperreports.engine.export.JRPdfFontLib;
import net.sf.jasperreports.engine.export.PrintFontDto;

/**
 * CawStyleSheet
 * customized to support jasper pdf fonts
 */
public class CawStyleSheet extends StyleSheet {

  private static final long serialVersionUID = 1L;

  @Override
  public Font getFont(String family, int style, int size) {
    Font font = null;
    if (!"caw".equalsIgnoreCase(family) && !"".equals(family)) {
      for (final PrintFontDto printFontDto : JRPdfFontLib.fontList) {
        if (printFontDto.getFontName().equals(family)) {
          if ((printFontDto.getAwtFont() != null)) {
            // only plain/bold/italic style bits are passed on, anything else falls back to plain
            font = printFontDto.getAwtFont().deriveFont(
                (style & ~(Font.BOLD | Font.ITALIC)) == 0 ? style : 0, size);
            // The first entry with this name that has an AWT font wins.
            if (font != null) {
              break;
            }
          }
        }
      }
    } else {
      final PrintFontDto dto = JRPdfFontLib.defaultFont;

      font = dto.getAwtFont();
      if (font != null) {
        font = font.deriveFont((style & ~(Font.BOLD | Font.ITALIC)) == 0 ? style : 0, size);
      } else {
        family = "Serif";
      }
    }
    if (font == null) {
      font = super.getFont(family, style, size);
    }
    return font;
  }
}
