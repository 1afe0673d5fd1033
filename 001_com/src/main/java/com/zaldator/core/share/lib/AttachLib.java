/*
 * Attachment helpers. Per-module upload limits (size and allowed file types) start from the global
 * DmsSetting, are overridden by a module's own attach setting when that setting enables
 * customSetting, and are cached as JSON objects in a synchronized map until clearAttachCriteria
 * evicts them. checkAttachcriteriaMatch tests a file against those limits. The class also escapes
 * Han characters, AES-encrypts a DMS transfer password to hex and back with a key from
 * CawClassLib, and builds the built-in attachmentNo column definition.
 */
package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawClassLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.DmsSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.general.AttachSettingLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.security.Key;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.NamingException;
import javax.xml.bind.DatatypeConverter;

public class AttachLib {

	/**
	 * Set lazily by initAttachSettingEJB; it stays null if the lookup fails.
	 */
	private static AttachSettingLocal attachE;
	/**
	 * Computed criteria keyed by module name; a null name is allowed and stores the global
	 * defaults.
	 */
	private static Map<String, JSONObject> attachCriteria = Collections.synchronizedMap(new HashMap<String, JSONObject>());
	
	private static void initAttachSettingEJB() {
		if (attachE == null) {
			try {
				attachE = JNDILocator.getInstance().lookupEJB("AttachSettingEJB", AttachSettingLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}
	
	public enum DmsCheck {
		fileSize, fileType
	}
	/**
	 * Returns the first check that fails, size before type, or null when the file passes. fileSize
	 * is cut to whole KB by integer division before it is compared with maxSize, so 10,239 bytes
	 * counts as 9 KB and passes a 9 KB limit. The type check is a substring test on the stored
	 * attFileTypes text and is skipped when no types are configured.
	 */
	public static DmsCheck checkAttachcriteriaMatch(String module,Long fileSize, String extension) { // fileSize in Byte
		JSONObject ds = getAttachCriteria(module);
		if(fileSize 
				/ 1024L 
				> ds.getIntValue("maxSize")) {
			return DmsCheck.fileSize;
		}
		if(!StringLib.isEmpty(ds.getString("attFileTypes")) 
				&& !ds.getString("attFileTypes").contains(extension)) {
			return DmsCheck.fileType;
		}
		return null;
	}
	
	
	/**
	 * A cache hit returns the stored object itself, so callers share it. On a miss, the global
	 * DmsSetting supplies size, unit and types. A module whose attach setting row has
	 * customSetting set replaces all three values, even empty ones.
	 */
	public static JSONObject getAttachCriteria(String module) { // cached per module
		if(attachCriteria.get(module) != null) {
			return attachCriteria.get(module);
		}
		initAttachSettingEJB();
		DmsSetting ds = CawGlobal.getDmsSetting();
		int attSize = ds.getAttSize();
		String attSizeUnit = ds.getAttSizeUnit();
		String attFileTypes = ds.getAttAllowTypes();
		
		if(module !=null && !module.isEmpty()) {
			SqlEntity attachEntity = attachE.getAttachSetting(module);
			SqlTable attachSetting = attachEntity == null ? null : attachEntity.getMainData();
			if(attachSetting != null && attachSetting.size() > 0 && attachSetting.getBoolean(1, "customSetting")) { // Customized Attach Criteria
				attSize = attachSetting.getInteger(1, "maxAttachment");
				attSizeUnit = attachSetting.getString(1, "maxAttachSizeUnit");
				attFileTypes = attachSetting.getString(1, "attFileTypes");
			}
		}
		
		// Each type is listed as " [.ext] ", so "pdf, doc" becomes " [.pdf]  [.doc] ". The split
		// needs a comma followed by a space, so "pdf,doc" stays one type.
		String allowAttTypeInfo = "";
		if(!StringLib.isEmpty(attFileTypes)) {
			for(String type:attFileTypes.split("\\s*, \\s*")){
			    allowAttTypeInfo += " " +"[." + type + "] " ;
			}
		}
		
		// maxSize is kept in KB, the unit checkAttachcriteriaMatch compares against.
		int maxSize = FileLib.getSizeInKB(attSize, attSizeUnit);
		
		JSONObject json = new JSONObject();
		json.put("attSize", attSize);
		json.put("attSizeUnit", attSizeUnit);
		// When attFileTypes is empty it is left out, which makes the type check accept any
		// extension.
		if(!StringLib.isEmpty(attFileTypes)) {
			json.put("attFileTypes", attFileTypes);
		}
		json.put("allowAttTypeInfo", allowAttTypeInfo);
		json.put("maxSize", maxSize);
		attachCriteria.put(module, json);
		
		return json;
	}
	
	/**
	 * An empty name clears every module's entry; any other name evicts only that module.
	 */
	public static void clearAttachCriteria(String module) {
		if(module.isEmpty()) {
			attachCriteria.clear();
		}else {
			attachCriteria.remove(module);
		}
	}
	
	public static String convertHan(String s){
		if (s == null)  
	        return null;  
	      
	    StringBuffer sb = new StringBuffer();  
	    for (int i=0; i<s.length(); i++){  
	        if ((s.charAt(i)+"").matches("\\p{IsHan}")){  
	            sb.append("\\u"+Integer.toHexString(s.charAt(i)) + " ");  
	        }else{  
	            sb.append(s.charAt(i));  
	        }  
	    }  
	    return sb.toString();  
	}
	
	/**
	 * Key built from CawClassLib's byte array and shared by both password methods.
	 */
	private static Key aesKey = new SecretKeySpec(CawClassLib.AttachLib_aesKey, "AES");
    
    /**
     * Encrypts the password bytes in the platform default charset and returns uppercase hex; any
     * failure is printed and gives an empty string.
     */
    public static String encryptDmsTransferPassword(String password) {
    	try {
    		String result;
    		Cipher cipher = CawClassLib.getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);
            byte[] encrypted = cipher.doFinal(password.getBytes());
            result = DatatypeConverter.printHexBinary(encrypted);
            return result;
    	}catch(Exception e) {
    		e.printStackTrace();
    		return "";
    	}
    }

    /**
     * Reverses encryptDmsTransferPassword: it parses the hex back to bytes, decrypts them with the
     * same key and decodes them in the default charset; failures give an empty string.
     */
    public static String decryptDmsTransferPassword(String encrypted) {
    	try {
    		String password;
    		Cipher cipher = CawClassLib.getCipher_AES();
    	    cipher.init(Cipher.DECRYPT_MODE, aesKey);
    	    byte[] decrypted = cipher.doFinal(DatatypeConverter.parseHexBinary(encrypted));
    	    password = new String(decrypted);
    	    return password;
    	}catch(Exception e) {
    		e.printStackTrace();
    		return "";
    	}
    }
    
    /**
     * Returns a new definition on each call: a system, built-in int column named attachmentNo,
     * defaulting to 0 with the "count" pattern and excluded from import, export and record info.
     */
    public static DdColumn createAttachmentNo() {
    	DdColumn ddColumn = new DdColumn();
    	ddColumn.setName("attachmentNo");
    	ddColumn.setType("int");
    	ddColumn.setMess("attachmentNo");
    	ddColumn.setDefValue("0");
    	ddColumn.setDefPattern("count");
    	ddColumn.setDataExport(false);
    	ddColumn.setDataImport(false);
    	ddColumn.setSys(true);
    	ddColumn.setRecordInfo(false);
    	ddColumn.setBuildin(true);
		return ddColumn;
    }

}
