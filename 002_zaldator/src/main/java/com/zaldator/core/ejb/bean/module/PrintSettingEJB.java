/*
 * Serves print configuration for menus and report providers, using four tables: print-count and
 * print options per menu/provider (printcountsetting), saved print formats (printsetting), each
 * user's chosen default format (printuserdefault) and the font list (printfont). Most reads build
 * SQL text and run it through CawDs. Table-level reads and saves go through SqlTableCurdEAO, and
 * results are wrapped in JAX-RS responses by CheckMsgLib. getAllSetting merges stored print-count
 * rows with a walk of the menu tree so that reportable menu/provider pairs with no stored row also
 * appear. loadFormatByDef tries the user's default format first, then the global default.
 * saveAllFontSetting clears JRPdfFontLib.init and raises a cluster event after its writes.
 */
package com.zaldator.core.ejb.bean.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.PrintCountType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.PrintCountLocal;
import com.zaldator.core.share.menu.ImenuInfo;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.PrintSettingRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.CawPrintFontDto;
import com.zaldator.logging.CawLog;

import java.awt.Font;
import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.jasperreports.engine.export.JRPdfFontLib;
import net.sf.jasperreports.engine.export.PrintFontDto;

/**
 * Stateless bean exposed through both the REST interface and PrintCountLocal; it keeps no
 * per-caller state beyond the two injected data-access beans.
 */
@Stateless
@Local({PrintSettingRestful.class, PrintCountLocal.class})
public class PrintSettingEJB implements PrintSettingRestful, PrintCountLocal {

	// Used for condition-based reads and for table saves; the other queries run directly through
	// CawDs.
	@EJB
	protected SqlTableCurdEAO curdEAO;
	// Resolves stored file ids to file paths when font files are loaded.
	@EJB
	private FileCurdEao fileEJB;

	// getAllFontSqlTable, isDirectPrint and getDefaultProvider write the table names as string
	// literals, so renaming one of these constants does not change those queries.
	public final static String tablePrintCount = "printcountsetting";
	public final static String table = "printsetting";
	public final static String tablePrintUserDefault = "printuserdefault";
	public final static String tablePrintFont = "printfont";

	// Reads all printcountsetting rows for beId and indexes them by "menuCode_provider". It then
	// walks the user-defined menu tree from its root, so the result holds one row per reportable
	// menu/provider pair, using the stored row where one exists. SqlTable row numbers start at 1.
	public Response getAllSetting(long beId) {
		StReadParam param = new StReadParam();
		param.setTableName(tablePrintCount);
		String cond = " beId = " + beId;
		param.setSimpleCond(cond);
		SqlTable data = curdEAO.read(param);

		// The result starts as an empty table with the stored fields, plus five display columns
		// that appendProvider fills.
		SqlTable result = data.genEmptyTable();
		result.addField(new SqlTableField("moduleGroup", String.class));
		result.addField(new SqlTableField("moduleName", String.class));
		result.addField(new SqlTableField("providerName", String.class));
		result.addField(new SqlTableField("userName", String.class));
		result.addField(new SqlTableField("menuName", String.class));

		// Maps each key to its row number, for example menuCode "SO" with provider "P1" gives
		// "SO_P1" pointing at row 3; if two rows share a key, the later row wins.
		Map<String, Integer> initdType = new HashMap<>();
		Set<Long> userIds = new HashSet<>();
		if (data.size() > 0) {
			for (int i = 1; i <= data.size(); i++) {
				String menuCode = data.getString(i, "menuCode");
				String provider = data.getString(i, "provider");
				initdType.put(menuCode + "_" + provider, i);
				userIds.add(data.getLong(i, "lastModifyUid"));
			}
		}
		// Loads lookup entries for every last-modifier id in one call before the walk, which reads
		// them back per row through StLookupLib.getDto.
		StLookupLib.fillCacheDto("user", userIds);

		ImenuInfo umNode = CawGlobal.getUdfMenu().getMenuRoot();
		// Starts at level 0 with an empty group name; the shared set makes each menu/provider pair
		// appear only once across the whole tree.
		appendProvider(beId, umNode, result, initdType, data, 0, "", new HashSet<>());

		return CheckMsgLib.getSqlTableRespBuilder(result).build();
	}

	// Depth-first, pre-order walk: a node's own rows are added before those of its children. A
	// node at level 1 sets the group name, which its descendants inherit, so for root, then
	// "Sales" at level 1, then "Order" at level 2, the Order rows get the Sales message as
	// moduleGroup. A node adds rows only when its nav menu names a module that has provider codes.
	private void appendProvider(long beId, ImenuInfo unNode, SqlTable result, Map<String, Integer> initdType,
	                            SqlTable initdData, int level, String pName, Set<String> existMenu) {
		if (unNode == null) return;

		if (level == 1) {
			pName = CawGlobal.getMess(unNode.getMess());
		}

		String menuCode = unNode.getMenuKey();

		MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
		if (menu != null) {
			String moduleName = menu.getModule();
			if (!StringLib.isEmpty(moduleName)) {
				List<String> providerCodes = CawGlobal.getProviderCodeByModule(moduleName);
				if (providerCodes != null && !providerCodes.isEmpty()) {
					boolean skipMenu = false;

					// A missing module always skips the node. With beId 0, only modules whose
					// showBeOption is false are kept; with any other beId, only modules where it
					// is true are kept, so the two scopes list disjoint module sets.
					Module module = CawGlobal.getModule(moduleName);
					//专为平台菜单
					if (module == null) skipMenu = true;

					else if (beId == 0) {
						if (module.showBeOption()) {
							//{总部-开启} 但是用到的是平台功能 {平台-开启}
							skipMenu = true;
						}
					} else if (beId != 0 && !module.showBeOption()) {
						//{总部-关闭} 但是用到的是平台功能 {平台-开启}
						skipMenu = true;
					}

					if (!skipMenu) {
						for (String providerCode : providerCodes) {
							// Providers without a registered report are left out entirely, even
							// when a stored row exists for them.
							CawReport cawReport = CawGlobal.getReportByProviderCode(providerCode);
							if (cawReport == null) continue;

							String moduleProvider = menuCode + "_" + providerCode;
							// The same menu key can sit under several tree nodes; only the first
							// occurrence in walk order adds rows.
							if (existMenu.contains(moduleProvider)) continue;
							existMenu.add(moduleProvider);

							Integer row = initdType.get(moduleProvider);
							if (row != null) {
								// The code below addresses result.size(), so it relies on copyRow
								// appending the copied row as the last row.
								SqlTableLib.copyRow(row, initdData, result);
								long userId = result.getLong(result.size(), "lastModifyUid");
								// A zero modifier id leaves userName empty.
								if (userId != 0) {
									StLookupDto dto = StLookupLib.getDto("user", userId);
									if (dto != null) {
										result.setString(result.size(), "userName", dto.getDesc());
									}
								}
							} else {
								// With no stored row, a placeholder is added with controlType
								// "Record"; beId is filled only for a non-zero scope.
								int newIndex = result.addRow();
								result.setString(newIndex, "provider", providerCode);
								result.setString(newIndex, "module", moduleName);
								result.setString(newIndex, "menuCode", menuCode);
								result.setString(newIndex, "controlType", "Record");
								if (beId != 0) result.setLong(newIndex, "beId", beId);
							}
							// These four setters target the last row, which is the row just copied
							// or added in either branch above.
							result.setString(result.size(), "menuName", CawGlobal.getMess(menu.getMessCode()));
							result.setString(result.size(), "moduleName", CawGlobal.getMess(module.getMess()));
							result.setString(result.size(), "providerName", CawGlobal.getMess(cawReport.getProviderMess()));
							result.setString(result.size(), "moduleGroup", pName);
						}
					}
				}
			}
		}

		if (unNode.getChilds() != null) {
			for (ImenuInfo subNode : unNode.getChilds()) {
				appendProvider(beId, subNode, result, initdType, initdData, level + 1, pName, existMenu);
			}
		}
	}

	// Parses the JSON into a SqlTable and delegates to save(SqlTable); a null CheckMsg from it
	// means success and yields {"status":"ok"}.
	public Response save(long beId, String sqlTableJson) {
		if (StringLib.isEmpty(sqlTableJson)) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "sqlTableJson is empty");
		}
		SqlTable data = JSON.parseObject(sqlTableJson, SqlTable.class);
		CheckMsg msg = save(data);
		if (msg != null) return CheckMsgLib.returnCheckMsg(msg);
		JSONObject info = new JSONObject();
		info.put("status", "ok");
		return CheckMsgLib.returnJson(info);
	}

	// Optimistic check before writing. It reads the stored lastModifyDate for every id in the
	// batch, for example "select id,lastModifyDate from printcountsetting where id in(4,9 )". If
	// any stored date differs negatively, in seconds, from the date the client sent, the whole
	// batch is rejected before anything is written. Ids not found in the table are not checked.
	// Returns null on success, and an error message for null or empty input or a failed save.
	@Override
	public CheckMsg save(SqlTable data) {
		if (data != null && data.size() > 0) {
			Map<Long, Object> lastModifyMap = new HashMap<>();
			StringBuilder sql = new StringBuilder();
			sql.append("select id,lastModifyDate from").append(" ").append(tablePrintCount);
			sql.append(" where id in(");
			// If an id repeats in the batch, the map keeps the date from its last row.
			for (int i = 1; i <= data.size(); i++) {
				if (i > 1) sql.append(",");
				sql.append(data.getLong(i, "id"));
				lastModifyMap.put(data.getLong(i, "id"), data.getObject(i, "lastModifyDate"));
			}
			sql.append(" )");

			SqlTable existTable = CawDs.getSqlResult(sql.toString());
			for (int i = 1; i <= existTable.size(); i++) {
				Date lastModifyDate = (Date) existTable.getObject(i, "lastModifyDate");
				Date newLastModifyDate = (Date) lastModifyMap.get(existTable.getLong(i, "id"));

				//判断有多用户操作问题
				if (DateLib.dateDiff(lastModifyDate, newLastModifyDate, DatePart.Second) < 0) {
					return CheckMsgLib.createMsg(CawError.VERSION_ERROR, "data is modify by others");
				}
			}


			// Every row gets the same timestamp, so the client must send this value back with its
			// next save of these rows.
			Date curTime = DateLib.getCurTime();
			for (int i = 1; i <= data.size(); i++) {
				data.setObject(i, "lastModifyDate", curTime);
			}

			StUpdateParam param = new StUpdateParam();
			param.setTableName(tablePrintCount);
			param.setData(data);
			try {
				curdEAO.save(param);
			} catch (SQLException e) {
				CawLog.logException(e);
				return CheckMsgLib.createExcepMsg(e, e.getMessage());
			}
		} else {
			return CheckMsgLib.createMsg(CawError.INVALID_PARAM, "data is empty");
		}
		return null;
	}

	@Override
	public PrintCountType getPrintCountSetting(long beId, String menuCode, String providerCode) {
		PrintCountType result = new PrintCountType();
		if (StringLib.isEmpty(menuCode) || StringLib.isEmpty(providerCode)) return result;
		if (StringLib.isAnyQuota(new String[]{menuCode, providerCode})) return result;

		StringBuilder sb = new StringBuilder();
		sb.append("select * from ").append(tablePrintCount).append(" A");
		sb.append(" where A.menuCode='").append(menuCode).append("'");
		sb.append(" and A.provider='").append(providerCode).append("'");
		sb.append(" and A.beId=").append(beId);

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data == null || data.size() == 0) return result;

		result.setControlType(data.getString(1, "controlType"));
		result.setControlCount(data.getInteger(1, "printCount"));
		result.setAllowNoApv(data.getBoolean(1, "allowNoApv"));
		return result;
	}

	// Passes false, so only rows stored with allowNoApv = false are returned.
	public SqlTable getPrintSettingData(long beId, String menuCode) {
		return getPrintSetup(menuCode, beId, false);
	}

	// A null checkApv leaves out the allowNoApv filter; otherwise the Boolean is written into the
	// SQL as true or false. Returns null when isAnyQuota reports true for the menu code.
	private SqlTable getPrintSetup(String menuCode, long beId, Boolean checkApv) {
		if (StringLib.isAnyQuota(new String[]{menuCode})) return null;
		StringBuilder sql = new StringBuilder();
		sql.append("select provider, allowNoApv, directPrint").append(" from ").append(tablePrintCount);
		sql.append(" where menuCode = '").append(menuCode).append("'");
		if (checkApv != null) sql.append(" and allowNoApv = ").append(checkApv);
		sql.append(" and beId = ").append(beId);
		return CawDs.getSqlResult(sql.toString());
	}

	// Builds an object keyed by provider, for example
	// {"P1":{"allowNoApv":true,"directPrint":false}}. Iterating a SqlTable yields row numbers. A
	// repeated provider overwrites the earlier entry, and a null setup gives "{}".
	public Response getPrintSetup(String menuCode, long beId) {
		JSONObject result = new JSONObject();
		SqlTable setup = getPrintSetup(menuCode, beId, null);
		if (setup != null) {
			for (int i : setup) {
				JSONObject item = new JSONObject();
				item.put("allowNoApv", setup.getBoolean(i, "allowNoApv"));
				item.put("directPrint", setup.getBoolean(i, "directPrint"));
				result.put(setup.getString(i, "provider"), item);
			}
		}
		return Response.ok(result.toJSONString()).build();
	}

	// Goes through getPrintSettingData, so only rows with allowNoApv false are included, and the
	// table is null when the menu code is rejected.
	public Response getPrintSetting(long beId, String menuCode) {
		return CheckMsgLib.getSqlTableRespBuilder(getPrintSettingData(beId, menuCode)).build();
	}

	// Returns every format of the module, with no beId filter, or null when isAnyQuota reports
	// true.
	public SqlTable getFormatSettings(String module) {
		if (StringLib.isAnyQuota(new String[]{module})) return null;
		StReadParam param = new StReadParam();
		param.setTableName(table);
		String cond = " module = '" + module + "'";
		param.setSimpleCond(cond);
		SqlTable data = curdEAO.read(param);
		return data;

	}

	// Lists the module's formats with a defaultFormat flag. The flag is true only when the row's
	// id equals the settingId the current user chose for that row's provider in this beId. With no
	// user in context, uid 0 is used.
	public Response loadFormatList(long beId, String module) {
		if (StringLib.isAnyQuota(new String[]{module})) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}
		SqlTable data = getFormatSettings(module);

		long uid = 0;
		UserDto user = CawContext.getUser();
		if (user != null) uid = user.getUid();

		StringBuilder sql = new StringBuilder();
		sql.append("select a.* from").append(" ").append(tablePrintUserDefault).append(" a");
		// The inner join drops defaults that point at a format id no longer in printsetting.
		sql.append(" inner join").append(" ").append(table).append(" b on(a.settingId = b.id)");
		sql.append(" where a.beId = ").append(beId);
		sql.append(" and a.module = '").append(module).append("'");
		sql.append(" and a.uid = '").append(uid).append("'");
		SqlTable userdefault = CawDs.getSqlResult(sql.toString());

		Map<String, Long> initdDefault = new HashMap<>();
		if (userdefault.size() > 0) {
			for (int i = 1; i <= userdefault.size(); i++) {
				String provider = userdefault.getString(i, "provider");
				initdDefault.put(provider, userdefault.getLong(i, "settingId"));
			}
		}

		// Example: the user chose settingId 7 for provider P, so a P row with id 7 gets true and a
		// P row with id 8 gets false; providers with no chosen default get false.
		data.addField(new SqlTableField("defaultFormat", Boolean.class));
		for (int i = 1; i <= data.size(); i++) {
			String provider = data.getString(i, "provider");
			Long settindId = initdDefault.get(provider);
			if (settindId != null) {
				data.setBoolean(i, "defaultFormat", settindId == data.getLong(i, "id"));
			} else {
				data.setBoolean(i, "defaultFormat", false);
			}
		}


		return CheckMsgLib.getSqlTableRespBuilder(data).build();
	}

	@Override
	public SqlTable getFormat(long id) {
		StReadParam param = new StReadParam();
		param.setTableName(table);
		String cond = " id = " + id;
		param.setSimpleCond(cond);
		SqlTable data = curdEAO.read(param);


		return data;
	}

	// Looks up the current user's default format for module and provider first. Only when that
	// query succeeds and finds nothing does it fall back to the global default recorded in
	// printcountsetting for menuCode and provider. If neither finds a row, the response is built
	// from a null table.
	public Response loadFormatByDef(long beId, String module, String provider, String menuCode) {
		if (StringLib.isAnyQuota(new String[]{module, provider, menuCode})) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}
		long uid = 0;
		UserDto user = CawContext.getUser();
		if (user != null) uid = user.getUid();

		SqlTable result = null;
		StringBuilder sql = new StringBuilder();
		sql.append("select A.id, A.reportcode, A.settingInfo from ").append(table).append(" A");
		sql.append(" inner join ").append(tablePrintUserDefault).append(" B on(").append("A.id = B.settingId").append(")");
		sql.append(" where B.beId = ").append(beId);
		sql.append(" and B.module = '").append(module).append("'");
		sql.append(" and B.provider = '").append(provider).append("'");
		sql.append(" and B.uid = ").append(uid);
		sql.append(" and A.id > 0 ");
		SqlTable data = CawDs.getSqlResult(sql.toString());
		// A null result skips the fallback as well.
		if (data != null && data.size() == 0) {
			long printSettingId = getGlobalDefaultFormat(beId, menuCode, provider);
			if (printSettingId > 0) {
				sql = new StringBuilder();
				sql.append("select id, reportcode, settingInfo from ").append(table);
				sql.append(" where id = ").append(printSettingId);
				data = CawDs.getSqlResult(sql.toString());
			}
		}
		if (data != null && data.size() > 0) result = data;


		return CheckMsgLib.getSqlTableRespBuilder(result).build();
	}

	public Response loadFormatById(long id) {
		SqlTable data = getFormat(id);


		return CheckMsgLib.getSqlTableRespBuilder(data).build();
	}

	// Returns the user's stored default row, or a single unsaved row filled with beId, uid, module
	// and provider, which the client can edit and send to saveUserDefaultFormat.
	public Response loadUserDefaultFormat(long beId, String module, String provider) {
		if (StringLib.isAnyQuota(new String[]{module, provider})) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}
		long uid = 0;
		UserDto user = CawContext.getUser();
		if (user != null) uid = user.getUid();

		StringBuilder sql = new StringBuilder();
		sql.append("select a.* from").append(" ").append(tablePrintUserDefault).append(" a");
		sql.append(" inner join").append(" ").append(table).append(" b on(a.settingId = b.id)");
		sql.append(" where a.beId = ").append(beId);
		sql.append(" and a.module = '").append(module).append("'");
		sql.append(" and a.provider = '").append(provider).append("'");
		sql.append(" and a.uid = '").append(uid).append("'");
		// This local variable hides the table-name field for the rest of the method; the field is
		// read only in the join above.
		SqlTable table = CawDs.getSqlResult(sql.toString());
		if (table.size() == 0) {
			table.addRow();
			table.setLong(table.size(), "beId", beId);
			table.setLong(table.size(), "uid", uid);
			table.setString(table.size(), "module", module);
			table.setString(table.size(), "provider", provider);
		}


		return CheckMsgLib.getSqlTableRespBuilder(table).build();
	}

	// Returns the printSetting id of the first matching printcountsetting row, or 0 when there is
	// none or the codes are rejected. The join requires the referenced format to exist.
	private long getGlobalDefaultFormat(long beId, String menuCode, String provider) {
		if (StringLib.isAnyQuota(new String[]{menuCode, provider})) return 0;
		StringBuilder sql = new StringBuilder();
		sql.append("select a.printSetting from ").append(tablePrintCount).append(" a");
		sql.append(" inner join ").append(table).append(" b on(a.printSetting = b.id)");
		sql.append(" where a.beId = ").append(beId);
		sql.append(" and a.menuCode = '").append(menuCode).append("'");
		sql.append(" and a.provider = '").append(provider).append("'");
		SqlTable printSetting = CawDs.getSqlResult(sql.toString());

		if (printSetting != null && printSetting.size() > 0) {
			return printSetting.getLong(1, "printSetting");

		}
		return 0;
	}

	public Response loadGlobalDefaultFormat(long beId, String menuCode, String provider) {
		return CheckMsgLib.returnObject(getGlobalDefaultFormat(beId, menuCode, provider));
	}

	// Only row 1 is checked and changed. Its id is replaced by the id of the existing record for
	// this user, beId, module and provider, or by 0 when there is none, so any id the client sent
	// is overridden. Its uid is set from the context user, or 0 when there is no user.
	public Response saveUserDefaultFormat(String userdefaultInfo) {
		SqlTable userdefaultTable = JSON.parseObject(userdefaultInfo, SqlTable.class);
		if (StringLib.isAnyQuota(new String[]{userdefaultTable.getString(1, "module"), userdefaultTable.getString(1, "provider")})) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}
		long uid = 0;
		UserDto user = CawContext.getUser();
		if (user != null) uid = user.getUid();

		StringBuilder sql = new StringBuilder();
		sql.append("select id from ").append(tablePrintUserDefault);
		sql.append(" where beId = ").append(userdefaultTable.getLong(1, "beId"));
		sql.append(" and module = '").append(userdefaultTable.getString(1, "module")).append("'");
		sql.append(" and provider = '").append(userdefaultTable.getString(1, "provider")).append("'");
		sql.append(" and uid = '").append(uid).append("'");
		SqlTable table = CawDs.getSqlResult(sql.toString());

		if (table.size() > 0) {
			userdefaultTable.setLong(1, "id", table.getLong(1, "id"));
		} else {
			userdefaultTable.setLong(1, "id", 0);
		}
		userdefaultTable.setLong(1, "uid", uid);
		StUpdateParam param = new StUpdateParam();
		param.setTableName(tablePrintUserDefault);
		param.setData(userdefaultTable);
		try {
			curdEAO.save(param);
		} catch (SQLException e) {
			CawLog.logException(e);
			return CheckMsgLib.createExcepResp(e, e.getMessage());
		}
		JSONObject info = new JSONObject();
		info.put("status", "ok");

		return CheckMsgLib.returnJson(info);
	}

	// Builds the font list. Rows marked skip are left out. A font file is copied into the
	// PrintFont_skipDelete folder under the JBoss path; in debug mode, a copy already present
	// there is reused. If that folder cannot be created, the stored file path is used instead.
	// Rows with no file that are sysDefault point at a bundled resource path. A font that fails to
	// load is logged and still added without an AWT font. The last row marked default becomes the
	// default.
	public CawPrintFontDto getAllFont() {
		CawPrintFontDto fontDto = new CawPrintFontDto();
		SqlTable table = getAllFontSqlTable();

		File directory = FileLib.createJavaFile(CawLib.getPath_Jboss(), "PrintFont_skipDelete");
		boolean mk = true;
		// mk stays true when the folder already exists.
		if (!directory.exists()) mk = directory.mkdirs();

		for (int i : table) {
			if (table.getBoolean(i, "skip")) continue;

			PrintFontDto dto = new PrintFontDto();

			dto.setFontName(table.getString(i, "fontName"));
			dto.setFileName(table.getString(i, "fileName"));
			long fileId = table.getLong(i, "fontFile");
			if (fileId > 0) {
				if (!mk) {
					String filePath = fileEJB.getFilePath(fileId);
					dto.setFilePath(filePath);
				} else {
					String targetPath = directory.getPath() + File.separator + dto.getFileName();
					try {
						boolean skip_copy = false;
						if (CawLib.isApDebug() && FileLib.exist(targetPath)) skip_copy = true;
						if (!skip_copy) {
							String filePath = fileEJB.getFilePath(fileId);
							FileLib.copyFile(filePath, targetPath);
						}
						// If the copy throws, this line is not reached and the dto keeps no path.
						dto.setFilePath(targetPath);
					} catch (Exception e) {
						CawLog.logException(e);
					}
				}
			} else {
				if (table.getBoolean(i, "sysDefault")) {
					dto.setFilePath("net/sf/jasperreports/fonts/dejavu/msjh.ttf");
				}
			}

			try {
				// A path that is not an existing file is opened as a resource, which is how the
				// bundled sysDefault path is read; failures from either branch are logged and the
				// dto is still added.
				File fontFile = FileLib.createJavaFile(dto.getFilePath());
				if (fontFile.exists()) {
					try {
						dto.setAwtFont(Font.createFont(Font.PLAIN, fontFile));
					} catch (Throwable e) {
						CawLog.logException(e);
					}
				} else {
					try (InputStream is = FileLib.getRes(dto.getFilePath())) {
						try {
							dto.setAwtFont(Font.createFont(Font.PLAIN, is));
						} catch (Throwable e) {
							CawLog.logException(e);
						}
					}
				}
			} catch (Throwable e) {
				CawLog.logException(e);
			}

			fontDto.getFontList().add(dto);
			if (table.getBoolean(i, "default")) {
				fontDto.setDefaultDto(dto);
			}
		}

		return fontDto;
	}

	// Rows come in priority order. When the table is empty, three in-memory rows are returned
	// instead and never saved. All three use msjh.ttf with no font file id, so getAllFont points
	// them at the bundled resource. Their priority equals their row number, 1 to 3, and only the
	// first is marked default.
	private SqlTable getAllFontSqlTable() {
		String sql = "select * from printfont order by priority";
		SqlTable data = CawDs.getResult(sql);
		if (data.size() == 0) {
			int i = data.addRow();
			data.setString(i, "fontName", "STSong");
			data.setBoolean(i, "sysDefault", true);
			data.setInteger(i, "priority", i);
			data.setBoolean(i, "default", true);
			data.setString(i, "fileName", "msjh.ttf");

			i = data.addRow();
			data.setString(i, "fontName", "STSong-Light");
			data.setBoolean(i, "sysDefault", true);
			data.setInteger(i, "priority", i);
			data.setBoolean(i, "default", false);
			data.setString(i, "fileName", "msjh.ttf");

			i = data.addRow();
			data.setString(i, "fontName", "Dialog");
			data.setBoolean(i, "sysDefault", true);
			data.setInteger(i, "priority", i);
			data.setBoolean(i, "default", false);
			data.setString(i, "fileName", "msjh.ttf");
		}
		return data;
	}

	// Returns the rows as fastjson text, including the in-memory defaults when the table is empty.
	public Response getAllFontSeting() {
		SqlTable data = getAllFontSqlTable();
		return Response.ok(JSON.toJSONString(data)).build();
	}


	// Saves the submitted rows, then deletes the listed ids. For example "[3, 5]" becomes "3, 5"
	// and runs "delete from printfont where id in(3, 5)". Id text containing any other character
	// skips the delete but still returns OK. A failed save returns before the delete and before
	// the reset below.
	public Response saveAllFontSetting(String sqlTableJson, String deleteIds) {
		if (StringLib.isEmpty(sqlTableJson)) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "sqlTableJson is empty");
		}
		SqlTable data = JSON.parseObject(sqlTableJson, SqlTable.class);

		if (data != null && data.size() > 0) {
			StUpdateParam param = new StUpdateParam();
			param.setTableName(tablePrintFont);
			param.setData(data);

			try {
				curdEAO.save(param);
			} catch (SQLException e) {
				CawLog.logException(e);
				return CheckMsgLib.createExcepResp(e, e.getMessage());
			}
		}
		deleteIds = deleteIds.replace("[", "").replace("]", "");
		Response resp = Response.ok().build();
		// only a plain list of numeric ids may reach the delete statement
		if(!StringLib.isEmpty(deleteIds) && deleteIds.matches("[0-9,\\s]+")) {
			String sql = "delete from printfont where id in(" + deleteIds +  ")";
			try {
				CawDs.runUpdate(sql);
			} catch (SQLException e) {
				CawLog.logException(e);
				resp = CheckMsgLib.createExcepResp(e, e.getMessage());
			}
		}
		// The fonts saved above are reloaded even when the delete failed.
		JRPdfFontLib.init = false;
		CawClusterLib.callClusterEvent("printFont", "");
		return resp;
	}

	// Returns a boolean body that is true when any matching row has directPrint set. A null result
	// from CawDs is reported as a SQL error.
	public Response isDirectPrint(long beId, String menuCode, String provider) {
		if(StringLib.isAnyQuota(new String[]{menuCode, provider})) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}

		String sql = "select id from printcountsetting where beId = " + beId +
				" and menuCode = '" + menuCode + "' and provider='" + provider +
				"' and directPrint = true";
		SqlTable data = CawDs.getResult(sql);
		if(data == null) {
			return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sqlError");
		}
		return Response.ok(data.size() > 0).build();
	}

	// Returns the provider of a row marked defaultProvider, or an empty body when there is none.
	// The query has no ordering, so when several rows match, which one is returned is not fixed.
	public Response getDefaultProvider(long beId, String menuCode) {
		if(StringLib.isAnyQuota(new String[]{menuCode})) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "with quota");
		}
		String sql = "select provider from printcountsetting where defaultProvider = true " +
				"and menuCode ='" + menuCode + "' and beId =" + beId + " limit 1";
		SqlTable data = CawDs.getResult(sql);
		if(data == null || data.size() == 0) return Response.ok("").build();
		return Response.ok(data.getString(1, "provider")).build();
	}
}
