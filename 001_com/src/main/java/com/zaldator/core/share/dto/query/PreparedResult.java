/*
 * Holds the outcome of a prepare step: the context id, the prepared output infos and the
 * mainQueryInsertH2Count value, all fixed at construction with no setters.
 */
package com.zaldator.core.share.dto.query;

import com.zaldator.core.share.query.QuerySetOutputInfo;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class PreparedResult implements Serializable {
    private static final long serialVersionUID = 3292828515702565809L;

    private final long contextId;
    private final List<QuerySetOutputInfo> preparedOutputs = new LinkedList<>();
    private final long mainQueryInsertH2Count;

    public PreparedResult(long contextId, List<? extends QuerySetOutputInfo> preparedOutputs, long mainQueryInsertH2Count) {
        this.contextId = contextId;
        // Outputs are copied into this object's own list, so a null argument gives an empty list
        // and later changes to the caller's list do not show here. The returned list itself can
        // still be modified.
        if (preparedOutputs != null) {
            this.preparedOutputs.addAll(preparedOutputs);
        }
        this.mainQueryInsertH2Count = mainQueryInsertH2Count;
    }

    public long getContextId() {
        return contextId;
    }

    public List<QuerySetOutputInfo> getPreparedOutputs() {
        return preparedOutputs;
    }

  public long getMainQueryInsertH2Count() {
    return mainQueryInsertH2Count;
  }
}
