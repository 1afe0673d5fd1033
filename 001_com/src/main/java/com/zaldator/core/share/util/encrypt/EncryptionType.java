/*
 * Supported algorithms; MacMD5Encryptor passes getType's string to MessageDigest as the algorithm
 * name.
 */
package com.zaldator.core.share.util.encrypt;

public enum EncryptionType {

	SHA("SHA"), MD5("MD5"), Base64("Base64"), AES("AES");

	private String type = "";

	private EncryptionType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

}
