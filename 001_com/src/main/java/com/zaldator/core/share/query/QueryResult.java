/*
 * Bundles a JDBC result set with the query's output columns, handler class names, input parameters
 * and argument values. The constructor copies each non-null argument into its own collection, so
 * later changes to the caller's lists do not show here. The getters, however, hand out these
 * internal collections directly.
 */
package com.zaldator.core.share.query;

import com.zaldator.core.share.query.entities.QueryHandler;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QueryOutputColumn;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QueryResult {
	/**
	 * Stored as given; it is neither read nor closed here.
	 */
	private ResultSet result = null;
	private List<QueryOutputColumn> outputColumns = new LinkedList<QueryOutputColumn>();
	private List<String> handlers = new LinkedList<String>();
	private Collection<QueryInputInfo> inputParams = new LinkedList<QueryInputInfo>();
	private Map<String, Object> argMap = new HashMap<String, Object>();
	
	public QueryResult(
			ResultSet result,
			List<QueryOutputColumn> outputColumns,
			List<QueryHandler> handlers,
			Collection<QueryInputParam> inputParams,
			Map<String, ?> argMap) {
		this.result = result;
		
		if(outputColumns != null) {
			this.outputColumns.addAll(outputColumns);
		}
		
		// Keeps only each handler's class name, so two handlers become their two class names, in
		// order.
		if(handlers != null) {
			for(QueryHandler handler : handlers) {
				this.handlers.add(handler.getClassName());
			}
		}
		
		if(inputParams != null) {
			// Compiles because a QueryInputParam is a QueryInputInfo; the element type widens.
			this.inputParams.addAll(inputParams);
		}
		
		if(argMap != null) {
			this.argMap.putAll(argMap);
		}
	}
	
	public ResultSet getResult() {
		return result;
	}
	
	public void setResult(ResultSet result) {
		this.result = result;
	}
	
	public List<QueryOutputColumn> getOutputColumns() {
		return outputColumns;
	}
	
	public List<String> getHandlers() {
		return handlers;
	}
	
	/**
	 * Replaces the list outright without copying it.
	 */
	public void setHandlers(List<String> handlers) {
		this.handlers = handlers;
	}
	
	public Collection<QueryInputInfo> getInputParams() {
		return inputParams;
	}
	
	public void setInputParams(Collection<QueryInputInfo> inputParams) {
		this.inputParams = inputParams;
	}
	
	public Map<String, Object> getArgMap() {
		return argMap;
	}

	public void setArgMap(Map<String, Object> argMap) {
		this.argMap = argMap;
	}
}
