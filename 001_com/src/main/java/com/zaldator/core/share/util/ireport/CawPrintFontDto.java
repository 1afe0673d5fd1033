/*
 * Carries the report fonts and the default font from the print-setting service to
 * PrintLib.initPrintFont, which copies both into JRPdfFontLib; the list starts empty, not null.
 */
package com.zaldator.core.share.util.ireport;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.export.PrintFontDto;

public class CawPrintFontDto {

	private List<PrintFontDto> fontList = new ArrayList<>();
	private PrintFontDto defaultDto;

	public List<PrintFontDto> getFontList() {
		return fontList;
	}

	public void setFontList(List<PrintFontDto> fontList) {
		this.fontList = fontList;
	}

	public PrintFontDto getDefaultDto() {
		return defaultDto;
	}

	public void setDefaultDto(PrintFontDto defaultDto) {
		this.defaultDto = defaultDto;
	}
	
	
	
}
