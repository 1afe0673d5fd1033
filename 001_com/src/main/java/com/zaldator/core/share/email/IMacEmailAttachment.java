/*
 * Exposes an email attachment's file name, content type and file path.
 */
package com.zaldator.core.share.email;

public interface IMacEmailAttachment {

	public String getFileName();
	public String getContentType();
	public String getFilePath();
}
