/*
 * Looks up localized text in a map from language code to MessLang. If the requested language is
 * absent it falls back to "en", then to that language's sub-language, and finally to the key
 * itself. The three-argument lookup fills numbered placeholders %1, %2 and so on with the messages
 * for the given keys.
 */
package com.zaldator.core.share.meta.mess;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Mess implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String innerPart = "#";
	public static final Pattern notInnerP = Pattern.compile("[#';:,()\"]");
	private final Map<String, MessLang> langMaps = new HashMap<>();

	protected String getMessByKey(String langCode, String key) {
		MessLang langMess = langMaps.get(langCode);
		if (langMess == null) {
			langMess = langMaps.get("en");
		}
		
		return langGetMess(langMess, key);
	}

	protected String getMessByKey(String langCode, String key, String[] keys) {
		String message = getMessByKey(langCode, key);

		if (keys == null || message == null) {
			return message;
		}

		String mykey = "";
		String myMess = "";
		for (int i = 0; i < keys.length; i++) {
			mykey = keys[i];
			if (mykey == null || mykey.isEmpty()) { 
				continue; 
			}
			
			myMess = getMessByKey(langCode, mykey);
			// The lookahead keeps %1 from matching inside %10, and quoteReplacement keeps any $ or
			// \ in the text literal. A null or empty key is skipped, so with keys {"A", null} only
			// %1 is replaced.
			message = message.replaceAll("%" + (i + 1) + "(?![0-9])", Matcher.quoteReplacement(myMess));
		}

		return message;

	}

	private String langGetMess(MessLang langMess, String key) {
		
		if (langMess == null) return key;
		String message = langMess.getMess(key);
		if (message == null) {
			if (langMess.getSubLangCode() != null) {
				langMess = langMaps.get(langMess.getSubLangCode());
				if (langMess != null) {
					message = langMess.getMess(key);
				}
			}
		}

		if (message == null) {
			return key;
		}
		
		return message;
	}
}
