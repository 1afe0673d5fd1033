/*
 * Validates and prepares notice records around save and delete: before-save checks reject bad
 * dates, empty receivers and conflicting role rows, block edits to published notices, and fill
 * system fields such as the receiver flags, expiry state and announced state. After-save hooks
 * schedule or remove a one-off publish job and send alerts. The checks share state through the
 * save parameter's JSON: the NOTICE_PUBLISHED and NOTICE_DEPRECATED keys make several checks step
 * aside, and updateAnnounce sets sendNoticeAlert for sendAlert to read. updateAnnounce also reads
 * the expired flag that updateExpired writes; their checkOrder values are 50 and 100.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.ancm.NoticePublicJob;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.sysalert.NoticeAlert;
import com.zaldator.core.share.util.SysAlertUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NoticeChecker {

  /**
   * 刪除公告檢查 已經公布的不能刪除
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
  public CheckMsg checkIsPublishedNoDelete(SeDeleteParam param) {
    // Rejects the delete when the stored row is already announced; a null result reports no
    // problem.
    if (isPublished(param.getEntityId())) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.ANCM_PUBLISHED_NO_DELETE, "This announcement is published, not allow to be deleted");
      return msg;
    }
    return null;
  }

  /**
   * 儲存公告檢查 已經公布的不能儲存
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkIsPublishedNoSave(SeSaveParam param) {
    // A save carrying the NOTICE_DEPRECATED key passes even for a published notice;
    // NOTICE_PUBLISHED gets no such pass here.
    if (param.getJsonParam().containsKey("NOTICE_DEPRECATED")) {
      return null;
    }
    if (isPublished(param.getEntityId())) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.ANCM_PUBLISHED_NO_SAVE, "This announcement is published, not allow to be saved");
      return msg;
    }
    return null;
  }

  /**
   * Reads the stored announced value, not the one being saved, from row 1 of the query result; a
   * null result counts as unpublished.
   */
  private boolean isPublished(long entityId) {
    String sql = "select announced from notice where id = " + entityId + ";";
    SqlTable ancmTbl = CawDs.getSqlResult(sql);
    if (ancmTbl != null) {
      boolean isAncmPublished = ConvertLib.toBoolean(ancmTbl.getValue(1, "announced"));
      return isAncmPublished;
    }
    return false;
  }

  /**
   * 更新系統控制字段
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -10)
  public CheckMsg updateSysValue(SeSaveParam param) {
    // Derives useRecUser and useRecRole from whether the receiver user and role child tables hold
    // any rows; its checkOrder of -10 is the lowest in this class.
    SqlEntity entity = param.getSqlEntity();
    SqlTable noticerecuser = entity.getData("noticerecuser");
    SqlTable noticerecrole = entity.getData("noticerecrole");

    boolean useRecUser = false;
    boolean useRecRole = false;

    if (noticerecuser.size() > 0) {
      useRecUser = true;
    }
    if (noticerecrole.size() > 0) {
      useRecRole = true;
    }

    entity.getMainData().setBoolean(1, "useRecUser", useRecUser);
    entity.getMainData().setBoolean(1, "useRecRole", useRecRole);

    // A non-empty expiry is cut to midnight, so 14:00 on a day becomes 00:00 that day, and the
    // day-based comparisons elsewhere see whole dates.
    Date expDate = (Date) entity.getMainData().getObject(1, "ancmExpiredDate");
    if (!DateLib.isEmptyDateTime(expDate)) {
      expDate = DateLib.emptyTime(expDate); // 時分秒直接變成0
      entity.getMainData().setObject(1, "ancmExpiredDate", expDate); // 回存
    }

    return null;
  }

  /**
   * 檢查指定日期
   * 指定日期  需要判斷
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkSpecificDate(SeSaveParam param) {
    if (param.getJsonParam().containsKey("NOTICE_PUBLISHED")) {
      return null;
    }
    if (param.getJsonParam().containsKey("NOTICE_DEPRECATED")) {
      return null;
    }

    // Only the "date" method with an expiry after today is validated; dateDiff(a, b, Day) is
    // positive when b falls on a later day than a, the same reading checkAncmExpiredDate's rule
    // relies on.
    Date ancmDate = (Date) param.getSqlEntity().getMainData().getObject(1, "ancmDate");
    String method = param.getSqlEntity().getMainData().getString(1, "ancmMethod");
    Date ancmExpiredDate = (Date) param.getSqlEntity().getMainData().getObject(1, "ancmExpiredDate");

    // 需要判斷
    if ("date".equals(method) && DateLib.dateDiff(new Date(), ancmExpiredDate, DatePart.Day) > 0) {
      // Passes when the announce date is after today and before the expiry: with today D, ancmDate
      // D+2 and expiry D+5 the diffs are 2 and -3, so null; an ancmDate of today gives 0 and the
      // error, located at ancmDate.
      if (DateLib.dateDiff(new Date(), ancmDate, DatePart.Day) > 0 && DateLib.dateDiff(ancmExpiredDate, ancmDate, DatePart.Day) < 0) {
        return null;
      }
      CheckMsg msg = CheckMsgLib.createMsg(CawError.ANCM_SPECIFICDATE_ERROR);
      MsgLocator ltor = new MsgLocator();
      ltor.setTableName("notice");
      ltor.setColName("ancmDate");
      msg.addLocators(ltor);
      return msg;
    }

    return null;
  }

  /**
   * 發布對象檢查 有設定接收用戶或角色
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkReceiver(SeSaveParam param) {
    SqlEntity entity = param.getSqlEntity();
    // A notice for all users needs no receiver rows; otherwise at least one user row or role row
    // must exist.
    if (entity.getMainData().getBoolean(1, "allUser")) {
      return null;
    }
    if (entity.getData("noticerecuser").size() == 0 && entity.getData("noticerecrole").size() == 0) {
      return CheckMsgLib.createMsg(CawError.ANCM_RECEIVER_EMPTY);
    }

    return null;
  }

  /**
   * 公告子表角色重複檢查
   * 比較系統值 不能重複
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkNoticeRecRole(SeSaveParam param) {
    if (param.getJsonParam().containsKey("NOTICE_PUBLISHED")) {
      return null;
    }
    if (param.getJsonParam().containsKey("NOTICE_DEPRECATED")) {
      return null;
    }
    SqlTable noticeRecRole = param.getSqlEntity().getData("noticerecrole");
    if (noticeRecRole.size() == 0) {
      return null;
    }

    // Groups row indexes of the role table by beId and notes each beId that has a row with roleId
    // 0, which sendAlert treats as every user of that beId.
    Map<Long, List<Integer>> beIdMap = new HashMap<Long, List<Integer>>();
    Set<Long> zeroSet = new HashSet<Long>();
    for (int i : noticeRecRole) {
      long beId = noticeRecRole.getLong(i, "beId");
      long roleId = noticeRecRole.getLong(i, "roleId");

      List<Integer> indexList = beIdMap.get(beId);
      if (indexList == null) {
        indexList = new ArrayList<Integer>();
        beIdMap.put(beId, indexList);
      }
      indexList.add(i);

      if (roleId == 0) {
        zeroSet.add(beId);
      }
    }

    // The message is built up front but returned only if locators were added. A beId with a
    // zero-role row plus any other row flags both cells of every row in that group: rows (5,0),
    // (5,7), (6,0) flag the first two rows (four locators), while the lone (6,0) passes. Repeated
    // non-zero roles are not flagged here.
    CheckMsg msg = CheckMsgLib.createMsg(CawError.ANCM_ERRORROLES);
    MsgLocator locator;
    for (long beId : zeroSet) {
      List<Integer> indexList = beIdMap.get(beId);
      if (indexList.size() > 1) {
        for (int index : indexList) {
          locator = new MsgLocator();
          locator.setTableName("noticerecrole");
          locator.setColName("beId");
          locator.setRow(index);
          msg.addLocators(locator);

          locator = new MsgLocator();
          locator.setTableName("noticerecrole");
          locator.setColName("roleId");
          locator.setRow(index);
          msg.addLocators(locator);
        }
      }
    }

    if (msg.getLocators().size() > 0) {
      return msg;
    } else {
      return null;
    }
  }

  /**
   * 更新過期狀態
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 50)
  public CheckMsg updateExpired(SeSaveParam param) {
    // Skips when param.isPass() is false and for saves keyed NOTICE_PUBLISHED or
    // NOTICE_DEPRECATED.
    if (!param.isPass()) {
      return null;
    }

    if (param.getJsonParam().containsKey("NOTICE_PUBLISHED")) {
      return null;
    }

    if (param.getJsonParam().containsKey("NOTICE_DEPRECATED")) {
      return null;
    }

    Object ancmExpiredDate = param.getSqlEntity().getMainData().getObject(1, "ancmExpiredDate");
    UserDto user = CawContext.getUser();
    if (ancmExpiredDate != null) {
      Date expDate = (Date) ancmExpiredDate;
      SqlTable mainTable = param.getSqlEntity().getMainData();
      // An expiry of today or earlier (dateDiff not positive) marks the notice expired and stamps
      // the current user and time; an empty or future expiry clears the flag, and a null expiry
      // leaves the flag as it is.
      if (!DateLib.isEmptyDateTime(expDate) && DateLib.dateDiff(new Date(), expDate, DatePart.Day) <= 0) {
        mainTable.setBoolean(1, "expired", true);
        mainTable.setLong(1, "expiredUid", user.getUid());
        mainTable.setObject(1, "expiredDate", new Date());
      } else {
        mainTable.setBoolean(1, "expired", false);
      }
    }
    return null;
  }

  /**
   * 更新公布狀態
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 100)
  public CheckMsg updateAnnounce(SeSaveParam param) {
    if (!param.isPass()) {
      return null;
    }
    if (param.getJsonParam().containsKey("NOTICE_PUBLISHED")) {
      return null;
    }
    if (param.getJsonParam().containsKey("NOTICE_DEPRECATED")) {
      return null;
    }
    SqlEntity entity = param.getSqlEntity();
    boolean expired = entity.getMainData().getBoolean(1, "expired");
    String method = entity.getMainData().getString(1, "ancmMethod");
    boolean isAncmPublished = entity.getMainData().getBoolean(1, "announced");
    String apprStatus = entity.getMainData().getString(1, "status");
    // Nothing to do for a notice that is already announced, expired, or whose status is not "Y".
    if (isAncmPublished || expired || !"Y".equals(apprStatus)) {
      return null;
    }

    Date ancmDate = (Date) entity.getMainData().getObject(1, "ancmDate");
    UserDto user = CawContext.getUser();

    boolean updateAnnounced = false;
    // With afterApprove, the notice is announced on this save unless the JSON flag from_bpm is
    // true (getBooleanValue gives false when it is absent); with date, it is announced once
    // ancmDate is at least a second in the past. Any other method never announces here.
    if ("afterApprove".equals(method)) {
      updateAnnounced = !param.getJsonParam().getBooleanValue("from_bpm");
    } else if ("date".equals(method)) {
      updateAnnounced = DateLib.dateDiff(ancmDate, new Date(), DatePart.Second) > 0;
    }

    if (updateAnnounced) {
      entity.getMainData().setBoolean(1, "announced", true);
      entity.getMainData().setObject(1, "publishTime", new Date());
      entity.getMainData().setLong(1, "publisherId", user.getUid());

      // Tells sendAlert, which runs after the save, to notify the receivers.
      param.getJsonParam().put("sendNoticeAlert", true);
    }

    return null;
  }

  /**
   * 新增公布Job
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg createPublicJob(SeSaveParam param) {
    if (!param.isPass()) {
      return null;
    }

    if (param.getJsonParam().containsKey("NOTICE_PUBLISHED")) {
      return null;
    }

    if (param.getJsonParam().containsKey("NOTICE_DEPRECATED")) {
      return null;
    }

    SqlEntity entity = param.getSqlEntity();
    boolean expired = entity.getMainData().getBoolean(1, "expired");
    String method = entity.getMainData().getString(1, "ancmMethod");
    boolean isAncmPublished = entity.getMainData().getBoolean(1, "announced");
    String apprStatus = entity.getMainData().getString(1, "status");

    Date ancmDate = (Date) entity.getMainData().getObject(1, "ancmDate");
    ancmDate = DateLib.emptyTime(ancmDate);

    long entityId = param.getEntityId();
    CawJobDto dto = new CawJobDto("caw.notice", entityId, NoticePublicJob.class);

    // A notice that needs no timed publish (expired, not the date method, already announced,
    // status not Y, or an announce day of today or earlier) has the job for this id removed
    // instead.
    if (expired || !method.equals("date") || isAncmPublished || !"Y".equals(apprStatus) || DateLib.dateDiff(new Date(), ancmDate, DatePart.Day) <= 0) {
      CawJobLib.deleteJob(dto);
      return null;
    }

    TimeScheduleDto timeDto = new TimeScheduleDto();
    timeDto.setOccurs("once");
    // The job runs once, ten seconds after midnight of the announce day: an ancmDate of D+3 14:30
    // becomes D+3 00:00:10, and the job gets the notice id in its JSON data.
    Date runTime = DateLib.dateAdd(ancmDate, 10, DatePart.Second);
    timeDto.setOnceDate(runTime);
    timeDto.setOnceTime(DateLib.timeToString(runTime));

    JSONObject jsonData = new JSONObject();
    jsonData.put("noticeId", entityId);

    dto.setJsonData(jsonData);
    dto.setTimeSchedule(timeDto);
    CawJobLib.scheduleJob(dto);

    return null;
  }

  /**
   * 發送警示
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public void sendAlert(SeSaveParam param) {
    if (!param.isPass()) {
      return;
    }
    if (!param.getJsonParam().getBooleanValue("sendNoticeAlert")) {
      return;
    }

    SqlEntity entity = param.getSqlEntity();
    SqlTable mainData = entity.getMainData();
    // Collects receiver uids in a set so a user reached through several rows or roles is alerted
    // once.
    Set<Long> userSet = new HashSet<Long>();
    // allUser targets every user row with id above 0.
    if (mainData.getBoolean(1, "allUser")) {
      SqlTable allUser = CawDs.getResult("select id from user where id > 0;");
      if (allUser != null && allUser.size() > 0) {
        for (int i : allUser) {
          userSet.add(allUser.getLong(i, "id"));
        }
      }
    } else {
      SqlTable noticeRecUser = entity.getData("noticerecuser");
      if (noticeRecUser != null && noticeRecUser.size() > 0) {
        for (int i : noticeRecUser) {
          userSet.add(noticeRecUser.getLong(i, "userId"));
        }
      }
      SqlTable noticeRecRole = entity.getData("noticerecrole");
      if (noticeRecRole != null && noticeRecRole.size() > 0) {
        for (int i : noticeRecRole) {
          long beId = noticeRecRole.getLong(i, "beId");
          long roleId = noticeRecRole.getLong(i, "roleId");

          // Each role row selects users of its beId; roleId 0 leaves out the role filter and so
          // takes every user of that beId.
          String sql = "select hId from userrole where beId = " + beId;
          if (roleId != 0) {
            sql += " and roleId = " + roleId;
          }
          SqlTable user = CawDs.getResult(sql);
          if (user != null && user.size() > 0) {
            for (int j : user) {
              userSet.add(user.getLong(j, "hId"));
            }
          }
        }
      }
    }
    // No alert is sent when no receiver was found.
    if (!userSet.isEmpty()) {
      NoticeAlert alert = new NoticeAlert();
      alert.setNoticeId(mainData.getLong(1, "id"));
      alert.setTitle(mainData.getString(1, "title"));
      alert.setTitleColor(mainData.getString(1, "color"));

      SysAlertUtil.sendAlert(alert, userSet);
    }
  }

  /**
   * 檢查過期日期 須晚於今天
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkAncmExpiredDate(SeSaveParam param) {
    // Runs only when ExtDataChecker.runExtCheck accepts the parameter; then the expiry must fall
    // on a day after today, else the error points at ancmExpiredDate.
    if (!ExtDataChecker.runExtCheck(param)) {
      return null;
    }

    Date ancmExpiredDate = (Date) param.getSqlEntity().getMainData().getObject(1, "ancmExpiredDate");

    if (DateLib.dateDiff(new Date(), ancmExpiredDate, DatePart.Day) <= 0) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.ANCM_EXPIREDDATE_ERROR);
      MsgLocator ltor = new MsgLocator();
      ltor.setTableName("notice");
      ltor.setColName("ancmExpiredDate");
      msg.addLocators(ltor);
      return msg;
    }

    return null;
  }
}
