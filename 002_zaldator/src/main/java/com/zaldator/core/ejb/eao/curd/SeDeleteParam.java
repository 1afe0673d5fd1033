/*
 * Holds the parameters for deleting one entity. Its fields are the insertMir flag and two kinds of
 * extra SQL to run before and after: deprecated plain strings and the preferred SeRunSqlDto lists.
 * All four lists start empty and non-null, and their setters replace the list reference. getId and
 * setId only forward to the inherited entity id. Because of that, both ways of naming the record
 * read and write the same value.
 */
package com.zaldator.core.ejb.eao.curd;

import java.util.ArrayList;
import java.util.List;

public class SeDeleteParam extends SeCurdParam {

	private static final long serialVersionUID = 4685178412325113960L;

	// delete param
	private boolean insertMir;
	@Deprecated
	private List<String> sqlBefore = new ArrayList<>();
	@Deprecated
	private List<String> sqlAfter = new ArrayList<>();
	/**
	 * Replaces sqlBefore; an empty list means no extra statements are given.
	 */
	private List<SeRunSqlDto> sqlBeforeDtos = new ArrayList<>();
	private List<SeRunSqlDto> sqlAfterDtos = new ArrayList<>();

	public SeDeleteParam(String module) {
		super(module);
	}

	/** use getEntityId instead */
	@Deprecated
	public long getId() {
		// Returns the same value as getEntityId, so old and new callers see one id.
		return getEntityId();
	}

	/**
	 * use setEntityId instead
	 * 
	 * @param id 
	 */
	@Deprecated
	public void setId(long id) {
		setEntityId(id);
	}

	/**
	 * Defaults to false because the field has no initializer.
	 */
	public boolean isInsertMir() {
		return insertMir;
	}

	public void setInsertMir(boolean insertMir) {
		this.insertMir = insertMir;
	}

	@Deprecated
	public List<String> getSqlAfter() {
		return sqlAfter;
	}

	/**
	 * use setSqlAfterDtos instead
	 * 
	 * @param sqlAfter
	 */
	@Deprecated
	public void setSqlAfter(List<String> sqlAfter) {
		this.sqlAfter = sqlAfter;
	}

	@Deprecated
	public List<String> getSqlBefore() {
		return sqlBefore;
	}

	/**
	 * use setSqlBeforeDtos instead
	 * 
	 * @param sqlBefore
	 */
	@Deprecated
	public void setSqlBefore(List<String> sqlBefore) {
		this.sqlBefore = sqlBefore;
	}

	public List<SeRunSqlDto> getSqlBeforeDtos() {
		return sqlBeforeDtos;
	}

	/**
	 * Stores the caller's list itself, so passing null leaves the field null and later reads must
	 * handle it.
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
