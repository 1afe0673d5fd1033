/*
 * Declares three ways to publish a notice for a record id, each returning a CheckResult.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.message.CheckResult;

public interface NoticeLocal {

  CheckResult publishNoticeForJob(long recordId);

  CheckResult publishManual(long recordId);

  CheckResult publishAfterApproved(long recordId);
}
