package com.zaldator.core.share.ebi;

import java.io.Serializable;
import java.util.Set;

/**
 * Setting of one view of an EBI result (table, pivot or chart). A view is enabled until the user
 * lacks the right to one of its data fields.
 */
public abstract class EbiViewSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum EbiViewType {
		table, pivot, chart
	}

	private boolean enable = true;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public abstract EbiViewType getType();

	/**
	 * Names of the fields whose data the view shows.
	 */
	public abstract Set<String> getDataFields();

	public abstract String getViewKey();

	public abstract boolean isEmpty();
}
