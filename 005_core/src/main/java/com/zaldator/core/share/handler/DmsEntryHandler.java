/*
 * Adds DMS-specific entries to an entity diff list by comparing the new entity (src) with the
 * stored one (tar). It checks for a folder move and a file size change. When the new record has
 * udfAccess set, it also checks the user and role access lists, the per-function attachment
 * rights, and whether an archive row was added. Each change becomes an EntityDiffDto pointing at a
 * main-table or docarchive column. These are collected locally and appended to the caller's list
 * only at the end, with compareList deciding how each access list changed.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DmsEntryHandler extends EntityHandlerAdapter {

	@Override
	public void appendEntityDiff(String module, SqlEntity src, SqlEntity tar, List<EntityDiffDto> diffDtos) {
		// Returns without touching diffDtos unless the module is exactly dms and is registered in
		// CawGlobal.
		if (StringLib.isEmpty(module)) return;
		if (diffDtos == null) return;
		if (!module.equals("dms")) return;
		
		Module moduleInfo = CawGlobal.getModule(module);
        if (moduleInfo == null) return;
		
        SqlTable mTable = src.getMainData();
        String mainTable = src.getMainTableName();
        List<EntityDiffDto> addDiffDtos = new ArrayList<>();
        
        //move folder
        long oldPid = tar.getMainData().getLong(1, "pid");
        long newPid = src.getMainData().getLong(1, "pid");
        if (oldPid != newPid) {
        	EntityDiffDto newDiff = new EntityDiffDto();
        	newDiff.setDiffMode(EntityDiffDto.DiffMode.MOD);
        	MsgLocator newLocator = new MsgLocator();
        	newLocator.setTableName(mainTable);
        	newLocator.setColName("path");
        	newDiff.setLocator(newLocator);
        	newDiff.setValue(DmsLib.getPath(oldPid));
        	addDiffDtos.add(newDiff);
	    }
        
        //file size
        long oldFileSize = tar.getMainData().getLong(1, "fileSize");
        long newFileSize = src.getMainData().getLong(1, "fileSize");
        if (oldFileSize != newFileSize) {
        	EntityDiffDto newDiff = new EntityDiffDto();
        	newDiff.setDiffMode(EntityDiffDto.DiffMode.MOD);
        	MsgLocator newLocator = new MsgLocator();
        	newLocator.setTableName(mainTable);
        	newLocator.setColName("fileSizeStr");
        	newDiff.setLocator(newLocator);
			// Converts the old size from bytes into KB, MB or GB, rounded to two places. For
			// example, 1,572,864 bytes is 1536 KB and then 1.5 MB, while 3,221,225,472 bytes
			// becomes 3,145,728 KB, then 3072 MB, then 3 GB.
			double bit = 1024, value = oldFileSize/bit;
			if (value >= bit) {
	           value /= bit;
			   if (value >= bit) {
			       newDiff.setValue(MathLib.round(value / bit, 2) + "GB");
			   } else {
			       newDiff.setValue(MathLib.round(value, 2) + "MB");
			   }
		    } else {
				newDiff.setValue(MathLib.round(value, 2) + "KB");
		    }
			addDiffDtos.add(newDiff);
        }
        
        //auth right
        if (mTable.getBoolean(1, "udfAccess")) {
        	List<String> funcCodeList = new ArrayList<>(Arrays.asList("AttachUpd", "AttachView", "AttachDel"));
        	// Every key in fieldList gets an empty list in both maps, so the lookups below never
        	// return null and an absent list compares as empty.
        	HashMap<String, List<Long>> oldMap = new HashMap<>(), newMap = new HashMap<>();
        	String[] fieldList = {"userBlack", "userWhite", "roleBlack", "roleWhite", "AttachUpd", "AttachView", "AttachDel"};
        	for(String s : fieldList) {
        		oldMap.put(s, new ArrayList<>());
        		newMap.put(s, new ArrayList<>());
        	}
        	
        	//attach access
        	SqlTable oldDocAccess = tar.getData("docaccess");
        	for(int i : oldDocAccess) {
        		// A row with a positive roleId goes to a role list holding that roleId, and any
        		// other row goes to a user list holding userId. For example, roleId 5 with
        		// blacklist true lands in roleBlack as 5.
        		String listName = (oldDocAccess.getLong(i, "roleId") > 0 ? "role" : "user") + (oldDocAccess.getBoolean(i, "blacklist") ? "Black" : "White");
        		oldMap.get(listName).add(oldDocAccess.getLong(i, "roleId") > 0 ? oldDocAccess.getLong(i, "roleId") : oldDocAccess.getLong(i, "userId"));
        	}
        	SqlTable newDocAccess = src.getData("docaccess");
        	for(int i : newDocAccess) {
        		String listName = (newDocAccess.getLong(i, "roleId") > 0 ? "role" : "user") + (newDocAccess.getBoolean(i, "blacklist") ? "Black" : "White");
        		newMap.get(listName).add(newDocAccess.getLong(i, "roleId") > 0 ? newDocAccess.getLong(i, "roleId") : newDocAccess.getLong(i, "userId"));
        	}
        	
        	//attach func right
        	SqlTable oldDocRight = tar.getData("docright");
        	for(int i : oldDocRight) {
        		String funcCode = oldDocRight.getString(i, "funcCode");
        		// Only the three attachment function codes are kept, each listing the role ids
        		// that hold it, and other rights are ignored.
        		if(funcCodeList.contains(funcCode)) {
        			oldMap.get(funcCode).add(oldDocRight.getLong(i, "roleId"));
        		}
        	}
        	SqlTable newDocRight = src.getData("docright");
        	for(int i : newDocRight) {
        		String funcCode = newDocRight.getString(i, "funcCode");
        		if(funcCodeList.contains(funcCode)) {
        			newMap.get(funcCode).add(newDocRight.getLong(i, "roleId"));
        		}
        	}
        	
        	//compare
        	for(String s : fieldList) {
        		EntityDiffDto.DiffMode compareResult = compareList(oldMap.get(s), newMap.get(s));
        		if(compareResult != null) {
        			EntityDiffDto newDiff = new EntityDiffDto();
                	newDiff.setDiffMode(compareResult);
                	MsgLocator newLocator = new MsgLocator();
                	newLocator.setTableName(mainTable);
                	newLocator.setColName(s);
                	newDiff.setLocator(newLocator);
                	
                	String value = "";
                	// The diff value lists the descriptions of the old ids joined by comma and
                	// space. Ids without a lookup entry are skipped, and the trailing separator is
                	// cut off.
                	for(Long id : oldMap.get(s)) {
                		StLookupDto dto = StLookupLib.getDto((s.startsWith("user") ? "user" : "role"), id);
                		if(dto != null) {
                			value += dto.getDesc() + ", ";
                		}
                	}
                	if(value.length() > 0) value = value.substring(0, value.length()-2); 
                	newDiff.setValue(value);
                	addDiffDtos.add(newDiff);
        		}
        	}
        	
        	//doc archive
        	SqlTable oldDocArchive = tar.getData("docarchive");
        	SqlTable newDocArchive = src.getData("docarchive");
        	// An archive counts as added only when there was no old row and there is now at least
        	// one. One ADD diff without a value is made per column, pointing at row 1.
        	if(oldDocArchive.size() == 0 && newDocArchive.size() > 0) {
        		for(SqlTableField f : oldDocArchive.getFields()) {
        			EntityDiffDto newDiff = new EntityDiffDto();
                	newDiff.setDiffMode(EntityDiffDto.DiffMode.ADD);
                	MsgLocator newLocator = new MsgLocator();
                	newLocator.setTableName("docarchive");
                	newLocator.setColName(f.getName());
                	newLocator.setRow(1);
                	newDiff.setLocator(newLocator);
                	addDiffDtos.add(newDiff);
        		}
        	}
        }

	    diffDtos.addAll(addDiffDtos);
	}
	
	//check modify/add/delete
	private EntityDiffDto.DiffMode compareList(List<Long> oldList, List<Long> newList) {
		if(oldList.isEmpty() && !newList.isEmpty()) {
			return EntityDiffDto.DiffMode.ADD;
		}
		if(!oldList.isEmpty() && newList.isEmpty()) {
			return EntityDiffDto.DiffMode.DEL;
		}
		if(newList.size() != oldList.size()) {
			return EntityDiffDto.DiffMode.MOD;
		}
		if(newList.isEmpty()) return null;
		for(Long l : oldList) {
			if(!newList.contains(l)) {
				return EntityDiffDto.DiffMode.MOD;
			}
		}
		for(Long l : newList) {
			if(!oldList.contains(l)) {
				return EntityDiffDto.DiffMode.MOD;
			}
		}
		return null;
	}
	
}
