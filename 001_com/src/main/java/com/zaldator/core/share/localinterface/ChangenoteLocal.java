package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dto.ChangenoteDto;
import com.zaldator.core.share.dto.EntityDiffDto;

import java.sql.SQLException;
import java.util.List;

/**
 * ChangenoteLocal interface contains creating and saving a changenote in database.
 */
public interface ChangenoteLocal {
  /**
   * Save changenote local long.
   *
   * @param changeNote the change note
   * @return the long
   * @throws SQLException the sql exception
   */
  Long saveChangenoteLocal(ChangenoteDto changeNote) throws SQLException;

  /**
   * Get changenote dto for saving local changenote.
   * @param entityName
   * @param recordId
   * @param type
   * @return changenote if exists one otherwise null
   */
  ChangenoteDto getChangenoteDto(String entityName, long recordId, String type);

  /**
   * Saves every diff in the list under one entity name, and SQL failures reach the caller as
   * SQLException.
   */
  Long saveChangenoteDiff(String entityName, List<EntityDiffDto> diffList) throws SQLException;
}
