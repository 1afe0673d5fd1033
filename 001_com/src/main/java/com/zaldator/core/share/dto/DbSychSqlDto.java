package com.zaldator.core.share.dto;

/**
 * One chunk of the sql of one type that a database synchronisation runs; a type's statements are cut in chunks numbered by curInd.
 */
public class DbSychSqlDto {

	private DbSychSqlType type;

	private int curInd;

	// how many statements were asked for in this chunk
	private int count;

	private StringBuffer sb = new StringBuffer();

	public DbSychSqlType getType() {
		return type;
	}

	public void setType(DbSychSqlType type) {
		this.type = type;
	}

	public int getCurInd() {
		return curInd;
	}

	public void setCurInd(int curInd) {
		this.curInd = curInd;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public StringBuffer getSb() {
		return sb;
	}

	public void setSb(StringBuffer sb) {
		this.sb = sb;
	}
}
