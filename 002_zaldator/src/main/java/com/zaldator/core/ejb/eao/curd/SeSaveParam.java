/*
 * Holds the parameters for saving an entity. These are the SqlEntity to write, the insertMir flag,
 * the user id and business-entity id, and extra SQL to run before and after. The extra SQL comes
 * as deprecated string lists and as the preferred SeRunSqlDto lists. Every list starts empty and
 * non-null, and each setter stores the given reference unchanged. sqlEntity starts null, so
 * callers are expected to set it before the save runs. uid and beId have setters only and default
 * to 0.
 */
package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.share.entity.SqlEntity;

import java.util.ArrayList;
import java.util.List;

public class SeSaveParam extends SeCurdParam {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setSqlEntity is called.
	 */
	private SqlEntity sqlEntity;
	/**
	 * Defaults to false.
	 */
	private boolean insertMir;
	@Deprecated
	private List<String> sqlBefore = new ArrayList<>();
	@Deprecated
	private List<String> sqlAfter = new ArrayList<>();
	/**
	 * Start as empty lists, so a save with no extra SQL needs no setter call.
	 */
	private List<SeRunSqlDto> sqlBeforeDtos = new ArrayList<>();
	private List<SeRunSqlDto> sqlAfterDtos = new ArrayList<>();
	
	public SeSaveParam(String module) {
		super(module);
	}

	/**
	 * The user the save is made for, and the business entity the record goes to.
	 */
	private long uid;
	/**
	 * Covered by the comment on uid above it; defaults to 0 like uid.
	 */
	private long beId;

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setBeId(long beId) {
		this.beId = beId;
	}

	public SqlEntity getSqlEntity() {
		return sqlEntity;
	}

	public void setSqlEntity(SqlEntity sqlEntity) {
		this.sqlEntity = sqlEntity;
	}

	@Deprecated
	public List<String> getSqlBefore() {
		return sqlBefore;
	}

	@Deprecated
	public void setSqlBefore(List<String> sqlBefore) {
		this.sqlBefore = sqlBefore;
	}

	@Deprecated
	public List<String> getSqlAfter() {
		return sqlAfter;
	}

	@Deprecated
	public void setSqlAfter(List<String> sqlAfter) {
		this.sqlAfter = sqlAfter;
	}

	public boolean isInsertMir() {
		return insertMir;
	}

	public void setInsertMir(boolean insertMir) {
		this.insertMir = insertMir;
	}

	public List<SeRunSqlDto> getSqlBeforeDtos() {
		return sqlBeforeDtos;
	}

	/**
	 * Stores the caller's list itself, so a null argument makes later reads return null.
	 */
	public void setSqlBeforeDtos(List<SeRunSqlDto> sqlBeforeDtos) {
		this.sqlBeforeDtos = sqlBeforeDtos;
	}

	public List<SeRunSqlDto> getSqlAfterDtos() {
		return sqlAfterDtos;
	}

	public void setSqlAfterDtos(List<SeRunSqlDto> sqlAfterDtos) {
		this.sqlAfterDtos = sqlAfterDtos;
	}

}
