/*
 * Describes one parameter entry held in JdbcDriverEntity's params list, as a serializable bean. It
 * holds the parameter's name and description, the crypto, ignorable and advanced flags, and an
 * optional default value in plain and encrypted forms.
 */
package com.zaldator.core.share.ds.entities;

import java.io.Serializable;

public class JdbcParam implements Serializable {
	private static final long serialVersionUID = 6247543491909337566L;

	private long id = 0;
	private String name = "";
	private String desc = "";
	private boolean crypto = false;
	private boolean ignorable = false;
	private boolean advParam = false;
	/**
	 * withDef, defIgnored, defValue and defEncryptValue are stored independently: setting withDef
	 * to false leaves the default values in place, and nothing here derives the encrypted value
	 * from the plain one.
	 */
	private boolean withDef = false;
	private boolean defIgnored = false;
	private String defValue = "";
	private String defEncryptValue = "";

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isCrypto() {
		return crypto;
	}

	public void setCrypto(boolean crypto) {
		this.crypto = crypto;
	}

	public boolean isIgnorable() {
		return ignorable;
	}

	public void setIgnorable(boolean ignorable) {
		this.ignorable = ignorable;
	}

	public boolean isAdvParam() {
		return advParam;
	}

	public void setAdvParam(boolean advParam) {
		this.advParam = advParam;
	}

	public boolean isWithDef() {
		return withDef;
	}

	public void setWithDef(boolean withDef) {
		this.withDef = withDef;
	}

	public boolean isDefIgnored() {
		return defIgnored;
	}

	public void setDefIgnored(boolean defIgnored) {
		this.defIgnored = defIgnored;
	}

	public String getDefValue() {
		return defValue;
	}

	public void setDefValue(String defValue) {
		this.defValue = defValue;
	}

	public String getDefEncryptValue() {
		return defEncryptValue;
	}

	public void setDefEncryptValue(String defEncryptValue) {
		this.defEncryptValue = defEncryptValue;
	}
}
