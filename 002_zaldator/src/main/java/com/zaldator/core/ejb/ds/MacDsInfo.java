/*
 * Serializable description of a data source: database type and name, a temp-table support flag,
 * SQL template strings with a compiled renderer for each, and argument descriptors. Each template
 * kind (quoted name, temp table name, create, create-by-select, index, drop, insert) has a string
 * field and a separate TpltLib.CompiledRenderer field. Nothing here links the two, so setting a
 * template leaves its renderer unchanged, and callers set both. Defaults are DbType.Undefined,
 * empty strings, null renderers, temp support off and an empty mutable argument list.
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.ds.DbType;
import com.zaldator.core.share.ds.DsArgInfo;
import com.zaldator.core.share.ds.DsInfo;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MacDsInfo implements DsInfo, Serializable {

	/**
	 * Fixed so that serialized instances stay compatible while the field layout is unchanged.
	 */
	private static final long serialVersionUID = 3149925533008433737L;

	/**
	 * Starts as Undefined rather than null until a caller sets the real type.
	 */
	private DbType dbType = DbType.Undefined;
	private String dbName = "";
	private boolean supportTemp = false;
	/**
	 * Templates start as empty strings rather than null, so their getters return null only if a
	 * setter was given null.
	 */
	private String quotedNameTplt = "";
	private String tempTableNameTplt = "";
	private String tempTableCreateTplt = "";
	private String tempTableCreateBySelectTplt = "";
	private String tempTableIndexTplt = "";
	private String tempTableDropTplt = "";
	private String tempTableInsertTplt = "";

	/**
	 * Renderers start null; this class never compiles a template, so a renderer is whatever was
	 * last set.
	 */
	private TpltLib.CompiledRenderer quotedNameRenderer = null;
	private TpltLib.CompiledRenderer tempTableNameRenderer = null;
	private TpltLib.CompiledRenderer tempTableCreateRenderer = null;
	private TpltLib.CompiledRenderer tempTableCreateBySelectRenderer = null;
	private TpltLib.CompiledRenderer tempTableIndexRenderer = null;
	private TpltLib.CompiledRenderer tempTableDropRenderer = null;
	private TpltLib.CompiledRenderer tempTableInsertRenderer = null;

	/**
	 * Starts as an empty LinkedList so callers can add to it right away.
	 */
	private List<DsArgInfo> args = new LinkedList<>();

	@Override
	public DbType getDbType() {
		return dbType;
	}

	public void setDbType(DbType dbType) {
		this.dbType = dbType;
	}

	@Override
	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	@Override
	public boolean isSupportTemp() {
		return supportTemp;
	}

	public void setSupportTemp(boolean supportTemp) {
		this.supportTemp = supportTemp;
	}

	public String getQuotedNameTplt() {
		return quotedNameTplt;
	}

	/**
	 * Does not update quotedNameRenderer; set that as well when the template changes.
	 */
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

	public TpltLib.CompiledRenderer getQuotedNameRenderer() {
		return quotedNameRenderer;
	}

	public void setQuotedNameRenderer(TpltLib.CompiledRenderer quotedNameRenderer) {
		this.quotedNameRenderer = quotedNameRenderer;
	}

	public TpltLib.CompiledRenderer getTempTableNameRenderer() {
		return tempTableNameRenderer;
	}

	public void setTempTableNameRenderer(TpltLib.CompiledRenderer tempTableNameRenderer) {
		this.tempTableNameRenderer = tempTableNameRenderer;
	}

	public TpltLib.CompiledRenderer getTempTableCreateRenderer() {
		return tempTableCreateRenderer;
	}

	public void setTempTableCreateRenderer(TpltLib.CompiledRenderer tempTableCreateRenderer) {
		this.tempTableCreateRenderer = tempTableCreateRenderer;
	}

	public String getTempTableCreateBySelectTplt() {
		return tempTableCreateBySelectTplt;
	}

	public void setTempTableCreateBySelectTplt(String tempTableCreateBySelectTplt) {
		this.tempTableCreateBySelectTplt = tempTableCreateBySelectTplt;
	}

	public TpltLib.CompiledRenderer getTempTableCreateBySelectRenderer() {
		return tempTableCreateBySelectRenderer;
	}

	public void setTempTableCreateBySelectRenderer(TpltLib.CompiledRenderer tempTableCreateBySelectRenderer) {
		this.tempTableCreateBySelectRenderer = tempTableCreateBySelectRenderer;
	}

	public TpltLib.CompiledRenderer getTempTableDropRenderer() {
		return tempTableDropRenderer;
	}

	public void setTempTableDropRenderer(TpltLib.CompiledRenderer tempTableDropRenderer) {
		this.tempTableDropRenderer = tempTableDropRenderer;
	}

	public TpltLib.CompiledRenderer getTempTableInsertRenderer() {
		return tempTableInsertRenderer;
	}

	public void setTempTableInsertRenderer(TpltLib.CompiledRenderer tempTableInsertRenderer) {
		this.tempTableInsertRenderer = tempTableInsertRenderer;
	}

	public List<DsArgInfo> getArgs() {
		// Returns the live list, so edits through it change this object.
		return args;
	}

	public void setArgs(List<DsArgInfo> args) {
		// Stores the given reference without copying it.
		this.args = args;
	}

	public String getTempTableIndexTplt() {
		return tempTableIndexTplt;
	}

	public void setTempTableIndexTplt(String tempTableIndexTplt) {
		this.tempTableIndexTplt = tempTableIndexTplt;
	}

	public TpltLib.CompiledRenderer getTempTableIndexRenderer() {
		return tempTableIndexRenderer;
	}

	public void setTempTableIndexRenderer(TpltLib.CompiledRenderer tempTableIndexRenderer) {
		this.tempTableIndexRenderer = tempTableIndexRenderer;
	}
}
