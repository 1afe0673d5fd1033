/*
 * Keeps the cached backup setting and the scheduled backup jobs in step with a saved backup
 * setting record. After a passed save, init stores the record id in the cached BackupSetting and
 * calls handlerJob. handlerJob schedules or deletes the copy job and schedules one backup job per
 * active schedule row. initJob then calls handlerJob again to get the names of the jobs to keep.
 * It deletes every other job of group caw.backup listed in the cawjob table. Delete and the
 * one-record rule come from the base class.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.ejb.job.backup.BackupCopyJob;
import com.zaldator.core.ejb.job.backup.BackupJob;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.ge.BackupSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;

import java.util.HashSet;
import java.util.Set;

import org.quartz.JobKey;

public class BackupSettingChecker extends BaseSettingChecker {

  @Override
  public void init(SqlEntity entity) {
    // A null entity leaves the cache and jobs untouched.
    if (entity == null) {
      return;
    }

    SqlTable mData = entity.getMainData();

    // An existing cached setting is reused so its other fields are kept. Only the id is replaced
    // before it is put back.
    BackupSetting bs = (BackupSetting) CawCache
        .getObject("sysObject", "sysObject.backupSetting");
    if (bs == null) {
      bs = new BackupSetting();
    }

    bs.setId(mData.getLong(1, "id"));

    CawCache.putObject("sysObject", "sysObject.backupSetting", bs);

    //handler job
    handlerJob(entity);

  }

  private Set<String> handlerJob(SqlEntity entity) {
    SqlTable mainTable = entity.getMainData();

    // The copy job is scheduled only when copying is on and copyTime is "schedule". Otherwise the
    // job with the same group and record id is deleted, so turning copy off or choosing another
    // copyTime removes it.
    if (mainTable.getBoolean(1, "useCopy") && "schedule".equals(mainTable.getString(1, "copyTime"))) {
      String copySchJson = mainTable.getString(1, "copySchJson");
      TimeScheduleDto timeDto = JSON.parseObject(copySchJson,
          TimeScheduleDto.class);

      CawJobDto dto = new CawJobDto("caw.backup.copy", mainTable.getLong(1, "id"), BackupCopyJob.class);
      dto.setTimeSchedule(timeDto);
      CawJobLib.scheduleJob(dto);
    } else {
      CawJobDto dto = new CawJobDto("caw.backup.copy", mainTable.getLong(1, "id"), BackupCopyJob.class);
      CawJobLib.deleteJob(dto);
    }

    // Without a schedule table the returned set is empty. initJob then deletes every listed
    // caw.backup job.
    SqlTable backupschedule = entity.getData("backupschedule");

    Set<String> jobSet = new HashSet<>();

    if (backupschedule == null) {
      return jobSet;
    }

    for (Integer i : backupschedule) {
      // Skipped rows and rows with an empty schJson are not scheduled and not added to the set, so
      // their old jobs get deleted by initJob.
      boolean skip = backupschedule.getBoolean(i, "skip");
      if (skip) {
        continue;
      }

      String schJson = backupschedule.getString(i, "schJson");

      if (StringLib.isEmpty(schJson)) {
        continue;
      }

      TimeScheduleDto timeDto = JSON.parseObject(schJson,
          TimeScheduleDto.class);

      long id = backupschedule.getLong(i, "id");

      String code = backupschedule.getString(i, "code");
      // Each job is keyed by its schedule row id and carries the row's code as backupRuleCode.
      CawJobDto dto = new CawJobDto("caw.backup", id, BackupJob.class);
      dto.getJsonData().put("backupRuleCode", code);
      dto.setTimeSchedule(timeDto);

      CawJobLib.scheduleJob(dto);

      // Only names added here survive the cleanup in initJob.
      jobSet.add(dto.getJobName());
    }

    return jobSet;
  }

  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg initJob(SeSaveParam param) {

    //handler system setting cache
    if (!param.isPass()) {
      return null;
    }

    // init already runs handlerJob. The second call schedules the same jobs again and returns the
    // name set that init discards.
    init(param.getSqlEntity());

    Set<String> jobSet = handlerJob(param.getSqlEntity());


    String sql = "select id,jobName from cawjob where jobGroup='caw.backup'";

    SqlTable sqlTable = CawDs.getSqlResult(sql);

    if (sqlTable == null || sqlTable.size() == 0) {
      return null;
    }

    // Any caw.backup job whose name is not in the set is removed from the scheduler by its name
    // and group.
    for (Integer i : sqlTable) {
      String jobName = sqlTable.getString(i, "jobName");

      if (jobSet.contains(jobName)) {
        continue;
      }

      JobKey key = new JobKey(jobName, "caw.backup");

      CawJobLib.deleteJob(key);
    }

    return null;
  }

}
