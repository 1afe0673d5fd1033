/*
 * Declares document-management operations as plain method signatures, with record identifiers
 * passed as long values in some methods and as strings in others. Checks, updates and
 * deleteRelated report through a CheckMsg result; lookups hand back SqlTable or JSONObject data. A
 * few methods return nothing, a boolean, an int or, for deleteFolderWithSubsidiary, a List of Long
 * values.
 */
package com.zaldator.core.share.localinterface;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;

import java.util.List;

public interface DmsLocal {

    CheckMsg checkSubsidery(long id);

    CheckMsg checkLoop(long folderId, long checkerId);

    CheckMsg reloadRefInfo(SqlEntity docmanage);

    void triggerAlert(long id, long userId, long attachId);

    CheckMsg archiveFile();

    SqlTable getDmsRecord(long id);

    String loadPath(String id);

    JSONObject checkReadOnlyJson(String id);

    CheckMsg updateAttachment(SqlEntity docmanage, JSONObject pathOrFile);

    CheckMsg deleteRelated(long id, boolean delData);

    boolean deleteAttachment(String table, long ownerId, String ownerModule);

    SqlTable getDmsAttachment(String json);

    void updateDmsAttachment(String module, SqlEntity entity);

    void updateHeaderTags(SqlEntity docmanage);

    void deleteDmsAttachment(String table, long ownerId);

    CheckMsg checkValid(long id, long userId, long recordId);

    void updateDocChange(long userId);

    void publishArchiveJob();

    List<Long> deleteFolderWithSubsidiary(long id, boolean delData);

    int addModuleAttachment(String tableName);

}
