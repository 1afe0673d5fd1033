/*
 * Declares job storage calls keyed by job name or numeric schedule id. Saving a CawJobDto returns
 * a long. Expired jobs, and next-run jobs between two Date bounds, are returned as SqlTable.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;

import java.util.Date;

public interface CawJobLocal {

  void requestInit();

  long saveJob(CawJobDto cawJob);

  void deleteJob(String jobName);

  boolean isJobExists(String jobName);

  SqlTable getAllExpiredJob();

  SqlTable getAllNextRunJob(Date StartDate, Date endDate);

  void setApDebugInfo();

  void callSchServer(long jbScheduleId);

}
