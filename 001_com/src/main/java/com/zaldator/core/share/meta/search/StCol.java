/*
 * Serializable Lombok bean for one search grid column; strings start empty, not null, and flags
 * other than buildIn and isCode start true.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;

import lombok.Data;

/**
 * Search grid table column infor
 * with field name and describe
 */
@Data
public class StCol implements Serializable{
	private static final long serialVersionUID = 1L;

	private String name = "";

	private String mess = "";

	private String pattern = "";

	private String fieldRightKey = "";

	private String sql = "";

	private boolean visible = true;

	private boolean buildIn = false;

	private boolean cond = true;

	private boolean sort = true;

	private boolean show = true;

	private int i18nFieldType = 0;

	private String followField = "";

	/**
	 * Lombok drops the is prefix, giving accessors isCode() and setCode().
	 */
	private boolean isCode;
}
