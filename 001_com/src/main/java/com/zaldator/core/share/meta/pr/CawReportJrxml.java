/*
 * Serializable holder for a name, empty by default, and a main flag, false by default, read and
 * written through plain accessors.
 */
package com.zaldator.core.share.meta.pr;

import java.io.Serializable;

public class CawReportJrxml implements Serializable {

	private static final long serialVersionUID = -2333371199936246342L;
	
	private String name = "";

	private boolean main = false;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public boolean isMain() {
		return main;
	}
	
	public void setMain(boolean main) {
		this.main = main;
	}
	
}
