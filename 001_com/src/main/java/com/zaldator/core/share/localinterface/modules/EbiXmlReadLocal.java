/*
 * Declares conversions between sql entity codes and ids for a type. It also prepares SqlEntity or
 * format objects by code, saves an entity with a CheckResult, looks up a team project, and loads
 * from XML, which may throw any Exception.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckResult;

public interface EbiXmlReadLocal {

  public SqlTable initFromXml() throws Exception;

  public String getSqlEntityCodeById(String type, String id, long sqlId);

  public long getSqlEntityIdByCode(String type, String code, String publishCode);

  public SqlEntity prepareSqlEntityByCode(String type, String code, String publishCode);

  public SqlEntity prepareFormatEntityByCode(String type, String code);

  CheckResult saveSqlEntity(String type, SqlEntity sqlEntity);

  public long getTeamProjectByCode(String project);

  SqlTable getEbiMeta();
}
