/*
 * Describes one configured data source as a mutable serializable bean: its identity, type,
 * credentials, connection-pool limits, name and temp-table templates, file-import settings and a
 * list of DataSourceArg entries. Every field starts from a non-null default (empty string, zero,
 * DsType.Undefined or an empty LinkedList), so a new instance can be read without null checks
 * until a setter is given null. Accessors only read and write fields; no method validates, copies
 * or links values, so keeping related fields consistent is up to the callers.
 */
package com.zaldator.core.share.ds.entities;

import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.ds.DsType;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class DataSourceEntity implements Serializable {
	/**
	 * Changing this value makes streams written with the old value fail to deserialize into this
	 * class.
	 */
	private static final long serialVersionUID = 659408268181019690L;

	/**
	 * Accepts an ASCII letter followed only by ASCII letters or digits: "col1" matches, while
	 * "1col", "my_col" and the empty string do not.
	 */
	public static final Pattern FIELD_NAME_PATTERN = Pattern.compile("^[a-zA-Z][a-zA-Z0-9]*$");

	private long id = 0;
	private String code = "";
	private String desc = "";
	/**
	 * Starts as DsType.Undefined rather than null, so callers can switch on or compare the type
	 * before one has been assigned.
	 */
	private DsType dsType = DsType.Undefined;
	/**
	 * The driver is referenced only by a numeric id, and 0 is the unset default; nothing here
	 * loads or checks the driver with that id.
	 */
	private long driverId = 0;
	private String username = "";
	private String password = "";
	/**
	 * The count and its ignored flag are separate fields: maxConnNum stays 0 while
	 * maxConnNumIgnored defaults to true, and the getter for the count never consults the flag.
	 */
	private int maxConnNum = 0;
	private boolean maxConnNumIgnored = true;
	/**
	 * This pair works like the maximum: the count is 0 and its ignored flag is true by default.
	 */
	private int minIdleConnNum = 0;
	private boolean minIdleConnNumIgnored = true;
	private boolean supportTemp = false;
	/**
	 * Each ow flag below sits next to a template string of the same stem, and JdbcDriverEntity
	 * holds templates with the same names; this class keeps each flag and its string independent
	 * and never reads the flag when returning the template.
	 */
	private boolean owQuotedNameTplt = false;
	private String quotedNameTplt = "";
	private boolean owTempTableNameTplt = false;
	private String tempTableNameTplt = "";
	private boolean owTempTableCreateTplt = false;
	private String tempTableCreateTplt = "";
	private boolean owTempTableDropTplt = false;
	private String tempTableDropTplt = "";
	private boolean owTempTableInsertTplt = false;
	private String tempTableInsertTplt = "";
	private String fileType = "";
	private String fileUploadType = "";
	private long fileId = 0;
	private String shareFile = "";
	/**
	 * This field has no initializer, so it takes Java's default of false, the same value the other
	 * flags here set explicitly.
	 */
	private boolean regularlyScan ;
	/**
	 * The cycle and the unit are plain values; nothing checks that the unit string is recognised
	 * or that the cycle is positive.
	 */
	private int regularlyCycle = 0;
	private String regularlyUnit = "";
	/**
	 * All three line numbers default to 0, and nothing here checks that they are distinct or
	 * non-negative.
	 */
	private int columnNameLine = 0;
	private int columnMessLine = 0;
	private int columnTypeLine = 0;
	/**
	 * Unlike most flags here, this one defaults to true.
	 */
	private boolean useConnectionPool = true;

	/** Data Source Args **/
	@FooterTable("datasource_arg")
	private List<DataSourceArg> args = new LinkedList<>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public DsType getDsType() {
		return dsType;
	}

	public void setDsType(DsType dsType) {
		this.dsType = dsType;
	}

	public long getDriverId() {
		return driverId;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getMaxConnNum() {
		return maxConnNum;
	}

	public void setMaxConnNum(int maxConnNum) {
		this.maxConnNum = maxConnNum;
	}

	public boolean isMaxConnNumIgnored() {
		return maxConnNumIgnored;
	}

	public void setMaxConnNumIgnored(boolean maxConnNumIgnored) {
		this.maxConnNumIgnored = maxConnNumIgnored;
	}

	public int getMinIdleConnNum() {
		return minIdleConnNum;
	}

	public void setMinIdleConnNum(int minIdleConnNum) {
		this.minIdleConnNum = minIdleConnNum;
	}

	public boolean isMinIdleConnNumIgnored() {
		return minIdleConnNumIgnored;
	}

	public void setMinIdleConnNumIgnored(boolean minIdleConnNumIgnored) {
		this.minIdleConnNumIgnored = minIdleConnNumIgnored;
	}

	public boolean isSupportTemp() {
		return supportTemp;
	}

	public void setSupportTemp(boolean supportTemp) {
		this.supportTemp = supportTemp;
	}

	public boolean isOwQuotedNameTplt() {
		return owQuotedNameTplt;
	}

	public void setOwQuotedNameTplt(boolean owQuotedNameTplt) {
		this.owQuotedNameTplt = owQuotedNameTplt;
	}

	public String getQuotedNameTplt() {
		return quotedNameTplt;
	}

	public void setQuotedNameTplt(String quotedNameTplt) {
		this.quotedNameTplt = quotedNameTplt;
	}

	public boolean isOwTempTableNameTplt() {
		return owTempTableNameTplt;
	}

	public void setOwTempTableNameTplt(boolean owTempTableNameTplt) {
		this.owTempTableNameTplt = owTempTableNameTplt;
	}

	public String getTempTableNameTplt() {
		return tempTableNameTplt;
	}

	public void setTempTableNameTplt(String tempTableNameTplt) {
		this.tempTableNameTplt = tempTableNameTplt;
	}

	public boolean isOwTempTableCreateTplt() {
		return owTempTableCreateTplt;
	}

	public void setOwTempTableCreateTplt(boolean owTempTableCreateTplt) {
		this.owTempTableCreateTplt = owTempTableCreateTplt;
	}

	public String getTempTableCreateTplt() {
		return tempTableCreateTplt;
	}

	public void setTempTableCreateTplt(String tempTableCreateTplt) {
		this.tempTableCreateTplt = tempTableCreateTplt;
	}

	public boolean isOwTempTableDropTplt() {
		return owTempTableDropTplt;
	}

	public void setOwTempTableDropTplt(boolean owTempTableDropTplt) {
		this.owTempTableDropTplt = owTempTableDropTplt;
	}

	public String getTempTableDropTplt() {
		return tempTableDropTplt;
	}

	public void setTempTableDropTplt(String tempTableDropTplt) {
		this.tempTableDropTplt = tempTableDropTplt;
	}

	public boolean isOwTempTableInsertTplt() {
		return owTempTableInsertTplt;
	}

	public void setOwTempTableInsertTplt(boolean owTempTableInsertTplt) {
		this.owTempTableInsertTplt = owTempTableInsertTplt;
	}

	public String getTempTableInsertTplt() {
		return tempTableInsertTplt;
	}

	public void setTempTableInsertTplt(String tempTableInsertTplt) {
		this.tempTableInsertTplt = tempTableInsertTplt;
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing elements through it changes
	 * this entity's args directly.
	 */
	public List<DataSourceArg> getArgs() {
		return args;
	}

	/**
	 * Stores the given reference as it is; passing null replaces the empty default list, and later
	 * calls to getArgs then return null.
	 */
	public void setArgs(List<DataSourceArg> args) {
		this.args = args;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileUploadType() {
		return fileUploadType;
	}

	public void setFileUploadType(String fileUploadType) {
		this.fileUploadType = fileUploadType;
	}

	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public String getShareFile() {
		return shareFile;
	}

	public void setShareFile(String shareFile) {
		this.shareFile = shareFile;
	}

	public boolean isRegularlyScan() {
		return regularlyScan;
	}

	public void setRegularlyScan(boolean regularlyScan) {
		this.regularlyScan = regularlyScan;
	}

	public int getRegularlyCycle() {
		return regularlyCycle;
	}

	public void setRegularlyCycle(int regularlyCycle) {
		this.regularlyCycle = regularlyCycle;
	}

	public String getRegularlyUnit() {
		return regularlyUnit;
	}

	public void setRegularlyUnit(String regularlyUnit) {
		this.regularlyUnit = regularlyUnit;
	}

	public int getColumnNameLine() {
		return columnNameLine;
	}

	public void setColumnNameLine(int columnNameLine) {
		this.columnNameLine = columnNameLine;
	}

	public int getColumnMessLine() {
		return columnMessLine;
	}

	public void setColumnMessLine(int columnMessLine) {
		this.columnMessLine = columnMessLine;
	}

	public int getColumnTypeLine() {
		return columnTypeLine;
	}

	public void setColumnTypeLine(int columnTypeLine) {
		this.columnTypeLine = columnTypeLine;
	}

	public boolean isUseConnectionPool() {
		return useConnectionPool;
	}

	public void setUseConnectionPool(boolean useConnectionPool) {
		this.useConnectionPool = useConnectionPool;
	}
}
