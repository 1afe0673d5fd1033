/*
 * Lookup form variable whose value is a StLookupDto; fillValue rebuilds one from the map sent back
 * by the front end, while a null input or initValue gives an empty StLookupDto.
 */
package com.zaldator.workflow.variable;

import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.Map;

public class LookupVariable extends BaseVariable {
    private static final long serialVersionUID = 2147181924034285236L;


    // 快选类型
    private String lookupType;


    @Override
    public void initValue() {
        setValue(new StLookupDto());
    }

    @Override
    public Object loadValue() {
        return getValue();
    }

    @Override
    public void fillValue(Object value) {

        // 接收前端返回的map 并转型
        if (value != null) {
            // A non-Map value throws ClassCastException, and the id entry must read as a whole
            // number for Long.parseLong or NumberFormatException is thrown.
            Map<String, Object> temp = (Map) value;
            StLookupDto dto = new StLookupDto();
            dto.setId(Long.parseLong(StringLib.objToString(temp.get("id"))));
            dto.setCode(StringLib.objToString(temp.get("code")));
            dto.setDesc(StringLib.objToString(temp.get("desc")));
            setValue(dto);
        } else {
            setValue(new StLookupDto());
        }

    }

    public LookupVariable() {
        super();
        setComponentType(WfFormVarType.LOOKUP.getName());
    }

    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }
}
