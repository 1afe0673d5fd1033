/*
 * A plain holder for a key, a message and a SqlTable of data. The setters do no checking.
 */
package com.zaldator.core.share.datashare;

import com.zaldator.core.share.data.SqlTable;

public class DsDependDto {
	private String key;
	private String mess;
	private SqlTable data;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getMess() {
		return mess;
	}
	public void setMess(String mess) {
		this.mess = mess;
	}
	public SqlTable getData() {
		return data;
	}
	public void setData(SqlTable data) {
		this.data = data;
	}
	
	
}
