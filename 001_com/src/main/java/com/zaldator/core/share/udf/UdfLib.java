/*
 * Turns user-defined field definitions into data-dictionary column, index and foreign key
 * descriptions, and keeps a shared set of keywords. Columns can be built from a UdfField object or
 * from one row of a SqlTable. Both forms map the field's column type to a storage type, length and
 * default pattern, and put missing text and number patterns (plus lookup patterns in the row form)
 * into "patternCache" as they go. dto2Table writes a UdfField into row 1 of a SqlTable, using the
 * same column names that the row-based builders read. The index and foreign key builders return
 * null when the field does not qualify.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdFk;
import com.zaldator.core.share.meta.dd.DdIndex;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashSet;
import java.util.Set;

public class UdfLib {
	
	/**
	 * Static, so every caller shares one set; addKeyWord never stores an empty word.
	 */
	private static Set<String> keyWords = new HashSet<>();

	public static void addKeyWord(String keyWord) {
		if (StringLib.isNotEmpty(keyWord)) {
			keyWords.add(keyWord);
		}
	}

	/**
	 * Returns the live set, not a copy, so changes made through it are seen by isKeyWord.
	 */
	public static Set<String> getKeyWords() {
		return keyWords;
	}

	/**
	 * Empty input returns false without a lookup; matching is exact and case-sensitive, as in
	 * HashSet.contains.
	 */
	public static boolean isKeyWord(String keyWord) {
		if (StringLib.isEmpty(keyWord)) {
			return false;
		}
		return keyWords.contains(keyWord);
	}
	
	/**
	 * Builds a column from a UdfField object; any column type not matched by a case below goes to
	 * the default branch.
	 */
	public static DdColumn getDdColumn(UdfField field) {
		DdColumn col = new DdColumn();
		col.setUdf(true);
		col.setName(field.getCode());

		UdfColType type = UdfColType.getType(field.getColType());
		switch (type) {
		// Text lengths outside 1..4000 become 100. A length of 100 or more on a textChar field
		// that has no index becomes -1; for example, textLength 5000 on such a field gives 100 and
		// then -1, with pattern "char100", while 50 keeps length 50 and pattern "char50".
		default: // text with a length limit
			col.setType("varchar");
			int textLen = field.getTextLength();
			if (textLen <= 0 || textLen > 4000) {
				textLen = 100;
			}
			if (textLen >= 100 && field.isTextChar() && !field.isWithIndex()) {
				col.setLength(-1);
			} else {
				col.setLength(textLen);
			}
			if (field.isI18nField()) {
				col.setI18nField(true);
				col.setI18nSrc(field.getI18nSrc());
			}

			// The pattern key uses the clamped length, not the stored column length, so an
			// unlimited column still maps to a "charN" pattern; the pattern is cached only when
			// CawGlobal.getPattern finds none for that key.
			String charKey = "char" + textLen;
			if (CawGlobal.getPattern(charKey) == null) {
				TextPattern textPattern = new TextPattern();
				textPattern.setCode(charKey);
				textPattern.setType("text");
				textPattern.setLength(textLen);
				CawCache.putObject("patternCache", charKey, textPattern);
			}
			col.setDefPattern(charKey);
			break;
		case Text:
			col.setType("varchar");
			col.setLength(-1);
			col.setDefPattern("charMax");
			if (field.isI18nField()) {
				col.setI18nField(true);
				col.setI18nSrc(field.getI18nSrc());
			}
			break;
		case Num:
			int numPoint = field.getNumPoint();
			int numDecimal = field.getNumDecimal();
			// Integer digits are clamped to 0..24 and decimals to 0..8, so the decimal column is
			// at most 32 digits long.
			if (numPoint < 0) {
				numPoint = 0;
			} else if (numPoint > 24) {
				numPoint = 24;
			}
			if (numDecimal < 0) {
				numDecimal = 0;
			} else if (numDecimal > 8) {
				numDecimal = 8;
			}

			col.setType("decimal");
			col.setLength(numPoint + numDecimal);
			col.setDecimal(numDecimal);
			// For example, numPoint 10 and numDecimal 2 give length 12, decimal 2 and the key
			// "udfNumber12_2".
			String numPatKey = "udfNumber" + col.getLength() + "_" + col.getDecimal();

			if (CawGlobal.getPattern(numPatKey) == null) {
				NumberPattern number = new NumberPattern();
				number.setCode(numPatKey);
				number.setType("number");
				number.setLength(col.getLength());
				number.setDecimal(col.getDecimal());
				int length = number.getLength() - number.getDecimal();

				// The bound is 10 to the power of the integer digits minus one unit of the last
				// decimal place; for 12 and 2 that is 10^10 - 0.01 = 9999999999.99, and the
				// minimum is its negative.
				double maxValue = Math.pow(10, length) - Math.pow(10, -number.getDecimal());
				double minValue = maxValue * (-1);
				number.setMax(maxValue);
				number.setMin(minValue);
				CawCache.putObject("patternCache", numPatKey, number);
			}

			col.setDefPattern(numPatKey);
			break;
		case Date:
			col.setType("datetime");
			col.setDefValue("19000101");
			col.setDefPattern("date");
			break;
		case Check:
			col.setType("bit");
			col.setDefValue("0");
			col.setDefPattern("check");
			break;
		case Color:
			col.setType("varchar");
			col.setLength(100);
			col.setDefPattern("color");
			break;
		case Img:
			col.setType("varchar");
			col.setLength(60);
			col.setDefPattern("imgCode");
			break;
		case File:
			col.setType("bigint");
			col.setDefValue("0");
			col.setDefPattern("fileId");
			break;
		case Combo:
			col.setType("varchar");
			// A textChar combo with no index gets unlimited length (-1); otherwise the length is
			// 200. The pattern name comes from the combo source id.
			col.setLength(field.isTextChar() && !field.isWithIndex() ? -1 : 200);
			col.setDefPattern("udfcombo" + field.getComSrcId());
			break;
		case Lookup:
			col.setType("int_unsigned");
			col.setDefValue("0");
			// Unlike the row-based form, this form uses the search type as the pattern but
			// registers no LookupPattern for it.
			String stType = field.getStSearchType();
			col.setDefPattern(stType);
			break;
		case Time:
			col.setType("varchar");
			col.setLength(10);
			col.setDefPattern("time");
			break;
		case Html:
			col.setType("varchar");
			col.setLength(-1);
			col.setDefPattern("html");
			if (field.isI18nField()) {
				col.setI18nField(true);
				col.setI18nSrc(field.getI18nSrc());
			}
			break;
		}
		col.setMess(field.getLabelMess());
		
		// Text and Check columns are never marked required, even when colReq is set.
		if ((type != UdfColType.Text) && (type != UdfColType.Check) && (field.isColReq())) {
			col.setRequired(true);
		}
		// allowNull can only be switched on here; when false, the DdColumn default is left as it
		// is.
		if (field.isAllowNull()) {
			col.setAllowNull(true);
		}
		return col;
	}
	
	/**
	 * Same mapping as the UdfField form, but it reads named columns of the given row. It also
	 * marks the column for batch update (Img and File clear this) and registers missing lookup
	 * patterns.
	 */
	public static DdColumn getDdColumn(SqlTable fields, int fieldRow) {
		DdColumn col = new DdColumn();
		col.setUdf(true);
		col.setBatchUpdate(true);
		col.setName(fields.getString(fieldRow, "code"));

		UdfColType type = UdfColType.getType(fields.getString(fieldRow, "colType"));
		boolean isTextChar = fields.getBoolean(fieldRow, "textChar");
		switch (type) {
		default: // text with a length limit
			col.setType("varchar");
			int textLen = fields.getInteger(fieldRow, "textLength");
			if (textLen <= 0 || textLen > 4000) {
				textLen = 100;
			}
			if (textLen >= 100 && isTextChar && !fields.getBoolean(fieldRow, "withIndex")) {
				col.setLength(-1);
			} else {
				col.setLength(textLen);
			}
			if (fields.getBoolean(fieldRow, "i18nField")) {
				col.setI18nField(true);
				col.setI18nSrc(fields.getString(fieldRow, "i18nSrc"));
			}

			String charKey = "char" + textLen;
			if (CawGlobal.getPattern(charKey) == null) {
				TextPattern textPattern = new TextPattern();
				textPattern.setCode(charKey);
				textPattern.setType("text");
				textPattern.setLength(textLen);
				CawCache.putObject("patternCache", charKey, textPattern);
			}
			col.setDefPattern(charKey);
			break;
		case Text:
			col.setType("varchar");
			col.setLength(-1);
			col.setDefPattern("charMax");
			if (fields.getBoolean(fieldRow, "i18nField")) {
				col.setI18nField(true);
				col.setI18nSrc(fields.getString(fieldRow, "i18nSrc"));
			}
			break;
		case Num:
			int numPoint = fields.getInteger(fieldRow, "numPoint");
			int numDecimal = fields.getInteger(fieldRow, "numDecimal");
			if (numPoint < 0) {
				numPoint = 0;
			} else if (numPoint > 24) {
				numPoint = 24;
			}
			if (numDecimal < 0) {
				numDecimal = 0;
			} else if (numDecimal > 8) {
				numDecimal = 8;
			}

			col.setType("decimal");
			col.setLength(numPoint + numDecimal);
			col.setDecimal(numDecimal);
			String numPatKey = "udfNumber" + col.getLength() + "_" + col.getDecimal();

			if (CawGlobal.getPattern(numPatKey) == null) {
				NumberPattern number = new NumberPattern();
				number.setCode(numPatKey);
				number.setType("number");
				number.setLength(col.getLength());
				number.setDecimal(col.getDecimal());
				int length = number.getLength() - number.getDecimal();

				double maxValue = Math.pow(10, length) - Math.pow(10, -number.getDecimal());
				double minValue = maxValue * (-1);
				number.setMax(maxValue);
				number.setMin(minValue);
				CawCache.putObject("patternCache", numPatKey, number);
			}

			col.setDefPattern(numPatKey);
			break;
		case Date:
			col.setType("datetime");
			col.setDefValue("19000101");
			col.setDefPattern("date");
			break;
		case Check:
			col.setType("bit");
			col.setDefValue("0");
			col.setDefPattern("check");
			break;
		case Color:
			col.setType("varchar");
			col.setLength(100);
			col.setDefPattern("color");
			break;
		case Img:
			col.setType("varchar");
			col.setLength(60);
			col.setDefPattern("imgCode");
			// Image and file columns opt out of the batch update turned on at the start of this
			// method.
			col.setBatchUpdate(false);
			break;
		case File:
			col.setType("bigint");
			col.setDefValue("0");
			col.setDefPattern("fileId");
			col.setBatchUpdate(false);
			break;
		case Combo:
			col.setType("varchar");
			col.setLength(isTextChar && !fields.getBoolean(fieldRow, "withIndex") ? -1 : 200);
			col.setDefPattern("udfcombo" + fields.getLong(fieldRow, "comSrcId"));
			break;
		case Lookup:
			col.setType("int_unsigned");
			col.setDefValue("0");
			String stType = fields.getString(fieldRow, "stSearchType");
			// A LookupPattern is created only for a non-empty search type that has no pattern yet;
			// an empty type is still set as the default pattern below.
			if (CawGlobal.getPattern(stType) == null && !StringLib.isEmpty(stType)) {
				LookupPattern lookupPattern = new LookupPattern();
				lookupPattern.setCode(stType);
				lookupPattern.setType("lookup");
				CawCache.putObject("patternCache", stType, lookupPattern);
			}
			col.setDefPattern(stType);
			break;
		case Time:
			col.setType("varchar");
			col.setLength(10);
			col.setDefPattern("time");
			break;
		case Html:
			col.setType("varchar");
			col.setLength(-1);
			col.setDefPattern("html");
			if (fields.getBoolean(fieldRow, "i18nField")) {
				col.setI18nField(true);
				col.setI18nSrc(fields.getString(fieldRow, "i18nSrc"));
			}
			break;
		}
		col.setMess(fields.getString(fieldRow, "labelMess"));

		if ((type != UdfColType.Text) && (type != UdfColType.Check) && (fields.getBoolean(fieldRow, "colReq"))) {
			col.setRequired(true);
		}
		if (fields.getBoolean(fieldRow, "allowNull")) {
			col.setAllowNull(true);
		}
		return col;
	}
	
	/**
	 * Returns a non-unique, single-column index named after the field code when withIndex is set
	 * and the type is not Text; otherwise returns null.
	 */
	public static DdIndex getIndex(SqlTable fields, int row) {
		UdfColType type = UdfColType.getType(fields.getString(row, "colType"));
		if (fields.getBoolean(row, "withIndex") && (type != UdfColType.Text)) {
			DdIndex index = new DdIndex();
			index.setUdf(true);
			index.setName(fields.getString(row, "code"));
			index.setColumns(index.getName());
			index.setUnique(false);
			return index;
		}
		return null;
	}
	
	/**
	 * A foreign key is produced only for Lookup fields whose search type is in the StSearchInfo
	 * cache and has enableFk set. The search's source must also resolve to a non-virtual table. If
	 * any step fails, null is returned.
	 */
	public static DdFk getFk(SqlTable fields, int row) {
		UdfColType type = UdfColType.getType(fields.getString(row, "colType"));
		if (!UdfColType.Lookup.equals(type)) {
			return null;
		}

		StSearchInfo searchInfo = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, fields.getString(row, "stSearchType"));
		if (searchInfo == null) {
			return null;
		}

		// using searchType to get the table
		if (fields.getBoolean(row, "enableFk")) {
			// The search info only names its source search, so it is resolved to an StInfo to
			// reach the table behind it.
			StInfo info = CawGlobal.getStNotInit(searchInfo.getSrcSt());
			if (info != null) {
				DdTable refTable = CawGlobal.getDDTable(info.getTable());
				if (refTable != null && !refTable.isVirtual()) {
					DdFk fk = new DdFk();
					fk.setUdf(true);
					fk.setName(fields.getString(row, "code"));
					fk.setColumns(fk.getName());
					fk.setRefTable(refTable.getName());
					// The key references the target table's primary key from its dictionary entry;
					// the local column is the field code.
					fk.setRefColumns(refTable.getPk());
					return fk;
				}
			}
		}
		return null;
	}
	
	/**
	 * Always writes to row 1 and always sets expired to false. The column names match those read
	 * by getDdColumn(SqlTable, int), getIndex and getFk, so a row written here can be passed to
	 * them.
	 */
	public static void dto2Table(UdfField uf, SqlTable data) {
		data.setLong(1, "id", uf.getId());
		data.setInteger(1, "irev", uf.getIrev());
		data.setBoolean(1, "expired", false);

		data.setString(1, "code", uf.getCode());
		data.setString(1, "desc", uf.getDesc());
		data.setString(1, "tableSrc", uf.getTableSrc());
		data.setString(1, "colType", uf.getColType());
		data.setString(1, "labelMess", uf.getLabelMess());
		data.setBoolean(1, "colReq", uf.isColReq());
		data.setInteger(1, "textLength", uf.getTextLength());
		data.setInteger(1, "numPoint", uf.getNumPoint());
		data.setInteger(1, "numDecimal", uf.getNumDecimal());
		data.setString(1, "stSearchType", uf.getStSearchType());
		data.setBoolean(1, "enableFk", uf.isEnableFk());
		data.setLong(1, "comSrcId", uf.getComSrcId());
		data.setBoolean(1, "allowNull", uf.isAllowNull());
		data.setBoolean(1, "i18nField", uf.isI18nField());
		data.setString(1, "i18nSrc", uf.getI18nSrc());
		data.setBoolean(1, "withIndex", uf.isWithIndex());
		data.setBoolean(1, "textChar", uf.isTextChar());
		data.setString(1, "faceOption", uf.getFaceOption());
	}
}
