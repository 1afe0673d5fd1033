/*
 * Keeps a static registry of WsScope rules grouped by code; addHandler fills it and getMatched
 * queries it to find which codes apply to a URL.
 */
package com.zaldator.core.share.restful.base;

import com.zaldator.core.share.lib.StringLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WsScopeLib {
	
	private static final Map<String, List<WsScope>> scopeMap = new HashMap<String,List<WsScope>> ();
	
	public static Map<String, List<WsScope>> getScopemap() {
		return scopeMap;
	}
	
	public static List<WsScope> getScopes(String code) {
		return scopeMap.get(code);
	}
	
	/**
	 * 回傳 code
	 * @param url 
	 * @return
	 */
	public static List<String> getMatched(String url) {
		// Each code is added at most once, at its first matching pattern. Patterns are compiled on
		// every call and use find, so a match anywhere counts; for example, /api/ matches
		// /x/api/y. Result order follows HashMap iteration, and an invalid pattern makes
		// Pattern.compile throw.
		List<String> matched = new ArrayList<String>();	
		for (Map.Entry<String,List<WsScope>> smap : scopeMap.entrySet()) {
			if(smap.getValue()== null || smap.getValue().size()==0) continue;
			for (WsScope ws : smap.getValue()) {
				Pattern urlPattern = Pattern.compile(ws.getUrlPattern());
				Matcher matcher = urlPattern.matcher(url);
				if (matcher.find()) {
					matched.add(ws.getCode());
					break;
				}		
			}
		}
		return matched;
	}	
	
  public static void addHandler(WsScope scope) {
  	String code = scope.getCode();
  	// Scopes with an empty code are dropped, and duplicates under one code are all kept.
  	if(StringLib.isEmpty(code)) return;
  	List<WsScope> scopes = scopeMap.get(code);
  	if(scopes==null)  {
  		scopes = new ArrayList<WsScope>();
  		scopeMap.put(code, scopes);
  	}
  	scopes.add(scope);  	
  } 
  


}
