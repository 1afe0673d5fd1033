package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.app.CawAppConfig;
import com.zaldator.core.share.app.ModuleTemplate;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.pr.CawReportFormat;
import com.zaldator.core.share.meta.pr.CawReportJrxml;
import com.zaldator.core.share.restful.AutoGenCodeRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.CawUeHelper;
import com.zaldator.core.share.udf.UdfEditorHelper;
import com.zaldator.core.share.udf.UdfLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.ireport.base.CawJrXmlEJB;
import com.zaldator.ireport.base.ReportFormatDataRestoreEJB;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

public class UdfEditorChecker {

	/**
	 * Runs before every delete and returns a failure unconditionally, so these records cannot be
	 * deleted through the entity delete path; the text joins the module's localized message with
	 * "core.notAllowDelete".
	 */
	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.DELETE)
	public CheckMsg forbidDelete(SeDeleteParam param) {
		return CheckMsgLib.createMsg(CawError.FAILED_DELETE, 
				CawGlobal.getMess(param.getModuleInfo().getMess())+CawGlobal.getMess("core.notAllowDelete"));
	}

	/**
	 * check table code and add locator.
	 */
	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.SAVE)
	public CheckMsg checkEntityInfo(SeSaveParam param) {
		SqlEntity entity = param.getSqlEntity();
		if (entity == null) return null;
		SqlTable data = entity.getMainData();
		// The flag is true only when row 1's id is exactly 0; it is kept in the JSON param because
		// the after-save check runs once an id may already be set and could not tell a creation
		// from an update otherwise.
		boolean newData = (data.getInteger(1, "id") == 0);
		param.getJsonParam().put("newData", newData);
		String name = data.getString(1, "code");
		// The locator ties any code error below to the code column of the main table for the
		// entity being saved.
		MsgLocator locator = new MsgLocator(entity.getMainTableName(), "code");
		locator.setId(param.getEntityId());
		// Order matters: the code must first match CawUeHelper.mPattern (find, so a partial match
		// is enough), then must not be a keyword; each failure returns one message with the
		// locator.
		if (!CawUeHelper.mPattern.matcher(name).find()) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_TABLECODE, "tablePattern.matcher(tableName)");
			msg.getLocators().add(locator);
			return msg;
		} else if (UdfLib.isKeyWord(name)) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_TABLEKEY, "cannot use the keyWord");
			msg.getLocators().add(locator);
			return msg;
		} else {
			long id = data.getLong(1, "id");
			// Uniqueness is only checked for unsaved rows: a code already used as a navigation
			// menu key is rejected without a locator, and a code already present in udftable.code
			// is rejected with a locator carrying this row's id.
			if (id <= 0) {
				if (CawGlobal.getNavMenu(name) != null) {
					CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_TABLEKEYWORDUSED, "editorType is null");
					msg.setInfo_desc(msg.getInfo_desc() +" - Code is Use as Key in the Menu.");
					return msg;
				}
				boolean dup = ModuleCheckerUtil.isFieldDup("udftable", 0L, "code", name);
				if (dup) {
					CheckMsg msg = CheckMsgLib.createMsg(CawError.UDF_TABLEKEYWORDUSED, "mainTable.code is dup");
					locator = new MsgLocator(entity.getMainTableName(), "code");
					locator.setId(id);
					msg.getLocators().add(locator);
					return msg;
				}
			}
			String ueType = data.getString(1, "editorType");

			// With an editorType set, it must resolve to a ModuleTemplate or the save fails; a
			// template with a helper hands the decision to checkModifyAllow, whose message is
			// returned as is, while an empty editorType or a helperless template passes with null.
			if (StringLib.isNotEmpty(ueType)) {
				ModuleTemplate vt = (ModuleTemplate) CawAppConfig.getTemplate(ueType);
				if (vt == null) return CheckMsgLib.createMsg(CawError.NULL_PARAM, "vt == null");
				UdfEditorHelper helper = vt.getHelper();
				if (helper != null) {
					return vt.getHelper().checkModifyAllow(entity);
				}
			}
			return null;
		}
	}

	@EntityCheck(range=CheckRange.AFTER, type=CheckType.SAVE)
	public CheckMsg handleEntityInfo(SeSaveParam param) {
		// Does nothing unless the save passed; newData comes from the flag written by
		// checkEntityInfo, and a false result from handleUdfEditor, meaning no template, stops all
		// further work.
		if (!param.isPass()) return null;
		SqlEntity entity = param.getSqlEntity();
		if (entity == null) return null;
		SqlTable data = entity.getMainData();
		boolean newData = param.getJsonParam().getBooleanValue("newData");
		boolean result = handleUdfEditor(data, newData);
		if (!result) return null;

		// The cluster payload carries the newData flag and the main table serialised to JSON text.
		JSONObject jo = new JSONObject();
		jo.put("newData", newData);
		jo.put("data", JSON.toJSONString(data));
		CawClusterLib.callClusterEvent("udfEditor", jo.toJSONString());
		// Saves made from the "dataShareImport" menu stop after the cluster event and skip table
		// sync, seeding and code creation.
		if ("dataShareImport".equals(param.getMenuCode())) return null;
		if (newData) {
			String moduleName = data.getString(1, "code");
			Module module = CawGlobal.getModule(moduleName);
			if (module != null) {				
				List<String> tables = new ArrayList<>();
				for (MdTable mdTable : module.getTable().values()) {
					String tableName = mdTable.getName();
					tables.add(tableName);
				}
				try {
					DdToDbLocal dsEJB = JNDILocator.getInstance().lookupEJB("DdToDbEJB", DdToDbLocal.class);
					dsEJB.sychTable(tables);
					// Selecting the constant 0 from information_schema.TABLES with limit 1 inserts
					// exactly one id-0 row, and only when the main table has no id-0 row yet, so
					// repeated runs leave a single such row.
					String sql = "insert into " + module.getMainTable() + "(id)"
							+ " select " + 0 + " from information_schema.TABLES as A"
							+ " where not EXISTS(select null from " + module.getMainTable()+ " as B where B.id = 0) limit 1; ";
					CawDs.runUpdate(sql);
					AutoGenCodeRestful autoGenCodeEJB = JNDILocator.getInstance().lookupEJB("AutoGenCodeEJB", AutoGenCodeRestful.class);
					if (autoGenCodeEJB != null) {
						Response createResp = autoGenCodeEJB.createAutoGenCodeRec(moduleName, module.isUseBe());
						if (!RestFulLib.isResponseOK(createResp)) {
							CawLog.error("create autogencode record failed.");
						}
					}
				} catch (Exception e) {
					// Lookup, sync, seeding and code-creation failures are only logged, so the
					// save still reports success.
					CawLog.logException(e);
				}
			}
		} 

		return null;
	}

	/**
	 * Returns false only when editorType names no ModuleTemplate; otherwise it uses the template's
	 * helper or a CawUeHelper fallback on row 1, does the update or creation work below, and
	 * returns true.
	 */
	public static boolean handleUdfEditor(SqlTable data, boolean newData) {
		ModuleTemplate vt = (ModuleTemplate) CawAppConfig.getTemplate(data.getString(1, "editorType"));
		if (vt == null) return false;
		UdfEditorHelper helper = vt.getHelper();
		if (helper == null)
			helper = new CawUeHelper();
		helper.handleUdfEditor(data, 1);
		// On update, for a module that is both a UDF editor and UDF-capable, each udftable row
		// with this moduleCode and id other than 0 is passed to UdfFieldChecker.createMdTable.
		if (!newData) {
			Module module = CawGlobal.getModule(data.getString(1, "code"));
			if ((module != null) && (module.isUdfEditor()) && (module.isSupportUdf())) {
				String tSql = "select * from udftable where id != 0 and moduleCode = '" + module.getName() +"';";
				SqlTable utData = CawDs.getSqlResult(tSql);
				if (utData != null) {
					for (int row : utData) {
						UdfFieldChecker.createMdTable(module, utData, row);
					}
				}
			}
		} else {
			// On creation, the module is appended as a value/label item to the moduleOption list
			// when that pattern is an OptionsPattern, and only "tran" and "fm" editors get a
			// report and print format.
			Module module = CawGlobal.getModule(data.getString(1, "code"));
			if (module != null) {
				CawPattern pattern = CawGlobal.getPattern("moduleOption");
				if ((pattern instanceof OptionsPattern)) {
					OptionsPattern optionsPattern = (OptionsPattern)pattern;
					OptionItem item = new OptionItem();
					item.setValue(module.getName());
					item.setLabel(module.getMess());
					optionsPattern.getItems().add(item);
				}
			}
			String ueType = data.getString(1, "editorType");
			if ("tran".equals(ueType) || "fm".equals(ueType)) {
				String reportCode = addUdfEditorReport(data, 1);
				createPrintFormat(reportCode);
			}
		}
		return true;
	}

	/**
	 * Lookups come first and any failure logs and returns; then the main row is filled from the
	 * report's format, jrxml files are uploaded into the jrxmlfile sub-table, an md5 key is set,
	 * and updateEntity saves it.
	 */
	private static void createPrintFormat(String reportCode) {
		SqlEntityEAOLocal entityEao = null;
		CawJrXmlEJB jrejb = null;
		CawEntityCurdAction entityCurd = null;
		try {
			entityEao = JNDILocator.getInstance().lookupEJB("SqlEntityEAO", SqlEntityEAOLocal.class);
			jrejb = JNDILocator.getInstance().lookupEJB(CawJrXmlEJB.class);
			entityCurd = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
		} catch (Exception e) {
			CawLog.logException(e);
			return;
		}
		CawReport report = CawGlobal.getCawReport(reportCode);
		if (report == null) return;

		SeCreateParam createParam = new SeCreateParam("printFormat");
		SqlEntity entity = entityEao.newEntity(createParam);
		SqlTable mainTable = entity.getMainData();
		// A fresh entity may come with an empty main table; one row is added so the row-1 setters
		// below have a target.
		if (mainTable.size() == 0) mainTable.addRow();
		CawReportFormat format = report.getFormat().get(reportCode);
		mainTable.setString(1, "code", reportCode);
		String desc = format.getDescription();
		// A null or empty format description falls back to the format code.
		if (desc != null && !desc.isEmpty()) {
			mainTable.setString(1, "desc", format.getDescription());
		} else {
			mainTable.setString(1, "desc", format.getCode());
		}
		mainTable.setString(1, "provider", report.getProviderCode());
		mainTable.setString(1, "remark", format.getRemark());
		mainTable.setBoolean(1, "systemFormat", true);
		mainTable.setBoolean(1, "expired", format.isExpired());

		// Uploads are staged under the JBoss path in ir/jrxml/jar/<CawLib.getDateUqKey()>; a
		// directory that cannot be created aborts without saving.
		File directory = FileLib.createJavaFile(CawLib.getPath_Jboss(), "ir" + File.separator + "jrxml" + File.separator + "jar" + File.separator + CawLib.getDateUqKey());
		boolean mk = true;
		if (!directory.exists()) {
			mk = directory.mkdirs();
		}
		if (!mk) {
			CawLog.error("ReportFormatDataRestore:create directory \"" + directory.getPath() + "\" failed!");
			return;
		}
		SqlTable jxFileTable = entity.getSubDatas().get("jrxmlfile");
		//table: jrxmlfile
		//row: format.getJrxml().size()
		int row = 1;
		boolean hasMain = false;
		for (CawReportJrxml jrxml : format.getJrxml().values()) {
			if (jxFileTable.size() < row) jxFileTable.addRow();
			String path = ReportFormatDataRestoreEJB.getLoadPath(directory, format.getPackageName(), format.getCode(), jrxml.getName());
			File file = FileLib.createJavaFile(path);
			jxFileTable.setLong(row, "size", file.length());
			long fileId = jrejb.uploadByPath(path);
			// An upload id of 0 calls deleteRow and skips without advancing row, so the next file
			// is written at the same row number.
			if (fileId == 0) {
				jxFileTable.deleteRow();
				continue;
			}
			jxFileTable.setLong(row, "baseFileId", fileId);
			jxFileTable.setString(row, "fileName", jrxml.getName());
			// hasMain latches true once any successfully uploaded jrxml is marked main.
			if (!hasMain) {
				hasMain = jrxml.isMain();
			}
			jxFileTable.setBoolean(row, "mainFile", jrxml.isMain());
			row++;
		}
		// With no main file, the largest by size becomes main; strict greater-than keeps the
		// earlier row on ties, e.g. sizes 300, 900, 900 pick row 2.
		if (!hasMain) {
			long size = 0;
			row = 1;
			for (int j = 1; j <= jxFileTable.size(); j++) {
				if (jxFileTable.getLong(j, "size") > size) {
					row = j;
					size = jxFileTable.getLong(j, "size");
				}
			}
			jxFileTable.setBoolean(row, "mainFile", true);
		}

		// The md5 is taken over the entity's JSON with i18nField cleared and before md5key itself
		// is written.
		mainTable.setString(1, "i18nField", null);
		String md5Src = JSON.toJSONString(entity);
		md5Src = CawLib.getMd5Str(md5Src);
		mainTable.setString(1, "md5key", md5Src);
		SeSaveParam param = new SeSaveParam("printFormat");
		param.setSqlEntity(entity);
		entityCurd.updateEntity(param);
	}

	public static String addUdfEditorReport(SqlTable data, int row) {
		String code = data.getString(row, "code");
		CawReport report = CawGlobal.getCawReport("@udfeditor_" + code);
		if (report != null) return "";
		report = new CawReport();

		String reportCode = "@udfeditor_" + code;
		String editorMess = data.getString(row,"editorMess");
		String desc = data.getString(row, "desc");

		report.setModule(code);
		report.setCode("@udfeditor_" + code);
		report.setProviderOrder(1);
		report.setProviderMess(editorMess);
		report.setReportDto("com.zaldator.core.share.util.ireport.UdfEditorModuleJrDto");
		// The provider code ends in "@" plus the module code, giving each module its own provider
		// key.
		report.setProviderCode("com.zaldator.ireport.provider.UdfEditorModuleProvider@" + code);

		CawReportFormat format = new CawReportFormat();
		format.setCode(reportCode);
		format.setDescription(desc);
		format.setRemark(desc);

		format.setPackageName("com.zaldator.core.share.data.ireport.resource.udfeditor");
		CawReportJrxml jrxml = new CawReportJrxml();
		jrxml.setName("udfeditor.jrxml");
		jrxml.setMain(true);
		format.addJrxml(jrxml);
		report.addFormat(format);

		report.setReportDtoSettingSrc("/extension/udfEditorPrintSetup.xhtml");
		CawCache.putObject("reportProviderCache", report.getProviderCode(), reportCode);
		CawCache.putObject("reportCache", reportCode, report);
		

		// A missing providerOption pattern is replaced by a fresh empty options pattern before the
		// item is appended.
		OptionsPattern providerOption = (OptionsPattern) CawGlobal.getPattern("providerOption");
		if (providerOption == null) {
			providerOption = new OptionsPattern();
			providerOption.setCode("providerOption");
			providerOption.setType("options");
			providerOption.setValueClass("String");
			providerOption.setItems(new ArrayList<>());
		}
		OptionItem item = new OptionItem();
		item.setValue(report.getProviderCode());
		item.setLabel(report.getProviderMess());
		providerOption.getItems().add(item);

		List<String> providerList = CawGlobal.getProviderCodeByModule(code);
		// A module without a provider list gets a new one, put in moduleProviderCache before the
		// provider code is appended.
		if (providerList == null) {
			providerList = new ArrayList<>();
			CawCache.putObject("moduleProviderCache", code, providerList);
		}
		providerList.add(report.getProviderCode());
		return reportCode;
	}

}
