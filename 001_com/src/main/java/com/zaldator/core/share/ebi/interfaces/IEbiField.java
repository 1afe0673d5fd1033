/*
 * Contract describing one field by its identity, name, kind and data type from the shared enums,
 * plus a fastjson JSON form.
 */
package com.zaldator.core.share.ebi.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.ebi.enumeration.EbiDataType;
import com.zaldator.core.share.ebi.enumeration.EbiFieldType;

public interface IEbiField {
    String getId();
    String getFieldName();
    EbiFieldType getFieldType();
    EbiDataType getDataType();
    String getMessCode();
    JSONObject toJSON();
}
