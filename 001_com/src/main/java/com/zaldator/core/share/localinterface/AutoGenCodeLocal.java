/*
 * Declares two lookups: from a set of module ids to a map of Long values keyed by string, and from
 * a setting key to a GenCodeSetting.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dto.gencode.GenCodeSetting;

import java.util.Map;
import java.util.Set;

public interface AutoGenCodeLocal {

  Map<String, Long> getModuleIdMap(Set<String> moduleIds);

  GenCodeSetting getGenCodeSetting(String settingKey);
}
