package com.zaldator.core.share.app;

/**
 * A kind of configuration xml: the path its files are found under, its namespace and the xsd it is checked with.
 */
public class ConfigXml {

	public ConfigXml(String path, String namespace, String xsdPath) {
		this.path = path;
		this.namespace = namespace;
		this.xsdPath = xsdPath;
	}

	private String path;

	private String namespace;

	private String xsdPath;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getXsdPath() {
		return xsdPath;
	}

	public void setXsdPath(String xsdPath) {
		this.xsdPath = xsdPath;
	}
}
