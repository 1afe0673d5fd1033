/*
 * Declares deleting drafts by record id and module id; it may throw SQLException.
 */
package com.zaldator.core.share.localinterface;

import java.sql.SQLException;

public interface DraftLocal {
  void deleteDraftByRecordId(long recordId, String moduleId) throws SQLException;
}
