package com.zaldator.core.ejb.query;

import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Calendar;
import java.util.Date;

public class H2UdfFunctions {

	/**
	 * Get the week number of the given date.
	 * 
	 * @param date
	 * @return week number
	 */
	public static int getWeek(Date date) {
		// A null date gives 0, which WEEK_OF_YEAR never returns because it counts from 1.
		if (date != null) {
			GlobalSetting gs = CawGlobal.getGlobalOption();

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Week rules come from the global settings, not the JVM locale. A changed first day or
			// minimal days value shifts the week numbers.
			cal.setMinimalDaysInFirstWeek(gs.getMinimalDaysInFirstWeek());
			cal.setFirstDayOfWeek(gs.getFirstDayOfWeek());

			return cal.get(Calendar.WEEK_OF_YEAR);
		}
		return 0;
	}
	
	/**
	 * remove html tag in string
	 * @param html string
	 * @return after remove html tag
	 */
	public static String removeHtmlTag(String html) {
		return StringLib.removeHtmlTags(html);
	}
}
