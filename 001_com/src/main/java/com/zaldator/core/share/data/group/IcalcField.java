/*
 * Read-only view of a calculated field's name, SQL type, aggregate kind and source field.
 */
package com.zaldator.core.share.data.group;

import com.zaldator.core.share.data.SqlClassType;

public interface IcalcField {
   
   String getFieldName();

   SqlClassType getFieldType();

   GroupType getCalcType();
   
   String getCalcField();
}
