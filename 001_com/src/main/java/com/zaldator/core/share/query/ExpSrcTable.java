/*
 * Tree of tables and their columns. Each table has a code, a description, a message code, a list
 * of its columns and a list of child tables of the same type, so nesting can go to any depth.
 */
package com.zaldator.core.share.query;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ExpSrcTable implements Serializable {
	private static final long serialVersionUID = 2533083249489317971L;

	public static class ExpSrcColumn implements Serializable {
		private static final long serialVersionUID = -7635281364430282494L;
		
		/**
		 * Column strings start empty, not null.
		 */
		private String code = "";
		private String desc = "";
		private String messCode = "";
		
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
		
		public String getMessCode() {
			return messCode;
		}
		public void setMessCode(String messCode) {
			this.messCode = messCode;
		}
	}

	private String code = "";
	private String desc = "";
	private String messCode = "";
	/**
	 * Both lists start empty; the setters store the given list without copying, and the getters
	 * return the live list.
	 */
	private List<ExpSrcTable> tables = new LinkedList<>();
	private List<ExpSrcColumn> columns = new LinkedList<>();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getMessCode() {
		return messCode;
	}
	
	public void setMessCode(String messCode) {
		this.messCode = messCode;
	}

	public List<ExpSrcColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<ExpSrcColumn> columns) {
		this.columns = columns;
	}

	public List<ExpSrcTable> getTables() {
		return tables;
	}

	/**
	 * Passing null replaces the empty default, so later getTables calls return null.
	 */
	public void setTables(List<ExpSrcTable> tables) {
		this.tables = tables;
	}
	
	public String getDesc() {
		return desc;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
