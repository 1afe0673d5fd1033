/*
 * Key built from a numeric dsId and a set of argument table column names; equals and hashCode
 * cover both fields.
 */
package com.zaldator.core.share.query.sql;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 *
 * Simple table join key
 *
 */
public class TableCondKey implements Serializable {

	private static final long serialVersionUID = 2323721315158910525L;

	private final long dsId;
	private final Set<String> argTableCols;

	public TableCondKey(final long dsId, final Collection<String> argTableCols) {
		this.dsId = dsId;
		// The columns are copied into a HashSet, so order and duplicates do not matter. Keys made
		// with [a, b, a] and [b, a] under the same dsId are equal, and a null collection throws
		// NullPointerException.
		this.argTableCols = new HashSet<>(argTableCols);
	}

	public long getDsId() {
		return dsId;
	}

	/**
	 * The returned set belongs to the key, so changing it alters hashCode and can strand the key
	 * inside a hash map.
	 */
	public Set<String> getArgTableCols() {
		return argTableCols;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((argTableCols == null) ? 0 : argTableCols.hashCode());
		// The long is folded into an int by XOR of its high and low halves.
		result = prime * result + (int) (dsId ^ (dsId >>> 32));
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof TableCondKey))
			return false;
		final TableCondKey other = (TableCondKey) obj;
		if (argTableCols == null) {
			if (other.argTableCols != null)
				return false;
		} else if (!argTableCols.equals(other.argTableCols))
			return false;
		if (dsId != other.dsId)
			return false;
		return true;
	}
}
