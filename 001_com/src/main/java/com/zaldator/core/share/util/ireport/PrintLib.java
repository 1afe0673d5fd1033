/*
 * Static gateway for report printing. It forwards print-count and print-log calls to two EJBs that
 * are found over JNDI when the class loads. initPrintFont runs once, guarded by JRPdfFontLib.init.
 * It installs a CawJrHelper that renders HTML fragments to images under fixed print CSS, and fills
 * JRPdfFontLib with the default font, the font list and the PDF font families built from it.
 * setJasperMaxPages caps report page counts from the global setting.
 */
package com.zaldator.core.share.util.ireport;

import com.zaldator.core.share.dto.PrintCountType;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.CawJrPrintLocal;
import com.zaldator.core.share.localinterface.general.PrintCountLocal;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.image.Html2ImageUtil;
import com.zaldator.logging.CawLog;

import java.awt.image.BufferedImage;
import java.sql.SQLException;
import java.util.Set;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.export.CawJrHelper;
import net.sf.jasperreports.engine.export.JRPdfFontLib;
import net.sf.jasperreports.engine.export.PrintFontDto;
import net.sf.jasperreports.engine.fonts.SimpleFontFace;
import net.sf.jasperreports.engine.fonts.SimpleFontFamily;

public class PrintLib {

	public static final String PRINT_DESC = "print.clickPrint";
	public static final String PRINT_DESC_DOWNLOAD = "print.download";
	public static final String PRINT_DESC_PDF = "core.printAsPdf";
	public static final String PRINT_DESC_EXCEL = "msg.printAsXlsx";
	public static final String PRINT_DESC_HTML = "msg.printAsHtml";
	public static final String PRINT_DESC_RTF = "msg.printAsRtf";
	public static final String PRINT_DESC_SENDEMAIL = "msg.pdfSendEmail";

	/**
	 * Both fields are set only in the static block; a failed lookup is logged and the field stays
	 * null.
	 */
	private static CawJrPrintLocal cawJrPrintEJB;
	private static PrintCountLocal pSettingEJB;
	/**
	 * Head holding the print CSS, built on the first HTML render and reused afterwards; empty
	 * means it is not built yet.
	 */
	private static String printHead = "";

	static {
		try {
			cawJrPrintEJB = JNDILocator.getInstance().lookupEJB("CawJrPrintEJB", CawJrPrintLocal.class);
			pSettingEJB = JNDILocator.getInstance().lookupEJB("PrintSettingEJB", PrintCountLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	/**
	 * The print-count and print-info methods only forward their arguments to the same-named EJB
	 * methods.
	 */
	public static void addPrintCount(Set<Long> mainIds, Module module) throws Exception {
		cawJrPrintEJB.addPrintCount(mainIds, module);
	}

	@Deprecated
	public static void insterPrintInfo(Set<Long> mainIds, long beId, String printDesc, String menuCode,
			String module, String tableName, String providerCode, long exeTime) throws SQLException {
		cawJrPrintEJB.insterPrintInfo(mainIds, beId, printDesc, menuCode, module, tableName, providerCode, exeTime);
	}
	
	public static void insertPrintInfo(Set<Long> mainIds, long beId, String printDesc, String menuCode,
			String module, String tableName, String providerCode, long exeTime) throws SQLException {
		cawJrPrintEJB.insertPrintInfo(mainIds, beId, printDesc, menuCode, module, tableName, providerCode, exeTime);
	}

	public static Set<Long> checkPrintCount(Set<Long> mainIds, long beId, String menuCode, String providerCode,
			PrintCountType countType) {
		return cawJrPrintEJB.checkPrintCount(mainIds, beId, menuCode, providerCode, countType);
	}

	public static PrintCountType getPrintCountSetting(long beId, String menuCode, String providerCode) {
		return pSettingEJB.getPrintCountSetting(beId, menuCode, providerCode);
	}
	
	/**
	 * Synchronized, and JRPdfFontLib.init is set only at the end, so concurrent callers wait and a
	 * run that throws before the end is retried by the next call. A helper is installed only when
	 * none exists yet.
	 */
	public static synchronized void initPrintFont() {
		if (JRPdfFontLib.init) {
			return;
		}
		if(JRPdfFontLib.jrHelper == null) {
			JRPdfFontLib.jrHelper = new CawJrHelper() {
				@Override
				public BufferedImage htmlToImage(String html, int width) {
					// The width-only form passes a height of 0 to the full method.
					return this.htmlToImage(html, width, 0);
				}
				@Override
				public BufferedImage htmlToImage(String html, int width, int height) {
					if (StringLib.isEmpty(printHead)) {
						StringBuilder sb = new StringBuilder();
						sb.append("<head>");
						sb.append(getHtmlPrintCss());
						sb.append("</head>  ");
						printHead = sb.toString();
					}
					// Only non-empty HTML is rewritten. The &nbsp; step first marks
					// "&nbsp;&nbsp;", "&nbsp; " and " &nbsp;" as two U+00A0, turns each remaining
					// &nbsp; into a plain space, then turns each marked pair into " &nbsp;". So
					// "a&nbsp;&nbsp;b" ends as "a &nbsp;b" and "a&nbsp;b" as "a b".
					if(!StringLib.isEmpty(html)) {
						// fix pixel to pt
						html = html.replace("style=\"border: none;\"", "style=\"border: none 0px;\"");
						// Keeps the number and swaps the unit: "font-size: 12px" becomes
						// "font-size:12pt".
						html = html.replaceAll("font-size\\s*:\\s*([\\d.]+)\\s*px", "font-size:$1pt");
						// space fix
						html = html.replaceAll("(&nbsp;&nbsp;|&nbsp; | &nbsp;)", "\u00A0\u00A0")
								.replace("&nbsp;", " ").replace("\u00A0\u00A0", " &nbsp;");
					}
					return Html2ImageUtil.htmlToImg(printHead + html, width, height, JRPdfFontLib.zoom_rate);
				}
				@Override
				public String getMd5Key(String htmlContent) {
					return CawLib.getMd5Str(htmlContent);
				}
				
			};
		}
		// Fonts are read from the service on each run, and the family list is cleared first so
		// that a repeated run does not add duplicate families.
		CawPrintFontDto fontDto = pSettingEJB.getAllFont();
		JRPdfFontLib.defaultFont = fontDto.getDefaultDto();
		JRPdfFontLib.fontList = fontDto.getFontList();
		JRPdfFontLib.cawFontFamilyList.clear();
		JasperReportsContext instance = DefaultJasperReportsContext.getInstance();
		for (PrintFontDto dto : JRPdfFontLib.fontList) {
			// STSong and Simsun get no family here, but they stay in JRPdfFontLib.fontList.
			if("STSong".equals(dto.getFontName()) || "Simsun".equals(dto.getFontName())){
				continue;
			}

			// All four faces use the same TTF path and differ only in their PDF name suffix. Each
			// family is embedded with Identity-H encoding.
			SimpleFontFamily family = new SimpleFontFamily(instance);
			family.setName(dto.getFontName());
			family.setNormalFace(getSimpleFontFace(instance,	dto.getFileName(), dto.getFilePath()));
			family.setBoldFace(getSimpleFontFace(	instance,	dto.getFileName()+",Bold", dto.getFilePath()));
			family.setItalicFace(getSimpleFontFace(instance,	dto.getFileName()+",Italic", dto.getFilePath()));
			family.setBoldItalicFace(getSimpleFontFace(instance,	dto.getFileName()+",BoldItalic", dto.getFilePath()));
			family.setPdfEncoding("Identity-H");//IdentityH
			family.setPdfEmbedded(true);
			JRPdfFontLib.cawFontFamilyList.add(family);
		}
		JRPdfFontLib.init = true;
	}
	
	private static SimpleFontFace getSimpleFontFace(JasperReportsContext instance, String pdfName, String ttf){
		SimpleFontFace  fontFace =  new SimpleFontFace(instance);
		fontFace.setPdf(pdfName);
		fontFace.setTtf(ttf);
		return fontFace;
	}
	
	/**
	 * Turns on the JasperReports max-pages governor for this report, with the limit taken from the
	 * global setting.
	 */
	public static void setJasperMaxPages(JasperReport report) {
		GlobalSetting globalSetting = CawGlobal.getGlobalOption();
		report.setProperty("net.sf.jasperreports.governor.max.pages.enabled", Boolean.TRUE.toString());
		report.setProperty("net.sf.jasperreports.governor.max.pages", String.valueOf(globalSetting.getJasperMaxPages()));
	}
	
	/**
	 * Built fresh on each call. The black table background under white cells makes the gaps
	 * between cells show as black lines.
	 */
	public static String getHtmlPrintCss() {
		StringBuilder css = new StringBuilder();
		css.append("<style>\n");
		css.append("body {\n");
		css.append("  font-size: 10pt;\n");
		css.append("  font-family: Caw;\n");
		css.append("  font-weight: lighter;\n");
		css.append("  margin-left: 0;\n");
		css.append("  margin-right: 0;\n");
		css.append("  border: none 0px;\n");
		css.append("  color: black;\n");
		css.append("  display: block;\n");
		css.append("}\n");
		css.append("p, h1, h2, h3, h4, h5, h6 {\n");
		css.append("  margin-top: 0;\n");
		css.append("  margin-bottom: 0;\n");
		css.append("}\n");
		css.append("table {\n");
		css.append("  background-color: black;\n");
		css.append("}\n");
		css.append("td, th {\n");
		css.append("  background-color: white;\n");
		css.append("}\n");
		css.append("a {\n");
		css.append("  text-decoration: none;\n");
		css.append("}\n");
		css.append("</style>\n");
		return css.toString();
	}

}
