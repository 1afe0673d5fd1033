/*
 * Exports module entities to Excel workbooks, turns Excel files back into entities, and checks or
 * saves the imported entities through the entity CRUD service. Export and template requests pick a
 * workbook generator per module. handleData picks a converter, converts the file, and then either
 * runs each entity through a check-only update or drops the failed rows and saves the rest. Saves
 * may be spread across worker threads that all write into one shared DataImportResult. The three
 * service handles are static fields, looked up on first use and shared by every caller.
 */
package com.zaldator.core.ejb.bean.dataTran;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.dataTran.gener.ExcelGener;
import com.zaldator.core.ejb.bean.dataTran.gener.ExportColumn;
import com.zaldator.core.ejb.bean.dataTran.gener.IExcelGener;
import com.zaldator.core.ejb.bean.dataTran.importer.DataImportResult;
import com.zaldator.core.ejb.bean.dataTran.importer.EntityExcelConverter;
import com.zaldator.core.ejb.bean.dataTran.importer.IDataImportConverter;
import com.zaldator.core.ejb.bean.dataTran.importer.ImportResultConverter;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.ConvertEntityInfo;
import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dataTran.TranResult;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.restful.WfRestful;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.naming.NamingException;

import org.apache.poi.hssf.usermodel.SheetUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFFont;

public class DataTranLib {

	public static final String DATA_SHEET_NAME = "DataSource";
	public static final String ERROR_SHEET_NAME = "ErrorInfo";
	public static final int DEF_FIELD_NAME_ROW = 0;
	public static final int DEF_DATA_START_ROW = 2;
	public static final String IMPORT_RESULT_COLUMN = "_import_result_";

	/**
	 * Set by initCurdEJB on the first handleEntities call and then reused by every later call,
	 * including the worker threads.
	 */
	private static CawEntityCurdAction curdEJB;
	/**
	 * Set by initSqlTableEao only when addlog has to record a regenerated code.
	 */
	private static SqlTableCurdEAO sqlTableEao;
	/**
	 * Set by initWfEJB only when a newly saved record is to be auto-submitted.
	 */
	private static WfRestful wfEJB;

	/**
	 * Delegates to the module's generator, so a module with its own generator class fully controls
	 * the export workbook.
	 */
	public static Workbook dataExport(DataExportConfig exportConfig, SqlEntity entity) throws Exception {
		IExcelGener gener = getExcelGener(exportConfig.getModuleName());
		return gener.exportData(exportConfig, entity);
	}

	/**
	 * Uses the same per-module generator choice as dataExport, so custom generators also build
	 * their own templates.
	 */
	public static Workbook genTemplate(String moduleName, long beId, String dataExportConfigJson) throws Exception {
		IExcelGener gener = getExcelGener(moduleName);
		return gener.createTemplate(moduleName, beId, dataExportConfigJson);
	}

	/**
	 * Instantiates the class named in the module definition by reflection. An unknown module, an
	 * empty class name, or any instantiation or cast failure (which is logged) falls back to
	 * ExcelGener, so the result is never null.
	 */
	public static IExcelGener getExcelGener(String moduleName) {
		IExcelGener gener = null;
		Module module = CawGlobal.getModule(moduleName);
		if (module != null && !StringLib.isEmpty(module.getExcelGener())) {
			try {
				gener = (IExcelGener) ClassLib.forName(module.getExcelGener()).newInstance();
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
		if (gener == null) {
			gener = new ExcelGener();
		}
		return gener;
	}

	/**
	 * Index 0 is a space so that trim() can drop the leading position for the first 26 columns;
	 * the letters start at index 1.
	 */
	private static final char[] indexElements = { ' ', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	// Converts a zero-based column index to an Excel column letter of at most two characters
	public static String getColumnAlias(int colIndex) {
		// For colIndex 27, first = 1 gives 'A' and last = 1 gives 'B', so the alias is AB. For
		// colIndex 26 it is AA. For colIndex 2, first = 0 gives a space that trim removes, leaving
		// C.
		int first = colIndex / 26;
		int last = colIndex % 26;
		char[] chars = new char[2];
		chars[0] = indexElements[first];
		chars[1] = indexElements[last + 1];
		return new String(chars).trim();
	}

	/**
	 * Builds a new style with the given format index for each Date or DateTime cell. Other types
	 * get a null style, which the overload never applies because it sets styles only on date
	 * cells.
	 */
	public static Cell createDataCell(Row dataRow, int colIndex, String value, FieldDataType dataType, short dformat) {
		CellStyle style = null;
		if (FieldDataType.Date == dataType || FieldDataType.DateTime == dataType) {
			style = dataRow.getSheet().getWorkbook().createCellStyle();
			style.setDataFormat(dformat);
		}
		return createDataCell(dataRow, colIndex, value, dataType, style, style);
	}

	/**
	 * Date text is read as epoch milliseconds, e.g. "0" becomes the epoch start. Non-numeric date
	 * text throws NumberFormatException. An empty value leaves the cell blank but still gives it
	 * the date style.
	 */
	public static Cell createDataCell(Row dataRow, int colIndex, String value, FieldDataType dataType,
			CellStyle dateStyle, CellStyle dateTimeStyle) {
		Cell dataCell = dataRow.createCell(colIndex);
		if (FieldDataType.Date == dataType) {
			if (!StringLib.isEmpty(value)) {
				Date date = new Date();
				date.setTime(Long.valueOf(value));
				dataCell.setCellValue(date);
			}
			dataCell.setCellStyle(dateStyle);
		} else if (FieldDataType.DateTime == dataType) {
			if (!StringLib.isEmpty(value)) {
				Date date = new Date();
				date.setTime(Long.valueOf(value));
				dataCell.setCellValue(date);
			}
			dataCell.setCellStyle(dateTimeStyle);
		} else if (MathLib.isNumericStr(value)
				&& (FieldDataType.Num == dataType || FieldDataType.Numeric == dataType)) {
			dataCell.setCellValue(Double.valueOf(String.valueOf(value)).doubleValue());
		} else {
			dataCell.setCellValue(value);
			dataCell.setCellType(CellType.STRING);
		}
		return dataCell;
	}



	/**
	 * Reads the cell as if it belonged to a String field.
	 */
	public static Object getCellValue(Cell cell)
	{
		return getCellValue(cell, FieldDataType.String);
	}

	/**
	 * All conversion rules for the given type come from SheetUtil.getCellValue.
	 */
	public static Object getCellValue(Cell cell, FieldDataType dataType) {
		return SheetUtil.getCellValue(cell, dataType);
	}

	/**
	 * With save false, this converts the file and checks every entity without storing it. With
	 * save true, it drops entities whose rows failed conversion checks, saves the rest, and
	 * reports the dropped ones as failed. A missing module returns Fail at once. Mapping or config
	 * JSON that fails to parse is logged and treated as absent.
	 */
	public static TranResult handleData(String menuCode, String moduleName, long beId, File excelFile, String excelMode,
			boolean save, String mappingJson, String configJson) {
		TranResult tranResult = new TranResult();
		Module module = CawGlobal.getModule(moduleName);
		if (module == null) {
			tranResult.setResultStr("Fail");
			tranResult.setCawMsg(CawError.DATATRAN_MODULEERROR);
			return tranResult;
		}
		IDataImportConverter converter = null;
		// Same reflective lookup as getExcelGener: any failure falls back to EntityExcelConverter.
		if (!StringLib.isEmpty(module.getDataImportConveter())) {
			try {
				converter = (IDataImportConverter) ClassLib.forName(module.getDataImportConveter()).newInstance();
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
		if (converter == null) {
			converter = new EntityExcelConverter();
		}
		WorkbookMapping mapping = null;
		try {
			if (!StringLib.isEmpty(mappingJson)) {
				mapping = JSON.parseObject(mappingJson, WorkbookMapping.class);
			}
		} catch (Exception e) {
			CawLog.logException(e);
		}
		DataImportConfig config = null;
		try {
			if (!StringLib.isEmpty(configJson)) {
				config = JSON.parseObject(configJson, DataImportConfig.class);
			}
		} catch (Exception e) {
			CawLog.logException(e);
		}
		if (config == null) {
			config = new DataImportConfig();
		}
		// The save flag and menu code from the arguments override whatever the config JSON held,
		// because handleEntities reads the save flag from the config.
		config.setSave(save);
		config.setMenuCode(menuCode);
		DataImportResult importResult = converter.convert(excelFile, excelMode, moduleName, beId, mapping, config);
		Map<String, SqlEntity> entities = importResult.getEntityMap();

		DataImportResult updateCheckResult = new DataImportResult();

		// Only check mode calls the service here. In save mode, entities skip this pass and go
		// straight to saving below.
		if (entities != null && !entities.isEmpty() && !save) {
			updateCheckResult = DataTranLib.handleEntities(menuCode, moduleName, entities, config);
		}
		// With no entities, updateCheckResult is still empty and ends up holding only the
		// conversion outcome and row mappings.
		DataTranLib.joinReuslts(updateCheckResult, importResult);

		// Check mode returns here, so the result string can be CanUpload when some entities passed
		// the check.
		if (!save) {
			tranResult = getTranResult(updateCheckResult, save);
			ImportResultConverter importResultConverter = new ImportResultConverter(importResult, moduleName, mapping,
					config);
			tranResult.setErrorInfo(importResultConverter.getErrorInfo());
			return tranResult;
		}

		// Must run before saving, because it removes the failed entities from the same map that
		// handleEntities then iterates.
		Map<String, SqlEntity> removeEntity = beforeSaveEntity(moduleName, importResult, entities);

		DataImportResult saveResult = DataTranLib.handleEntities(menuCode, moduleName, entities, config);

		// Re-adds each removed key as a failing result, so the dropped entities count in the
		// summary and in the error sheet data.
		afterSaveEntity(saveResult, removeEntity);
		DataTranLib.joinReuslts(saveResult, importResult);
		tranResult = getTranResult(saveResult, save);
		ImportResultConverter importResultConverter = new ImportResultConverter(importResult, moduleName, mapping,
				config);
		tranResult.setErrorInfo(importResultConverter.getErrorInfo());

		return tranResult;
	}

	/**
	 * Each removed key gets a failing CheckResult with no messages, which replaces any entry
	 * already held for that key.
	 */
	private static void afterSaveEntity(DataImportResult saveResult, Map<String, SqlEntity> removeEntity) {
		for (Entry<String, SqlEntity> entry : removeEntity.entrySet()) {
			CheckResult result = new CheckResult();
			result.setPass(false);
			saveResult.getResultMap().put(entry.getKey(), result);
		}
	}

	// Removes entities whose rows failed the import check and returns them
	private static Map<String, SqlEntity> beforeSaveEntity(String moduleName, DataImportResult importResult,
			Map<String, SqlEntity> entities) {
		Map<String, SqlEntity> removeEntity = new HashMap<>();
		Module module = CawGlobal.getModule(moduleName);
		Map<String, Map<String, List<Integer>>> subEntityRow = importResult.getSubEntityRow();
		// Inverts entityRow (code to row) into row to code, so a message's main-table row maps
		// straight back to its entity key.
		Map<Integer, String> rowCode = new HashMap<>();
		for (Entry<String, Integer> entry : importResult.getEntityRow().entrySet()) {
			rowCode.put(entry.getValue(), entry.getKey());
		}
		// When the conversion check passed, nothing is removed and the empty map is returned.
		if (!importResult.getCheckResult().isPass()) {
			for (CheckMsg message : importResult.getCheckResult().getMsgs()) {
				if (message.isPass()) {
					continue;
				}
				for (MsgLocator pos : message.getLocators()) {
					String keyCode = "";
					// Main-table rows map directly. Sub-table rows are searched in each entity's
					// row list for that table, and the first entity whose list holds the row is
					// taken.
					if (module.getMainTable().equals(pos.getTableName())) {
						keyCode = rowCode.get(pos.getRow());
					} else {
						Map<String, List<Integer>> subRows = subEntityRow.get(pos.getTableName());
						if (subRows != null) {
							for (Entry<String, List<Integer>> entry : subRows.entrySet()) {
								for (Integer row : entry.getValue()) {
									if (row == pos.getRow()) {
										keyCode = entry.getKey();
										break;
									}
								}
								if (!keyCode.isEmpty()) {
									break;
								}
							}
						}
					}
					// One failing message can remove several entities, one per locator. A key with
					// no entity left, including one already removed, is skipped.
					SqlEntity entity = entities.get(keyCode);
					if (entity != null) {
						removeEntity.put(keyCode, entity);
						entities.remove(keyCode);
					}
				}
			}
		}
		return removeEntity;
	}

	/**
	 * Combines the overall check with every per-entity result. canUpload is true once any entity
	 * result is null or passing. Example: if the combined check fails and one of three entities
	 * passed, the result is CanUpload in check mode and SomeFail in save mode; if none passed, it
	 * is Fail.
	 */
	private static TranResult getTranResult(DataImportResult importResult, boolean save) {
		CheckResult result = new CheckResult();
		result.appendCheckResult(importResult.getCheckResult());
		boolean canUpload = false;
		if (importResult.getResultMap() != null && !importResult.getResultMap().isEmpty()) {
			for (Entry<String, CheckResult> resultMap : importResult.getResultMap().entrySet()) {
				CheckResult checkResult = resultMap.getValue();
				if (checkResult == null || checkResult.isPass()) {
					canUpload = true;
				}
				result.appendCheckResult(checkResult);
			}
		}
		TranResult tranResult = new TranResult();
		if (result.isPass()) {
			tranResult.setResultStr("Sucessful");
		} else if (!save && canUpload) {
			tranResult.setResultStr("CanUpload");
		} else if (save && canUpload) {
			tranResult.setResultStr("SomeFail");
		} else {
			tranResult.setResultStr("Fail");
		}
		return tranResult;
	}

	/**
	 * Merges importResult into updateCheckResult in place. Row and sheet mappings are replaced,
	 * overall messages are appended, and each per-entity result is either added or appended to the
	 * entry already held for that key. A null importResult only ensures a non-null check result.
	 */
	private static void joinReuslts(DataImportResult updateCheckResult, DataImportResult importResult) {
		CheckResult result = updateCheckResult.getCheckResult();
		if (result == null) {
			result = new CheckResult();
			updateCheckResult.setCheckResult(result);
		}
		if (importResult == null) {
			return;
		}
		updateCheckResult.setEntityRow(importResult.getEntityRow());
		updateCheckResult.setSubEntityRow(importResult.getSubEntityRow());
		updateCheckResult.setTableSheet(importResult.getTableSheet());
		result.appendCheckResult(importResult.getCheckResult());
		if (importResult.getResultMap() != null) {
			for (Entry<String, CheckResult> entry : importResult.getResultMap().entrySet()) {
				CheckResult updateResult = updateCheckResult.getResultMap().get(entry.getKey());
				if (updateResult == null) {
					updateCheckResult.getResultMap().put(entry.getKey(), entry.getValue());
				} else {
					updateResult.appendCheckResult(entry.getValue());
				}
			}
		}
	}

	/**
	 * Sends each entity to updateEntity, either inline or on a worker thread, and collects every
	 * per-entity result through addlog. A null or empty map returns a result holding only the
	 * import-data-empty message.
	 */
	private static DataImportResult handleEntities(String menuCode, String moduleName, Map<String, SqlEntity> entities,
			DataImportConfig config) {
		DataImportResult importResult = new DataImportResult();
		importResult.setEntityMap(entities);
		if (entities == null || entities.size() == 0) {
			CheckMsg msg = CheckMsgLib.createMsg(CawError.DATATRAN_IMPORTDATAEMPTY, "import data is empty");
			CheckResult result = importResult.getCheckResult();
			if (result == null) {
				result = new CheckResult();
				importResult.setCheckResult(result);
			}
			result.appendCheckMsg(msg);
			return importResult;
		}

		// Threads are used only for more than 200 entities, when the config asks for them and the
		// configured maximum exceeds one. For example, 150 entities always save inline.
		int maxThreadCount = CawLib.getMaxSaveThreadCount();
		boolean runThreadMode = false;
		if (entities.size() > 200 && config.isThreadMode() && maxThreadCount > 1) {
			runThreadMode = true;
		}
		List<Thread> threadList = new ArrayList<>();
		// Ensures the shared service handle is looked up before any inline or threaded save uses
		// it.
		initCurdEJB();
		for (Entry<String, SqlEntity> entry : entities.entrySet()) {
			SeSaveParam param = new SeSaveParam(moduleName);
			param.setMenuCode(menuCode);
			// Check mode adds import_check, plus import_reGenCode when a regeneration key is set.
			// The flags below are set in both modes.
			if (!config.isSave()) {
				param.getJsonParam().put("import_check", true);
				if (StringLib.isNotEmpty(config.getReGenCodeKey())) {
					param.getJsonParam().put("import_reGenCode", true);
				}
			}
			param.setSqlEntity(entry.getValue());
			param.getJsonParam().put("import_save", true);
			param.getJsonParam().put("import_exteralData", true);
			param.getJsonParam().put("EXTDATE_RUN_CHECK", true);
			// The id comes from the first main row. An id of 0 is what marks a record as new for
			// auto-submit and for code regeneration in addlog.
			long id = entry.getValue().getMainData().getLong(1, "id");
			param.setEntityId(id);
			param.setInsertMir(true);

			// When getThread returns null because the alive-thread limit is reached, this entity
			// is saved inline on the calling thread instead of waiting for a slot.
			Thread thread = null;
			if (runThreadMode) {
				thread = getThread(threadList, maxThreadCount, id, config, entry.getKey(), param, moduleName,
						importResult);
			}
			if (thread != null) {
				thread.start();
			} else {
				CheckResult result = curdEJB.updateEntity(param);
				// Auto-submit applies only to newly saved records and uses the entity id returned
				// by the service.
				if (config.isSave() && id == 0 && config.isAutoSubmit()) {
					initWfEJB();
					if (wfEJB != null) {
						wfEJB.submitRecord(moduleName, result.getEntityId(), "");
					}
				}
				addlog(result, id, config, entry.getKey(), param, moduleName, importResult);
			}
		}
		if (runThreadMode) {
			// Wait for the worker threads to finish, for a limited number of polls
			int aliveThreadCount = 0;
			// 550 polls with a 1234 ms sleep cap the wait at about 679 seconds, roughly 11
			// minutes. The method returns after that even if some threads are still alive.
			int maxLoop = 550;
			do {
				maxLoop--;
				aliveThreadCount = 0;
				for (Thread thread : threadList) {
					if (thread.isAlive()) {
						aliveThreadCount++;
					}
				}
				if (aliveThreadCount > 0) {
					try {
						Thread.sleep(1234);
					} catch (Exception e) {
					}
				}
			} while (maxLoop > 0 && aliveThreadCount > 0);
		}

		return importResult;
	}

	// Returns a new save thread, or null when the number of alive threads has reached the limit
	private static Thread getThread(List<Thread> threadList, int threadCount, long id, DataImportConfig config,
			String entryKey, SeSaveParam param, String moduleName, DataImportResult importResult) {
		int aliveThreadCount = 0;
		// Past 120 entries the list is pruned down to the alive threads, which keeps it from
		// filling with finished ones. Below that, the alive threads are only counted.
		if (threadList.size() > 120) {
			List<Thread> myList = new ArrayList<>();
			for (Thread thread : threadList) {
				if (thread.isAlive()) {
					myList.add(thread);
				}
			}
			threadList.clear();
			threadList.addAll(myList);
			aliveThreadCount = threadList.size();
		} else {
			for (Thread thread : threadList) {
				if (thread.isAlive()) {
					aliveThreadCount++;
				}
			}
		}
		// For example, with a limit of 4 and 4 alive threads, null is returned and the caller
		// saves inline.
		if (aliveThreadCount < threadCount) {
			// The thread is created and registered here but started by the caller. Its body
			// repeats the inline save path, and any exception records a failing result so the
			// entity still appears in the results.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						CheckResult result = curdEJB.updateEntity(param);
						if (config.isSave() && id == 0 && config.isAutoSubmit()) {
							initWfEJB();
							if (wfEJB != null) {
								wfEJB.submitRecord(moduleName, result.getEntityId(), "");
							}
						}
						addlog(result, id, config, entryKey, param, moduleName, importResult);
					} catch (Exception e) {
						CawLog.logException(e);
						CheckResult failResult = new CheckResult();
						failResult.setPass(false);
						importResult.addEntityImportResult(entryKey, failResult);
					}
				}
			});
			threadList.add(thread);
			return thread;
		}
		return null;

	}

	/**
	 * For a failing result, every non-passing message is logged. For a passing new record saved
	 * with a regeneration key, a differing code is recorded in importregencode. Every result is
	 * finally stored under its entry key.
	 */
	private static void addlog(CheckResult result, long id, DataImportConfig config, String entryKey,
			SeSaveParam param, String moduleName, DataImportResult importResult) {
		if (!result.isPass()) {
			for (CheckMsg msg : result.getMsgs()) {
				if (msg.isPass()) {
					continue;
				}
				CawLog.error(msg.getInfo());
				CawLog.error(msg.getInfo_desc());
			}
		} else if (id == 0 && config.isSave() && StringLib.isNotEmpty(config.getReGenCodeKey())) {
			SqlTable mainTable = param.getSqlEntity().getMainData();
			Module module = CawGlobal.getModule(moduleName);
			String mainCode = EntityLib.getCodeField(module);
			String entityCode = mainTable.getString(1, mainCode);
			// Only a spreadsheet key that differs from the code the saved entity now carries gets
			// a row linking the Excel code to the new entity id and beId.
			if (!entryKey.equals(entityCode)) {
				initSqlTableEao();
				try {
					SqlTable sqlTable = sqlTableEao.getEmptyTable("importregencode");
					sqlTable.addRow();
					sqlTable.setString(1, "reGenCodeKey", config.getReGenCodeKey());
					sqlTable.setString(1, "module", moduleName);
					sqlTable.setString(1, "excelCode", entryKey);
					sqlTable.setLong(1, "entityId", mainTable.getLong(1, "id"));
					sqlTable.setLong(1, "beId", mainTable.getLong(1, "beId"));
					StUpdateParam stParam = new StUpdateParam();
					stParam.setData(sqlTable);
					stParam.setTableName("importregencode");
					sqlTableEao.save(stParam);
				} catch (SQLException e) {
					// A failed insert is only logged; the entity's result is still recorded below.
					CawLog.logException(e);
				}
			}
		}
		importResult.addEntityImportResult(entryKey, result);
	}

	/**
	 * The lookup happens at most once while it succeeds. A failure is logged and leaves the field
	 * null, so the next call tries again.
	 */
	private static void initCurdEJB() {
		if (DataTranLib.curdEJB == null) {
			try {
				DataTranLib.curdEJB = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}

	}

	/**
	 * Same lazy pattern as initCurdEJB, looking the workflow service up by explicit name.
	 */
	private static void initWfEJB() {
		if (DataTranLib.wfEJB == null) {
			try {
				DataTranLib.wfEJB = JNDILocator.getInstance().lookupEJB("WfEJB", WfRestful.class);
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}

	}

	/**
	 * Looks the service up by explicit name; only NamingException is caught here.
	 */
	private static void initSqlTableEao() {

		if (DataTranLib.sqlTableEao == null) {
			try {
				DataTranLib.sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO",
						SqlTableCurdEAO.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	/**
	 * Builds one column per language in insertion order, with the default language first under the
	 * base name and keeping the required flag. Every other language gets name_key, e.g. base name
	 * title with key en gives title_en. Each label wraps the base message key in # marks followed
	 * by the language description.
	 */
	public static Map<String, DdColumn> createI18InfoColumn(DdColumn column) {
		Map<String, DdColumn> columnMap = new LinkedHashMap<>();
		MessInfo info = MessLib.getMessInfo();
		MyMessLang defLang = info.getLang(info.getDefLangKey());
		DdColumn i18Column = new DdColumn();
		String colName = column.getName();
		i18Column.setName(colName);
		i18Column.setMess("#" + column.getMess() + "# (" + defLang.getDesc() + ")");
		i18Column.setRequired(column.isRequired());
		copyDDColumn(i18Column, column);
		columnMap.put(colName, i18Column);
		for (MyMessLang lang : info.getI18nLangList()) {
			// The default language already has its column, so it is skipped here to avoid a
			// duplicate.
			if (lang.isDefLang()) {
				continue;
			}
			i18Column = new DdColumn();
			colName = column.getName() + "_" + lang.getKey();
			i18Column.setName(colName);
			i18Column.setMess("#" + column.getMess() + "# (" + lang.getDesc() + ")");
			copyDDColumn(i18Column, column);
			columnMap.put(colName, i18Column);
		}

		return columnMap;

	}

	/**
	 * Copies the shared attributes; the name, label and required flag are set by the caller.
	 */
	private static void copyDDColumn(DdColumn i18Column, DdColumn column) {
		i18Column.setAllowNull(column.isAllowNull());
		i18Column.setDataExport(column.isDataExport());
		i18Column.setDataImport(column.isDataImport());
		i18Column.setDataEasy(column.isDataEasy());
		i18Column.setBatchUpdate(column.isBatchUpdate());
		i18Column.setType(column.getType());
		i18Column.setDefValue(column.getDefValue());
		i18Column.setLength(column.getLength());
		i18Column.setDefPattern(column.getDefPattern());
		i18Column.setDecimal(column.getDecimal());
		i18Column.setI18nField(column.isI18nField());
		i18Column.setI18nSrc(column.getI18nSrc());
		i18Column.setIdentity(column.isIdentity());
		i18Column.setSkipLookup(column.isSkipLookup());

	}

	/**
	 * Returns the ordered fields to output for one table. Selected fields come first; then, when
	 * unselected fields are shown, required columns, other eligible columns and extra columns
	 * follow. The LinkedHashSet keeps each field at its first position. A table missing from the
	 * dictionary or the module yields an empty set.
	 */
	public static Set<String> getTableOutputCols(DataExportConfig config, Module module, SqlEntity entity,
			String tableName) {
		Set<String> myOutputFieldSet = new LinkedHashSet<>();
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		MdTable mdTable = module.getTable().get(tableName);
		if (ddTable == null || mdTable == null) {
			return myOutputFieldSet;
		}
		Set<String> tableSet = new HashSet<>();

		tableSet.add(tableName);
		// Field rights are fetched for this one table, scoped by the config's beId.
		Map<String, Map<String, FieldRight>> fieldRightMap = RightLib.getFieldRightMap(config.getBeId(), tableSet);
		Map<String, FieldRight> tableFieldRight = fieldRightMap.get(tableName);
		List<String> mySelectedFileds = config.getSelectedFields().get(tableName);
		if (mySelectedFileds != null) {
			// With no rights defined for the table, every selected field passes unfiltered.
			// Otherwise censored and hidden fields are left out.
			if (tableFieldRight != null && tableFieldRight.size() > 0) {
				for (String field : mySelectedFileds) {
					FieldRight fieldRight = tableFieldRight.get(field);
					if (fieldRight != null
							&& (FieldRight.censored.equals(fieldRight) || FieldRight.hidden.equals(fieldRight))) {
						continue;
					}
					myOutputFieldSet.add(field);
				}
			} else {
				myOutputFieldSet.addAll(mySelectedFileds);
			}
		}
		if (config.isShowUnSelectField()) {
			Set<String> skipSet = null;
			if (config.getSkipColumns() != null) {
				skipSet = config.getSkipColumns().get(tableName);
			}
			// Required columns are added regardless of their import and export flags, so they come
			// right after the selected fields.
			for (DdColumn myCol : ddTable.getColumn().values()) {
				if (skipSet != null && skipSet.contains(myCol.getName())) {
					continue;
				}
				if (myCol.isRequired()) {
					if (tableFieldRight != null && tableFieldRight.size() > 0) {
						FieldRight fieldRight = tableFieldRight.get(myCol.getName());
						if (fieldRight != null
								&& (FieldRight.censored.equals(fieldRight) || FieldRight.hidden.equals(fieldRight))) {
							continue;
						}
					}
					myOutputFieldSet.add(myCol.getName());
				}
			}

			// The second pass adds non-required columns. Template mode drops the hpk column and
			// columns not marked for import; export mode drops columns not marked for export.
			for (DdColumn myCol : ddTable.getColumn().values()) {
				if ((skipSet != null && skipSet.contains(myCol.getName()))) {
					continue;
				}
				if (myCol.isRequired()) {
					continue;
				}
				if (config.isGenTemplate() && myCol.getName().equals(mdTable.getHpk())) {
					continue;
				}
				if (config.isGenTemplate() && !myCol.isDataImport()) {
					continue;
				}
				if (!config.isGenTemplate() && !myCol.isDataExport()) {
					continue;
				}
				if (tableFieldRight != null && tableFieldRight.size() > 0) {
					FieldRight fieldRight = tableFieldRight.get(myCol.getName());
					if (fieldRight != null
							&& (FieldRight.censored.equals(fieldRight) || FieldRight.hidden.equals(fieldRight))) {
						continue;
					}
				}
				myOutputFieldSet.add(myCol.getName());
			}

			// Extra columns are filtered only by the skip set and the import or export flags, not
			// by field rights.
			List<DdColumn> extraColumnList = config.getExtraColumns().get(tableName);
			if (extraColumnList != null) {
				for (DdColumn myCol : extraColumnList) {
					if (skipSet != null && skipSet.contains(myCol.getName())) {
						continue;
					}
					if (config.isGenTemplate() && myCol.getName().equals(mdTable.getHpk())) {
						continue;
					}
					if (config.isGenTemplate() && !myCol.isDataImport()) {
						continue;
					}
					if (!config.isGenTemplate() && !myCol.isDataExport()) {
						continue;
					}
					myOutputFieldSet.add(myCol.getName());
				}
			}

		}
		return myOutputFieldSet;

	}

	/**
	 * Appends an ExportColumn for each output field in order. fieldset is shared across calls and
	 * records keys already emitted, so each field is added once. With tableInKey true, the key is
	 * table.field, e.g. order.qty, which keeps same-named fields of different tables apart.
	 */
	public static void applyFiledKeyToExportCol(DataExportConfig config, Set<String> myOutputFieldSet,
			Set<String> fieldset, List<ExportColumn> outputFields, String tableName, boolean tableInKey) {
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		for (String field : myOutputFieldSet) {
			String colKey = field;
			if (tableInKey) {
				colKey = tableName + "." + field;
			}
			if (fieldset.contains(colKey)) {
				continue;
			}
			// Fields with no dictionary column are skipped and are not marked as seen.
			DdColumn col = ddTable.getColumn().get(field);
			if (col == null) {
				continue;
			}
			if (config.isGenTemplate() && !col.isDataImport()) {
				continue;
			}
			if (!config.isGenTemplate() && !col.isDataExport()) {
				continue;
			}
			// The key is recorded before i18n expansion, so all the language columns count under
			// the one base key.
			fieldset.add(colKey);
			boolean selected = false;
			// In template mode no column carries data unless the template also exports import
			// data.
			if (!config.isGenTemplate() || config.isExportImportData()) {
				selected = config.isFieldSelected(tableName, field);
			}
			// Translated fields expand into one export column per language, and all of them share
			// the same selected flag.
			if (col.isI18nField() && MessLib.isUseI18n(tableName, col)) {
				Map<String, DdColumn> columnMap = createI18InfoColumn(col);
				for (DdColumn i18Column : columnMap.values()) {
					ExportColumn ec = new ExportColumn();
					if (tableInKey) {
						ec.setColName(tableName + "." + i18Column.getName());
					} else {
						ec.setColName(i18Column.getName());
					}
					ec.setCol(i18Column);
					ec.setTableName(tableName);
					ec.setExpData(selected);
					outputFields.add(ec);
				}
			} else {
				ExportColumn ec = new ExportColumn();
				ec.setColName(colKey);
				ec.setCol(col);
				ec.setTableName(tableName);
				ec.setExpData(selected);
				outputFields.add(ec);
			}
		}
	}

	/**
	 * Converts the file without saving, to validate the mapping. A missing module, mapping or
	 * config returns only a message. Conversion errors or a failing warn result add error info but
	 * still return the entities and import details. A clean conversion with no entities returns
	 * just the empty-data message.
	 */
	public static ConvertEntityInfo checkSheetMapping(String menuCode, String moduleName, long beId, File excelFile,
			String excelMode, WorkbookMapping mapping, DataImportConfig config) {
		ConvertEntityInfo convertInfo = new ConvertEntityInfo();
		Module module = CawGlobal.getModule(moduleName);
		if (module == null) {
			convertInfo.setCawMsg(CheckMsgLib.createMsg(CawError.DATATRAN_MODULEERROR));
			return convertInfo;
		}
		if (mapping == null) {
			convertInfo.setCawMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
			return convertInfo;
		}
		if (config == null) {
			convertInfo.setCawMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
			return convertInfo;
		}
		// The menu code is written into the caller's own config object, which the converter then
		// reads.
		config.setMenuCode(menuCode);
		IDataImportConverter converter = null;
		if (!StringLib.isEmpty(module.getDataImportConveter())) {
			try {
				converter = (IDataImportConverter) ClassLib.forName(module.getDataImportConveter()).newInstance();
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
		if (converter == null) {
			converter = new EntityExcelConverter();
		}
		DataImportResult importResult = converter.convert(excelFile, excelMode, moduleName, beId, mapping, config);
		if (!importResult.isSuccessful()
				|| (importResult.getWarnResult() != null && !importResult.getWarnResult().isPass())) {
			ImportResultConverter importResultConverter = new ImportResultConverter(importResult, moduleName, mapping,
					config);
			convertInfo.setErrorInfo(importResultConverter.getErrorInfo());
		} else {
			if (importResult.getEntityMap().isEmpty()) {
				convertInfo.setCawMsg(CheckMsgLib.createMsg(CawError.DATATRAN_IMPORTDATAEMPTY));
				return convertInfo;
			}
		}
		convertInfo.setEntityMap(importResult.getEntityMap());
		convertInfo.setDataImportInfo(importResult.getDataImportInfo());
		convertInfo.setCreateFirstMap(importResult.getCreateFirstMap());
		convertInfo.setCreateFirstSet(importResult.getCreateFirstSet());

		return convertInfo;
	}

	/**
	 * Uses info_desc in both cases, with HTML tags stripped when the message is flagged as HTML.
	 */
	public static String getMsgInfo(CheckMsg msg) {
		if (msg.isHtmlMessage()) {
			return StringLib.removeHtmlTags(msg.getInfo_desc());
		}
		return msg.getInfo_desc();
	}

	/**
	 * Each call creates a new style and font in the workbook and registers the format string in
	 * its data format table.
	 */
	public static CellStyle getDateStyle(Workbook wb, String dateformat) {
		CellStyle result = getBasicStyle(wb);
		result.setDataFormat(wb.createDataFormat().getFormat(dateformat));
		return result;
	}

	private static CellStyle getBasicStyle(Workbook wb) {
		CellStyle result = wb.createCellStyle();
		result.setAlignment(HorizontalAlignment.LEFT);
		// The cast requires an XSSF workbook; any other workbook type throws ClassCastException
		// here.
		XSSFFont font = (XSSFFont) wb.createFont();
		result.setFont(font);
		return result;
	}

}
