/*
 * Turns an uploaded Excel workbook, plus an optional zip or 7z archive of images and attachments,
 * into SqlEntity objects for one module, ready to be created or updated. convert runs a fixed
 * sequence of steps. handleMapping binds each module table to one sheet and reads its header
 * cells. handleEEI collects the entity codes from the main sheet, and handleEntityId finds which
 * codes already exist. sheet_to_data copies mapped cells into per-table SqlTables, handleZipFile
 * unpacks the archive, create_entitys creates or loads one entity per code, and data_to_entity
 * writes each table's rows into those entities. All steps share the instance fields: errors go to
 * checkResult, which stops convert before the entity map is handed back, and skipped rows go to
 * warnResult.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.dataTran.DataTranLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dataTran.DataImportCreateFirstDto;
import com.zaldator.core.share.dataTran.DataImportInfo;
import com.zaldator.core.share.dataTran.ExcelMode;
import com.zaldator.core.share.dto.MappingDto;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.ICawMsg;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.ColorPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Stream;

import javax.naming.NamingException;
import javax.ws.rs.core.Response;

import org.apache.poi.hssf.usermodel.SheetUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class EntityExcelConverter extends ImportConverterAdapter {

	protected String moduleName;
	protected Module module;
	protected long beId;
	/**
	 * Per module table, a map from field name to the MappingDto naming the sheet and sheet column
	 * that feed the field.
	 */
	protected WorkbookMapping mapping;
	protected DataImportConfig config;

	/**
	 * checkResult gathers blocking errors, and a failing message here makes convert return without
	 * an entity map; warnResult gathers rows that were skipped without stopping the import.
	 */
	protected CheckResult checkResult = new CheckResult();
	protected CheckResult warnResult = new CheckResult();
	/**
	 * Module table name to the SheetInfo bound in handleMapping; sheet_to_data drops its sheet and
	 * convert drops its data once data_to_entity has used it.
	 */
	protected Map<String, SheetInfo> tableSheet = new HashMap<String, SheetInfo>();
	/**
	 * Holds the main table's code column and the code-to-id map; it stays null until handleEEI
	 * runs, and getEntityKeyValue reads it.
	 */
	protected EntityExcelInfo eei = null;

	/**
	 * One entity per Excel code, in the order create_entitys first met each code; the
	 * LinkedHashMap keeps that order in the result.
	 */
	protected Map<String, SqlEntity> entityMap = new LinkedHashMap<String, SqlEntity>();
	/**
	 * Outcome sets of codes, counted by handleImportInfo: notAllowUpdate holds existing codes when
	 * updates are off, noAccess holds records the user cannot reach, createSet holds new codes and
	 * updateSet holds loaded ones.
	 */
	protected final Set<String> notAllowUpdate = new HashSet<String>();
	protected final Set<String> noAccess = new HashSet<String>();
	protected final Set<String> createSet = new HashSet<String>();
	protected final Set<String> updateSet = new HashSet<String>();
	/**
	 * The same map is passed to every EntityHandlerLib.getIdByCode call in this class, for the
	 * main codes and for every lookup cell.
	 */
	protected Map<String, Map<String, Long>> lookupCaches = new HashMap<String, Map<String, Long>>();

	/**
	 * Unpack directory with a trailing separator, or null when no archive is given. zipDirMap maps
	 * each unpacked file's original path to its renamed path, and lastFileName is the last
	 * generated name.
	 */
	protected String zipDir = null;
	protected Map<String, String> zipDirMap = new HashMap<String, String>();
	protected String lastFileName = "";
	/**
	 * Lower-cased allowed extensions for images and attachments; while one is null, the type check
	 * in getImageString or getFileId is skipped.
	 */
	protected Set<String> imgAcceptSet;
	protected Set<String> fileAcceptSet;

	/**
	 * createFirstSet holds codes that current-module lookups reference and that are themselves in
	 * this import. createFirstMap, keyed by the referring entity's code, records table, field and
	 * row for each such reference; convert puts both into the result.
	 */
	private Set<String> createFirstSet = new HashSet<>();
	private HashMap<String, DataImportCreateFirstDto> createFirstMap = new HashMap<>();

	/**
	 * Stores the call arguments and clears tableSheet; a null config is replaced by a default
	 * DataImportConfig, so later steps read it without null checks.
	 */
	protected void initParam(String moduleName, long beId,
			WorkbookMapping mapping, DataImportConfig config) {
		this.moduleName = moduleName;
		this.beId = beId;
		this.mapping = mapping;
		this.module = CawGlobal.getModule(moduleName);
		this.tableSheet.clear();
		if (config == null) {
			config = new DataImportConfig();
		}
		this.config = config;
	}

	/**
	 * Every exit path returns the same result object; the check and warn results are attached
	 * first so that early returns still carry the messages gathered so far.
	 */
	@Override
	public DataImportResult convert(File excelFile, String excelMode,
			String moduleName, long beId, WorkbookMapping mapping,
			DataImportConfig config) {
		initParam(moduleName, beId, mapping, config);
		DataImportResult result = new DataImportResult();
		result.setCheckResult(checkResult);
		result.setWarnResult(warnResult);
		result.setTableSheet(tableSheet);
		result.setCreateFirstMap(createFirstMap);
		result.setCreateFirstSet(createFirstSet);

		// handleMapping fills tableSheet; a missing mapping, an unreadable workbook or a table
		// mapped to two sheets ends the import here.
		handleMapping(excelFile, excelMode);
		if (!checkResult.isPass()) {
			return result;
		}

		// The main table's sheet is mandatory because entity codes are read only from it.
		SheetInfo mainSI = tableSheet.get(module.getMainTable());
		if (mainSI == null) {
			addErrorMessage(CawError.DATATRAN_LACKNECSHEET,
					"lack the necessary sheets");
			return result;
		}

		handleEEI(mainSI);
		// The count of distinct codes decides empty input and the global cap. For example, 0 codes
		// gives DATATRAN_EMPTYDATA, and with a cap of 500, 501 codes are rejected before any
		// lookup.
		int totalSize = eei.getCodeIdMap().size();
		if (totalSize == 0) {
			addErrorMessage(CawError.DATATRAN_EMPTYDATA);
			return result;
		}
		int maxOperationCount = CawGlobal.getGlobalOption()
				.getMaxOperationCount();
		if (totalSize > maxOperationCount) {
			addErrorMessage(CawError.DATATRAN_MORETHANMAXIMPORTCOUNT);
			return result;
		}

		CawLog.info("total import size = " + totalSize);

		// handleEntityId replaces the zero ids from handleEEI with the ids of existing records;
		// sheet_to_data then keeps only rows whose code is in that map.
		handleEntityId();
		sheet_to_data();
		// With no zip path configured handleZipFile just returns true; a failed unpack stops the
		// import.
		if (!handleZipFile()) {
			return result;
		}

		// Progress is set to 12 before entities are built; create_entitys raises it to about 60,
		// then it is set to 61 and rises by 2 for each imported table.
		ProgressUtil.updateProcess(12);
		create_entitys(mainSI);
		ProgressUtil.updateProcess(61);
		// Tables are applied in module order. Main-table rows go to the main data, non-main tables
		// without a component type are treated as one-to-one with the main record, and all others
		// are multi-row foot tables.
		for (Entry<String, MdTable> entry : module.getTable().entrySet()) {
			MdTable mdt = entry.getValue();
			if (!mdt.isDataImport()) {
				continue;
			}

			boolean mainTable = false;
			if (module.getMainTable().equals(mdt.getName())) {
				mainTable = true;
			}
			boolean mainTableOneOne = false;
			if (!mainTable && StringLib.isEmpty(mdt.getCpnType())) {
				mainTableOneOne = true;
			}

			SheetInfo si = tableSheet.get(mdt.getName());
			if (si == null) {
				continue;
			}
			String tableName = si.getTableName();
			SqlTable data = si.getData();
			if (data == null) {
				continue;
			}
			ProgressUtil.increaseProcess(2);
			data_to_entity(tableName, data, mainTable, mainTableOneOne);
			// The sheet data is not read again after this table is applied.
			si.setData(null);
		}

		// Errors from create_entitys or data_to_entity withhold the entity map.
		if (!checkResult.isPass()) {
			return result;
		}

		result.setEntityMap(entityMap);
		handleImportInfo(result);
		return result;
	}

	/**
	 * Unpacks the archive into a new directory under the server path (import/unZip/<unique key>),
	 * flattens and renames its files, and loads the allowed image and attachment types.
	 */
	protected boolean handleZipFile() {
		if (StringLib.isEmpty(config.getZipPath())) {
			return true;
		}

		File unZipDir = FileLib.createJavaFile(CawLib.getPath_Jboss(),
				"import" + File.separator + "unZip" + File.separator
						+ StringLib.genUqKey());
		if (!unZipDir.exists()) {
			unZipDir.mkdirs();
		}

		zipDir = unZipDir.getAbsolutePath() + File.separator;
		List<String> zipFileList = null;
		// Only "zip" and "7z" are handled. Any other format leaves the list null and is reported
		// as an archive error, as is an archive that yields no files.
		if ("zip".equals(config.getCompressionFormat())) {
			zipFileList = FileLib.unZip(config.getZipPath(), zipDir);
		} else if ("7z".equals(config.getCompressionFormat())) {
			zipFileList = FileLib.uncompressSevenZ(config.getZipPath(), zipDir);
		}

		if (zipFileList == null || zipFileList.isEmpty()) {
			addErrorMessage(CawError.DATATRAN_ZIPFILEERROR, "zip file errorr");
			return false;
		}

		changeZipFileName();
		String imgAllowTypes = CawGlobal.getDmsSetting().getImgAllowTypes();
		if (!StringLib.isEmpty(imgAllowTypes)) {
			// The regex trims spaces around commas, so "JPG, png" yields the set {jpg, png}.
			String[] accept = imgAllowTypes.split("\\s*,\\s*");
			imgAcceptSet = new HashSet<>();
			for (String imgType : accept) {
				imgAcceptSet.add(imgType.toLowerCase());
			}
		}

		JSONObject attachSetting = AttachLib.getAttachCriteria(moduleName);
		String attAllowTypes = attachSetting.getString("attFileTypes");
		if (!StringLib.isEmpty(attAllowTypes)) {
			String[] fileAccept = attAllowTypes.split("\\s*,\\s*");
			fileAcceptSet = new HashSet<>();
			for (String imgType : fileAccept) {
				fileAcceptSet.add(imgType.toLowerCase());
			}
		}
		return true;
	}

	/**
	 * Resets the rename map and seeds the name sequence with '@' before walking the unpack
	 * directory; a failure during the walk is logged rather than failing the import.
	 */
	protected void changeZipFileName() {
		zipDirMap.clear();
		File dir = FileLib.createJavaFile(zipDir);
		if (dir.exists() && dir.isDirectory()) {
			char begin = '@';
			lastFileName = ConvertLib.toString(begin);
			try {
				changeZipFileName(FileSystems.getDefault().getPath(zipDir));
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
	}

	/**
	 * Moves every regular file in the tree up into zipDir under the next name from
	 * StringLib.getNextAlphabet, keeps the original extension, and records old path to new path in
	 * zipDirMap. A file that fails to move is logged and left out of the map, so later lookups use
	 * its written path.
	 */
	protected void changeZipFileName(Path path) throws Exception {
		if (Files.notExists(path)) {
			return;
		}
		try (Stream<Path> pathStream = Files.walk(path)) {
			pathStream.forEach(filePath -> {
				if (Files.isRegularFile(filePath)) {
					String fileName = filePath.getFileName().toString();
					String extension = "";
					// lastIndexOf keeps only the final extension, so a.tar.gz keeps ".gz", and a
					// name without a dot gets none.
					int dotInd = fileName.lastIndexOf('.');
					if (dotInd >= 0) {
						extension = fileName.substring(dotInd);
					}
					lastFileName = StringLib.getNextAlphabet(lastFileName);
					String newFileName = zipDir + lastFileName + extension;
					try {
						Files.move(filePath, FileSystems.getDefault()
								.getPath(newFileName));
						zipDirMap.put(filePath.toString(), newFileName);
					} catch (Exception e) {
						CawLog.logException(e);
					}
				}
			});
		}
	}

	protected void sheet_to_data() {
		// Config rows are 1-based while POI row numbers are 0-based, hence the -1: a data start
		// row of 3 means POI row 2.
		final int DATA_START_ROW = config.getDataStartRow() - 1;
		Map<String, List<DdColumn>> extraColumns = config.getExtraColumns();
		for (MdTable mdt : module.getTable().values()) {
			boolean mainTable = false;
			if (module.getMainTable().equals(mdt.getName())) {
				mainTable = true;
			}
			boolean mainTableOneOne = false;
			if (!mainTable && StringLib.isEmpty(mdt.getCpnType())) {
				mainTableOneOne = true;
			}

			SheetInfo si = tableSheet.get(mdt.getName());
			if (si == null) {
				continue;
			}

			Sheet sheet = si.getSheet();
			// The sheet reference is dropped before the import checks, so after this loop no
			// SheetInfo holds a sheet.
			si.setSheet(null);
			if (!mdt.isDataImport()) {
				continue;
			}
			DdTable ddt = CawGlobal.getDDTable(mdt.getName());
			if (ddt == null) {
				continue;
			}
			Map<String, MappingDto> mmap = mapping.getMapping().get(
					mdt.getName());
			if (mmap == null || mmap.isEmpty()) {
				continue;
			}

			List<DdColumn> extraColumnList = null;
			if (extraColumns != null) {
				extraColumnList = extraColumns.get(mdt.getName());
			}

			// Each table's SqlTable has two fixed columns plus one Object column per mapped field.
			// excel_code is the owning entity's code, and excel_row is the 0-based sheet row,
			// which the message locators use later.
			SqlTable data = new SqlTable();
			data.addField(new SqlTableField("excel_code", String.class));
			data.addField(new SqlTableField("excel_row", Integer.class));
			for (String key : mmap.keySet()) {
				data.addField(new SqlTableField(key, Object.class));
			}
			si.setData(data);
			for (Row row : sheet) {
				if (row.getRowNum() < DATA_START_ROW) {
					continue;
				}
				if (row.getRowNum() % 2000 == 0) {
					CawLog.info(mdt.getName() + " row = " + row.getRowNum());
				}
				// Rows without a code are skipped, as are rows whose code handleEEI did not
				// collect from the main sheet, such as rows ignored as already imported.
				String codeValue = getEntityKeyValue(si, row, mdt.getName(),
						mainTable || mainTableOneOne);
				if (StringLib.isEmpty(codeValue)
						|| !eei.getCodeIdMap().containsKey(codeValue)) {
					continue;
				}
				int i = data.addRow();
				data.setString(i, "excel_code", codeValue);
				data.setInteger(i, "excel_row", row.getRowNum());
				for (Entry<String, MappingDto> entry : mmap.entrySet()) {
					// The cell type comes from the data dictionary column, or from an extra column
					// of the same name, and defaults to String; a "time" default pattern overrides
					// it so the cell is read as Time.
					FieldDataType fieldDataType = FieldDataType.String;
					DdColumn ddc = ddt.getColumn().get(entry.getKey());
					if (ddc == null && extraColumnList != null) {
						for (DdColumn ddCol : extraColumnList) {
							if (ddCol.getName().equals(entry.getKey())) {
								ddc = ddCol;
								break;
							}
						}
					}
					if (ddc != null) {
						fieldDataType = FieldDataType.getType(ddc.getType());
						if ("time".equals(ddc.getDefPattern())) {
							fieldDataType = FieldDataType.Time;
						}
					}
					Object cv = getCellValue(si, row, entry.getValue()
							.getColumn(), fieldDataType);
					data.setObject(i, entry.getKey(), cv);
				}
			}
		}
	}

	/**
	 * Builds one entity per distinct code in the main sheet's rows. It copies a blank template for
	 * new codes and loads existing records for update.
	 */
	protected void create_entitys(SheetInfo mainSI) {
		SqlTable data = mainSI.getData();
		initCurdEJB();

		SeCreateParam createParam = new SeCreateParam(moduleName);
		// The blank entity is created once and copied per new code with EntityLib.genCopy, so new
		// entities do not share one instance.
		final EntityResult emptyER = curdEJB.createEntity(createParam);

		// Progress runs from 12 to 60 across the rows and is updated only on indices divisible by
		// 100. For example, index 100 of 200 rows gives 12 + (101/200*48) = 36.
		for (int i : data) {
			if (i % 100 == 0) {
				ProgressUtil.updateProcess(12 + ((int) ((i + 1.0)
						/ data.size() * 48)));
			}
			String code = data.getString(i, "excel_code");
			int execel_row = data.getInteger(i, "excel_row");

			// A code that appears on several main-sheet rows is handled once; only its first row
			// counts.
			if (entityMap.containsKey(code))
				continue;

			long id = ConvertLib.toLong(eei.getCodeIdMap().get(code));
			// An existing id (greater than 0) with updates turned off goes to notAllowUpdate, gets
			// a warning on the code column, and gets no entity.
			if (!config.isAllowUpdate() && id > 0) {
				notAllowUpdate.add(code);
				addWarnResultMessage(module.getMainTable(), execel_row,
						eei.getHeaderColumn(),
						CawError.DATATRAN_EXISTALREADY, false);
				continue;
			}

			EntityResult er = null;
			if (id == 0) {
				createSet.add(code);
				er = emptyER;
			} else {
				// Existing records are checked for access through the menu code; without access
				// the code goes to noAccess.
				boolean erPass = UserLib.isRecordAccessible(
						config.getMenuCode(), id, beId, true);
				if (!erPass) {
					noAccess.add(code);
					addWarnResultMessage(module.getMainTable(), execel_row,
							eei.getHeaderColumn(),
							CawError.DATATRAN_EXISTNOACCESS, false);
					continue;
				}
				updateSet.add(code);
				SeReadParam srparam = new SeReadParam(moduleName);
				srparam.setEntityId(id);
				srparam.getJsonParam().put("audit_action", "dataImport");
				er = curdEJB.loadEntity(srparam);
			}
			// When creating or loading failed, each failing message has its old locators cleared
			// and is pointed at this Excel row's code cell, and the code gets no entity.
			if (er.getEntity() == null) {
				for (CheckMsg msg : er.getMsgs()) {
					if (!msg.isPass()) {
						msg.getLocators().clear();
						addErrorMessage(module.getMainTable(), execel_row,
								eei.getHeaderColumn(), msg);
					}
				}
				continue;
			}

			SqlEntity entity = er.getEntity();
			if (id == 0) {
				entity = EntityLib.genCopy(entity);
			}

			// A positive beId overrides the entity's value. With beId 0 the value is forced to 0
			// only when module.showBeOption() is false; otherwise the entity keeps its own.
			if (beId > 0) {
				entity.getMainData().setLong(1, "beId", beId);
			} else if (!module.showBeOption()) {
				entity.getMainData().setLong(1, "beId", 0);
			}

			entityMap.put(code, entity);
		}
	}

	/**
	 * Writes one table's Excel rows into the entities. For main and one-to-one tables, oneRowSet
	 * limits each code to its first row. For foot tables, every row is appended, with new row
	 * numbers per code collected in modifyRow and written fields in footerModifyCols, and the old
	 * lines are merged and pruned afterwards. An exception is logged and turned into a check
	 * error, and the rest of this table's rows are not processed.
	 */
	protected void data_to_entity(String tableName, SqlTable excelData,
			boolean mainTable, boolean mainTableOneOne) {
		Set<String> oneRowSet = null;
		Map<String, Set<Integer>> modifyRow = null;
		Set<String> footerModifyCols = null;
		if (mainTable || mainTableOneOne) {
			oneRowSet = new HashSet<>();
		} else {
			modifyRow = new HashMap<>();
			footerModifyCols = new HashSet<>();
		}
		try {
			for (int i : excelData) {
				if (i % 2000 == 0) {
					CawLog.info(tableName + " row = " + i);
				}
				String code = excelData.getString(i, "excel_code");
				int execel_row = excelData.getInteger(i, "excel_row");

				// Codes without an entity (updates not allowed, no access, load failure) are
				// skipped for every table.
				if (!entityMap.containsKey(code)) {
					continue;
				}
				if (oneRowSet != null) {
					if (oneRowSet.contains(code)) {
						continue;
					}
					oneRowSet.add(code);
				}
				data_row_to_entity(excelData, i, code, execel_row, tableName,
						mainTable, mainTableOneOne, modifyRow, footerModifyCols);
			}
			if (!mainTable && !mainTableOneOne) {
				appendEntityFootData(tableName, modifyRow, footerModifyCols);
				removeEntityFootData(tableName, modifyRow);
			}
		} catch (Exception e) {
			CawLog.logException(e);
			checkResult.appendCheckMsg(CheckMsgLib.createExcepMsg(e, e.getMessage()));
		}
	}

	/**
	 * Keeps in each entity's table only the rows listed in modifyRow for its code, so an entity
	 * with no rows from this sheet loses every line of the table. For example, rows {2,3} in a
	 * three-row table leave rows 2 and 3. A null modifyRow clears every table.
	 */
	protected void removeEntityFootData(String tableName,
			Map<String, Set<Integer>> modifyRow) {
		for (Entry<String, SqlEntity> entry : entityMap.entrySet()) {
			SqlEntity entity = entry.getValue();
			SqlTable table = entity.getSubDatas().get(tableName);
			if (table == null) {
				continue;
			}
			if (modifyRow == null) {
				table.clear();
				continue;
			}
			Set<Integer> rows = modifyRow.get(entry.getKey());
			Set<Integer> removeRows = new HashSet<>();
			for (int i = 1; i <= table.size(); i++) {
				if (rows == null || !rows.contains(i)) {
					removeRows.add(i);
				}
			}
			table.deleteRows(removeRows);
		}
	}

	/**
	 * For each code, the rows before its smallest new row count as the original lines.
	 * getFootDeleteRow matches new rows to them, and the matched originals are deleted while the
	 * recorded new row numbers move down by the number deleted.
	 */
	protected void appendEntityFootData(String tableName,
			Map<String, Set<Integer>> modifyRow, Set<String> footerModifyCols) {
		if (modifyRow == null || modifyRow.size() == 0) {
			return;
		}
		for (Entry<String, Set<Integer>> entry : modifyRow.entrySet()) {
			SqlEntity entity = entityMap.get(entry.getKey());
			if (entity == null) {
				continue;
			}
			SqlTable table = entity.getSubDatas().get(tableName);
			if (table == null) {
				continue;
			}
			Set<Integer> rows = entry.getValue();
			if (rows == null || rows.isEmpty()) {
				continue;
			}
			// For example, 3 original rows with new rows 4 and 5 gives originallySize 3. If
			// originals 2 and 3 match, both are deleted and {4,5} becomes {2,3}. The shift is
			// uniform because every deleted row lies before every new row.
			int originallySize = 0;
			for (Integer i : rows) {
				if (originallySize == 0 || originallySize > i) {
					originallySize = i;
				}
			}
			originallySize--;
			Set<Integer> deleteRow = getFootDeleteRow(table, tableName,
					originallySize, rows, footerModifyCols);
			if (deleteRow == null || deleteRow.size() == 0) {
				continue;
			}
			table.deleteRows(deleteRow);
			Set<Integer> newRows = new HashSet<>();
			for (Integer i : rows) {
				newRows.add(i - deleteRow.size());
			}
			rows.clear();
			rows.addAll(newRows);
		}
	}

	/**
	 * Matches each new row to an original row by a seek key built from the table's fKey fields,
	 * split on ';', or from "id" when fKey is empty. On the first match, the new row takes the
	 * original's id and every field this import did not write, and the original's index is
	 * collected for deletion. Unmatched new rows stay as new lines.
	 */
	protected Set<Integer> getFootDeleteRow(SqlTable entityData,
			String tableName, int originallySize, Set<Integer> rows,
			Set<String> footerModifyCols) {
		MdTable mdTable = module.getTable().get(tableName);
		String[] footerKeys = null;
		if (StringLib.isEmpty(mdTable.getfKey())) {
			footerKeys = new String[] { "id" };
		} else {
			footerKeys = mdTable.getfKey().split(";");
		}
		Set<Integer> appendSet = new HashSet<>();
		for (int row : rows) {
			String seekKey = SqlTableLib.createSeekKey(entityData, row,
					footerKeys);
			for (int i = 1; i <= originallySize; i++) {
				if (StringLib.isEqual(seekKey,
						SqlTableLib.createSeekKey(entityData, i, footerKeys))) {
					entityData.setLong(row, "id",
							entityData.getLong(i, "id"));
					for (String fieldName : entityData.getFieldsName()) {
						if (!"id".equals(fieldName)
								&& !footerModifyCols.contains(fieldName)) {
							entityData.setValue(row, fieldName,
									entityData.getValue(i, fieldName));
						}
					}
					appendSet.add(i);
					break;
				}
			}
		}
		return appendSet;
	}

	/**
	 * Copies one Excel row into the entity: into the main data, into the single row of a
	 * one-to-one table, or into a newly added foot row.
	 */
	protected void data_row_to_entity(SqlTable excelData, int i, String code,
			int execel_row, String tableName, boolean mainTable,
			boolean mainTableOneOne, Map<String, Set<Integer>> modifyRow,
			Set<String> footerModifyCols) throws Exception {
		SqlEntity entity = entityMap.get(code);
		if (entity == null) {
			return;
		}
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		// withI18n lets excelColToDdColumn map Excel columns named field_suffix to generated i18n
		// columns.
		boolean withI18n = ddTable.getColumn().containsKey(MessLib.i18nField);
		// initColMapping puts the mapped fields in the module table's column order, so conversions
		// and lookups run in that order.
		Map<String, MappingDto> colMapping = initColMapping(
				mapping.getMapping().get(tableName), tableName);
		// Only non-main rows are tested, so a main row with every cell blank still updates the
		// entity's main data.
		if (!mainTable && isEmptyFooterRow(excelData, i, colMapping, ddTable, withI18n)) {
			return; // 行空，不导入
		}

		SqlTable entityData = null;
		int entityInd = 1;
		if (mainTable) {
			entityData = entity.getMainData();
		} else {
			entityData = entity.getData(tableName);
			if (mainTableOneOne) {
				// A one-to-one table gets its single row on first use; afterwards row 1 is reused,
				// which is why entityInd stays 1.
				if (entityData.size() == 0) {
					entityData.addRow();
				} // else id is 1
			} else {
				// Foot rows are appended and initialised from the data dictionary; their row
				// number is recorded under the code for the later merge.
				entityInd = entityData.addRow();
				EntityLib.initSqlTableDDinfo(ddTable, entityData, entityInd,
						entityInd, null);
				Set<Integer> rowNums = modifyRow.get(code);
				if (rowNums == null) {
					rowNums = new HashSet<>();
					modifyRow.put(code, rowNums);
				}
				rowNums.add(entityInd);
			}
		}
		Map<String, DdColumn> extraColumnMap = new LinkedHashMap<>();
		if (config.getExtraColumns() != null) {
			List<DdColumn> extraList = config.getExtraColumns().get(tableName);
			if (extraList != null) {
				for (DdColumn column : extraList) {
					extraColumnMap.put(column.getName(), column);
				}
			}
		}
		// Extra columns named by handleExtraBeforeAllColumn are written before the mapped fields;
		// the remaining extra columns are written after them in the last loop.
		Set<String> extraColumns = EntityHandlerLib
				.handleExtraBeforeAllColumn(module.getName(), tableName);
		if (extraColumns != null && !extraColumnMap.isEmpty()) {
			for (String extra : extraColumns) {
				DdColumn ddc = extraColumnMap.get(extra);
				if (ddc == null) {
					continue;
				}
				Object cv = excelData.getObject(i, ddc.getName());
				EntityHandlerLib.updateExtraColumnValue(entity, entityInd,
						module.getName(), tableName, ddc, cv, beId);
				if (footerModifyCols != null) {
					footerModifyCols.add(ddc.getName());
				}
			}
		}

		for (Entry<String, MappingDto> fieldEntry : colMapping.entrySet()) {
			String key = fieldEntry.getKey();

			// When codes are regenerated with a key and the record already exists, the Excel code
			// column is not written, so the stored code is kept.
			if (mainTable && config.isReGenCode()
					&& StringLib.isNotEmpty(config.getReGenCodeKey())
					&& entityData.getLong(1, "id") > 0
					&& eei.getHeaderColumn().equals(key)) {
				continue;
			}

			DdColumn ddColumn = excelColToDdColumn(ddTable, key, withI18n);
			if (ddColumn == null || !ddColumn.isDataImport()) {
				continue;
			}
			FieldDataType fieldDataType = FieldDataType.getType(ddColumn
					.getType());
			if ("time".equals(ddColumn.getDefPattern())) {
				fieldDataType = FieldDataType.Time;
			}
			Object cv = excelData.getObject(i, ddColumn.getName());

			// An empty cell fails a required field. Otherwise a date is set to DateLib's empty
			// time and any other type to null, so a blank cell clears the stored value.
			if (cv == null) {
				if (ddColumn.isRequired()) {
					addCheckResultMessage(tableName, execel_row, key,
							CawError.REQUIRED_FIELD);
				} else if (FieldDataType.Date == fieldDataType
							|| FieldDataType.DateTime == fieldDataType) {
					entityData.setObject(entityInd, ddColumn.getName(),
									DateLib.getEmptyTime());
				} else {
					entityData.setValue(entityInd, ddColumn.getName(), null);
				}
				continue;
			}

			// The converted value is written even when convertValue reported an error; the error
			// in checkResult then withholds the entity map in convert.
			Object value = convertValue(ddTable, ddColumn, fieldDataType, cv,
					entity, code, entityInd, execel_row);
			String field = ddColumn.getName();
			entityData.setValue(entityInd, field, value);
			if (footerModifyCols != null) {
				footerModifyCols.add(field);
			}
		}

		// Extra columns not written in the first pass are written here, after the mapped fields.
		for (Entry<String, DdColumn> entry : extraColumnMap.entrySet()) {
			if (extraColumns == null || !extraColumns.contains(entry.getKey())) {
				DdColumn ddc = entry.getValue();
				Object cv = excelData.getObject(i, ddc.getName());
				EntityHandlerLib.updateExtraColumnValue(entity, entityInd,
						module.getName(), tableName, ddc, cv, beId);
				if (footerModifyCols != null) {
					footerModifyCols.add(ddc.getName());
				}
			}
		}
	}

	/**
	 * Returns false as soon as one importable mapped column has a non-null cell value; a row with
	 * no mapped columns counts as empty.
	 */
	private boolean isEmptyFooterRow(SqlTable excelData, int i, Map<String, MappingDto> colMapping,
			DdTable ddTable, boolean withI18n) {
		for (Entry<String, MappingDto> fieldEntry : colMapping.entrySet()) {
			DdColumn ddColumn = excelColToDdColumn(ddTable, fieldEntry.getKey(), withI18n);
			if (ddColumn != null && ddColumn.isDataImport()
					&& excelData.getObject(i, fieldEntry.getKey()) != null) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Falls back for names such as desc_x: when the part before the first underscore is an i18n
	 * field that MessLib enables for this table, the name is looked up among the columns that
	 * DataTranLib.createI18InfoColumn builds for it; otherwise the result is null.
	 */
	private DdColumn excelColToDdColumn(DdTable ddTable, String excelCol, boolean withI18n) {
		DdColumn ddColumn = ddTable.getColumn().get(excelCol);
		if (ddColumn == null && withI18n && excelCol.indexOf('_') > 0) {
			String columnName = excelCol.substring(0, excelCol.indexOf('_'));
			DdColumn currentDdColumn = ddTable.getColumn().get(columnName);
			if (currentDdColumn != null && currentDdColumn.isI18nField()
					&& MessLib.isUseI18n(ddTable.getName(), columnName)) {
				Map<String, DdColumn> columnMap = DataTranLib.createI18InfoColumn(currentDdColumn);
				ddColumn = columnMap.get(excelCol);
			}
		}
		return ddColumn;
	}

	/**
	 * Picks a conversion by pattern first, in the order lookup, options, fileId, imgCode, time,
	 * html and colour. It then picks one by data type for booleans, dates, numbers and strings
	 * with a positive length. Any other value is returned unchanged, and any error goes to
	 * checkResult.
	 */
	protected Object convertValue(DdTable ddTable, DdColumn ddColumn,
			FieldDataType fieldDataType, Object value, SqlEntity entity,
			String codeValue, int entityInd, int execel_row) {
		String field = ddColumn.getName();

		CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
		if (pattern != null && pattern instanceof LookupPattern) {
			return getCodeId(ddTable.getName(), ddColumn,
					(LookupPattern) pattern, value, entity, execel_row,
					entityInd);
		}
		if (pattern != null && pattern instanceof OptionsPattern) {
			return getOptionData(ddTable.getName(), ddColumn,
					(OptionsPattern) pattern, value, execel_row);
		}
		if (pattern != null && "fileId".equals(pattern.getCode())) {
			return getFileId(ddTable.getName(), ddColumn, value, entity,
					execel_row, entityInd);
		}
		if (pattern != null && "imgCode".equals(pattern.getCode())) {
			return getImageString(ddTable.getName(), ddColumn, value, entity,
					execel_row, entityInd);
		}
		if (pattern != null && "time".equals(pattern.getCode())) {
			return getTimeValue(ddTable.getName(), ddColumn, value, execel_row);
		}
		if (pattern != null && "html".equals(pattern.getCode())) {
			String html = ConvertLib.toString(value);
			// Only "plainText" is escaped; any other setting passes the cell text through as HTML.
			String formatText = config.getFormatText();
			if (formatText.equals("plainText")) {
				// '&' is escaped first so the entities added later are not escaped again. Example:
				// "a<b" becomes "a&lt;b". Tabs and double spaces become &nbsp; runs so spacing
				// shows in HTML.
				html = html.replace("&", "&amp;").replace("<", "&lt;")
						.replace(">", "&gt;").replace("\n", "<br>")
						.replace("\t", "&nbsp; &nbsp; ").replace("  ", " &nbsp;");
			}
			return html;
		}
		if (pattern instanceof ColorPattern) {
			String color = ConvertLib.toString(value);
			// The colour text is returned even when it failed validation; the error in checkResult
			// marks the row.
			if (ddColumn.isRequired() && StringLib.isEmpty(color)) {
				addCheckResultMessage(ddTable.getName(), execel_row, field,
						CawError.REQUIRED_FIELD);
			}
			if (!ColorPattern.isValidColor(color, true)) {
				addCheckResultMessage(ddTable.getName(), execel_row, field,
						CawError.DATATRAN_COLORERROR);
			}
			return color;
		}

		if (FieldDataType.Boolean == fieldDataType) {
			return getBooleanData(value);
		} else if (FieldDataType.Date == fieldDataType
				|| FieldDataType.DateTime == fieldDataType) {
			return getDateValue(ddTable.getName(), ddColumn, value, execel_row);
		} else if (FieldDataType.Num == fieldDataType
				|| FieldDataType.Numeric == fieldDataType) {
			return getNumericValue(ddTable.getName(), ddColumn, pattern, value,
					execel_row);
		} else if (FieldDataType.String == fieldDataType
				&& ddColumn.getLength() > 0) {
			// Strings are trimmed, and an empty one becomes null.
			String strValue = ConvertLib.toString(value).trim();
			if (StringLib.isEmpty(strValue)) {
				if (ddColumn.isRequired()) {
					addCheckResultMessage(ddTable.getName(), execel_row, field,
							CawError.REQUIRED_FIELD);
				}
				return null;
			}
			// For columns shorter than 1000, line breaks become spaces, so "a\nb" is stored as "a
			// b"; longer columns keep them.
			if(ddColumn.getLength() < 1000) {
				if (strValue.contains("\n") && ddColumn.getLength() > 0) {
					strValue = strValue.replace("\n", " ");
				}
				if (strValue.contains("\r") && ddColumn.getLength() > 0) {
					strValue = strValue.replace("\r", " ");
				}
			}

			if (pattern instanceof TextPattern) {
				TextPattern textPattern = (TextPattern) pattern;
				if (textPattern.isUpperCase()) {
					strValue = strValue.toUpperCase(); // 转大写
				}
				// A text-pattern length of 0 or more caps the string. Going over it is reported,
				// but the value is still returned; for example, length 5 with "abcdef" gives
				// LENGTHOVERFLOW_FIELD.
				int length = textPattern.getLength();
				if (length >= 0 && length < strValue.length()) {
					addCheckResultMessage(ddTable.getName(), execel_row, field, CawError.LENGTHOVERFLOW_FIELD);
				}
			}

			return strValue;
		}
		return value;
	}

	/**
	 * Returns the mapping reordered, with the module table's column order first and then any
	 * remaining mapped fields in their original order. For a table the module does not know, the
	 * mapping comes back unchanged.
	 */
	protected Map<String, MappingDto> initColMapping(
			Map<String, MappingDto> colMapping, String tableName) {
		MdTable mdTable = module.getTable().get(tableName);
		if(mdTable == null) {
			return colMapping;
		}

		Map<String, MappingDto> returnColMap = new LinkedHashMap<>();
		for(String column : mdTable.getColumnOrderList()) {
			MappingDto dto = colMapping.get(column);
			if(dto != null) {
				returnColMap.put(column, dto);
			}
		}
		for(Map.Entry<String, MappingDto> entry : colMapping.entrySet()) {
			if(returnColMap.containsKey(entry.getKey())) {
				continue;
			}
			returnColMap.put(entry.getKey(), entry.getValue());
		}
		return returnColMap;
	}

	/**
	 * Finds the stored id for one code. With regenerated codes it reads importregencode rows for
	 * this key, module, code and beId, joined to the target table; otherwise it reads the given
	 * map. The result is 0 when nothing is found, when no regen key is set, or when the map is
	 * null.
	 */
	protected long getEntityId(String codeValue, String tableName,
			Map<String, Long> codeIdMap) {
		long id = 0;
		if (config.isReGenCode()) {
			if (!StringLib.isEmpty(config.getReGenCodeKey())) {
				StringBuilder sql = new StringBuilder();
				sql.append("select A.entityId from importregencode A inner join ");
				sql.append(tableName).append(" B on(A.entityId=B.id)");
				sql.append(" where A.reGenCodeKey = '");
				sql.append(StringLib.replaceSqlStr(config.getReGenCodeKey()))
						.append("'");
				sql.append(" and A.module = '").append(module.getName())
						.append("'");
				sql.append(" and A.excelCode = '")
						.append(StringLib.replaceSqlStr(codeValue)).append("'");
				sql.append(" and A.beId = ").append(beId);
				SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
				if (sqlTable != null && sqlTable.size() > 0) {
					id = sqlTable.getLong(1, "entityId");
				}
			}
		} else {
			if (codeIdMap != null) {
				Long idValue = codeIdMap.get(codeValue);
				if (idValue == null) {
					id = 0;
				} else {
					id = idValue;
				}
			}
		}
		return id;
	}

	protected void handleImportInfo(DataImportResult result) {
		DataImportInfo ddi = result.getDataImportInfo();
		ddi.setCreate(createSet.size());
		ddi.setUpdate(updateSet.size());
		ddi.setImported(eei.getImportedItems().size());
		ddi.setNoAccess(noAccess.size());
		ddi.setNotAllowUpdate(notAllowUpdate.size());

		// The total adds all five outcome counts. For example, 3 created, 2 updated, 1 imported, 1
		// without access and 0 not allowed gives 7.
		int total = ddi.getCreate() + ddi.getUpdate() + ddi.getImported()
				+ ddi.getNoAccess() + ddi.getNotAllowUpdate();
		ddi.setAllCount(total);
	}

	/**
	 * Binds each module table to the single sheet its mapped columns name, then records the header
	 * cells of each imported table's sheet in its SheetInfo column map.
	 */
	protected void handleMapping(File excelFile, String excelMode) {
		if (mapping == null) {
			addErrorMessage(CawError.DATATRAN_MAPPINGEMPTY);
			return;
		}

		// An excelMode of "xls" forces the XLS mode; otherwise null is passed and
		// ExcelLib.fileToWorkbook decides.
		Workbook workbook = ExcelLib.fileToWorkbook(excelFile, "xls"
				.equals(excelMode) ? ExcelMode.XLS : null);
		if (workbook == null) {
			addErrorMessage(CawError.DATATRAN_FILEERROR);
			return;
		}
		for (Entry<String, MdTable> entry : module.getTable().entrySet()) {
			String tableName = entry.getKey();
			Map<String, MappingDto> colMap = mapping.getMapping().get(tableName);
			if (colMap == null) {
				continue;
			}
			boolean withError = false;
			// Columns with no sheet name, or naming a sheet the workbook lacks, are skipped. The
			// first sheet found becomes the table's; a later column naming another sheet is a
			// mapping error and stops the scan of all tables.
			for (Entry<String, MappingDto> colEntry : colMap.entrySet()) {
				MappingDto dto = colEntry.getValue();
				if (StringLib.isEmpty(dto.getTableOrSheet())) {
					continue;
				}
				Sheet sheet = workbook.getSheet(dto.getTableOrSheet());
				if (sheet == null) {
					continue;
				}
				SheetInfo si = tableSheet.get(tableName);
				if (si == null) {
					si = new SheetInfo();
					si.setSheet(sheet);
					si.setSheetName(sheet.getSheetName());
					si.setTableName(tableName);
					tableSheet.put(tableName, si);
				} else {
					if (si.getSheet() != sheet) {
						withError = true;
						break;
					}
				}
			}
			if (withError) {
				addErrorMessage(CawError.DATATRAN_MAPPINGERROR);
				break;
			}
		}

		// A failure to close the workbook is ignored.
		try {
			workbook.close();
			workbook = null;
		} catch (Exception e) {
		}

		if (!checkResult.isPass()) {
			return;
		}

		// The 1-based config rows become 0-based POI indexes; a name row of 0 gives -1, and then
		// no name row is read.
		final int DATA_START_ROW = config.getDataStartRow() - 1;
		final int FIELD_NAME_ROW = config.getFiledNameRow() - 1;
		final int FIELD_DESC_ROW = config.getFiledNameRow() - 1;
		for (Entry<String, MdTable> entry : module.getTable().entrySet()) {
			MdTable mdTable = entry.getValue();
			if (!mdTable.isDataImport()) {
				continue;
			}
			SheetInfo si = tableSheet.get(entry.getKey());
			if (si == null) {
				continue;
			}
			// A sheet with no row at the data start index gets no column info.
			Row dataRow = si.getSheet().getRow(DATA_START_ROW);
			if (dataRow == null) {
				continue;
			}

			Row nameRow = null;
			if (FIELD_NAME_ROW >= 0) {
				nameRow = si.getSheet().getRow(FIELD_NAME_ROW);
			}
			Row descRow = null;
			if (FIELD_DESC_ROW >= 0) {
				descRow = si.getSheet().getRow(FIELD_DESC_ROW);
			}

			// Columns are taken from the name row, or from the first data row when there is no
			// name row, so only cells present in that row get a CellInfo.
			Row loopRow = nameRow;
			if (loopRow == null) {
				loopRow = dataRow;
			}
			for (Cell cell : loopRow) {
				CellInfo ci = new CellInfo();
				ci.setCellInd(cell.getColumnIndex());
				ci.setCellName(SheetUtil.convertColumnName(ci.getCellInd()));

				if (nameRow != null) {
					Cell nameCell = nameRow.getCell(ci.getCellInd());
					if (nameCell != null) {
						ci.setCellCode(ConvertLib.toString(DataTranLib
								.getCellValue(nameCell, FieldDataType.String)));
					}
				}
				if (descRow != null) {
					Cell descCell = descRow.getCell(ci.getCellInd());
					if (descCell != null) {
						ci.setCellDesc(ConvertLib.toString(DataTranLib
								.getCellValue(descCell, FieldDataType.String)));
					}
				}
				si.getColMap().put(ci.getKey(), ci);
			}
		}
	}

	/**
	 * Reads the main sheet's code column into eei's code map, with every code starting at id 0. It
	 * also records the code field, its foot-table form mainTable.codeField, and whether the code
	 * pattern upper-cases codes.
	 */
	protected void handleEEI(SheetInfo mainSI) {
		Sheet sheet = mainSI.getSheet();

		eei = new EntityExcelInfo();
		String codeField = EntityLib.getCodeField(module);
		String footHeaderColumn = module.getMainTable() + "." + codeField;
		eei.setHeaderColumn(codeField);
		eei.setFootHeaderColumn(footHeaderColumn);
		DdTable ddTable = CawGlobal.getDDTable(module.getMainTable());
		DdColumn ddColumn = ddTable.getColumn().get(codeField);
		eei.setDdCol(ddColumn);
		CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
		if (pattern != null && pattern instanceof TextPattern) {
			if (((TextPattern) pattern).isUpperCase()) {
				eei.setUpperCase(true);
			}
		}

		final int DATA_START_ROW = config.getDataStartRow() - 1;
		// Removing "" keeps blank result cells from matching. When ignoreImported is set, only
		// rows whose _import_result_ cell holds one of these texts are skipped with a warning.
		Set<String> isMessSet = SheetUtil.getAllMess("core.importSuccess");
		isMessSet.remove("");

		for (Row row : sheet) {
			if (row.getRowNum() < DATA_START_ROW) {
				continue;
			}

			if (config.isIgnoreImported()) {
				Object result = getCellValue(mainSI, row, "_import_result_",
						FieldDataType.String);
				if (isMessSet.contains(result == null ? "" : String
						.valueOf(result))) {
					addWarnResultMessage(module.getMainTable(),
							row.getRowNum(), eei.getHeaderColumn(),
							CawError.DATATRAN_IGNOREIMPORTED, true);
					continue;
				}
			}

			String code = getEntityKeyValue(mainSI, row, module.getMainTable(),
					true);
			if (StringLib.isEmpty(code)) {
				continue;
			}

			// Duplicates are errors only when mapping.isFootTableUseMainSheet() is false;
			// otherwise a repeated code is allowed and the map keeps a single entry.
			if (!mapping.isFootTableUseMainSheet()) {
				if (eei.getCodeIdMap().containsKey(code)) {
					addCheckResultMessage(module.getMainTable(),
							row.getRowNum(), EntityLib.getCodeField(module),
							CawError.DUP_CODE);
				}
			}
			eei.getCodeIdMap().put(code, (long) 0);
		}

	}

	/**
	 * Replaces the 0 ids in eei's code map with the ids of existing records, and only for codes
	 * already in the map; codes not found stay 0 and are created later.
	 */
	protected void handleEntityId() {
		if (config.isReGenCode()) { // 根据Excel导入时生成的 importregencode 获取
			if (!StringLib.isEmpty(config.getReGenCodeKey())) {
				StringBuilder sql = new StringBuilder();
				sql.append(
						"select A.excelCode, A.entityId from importregencode A inner join ")
						.append(module.getMainTable())
						.append(" B on(A.entityId=B.id)");
				sql.append(" where A.reGenCodeKey = '");
				sql.append(StringLib.replaceSqlStr(config.getReGenCodeKey()))
						.append("'");
				sql.append(" and A.module = '").append(module.getName())
						.append("'");
				sql.append(" and A.beId = ").append(beId);
				SqlTable data = CawDs.getSqlResult(sql.toString());
				if (data != null && data.size() > 0) {
					for (int i : data) {
						long id = data.getLong(i, "entityId");
						String code = data.getString(i, "excelCode");
						if (eei.getCodeIdMap().containsKey(code)) {
							eei.getCodeIdMap().put(code, id);
						}
					}
				}
			}
		} else {
			// Without regeneration, a single batch getIdByCode call looks up every code against
			// the main table's code column.
			Map<String, Long> idMap = EntityHandlerLib.getIdByCode(
					module.getName(), module.getName(),
					eei.getCodeIdMap().keySet(), lookupCaches, beId,
					module.getName(), null, module.getMainTable(),
					eei.getHeaderColumn(), 1, config.getParamMap());
			if (idMap != null && !idMap.isEmpty()) {
				for (Entry<String, Long> entry : idMap.entrySet()) {
					if (eei.getCodeIdMap().containsKey(entry.getKey())) {
						eei.getCodeIdMap().put(entry.getKey(), entry.getValue());
					}
				}
			}
		}
	}

	/**
	 * Resolves a lookup cell to the referenced record's id through getIdByCode, using the config
	 * parameters. Access, expiry and lock checks are requested only for new entities (id 0 or
	 * less), while the approval check is always requested. A blank cell gives 0.
	 */
	protected Long getCodeId(String tableName, DdColumn ddColumn,
			LookupPattern pattern, Object value, SqlEntity entity, int cellRow,
			int entityInd) {
		String field = ddColumn.getName();
		String valueStr = ConvertLib.toString(value).trim();
		if (StringLib.isEmpty(valueStr)) {
			if (ddColumn.isRequired()) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.REQUIRED_FIELD);
			}
			return 0L;
		}

		List<String> codeList = new ArrayList<String>();
		codeList.add(valueStr);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.putAll(config.getParamMap());

		long entityId = entity.getMainData().getLong(1, "id");
		if (entityId <= 0) {
			paramMap.put("checkAccess", ddColumn.isCheckAccess());
			paramMap.put("checkExpired", ddColumn.isCheckExpired());
			paramMap.put("checkLocked", ddColumn.isCheckLocked());
		}
		paramMap.put("checkApv", ddColumn.isCheckApv());
		paramMap.put("fromSave", true);

		Map<String, Long> codeMap = EntityHandlerLib.getIdByCode(
				pattern.getCode(), null, codeList, lookupCaches, beId,
				module.getName(), entity, tableName, field, entityInd, paramMap);
		Long id = null;
		if (codeMap != null) {
			id = codeMap.get(valueStr);
		}

		// A value that cannot be resolved but is itself a code in this import (current-module
		// lookup, codes not regenerated) is not an error. It is recorded under the referring
		// entity's code as table, field, row and value in createFirstMap, added to createFirstSet,
		// and stored as 0 for now.
		if (id == null) {
			if (!config.isReGenCode() && ddColumn.isLookupCurrentModule()
					&& eei.getCodeIdMap().containsKey(valueStr)) {
				String codeValue = entity.getMainData().getString(1,
						eei.getHeaderColumn());
				DataImportCreateFirstDto createFirstDto = createFirstMap
						.get(codeValue);
				if (createFirstDto == null) {
					createFirstDto = new DataImportCreateFirstDto();
					createFirstDto.setCode(codeValue);
					createFirstMap.put(codeValue, createFirstDto);
				}
				Map<String, Map<Integer, String>> columnMap = createFirstDto
						.getColumnMap().get(tableName);
				if (columnMap == null) {
					columnMap = new HashMap<>();
					createFirstDto.getColumnMap().put(tableName, columnMap);
				}

				Map<Integer, String> indexMap = columnMap.get(field);
				if (indexMap == null) {
					indexMap = new HashMap<>();
					columnMap.put(field, indexMap);
				}
				indexMap.put(entityInd, valueStr);

				createFirstSet.add(valueStr);
				return 0L;
			}
			// Any other value that cannot be resolved is an error, and null is returned.
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_INVALIDLOOKUPVALUE);
		}
		return id;
	}

	/**
	 * Matches the cell text against every text SheetUtil.getAllMess returns for each option label
	 * and returns that option's value. A null cell returns null and an empty text returns the cell
	 * as it is; both are flagged when the field is required.
	 */
	protected Object getOptionData(String tableName, DdColumn ddColumn,
			OptionsPattern pattern, Object value, int cellRow) {
		String field = ddColumn.getName();
		if (value == null) {
			if (ddColumn.isRequired()) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.REQUIRED_FIELD);
			}
			return null;
		}

		String optionValue = ConvertLib.toString(value);
		if (StringLib.isEmpty(optionValue)) {
			if (ddColumn.isRequired()) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.REQUIRED_FIELD);
			}
			return value;
		}
		for (OptionItem option : pattern.getItems()) {
			Set<String> allMess = SheetUtil.getAllMess(option.getLabel());
			if (allMess.contains(optionValue)) {
				return option.getValue();
			}
		}

		// For numeric options an unmatched "0" means no selection: it returns 0 and is flagged
		// only if the field is required. Any other unmatched text is an invalid option.
		FieldDataType dataType = FieldDataType.getType(pattern.getValueClass()
				.toLowerCase());
		if (FieldDataType.Num.equals(dataType) && optionValue.equals("0")) {
			if (ddColumn.isRequired()) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.REQUIRED_FIELD);
			}
			return 0;
		}
		addCheckResultMessage(tableName, cellRow, field,
				CawError.DATATRAN_INVALIDCOMBOVALUE);
		return null;
	}

	/**
	 * Turns a file reference in the cell into an uploaded image code. "[*]..." keeps the value
	 * already in this row. "[*code*]path" keeps code when some row of the table already holds it
	 * and otherwise uploads path. Plain text is a path inside the unpacked archive. For example,
	 * "[*abc*]pics/a.png" keeps abc when it is present and otherwise uploads pics/a.png.
	 */
	protected String getImageString(String tableName, DdColumn ddColumn,
			Object value, SqlEntity entity, int cellRow, int sqlTableRow) {
		String field = ddColumn.getName();
		String fileName = ConvertLib.toString(value);
		if (StringLib.isEmpty(fileName)) {
			return "";
		}
		SqlTable sqlTable = entity.getData(tableName);
		if (fileName.startsWith("[*]")) {
			return sqlTable.getString(sqlTableRow, ddColumn.getName());
		} else if (fileName.startsWith("[*")) {
			int end = fileName.indexOf("*]");
			if (end < 0) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_CANNOTFINDFILE);
				return "";
			}
			String imageCode = fileName.substring(2, end);
			if (StringLib.isEmpty(imageCode)) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_CANNOTFINDFILE);
				return "";
			}
			for (int i : sqlTable) {
				if (imageCode.equals(sqlTable.getString(i, field))) {
					return imageCode;
				}
			}
			fileName = fileName.substring(end + 2);
			if (StringLib.isEmpty(fileName)) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_CANNOTFINDFILE);
				return "";
			}
		}
		// Both slash kinds become the platform separator and one leading separator is dropped, so
		// "\pics\a.png" and "pics/a.png" name the same file under zipDir.
		fileName = fileName.replace("\\", File.separator).replace("/",
				File.separator);
		if (fileName.startsWith(File.separator)) {
			fileName = fileName.substring(File.separator.length());
		}

		// Files were renamed at unpack time, so the path is first translated through zipDirMap;
		// when it is not found there, the path is used as written.
		String newFileName = zipDirMap.get(zipDir + fileName);
		File file = null;
		if (!StringLib.isEmpty(newFileName)) {
			file = FileLib.createJavaFile(newFileName);
		} else {
			file = FileLib.createJavaFile(zipDir + fileName);
		}
		// isInZipDir rejects paths that resolve outside the unpack directory, including when no
		// archive was unpacked; that case and a missing file both give DATATRAN_CANNOTFINDFILE.
		if (!isInZipDir(file) || !file.exists()) {
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_CANNOTFINDFILE);
			return "";
		}

		int index = file.getName().lastIndexOf('.');
		String type = "";
		if (index > 0) {
			type = file.getName().substring(index + 1);
		}
		if (imgAcceptSet != null && !imgAcceptSet.contains(type.toLowerCase())) {
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_CANNOTUPLOADTYPE);
			return "";
		}

		// The byte limit is the image size setting in KB times 1024; the message reports both
		// sizes in KB, using integer division.
		int size = FileLib.getSizeInKB(CawGlobal.getDmsSetting().getImgSize(),
				CawGlobal.getDmsSetting().getImgSizeUnit()) * 1024;
		if (file.length() > size) {
			addImgFileSizeMoreThanSettingMessage(tableName, cellRow, field,
					fileName, ConvertLib.toString(file.length() / 1024),
					ConvertLib.toString(size / 1024));
			return "";
		}

		initImageEJB();
		try {
			// Only the base name is sent with the upload.
			int lastIndex = fileName.lastIndexOf(File.separator);
			if (lastIndex > 0) {
				fileName = fileName.substring(lastIndex + 1);
			}
			String imageCode = ImageEJB.uploadImage(fileName, new FileInputStream(file));
			return imageCode;
		} catch (Exception e) {
			CheckMsg message = CheckMsgLib.createExcepMsg(e, e.getMessage());
			MsgLocator locator = new MsgLocator(tableName, field);
			// Uses the same row mapping as the other messages: sheet row minus data start row plus
			// 2.
			locator.setRow(cellRow - config.getDataStartRow() + 2);
			message.addLocators(locator);
			checkResult.appendCheckMsg(message);
		}
		return "";
	}

	/**
	 * Works like getImageString for attachment columns but returns a file id. "[*id*]path" keeps
	 * id when a row of this table already stores it and otherwise uploads path. The type list and
	 * size limit come from the module's attachment criteria, and 0 means nothing is stored.
	 */
	protected long getFileId(String tableName, DdColumn ddColumn,
			Object value, SqlEntity entity, int cellRow, int sqlTableRow) {
		String field = ddColumn.getName();
		String fileName = ConvertLib.toString(value);
		if (StringLib.isEmpty(fileName)) {
			return 0;
		}

		if (fileName.startsWith("[*")) {
			int end = fileName.indexOf("*]");
			if (end < 0) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_CANNOTFINDFILE);
				return 0;
			}
			String fileId = fileName.substring(2, end);
			if (StringLib.isEmpty(fileId)) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_CANNOTFINDFILE);
				return 0;
			}
			long id = ConvertLib.toLong(fileId);
			if (id > 0) {
				SqlTable sqlTable = entity.getData(tableName);
				for (int i : sqlTable) {
					if (id == sqlTable.getLong(i, field)) {
						return id;
					}
				}
			}
			fileName = fileName.substring(end + 2);
			if (StringLib.isEmpty(fileName)) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_CANNOTFINDFILE);
				return 0;
			}
		}
		fileName = fileName.replace("\\", File.separator).replace("/",
				File.separator);
		if (fileName.startsWith(File.separator)) {
			fileName = fileName.substring(File.separator.length());
		}

		String newFileName = zipDirMap.get(zipDir + fileName);
		File file = null;
		if (!StringLib.isEmpty(newFileName)) {
			file = FileLib.createJavaFile(newFileName);
		} else {
			file = FileLib.createJavaFile(zipDir + fileName);
		}
		if (!isInZipDir(file) || !file.exists()) {
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_CANNOTFINDFILE);
			return 0;
		}

		int index = file.getName().lastIndexOf('.');
		String type = "";
		if (index > 0) {
			type = file.getName().substring(index + 1);
		}
		if (fileAcceptSet != null && !fileAcceptSet.contains(type.toLowerCase())) {
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_CANNOTUPLOADTYPE);
			return 0;
		}

		JSONObject attachSetting = AttachLib.getAttachCriteria(moduleName);
		int size = FileLib.getSizeInKB(attachSetting.getIntValue("attSize"),
				attachSetting.getString("attSizeUnit")) * 1024;
		if (file.length() > size) {
			addImgFileSizeMoreThanSettingMessage(tableName, cellRow, field,
					fileName, ConvertLib.toString(file.length() / 1024),
					ConvertLib.toString(size / 1024));
			return 0;
		}

		initFileEJB();
		int lastIndex = fileName.lastIndexOf(File.separator);
		if (lastIndex > 0) {
			fileName = fileName.substring(lastIndex + 1);
		}
		// Any status other than 200 is an I/O error; otherwise the response entity is read as the
		// new file id.
		Response resp = fileEJB.uploadFile(file, fileName);
		if (resp.getStatus() != 200) {
			addCheckResultMessage(tableName, cellRow, field, CawError.FAILED_IO);
			return 0;
		}
		long id = ConvertLib.toLong(resp.getEntity());
		return id;
	}

	/**
	 * Compares canonical paths, so links and ".." parts are resolved before the prefix test, and
	 * the separator after base stops a sibling such as dirX from matching dir. With no zipDir, or
	 * when resolving fails, the answer is false.
	 */
	private boolean isInZipDir(File file) {
		if (StringLib.isEmpty(zipDir)) {
			return false;
		}
		try {
			String base = FileLib.createJavaFile(zipDir).getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private ImageLocal ImageEJB;

	/**
	 * The EJB is looked up once by JNDI name; a failed lookup is logged and leaves the field null.
	 */
	private void initImageEJB() {
		if (ImageEJB == null) {
			try {
				ImageEJB = JNDILocator.getInstance().lookupEJB(
						"ImageEJB", ImageLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	private FileLocal fileEJB;

	/**
	 * Same lazy lookup as initImageEJB, for the file EJB.
	 */
	private void initFileEJB() {
		if (fileEJB == null) {
			try {
				fileEJB = JNDILocator.getInstance().lookupEJB(
						"FileEJB", FileLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	/**
	 * Returns the time in DateFormatLib's time format, or "" after an error. Date cells are
	 * formatted directly. Text is split on ':', the first part must lie in 0..23 and each later
	 * part in 0..59, so "24:00" and "12:60" fail. Text that passes is parsed with the default time
	 * format and then with "HH:mm".
	 */
	protected String getTimeValue(String tableName, DdColumn ddColumn,
			Object value, int cellRow) {
		String field = ddColumn.getName();
		String timeStr = null;
		if (value instanceof Date) {
			return DateFormatLib.getTimeFormat((Date) value);
		} else {
			timeStr = ConvertLib.toString(value).trim();
			if (StringLib.isEmpty(timeStr)) {
				if (ddColumn.isRequired()) {
					addCheckResultMessage(tableName, cellRow, field,
							CawError.REQUIRED_FIELD);
				}
				return "";
			}
		}
		String[] timeArray = timeStr.split(":");
		boolean over = false;
		for (int i = 0; i < timeArray.length; i++) {
			if (i == 0) {
				Double hour = ConvertLib.toDouble(timeArray[i]);
				if (hour > 23 || hour < 0) {
					over = true;
					break;
				}
			} else {
				Double min = ConvertLib.toDouble(timeArray[i]);
				if (min > 59 || min < 0) {
					over = true;
					break;
				}
			}
		}
		if (over) {
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_ERRORTIMEFORMAT);
			return "";
		}
		Date date = DateFormatLib.createTime(timeStr);
		if (date == null) {
			date = DateFormatLib.createTime(timeStr, "HH:mm");
		}
		if (date == null) {
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_ERRORTIMEFORMAT);
			return "";
		}
		return DateFormatLib.getTimeFormat(date);
	}

	/**
	 * Date cells are taken as they are. Text is parsed with the global date format, plus "
	 * HH:mm:ss" for datetime columns, and then with the yyyy-MM-dd form. Every failure adds an
	 * error and returns DateLib's empty time.
	 */
	protected Date getDateValue(String tableName, DdColumn ddColumn,
			Object value, int cellRow) {
		String field = ddColumn.getName();
		String dateStr = ConvertLib.toString(value);
		if (StringLib.isEmpty(dateStr)) {
			if (ddColumn.isRequired()) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.REQUIRED_FIELD);
			}
			return DateLib.getEmptyTime();
		}
		String defPattern = ddColumn.getDefPattern();
		Date date = null;
		if (value instanceof Date) {
			date = (Date) value;
		} else {
			String checkFormat = "";
			String dateFormat = CawGlobal.getGlobalOption().getDateFormat();

			if ("datetime".equals(defPattern)) {
				checkFormat = dateFormat + " " + "HH:mm:ss";
				date = DateFormatLib.createDateTime(dateStr, checkFormat);
				if(date == null) {
					checkFormat = "yyyy-MM-dd HH:mm:ss";
					date = DateFormatLib.createDateTime(dateStr, checkFormat);
				}
			} else {
				checkFormat = dateFormat;
				date = DateFormatLib.createDate(dateStr, checkFormat);
				if(date == null) {
					checkFormat = "yyyy-MM-dd";
					date = DateFormatLib.createDateTime(dateStr, checkFormat);
				}
			}

			if (date == null) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_ERRORDATEFORMAT);
				return DateLib.getEmptyTime();
			}

			// Text that parses but does not format back to the same string with the format used is
			// rejected.
			if (!DateFormatLib.date2Str(date, checkFormat).equals(dateStr)) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_ERRORDATEFORMAT);
				return DateLib.getEmptyTime();
			}
		}
		// Date columns drop the time part. The result is kept only when both dateDiff checks place
		// it between 1900-01-01 and DateLib's max date.
		if ("date".equals(defPattern)) {
			date = DateLib.emptyTime(date);
		}
		if (DateLib.dateDiff(date, DateFormatLib.createDate("1900-01-01"),
				DatePart.Day) <= 0
				&& DateLib.dateDiff(date, DateLib.getMaxDate(), DatePart.Day) >= 0) {
			return date;
		}
		addCheckResultMessage(tableName, cellRow, field,
				CawError.DATATRAN_DATERANGEERROR);
		return DateLib.getEmptyTime();
	}

	private Set<String> booleanSet = null;

	/**
	 * True only for the listed strings (case variants of 1, Y, YES, T and TRUE) or a text of the
	 * "yes" message; null and anything else, including "0", give false. The set is built once, on
	 * first use.
	 */
	protected Boolean getBooleanData(Object value) {
		if (value == null) {
			return false;
		}
		if (booleanSet == null) {
			booleanSet = new HashSet<>();
			booleanSet.addAll(Arrays.asList(new String[] { "1", "Y", "y",
					"YES", "yes", "T", "t", "TRUE", "true" }));
			booleanSet.addAll(SheetUtil.getAllMess("yes"));
		}
		return booleanSet.contains(value.toString());
	}

	/**
	 * Returns the cell as a Double, or null for empty text or after an error. The text must pass
	 * MathLib.isNumericStr. With a NumberPattern, a '.' is rejected when decimals are 0, and the
	 * value must lie within min..max; for example, "3.0" fails with decimal 0, as does 101 with
	 * max 100.
	 */
	protected Double getNumericValue(String tableName, DdColumn ddColumn,
			CawPattern pattern, Object value, int cellRow) {
		String field = ddColumn.getName();
		String strValue = ConvertLib.toString(value);
		if (!StringLib.isEmpty(strValue)) {
			strValue = strValue.trim();
		}
		if (StringLib.isEmpty(strValue)) {
			if (ddColumn.isRequired()) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.REQUIRED_FIELD);
			}
			return null;
		}

		if (!MathLib.isNumericStr(strValue)) {
			addCheckResultMessage(tableName, cellRow, field,
					CawError.DATATRAN_ERRORNUMFORMAT);
			return null;
		}
		Double dbValue = ConvertLib.toDouble(strValue);
		if (pattern != null && pattern instanceof NumberPattern) {
			NumberPattern numPattern = ((NumberPattern) pattern);
			if (numPattern.getDecimal() == 0 && strValue.indexOf('.') > -1) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_ERRORNUMFORMAT);
				return null;
			}
			dbValue = ConvertLib.toDouble(strValue);
			if (dbValue > numPattern.getMax() || dbValue < numPattern.getMin()) {
				addCheckResultMessage(tableName, cellRow, field,
						CawError.DATATRAN_ERRORNUMFORMAT);
				return null;
			}
		}
		return dbValue;
	}

	/**
	 * Reads a row's entity code. Main and one-to-one sheets use the column mapped to the main
	 * table's code field, while foot sheets use the column mapped to mainTable.codeField in their
	 * own table. The cell is read with the code column's type, trimmed, and upper-cased when eei
	 * says so; a missing mapping or an empty cell gives "".
	 */
	protected String getEntityKeyValue(SheetInfo si, Row row, String tableName,
			boolean mainTableCol) {
		String keyField = "";
		if (mainTableCol) {
			keyField = mapping.getMappingSheetCol(module.getMainTable(),
					eei.getHeaderColumn());
		} else {
			keyField = mapping.getMappingSheetCol(tableName,
					eei.getFootHeaderColumn());
		}
		if (StringLib.isEmpty(keyField))
			return "";

		Object codeValue = getCellValue(si, row, keyField,
				FieldDataType.getType(eei.getDdCol().getType()));
		if (codeValue == null) {
			codeValue = "";
		}
		String code = ConvertLib.toString(codeValue).trim();
		if (StringLib.isNotEmpty(code) && eei.isUpperCase()) {
			code = code.toUpperCase();
		}
		return code;
	}

	/**
	 * Finds the CellInfo for the name in the sheet's column map and reads that cell of the row
	 * through DataTranLib; an unknown name, index -1 or an absent cell gives null.
	 */
	protected Object getCellValue(SheetInfo si, Row row, String fieldName,
			FieldDataType type) {
		CellInfo ci = si.getColMap().get(fieldName);
		if (ci == null) {
			return null;
		}

		int index = ci.getCellInd();
		if (index == -1) {
			return null;
		}

		Cell cell = row.getCell(index);
		if (cell == null) {
			return null;
		}
		return DataTranLib.getCellValue(cell, type);
	}

	protected CheckMsg addErrorMessage(ICawMsg cawMsg) {
		return addErrorMessage(cawMsg, "");
	}

	/**
	 * Adds a message with no row locator.
	 */
	protected CheckMsg addErrorMessage(ICawMsg cawMsg, String errorMessage) {
		CheckMsg message = CheckMsgLib.createMsg(cawMsg, errorMessage);
		checkResult.appendCheckMsg(message);
		return message;
	}

	/**
	 * Row locators are positions within the data: the POI row minus the data start row plus 2.
	 * With data starting at row 3, the first data row (POI index 2) is reported as 1.
	 */
	protected CheckMsg addErrorMessage(String tableName, int row,
			String fieldName, CheckMsg message) {
		MsgLocator locator = new MsgLocator(tableName, fieldName);
		locator.setRow(row - config.getDataStartRow() + 2);
		message.addLocators(locator);
		checkResult.appendCheckMsg(message);
		return message;
	}

	/**
	 * Fills the {name}, {size} and {maxSize} placeholders in the message text; the same message
	 * serves the image and attachment size limits.
	 */
	protected void addImgFileSizeMoreThanSettingMessage(String tableName,
			int row, String fieldName, String name, String size, String maxSize) {
		CheckMsg message = CheckMsgLib
				.createMsg(CawError.DATATRAN_FILESIZEMORETHANSETTING);
		message.setInfo_desc(message.getInfo_desc().replace("{name}", name)
				.replace("{size}", size).replace("{maxSize}", maxSize));
		MsgLocator locator = new MsgLocator(tableName, fieldName);
		locator.setRow(row - config.getDataStartRow() + 2);
		message.addLocators(locator);
		checkResult.appendCheckMsg(message);
	}

	protected void addCheckResultMessage(String tableName, int row,
			String fieldName, ICawMsg cawMsg) {
		CheckMsg message = CheckMsgLib.createMsg(cawMsg);
		MsgLocator locator = new MsgLocator(tableName, fieldName);
		locator.setRow(row - config.getDataStartRow() + 2);
		message.addLocators(locator);
		checkResult.appendCheckMsg(message);
	}

	protected void addWarnResultMessage(String tableName, int row,
			String fieldName, ICawMsg cawMsg) {
		this.addWarnResultMessage(tableName, row, fieldName, cawMsg, false);
	}

	/**
	 * Warn messages go to warnResult. isWarning sets the Warning type; otherwise they keep the
	 * type CheckMsgLib gives them.
	 */
	protected void addWarnResultMessage(String tableName, int row,
			String fieldName, ICawMsg cawMsg, boolean isWarning) {
		CheckMsg message = CheckMsgLib.createMsg(cawMsg);
		if (isWarning) {
			message.setType(MsgType.Warning);
		}
		MsgLocator locator = new MsgLocator(tableName, fieldName);
		locator.setRow(row - config.getDataStartRow() + 2);
		message.addLocators(locator);
		warnResult.appendCheckMsg(message);
	}

	protected CawEntityCurdAction curdEJB;

	/**
	 * Looked up once; create_entitys calls this before it uses curdEJB.
	 */
	protected void initCurdEJB() {
		if (curdEJB == null) {
			try {
				curdEJB = JNDILocator.getInstance().lookupEJB(
						CawEntityCurdAction.class);
			} catch (Exception e) {
				CawLog.logException(e);
			}
		}
	}

}
