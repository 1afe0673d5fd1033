/*
 * A serializable parameter holder for report export. It carries the format source, report code,
 * language, date formatting, beId, warning settings, progress key and file type, where the file
 * type defaults to pdf. It also keeps ID lists keyed by string, and the IDMAPMAINKEY entry holds
 * the main record IDs. addId and addIdSet create a key's list on first use and append only IDs not
 * yet present, so first-insertion order is kept. removeMainIds and getMainIdString act only on the
 * main list. The nested enums map print choices to the numeric or string codes that are stored.
 */
package com.zaldator.core.share.util.ireport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ireport export file base dto
 */
public class ReportBaseDto implements IreportParam, Serializable{

	/**
	 * Key that removeMainIds and getMainIdString look up, so main-record IDs must be added under
	 * exactly this key to be seen by them.
	 */
	public static final String IDMAPMAINKEY = "main";

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty rather than null; UdfEditorModuleJrDto.getTitle treats an empty title as the
	 * cue to fall back to a menu message.
	 */
	private String reportTitle = "";

	/**
	 * 报表编码code
	 */
	private String reportCode = "";

	/**
	 * 报表使用哪个源的格式，参考 ReportFormatSource
	 */
	private int reportFormatSource = ReportFormatSource.defaultCode.getSource();

	/**
	 * 翻译用的语言编码
	 */
	private String langCode = "";

	/**
	 * 是否打印结束标识
	 */
	private boolean prtEofMark = true;

	/**
	 * 用于报表中日期字段格式化
	 */
	private String dateFormulaName = "";

	/**
	 * 用于报表中日期字段格式化
	 */
	private String dateFormatStr = "";

	/**
	 * 当前的beId
	 */
	private long beId;

	/**
	 * 报表中是否提示打印信息
	 */
	private boolean reportWarn;

	private String progressKey = "";

	/**
	 * 按key保存的ID列表，主表ID使用 IDMAPMAINKEY
	 */
	private final Map<String, List<Long>> idListMap = new HashMap<String, List<Long>>();

	/**
	 * 出现的问题个数
	 */
	private int warnSize = 0;

	/**
	 * Fixed at false for this base type.
	 */
	@Override
	public boolean isOneRowMode() {
		return false;
	}

	@Override
	public int getReportFormatSource() {
		return reportFormatSource;
	}

	@Override
	public void setReportFormatSource(int reportFormatSource) {
		this.reportFormatSource = reportFormatSource;
	}

	@Override
	public String getReportCode() {
		return reportCode;
	}

	@Override
	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	@Override
	public String getLangCode() {
		return langCode;
	}

	@Override
	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	@Override
	public boolean isPrtEofMark() {
		return prtEofMark;
	}

	public void setPrtEofMark(boolean prtEofMark) {
		this.prtEofMark = prtEofMark;
	}

	@Override
	public String getDateFormulaName() {
		return dateFormulaName;
	}

	public void setDateFormulaName(String dateFormulaName) {
		this.dateFormulaName = dateFormulaName;
	}

	@Override
	public String getDateFormatStr() {
		return dateFormatStr;
	}

	@Override
	public void setDateFormatStr(String dateFormatStr) {
		this.dateFormatStr = dateFormatStr;
	}

	@Override
	public long getBeId() {
		return beId;
	}

	@Override
	public void setBeId(long beId) {
		this.beId = beId;
	}

	@Override
	public boolean isReportWarn() {
		return reportWarn;
	}

	@Override
	public void setReportWarn(boolean reportWarn) {
		this.reportWarn = reportWarn;
	}

	@Override
	public String getProgressKey() {
		return progressKey;
	}

	@Override
	public void setProgressKey(String progressKey) {
		this.progressKey = progressKey;
	}

	/**
	 * @deprecated
	 * @return new HashMap<>()
	 */
	@Deprecated
	@Override
	public Map<String, Set<Long>> getIdMap() {
		// Builds a new empty map on every call, so anything put into it is not kept; IDs live only
		// in getIdListMap.
		return new HashMap<>();
	}

	@Override
	public Map<String, List<Long>> getIdListMap() {
		// Returns the live map, so changes a caller makes to it or its lists change this object's
		// ID data directly.
		return idListMap;
	}

	@Override
	public void addId(String key, Long id) {
		List<Long> idList = idListMap.get(key);
		if (idList == null) {
			idList = new ArrayList<>();
			idListMap.put(key, idList);
		}
		// Keeps each ID once in insertion order: adding 5, 3, 5 under "main" leaves [5, 3]. The
		// contains check is a linear scan, so n additions cost on the order of n squared
		// comparisons.
		if (!idList.contains(id)) {
			idList.add(id);
		}
	}

	@Override
	public void addIdSet(String key, Set<Long> idSet) {
		List<Long> list = idListMap.get(key);
		if(list==null){
			list = new ArrayList<>();
			idListMap.put(key,list);
		}
		// An empty set still leaves an empty list registered under the key; a null set throws
		// NullPointerException when the loop starts.
		for(Long id :idSet){
			if(!list.contains(id)){
				list.add(id);
			}
		}
	}

	public String getReportTitle() {
		return reportTitle;
	}
	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}

	@Override
	public void removeMainIds(Set<Long> exceptIds) {
		List<Long> mainList = getIdListMap().get(IDMAPMAINKEY);
		if (mainList != null) {
			// Removes every occurrence of each listed ID; with no main list this does nothing.
			mainList.removeAll(exceptIds);
		}
	}

	@Override
	public String getMainIdString(){
		StringBuilder ids = new StringBuilder();
		List<Long> mainList = getIdListMap().get(IDMAPMAINKEY);
		if(mainList!=null){
			// Joins with bare commas and no spaces, so [5, 3] gives "5,3"; a missing or empty main
			// list gives "".
			boolean first = true;
			for(Long id:mainList){
				if(first)
					first = false;
				else
					ids.append(",");
				ids.append(id);
			}
		}
		return ids.toString();
	}

	@Override
	public JRFileType getFileType() {
		return fileType;
	}

	@Override
	public void setFileType(JRFileType fileType) {
		this.fileType = fileType;
	}

	/**
	 * 警告数量大小
	 */
	@Override
	public int getWarnSize() {
		return warnSize;
	}

	@Override
	public void setWarnSize(int warnSize) {
		this.warnSize = warnSize;
	}

	/**
	 * 文件类型
	 */
	private JRFileType fileType = JRFileType.pdf;

	/**
	 * 水印枚举类型
	 */
	public enum PrtWaterMark{
		//全部没有打印
		noMark(4),
		//全部打印水印
		allMark(1),
		//CC以外打印水印
		ccMark(2),
		//非CC非CN打印水印
		ncncMark(3);

		/**
		 * Codes do not follow declaration order (noMark is 4, allMark is 1), so store getMark()
		 * rather than ordinal().
		 */
		private final int mark;
		PrtWaterMark(int mark){
			this.mark = mark;
		}

		public int getMark(){
			return mark;
		}

	}

	/**
	 * 报表编码类型枚举
	 * 0=system default
	 * 1=reportCode
	 */
	public enum ReportFormatSource{

		/**
		 * Code 0 is the initial value of reportFormatSource.
		 */
		defaultCode(0),
		udfReportCode(1);

		private final int source;

		ReportFormatSource(int source){
			this.source = source;
		}

		public int getSource() {
			return source;
		}

	}

	/**
	 * 报表日期参数的基础日期类型
	 */
	public enum BaseDateType {
		year("year"),month("month"),day("day"),week("week"),hour("hour");

		private final String type;

		BaseDateType(String type){
			this.type = type;
		}

		public String getType() {
			return type;
		}
	}

	public enum PrtPhotoType{
		/**
		 * Here the codes 0, 1, 2 happen to match declaration order.
		 */
		no(0),cutPhoto(1),realPhoto(2);

		private final int type;
		PrtPhotoType(int type){
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}


}
