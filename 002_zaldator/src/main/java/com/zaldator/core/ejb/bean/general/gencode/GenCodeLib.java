/*
 * Builds document codes from configured rules and hands out serial numbers stored in the serialno
 * and serialnoreuse tables. initDto loads a GenCodeSetting's divisions from the autoGenCode entity
 * and adds a default division with empty conditions last. genCode picks the first division whose
 * conditions pass and renders each non-serial rule into the text before or after the serial slot.
 * It then asks getThisSerialNo for a number under a key built by getSpcSnKey. That number comes
 * from reusable rows first, then from the stored next value, skipping numbers already taken in the
 * module's main table. markSnReuse and saveReuse record whether a number may be handed out again.
 */
package com.zaldator.core.ejb.bean.general.gencode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SqlEntityEAO;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.dto.gencode.GenCodeDataType;
import com.zaldator.core.share.dto.gencode.GenCodeDivision;
import com.zaldator.core.share.dto.gencode.GenCodeRule;
import com.zaldator.core.share.dto.gencode.GenCodeSetting;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GenCodeLib {

	public static final String New_GenCode_Mark = "New_GenCode_Mark";
	/**
	 * Separator placed between the parts of the key built by getSpcSnKey.
	 */
	private static final String fillFactor = "_";

	/**
	 * Both data-access objects are looked up once in the static block below; a failed lookup is
	 * only logged and leaves its field null for every later call.
	 */
	private static SqlTableCurdEAO curdEAO;
	private static SqlEntityEAOLocal entityEAO;
	static {
		// Each lookup has its own try so a failure in one does not skip the other.
		try {
			curdEAO = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
		try {
			entityEAO = JNDILocator.getInstance().lookupEJB(SqlEntityEAO.class, SqlEntityEAOLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	/**
	 * Fills the setting from the autoGenCode record with the same id. An id of zero or less, or a
	 * missing record, returns early without setting inited, so genCode and getSpcSnKey call this
	 * again on their next use. Each active rule row becomes one division in table order. The
	 * default rule is appended last with priority size+1; with two active rows it gets priority 3.
	 */
	public static void initDto(GenCodeSetting gcs) {
		if (gcs.getId() <= 0)
			return;

		SeReadParam param = new SeReadParam("autoGenCode");
		param.setEntityId(gcs.getId());
		SqlEntity entity = entityEAO.loadEntity(param);
		if (entity == null || entity.getMainData().size() == 0)
			return;

		SqlTable mData = entity.getMainData();
		// SqlTable rows are addressed from 1, as the loops below show, so row 1 is the single main
		// record.
		gcs.setSysAssignOnly(mData.getBoolean(1, "sysAssignOnly"));
		gcs.setBeSerialNo(mData.getBoolean(1, "beSerialNo"));
		gcs.setId(mData.getLong(1, "id"));
		gcs.setModuleName(mData.getString(1, "code"));
		gcs.setReuseDelSerialNo(mData.getBoolean(1, "reuseDelSerialNo"));
		gcs.setDynamicSerialNo(mData.getBoolean(1, "dynamicSerialNo"));
		gcs.setUseAutoGen(mData.getBoolean(1, "useAutoGen"));
		SqlTable subTable = entity.getSubDatas().get("autogencoderule");
		List<GenCodeDivision> divisions = new ArrayList<>();
		if (subTable != null && subTable.size() > 0) {
			for (int i = 1; i <= subTable.size(); i++) {
				// Inactive rule rows are dropped entirely, so they never take part in the division
				// match in genCode.
				boolean inactive = subTable.getBoolean(i, "inactive");
				if (!inactive) {
					GenCodeDivision div = new GenCodeDivision();
					div.setDesc(subTable.getString(i, "desc"));
					div.setPriority(subTable.getInteger(i, "priority"));

					// Empty condition JSON becomes an empty FilterGroupDto so
					// EntityCalcLib.isConditionPass is never handed a null group.
					String condRule = subTable.getString(i, "condRule");
					if (!StringLib.isEmpty(condRule)) {
						div.setConds(JSON.parseObject(condRule, FilterGroupDto.class));
					} else {
						div.setConds(new FilterGroupDto());
					}
					String footerCondJson = subTable.getString(i, "footerCond");
					if (StringLib.isEmpty(footerCondJson)) {
						div.setFooterCond(new FilterGroupDto());
					} else {
						div.setFooterCond(JSON.parseObject(footerCondJson, FilterGroupDto.class));
					}

					// Without a settings JSON the division keeps no rules; if genCode later
					// selects it, genCode returns GENCODE_EMPTYSTR.
					String rulesStr = subTable.getString(i, "settings");
					if (!StringLib.isEmpty(rulesStr)) {
						List<GenCodeRule> rules = JSON.parseArray(rulesStr, GenCodeRule.class);
						ruleDataFix(rules, gcs.getModuleName());
						div.setRules(rules);
					}
					div.setLastModifyUid(subTable.getLong(i, "lastModifyUid"));
					div.setLastModifyDate((Date) subTable.getObject(i, "lastModifyDate"));

					divisions.add(div);
				}
			}
		}
		// An empty defaultRule falls back to genOneRowRule, which derives rules from the length
		// and case of the module's code pattern.
		String defaultRule = mData.getString(1, "defaultRule");
		List<GenCodeRule> rules = null;
		if (StringLib.isEmpty(defaultRule)) {
			rules = genOneRowRule(entity,gcs.getModuleName());
		} else {
			rules = JSON.parseArray(defaultRule, GenCodeRule.class);
			ruleDataFix(rules, gcs.getModuleName());
		}
		// With dynamic serial numbers the serial rule gets an empty replenish. Elsewhere an empty
		// replenish turns off zero padding, lets alphabetic serials grow a letter in getNextSn,
		// and switches rangeSerialNoCodeList to variable-length patterns.
		if (gcs.isDynamicSerialNo() && rules != null) {
			for (GenCodeRule rule : rules) {
				if (rule.getDt().equals(GenCodeDataType.serialNo)) {
					rule.setReplenish("");
				}
			}
		}
		// The default division has no conditions and sits after every configured division, so it
		// is only tried once all of them have failed.
		GenCodeDivision div = new GenCodeDivision();
		div.setRules(rules);
		div.setConds(new FilterGroupDto());
		div.setPriority(divisions.size() + 1);

		divisions.add(div);

		gcs.setDivisions(divisions);
		// This is the only place inited is set, and it is reached only after a record was found.
		gcs.setInited(true);
	}

	/**
	 * When the module's code field uses an upper-case TextPattern, serial rules get uperLower 0
	 * and every other rule gets 1. Rendering treats 1 as upper case, -1 as lower case and 0 as
	 * unchanged.
	 */
	private static void ruleDataFix(List<GenCodeRule> rules, String moduleName) {
		Module module = CawGlobal.getModule(moduleName);
		CawPattern codePattern = getCodePattern(module);
		if (codePattern != null && codePattern instanceof TextPattern && ((TextPattern) codePattern).isUpperCase()) {
			for (GenCodeRule rule : rules) {
				if ("serialNo".equals(rule.getType())) {
					rule.setUperLower(0);
				} else {
					rule.setUperLower(1);
				}
			}
		}
	}

	// 取得預設的生產編號日期
	private static String getDefaultGenCodeDate(String moduleName) {
		// The date field is resolved in this order: the module's GenCode_Date, then tDate if the
		// main table has it, then createDate. A date or datetime column is returned as
		// mainTable.column. Otherwise the tables with an empty cpnType are scanned for the first
		// date column flagged isGenRuleDate. If none is flagged, the bare column name is returned
		// without a table prefix.
		Module module = CawGlobal.getModule(moduleName);
		DdTable ddTable = CawGlobal.getDDTable(module.getMainTable());
		String defGenCode = module.getGenCode_Date();
		if (StringLib.isEmpty(defGenCode)) {
			if (ddTable.getColumn().containsKey("tDate")) {
				defGenCode = "tDate";
			} else {
				defGenCode = "createDate";
			}
		}
		DdColumn column = ddTable.getColumn().get(defGenCode);
		if ("date".equals(column.getType()) || "datetime".equals(column.getType())) {
			defGenCode = module.getMainTable() + "." + defGenCode;
		} else {
			for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
				MdTable mdTable = entry.getValue();
				if (!StringLib.isEmpty(mdTable.getCpnType())) {
					continue;
				}
				ddTable = CawGlobal.getDDTable(mdTable.getName());
				for (Map.Entry<String, DdColumn> columnEntry : ddTable.getColumn().entrySet()) {
					column = columnEntry.getValue();
					if (!"date".equals(column.getType()) && !"datetime".equals(column.getType())) {
						continue;
					}
					if (column.isGenRuleDate()) {
						defGenCode = ddTable.getName() + "." + column.getName();
						return defGenCode;
					}
				}
			}
		}
		return defGenCode;
	}

	/**
	 * Returns the default pattern of the module's code column on its main table, or null when the
	 * table or the column is not found.
	 */
	private static CawPattern getCodePattern(Module module) {
		String codeField = EntityLib.getCodeField(module);
		DdTable ddTable = CawGlobal.getDDTable(module.getMainTable());
		if (ddTable != null) {
			DdColumn ddCol = ddTable.getColumn().get(codeField);
			if (ddCol != null) {
				return CawGlobal.getPattern(ddCol.getDefPattern());
			}
		}
		return null;
	}

	/**
	 * Builds default rules sized to the code pattern's length, or 10 when there is no TextPattern.
	 * Below 4 the code is only a serial of that length. From 4 to 6 it is a 4-character serial. At
	 * 7 or 8 a text prefix comes before the serial. From 9 up, a two-digit year and month are
	 * added when the module uses BE or configures a date field. For example, length 8 gives a
	 * 3-character prefix followed by a zero-padded 4-digit serial.
	 */
	public static List<GenCodeRule> genOneRowRule(SqlEntity entity, String moduleName) {
		int codeLen = 10;
		boolean codeUpper = false;
		Module module = CawGlobal.getModule(moduleName);
		CawPattern codePattern = getCodePattern(module);
		if (codePattern != null && codePattern instanceof TextPattern) {
			codeLen = ((TextPattern) codePattern).getLength();
			codeUpper = ((TextPattern) codePattern).isUpperCase();
		}

		List<GenCodeRule> ruleDtos = new ArrayList<>();
		boolean withDate = true;
		boolean withStr = true;
		int snLength = 4;
		if (codeLen < 7) {
			if (codeLen < 4) {
				snLength = codeLen;
			}
			withDate = false;
			withStr = false;
		} else if (codeLen < 9) {
			withDate = false;
		}

		GenCodeRule dto = new GenCodeRule();
		if (withStr) {
			dto.setType("specialStr");
			String genCodeType = module.getGenCode_Type();
			int length = 3;
			// Without GenCode_Type, the code of the entity passed in is upper-cased and cut to 3
			// characters, since "left" keeps the start of the value; initDto passes the
			// autoGenCode record here.
			if (StringLib.isEmpty(genCodeType)) {
				genCodeType = entity.getMainData().getString(1, "code").toUpperCase();
			} else {
				length = genCodeType.length();
			}
			dto.setRuleStr(genCodeType);
			dto.setReturnType(FormulaReturnType.STRING.getValue());
			dto.setItcDir("left");
			dto.setLength(length);
			dto.setReplenish("0");
			if (codeUpper) {
				dto.setUperLower(1);
			}
			ruleDtos.add(dto);
		}
		// Date parts are added only when the pattern is long enough and the module either uses BE
		// or names a date field.
		if (withDate && (module.isUseBe() || !StringLib.isEmpty(module.getGenCode_Date()))) {
			dto = new GenCodeRule();
			dto.setType("year_gcDate");
			// The rule string is the path to a date field; genCode evaluates it against each
			// entity, so the year and month come from the document rather than from today.
			dto.setRuleStr(getDefaultGenCodeDate(moduleName));
			dto.setReturnType(FormulaReturnType.STRING.getValue());
			dto.setItcDir("right");
			dto.setLength(2);
			dto.setReplenish("0");
			if (codeUpper) {
				dto.setUperLower(1);
			}
			ruleDtos.add(dto);
			dto = new GenCodeRule();
			dto.setType("month_gcDate");
			dto.setRuleStr(getDefaultGenCodeDate(moduleName));
			dto.setReturnType(FormulaReturnType.STRING.getValue());
			dto.setItcDir("right");
			dto.setLength(2);
			dto.setReplenish("0");
			if (codeUpper) {
				dto.setUperLower(1);
			}
			ruleDtos.add(dto);
		}
		// The serial rule starts at "1" and is padded with "0" to snLength; the actual number is
		// assigned later by getThisSerialNo.
		dto = new GenCodeRule();
		dto.setType("serialNo");
		dto.setRuleStr("1");
		dto.setReturnType(FormulaReturnType.STRING.getValue());
		dto.setItcDir("right");
		dto.setLength(snLength);
		dto.setReplenish("0");
		if (codeUpper) {
			dto.setUperLower(1);
		}
		ruleDtos.add(dto);
		return ruleDtos;
	}

	/**
	 * Renders a sample code from the rules. Date parts use today's date. Serials show "1", or "A"
	 * for the alphabet type. Entity fields show "***". Formulas show only fill characters. With
	 * html set, serial, date and formula parts are wrapped in coloured bold tags and literal
	 * strings are escaped with StringLib.applyHTML. An empty or null rule list gives "".
	 */
	public static String getPreviewCode(List<GenCodeRule> rules, boolean html) {
		if (rules == null || rules.isEmpty()) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		Date now = DateLib.getCurDate();
		String value;
		for (GenCodeRule rule : rules) {
			value = "";
			boolean hlSerial = false;
			boolean hlDate = false;
			boolean hlStr = false;
			boolean hlFormula = false;
			
			// Only the first character of the trimmed replenish is used as the fill character (cut
			// further down).
			String fillupStr = rule.getReplenish().trim();
			String itcDir = rule.getItcDir();
			switch (rule.getDt()) {
			case year_gcDate:
				value = DateLib.dateValue(now, DatePart.Year);
				if (html) {
					hlDate = true;
				}
				break;
			case month_gcDate:
				value = DateLib.dateValue(now, DatePart.Month);
				if (value.length() == 1) {
					value = "0" + value;
				}
				if (html) {
					hlDate = true;
				}
				break;
			case day_gcDate:
				value = DateLib.dateValue(now, DatePart.Day_Month);
				if (value.length() == 1) {
					value = "0" + value;
				}
				if (html) {
					hlDate = true;
				}
				break;
			case serialNo:
				if("alphabet".equals(rule.getSerialNoType())) {
					value = "A";
				}else {
					value = "1";
				}
				if (html) {
					hlSerial = true;
				}
				// Clearing the direction sends the serial to the default branch of fillupGenStr,
				// which pads on the left but never truncates.
				itcDir = "";
				break;
			case specialStr:
				value = rule.getRuleStr();
				if (html) {
					hlStr = true;
				}
				break;
			case entityField:
				value = "***";
				break;
			case formula:
				value = "";
				// The formula's value stays empty and "???" is cut to "?", so the preview shows
				// one question mark per character of the rule's length.
				fillupStr = "???";
				if (html) {
					hlFormula = true;
				}
				break;
			}
			if (fillupStr.length() > 1) {
				fillupStr = fillupStr.substring(0, 1);
			}
			// Case is applied to both the value and the fill character before padding, so an
			// upper-case rule also upper-cases a letter fill.
			if (rule.getUperLower() == 1) {
				fillupStr = fillupStr.toUpperCase();
				value = value.toUpperCase();
			} else if (rule.getUperLower() == -1) {
				fillupStr = fillupStr.toLowerCase();
				value = value.toLowerCase();
			}
			// For example, a "right" rule of length 2 turns a month of "7" into "07".
			value = fillupGenStr(value,rule.getLength(), fillupStr, itcDir);

			if (hlSerial) {
				value = "<b style='color: brown;'>" + value + "</b>";
			}
			if (hlDate) {
				value = "<b style='color: blue;'>" + value + "</b>";
			}
			if (hlStr) {
				value = StringLib.applyHTML(value);
			}
			if (hlFormula) {
				value = "<b style='color: purple;'>" + value + "</b>";
			}
			sb.append(value);
		}
		return sb.toString();
	}

	/**
	 * Pads or cuts a value to length. With "left" the value stays at the start, fill is appended
	 * and longer values keep their first length characters, so ("ABCDE",3) gives "ABC". With
	 * "right" fill is prepended and the last length characters are kept, so ("7",4,"0") gives
	 * "0007" and ("12345",2) gives "45". Any other direction pads on the left and never truncates.
	 * An empty fill leaves short values unpadded.
	 */
	private static String fillupGenStr(String value, int length, String fillupStr, String itcDir) {
		StringBuilder preview = new StringBuilder();
		switch (itcDir) {
		case "left":
			if (length > value.length()) {
				preview.append(value);
				if(!StringLib.isEmpty(fillupStr)) {
					for (int j = 0; j < length - value.length(); j++) {
						preview.append(fillupStr);
					}
				}
			} else {
				preview.append(value.substring(0, length));
			}
			break;
		case "right":
			if (length > value.length()) {
				if(!StringLib.isEmpty(fillupStr)) {
					for (int j = 0; j < length - value.length(); j++) {
						preview.append(fillupStr);
					}
				}
				preview.append(value);
			} else {
				preview.append(value.substring(value.length() - length, value.length()));
			}
			break;
		default:
			if(length > value.length()) {
				if(!StringLib.isEmpty(fillupStr)) {
					for (int j = 0; j < length - value.length(); j++) {
						preview.append(fillupStr);
					}
				}
			}
			preview.append(value);
			break;
		}
		return preview.toString();
	}

	/**
	 * Builds a code for the entity. Auto generation switched off returns null. Otherwise the
	 * result is a CheckMsg: an error code, or info set to the code, info_desc set to the serial
	 * key, and jsonStr holding sn and snId. Those are the same two fields markSnReuse later reads
	 * from sysJson.
	 */
	public static CheckMsg genCode(SqlEntity entity, GenCodeSetting setting) {
		if(!setting.isUseAutoGen()) {
			return null;
		}
		
		// The setting is loaded lazily on first use; initDto leaves it un-inited if the record is
		// missing, and then the empty-divisions check below returns GENCODE_EMPTYRULE.
		if (!setting.isInited()) {
			GenCodeLib.initDto(setting);
		}

		Module module = CawGlobal.getModule(entity.getModuleType());
		if (module == null) {
			return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "module == null for moduleType = " + entity.getModuleType());
		}

		// 1. condition check
		if (setting.getDivisions() == null || setting.getDivisions().isEmpty()) {
			return CheckMsgLib.createMsg(CawError.GENCODE_EMPTYRULE, "");
		}

		GenCodeDivision myDvs = null; // match
		// Divisions are tried in list order, not sorted by their priority field, and the first one
		// whose condition and footer condition both pass is used.
		for (GenCodeDivision divisison : setting.getDivisions()) {
			boolean pass = EntityCalcLib.isConditionPass(entity, divisison.getConds(), divisison.getFooterCond());
			if (pass) {
				myDvs = divisison;
				break;
			}
		}

		if (myDvs == null) {
			return CheckMsgLib.createMsg(CawError.GENCODE_AVAILRULE, "");
		}

		// 2. build gencode from rules
		if (myDvs.getRules() == null || myDvs.getRules().isEmpty()){
			return CheckMsgLib.createMsg(CawError.GENCODE_EMPTYSTR, "myDvs.getRules().isEmpty()");
		}
		boolean withSerialNo = false; // serial no的部分要以出現的位置, 取得流水號值前的部分與後的部分
		String serialNoType = "number";
		int snLen = 0;
		String serialReplenish = "0";
		
		// preSb and sufSb gather the rendered text before and after the serial slot. snPre and
		// snSuf gather only rules flagged isDiffSN and feed the serial key, so such a rule gives
		// every distinct value its own counter; a year rule flagged this way restarts numbering
		// each year.
		StringBuffer preSb = new StringBuffer();
		StringBuffer sufSb = new StringBuffer();
		StringBuffer snPre = new StringBuffer();
		StringBuffer snSuf = new StringBuffer();
		
		for (GenCodeRule rule : myDvs.getRules()) {
			String value = ""; // date etc.;
			String fillupStr = rule.getReplenish().trim();
			switch (rule.getDt()) {
			case year_gcDate:
			{
				// A missing date is replaced by DateLib.getEmptyTime so the year is still rendered
				// rather than failing.
				Date date = EntityCalcLib.getValue(entity, rule.getRuleStr(), Date.class);
				if (date == null) {
					date = DateLib.getEmptyTime();
				}
				value = DateLib.dateValue(date, DatePart.Year);
			}
				break;
			case month_gcDate:
			{
				Date date = EntityCalcLib.getValue(entity, rule.getRuleStr(), Date.class);
				if (date == null) {
					date = DateLib.getEmptyTime();
				}
				value = DateLib.dateValue(date, DatePart.Month);
				if (value.length() == 1) {
					value = "0" + value;
				}
			}
				break;
			case day_gcDate:
			{
				Date date = EntityCalcLib.getValue(entity, rule.getRuleStr(), Date.class);
				if (date == null) {
					date = DateLib.getEmptyTime();
				}
				value = DateLib.dateValue(date, DatePart.Day_Month);
				if (value.length() == 1) {
					value = "0" + value;
				}
			}
				break;
			case serialNo:
				// The serial rule renders nothing here; it only records its length, type and
				// untrimmed replenish for use once the number is known.
				withSerialNo = true;
				snLen = rule.getLength();
				serialNoType = rule.getSerialNoType();
				serialReplenish = rule.getReplenish();
				break;
			case specialStr:
				value = rule.getRuleStr();
				break;
			case entityField:
			{
				String eField = rule.getRuleStr();
				// A null field value becomes an empty string, which is then padded to the rule's
				// length like any other value.
				Object myVal = EntityCalcLib.getValue(entity, eField, Object.class);
				if (myVal == null) {
					value = "";
					break;
				} else {
					value = String.valueOf(myVal);
				}
			}
				break;
			case formula:
			{
				FormulaDto dto = new FormulaDto();
				dto.setFormula(rule.getRuleStr());
				// The formula sees every column of the entity through getFormulaData, and its
				// result type is taken from the rule.
				dto.setData(getFormulaData(entity));
				dto.setType(FormulaReturnType.getFormulaReturnType(rule.getReturnType()));
				value = FormulaLib.run(dto);
			}
				break;
			}
			// Serial rules skip this rendering step; they are padded only after getThisSerialNo
			// returns a number.
			if(!GenCodeDataType.serialNo.equals(rule.getDt())) {
				if(fillupStr.length() > 1) {
					fillupStr = fillupStr.substring(0, 1);
				}
				if (rule.getUperLower() == 1) {
					fillupStr = fillupStr.toUpperCase();
					value = value.toUpperCase();
				} else if (rule.getUperLower() == -1) {
					fillupStr = fillupStr.toLowerCase();
					value = value.toLowerCase();
				}
				value = fillupGenStr(value, rule.getLength(), fillupStr, rule.getItcDir());
				// Once the serial rule has been seen, every later part goes to the suffix, so the
				// serial's position in the rule list decides where it appears.
				if (withSerialNo) {
					sufSb.append(value);
					if (rule.isDiffSN()) {
						snSuf.append(value);
					}
				} else {
					preSb.append(value);
					if (rule.isDiffSN()) {
						snPre.append(value);
					}
				}
			}	
		}
		CheckMsg msg = new CheckMsg();
		String code = "";
		if (withSerialNo) {
			// When the module does not show the BE option, beId becomes 0, so every BE shares one
			// counter and the code lookups are not filtered by BE.
			long beId = entity.getMainData().getLong(1, "beId");
			if (!module.showBeOption()) {
				beId = 0;
			}
			String spcKey = getSpcSnKey(setting, beId, snPre, snSuf, serialNoType);
			String searchKey = GenCodeSetting.getSearchKey(setting);
			msg.setInfo_desc(spcKey);
			// 取當前流水號
			String[] snArray = getThisSerialNo(spcKey, searchKey, module, beId, snLen, preSb.toString(), sufSb.toString(), entity, serialNoType, serialReplenish, snPre.toString(), snSuf.toString());
			String sn = snArray[0];
			long snId = ConvertLib.toLong(snArray[1]);
			// "-101" is how getThisSerialNo reports that no number within the maximum is left.
			if("-101".equals(sn)) {
				return CheckMsgLib.createMsg(CawError.GENCODE_EXCEED, "exceed max serial no");
			}
			// The serial is padded on the left with the raw replenish and never truncated; for
			// example sn "7", snLen 4 and prefix "SO" give "SO0007".
			String serialNo = fillupGenStr(sn, snLen,  serialReplenish, "");
			code = preSb.append(serialNo).append(sufSb).toString();
			JSONObject snOb = new JSONObject();
			snOb.put("sn", sn);
			snOb.put("snId", snId);
			msg.setJsonStr(snOb.toJSONString());
		} else {
			code = preSb.toString();
		}

		// 避免產生的流水字號超過單號模組最大長度
		CawPattern codePattern = getCodePattern(module);
		// The code is upper-cased and checked against the pattern length only for a TextPattern.
		// This check runs after getThisSerialNo has already written the advanced counter. A code
		// that is too long returns GENCODE_MAXCODELEN with the limit appended to info_desc.
		if (codePattern == null || !(codePattern instanceof TextPattern)) {
			// skip
		} else {
			if (((TextPattern) codePattern).isUpperCase()) {
				code = code.toUpperCase();
			}
			int codeLen = ((TextPattern) codePattern).getLength();
			if (code.length() > codeLen) {
				msg = CheckMsgLib.createMsg(CawError.GENCODE_MAXCODELEN, "code.length() > codeLen");
				msg.setInfo_desc(msg.getInfo_desc() + " : " + codeLen);
				return msg;
			}
		}
		// Without a serial rule, the code is just the concatenated parts and the message carries
		// no jsonStr.
		msg.setInfo(code);
		return msg;
	}

	/**
	 * Collects row 1 of every module table with an empty cpnType as formula input. Columns flagged
	 * skipLookup are left out. Main-table columns use their bare name and other tables use
	 * table.column. Columns with a LookupPattern also add the looked-up code and description under
	 * _c and _d, such as custId, custId_c and custId_d.
	 */
	private static Map<String, Object> getFormulaData(SqlEntity entity) {
		Map<String, Object> data = new LinkedHashMap<>();
		Module module = CawGlobal.getModule(entity.getModuleType());
		if (module != null) {
			for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
				MdTable mdTable = entry.getValue();
				if (!mdTable.getCpnType().isEmpty()) {
					continue;
				}
				String tableName = entry.getKey();
				DdTable ddTable = CawGlobal.getDDTable(tableName);
				SqlTable table = entity.getData(tableName);
				for (DdColumn col : ddTable.getColumn().values()) {
					if (col.isSkipLookup()) {
						continue;
					}
					String keyValue = null;
					if (tableName.equals(module.getMainTable())) {
						keyValue = col.getName();
					} else {
						keyValue = tableName + "." + col.getName();
					}
					data.put(keyValue, table.getValue(1, col.getName()));
					CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
					if (pattern instanceof LookupPattern) {
						StLookupDto dto = StLookupLib.getDto(pattern.getCode(), table.getLong(1, col.getName()));
						if (dto != null) {
							data.put(keyValue + "_c", dto.getCode());
							data.put(keyValue + "_d", dto.getDesc());
						}
					}
				}
			}
		}
		return data;
	}

	/**
	 * Returns [serial, counter id]; the serial is "-101" when the range is used up. Being static
	 * synchronized, calls in this class run one at a time, with the serialno and serialnoreuse
	 * rows as the shared state. The steps are: try reusable numbers, then take the stored next
	 * value or start a new counter, check it against the maximum, skip numbers already used in the
	 * module, then store the next value.
	 */
	private synchronized static String[] getThisSerialNo(String spcKey, String searchKey, Module module, long beId, int snLen, String preSb,
			String sufSb, SqlEntity entity, String serialNoType, String serialReplenish, String snPre, String snSuf) {
		// 取當前的流水號
		String sql = "select id, inactive, nextSerialNo, maxSerialNo, searchKey from serialno where code = N'"
				+ StringLib.replaceSqlStr(spcKey) + "'";
		// The counter row is found by the key from getSpcSnKey; the key is escaped with
		// StringLib.replaceSqlStr before being placed in the query.
		SqlTable data = CawDs.getSqlResult(sql);
		String result = "1";
		if("alphabet".equals(serialNoType)){
			result = "A";
		}
		String maxSerialNo = "0";
		boolean findSn = false;
		SqlTable newData = null;
		long snId = 0;
		String[] returnArray = new String[2];
		if (data != null && data.size() > 0) {
			snId = data.getLong(1, "id");
			// Reuse candidates belong to this counter, are still marked canUse and are no longer
			// than snLen, so they fit the current serial width.
			sql = "select id, serialNo from serialnoreuse where serialNo >" +("alphabet".equals(serialNoType)? "= 'A'" : "0")+ " and canUse = 1 and hId = " + snId + " and length(serialNo) <= " + snLen;
			SqlTable reuseData = CawDs.getSqlResult(sql);
			if (reuseData != null && reuseData.size() > 0) {
				for (int i = 1; i <= reuseData.size(); i++) {
					result = reuseData.getString(i, "serialNo");
					String snStr = fillupGenStr(result, snLen, serialReplenish, "");
					String myCode = preSb + snStr + sufSb;

					// For each candidate the full code is rebuilt and looked up. A positive id
					// means the code exists, so the row is marked unusable with a note. Zero means
					// the number is free: the row is stamped with the date and document code and
					// the number is returned. A negative id leaves the row untouched and the next
					// candidate is tried.
					long id = getCodeId(module.getName(), beId, myCode, entity);
					long reuseId = reuseData.getLong(i, "id");

					if (id < 0) {
						// do nothing
					} else if (id > 0) {
						// 确实已经存在
						String runsql = String.format(
								"update serialnoreuse set reuseInfo =concat(NOW(),N' SerialNo exists in %s','\n',reuseInfo), canUse = 0 where id = %s",
								StringLib.replaceSqlStr(myCode), reuseId);
						try {
							CawDs.runUpdate(runsql);
						} catch (SQLException e) {
							CawLog.logException(e);
						}
					} else {
						// 可重复使用
						String runsql = String.format(
								"update serialnoreuse set reuseInfo =concat(NOW(),' Serial no. has been used ','\n',reuseInfo), canUse = 0, reuseDate= NOW(), reuseDocno = N'%s' where id = %s",
								StringLib.replaceSqlStr(myCode), reuseId);
						try {
							CawDs.runUpdate(runsql);
							findSn = true;
						} catch (SQLException e) {
							CawLog.logException(e);
						}
					}
					// findSn is set only after the update succeeds, so a failed update moves on to
					// the next candidate instead of returning the number.
					if(findSn) {
						returnArray[0] = result;
						returnArray[1] = String.valueOf(snId);
						return returnArray;
					}
				}
			}
			// No reusable number was claimed, so the stored next value and maximum are used.
			result = data.getString(1, "nextSerialNo");
			maxSerialNo = data.getString(1, "maxSerialNo");
		} else {
			if("alphabet".equals(serialNoType)){
				result = "A";
			}else{
				result = "1";
			}
			if("alphabet".equals(serialNoType)){
				maxSerialNo = "";
				for (int i = 0; i < snLen; i++) {
					maxSerialNo = maxSerialNo + "Z";
				}
			}else {
				maxSerialNo = ConvertLib.toString((long) (Math.pow(10, snLen) - 1));
			}
			String moduleCode = module.getName();
			newData = curdEAO.getEmptyTable("serialno");
			newData.addRow();
			newData.setString(1, "code", spcKey);
			newData.setString(1, "snPrefix", snPre);
			newData.setString(1, "snSuffix", snSuf);
			newData.setValue(1, "createDate", DateLib.getCurTime());
			newData.setString(1, "maxSerialNo", maxSerialNo);
			newData.setString(1, "searchKey", searchKey);
			newData.setLong(1, "beId", beId);
			newData.setString(1, "moduleCode", moduleCode);
		}
		if("alphabet".equals(serialNoType)){
			String maxStr = "";
			for (int i = 0; i < snLen; i++) {
				maxStr = maxStr + "Z"; 
			}
			// Alphabetic maxima outside "A" to the all-Z string of snLen letters are reset to that
			// string; a start value beyond the maximum returns "-101".
			if (maxSerialNo.compareTo(maxStr) > 0 || maxSerialNo.compareTo("A") < 0) {
				maxSerialNo = maxStr;
			}
			if (result.compareTo(maxSerialNo) > 0) {
				returnArray[0] = "-101";
				return returnArray; 
			}
		}else {
			long numberMaxSerialNo = ConvertLib.toLong(maxSerialNo);
			long myMaxSN = (long) (Math.pow(10, snLen) - 1);
			// The numeric maximum always follows snLen: any stored value that differs is replaced,
			// so snLen 3 caps at 999 and a next value of 1000 returns "-101".
			if (numberMaxSerialNo <= 0 || numberMaxSerialNo != myMaxSN) {
				numberMaxSerialNo = myMaxSN;
				maxSerialNo = ConvertLib.toString(numberMaxSerialNo);
			}
			if (ConvertLib.toLong(result) > numberMaxSerialNo) {
				returnArray[0] = "-101";
				return returnArray; 
			}
		}
		
		// 补齐流水字号的长度
		String minSnStr = fillupGenStr(result, snLen,  serialReplenish, "");
		// The stored maximum is used as the upper bound of the range search without padding.
		String maxSnStr = maxSerialNo;

		// The candidate code is checked first; the range search below runs only when that code is
		// already taken.
		String myCode = preSb + minSnStr + sufSb;
		long id = getCodeId(module.getName(), beId, myCode, entity);
		// 如果取到的当前流水号已经存在于单号中，则在流水号至最大值范围内的单号中寻找可用的流水号
		if (id != 0) {
			// Range of serial no.
			List<String> existCodeList = rangeSerialNoCodeList(module.getName(), beId, preSb, sufSb, minSnStr, maxSnStr,
					entity, serialNoType, serialReplenish);
			if (existCodeList == null || existCodeList.isEmpty()) {
				// skip
			}else {
				// 找到当前流水号最小空缺的值, 作为当前流水号值
				if (newData == null) {
					// For an existing counter, the sorted codes are walked from the start value
					// while they match consecutive serials, and the first gap is used. For
					// example, starting at 0005 with 0005, 0006 and 0008 taken, min moves to 6 and
					// then 7, the 7-against-8 mismatch stops the walk, and 7 is the result.
					String min = minSnStr;
					for (String code : existCodeList) {
						// The serial part is recovered by stripping the prefix and suffix lengths,
						// which relies on every listed code starting with preSb and ending with
						// sufSb.
						String existNo = code.substring(preSb.length(), code.length() - sufSb.length());
						if ("number".equals(serialNoType)) {
							long minLong = ConvertLib.toLong(min);
							if (minLong != ConvertLib.toLong(existNo)) {
								break;
							}
						} else if ("alphabet".equals(serialNoType)) {
							if (!min.equals(existNo)) {
								break;
							}
						}
						min = getNextSn(min, serialNoType, StringLib.isEmpty(serialReplenish));
					}
					// A gap beyond the maximum means the range is full, so "-101" is returned.
					if ("alphabet".equals(serialNoType) && min.compareTo(maxSerialNo) > 0
							|| ("number".equals(serialNoType)
									&& ConvertLib.toLong(min) > ConvertLib.toLong(maxSerialNo))) {
						returnArray[0] = "-101";
						return returnArray; 
					}
					result = min;
				} else {
					// For a new counter, the highest existing code in the range is taken and the
					// number after it is used, so an existing ...0042 makes the result 43.
					String code = existCodeList.get(existCodeList.size() - 1);
					String maxNo = code.substring(preSb.length(), code.length() - sufSb.length());
					String max = getNextSn(maxNo, serialNoType, StringLib.isEmpty(serialReplenish));

					if ("alphabet".equals(serialNoType) && max.compareTo(maxSerialNo) > 0
							|| ("number".equals(serialNoType)
									&& ConvertLib.toLong(max) > ConvertLib.toLong(maxSerialNo))) {
						returnArray[0] = "-101";
						return returnArray; 
					}
					result = max;
				}
			}
		}

		// 新的当前流水号值(当前流水号值自动加1)
		String nextSn = getNextSn(result, serialNoType, StringLib.isEmpty(serialReplenish)).replace("@", "");

		// 更新当前流水号值
		if (newData != null) {
			// The new counter row is saved with the advanced next value; its new id becomes snId.
			// A failed save is only logged and snId stays 0.
			newData.setString(1, "nextSerialNo", nextSn);
			newData.setString(1, "maxSerialNo", maxSerialNo);

			StUpdateParam param = new StUpdateParam();
			param.setTableName("serialno");
			param.setData(newData);
			try {
				snId = curdEAO.save(param);
			} catch (SQLException e) {
				CawLog.logException(e);
			}
		} else {
			// An existing counter gets the advanced next value, the checked maximum, the BE id and
			// the using flag in one update.
			String runsql = String.format(
					"update serialno set beId = %s, nextSerialNo = '%s', maxSerialNo = '%s', lastModifyDate = now(), `using` = 1 where id = %s",
					beId, StringLib.replaceSqlStr(nextSn), StringLib.replaceSqlStr(maxSerialNo), snId);
			try {
				CawDs.runUpdate(runsql);
			} catch (SQLException e) {
				CawLog.logException(e);
			}
		}
		// '@' characters are removed from the returned serial, as they are from nextSn.
		returnArray[0] = result.replace("@","");
		returnArray[1] = String.valueOf(snId);
		return  returnArray;
	}

	/**
	 * Numeric values are parsed and incremented, which drops any padding: "0009" becomes "10".
	 * Alphabetic values increment the last letter and carry leftwards past Z, so "AZ" becomes
	 * "BA". When the first letter also wraps, the flag decides the result: "ZZ" becomes "AAA" when
	 * it is set and "AA" when it is not. Callers pass whether the replenish is empty as the flag.
	 */
	private static String getNextSn(String value, String serialNoType, boolean dynamicSerialNo) {
		String returnValue;
		if("alphabet".equals(serialNoType)) {
			char[] charArray = value.toCharArray();
			char alphabet;
			for(int i = charArray.length-1; i >= 0; i--) {
				alphabet = charArray[i];
				alphabet += 1;
				charArray[i] = alphabet;
				if(alphabet > 'Z') {
					alphabet = 'A';
					charArray[i] = alphabet;
					if(dynamicSerialNo && i == 0) {
						charArray = new char[charArray.length+1];
						for(int j = 0; j < charArray.length; j++) {
							charArray[j] = 'A';
						}
						break;
					}
					continue;
				}
				break;
			}
			StringBuilder temp = new StringBuilder();
			for(int index = 0; index < charArray.length; index++) {
				temp.append(charArray[index]);
			}
			returnValue = temp.toString();
			return returnValue;
		}else{
			long numberSn = ConvertLib.toLong(value);
			numberSn += 1;
			returnValue = String.valueOf(numberSn);
			return returnValue;
		}
	}

	public static void main(String[] args) throws IOException {
		List<Date> srcDates = new ArrayList<>();
		srcDates.add(DateLib.parseDate("2001-01-01"));
		srcDates.add(DateLib.parseDate("2001-12-31"));
		srcDates.add(DateLib.parseDate("2001-5-18"));
		srcDates.add(DateLib.parseDate("2001-4-1"));

		for (Date srcDate : srcDates) {
			myTest(srcDate, 1, "y", 1);
		}
	}

	public static void myTest(Date srcDate, int fno, String dp, int fDay) {
		myTest(srcDate, fno, dp, fDay, -1);
	}

	public static void myTest(Date srcDate, int fno, String dp, int fDay, int testInd) {
		String myInfo = DateLib.dateToString(srcDate) + "    " + fno + dp + fDay + " a ";
		CawLog.info(myInfo);

		int i = -100;
		int maxInd = 1234;
		if (testInd >= 0) {
			i = testInd;
			maxInd = testInd;
		}

		for (; i <= maxInd; i++) {
			DateLib.dateAdd(srcDate, i, DatePart.Day);
		}
	}

	/**
	 * Builds the counter key as module name, BE part, a doubled separator, then prefix "^v^"
	 * suffix, plus "_alpSeri" for alphabetic serials. For example, module "so", beSerialNo, beId 5
	 * and prefix "SO" give "so_be=5__SO^v^". genCode passes only the isDiffSN parts, so codes that
	 * differ elsewhere share one counter. A null, unsaved or disabled setting gives "".
	 */
	public static String getSpcSnKey(GenCodeSetting setting, long beId, CharSequence pre, CharSequence suf, String serialNoType) {
		if (setting == null || setting.getId() == 0) {
			return "";
		}

		if(!setting.isUseAutoGen()) {
			return "";
		}
		
		if (!setting.isInited()) {
			GenCodeLib.initDto(setting);
		}

		StringBuffer sb = new StringBuffer();
		sb.append(setting.getModuleName());
		sb.append(fillFactor);
		if (setting.isBeSerialNo()) {
			sb.append("be=").append(beId);
		} else {
			sb.append("be=0");
		}
		sb.append(fillFactor);

		sb.append(fillFactor);

		sb.append(pre).append("^v^").append(suf);
		if("alphabet".equals(serialNoType)) {
			sb.append("_");
			sb.append("alpSeri");
		}
		return sb.toString();
	}

	/**
	 * Reads the sn and snId that genCode returned from the autoGenCode object in the main row's
	 * sysJson. It then inserts a serialnoreuse row with the document's code as source. If the
	 * entity, the sysJson, the autoGenCode object or the module is missing, nothing is written.
	 */
	public static void markSnReuse(SqlEntity entity, boolean canUse, String module, String srcEvent) {
		if (entity == null) {
			return;
		}
		SqlTable mData = entity.getMainData();
		String sysJson = mData.getString(1, "sysJson");
		if (StringLib.isEmpty(sysJson)) {
			return;
		}
		JSONObject sysOb = JSON.parseObject(sysJson);
		JSONObject autoGenCodeJson = sysOb.getJSONObject("autoGenCode");
		if (autoGenCodeJson == null) {
			return;
		}
		Module moduleSetting = CawGlobal.getModule(module);
		if (moduleSetting == null) {
			return;
		}
		String codeCol = EntityLib.getCodeField(moduleSetting);
		saveReuse(0, autoGenCodeJson.getString("sn"), ConvertLib.toLong(autoGenCodeJson.getString("snId")), srcEvent, mData.getString(1, codeCol), canUse, "");
	}

	/**
	 * With id 0 a new row is written with the serial, counter id, source event (default "3") and
	 * source document. With any other id only canUse and reuseInfo are written, because the field
	 * list limits the save to those columns. A failed save is only logged.
	 */
	public static void saveReuse(long id, String sn, long snId, String srcEvent, String srcCode, boolean canUse, String reuseInfo) {
		SqlTable data = curdEAO.getEmptyTable("serialnoreuse");
		data.addRow();
		data.setLong(1, "id", id);
		if (id == 0) {
			data.setString(1, "serialNo", sn);
			data.setLong(1, "hId", snId);
			data.setString(1, "srcEvent", srcEvent == null ? "3" : srcEvent);
			data.setString(1, "srcDocno", srcCode == null ? "" : srcCode);
		}
		data.setBoolean(1, "canUse", canUse);

		data.setString(1, "reuseInfo", reuseInfo == null ? "" : reuseInfo);

		StUpdateParam param = new StUpdateParam();
		param.setTableName("serialnoreuse");
		param.setData(data);
		List<String> fields = new ArrayList<>();
		param.setFields(fields);
		if (id == 0) {
			fields.add("serialNo");
			fields.add("hId");
			fields.add("srcEvent");
			fields.add("srcDocno");
		}
		fields.add("canUse");
		fields.add("reuseInfo");

		try {
			curdEAO.save(param);
		} catch (SQLException e) {
			CawLog.logException(e);
		}
	}

	/**
	 * Returns the id of the document that already has this code, or 0 when it has none or the
	 * module is unknown. Registered handlers are asked first, and the first one to answer zero or
	 * more decides. Otherwise the module's gen-code field is queried on the main table, filtered
	 * by beId when the module shows the BE option.
	 */
	public static long getCodeId(String moduleType, long beId, String code, SqlEntity entity) {
		long id = 0;
		Module module = CawGlobal.getModule(moduleType);
		if (module == null) {
			return id;
		}
		List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleType);
		if (handlers != null) {
			for (EntityHandler handler : handlers) {
				if (handler != null) {
					id = handler.getCodeId(moduleType, beId, code, entity);
					if (id > -1) {
						return id;
					}
				}
			}
		}

		String codeField = EntityLib.getGenCodeField(module);
		StringBuilder sql = new StringBuilder();
		sql.append("select id from ").append(module.getMainTable());
		sql.append(" where ").append(codeField).append(" = N'").append(StringLib.replaceSqlStr(code)).append("'");
		if (module.showBeOption()) {
			sql.append(" and beId = ").append(beId);
		}
		SqlTable data = CawDs.getSqlResult(sql.toString());
		if (data != null && data.size() > 0) {
			return data.getLong(1, "id");
		}
		return 0;
	}

	/**
	 * Lists existing codes whose serial lies between minSerialNo and maxSerialNo for the given
	 * prefix and suffix, in ascending order. The first handler returning a non-null list wins.
	 * Otherwise the main table is queried by regexp and range. Only an unknown module gives null.
	 */
	public static List<String> rangeSerialNoCodeList(String moduleType, long beId, String preSb, String sufSb,
			String minSerialNo, String maxSerialNo, SqlEntity entity, String serialNoType, String serialReplenish) {
		Module module = CawGlobal.getModule(moduleType);
		if (module == null) {
			return null;
		}
		List<String> resultList = new ArrayList<>();
		List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleType);
		if (handlers != null) {
			for (EntityHandler handler : handlers) {
				if (handler != null) {
					resultList = handler.rangeSerialNoCodeList(moduleType, beId, preSb, sufSb, minSerialNo, maxSerialNo);
					if (resultList != null) {
						return resultList;
					}
				}
			}
		}

		if (resultList == null) {
			resultList = new ArrayList<>();
		}
		String codeColumn = EntityLib.getGenCodeField(module);
		// The width of the regexp is taken from the maximum serial, which getThisSerialNo sizes
		// from snLen.
		int length = maxSerialNo.length();

		StringBuilder sql = new StringBuilder();
		sql.append(" select id,").append(codeColumn).append(" from ").append(module.getMainTable());
		sql.append(" where ").append(codeColumn).append(" regexp ");
		sql.append(" N'^").append(StringLib.replaceSqlStr(preSb));
		// Without padding, the serial may be 1 to length characters. Numbers may not start with
		// zero, so length 3 gives (([1-9])|([1-9][0-9])|([1-9][0-9][0-9])). Letters use the same
		// shape with [A-Z].
		if(StringLib.isEmpty(serialReplenish)) {
			if("alphabet".equals(serialNoType)) {
				sql.append("(");
				for(int i = 0; i < length; i++) {
					if(i > 0) {
						sql.append("|");
					}
					sql.append("(");
					for(int b = 0; b <= i; b++) {
						sql.append("[A-Z]");
					}
					sql.append(")");
				}
				sql.append(")");
			}else {
				sql.append("(");
				for(int i = 0; i < length; i++) {
					if(i > 0) {
						sql.append("|");
					}
					sql.append("(");
					for(int b = 0; b <= i; b++) {
						if(b == 0) {
							sql.append("[1-9]");
						}else {
							sql.append("[0-9]");
						}
					}
					sql.append(")");
				}
				sql.append(")");
			}
			
		}else {
			// With padding, alphabetic serials allow leading '@' characters before the letters;
			// length 3 gives (([A-Z][A-Z][A-Z])|(@[A-Z][A-Z])|(@@[A-Z])).
			if("alphabet".equals(serialNoType)) {
				sql.append("(");
				int maxAt = length - 1;
				for(int z = 0; z < length; z++) {
					if(z > 0) {
						sql.append("|");
					}
					sql.append("(");
					if(z <= maxAt) {
						for(int j = 0; j < z; j++) {
							sql.append("@");
						}
					}
					for(int b = 1; b <= length - z; b++) {
						sql.append("[A-Z]");
					}
					sql.append(")");
				}
				sql.append(")");
			}else {
				// Padded numeric serials must be exactly length digits.
				for(int i = 0; i < length; i ++) {
					sql.append("[0-9]"); 
				}
			}
		}
		sql.append(StringLib.replaceSqlStr(sufSb)).append("$'");
		// The range is checked by string comparison of full codes, with the prefix and suffix
		// escaped the same way as in the regexp.
		sql.append(" and ").append(codeColumn).append(">= N'");
		sql.append(StringLib.replaceSqlStr(preSb)).append(StringLib.replaceSqlStr(minSerialNo)).append(StringLib.replaceSqlStr(sufSb)).append(
				"'");
		sql.append(" and ").append(codeColumn).append("<= N'");
		sql.append(StringLib.replaceSqlStr(preSb)).append(StringLib.replaceSqlStr(maxSerialNo)).append(StringLib.replaceSqlStr(sufSb)).append(
				"'");
		// Without padding, a length floor drops codes with fewer serial characters than
		// minSerialNo.
		if(StringLib.isEmpty(serialReplenish)) {
			sql.append(" and length(").append(codeColumn).append(") >= length(N'");
			sql.append(StringLib.replaceSqlStr(preSb)).append(StringLib.replaceSqlStr(minSerialNo)).append(StringLib.replaceSqlStr(sufSb)).append("')");
		}
		if (module.showBeOption()) {
			sql.append(" and beId = ").append(beId);
		}
		// Modules whose main table has a discriminator column only see codes with the same
		// discriminator value as the entity's main row.
		MdTable mdTable = module.getTable().get(module.getMainTable());
		if (!StringLib.isEmpty(mdTable.getDiscriminatorColumn())) {
			sql.append(" and ").append(mdTable.getDiscriminatorColumn()).append(" = '");
			sql.append(StringLib.replaceSqlStr(entity.getMainData().getValueStr(1, mdTable.getDiscriminatorColumn()))).append("'");
		}
		sql.append(" order by ");
		// Without padding, ordering by length first sorts serials numerically, so "9" comes before
		// "10"; getThisSerialNo depends on this order when it looks for gaps and for the last
		// code.
		if(StringLib.isEmpty(serialReplenish)) {
			sql.append("length(").append(codeColumn).append("), ");
		}
		sql.append(codeColumn);
		SqlTable table = CawDs.getSqlResult(sql.toString());
		if (table != null && table.size() > 0) {
			for (int i = 1; i <= table.size(); i++) {
				resultList.add(table.getString(i, codeColumn));
			}
		}
		return resultList;
	}

}
