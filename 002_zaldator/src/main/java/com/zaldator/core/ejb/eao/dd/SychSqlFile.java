/*
 * Describes one .sql resource found by VfpScript: its URL, its owning app and that app's position,
 * its file name and its text.
 */
package com.zaldator.core.ejb.eao.dd;

import java.net.URL;

public class SychSqlFile {

	public String app = null;

	/**
	 * Stays -1, with app null, when no app's jar name appears in the URL.
	 */
	public int appInd = -1;

	public URL url;

	public String name;

	public String fileName;

	public String fileStr;

	public boolean modifying = false;
	public boolean onlyInJar = true;

	public boolean diff = false;

	public int getAppInd() {
		return appInd;
	}

	public String getFileName() {
		return fileName;
	}
}
