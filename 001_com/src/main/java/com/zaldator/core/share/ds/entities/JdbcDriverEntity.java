/*
 * Describes one JDBC driver configuration as a mutable serializable bean. It holds the driver
 * class name, its JdbcType and GrammarType, a test query, a connection-string template, SQL
 * templates for quoting names and handling temp tables, and lists of JdbcJar and JdbcParam
 * entries. Fields start from non-null defaults, with both enums set to Unsupported and both lists
 * empty, and the accessors read and write them without validation or copying.
 */
package com.zaldator.core.share.ds.entities;

import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.ds.GrammarType;
import com.zaldator.core.share.ds.JdbcType;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class JdbcDriverEntity implements Serializable {
	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize into
	 * this class.
	 */
	private static final long serialVersionUID = 659408268181019690L;

	private long id = 0;
	private String code = "";
	private String desc = "";
	/**
	 * The starting type is Unsupported, not null, so code reading an unconfigured driver still
	 * gets an enum constant it can compare against.
	 */
	private JdbcType jdbcType = JdbcType.Unsupported;
	/**
	 * The class name is held as a plain string; nothing here loads or checks the class it names.
	 */
	private String className = "";
	private boolean indepPw = false;
	private GrammarType grammarType = GrammarType.Unsupported;
	private boolean withDbName = false;
	private String testQuery = "";
	private String connStrTplt = "";
	/**
	 * These five template names match the ow-flagged templates on DataSourceEntity; this class
	 * holds only the strings and has no flags of its own.
	 */
	private String quotedNameTplt = "";
	private String tempTableNameTplt = "";
	private String tempTableCreateTplt = "";
	private String tempTableDropTplt = "";
	private String tempTableInsertTplt = "";

	/** Jar files **/
	@FooterTable("jdbcdriver_jars")
	private List<JdbcJar> jars = new LinkedList<>();

	/** Jdbc extra params for connection if must. **/
	@FooterTable("jdbcdriver_param")
	private List<JdbcParam> params = new LinkedList<>();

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

	public JdbcType getJdbcType() {
		return jdbcType;
	}

	public void setJdbcType(JdbcType jdbcType) {
		this.jdbcType = jdbcType;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public boolean isIndepPw() {
		return indepPw;
	}

	public void setIndepPw(boolean indepPw) {
		this.indepPw = indepPw;
	}

	public GrammarType getGrammarType() {
		return grammarType;
	}

	public void setGrammarType(GrammarType grammarType) {
		this.grammarType = grammarType;
	}

	public boolean isWithDbName() {
		return withDbName;
	}

	public void setWithDbName(boolean withDbName) {
		this.withDbName = withDbName;
	}

	public String getTestQuery() {
		return testQuery;
	}

	public void setTestQuery(String testQuery) {
		this.testQuery = testQuery;
	}

	public String getConnStrTplt() {
		return connStrTplt;
	}

	public void setConnStrTplt(String connStrTplt) {
		this.connStrTplt = connStrTplt;
	}

	public String getQuotedNameTplt() {
		return quotedNameTplt;
	}

	public void setQuotedNameTplt(String quotedNameTplt) {
		this.quotedNameTplt = quotedNameTplt;
	}

	public String getTempTableNameTplt() {
		return tempTableNameTplt;
	}

	public void setTempTableNameTplt(String tempTableNameTplt) {
		this.tempTableNameTplt = tempTableNameTplt;
	}

	public String getTempTableCreateTplt() {
		return tempTableCreateTplt;
	}

	public void setTempTableCreateTplt(String tempTableCreateTplt) {
		this.tempTableCreateTplt = tempTableCreateTplt;
	}

	public String getTempTableDropTplt() {
		return tempTableDropTplt;
	}

	public void setTempTableDropTplt(String tempTableDropTplt) {
		this.tempTableDropTplt = tempTableDropTplt;
	}

	public String getTempTableInsertTplt() {
		return tempTableInsertTplt;
	}

	public void setTempTableInsertTplt(String tempTableInsertTplt) {
		this.tempTableInsertTplt = tempTableInsertTplt;
	}

	/**
	 * Both list getters return the live list, so edits made through them change this entity; both
	 * setters store the given reference without copying it, and passing null replaces the empty
	 * default.
	 */
	public List<JdbcJar> getJars() {
		return jars;
	}

	public void setJars(List<JdbcJar> jars) {
		this.jars = jars;
	}

	public List<JdbcParam> getParams() {
		return params;
	}

	public void setParams(List<JdbcParam> params) {
		this.params = params;
	}
}
