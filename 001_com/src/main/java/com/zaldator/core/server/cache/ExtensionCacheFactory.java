/*
 * Builds the list of view extensions that apply to an Ehcache key of the form type_code or a bare
 * code. The key is split at its first underscore, then every app from AppManager is scanned and
 * each extension that includes the type and code is collected.
 */
package com.zaldator.core.server.cache;

import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.app.ViewExtension;
import com.zaldator.core.share.app.ViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sf.ehcache.constructs.blocking.CacheEntryFactory;

public class ExtensionCacheFactory implements CacheEntryFactory{
	public final static List<ViewExtension> emptyExtension = Collections.emptyList(); 
	
	public Object createEntry(Object key) throws Exception {
		String extensionCode = (String) key;
		int index = extensionCode.indexOf('_');
		ViewType type = ViewType.view;
		String code = "";
		// Without an underscore past index 0 the type stays view and the whole key is the code, so
		// "_x" gives code "_x". An unknown prefix makes ViewType.valueOf throw.
		if(index>0){
			type = ViewType.valueOf(extensionCode.substring(0,index));
			code = extensionCode.substring(index + 1);
		}else{
			code = extensionCode;
		}
		List<App>  appList = AppManager.getAppList();
		List<ViewExtension> extensionList = new ArrayList<>();
		for(App app:appList){
			List<ViewExtension> extensions = app.getViewExtension();
			if(extensions != null && !extensions.isEmpty()){
				for(ViewExtension extension:extensions){
					if (extension.isExtensionInclude(type,code)){
						extensionList.add(extension);
					}
				}
			}
		}
		// No match returns the shared immutable empty list instead of a new one.
		if(extensionList.size() > 0){
			return extensionList;
		}
		return emptyExtension;
	}
	
}
