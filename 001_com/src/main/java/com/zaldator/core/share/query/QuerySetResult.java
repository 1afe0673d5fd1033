/*
 * Serializable result of building a query set. The context id, task handle, view name and Select
 * are fixed at construction, and the output columns are copied into a final list. tempId and
 * mainQueryInsertH2Count start at 0 and are the only values that can change later.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.query.sql.Select;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class QuerySetResult implements Serializable {
	private static final long serialVersionUID = 9125638388152308532L;
	
	private final long contextId;
	private final long taskHandle;
	private final String viewName;
	/**
	 * The reference is final but the list is mutable: callers of getOutputColumns can add or
	 * remove columns.
	 */
	private final List<QuerySetOutputColumn> outputColumns = new LinkedList<QuerySetOutputColumn>();
	private final Select select;
	private long tempId = 0L;
	private long mainQueryInsertH2Count = 0L;
	
	public QuerySetResult(
			long contextId,
			long taskHandle,
			String viewName,
			List<QuerySetOutputColumn> outputColumns,
			Select select) {
		this.contextId = contextId;
		this.taskHandle = taskHandle;
		this.viewName = viewName;
		
		// A null list leaves the columns empty.
		if(outputColumns != null) {
			this.outputColumns.addAll(outputColumns);
		}
		
		this.select = select;
	}

	public long getContextId() {
		return contextId;
	}
	
	public long getTaskHandle() {
		return taskHandle;
	}

	public String getViewName() {
		return viewName;
	}

	public List<QuerySetOutputColumn> getOutputColumns() {
		return outputColumns;
	}

	public Select getQuerySetSelect() {
		return select;
	}

	public long getTempId() { return tempId; }

	public void setTempId(long tempId) { this.tempId = tempId; }

	public long getMainQueryInsertH2Count() {
		return mainQueryInsertH2Count;
	}

	public void setMainQueryInsertH2Count(long mainQueryInsertH2Count) {
		this.mainQueryInsertH2Count = mainQueryInsertH2Count;
	}
}
