/*
 * Collects what describes one outgoing HTTP call: the verb, base URL and path, ordered path
 * segments, query and header values, and a body given either as any object or as an HttpEntity.
 * The collections start as null and are created lazily by the add methods, so their getters can
 * return null until something is added. A header value is either a plain object or a nested string
 * map kept under a parameter name.
 */
package com.zaldator.core.share.restful.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;

public class WsParameter implements Serializable{
	/**
	 * http 呼叫時所需的參數
	 */
	private static final long serialVersionUID = 1L;
	private WsType type;
	private String urlBase;
	private String path;
	private List<String> pathParam;
	private Object sendEntity;
	private HttpEntity entity; 
	private Map<String,Object> headerParam;
	private Map<String,String> queryParam;
	/**
	 * Defaults to true and is only stored here, so its effect depends on whoever reads it.
	 */
	private boolean printExcep= true;
	public WsParameter(){
	}
	
	/**
	 * Defaults the verb to GET by delegating to the three-argument constructor.
	 */
	public WsParameter(String urlBase, String path) {
      this(urlBase,path,WsType.get);
	}
	
	public WsParameter(String urlBase, String path, WsType type) {
	  this.urlBase = urlBase;
		this.path = path;
		this.type = type;
	}

	public WsType getType() {
		return type;
	}
	
	public void setType(WsType type) {
		this.type = type;
	}
	
	/**
	 * Names that are unrecognised, empty or differently cased fall back to GET, because
	 * WsType.getType matches only "put", "post" and "delete" exactly.
	 */
	public void setHttpType(String name){
	  type= WsType.getType(name);
	}

	public String getUrlBase() {
		return urlBase;
	}

	public void setUrlBase(String urlBase) {
		this.urlBase = urlBase;
	}

	public String getPath() {
	  return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public List<String> getPathParam() {
		return pathParam;
	}

	public void setPathParam(List<String> pathParam) {
		this.pathParam = pathParam;
	}

	public Object getSendEntity() {
		return sendEntity;
	}

	public void setSendEntity(Object sendEntity) {
		this.sendEntity = sendEntity;
	}

	public HttpEntity getEntity() {
		return entity;
	}

	public void setEntity(HttpEntity entity) {
		this.entity = entity;
	}

	public Map<String, Object> getHeaderParam() {
		return headerParam;
	}

	public void setHeaderParam(Map<String, Object> headerParam) {
		this.headerParam = headerParam;
	}

	public Map<String, String> getQueryParam() {
		return queryParam;
	}

	public void setQueryParam(Map<String, String> queryParam) {
		this.queryParam = queryParam;
	}

	/**
	 * Returns the nested map under name and creates both the header map and that nested map on
	 * first use, so repeated calls return the same map instance.
	 */
	public Map<String, String> addHeaderMapParam(String name) {
		if(headerParam==null) headerParam = new HashMap<String,Object>();
		Object paramMap = headerParam.get(name);
		if(paramMap==null) {
			paramMap= new HashMap<String,String>();
			headerParam.put(name, paramMap);
		}
		return (Map<String,String>) paramMap;
	}
	
	/**
	 * Adds one entry to the nested map for paramName; for example, calls with ("h","a","1") and
	 * then ("h","b","2") leave headerParam as {h={a=1, b=2}}.
	 */
	public void addHeaderParam(String paramName,String key,String value) {
		Map<String,String> paramMap = (Map<String,String>)this.getHeaderParam(paramName);
		if(paramMap==null) paramMap = this.addHeaderMapParam(paramName);
		paramMap.put(key, value);		
	}
	
	/**
	 * Stores value directly under paramName and replaces whatever was there, including a nested
	 * map built by the other overload.
	 */
	public void addHeaderParam(String paramName,Object value) {		
		if(headerParam==null) headerParam = new HashMap<String,Object>();
		headerParam.put(paramName, value);		
		
	}
	
	public void addQueryParam(String key,String value) {
		if(queryParam==null) queryParam = new  HashMap<String,String>();
		queryParam.put(key, value);
	}
	
	/**
	 * Appends in call order and keeps duplicates, so the list mirrors the sequence of calls.
	 */
	public void addPathParam(String value) {
		if(pathParam==null) pathParam = new  ArrayList<String>();
		pathParam.add(value);
	}

	private Object getHeaderParam(String name) {
		if(headerParam==null) return null;
		return headerParam.get(name);
	}

	public boolean isPrintExcep() {
		return printExcep;
	}

	public void setPrintExcep(boolean printExcep) {
		this.printExcep = printExcep;
	}	
	
	
}
