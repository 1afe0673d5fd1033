package com.zaldator.core.share.app;

import java.io.Serializable;

/**
 * An app another app depends on (app.xml &lt;dependence id versions/&gt;).
 */
public class AppDependence implements Serializable {

	private static final long serialVersionUID = 1L;

	public AppDependence(String id) {
		this.id = id;
	}

	// the name of the app depended on
	private String id;

	// the versions accepted
	private String versions;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersions() {
		return versions;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}
}
