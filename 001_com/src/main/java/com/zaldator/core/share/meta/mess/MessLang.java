/*
 * Holds one language's code, description, sub-language code and a Properties table of message
 * texts. The table starts as null and is created on the first non-empty merge.
 */
package com.zaldator.core.share.meta.mess;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

/**
 * {lang, Properties} <br>
 * {con_code, properties}  c: country  code
 */
public class MessLang implements Serializable {
    private static final long serialVersionUID = 1L;
    private String langCode = "";
    private String langDesc = "";
    private String subLangCode = "";
    private Properties properties = null;


    public MessLang(String langCode, String langDesc) {
        super();
        this.langCode = langCode;
        this.langDesc = langDesc;
    }

    public String getLangCode() {
        return langCode;
    }
    
    public String getLangDesc() {
        return langDesc;
    }

    public String getSubLangCode() {
        return subLangCode;
    }

	/**
	 * Returns "" for a null code. It returns the code itself when no table exists yet or the code
	 * has no entry, so it never returns null.
	 */
	public String getMess(String code) {
		if (code == null) {
			return "";
		}
		if( properties == null) {
			return code;
		}
		String Mess = null;
		Mess = properties.getProperty(code);

		if (Mess == null) {
			return code;
		}
		return Mess;
	}
    

    public Properties getProperties() {
        return properties;
    }

    public void mergeProperty(Map<String, String> messMap) {
        if(null == messMap || messMap.isEmpty()) return;
        if(null == properties) {
            properties = new Properties();
        }
        // A merged entry overwrites any existing one with the same key. Properties rejects a null
        // key or value with a NullPointerException.
        for(Map.Entry<String, String> entry : messMap.entrySet()){
            properties.setProperty(entry.getKey(),entry.getValue());
        }
    }
}
