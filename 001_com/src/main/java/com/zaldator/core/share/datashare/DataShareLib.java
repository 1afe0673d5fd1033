/*
 * Orders the registered DsSetting entries so that each module comes after the modules it depends
 * on. The order is built once from the static settings list and then cached. Settings with no
 * depends, or whose depends are all placed already, are placed first. When no setting can be
 * placed, the first one still waiting is forced in.
 */
package com.zaldator.core.share.datashare;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * lib for datashare
 *
 */
public class DataShareLib {
	public static final String dsiMenuCode="dataShareImport";
	/**
	 * Public and mutable. It must be filled before the first getDependList call, because the order
	 * built then is cached.
	 */
	public static List<DsSetting> settings = new ArrayList<>();
	
	/**
	 * Stays null until the first getDependList call, then keeps that result for the life of the
	 * class. If settings is still empty at that call, an empty list is cached.
	 */
	private static List<DsSetting> dependList = null;
	
	/**
	 * Example: A depends on B, and B has no depends. Pass one skips A and places B. Pass two
	 * places A, giving [B, A]. Settings are matched by module name, so a second setting with an
	 * already placed module is never added.
	 */
	public static synchronized List<DsSetting> getDependList(){
		if(dependList==null){
			// One pass per setting at most: each pass places at least one setting.
			int loop = settings.size();
			List<DsSetting> myList = new ArrayList<>();
			Set<String>  initSet = new HashSet<>();
			boolean change = false;
			do{
				loop--;
				change = false;
				for(DsSetting dss:settings){
					if(initSet.contains(dss.getModule())){
						continue;
					}
					if(dss.getDepends().isEmpty()){
						myList.add(dss);
						change = true;
						initSet.add(dss.getModule());
						continue;
					}
					boolean allIn = true;
					for(String key:dss.getDepends()){
						if(!initSet.contains(key)){
							allIn = false;
											break;
						}
					}
					if(allIn){
						myList.add(dss);
						change = true;
						initSet.add(dss.getModule());
						continue;
					}
				}
				// no progress: take the first remaining setting to break the dependency deadlock
				if(!change&&myList.size()<settings.size()){
					for(DsSetting ms:settings){
						if(initSet.contains(ms.getModule())){
							continue;
						}
						myList.add(ms);
						change = true;
						initSet.add(ms.getModule());
						break;
					}
				}
			}while(change&&loop>0&&myList.size()<settings.size());
			dependList = myList;
		}
		return dependList;
	}
	
	
}
