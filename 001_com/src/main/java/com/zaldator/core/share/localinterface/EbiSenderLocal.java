/*
 * Declares sending mail for a record, given by id or as a SqlEntity, with a CheckMsg result, plus
 * an HTML preview string for a key.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;

public interface EbiSenderLocal {

  CheckMsg sendMail(long recordId);

  CheckMsg sendMail(SqlEntity entity);

  String previewHtmlMail(SqlEntity entity, String keyName);
}
