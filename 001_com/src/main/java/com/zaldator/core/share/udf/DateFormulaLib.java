/*
 * Evaluates date formulas against the date formula list in the global settings. A formula is
 * either a plain code such as today or thisMonth, or a code followed by a signed offset. The
 * public method trims the text and, if it has the offset form, builds a new formula that takes its
 * type from the matching list entry. Otherwise it looks the text up directly as a code. The
 * private method resolves the sub code recursively down to a text code, then shifts that code's
 * start date.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.share.dto.ge.DateFormulaResult;
import com.zaldator.core.share.dto.ge.GlobalDateFormula;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateFormulaLib {
	/**
	 * The pattern takes a code starting with a letter, a + or - sign, digits and an optional unit
	 * letter y, q, m, w or d, in any case. For example, today-7 and thisMonth + 2M both match.
	 */
	public final static Pattern dateFormulaPattern = Pattern.compile("(^[a-z]+[a-z0-9]*)\\s*([+-])\\s*(\\d+)([yqmwd]?)$", Pattern.CASE_INSENSITIVE);
		
	public static DateFormulaResult calcDateFormula(String formula) {
		if(formula != null) formula = formula.trim();
		if(StringLib.isEmpty(formula)) return null;
		
		GlobalSetting gs = CawGlobal.getGlobalOption();
		List<GlobalDateFormula> dateFormulaList = gs.getDateFormulaList();
		Matcher m = dateFormulaPattern.matcher(formula);
		// For the offset form, the type comes from the first list entry whose code equals the
		// formula's sub code. If no entry matches, the type is left unset.
		if(m.find()) {
			GlobalDateFormula newFormula = new GlobalDateFormula();
			newFormula.setFormula(formula);
			for(GlobalDateFormula item:dateFormulaList) {
				if(item.getCode().equals(newFormula.getSubFormula())) {
					newFormula.setType(item.getType());
					break;
				}
			}
			return calcDateFormula(newFormula, dateFormulaList);
		}
		else {
			for(GlobalDateFormula item:dateFormulaList) {
				// Text that has no offset form and matches no code in the list returns null.
				if(item.getCode().equals(formula)) return calcDateFormula(item, dateFormulaList);
			}
		}
		return null;
	}
	
	private static DateFormulaResult calcDateFormula(GlobalDateFormula dateFormula, List<GlobalDateFormula> dateFormulaList) {
		String subCode = dateFormula.getSubFormula();
		// A formula with a sub code is evaluated from that code's result. If the sub code is not
		// in the list, or its result is null, the answer is null.
		if(!StringLib.isEmpty(subCode)) {	// is not text
			GlobalDateFormula subFormula = null;
			// find sub code formula
			for(GlobalDateFormula item:dateFormulaList) {
				if(subCode.equals(item.getCode())) {
					subFormula = item;
					break;
				}
			}
			if(subFormula != null) {
				DateFormulaResult subResult = calcDateFormula(subFormula, dateFormulaList);
				if(subResult != null) {
					DatePart datePart = null;
					// An explicit unit decides the step size, and the formula's type is used only
					// when there is no unit. The result's date part always comes from the type.
					String unit = dateFormula.getUnit();
					if(StringLib.isEmpty(unit)) datePart = getDateFormulaType(dateFormula.getType());
					else datePart = getDateFormulaType(unit);
					if(datePart != null)
						return new DateFormulaResult(DateLib.dateAdd(subResult.getStartDate(), dateFormula.getVariable() * dateFormula.getOperator(), datePart), getDateFormulaType(dateFormula.getType()));
				}
			}
			return null;
		}
		else {	// is text
			String code = dateFormula.getCode();
			
			// Text codes are measured from the current date, and only today, thisYear,
			// thisQuarter, thisMonth and thisWeek are recognised.
			Date today = DateLib.getCurDate();
			if("today".equals(code)) return new DateFormulaResult(today, DatePart.Day);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(today);
			int year = ConvertLib.toInteger(DateLib.dateValue(today, DatePart.Year));
			if("thisYear".equals(code)) {
				// Only year, month and day are set on the calendar, so the time fields stay those
				// of today.
				calendar.set(year, 0, 1);
				return new DateFormulaResult(calendar.getTime(), DatePart.Year);
			}
			else if("thisQuarter".equals(code)) {
				int quarter = ConvertLib.toInteger(DateLib.dateValue(today, DatePart.Quarter));
				// Calendar months count from zero, so quarter 3 gives month index 6, which is July
				// 1.
				calendar.set(year, (quarter - 1) * 3, 1);
				return new DateFormulaResult(calendar.getTime(), DatePart.Quarter);
			}
			else if("thisMonth".equals(code)) {
				int month = ConvertLib.toInteger(DateLib.dateValue(today, DatePart.Month));
				// One is subtracted to match Calendar's zero-based months, as with the quarter.
				calendar.set(year, month - 1, 1);
				return new DateFormulaResult(calendar.getTime(), DatePart.Month);
			}
			else if("thisWeek".equals(code)) {
				calendar.setTime(today);
				// In Calendar, DAY_OF_WEEK runs from Sunday as 1, so a Wednesday (4) moves back 3
				// days to Sunday.
				int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
				return new DateFormulaResult(DateLib.dateAdd(today, 1 - dayOfWeek, DatePart.Day), DatePart.Week);
			}
			
			return null;
		}
	}
	
	/**
	 * The type is matched without case, and the quarter keyword is quart. A null or unknown type
	 * falls back to Day.
	 */
	private static DatePart getDateFormulaType(String type) {
		if("year".equalsIgnoreCase(type))
			return DatePart.Year;
		
		if("quart".equalsIgnoreCase(type))
			return DatePart.Quarter;
		
		if("month".equalsIgnoreCase(type))
			return DatePart.Month;
		
		if("week".equalsIgnoreCase(type))
			return DatePart.Week;
		
		return DatePart.Day;
	}
}
