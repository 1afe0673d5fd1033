/*
 * Output formats a report can be printed in.
 */
package com.zaldator.core.share.util.ireport;

import com.zaldator.core.share.lib.StringLib;

public enum JRFileType {
	pdf, // default enum
	xlsx,
	html,
	rtf;
	
	/**
	 * Matching is case-sensitive: null, empty, "pdf" or any other text such as "XLSX" gives pdf.
	 */
	public static JRFileType getType(String s) {
		if(!StringLib.isEmpty(s)) {
			if(s.equals("xlsx")) {
				return JRFileType.xlsx;
			} else if(s.equals("html")) {
				return JRFileType.html;
			} else if(s.equals("rtf")) {
				return JRFileType.rtf;
			}
		}
		return JRFileType.pdf;
	}
	
}
