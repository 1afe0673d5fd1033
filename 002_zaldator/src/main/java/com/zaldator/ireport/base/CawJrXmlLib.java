/*
 * Stores and fetches JrXmlDto objects in CawCache under the jrXmlDto group, keyed by each DTO's
 * code; null DTOs are ignored.
 */
package com.zaldator.ireport.base;

import com.zaldator.core.server.CawCache;

public class CawJrXmlLib {

    public static final String jrXmlDto = "jrXmlDto";

    public static JrXmlDto getJrXmlDto(String code) {
        return (JrXmlDto) CawCache.getObject(jrXmlDto, code);
    }

    public static void addJrXmlDto(JrXmlDto dto) {
        if (dto != null) {
            CawCache.putObject(jrXmlDto, dto.getCode(), dto);
        }
    }
}
