/*
 * Declares field-group queries that return SqlTable, for modules or Ebi sources. A usage check by
 * field group id answers with a JAX-RS Response.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;

import javax.ws.rs.core.Response;

public interface FieldGroupLocal {

  SqlTable getEnabledModuleColumnSqlTable();

  SqlTable getEnabledEbiColumnSqlTable();

  SqlTable getModuleFieldGroup(String moduleId);

  SqlTable getEbiFieldGroup(String ebiId);

  Response checkUsed(long fieldGroupId);

  SqlTable getInGroupField(long keyId, String moduleId, boolean isEbi);
}
