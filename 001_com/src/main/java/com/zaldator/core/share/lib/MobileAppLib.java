/*
 * Holds a process-wide registry of MobileAppDto values by key in a static HashMap. Empty keys and
 * null values are ignored when adding, and an empty key looks up as null.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.dto.MobileAppDto;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MobileAppLib {
    private static Map<String, MobileAppDto> settingMap = new HashMap<>();
    public static void addMobileApp(String key, MobileAppDto dto) {
        if (!StringLib.isEmpty(key) && dto != null) {
            settingMap.put(key, dto);
        }
    }

    public static MobileAppDto getMobileAppDto(String key) {
        if (StringLib.isEmpty(key)) {
            return null;
        }
        return settingMap.get(key);
    }
    public static Set<String> getAllSettingKeys() {
        // A live view, so later additions show up in it.
        return settingMap.keySet();
    }
}
