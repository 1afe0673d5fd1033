package com.zaldator.core.share.util.ireport;

import java.io.InputStream;

/**
 * 获取类目录下的文件
 */
@Deprecated
public class ReportResourceHandler {
	private static String defaultPackageName = "com.zaldator.share.ireport.resource";

	/**
	 * Turns dots into slashes. For example, package a.b and name x.jrxml give "a/b/x.jrxml". A
	 * null or empty package uses defaultPackageName.
	 */
	public static InputStream getResource(String packageName, String name) {

		String path = "";
		if (packageName == null || packageName.isEmpty()) {
			path = "/" + defaultPackageName.replace(".", "/") + "/";
		} else {
			path = "/" + packageName.replace(".", "/") + "/";
		}
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path.substring(1)+name);
		return in;
	}
}
