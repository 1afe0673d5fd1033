/*
 * Builds report data for a module found through the report DTO's module name. The module's main
 * table is aliased as MAINTABLE and becomes the query. genIdsData selects that table's rows for
 * the requested ids and joins the creator's and last approver's descriptions and seal codes.
 * adjustData then post-processes the rows: it can append the revision to each code, and it
 * rewrites html-pattern columns as styled or plain text. getModule returns null when the DTO is
 * not a ModuleReportDto or no module matches; initReportStru then does nothing and genIdsData
 * returns null.
 */
package com.zaldator.ireport.provider;

import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.IreportParam;
import com.zaldator.core.share.util.ireport.ModuleReportDto;
import com.zaldator.core.share.util.ireport.UdfEditorModuleJrDto;

import java.util.Hashtable;
import java.util.Map;

public class UdfEditorModuleProvider extends ModuleProvider {
	@Override
	public void initReportStru(final CawReportDataSet reData) {
		final Module module = this.getModule();
		if (module == null) {
			return;
		}
		// Binding MAINTABLE to the module's main table lets the query and genIdsData refer to the
		// same table.
		reData.setAlias(0, "MAINTABLE", module.getMainTable());
		// set the query
		reData.setQuery("MAINTABLE");
	}

	@Override
	public void adjustData(final CawReportDataSet reData) {
		// The cast expects a UdfEditorModuleJrDto; any other DTO type throws ClassCastException
		// here.
		UdfEditorModuleJrDto jasperDto = (UdfEditorModuleJrDto) this.getReportDto();
		if (jasperDto.isPrtVersion()) {
			// add the revision suffix
			final CawReportSqlTable data = reData.getMainData().getData();
			for (final Integer i : data) {
				// Example: code "F01" with rev "2" becomes "F01 (2)"; a null rev gives "F01
				// (null)" through string concatenation.
				data.setString(i, "code", data.getString(i, "code") + " (" + data.getString(i, "rev") + ")");
			}
		}
		
		handleHtmlField(reData, jasperDto);

	}

	private void handleHtmlField(final CawReportDataSet reData, UdfEditorModuleJrDto jasperDto) {
		// convert html fields to rich or plain text unless html output is requested
		if (!"html".equals(jasperDto.getPrintTextFormat())) {
			// Keys are result-set aliases used to fetch each result; values are table names used
			// for the data dictionary lookup.
			Hashtable<String, String> tableNameMap = reData.getTableNames();
			for (Map.Entry<String, String> entry : tableNameMap.entrySet()) {
				CawReportSqlTable data = reData.getSqlResult(entry.getKey());
				DdTable ddTable = CawGlobal.getDDTable(entry.getValue());
				if (ddTable != null) {
					for (DdColumn col : ddTable.getColumn().values()) {
						// Dictionary columns that the query did not return are skipped.
						if (data.isFieldExist(col.getName())) {
							CawPattern pattern = CawGlobal.getPattern(col.getDefPattern());
							if (pattern != null) {
								// Only columns whose default pattern code is "html" are converted;
								// columns with no pattern keep their text.
								if ("html".equals(pattern.getCode())) {
									for (final Integer i : data) {
										// Any format other than "html" or "richText" falls through
										// to tag stripping.
										if ("richText".equals(jasperDto.getPrintTextFormat())) {
											data.setString(i, col.getName(),
													StringLib.htmlToStyledText(data.getString(i, col.getName())));
										} else {
											data.setString(i, col.getName(),
													StringLib.removeHtmlTags(data.getString(i, col.getName())));
										}
									}

								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public CawReportDataSet genIdsData() {
		final Module module = this.getModule();
		if (module == null) {
			return null;
		}
		// Aliases b and d both read the user table and c and e read useroption, so one row carries
		// both the creator's and the last approver's details; LEFT JOIN keeps rows with no
		// matching user.
		final String sql = "SELECT a.*, b.`desc` AS createUserDesc, c.sealCode AS createUserSealCode, "
				+ "d.`desc` AS apvUserDesc, e.sealCode AS apvUserSealCode FROM " 
				+ module.getMainTable() + " a "
				+ " LEFT JOIN `user` b ON a.createUid = b.id "
				+ " LEFT JOIN useroption c ON a.createUid = c.hId "
				+ " LEFT JOIN `user` d ON a.lastApproveUid = d.id "
				+ " LEFT JOIN useroption e ON a.lastApproveUid = e.hId "
				+ " WHERE a.id in(" + this.getReportDto().getMainIdString() + ");";
		final MacQuery query = new MacQuery();
		query.setQuery(sql);
		return this.fillAndAdjustData(query);
	}

	private Module getModule() {
		Module module = null;
		if (this.getReportDto() instanceof ModuleReportDto) {
			module = CawGlobal.getModule(((ModuleReportDto) this.getReportDto()).getModuleName());

		}
		return module;
	}
	
	@Override
	public void initReportDto(final IreportParam dto) {
		super.initReportDto(dto);
		if (this.getReportDto() instanceof UdfEditorModuleJrDto) {
			UdfEditorModuleJrDto jasperDto = (UdfEditorModuleJrDto) dto;
			// When this flag is set, the user's own language replaces any language code already on
			// the DTO.
			if(jasperDto.isUseCurrentLanguage()) {
				jasperDto.setLangCode(this.getUser().getLang());
			}
		}
	}
}
