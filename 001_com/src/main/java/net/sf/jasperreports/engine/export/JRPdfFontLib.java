package net.sf.jasperreports.engine.export;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.fonts.FontFamily;

/**
 * The fonts reports are printed with, loaded once by PrintLib.initPrintFont (setting init to false
 * makes the next print load them again), and the helper exporting uses.
 */
public class JRPdfFontLib {

	public static volatile boolean init = false;

	public static CawJrHelper jrHelper;

	public static PrintFontDto defaultFont;

	public static List<PrintFontDto> fontList = new ArrayList<>();

	// the font families made from fontList for the PDF export
	public static List<FontFamily> cawFontFamilyList = new ArrayList<>();

	// html is drawn at twice its size, so the images stay sharp when printed
	public static int zoom_rate = 2;

	private JRPdfFontLib() {
	}
}
