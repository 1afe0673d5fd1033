/*
 * Contract for the parameters of a report print run: report code, language, output file type, date
 * format, size warning, progress key, business entity id, and the record ids to print grouped by
 * key.
 */
package com.zaldator.core.share.util.ireport;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IreportParam {

	boolean isOneRowMode();
	
	void setLangCode(String langCode);
	
	String getReportCode();
	
	void setReportCode(String reportCode);
	
	String getLangCode();
	
	boolean isPrtEofMark();
	
	int getReportFormatSource();
	
	void setReportFormatSource(int splitType);
	
	String getDateFormulaName();
	
	String getDateFormatStr();

	void setDateFormatStr(String dateFormatStr);
	
	int getWarnSize();
	
	void setWarnSize(int warnSize);

	boolean isReportWarn();

	void setReportWarn(boolean reportWarn);

	@Deprecated
	Map<String, Set<Long>> getIdMap();
	
	Map<String, List<Long>> getIdListMap();
	
	void addId(String key, Long id);
	
	void addIdSet(String key, Set<Long> idSet);
	
	String getProgressKey();
	
	void setProgressKey(String progressKey);
	
	long getBeId();
	
	void setBeId(long beId);
	
	String getMainIdString();
	
	void removeMainIds(Set<Long> mainIds);
	
	JRFileType getFileType();

	void setFileType(JRFileType fileType);

	/**
	 * Defaults to false, and serialize=false keeps this flag out of fastjson output.
	 */
	@JSONField(serialize=false)
	default boolean isInitCompany() {
		return false;
	}
	
}
