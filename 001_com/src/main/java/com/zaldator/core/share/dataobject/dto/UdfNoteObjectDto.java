/*
 * Adds a string-to-string map, initially empty, that callers fill through the getter, since there
 * is no setter.
 */
package com.zaldator.core.share.dataobject.dto;

import java.util.HashMap;
import java.util.Map;

public class UdfNoteObjectDto extends ModuleObjectDto {

    private Map<String, String> imageCodeNameMap = new HashMap<>();

    public Map<String, String> getImageCodeNameMap() {
        return imageCodeNameMap;
    }
}
