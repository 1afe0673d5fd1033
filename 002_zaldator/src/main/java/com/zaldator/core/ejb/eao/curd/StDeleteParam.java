package com.zaldator.core.ejb.eao.curd;

/**
 * Deletes from tableName the row with the given id, or, when id is 0, the rows matching
 * simpleCond, on the default db server.
 */
public class StDeleteParam extends StCurdParam {

	private String tableName;

	private long id;

	private String simpleCond = "";

	private String poolName = "";

	public String getTableName() {
		return this.tableName;
	}

	public void setTableName(final String tableName) {
		this.tableName = tableName;
	}

	public long getId() {
		return this.id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public String getSimpleCond() {
		return this.simpleCond;
	}

	public void setSimpleCond(final String simpleCond) {
		this.simpleCond = simpleCond;
	}

	public String getPoolName() {
		return this.poolName;
	}

}
