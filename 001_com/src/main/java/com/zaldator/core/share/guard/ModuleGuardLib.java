/*
 * Rebuilds the field-guard, field-group right and access-skip sub tables of a module or report
 * entity so that every guardable field appears as a row, and saved settings are carried over from
 * the stored rows. Each init method first drops stored rows whose table or column no longer exists
 * and indexes the rest by name. It then creates a fresh table from the stored one's structure,
 * adds one row per field taken from the data dictionary or a web service, and copies id, hId, iRev
 * and audit values from any matching stored row. Finally it replaces the entity's sub data with
 * the fresh table. Field group ids come from a lazily looked-up FieldGroupEJB held in a static
 * field.
 */
package com.zaldator.core.share.guard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.localinterface.FieldGroupLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

import org.apache.http.HttpResponse;

/**
 * Caw module guard library class.
 */
public class ModuleGuardLib {

	/**
	 * Looked up on first use by initFieldGroupEJB and then shared by all later calls.
	 */
	private static FieldGroupLocal fieldGroupEJB;

	/**
	 * The module code is read from row 1 of the main data, and the same code is written into each
	 * new row as moduleName.
	 */
	public static void initModuleGuardField(SqlEntity entity) {
		String key = entity.getMainData().getString(1, "code");
		SqlTable moduleGuardField = entity.getData("moduleguardfield");
		if (moduleGuardField == null) {
			return;
		}
		// Stale rows are deleted from the stored table before indexing, so they are never matched
		// and never carried into the rebuilt table.
		cleanIncativeColumn(moduleGuardField);
		Map<String, Map<String, Integer>> tableFieldMap = new HashMap<>();
		// Maps tableName to columnName to stored row number. Disabled rows are skipped only when
		// the table has an enabled field, so a disabled stored setting is not carried over and its
		// field comes back unset.
		for(int i : moduleGuardField) {
			String tableName = moduleGuardField.getString(i, "tableName");
			String columnName = moduleGuardField.getString(i, "columnName");
			Boolean enabled = moduleGuardField.getBoolean(i, "enabled");
			if (moduleGuardField.getField("enabled") != null && !enabled) {
				continue;
			}
			Map<String, Integer> fieldMap = tableFieldMap.get(tableName);
			if (fieldMap == null) {
				fieldMap = new HashMap<>();
				tableFieldMap.put(tableName, fieldMap);
			}
			fieldMap.put(columnName, i);
		}
		// The fresh table copies the stored table's structure and then gains the display and audit
		// columns the rows below fill in.
		SqlTable fieldTable = moduleGuardField.genEmptyTable();
		fieldTable.addField(new SqlTableField("tableNameMess", String.class));
		fieldTable.addField(new SqlTableField("columnNameMess", String.class));
		fieldTable.addField(new SqlTableField("enabled", Boolean.class));
		fieldTable.addField(new SqlTableField("fieldType", String.class));
		fieldTable.addField(new SqlTableField("fieldGroup", Long.class));
		fieldTable.addField(new SqlTableField("lastModifyUid", Long.class));
		fieldTable.addField(new SqlTableField("lastModifyDate", Date.class));
		Module module = CawGlobal.getModule(key);
		// When the module is unknown, the entity keeps the cleaned stored table instead of a
		// rebuilt one.
		if (module == null) {
			return;
		}
		Map<String, Map<String, Long>> fieldGroupMap = getMoudleFieldGroup(key);
		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			MdTable mdTable = entry.getValue();
			// Only non-system tables whose module settings allow field rights produce rows.
			if (EntityLib.isSysTable(entry.getKey()) || !mdTable.isFieldRightSetting()) {
				continue;
			}
			DdTable ddTable = CawGlobal.getDDTable(entry.getKey());
			if (ddTable == null) {
				continue;
			}
			for (Map.Entry<String, DdColumn> ddEntry : ddTable.getColumn().entrySet()) {
				DdColumn col = ddEntry.getValue();
				// Key and built-in columns are skipped, and so are code and beId on the module's
				// main table, so they can never be guarded here.
				if (col.isBuildin() || col.getName().equals("id") || col.getName().equals("hId")
						|| (module.getMainTable().equals(entry.getKey())
								&& (col.getName().equals("code") || col.getName().equals("beId")))
						|| col.isSkipFLR()) {
					continue;
				}
				int row = fieldTable.addRow();
				fieldTable.setString(row, "moduleName", key);
				fieldTable.setString(row, "tableName", ddTable.getName());
				fieldTable.setString(row, "tableNameMess", ddTable.getMess());
				fieldTable.setString(row, "columnName", col.getName());
				fieldTable.setString(row, "columnNameMess", col.getMess());
				CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
				// The type key is derived from the column's default pattern, for example a
				// DatePattern gives udf.type.date.
				fieldTable.setString(row, "fieldType", handlerFieldType(pattern));
				Map<String, Long> columnMap = fieldGroupMap.get(ddTable.getName());
				if (columnMap != null) {
					Long fieldGroupId = columnMap.get(col.getName());
					// Only positive group ids are written, so a zero id leaves the row without a
					// field group.
					if (fieldGroupId != null && fieldGroupId > 0) {
						fieldTable.setLong(row, "fieldGroup", fieldGroupId);
					}
				}
				// Row numbers start at 1, so 0 from getFieldIndex means no stored row. For
				// example, if stored row 3 holds orderline/amount, the new orderline/amount row
				// takes row 3's id, hId, iRev and audit values and is marked enabled.
				int index = getFieldIndex(ddTable.getName(), col.getName(), tableFieldMap);
				if (index > 0) {
					fieldTable.setLong(row, "id", moduleGuardField.getLong(index, "id"));
					fieldTable.setLong(row, "hId", moduleGuardField.getLong(index, "hId"));
					fieldTable.setInteger(row, "iRev", moduleGuardField.getInteger(index, "iRev"));
					fieldTable.setBoolean(row, "enabled", true);
					fieldTable.setLong(row, "lastModifyUid", moduleGuardField.getLong(index, "lastModifyUid"));
					fieldTable.setObject(row, "lastModifyDate", moduleGuardField.getObject(index, "lastModifyDate"));
				}
			}
		}
		entity.getSubDatas().put("moduleguardfield", fieldTable);
	}

	/**
	 * The pattern-code checks come before the class checks, so a matching code wins over the
	 * pattern's class. A null pattern or any unmatched one falls back to udf.type.string.
	 */
	public static String handlerFieldType(CawPattern pattern) {
		if (pattern == null) {
			return "udf.type.string";
		}
		if ("color".equals(pattern.getCode())) {
			return "udf.type.color";
		}
		if ("fileId".equals(pattern.getCode())) {
			return "udf.type.file";
		}
		if ("imgCode".equals(pattern.getCode())) {
			return "udf.type.image";
		}
		if ("html".equals(pattern.getCode())) {
			return "udf.type.html";
		}
		if ("time".equals(pattern.getCode())) {
			return "udf.type.time";
		}
		if ("check".equals(pattern.getCode())) {
			return "udf.type.boolean";
		}
		if (pattern instanceof DatePattern) {
			return "udf.type.date";
		}
		if (pattern instanceof LookupPattern) {
			return "udf.type.lookup";
		}
		if(pattern instanceof OptionsPattern){
			return "udf.type.combo";
		}
		if (pattern instanceof NumberPattern) {
			return "udf.type.number";
		}
		return "udf.type.string";
	}

	/**
	 * Builds tableName to columnName to field group id from the EJB result. If two rows share a
	 * table and column, the later one overwrites the earlier.
	 */
	private static Map<String, Map<String, Long>> getMoudleFieldGroup(String key) {
		Map<String, Map<String, Long>> fieldGroupMap = new HashMap<>();
		initFieldGroupEJB();
		SqlTable sqlTable = fieldGroupEJB.getModuleFieldGroup(key);
		if (sqlTable != null) {
			for(int i : sqlTable) {
				String tableName = sqlTable.getString(i, "tableName");
				String columnName = sqlTable.getString(i, "columnName");
				long fieldGroup = sqlTable.getLong(i, "id");
				Map<String, Long> columnMap = fieldGroupMap.get(tableName);
				if(columnMap == null) {
					columnMap = new HashMap<String, Long>();
					fieldGroupMap.put(tableName, columnMap);
				}
				columnMap.put(columnName, fieldGroup);
			}
		}
		return fieldGroupMap;
	}

	/**
	 * Rows are collected first and deleted in one call after the loop, so the iteration is not
	 * disturbed by removals.
	 */
	private static void cleanIncativeColumn(SqlTable moduleGuardField) {
		Set<Integer> deleteSet = new HashSet<>();
		for (int i : moduleGuardField) {
			String tableName = moduleGuardField.getString(i, "tableName");
			String columnName = moduleGuardField.getString(i, "columnName");
			DdTable ddTable = CawGlobal.getDDTable(tableName);
			if (ddTable == null) {
				deleteSet.add(i);
				continue;
			}
			if (!ddTable.getColumn().containsKey(columnName)) {
				deleteSet.add(i);
			}
		}
		moduleGuardField.deleteRows(deleteSet);
	}

	/**
	 * Returns the stored row number for the table and field, or 0 when either key is absent.
	 */
	private static int getFieldIndex(String table, String field, Map<String, Map<String, Integer>> tableFieldMap) {
		Map<String, Integer> fieldMap = tableFieldMap.get(table);
		if (fieldMap != null) {
			Integer index = fieldMap.get(field);
			if(index != null) {
				return index.intValue();
			}
		}
		return 0;
	}

	/**
	 * Removes every row whose enabled flag is false from the named sub table, deleting them in one
	 * batch after the scan.
	 */
	public static void handlerData(SqlEntity entity, String tableName) {
		SqlTable ebiGuardField = entity.getData(tableName);
		Set<Integer> deleteSet = new HashSet<Integer>();
		for (int i : ebiGuardField) {
			boolean enabled = ebiGuardField.getBoolean(i, "enabled");
			if (!enabled) {
				deleteSet.add(i);
			}
		}
		ebiGuardField.deleteRows(deleteSet);
	}

	/**
	 * Works like initModuleGuardField, but the rows are keyed by columnType and columnName, and
	 * the field list comes from the report's authorised-field service instead of the data
	 * dictionary.
	 */
	public static void initEbiGuardField(SqlEntity entity) {
		String key = entity.getMainData().getString(1, "code");
		SqlTable ebiGuardField = entity.getData("ebiguardfield");
		if(ebiGuardField == null) {
			return;
		}
		Map<String, Map<String, Integer>> dataFieldMap = new HashMap<String, Map<String,Integer>>();
		// Caches the service response per report code, and is shared by the cleanup and both
		// initEbiCol calls so a successful lookup is fetched once per call.
		Map<String, JSONObject> ebiFieldMap = new HashMap<String, JSONObject>();
		cleanIncativeColumn(key, ebiGuardField, ebiFieldMap);
		for(int i : ebiGuardField) {
			String columnType = ebiGuardField.getString(i, "columnType");
			String columnName = ebiGuardField.getString(i, "columnName");
			Boolean enabled = ebiGuardField.getBoolean(i, "enabled");
			if(ebiGuardField.getField("enabled") != null && !enabled) {
				continue;
			}
			Map<String, Integer> fieldMap = dataFieldMap.get(columnType);
			if(fieldMap == null) {
				fieldMap = new HashMap<String, Integer>();
				dataFieldMap.put(columnType, fieldMap);
			}
			fieldMap.put(columnName, i);
		}
		SqlTable fieldTable = ebiGuardField.genEmptyTable();
		fieldTable.addField(new SqlTableField("columnNameMess", String.class));
		fieldTable.addField(new SqlTableField("enabled", Boolean.class));
		fieldTable.addField(new SqlTableField("fieldGroup", Long.class));
		fieldTable.addField(new SqlTableField("fieldType", String.class));
		fieldTable.addField(new SqlTableField("lastModifyUid", Long.class));
		fieldTable.addField(new SqlTableField("lastModifyDate", Date.class));
		initFieldGroupEJB();
		Map<String, Map<String, Long>> fieldGroupMap = getEbiFieldGroup(key);
		// Output fields are added before input fields, so the rebuilt table lists them in that
		// order.
		initEbiCol(key, "output", fieldTable, ebiGuardField, dataFieldMap, ebiFieldMap, fieldGroupMap.get("output"));
		initEbiCol(key, "input", fieldTable, ebiGuardField, dataFieldMap, ebiFieldMap, fieldGroupMap.get("input"));
		entity.getSubDatas().put("ebiguardfield", fieldTable);
	}

	/**
	 * Builds columnType to columnName to field group id. The caller reads its "output" and "input"
	 * entries, either of which may be null.
	 */
	private static Map<String, Map<String, Long>> getEbiFieldGroup(String key) {
		Map<String, Map<String, Long>> fieldGroupMap = new HashMap<>();
		initFieldGroupEJB();
		SqlTable sqlTable = fieldGroupEJB.getEbiFieldGroup(key);
		if (sqlTable != null) {
			for(int i : sqlTable) {
				String columnType = sqlTable.getString(i, "columnType");
				String columnName = sqlTable.getString(i, "columnName");
				long fieldGroup = sqlTable.getLong(i, "id");
				Map<String, Long> columnMap = fieldGroupMap.get(columnType);
				if(columnMap == null) {
					columnMap = new HashMap<String, Long>();
					fieldGroupMap.put(columnType, columnMap);
				}
				columnMap.put(columnName, fieldGroup);
			}
		}
		return fieldGroupMap;
	}

	/**
	 * A row is removed when its column name is not a key of the authorised fields for its column
	 * type. When the service call fails the lookup returns an empty object, so every row of that
	 * type is removed.
	 */
	public static void cleanIncativeColumn(String key, SqlTable ebiGuardField, Map<String, JSONObject> ebiFieldMap) {
		Set<Integer> deleteSet = new HashSet<>();
		for (int i : ebiGuardField) {
			String columnType = ebiGuardField.getString(i, "columnType");
			JSONObject authFields = getEbiAuthFields(key, columnType, ebiFieldMap);
			String columnName = ebiGuardField.getString(i, "columnName");
			if (!authFields.containsKey(columnName)) {
				deleteSet.add(i);
			}
		}
		ebiGuardField.deleteRows(deleteSet);
	}

	/**
	 * Adds one row per authorised field of the given column type. Each value in the service JSON
	 * is cast to a JSONObject and read for messCode and fieldTypeMess.
	 */
	private static void initEbiCol(String key, String columnType, SqlTable fieldTable, SqlTable ebiGuardField, Map<String, Map<String, Integer>> dataFieldMap, Map<String, JSONObject> ebiFieldMap, Map<String, Long> columnMap) {
		JSONObject authFields = getEbiAuthFields(key, columnType, ebiFieldMap);
		for (Map.Entry<String, Object> entry : authFields.entrySet()) {
			int row = fieldTable.addRow();
			fieldTable.setString(row, "ebiName", key);
			fieldTable.setString(row, "columnType", columnType);
			JSONObject jsonObject = (JSONObject) entry.getValue();
			fieldTable.setString(row, "columnName", entry.getKey());
			fieldTable.setString(row, "columnNameMess", jsonObject.getString("messCode"));
			fieldTable.setString(row, "fieldType", jsonObject.getString("fieldTypeMess"));
			if(columnMap != null) {
				Long fieldGroupId = columnMap.get(entry.getKey());
				if (fieldGroupId != null && fieldGroupId > 0) {
					fieldTable.setLong(row, "fieldGroup", fieldGroupId);
				}
			}
			// As in the module case, an index of 0 means no stored row, so the new row keeps empty
			// ids and no enabled flag.
			int index = getFieldIndex(columnType, entry.getKey(), dataFieldMap);
			if (index > 0) {
				fieldTable.setLong(row, "id", ebiGuardField.getLong(index, "id"));
				fieldTable.setLong(row, "hId", ebiGuardField.getLong(index, "hId"));
				fieldTable.setInteger(row, "iRev", ebiGuardField.getInteger(index, "iRev"));
				fieldTable.setBoolean(row, "enabled", true);
				fieldTable.setLong(row, "lastModifyUid", ebiGuardField.getLong(index, "lastModifyUid"));
				fieldTable.setObject(row, "lastModifyDate", ebiGuardField.getObject(index, "lastModifyDate"));
			}
		}
	}

	/**
	 * Only successful responses are cached in ebiFieldMap, so a failed call is retried on the next
	 * lookup for the same code. The result is never null: a missing code or column type yields an
	 * empty JSONObject.
	 */
	public static JSONObject getEbiAuthFields(String ebiCode, String columnType, Map<String, JSONObject> ebiFieldMap) {
		JSONObject ebiAuthFields = ebiFieldMap.get(ebiCode);
		if (ebiAuthFields == null) {
			WsParameter param = WsLib.createWsParam("ebi/getEbiAuthFields", WsType.get);
			param.addQueryParam("ebiCode", ebiCode);
			HttpResponse response = WsLib.callWs(param);
			if(WsLib.isResponseOK(response)) {
				String jsonStr = WsLib.resolveResponse(response);
				ebiAuthFields = JSON.parseObject(jsonStr);
				ebiFieldMap.put(ebiCode, ebiAuthFields);
			}
		}
		JSONObject fieldJson = null;
		if(ebiAuthFields != null){
			fieldJson = ebiAuthFields.getJSONObject(columnType);
		}
		if(fieldJson == null) {
			fieldJson = new JSONObject();
		}
		return fieldJson;
	}

	/**
	 * If the JNDI lookup throws, the exception is logged and the field stays null, so the next
	 * call tries again.
	 */
	private static void initFieldGroupEJB() {
		if (fieldGroupEJB == null) {
			try {
				fieldGroupEJB = JNDILocator.getInstance().lookupEJB("FieldGroupEJB", FieldGroupLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	/**
	 * Produces one setting row per field group known to the web service, hidden by default, and
	 * then overlays the saved flags from the stored fgrightsettingdetail rows.
	 */
	public static void initFgRightSettingData(SqlEntity entity) {

		Map<Long, JSONObject> fieldGroups = getAllFieldGroup();
		Map<Long, Integer> fieldGroupIndex = new HashMap<>();
		SqlTable table = entity.getData("fgrightsettingdetail");
		SqlTable settingTable = table.genEmptyTable();
		settingTable.addField(new SqlTableField("fieldGroupDesc", String.class));
		if(fieldGroups != null) {
			for(Map.Entry<Long, JSONObject> entry : fieldGroups.entrySet()) {
				JSONObject object = entry.getValue();
				FieldGroupDto dto = JSON.parseObject(object.toJSONString(), FieldGroupDto.class);
				long id = dto.getDto().getId();
				int row = settingTable.addRow();
				settingTable.setLong(row, "fieldGroup", id);
				settingTable.setString(row, "fieldGroupDesc", dto.getDto().getDesc());
				settingTable.setBoolean(row, "hidden", true);
				// After addRow the table size equals the new row's number. For example, groups 10
				// and 20 map to rows 1 and 2.
				fieldGroupIndex.put(id, settingTable.size());
			}
		}
		// A stored row whose group is not in the service result finds no index and is dropped. If
		// the service call failed, no setting rows exist and every stored row is dropped.
		for(int i = 1; i <= table.size(); i++) {
			long fieldGroup = table.getLong(i, "fieldGroup");
			Integer index = fieldGroupIndex.get(fieldGroup);
			if(index != null && index > 0){
				settingTable.setLong(index, "id", table.getLong(i, "id"));
				settingTable.setLong(index, "hId", table.getLong(i, "hId"));
				settingTable.setInteger(index, "iRev", table.getInteger(i, "iRev"));
				settingTable.setBoolean(index, "editable", table.getBoolean(i, "editable"));
				settingTable.setBoolean(index, "readOnly", table.getBoolean(i, "readOnly"));
				settingTable.setBoolean(index, "censored", table.getBoolean(i, "censored"));
				settingTable.setBoolean(index, "hidden", table.getBoolean(i, "hidden"));
				settingTable.setLong(index, "lastModifyUid", table.getLong(i, "lastModifyUid"));
				settingTable.setObject(index, "lastModifyDate", table.getObject(i, "lastModifyDate"));
			}
		}
		entity.getSubDatas().put("fgrightsettingdetail", settingTable);
	}

	@SuppressWarnings("unchecked")
	private static Map<Long, JSONObject> getAllFieldGroup() {
		Map<Long, JSONObject> allGroups;
		WsParameter wsParam = WsLib.createWsParam("fieldGroup/getAllFieldGroup", WsType.get);
		HttpResponse response = WsLib.callWs(wsParam);
		if(WsLib.isResponseOK(response)){
			String jsonStr = WsLib.resolveResponse(response);
			allGroups = JSON.parseObject(jsonStr, Map.class);
			return allGroups;
		}
		return null;
	}

	/**
	 * Rebuilds the access-control skip-field table so that it holds exactly the lookup columns
	 * whose target module uses access control, keeping the saved flags of matching rows.
	 */
	public static void initDataGuardSkipFieldTable(SqlEntity entity) {
		Module module = CawGlobal.getModule(entity.getMainData().getString(1, "code"));
		if (module == null) {
			return;
		}
		SqlTable accesscontrolskipfield = entity.getData("accesscontrolskipfield");
		// The display columns are added before genEmptyTable below, so the rebuilt table inherits
		// them.
		accesscontrolskipfield.addField(new SqlTableField("tableNameMess", String.class));
		accesscontrolskipfield.addField(new SqlTableField("columnNameMess", String.class));
		if(!accesscontrolskipfield.isFieldExist("skipOpen")) {
			accesscontrolskipfield.addField(new SqlTableField("skipOpen", Boolean.class));
			accesscontrolskipfield.addField(new SqlTableField("skipLookup", Boolean.class));
			accesscontrolskipfield.addField(new SqlTableField("skipSave", Boolean.class));
			// existing rows default to skipping open and lookup
			for (int i : accesscontrolskipfield) {
				accesscontrolskipfield.setBoolean(i, "skipOpen", true);
				accesscontrolskipfield.setBoolean(i, "skipLookup", true);
			}
		}
		// Maps each stored row to a seek key built from tableName and columnName, so it can be
		// matched with createSeekKey on the same pair.
		Map<String, Integer> indexMap = SqlTableLib.genSeekPK(accesscontrolskipfield, new String[]{"tableName", "columnName"});
		SqlTable rangeTable = accesscontrolskipfield.genEmptyTable();
		// collect lookup columns whose lookup module uses access control
		for (MdTable table : module.getTable().values()) {
			if (EntityLib.isSysTable(table.getName())) {
				continue;
			}
			DdTable ddTable = CawGlobal.getDDTable(table.getName());
			if (ddTable == null) {
				continue;
			}
			for (DdColumn col : ddTable.getColumn().values()) {
				if (col.isSkipAccess()) {
					continue;
				}
				CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
				if(pattern != null && pattern instanceof LookupPattern) {
					String subLookupType = ((LookupPattern)pattern).getCode();
					StSearchInfo subSearch = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, subLookupType);
					// Lookups without cached search info, or whose search names no access module,
					// are skipped.
					if (subSearch == null || StringLib.isEmpty(subSearch.getAccessModule())) {
						continue;
					}
					Module subModule = CawGlobal.getModule(subSearch.getAccessModule());
					if (subModule != null && subModule.isUseAccess()) {
						int index = rangeTable.addRow();
						String key = SqlTableLib.createSeekKey(table.getName(), col.getName());
						// A matching stored row is copied whole, which keeps its skip flags. A new
						// column gets only its names, and its flags stay unset.
						if(indexMap.containsKey(key)) {
							SqlTableLib.copyRow(indexMap.get(key), accesscontrolskipfield, index, rangeTable);
						}else {
							rangeTable.setString(index, "tableName", table.getName());
							rangeTable.setString(index, "columnName", col.getName());
						}
						rangeTable.setString(index, "tableNameMess", ddTable.getMess());
						rangeTable.setString(index, "columnNameMess", col.getMess());
					}
				}
			}
		}
		// Stored rows that match no qualifying column are not copied and so are dropped.
		entity.getSubDatas().put("accesscontrolskipfield", rangeTable);
	}
}
