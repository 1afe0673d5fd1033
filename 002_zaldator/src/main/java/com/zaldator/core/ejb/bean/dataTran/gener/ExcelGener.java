/*
 * Builds an Apache POI workbook that exports a module's entity data, or an import template when
 * entered through createTemplate. exportData resets the per-export fields and then calls
 * appendMoreData. appendMoreData splits the module's tables: those with an empty component type
 * become extra columns on the main table's sheet, and the rest each get their own sheet.
 * fillSheetData creates each sheet once, with a header from createSheetHeader, and addDataToSheet
 * writes one Excel row per data row. While headers are built, addComboList gathers dropdown value
 * lists in eComboMap and attaches list validations; exportData then writes those lists into a
 * hidden DataSource sheet that the validation formulas point at. Image and file columns are
 * resolved to file names before any row is written, and the results are recorded in the config's
 * info.
 */
package com.zaldator.core.ejb.bean.dataTran.gener;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.dataTran.DataTranLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SqlEntityEAO;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dataTran.ExtExportFileDto;
import com.zaldator.core.share.dataTran.GenComboMode;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.ColorPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

import org.apache.poi.hssf.usermodel.SheetUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;

/**
 * The fields carry state from one exportData call through all its helpers and into later
 * appendMoreData calls, so one instance serves one export at a time.
 */
public class ExcelGener implements IExcelGener {
	/**
	 * Maps "rn_" plus a field name to the defined name actually created in the workbook. The key
	 * prevents a second name for the same field, and the values are checked so that two fields
	 * never get the same lowercased name.
	 */
	protected Map<String, String> wbRangNames = new HashMap<>();
	/**
	 * Next free column in the DataSource sheet. Each newly created ExportCombo takes this index,
	 * and the counter is then advanced by one.
	 */
	protected int dataSourceColIndex = 0;
	/**
	 * Absolute range over the main sheet's key column. It is set while main table rows are written
	 * and read by addHeaderComboList. Because the main table is filled before any footer table,
	 * footer sheets built later can offer the main record codes as a dropdown.
	 */
	protected String mainKeyFormula = "";
	/**
	 * Keyed by pattern code, by "check" for boolean columns, or by pattern code plus table and
	 * column for a lookup whose list differs from one already stored under the plain code.
	 */
	protected Map<String, ExportCombo> eComboMap = new HashMap<>();
	/**
	 * Set only by exportData. appendMoreData does nothing while it is null.
	 */
	private DataExportConfig config;
	/**
	 * Keyed by data-dictionary table name. A sheet and its header are created only the first time
	 * a table is visited. exportData clears this map; appendMoreData does not.
	 */
	protected Map<String, ExportSheet> esMap = new HashMap<>();
	/**
	 * Maps a main table id, as a string, to its row index in the main data. It is built lazily for
	 * the first non-main table and set back to null whenever main table rows are written.
	 * getColDataValue also uses it to find the owning record's code.
	 */
	private Map<String, Integer> mainIdIndexs = null;
	/**
	 * Found lazily by initfileEJB and kept for later calls.
	 */
	protected FileLocal fileEJB;

	/**
	 * Overridable hook for the workbook type that exportData fills.
	 */
	protected Workbook getNewWorkbook() {
		return ExcelLib.newWorkbook();
	}

	/**
	 * On a NamingException the error is only logged and fileEJB stays null. handlerImageFileInfo
	 * checks for this and throws an IllegalStateException.
	 */
	protected void initfileEJB() {
		if (fileEJB == null) {
			try {
				fileEJB = JNDILocator.getInstance().lookupEJB("FileEJB", FileLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	/**
	 * Adds a list validation to one column, from the first row below the header rows down to row
	 * 999999. Example: field "item.code" becomes "rn_item.code", whose workbook name is
	 * "rn_item_code"; if another field already produced that name, a generated suffix is appended.
	 * The validation is built from the formula text itself, not from the defined name.
	 */
	protected void addRangeConstraint(String rangName, String formula, int colIndex, Sheet curSheet) {
		rangName = "rn_" + rangName;
		if (!wbRangNames.containsKey(rangName)) {

			// The lowercased, dot-free form is the name actually given to the workbook, while the
			// "rn_" form stays as the map key.
			String key = rangName.toLowerCase();
			if (key.indexOf('.') >= 0) {
				key = key.replace(".", "_");
			}
			while (wbRangNames.containsValue(key)) {
				key = key + "_" + CawLib.genMyKey();
			}

			Name range = curSheet.getWorkbook().createName();
			range.setRefersToFormula(formula);

			range.setNameName(key);
			wbRangNames.put(rangName, key);
		}

		// Row indexes are zero-based, so with the header rows "code" and "desc" the validation
		// starts at index 2, the first data row.
		int maxExcelRow = 999999;
		DataValidationHelper dvHelper = curSheet.getDataValidationHelper();
		DataValidationConstraint dvc = dvHelper.createFormulaListConstraint(formula);
		CellRangeAddressList addressList = new CellRangeAddressList(config.getExportRowList().size(), maxExcelRow,
				colIndex, colIndex);
		DataValidation dv = dvHelper.createValidation(dvc, addressList);
		// With the error box turned off, values typed outside the list are accepted, so the
		// dropdown is only a suggestion.
		dv.setShowErrorBox(false);
		curSheet.addValidationData(dv);
	}

	@Override
	public Workbook createTemplate(String moduleName, long beId, String dataExportConfigJson) throws Exception {
		DataExportConfig config = JSON.parseObject(dataExportConfigJson, DataExportConfig.class);
		config.setModuleName(moduleName);
		config.setBeId(beId);
		config.setGenTemplate(true);
		// With no field selection, every field is shown; otherwise only the selected fields
		// appear.
		if (config.getSelectedFields() == null || config.getSelectedFields().isEmpty()) {
			config.setShowUnSelectField(true);
		} else {
			config.setShowUnSelectField(false);
		}

		// A template needs at least the "code" header row, because createHeaderCell writes nothing
		// when that row is missing.
		if (config.getExportRowList().isEmpty()) {
			config.getExportRowList().add("code");
			config.getExportRowList().add("desc");
		}

		// set default SqlEntity
		SqlEntityEAOLocal sqlEntityEAO = JNDILocator.getInstance().lookupEJB(SqlEntityEAO.class,
				SqlEntityEAOLocal.class);
		SqlEntity entity = null;
		// If the EAO lookup returns null, entity stays null. Headers are still created, but
		// handlerImageFileInfo and addDataToSheet return at once.
		if (sqlEntityEAO != null) {
			SeCreateParam param = new SeCreateParam(moduleName);
			entity = sqlEntityEAO.newEntity(param);

			// Without this blank row, addDataToSheet would return early for the main table.
			// mainKeyFormula would then stay empty, and footer sheets' key columns would get no
			// dropdown. The blank row is written as the template's first data row.
			if (entity.getMainData().size() == 0) {
				entity.getMainData().addRow();
			}
			for (SqlTable sqlTable : entity.getSubDatas().values()) {
				if (sqlTable.size() == 0) {
					sqlTable.addRow();
				}
			}
		}
		return exportData(config, entity);
	}

	@Override
	public void appendMoreData(Workbook wb, SqlEntity entity) throws Exception {
		if (config == null || wb == null) {
			return;
		}
		Module module = CawGlobal.getModule(config.getModuleName());
		if (module == null) {
			return;
		}
		handlerImageFileInfo(entity, config, module);

		String mainTable = module.getMainTable();
		List<String> otoTables = new ArrayList<>();
		List<String> footerTables = new ArrayList<>();

		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			if (mainTable.equals(entry.getKey())) {
				continue;
			}
			MdTable mdTable = entry.getValue();
			// In export mode a table needs its export flag, and in template mode its import flag.
			// Skip-listed tables are left out in both modes.
			if (!mdTable.isDataExport() && !config.isGenTemplate()) {
				continue;
			}
			if (!mdTable.isDataImport() && config.isGenTemplate()) {
				continue;
			}
			if (config.getSkipTables() != null && config.getSkipTables().contains(entry.getKey())) {
				continue;
			}

			// A table with no component type is merged into the main sheet as extra columns; any
			// other table is written on its own sheet.
			if (StringLib.isEmpty(mdTable.getCpnType())) {
				otoTables.add(entry.getKey());
			} else {
				footerTables.add(entry.getKey());
			}
		}

		// The main table goes first. Its rows set mainKeyFormula, which the footer sheets' key
		// column dropdowns need when their headers are built.
		fillSheetData(wb, module, entity, mainTable, otoTables);

		for (String ft : footerTables) {
			fillSheetData(wb, module, entity, ft, null);
		}

		wb.setSelectedTab(0);

	}

	/* (non-Javadoc)
	 * @see com.zaldator.core.ejb.bean.dataTran.gener.IExcelGener#exportData(com.zaldator.core.share.dataTran.DataExportConfig, com.zaldator.core.share.entity.SqlEntity)
	 */
	@Override
	public Workbook exportData(DataExportConfig config, SqlEntity entity) throws Exception {
		// Resets every per-export field so that state from an earlier export on the same instance
		// cannot leak into this workbook. mainIdIndexs is not reset here, but writing the main
		// table sets it back to null.
		if (config == null) {
			return null;
		}
		this.config = config;
		this.dataSourceColIndex = 0;
		wbRangNames.clear();
		esMap.clear();
		mainKeyFormula = "";
		eComboMap.clear();
		Workbook workBook = getNewWorkbook();
		Module module = CawGlobal.getModule(config.getModuleName());
		if (module == null) {
			return workBook;
		}
		appendMoreData(workBook, entity);

		// Each combo owns one DataSource column, and row i holds its i-th entry. Example: combos
		// of sizes 2 and 5 produce 5 rows, and the first combo's column is filled only in rows 0
		// and 1.
		if (config.getGenComboMode() != GenComboMode.NoCombo && !eComboMap.isEmpty()) {
			Sheet dataSheet = workBook.getSheet("DataSource");
			if (dataSheet == null) {
				dataSheet = workBook.createSheet("DataSource");
			}
			int maxSize = 0;
			for (ExportCombo eCombo : eComboMap.values()) {
				if (eCombo.getSize() > maxSize) {
					maxSize = eCombo.getSize();
				}
			}
			for (int i = 0; i < maxSize; i++) {
				Row row = dataSheet.createRow(i);
				for (ExportCombo eCombo : eComboMap.values()) {
					if (i >= eCombo.getSize()) {
						continue;
					}
					Cell c = row.createCell(eCombo.getColInd());
					// type 2: lookup combo
					if (eCombo.getType() == 2) {
						// Lookup combos list codes, which is also what setDataCell writes for
						// lookup columns. Boolean and option combos list message text for their
						// labels, matching what getColDataValue writes.
						c.setCellValue(eCombo.getDtos().get(i).getCode());
					} else {
						c.setCellValue(CawGlobal.getMess(eCombo.getOptions().get(i).getLabel()));
					}
				}
			}
			// Moves the sheet to the end and hides it, so the validations still resolve while
			// users see only the data sheets.
			workBook.setSheetOrder("DataSource", workBook.getNumberOfSheets() - 1);
			workBook.setSheetHidden(workBook.getSheetIndex("DataSource"), true);
		}
		workBook.setSelectedTab(0);
		return workBook;
	}

	/**
	 * Collects every image and file reference in the selected columns of all module tables and
	 * resolves their file names. Images are looked up in the imagedata table and files through
	 * FileEJB. The name maps go into the config's info, where handlerImageInfo and handlerFileInfo
	 * read them, and each reference that has a name is added to the info's file list.
	 */
	private void handlerImageFileInfo(SqlEntity entity, DataExportConfig exportConfig, Module module) {
		if (entity == null) {
			return;
		}
		List<ExtExportFileDto> eefdtoList = new ArrayList<>();
		String codeField = EntityLib.getCodeField(module);
		// Maps main record id to record code. A sub table row is linked to its record through its
		// parent key column, either the table's hpk or "hId".
		Map<Long, String> idCodeMap = new HashMap<>();
		SqlTable mainData = entity.getMainData();
		for (Integer i : mainData) {
			idCodeMap.put(mainData.getLong(i, "id"), mainData.getString(i, codeField));
		}
		Set<String> imgSet = new HashSet<>();
		Set<Long> fileSet = new HashSet<>();
		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			MdTable mdTable = entry.getValue();
			SqlTable sqlTable = entity.getData(mdTable.getName());
			if (sqlTable == null || sqlTable.size() == 0) {
				continue;
			}
			DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
			if (ddTable == null) {
				continue;
			}
			boolean isMainTable = StringLib.isEqual(module.getMainTable(), mdTable.getName());
			for (DdColumn ddColumn : ddTable.getColumn().values()) {
				//判断是否是需要够的字段
				if (!exportConfig.isFieldSelected(entry.getKey(), ddColumn.getName())) {
					continue;
				}

				// An empty image code means no image, and a fileId of 0 means no file; both are
				// skipped. Duplicate references still get one ExtExportFileDto each, while the
				// sets keep each code or id once for the lookups.
				if ("imgCode".equals(ddColumn.getDefPattern())) {
					for (Integer i : sqlTable) {
						String imgCode = sqlTable.getString(i, ddColumn.getName());
						if (StringLib.isEmpty(imgCode)) {
							continue;
						}
						long entityId = 0l;
						if (isMainTable) {
							entityId = sqlTable.getLong(i, "id");
						} else {
							String phk = "hId";
							if (!StringLib.isEmpty(mdTable.getHpk())) {
								phk = mdTable.getHpk();
							}
							entityId = sqlTable.getLong(i, phk);
						}
						String recordCode = idCodeMap.get(entityId);
						ExtExportFileDto eefd = new ExtExportFileDto();
						eefd.setEntityId(entityId);
						eefd.setEntityCode(recordCode);
						eefd.setImage(true);
						eefd.setImgCode(imgCode);
						eefdtoList.add(eefd);
						imgSet.add(imgCode);
					}
				} else if ("fileId".equals(ddColumn.getDefPattern())) {
					for (Integer i : sqlTable) {
						long fileId = sqlTable.getLong(i, ddColumn.getName());
						if (fileId == 0) {
							continue;
						}
						long entityId = 0l;
						if (isMainTable) {
							entityId = sqlTable.getLong(i, "id");
						} else {
							String phk = "hId";
							if (!StringLib.isEmpty(mdTable.getHpk())) {
								phk = mdTable.getHpk();
							}
							entityId = sqlTable.getLong(i, phk);
						}
						String recordCode = idCodeMap.get(entityId);
						ExtExportFileDto eefd = new ExtExportFileDto();
						eefd.setEntityId(entityId);
						eefd.setEntityCode(recordCode);
						eefd.setImage(false);
						eefd.setFileId(fileId);
						eefdtoList.add(eefd);
						fileSet.add(fileId);
					}
				}
			}
		}

		// Builds one IN query over all distinct image codes, doubling any single quote inside a
		// code. Example: the code a'b is written as 'a''b'.
		if (imgSet.size() > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("select code, imgName, imgId from imagedata where code in (");
			boolean first = true;
			for (String imgCode : imgSet) {
				if (first) {
					first = false;
				} else {
					sb.append(",");
				}
				// escape single quotes inside the literal
				sb.append("'").append(imgCode.replace("'", "''")).append("'");
			}
			sb.append(");");
			SqlTable sqlTable = CawDs.getResult(sb.toString());
			if (sqlTable != null && sqlTable.size() > 0) {
				Map<String, String> tempMap = new HashMap<>();
				Map<String, Long> idMap = new HashMap<>();
				for (Integer i : sqlTable) {
					String imgCode = sqlTable.getString(i, "code");
					tempMap.put(imgCode, sqlTable.getString(i, "imgName"));
					idMap.put(imgCode, sqlTable.getLong(i, "imgId"));
				}
				exportConfig.getInfo().getImgMap().putAll(tempMap);
				for (ExtExportFileDto eefd : eefdtoList) {
					if (eefd.isImage()) {
						String name = tempMap.get(eefd.getImgCode());
						eefd.setFileName(name);
						Long id = idMap.get(eefd.getImgCode());
						// A code missing from the imgId results keeps its original file id.
						if(id != null) {
							eefd.setFileId(id);
						}
						
					}
				}
			}
		}
		// FileEJB is only needed when at least one file id was found. If its lookup failed, the
		// export stops here.
		if (fileSet.size() > 0) {
			initfileEJB();
			if (fileEJB == null) {
				throw new IllegalStateException("FileEJB lookup failed");
			}
			List<FileInfoDto> dtoList = fileEJB.getFileInfoDto(fileSet);
			if (dtoList != null && dtoList.size() > 0) {
				Map<Long, String> tempMap = new HashMap<>();
				for (FileInfoDto dto : dtoList) {
					tempMap.put(dto.getFileId(), dto.getFileName());
				}
				exportConfig.getInfo().getFileMap().putAll(tempMap);
				for (ExtExportFileDto eefd : eefdtoList) {
					if (!eefd.isImage()) {
						String name = tempMap.get(eefd.getFileId());
						eefd.setFileName(name);
					}
				}
			}
		}
		// References whose name could not be resolved, such as images absent from imagedata, are
		// left out of the file list.
		for (ExtExportFileDto eefd : eefdtoList) {
			if (StringLib.isEmpty(eefd.getFileName())) {
				continue;
			}
			exportConfig.getInfo().getFileList().add(eefd);
		}
	}

	/**
	 * Creates the table's sheet on first use and then appends the entity's rows. A sheet is made
	 * only for the main table, for a table with selected fields, or when unselected fields are
	 * shown. otoTables is non-null only for the main table.
	 */
	protected void fillSheetData(Workbook workBook, Module module, SqlEntity entity, String tableName,
			List<String> otoTables) throws Exception {
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		if (ddTable == null) {
			return;
		}

		List<String> selectedFields = config.getSelectedFields().get(tableName);
		if (selectedFields != null && !selectedFields.isEmpty()
				|| module.getMainTable().equals(tableName)
				|| config.isShowUnSelectField()) {
			ExportSheet es = esMap.get(ddTable.getName());
			if (es == null) {
				String mess = CawGlobal.getMess(ddTable.getMess());
				// A message longer than 31 characters that begins with the module's message loses
				// that prefix. Example: a module "Orders" and a table "Orders delivery address
				// details list" leave " delivery address details list".
				if (mess.length() > 31) {
					String mmess = CawGlobal.getMess(module.getMess());
					if (!mess.equals(mmess) && mess.startsWith(mmess)) {
						mess = mess.substring(mmess.length());
					}
				}
				// A name that is too long or contains a forbidden character falls back to the
				// table name. If that is still over 31 characters, the export fails with a
				// message.
				if (!checkSheetName(mess)) {
					mess = ddTable.getName();
				}
				if (mess.length() > 31) {
					CawLog.error(mess+ CawGlobal.getMess("msg.sheet.tbNameAndMess"));
					throw new Exception(CawGlobal.getMess("msg.sheet.tbNameAndMess"));
				}
				Sheet sheet = null;
				// If this fails, one retry uses "message_table", or only the table name when that
				// is over 31 characters. If the retry also fails, the first exception is logged
				// and rethrown.
				try {
					sheet = SheetUtil.createSheet(workBook, mess, ddTable.getName());
				} catch (Exception e) {
					String sheetName = mess + "_" + ddTable.getName();
					if (sheetName.length() > 31) {
						sheetName = ddTable.getName();
					}
					try {
						sheet = SheetUtil.createSheet(workBook, sheetName, ddTable.getName());
					} catch (Exception e1) {
						CawLog.logException(e);
						throw e;
					}
				}

				List<ExportColumn> outputFields = createSheetHeader(workBook, sheet, module, entity, tableName,
						otoTables);
				es = new ExportSheet();
				es.setKey(ddTable.getName());
				es.setOutputFields(outputFields);
				es.setSheet(sheet);
				// Data rows start right below the configured header rows.
				es.setRow(config.getExportRowList().size());
				esMap.put(es.getKey(), es);

				// freeze column header
				sheet.createFreezePane(1, config.getExportRowList().size());
			}

			addDataToSheet(workBook, module, entity, otoTables, es);
		}
	}

	/**
	 * Applies Excel's sheet name rules: at most 31 characters and none of : / \ [ ] ? *.
	 */
	protected boolean checkSheetName(String sheetName) {
		if (sheetName.length() > 31 || sheetName.indexOf(':') >= 0 || sheetName.indexOf('/') >= 0
				|| sheetName.indexOf('\\') >= 0 || sheetName.indexOf('[') >= 0 || sheetName.indexOf(']') >= 0
				|| sheetName.indexOf('?') >= 0 || sheetName.indexOf('*') >= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Writes one Excel row per data row, starting at the sheet's row counter. On the main sheet,
	 * columns of merged tables are filled from the sub table row whose parent key equals the main
	 * row's id. On a footer sheet, the key column is filled with the parent record's code.
	 */
	protected void addDataToSheet(Workbook workBook, Module module, SqlEntity entity, List<String> otoTables,
			ExportSheet es) {
		if (entity == null 
				|| es == null 
				|| es.getOutputFields() == null || es.getOutputFields().isEmpty()) {
			return;
		}

		// A non-main table without selected fields gets a header but no data rows.
		if (!module.getMainTable().equals(es.getKey())) {
			List<String> selectedFields = config.getSelectedFields().get(es.getKey());
			if (selectedFields == null || selectedFields.isEmpty()) {
				return;
			}
		}
		SqlTable data = entity.getData(es.getKey());
		if (data == null || data.size() == 0) {
			return;
		}

		SqlTable mData = null;
		String hpk = null;
		// Footer rows find their parent record through the hpk column, defaulting to "hId", and
		// the mainIdIndexs index.
		if (!module.getMainTable().equals(es.getKey())) {
			mData = entity.getMainData();
			if (mainIdIndexs == null) {
				mainIdIndexs = SqlTableLib.genSeekPK(mData, "id");
			}

			MdTable mdTable = module.getTable().get(es.getKey());
			hpk = StringLib.isEmpty(mdTable.getHpk()) ? "hId" : mdTable.getHpk();

		} else {
			mainIdIndexs = null;
		}

		CawLog.info("export to Excel for table =" + es.getKey() + " size =" + data.size());
		CellStyle dateStyle = DataTranLib.getDateStyle(workBook, CawGlobal.getGlobalOption().getDateFormat());
		CellStyle dateTimeStyle = DataTranLib.getDateStyle(workBook, "yyyy-MM-dd HH:mm:ss");

		// A negative counter is reset to the first row below the headers.
		if (es.getRow() < 0) {
			es.setRow(config.getExportRowList().size());
		}

		Map<String, ExportSubTable> ecMap = new HashMap<>();
		List<ExportColumn> mecList = null;
		// Splits the output columns into the main table's own columns (mecList) and one
		// ExportSubTable per merged table. Each sub table's data is indexed by its parent key,
		// giving one row index per main id.
		if (otoTables != null) {
			mecList = new ArrayList<>();
			for (ExportColumn ec : es.getOutputFields()) {
				if (!ec.isExpData()) {
					continue;
				}
				if (es.getKey().equals(ec.getTableName())) {
					mecList.add(ec);
					continue;
				}
				ExportSubTable est = ecMap.get(ec.getTableName());
				if (est == null) {
					est = new ExportSubTable();
					est.setTableName(ec.getTableName());
					ecMap.put(ec.getTableName(), est);
				}
				est.getMcList().add(ec);
			}

			Set<String> removeSet = new HashSet<>();
			// A merged table is dropped when it has no data, no selected fields or no hpk. Unlike
			// footer tables, it gets no "hId" default.
			for (ExportSubTable est : ecMap.values()) {
				SqlTable sData = entity.getData(est.getTableName());
				if (sData == null || sData.size() == 0) {
					removeSet.add(est.getTableName());
					continue;
				}

				List<String> selectedFields = config.getSelectedFields().get(est.getTableName());
				if (selectedFields == null || selectedFields.isEmpty()) {
					removeSet.add(est.getTableName());
					continue;
				}
				MdTable mdTable = module.getTable().get(est.getTableName());
				String shpk = mdTable.getHpk();
				if (StringLib.isEmpty(shpk)) {
					removeSet.add(est.getTableName());
					continue;
				}

				est.setData(sData);
				est.setIndexs(SqlTableLib.genSeekPK(sData, shpk));
			}

			for (String key : removeSet) {
				ecMap.remove(key);
			}

		} else {
			mecList = es.getOutputFields();
		}

		for (Integer i : data) {
			long id = data.getLong(i, "id");

			// Progress is logged at rows 500, 3500, 6500 and so on.
			if (es.getRow() % 3000 == 500) {
				CawLog.info("export to Excel for table =" + es.getKey() + " row =" + es.getRow());
			}
			Row dataRow = es.getSheet().createRow(es.getRow());
			es.setRow(es.getRow() + 1);

			for (ExportColumn ec : mecList) {
				if (!ec.isExpData()) {
					continue;
				}
				// In a footer sheet, the key column's defValue holds the main table's code field
				// name, set in createSheetHeader, so the parent's code is copied. If no parent is
				// found, the cell stays empty.
				if (ec.isKeyCol()) {
					if (mData != null) {

						long pId = data.getLong(i, hpk);
						Integer ind = mainIdIndexs.get(String.valueOf(pId));
						if (ind != null) {
							String value = mData.getString(ind, ec.getCol().getDefValue());
							setDataCell(dataRow, ec, value, dateStyle, dateTimeStyle);
						}
						continue;
					}
					// Main sheet only: records the key column's range for footer dropdowns, then
					// falls through to write the code itself. Example: sheet "Orders", column
					// alias B and two header rows give 'Orders'!$B$3:$B$65535.
					String columnAlias = DataTranLib.getColumnAlias(ec.getColInd());
					mainKeyFormula = "'" + es.getSheet().getSheetName() + "'!$" + columnAlias + "$"
							+ (config.getExportRowList().size() + 1) + ":$" + columnAlias + "$65535";
				}
				String value = getColDataValue(entity, data, ec.getTableName(), ec.getCol(), i, module);
				setDataCell(dataRow, ec, value, dateStyle, dateTimeStyle);

			}

			// Main rows without a matching sub table row leave those columns empty.
			for (ExportSubTable est : ecMap.values()) {
				Integer ind = est.getIndexs().get(String.valueOf(id));
				if (ind == null) {
					continue;
				}
				for (ExportColumn ec : est.getMcList()) {
					String value = getColDataValue(entity, est.getData(), ec.getTableName(), ec.getCol(), ind, module);
					setDataCell(dataRow, ec, value, dateStyle, dateTimeStyle);
				}
			}
		}

	}

	/**
	 * Lookup columns are written as text, since their value is a code, and DateTime columns
	 * without the "datetime" pattern are written as plain dates.
	 */
	private void setDataCell(Row dataRow, ExportColumn ec, String value, CellStyle dateStyle,
			CellStyle dateTimeStyle) {
		FieldDataType fieldType = FieldDataType.getType(ec.getCol().getType());
		if (isLookupCombo(ec.getCol())) {
			fieldType = FieldDataType.String;
		} else if (FieldDataType.DateTime.equals(fieldType) && isDateField(ec.getCol())) {
			fieldType = FieldDataType.Date;
		}

		DataTranLib.createDataCell(dataRow, ec.getColInd(), value, fieldType, dateStyle, dateTimeStyle);
	}

	/**
	 * Returns "[*code*]name", with the record folder put in front of the name when attach folders
	 * are on. Example: code IMG1, name a.png and record R1 give "[*IMG1*]" plus
	 * resetFileName("R1"), the file separator and "a.png". An empty code is returned unchanged,
	 * and an unknown code gives "".
	 */
	private String handlerImageInfo(SqlTable sqlTable, DdColumn ddColumn, int i, String recordCode) {
		String imageCode = sqlTable.getString(i, ddColumn.getName());
		if (StringLib.isEmpty(imageCode)) {
			return imageCode;
		}
		String fileName = this.config.getInfo().getImgMap().get(imageCode);
		if (StringLib.isEmpty(fileName)) {
			return "";
		}
		if (config.isGenAttachFolder() && !StringLib.isEmpty(recordCode)) {
			fileName = FileLib.resetFileName(recordCode) + File.separator + fileName;
		}
		return "[*" + imageCode + "*]" + fileName;
	}

	/**
	 * Same layout as handlerImageInfo, with the numeric file id inside the brackets. A zero id or
	 * an unresolved name gives "".
	 */
	private String handlerFileInfo(SqlTable sqlTable, DdColumn ddColumn, int i, String recordCode) {
		long fileId = sqlTable.getLong(i, ddColumn.getName());
		if (fileId == 0) {
			return "";
		}
		String fileName = this.config.getInfo().getFileMap().get(fileId);
		if (StringLib.isEmpty(fileName)) {
			return "";
		}
		if (config.isGenAttachFolder() && !StringLib.isEmpty(recordCode)) {
			fileName = FileLib.resetFileName(recordCode) + File.separator + fileName;
		}
		return "[*" + fileId + "*]" + fileName;
	}

	/**
	 * Converts bytes to kilobytes rounded to two places. Example: 2048 becomes 2 followed by "KB".
	 */
	private String handlerFileSize(Object value) {
		String size = MathLib.round(ConvertLib.toDouble(value) / 1024, 2) + "KB";
		return size;
	}

	@Deprecated
	protected String getColDataValue(SqlEntity entity, SqlTable sqlTable, String tableName, DdColumn ddColumn,
			int i) {
		return getColDataValue(entity, sqlTable, tableName, ddColumn, i, null);
	}

	/**
	 * Turns one raw cell value into export text, chosen by the column's default pattern or data
	 * type: attachments, file size, html, boolean, option label, lookup code, date as epoch
	 * milliseconds, or else plain text.
	 */
	protected String getColDataValue(SqlEntity entity, SqlTable sqlTable, String tableName, DdColumn ddColumn, int i,
			Module module) {
		// get column value
		String defPattern = ddColumn.getDefPattern();
		Object value = sqlTable.getValue(i, ddColumn.getName());
		if ("imgCode".equals(defPattern) || "fileId".equals(defPattern)) {
			String recordCode = "";
			// The record code is needed only for attach folders. For a merged table on the main
			// sheet, mainIdIndexs is null at this point, so the code stays "".
			if (config.isGenAttachFolder()) {
				String codeField = EntityLib.getCodeField(module);
				if (module.getMainTable().equals(tableName)) {
					recordCode = sqlTable.getString(i, codeField);
				} else {
					if (mainIdIndexs != null) {
						String hpk = "hId";
						MdTable mdTable = module.getTable().get(tableName);
						if (mdTable != null && !StringLib.isEmpty(mdTable.getHpk())) {
							hpk = mdTable.getHpk();
						}

						long pId = sqlTable.getLong(i, hpk);
						Integer ind = mainIdIndexs.get(String.valueOf(pId));
						if (ind != null) {
							recordCode = entity.getMainData().getString(ind, codeField);
						}
					}
				}
			}
			if ("imgCode".equals(defPattern)) {
				return handlerImageInfo(sqlTable, ddColumn, i, recordCode);
			} else {
				return handlerFileInfo(sqlTable, ddColumn, i, recordCode);
			}
		} else if ("fileSize".equals(defPattern)) {
			return handlerFileSize(value);
		} else if ("html".equals(defPattern)) {
			String html = ConvertLib.toString(value);
			String formatText = config.getFormatText();
			// In "plainText" mode, HTML tags are removed before export.
			if (formatText.equals("plainText")) {
				html = StringLib.removeHtmlTags(html);
			}
			return html;
		} else if (isBooleanCombo(ddColumn)) {
			String booleanMess = ConvertLib.toBoolean(value) ? "yes" : "no";
			return CawGlobal.getMess(booleanMess);
		} else if (isOptionCombo(ddColumn)) {
			// Returns the label of the option whose value matches the cell. If none matches, it
			// falls through to the raw value as text.
			CawPattern pattern = CawGlobal.getPattern(defPattern);
			OptionsPattern opPattern = (OptionsPattern) pattern;
			for (OptionItem option : opPattern.getItems()) {
				if (ConvertLib.toString(value).equals(option.getValue())) {
					return CawGlobal.getMess(option.getLabel());
				}
			}
		} else if (isLookupCombo(ddColumn)) {
			String code = EntityHandlerLib.getCodeById(defPattern, this.config.getModuleName(),this.config.getMenuCode(),
					ConvertLib.toLong(value), this.config.getBeId(), entity, tableName, ddColumn.getName(), i);
			if (StringLib.isEmpty(code)) {
				return "";
			} else {
				return code;
			}
		} else if (isDateColumn(ddColumn)) {
			// Empty or null dates give "". Any other date is passed on as milliseconds since the
			// epoch, together with the date type chosen in setDataCell.
			boolean idDatetime = "datetime".equals(ddColumn.getDefPattern());
			if (value == null || (idDatetime ? DateLib.isEmptyDateTime((Date) value) : DateLib.isEmptyDate((Date) value))) {
				return "";
			}
			return String.valueOf(((Date) value).getTime());
		}

		return ConvertLib.toString(value);
	}

	protected boolean isDateColumn(DdColumn ddColumn) {
		FieldDataType dataType = FieldDataType.getType(ddColumn.getType());
		if (!FieldDataType.Date.equals(dataType) && !FieldDataType.DateTime.equals(dataType)) {
			return false;
		}
		return true;
	}
	@Deprecated
	protected boolean isDateTimeColumn(DdColumn ddColumn) {
		FieldDataType dataType = FieldDataType.getType(ddColumn.getType());
		if ((FieldDataType.Date.equals(dataType) || FieldDataType.DateTime.equals(dataType))
				&& "datetime".equals(ddColumn.getDefPattern())) {
			return true;
		}

		return false;
	}

	/**
	 * Builds the ordered column list for one sheet and writes its header rows. The order is id,
	 * then the key code column, then the columns DataTranLib selects, then extra columns, then the
	 * merged tables' columns with a table prefix. The list is then reordered by EntityHandlerLib,
	 * and colInd is set to each column's final position.
	 */
	protected List<ExportColumn> createSheetHeader(Workbook workBook, Sheet sheet, Module module, SqlEntity entity,
			String tableName, List<String> otoTables) {
		Set<String> fieldset = new HashSet<>();
		List<ExportColumn> outputFields = new ArrayList<>();
		DdTable ddTable = CawGlobal.getDDTable(tableName);
		DdColumn col = ddTable.getColumn().get("id");
		// Export mode includes id when it is selected, and template mode when it is importable.
		if (col != null && (!config.isGenTemplate() && config.isFieldSelected(tableName, "id")
				|| (config.isGenTemplate() && col.isDataImport()))) {
			ExportColumn ec = new ExportColumn();
			if(config.isColumnWithTablePrefix()) {
				ec.setColName(tableName + ".id");
			}else {
				ec.setColName("id");
			}
			fieldset.add(ec.getColName());
			ec.setCol(col);
			ec.setTableName(tableName);
			ec.setExpData(true);
			outputFields.add(ec);
		}

		String code = EntityLib.getGenCodeField(module);
		if (module.getMainTable().equals(tableName)) {
			col = ddTable.getColumn().get(code);
			if (col != null) {
				ExportColumn ec = new ExportColumn();
				if(config.isColumnWithTablePrefix()) {
					ec.setColName(tableName + "." + code);
				}else {
					ec.setColName(code);
				}
				fieldset.add(ec.getColName());
				ec.setCol(col);
				ec.setTableName(tableName);
				ec.setKeyCol(true);
				ec.setExpData(true);
				outputFields.add(ec);
			}
		} else {
			// A footer sheet gets a synthetic varchar key column named "main.code", for example
			// "order.code". Its defValue holds the code field name, so addDataToSheet can copy the
			// parent's code, and the dot makes addComboList treat it as a header combo.
			col = new DdColumn();
			col.setName(module.getMainTable() + "." + code);
			DdTable mdt = CawGlobal.getDDTable(module.getMainTable());
			col.setMess(CawGlobal.getMess(mdt.getMess()) + "_" + CawGlobal.getMess((mdt.getColumn().get(code).getMess())));
			col.setType("varchar");
			col.setDefPattern("");
			col.setDefValue(code);
			fieldset.add(module.getMainTable()+"_"+code);
			ExportColumn ec = new ExportColumn();
			ec.setColName(col.getName());
			ec.setCol(col);
			ec.setKeyCol(true);
			ec.setExpData(true);
			outputFields.add(ec);
		}

		Set<String> myOutputFieldSet = DataTranLib.getTableOutputCols(config, module, entity, tableName);
		DataTranLib.applyFiledKeyToExportCol(config, myOutputFieldSet, fieldset, outputFields, tableName,config.isColumnWithTablePrefix());
		List<DdColumn> extraColumn = new ArrayList<>();
		// Templates and unselected-field mode take every extra column; otherwise only selected
		// ones are kept. addExtraColumn also keeps only names found in the table's output set.
		if (config.getExtraColumns() != null) {
			List<DdColumn> extraColumnList = config.getExtraColumns().get(tableName);
			if (extraColumnList != null) {
				if (config.isGenTemplate() || config.isShowUnSelectField()) {
					extraColumn = extraColumnList;
				} else {
					for (DdColumn ddColumn : extraColumnList) {
						if (config.isFieldSelected(tableName, ddColumn.getName())) {
							extraColumn.add(ddColumn);
						}
					}
				}
			}
		}
		addExtraColumn(extraColumn, myOutputFieldSet, tableName, outputFields, config.isColumnWithTablePrefix());

		if (otoTables != null) {
			for (String otoTable : otoTables) {
				myOutputFieldSet = DataTranLib.getTableOutputCols(config, module, entity, otoTable);
				DataTranLib.applyFiledKeyToExportCol(config, myOutputFieldSet, fieldset, outputFields, otoTable, true);
				extraColumn = new ArrayList<>();
				List<DdColumn> extraColumnList = config.getExtraColumns().get(otoTable);
				if (extraColumnList != null) {
					if (config.isGenTemplate() || config.isShowUnSelectField()) {
						extraColumn = extraColumnList;
					} else {
						for (DdColumn ddColumn : extraColumnList) {
							if (config.isFieldSelected(otoTable, ddColumn.getName())) {
								extraColumn.add(ddColumn);
							}
						}
					}
				}
				addExtraColumn(extraColumn, myOutputFieldSet, otoTable, outputFields, true);
			}
		}
		// Columns are rebuilt from the reordered name list. Names the list no longer contains are
		// dropped, and columns sharing a name collapse into the last one.
		List<String> outputFieldNameList = new ArrayList<String>();
		Set<String> tableNames = new HashSet<String>();
		Map<String, ExportColumn> outputFieldNameMap = new HashMap<String, ExportColumn>();
		tableNames.add(tableName);
		if (otoTables != null) {
			tableNames.addAll(otoTables);
		}
		for(ExportColumn ec : outputFields) {
			outputFieldNameList.add(ec.getColName());
			outputFieldNameMap.put(ec.getColName(), ec);
		}
		EntityHandlerLib.orderExportColumn(outputFieldNameList, tableNames,module.getName());
		outputFields.clear();
		for(String fieldName : outputFieldNameList) {
			ExportColumn ec = outputFieldNameMap.get(fieldName);
			if(ec != null) {
				outputFields.add(ec);
			}
		}
		// Creates one header row per configured row name, in order, so row i belongs to
		// exportRowList entry i.
		Map<String, Row> rowMap = new LinkedHashMap<>();
		for(int i=0; i<config.getExportRowList().size(); i++) {
			Row row = sheet.createRow(i);
			rowMap.put(config.getExportRowList().get(i), row);
		}
		for (int colIndex = 0; colIndex < outputFields.size(); colIndex++) {
			ExportColumn ec = outputFields.get(colIndex);
			createHeaderCell(workBook, sheet, rowMap, colIndex, ec);
			ec.setColInd(colIndex);
		}
		return outputFields;
	}

	/**
	 * The set passed in is the table's output set, so an extra column is added only when its name
	 * appears there.
	 */
	private void addExtraColumn(List<DdColumn> extraColumn, Set<String> fieldset, String tableName,
			List<ExportColumn> outputFields, boolean tableInKey) {
		if (extraColumn != null) {
			for (DdColumn myCol : extraColumn) {
				if (!fieldset.contains(myCol.getName())) {
					continue;
				}
				ExportColumn ec = new ExportColumn();
				if (tableInKey) {
					ec.setColName(tableName + "." + myCol.getName());
				} else {
					ec.setColName(myCol.getName());
				}
				ec.setCol(myCol);
				ec.setTableName(tableName);
				ec.setExpData(true);
				outputFields.add(ec);
			}
		}
	}

	protected String getColumnName(DdColumn column, boolean oneToOneFooter, String tableName) {
		String columnName = column.getName();
		if (oneToOneFooter) {
			columnName = tableName + "." + columnName;
		}
		return columnName;
	}

	/**
	 * Writes one column's header cells into the configured rows: name, description, type, maximum
	 * length, required flag and lookup source. It also adds a cell note and, unless combos are
	 * off, a dropdown. Nothing is written when there is no "code" row.
	 */
	protected void createHeaderCell(Workbook workbook, Sheet sheet, Map<String, Row> rowMap, int colIndex, ExportColumn ec) {
		Row headerRow = rowMap.get("code");
		if(headerRow == null) {
			return;
		}
		Cell headerCell = headerRow.createCell(colIndex);
		headerCell.setCellValue(ec.getColName());
		// A width of 4096 is 16 characters, since POI measures width in 1/256 of a character.
		sheet.setColumnWidth(colIndex, 4096);

		// create comment
		Drawing pat = sheet.createDrawingPatriarch();
		CreationHelper ch = workbook.getCreationHelper();
		ClientAnchor cAnchor = ch.createClientAnchor();
		cAnchor.setCol1(colIndex);
		cAnchor.setRow1(headerCell.getRowIndex());
		cAnchor.setCol2(colIndex + 3);
		// The note box spans three columns and seven rows, starting at the header cell.
		cAnchor.setRow2((headerCell.getRowIndex() + 7));

		Comment comment = pat.createCellComment(cAnchor);
		String cmStr = getComment(ec.getCol());
		// Each registered handler may rewrite the note text, in list order.
		List<EntityHandler> handlers = EntityHandlerLib.getHanlders(this.config.getModuleName());
		if(handlers != null) {
			for(EntityHandler handler : handlers) {
				cmStr = handler.modifyColumnsRemark(cmStr, ec.getTableName(), ec.getCol(), config);
			}
		}
		RichTextString richText = ch.createRichTextString(cmStr);
		comment.setString(richText);
		headerCell.setCellComment(comment);
		setHeaderCellStyle(headerCell, ec);

		if (!GenComboMode.NoCombo.equals(config.getGenComboMode())) {
			Sheet curSheet = headerRow.getSheet();
			addComboList(curSheet, colIndex, ec);
		}
		
		CawPattern cawPattern = CawGlobal.getPattern(ec.getCol().getDefPattern());
		Row descRow = rowMap.get("desc");
		if(descRow != null) {
			Cell descCell = descRow.createCell(colIndex);
			descCell.setCellValue(CawGlobal.getMess(ec.getCol().getMess()));
			descCell.setCellStyle(headerCell.getCellStyle());
		}
		
		Row typeRow = rowMap.get("type");
		if(typeRow != null) {
			Cell typeCell = typeRow.createCell(colIndex);
			typeCell.setCellValue(getTypeDesc(cawPattern));
			typeCell.setCellStyle(headerCell.getCellStyle());
		}

		Row lengthRow = rowMap.get("length");
		// Maximum length is shown only for number and text patterns, and not for the image or file
		// patterns.
		if(lengthRow != null && cawPattern != null && !"imgCode".equals(cawPattern.getCode())
				&& !"fileId".equals(cawPattern.getCode())) {
			if(cawPattern instanceof NumberPattern 
					|| cawPattern instanceof TextPattern) {
				int length = 0;
				if(cawPattern instanceof NumberPattern) {
					length = ((NumberPattern) cawPattern).getLength();
				}else if(cawPattern instanceof TextPattern) {
					length =((TextPattern) cawPattern).getLength();
				}
				Cell lengthCell = lengthRow.createCell(colIndex);
				lengthCell.setCellValue(CawGlobal.getMess("core.maxLength") + ":" + length);
				lengthCell.setCellStyle(headerCell.getCellStyle());
			}
		}
		
		Row requiredRow = rowMap.get("required");
		if(requiredRow != null) {
			Cell requiredCell = requiredRow.createCell(colIndex);
			if(ec.getCol().isRequired()) {
				requiredCell.setCellValue(CawGlobal.getMess("udf.required"));
				requiredCell.setCellStyle(headerCell.getCellStyle());
			}
		}
		
		Row lookupRow = rowMap.get("lookup");
		if(lookupRow != null && cawPattern != null) {
			Cell lookupCell = lookupRow.createCell(colIndex);
			if(cawPattern instanceof LookupPattern) {
				StSearchInfo searchInfo = CawGlobal.getSearchInfo(cawPattern.getCode());
				if(searchInfo != null) {
					String value = null;
					Module module = CawGlobal.getModule(searchInfo.getAccessModule());
					if(module != null) {
						value = cawPattern.getCode() + "(" + CawGlobal.getMess(module.getMess()) + ")";
					}else {
						value = cawPattern.getCode();
					}
					lookupCell.setCellValue(value);
					lookupCell.setCellStyle(headerCell.getCellStyle());
				}
			}
		}
	}

	/**
	 * Attaches a dropdown to a column and creates the column's ExportCombo the first time its list
	 * is seen. Dotted names take the main key range instead. Booleans share the "check" combo,
	 * options share one combo per pattern, and lookups are skipped in NoLookupCombo mode.
	 */
	protected void addComboList(Sheet curSheet, int colIndex, ExportColumn ec) {
		DdColumn col = ec.getCol();
		String fieldName = col.getName();
		if (fieldName == null || fieldName.isEmpty()) {
			return;
		}
		if (isHeaderCombo(col)) {
			addHeaderComboList(fieldName, colIndex, curSheet);
			return;
		}

		ExportCombo eCombo = null;

		String key = col.getDefPattern();
		// combo types: 0 boolean, 1 options, 2 lookup
		int keyType = -1;
		List<StLookupDto> dtos = null;

		CawPattern pattern = CawGlobal.getPattern(key);
		if (isBooleanCombo(col)) {
			key = "check";
			keyType = 0;
			eCombo = eComboMap.get(key);
		} else if (pattern != null && (pattern instanceof OptionsPattern)) {
			keyType = 1;
			eCombo = eComboMap.get(key);
		} else if (pattern != null && (pattern instanceof LookupPattern)
				&& !GenComboMode.NoLookupCombo.equals(config.getGenComboMode())) {
			keyType = 2;

			Map<String, Object> paramMap = new HashMap<>();
			if(config.getParamMap() != null) {
				Object extendDto = config.getParamMap().get("extendDto");
				if(extendDto != null){
					paramMap.put("dataTranExtendDto", extendDto);
				}
			}
			//通过这个开放接口实现控制lookup字段下拉框的内容
			dtos = StLookupLib.getSearchDto(pattern.getCode(),config.getBeId(),true,true,config.getModuleName(),ec.getTableName(),col.getName(),
					null,true,true,true,paramMap,null,200);
			if (dtos == null || dtos.isEmpty()) {
				keyType = -1;
			} else {
				eCombo = eComboMap.get(key);
				// A stored lookup combo is reused only if its size and first and last ids match.
				// Otherwise this column gets its own key with table and column appended, so
				// different filters do not share a list.
				if (eCombo != null) {
					int dtoSize = eCombo.getDtos().size();
					if (dtos.size() != dtoSize || dtos.get(0).getId() != eCombo.getDtos().get(0).getId()
							|| dtos.get(dtoSize - 1).getId() != eCombo.getDtos().get(dtoSize - 1).getId()) {
						eCombo = null;
						key += "_" + ec.getTableName() + "_" + col.getName();
					}
				}
			}
		}
		if (eCombo == null && keyType >= 0) {
			eCombo = new ExportCombo();
			eCombo.setKey(key);
			eCombo.setType(keyType);
			// Each new combo takes the next DataSource column.
			eCombo.setColInd(dataSourceColIndex);
			dataSourceColIndex++;
			if (keyType == 0) {
				List<OptionItem> options = new ArrayList<>();
				OptionItem op = new OptionItem();
				op.setLabel("yes");
				options.add(op);
				op = new OptionItem();
				op.setLabel("no");
				options.add(op);
				eCombo.setOptions(options);
			} else if (keyType == 1) {
				if (pattern != null && (pattern instanceof OptionsPattern)) {
					OptionsPattern opPattern = (OptionsPattern) pattern;
					eCombo.setOptions(opPattern.getItems());
				}
			} else if (keyType == 2) {
				eCombo.setDtos(dtos);
			}

			// Removes repeated codes, then repeated label texts, in place, so each dropdown entry
			// appears once.
			Set<String> existOption = new HashSet<>();
			if(eCombo.getDtos() != null) {
				for(int i=0; i<eCombo.getDtos().size(); i++) {
					String code = eCombo.getDtos().get(i).getCode();
					if(existOption.contains(code)) {
						eCombo.getDtos().remove(i);
						i--;
					} else {
						existOption.add(code);
					}
				}
			}
			if(eCombo.getOptions() != null) {
				for(int i=0; i<eCombo.getOptions().size(); i++) {
					if(existOption.contains(CawGlobal.getMess(eCombo.getOptions().get(i).getLabel()))) {
						eCombo.getOptions().remove(i);
						i--;
					} else {
						existOption.add(CawGlobal.getMess(eCombo.getOptions().get(i).getLabel()));
					}
				}
			}

			String columnAlias = DataTranLib.getColumnAlias(eCombo.getColInd());
			// Example: column index 0, alias A and size 3 give 'DataSource'!$A$1:$A$3.
			String formula = "'DataSource'!$" + columnAlias + "$1:$" + columnAlias + "$" + eCombo.getSize();
			eCombo.setFormula(formula);

			eComboMap.put(key, eCombo);
		}

		if (eCombo != null) {
			addRangeConstraint(fieldName, eCombo.getFormula(), colIndex, curSheet);
		}
	}

	private boolean isHeaderCombo(DdColumn column) {
		return column.getName().indexOf('.') > -1;
	}

	private boolean isBooleanCombo(DdColumn column) {
		return FieldDataType.Boolean.equals(FieldDataType.getType(column.getType()));
	}

	private boolean isOptionCombo(DdColumn column) {
		CawPattern pattern = CawGlobal.getPattern(column.getDefPattern());
		if (pattern == null) {
			return false;
		}
		return pattern instanceof OptionsPattern;
	}

	private boolean isLookupCombo(DdColumn column) {
		CawPattern pattern = CawGlobal.getPattern(column.getDefPattern());
		if (pattern == null) {
			return false;
		}
		return pattern instanceof LookupPattern;
	}

	private boolean isDateField(DdColumn column) {
		return !"datetime".equals(column.getDefPattern());
	}

	/**
	 * Does nothing until main rows have set mainKeyFormula, so the main sheet's own dotted columns
	 * get no dropdown.
	 */
	protected void addHeaderComboList(String fieldName, int colIndex, Sheet curSheet) {
		if (StringLib.isEmpty(this.mainKeyFormula)) {
			return;
		}

		addRangeConstraint(fieldName, this.mainKeyFormula, colIndex, curSheet);
	}

	/**
	 * Creates a new style and font for each header cell. The color follows the first matching
	 * rule: identity, then key column, then required, then lookup.
	 */
	protected void setHeaderCellStyle(Cell cell, ExportColumn ec) {
		Workbook workBook = cell.getSheet().getWorkbook();
		CellStyle cellStyle = workBook.createCellStyle();

		cellStyle.setAlignment(HorizontalAlignment.LEFT);

		// custom font
		Font font = workBook.createFont();
		font.setFontName("Calibri");
		DdColumn col = ec.getCol();
		CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
		//主鍵字段
		if(col.isIdentity()) {
			font.setColor(IndexedColors.VIOLET.getIndex());
			//上下筆單號不相同的字段，平出錯分隔字段給出紅色
		} else if (ec.isKeyCol()) {
			font.setColor(IndexedColors.RED.getIndex());
			//必填
		} else if (col.isRequired()) {
			font.setColor(IndexedColors.BLUE.getIndex());
			//lookup字段
		} else if (pattern != null && (pattern instanceof LookupPattern)) {
			font.setColor(IndexedColors.GREEN.getIndex());
		}else {
			font.setColor(IndexedColors.BLACK.getIndex());
		}
		font.setFontHeightInPoints((short) 10);
        cellStyle.setFont(font);
        cell.setCellStyle(cellStyle);
	}

	/**
	 * Builds the header note: description and type, then length, decimals, maximum and minimum for
	 * numbers, maximum length for text, or the option labels for options. The file and image
	 * patterns stop after the type, and a NaN limit prints an empty value.
	 */
	protected String getComment(DdColumn column) {
		StringBuilder sb = new StringBuilder();
		sb.append(CawGlobal.getMess("core.desc")).append(":");
		sb.append(CawGlobal.getMess(column.getMess())).append("\n");
		sb.append(CawGlobal.getMess("type")).append(":");
		
		CawPattern cawPattern = CawGlobal.getPattern(column.getDefPattern());
		
		sb.append(getTypeDesc(cawPattern)).append("\n");
		
		if (cawPattern instanceof NumberPattern) {
			if ("fileId".equals(cawPattern.getCode())) {
				return sb.toString();
			}
			NumberPattern numPattern = (NumberPattern) cawPattern;
			sb.append(CawGlobal.getMess("core.maxLength")).append(":");
			sb.append(numPattern.getLength()).append("\n");
			sb.append(CawGlobal.getMess("core.decimal")).append(":");
			sb.append(numPattern.getDecimal()).append("\n");
			sb.append(CawGlobal.getMess("core.max")).append(":");
			if (!Double.isNaN(numPattern.getMax())) {
				sb.append(getDoubleNumStr(numPattern.getMax())).append("\n");
			} else {
				sb.append("\n");
			}
			sb.append(CawGlobal.getMess("core.min")).append(":");
			if (!Double.isNaN(numPattern.getMin())) {
				sb.append(getDoubleNumStr(numPattern.getMin()));
			}
		} else if (cawPattern instanceof TextPattern) {
			if ("imgCode".equals(cawPattern.getCode())) {
				return sb.toString();
			}
			TextPattern textPattern = (TextPattern) cawPattern;
			sb.append(CawGlobal.getMess("core.maxLength")).append(":");
			sb.append(textPattern.getLength());
		} else if (cawPattern instanceof OptionsPattern) {
			OptionsPattern optionsPattern = (OptionsPattern) cawPattern;
			sb.append("\n").append(CawGlobal.getMess("core.option")).append(":");
			sb.append("\n");
			for (OptionItem option : optionsPattern.getItems()) {
				sb.append(CawGlobal.getMess(option.getLabel())).append("\n");
			}
		}
		
		return sb.toString();
	}

	/**
	 * Drops a lone ".0" from whole numbers. Example: 100.0 gives "100" and 2.5 stays "2.5"; 1.0E10
	 * is kept as is because its decimal part "0E10" has more than one character.
	 */
	protected String getDoubleNumStr(double value) {
		String valueStr = String.valueOf(value);
		String integerStr = valueStr.substring(0, valueStr.indexOf('.'));
		String decimalStr = valueStr.substring(valueStr.indexOf('.') + 1);

		if (decimalStr.length() == 1 && Integer.parseInt(decimalStr) == 0) {
			return integerStr;
		}
		return valueStr;
	}

	/**
	 * Code checks come before class checks, so the time, html, file and image patterns get their
	 * own text whatever their class. A null pattern counts as string.
	 */
	protected String getTypeDesc(CawPattern cawPattern) {
		if (cawPattern == null) {
			return CawGlobal.getMess("udf.type.string");
		}
		
		if ("time".equals(cawPattern.getCode())) {
			return CawGlobal.getMess("udf.type.time");
		} else if ("html".equals(cawPattern.getCode())) {
			return CawGlobal.getMess("udf.type.html");
		} else if ("boolean".equals(cawPattern.getType())) {
			return CawGlobal.getMess("udf.type.boolean");
		} else if ("fileId".equals(cawPattern.getCode())) {
			return CawGlobal.getMess("udf.type.file");
		} else if ("imgCode".equals(cawPattern.getCode())) {
			return CawGlobal.getMess("udf.type.image");
		} else if (cawPattern instanceof DatePattern) {
			return CawGlobal.getMess("udf.type.date");
		} else if (cawPattern instanceof LookupPattern) {
			return CawGlobal.getMess("udf.type.lookup");
		} else if (cawPattern instanceof OptionsPattern) {
			return CawGlobal.getMess("udf.type.combo");
		} else if (cawPattern instanceof NumberPattern) {
			return CawGlobal.getMess("udf.type.number");
		} else if (cawPattern instanceof ColorPattern) {
			return CawGlobal.getMess("udf.type.color");
		}
		return CawGlobal.getMess("udf.type.string");
	}

	/**
	 * Returns the config of the last exportData, or null before the first call.
	 */
	public DataExportConfig getConfig() {
		return config;
	}
}
