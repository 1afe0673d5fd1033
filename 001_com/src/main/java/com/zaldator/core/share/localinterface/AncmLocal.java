package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;

public interface AncmLocal {

    /**
     * Publish ancm local.
     *
     * @param recordId the record id
     * @param createdTime the create time
     * @param isForce the is force
     */
    CheckMsg publishAncmLocal(long recordId, java.util.Date createdTime, boolean isForce);

    /**
     * Publish ancm local.
     *
     * @param entity the entity
     * @param createdTime the create time
     * @param isForce the is force
     */
    CheckMsg publishAncmLocal(SqlEntity entity, java.util.Date createdTime, boolean isForce);

    /**
     * Takes the entity itself, like the second publishAncmLocal overload, but has no created time
     * or force flag.
     */
    CheckMsg publishDateAncmJob(SqlEntity entity);

    /**
     * Works from the record id alone and reports its outcome as a CheckMsg.
     */
    CheckMsg publishAncmBpm(long ancmId);
}
