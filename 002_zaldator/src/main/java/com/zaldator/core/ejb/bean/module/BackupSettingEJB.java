/*
 * Front door for database backups: doBackup checks, in order, the platform, the USU state, a
 * successful backup within the last hour, and a running flag shared across the cluster. Only after
 * all four does it hand the work to UsuBackupEJB. The other methods copy an earlier backup, read
 * the backuplog table, or pass storage and backup-list queries straight to the two injected beans.
 */
package com.zaldator.core.ejb.bean.module;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.app.UsuBackupEJB;
import com.zaldator.core.ejb.app.UsuEJB;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.BackupSettingLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(BackupSettingLocal.class)
public class BackupSettingEJB implements BackupSettingLocal {

  /**
   * Performs the actual backup, copy, delete and logging work that this bean delegates.
   */
  @EJB
  UsuBackupEJB backupEJB;
  /**
   * Reports the USU state and whether files and database are stored separately.
   */
  @EJB
  UsuEJB       usuEJB;

  public boolean isUsuOk() {
    return usuEJB.isUsuOK();
  }

  /**
  * @see BackupSettingLocal#doBackup(boolean, String)
  */
  @Override
  public CheckMsg doBackup(boolean directlyRun, String backupRuleCode) {
    // On AWS SaaS the call does nothing and returns null, the same result as a backup that was
    // started.
    if (CawLib.isAwsSaas())
      return null;

    // Each refusal writes a failed backuplog entry whose begin and end are both the current time,
    // then returns the matching error message.
    if (!usuEJB.isUsuOK()) {
      backupEJB.addBackupLog("backup", DateLib.getCurTime(), DateLib.getCurTime(), backupRuleCode,
          "0", false, CawGlobal.getMess("usuNotOkInfo"), "", null);

      return CheckMsgLib.createMsg(CawError.USU_NOT_OK_INFO);
    }
    // The one-hour limit applies only to scheduled runs; a direct run skips it.
    if (!directlyRun && checkLastBackupTime()) {
      backupEJB.addBackupLog("backup", DateLib.getCurTime(), DateLib.getCurTime(), backupRuleCode,
          "0", false, CawGlobal.getMess("msg.lastBackupOneHour"), "", null);

      return CheckMsgLib.createMsg(CawError.LAST_BACKUP_ONE_HOUR);
    }

    // checkRunningBackup sets the running flag when it finds none, so this call also claims the
    // backup slot.
    boolean running = checkRunningBackup();
    if (running) {
      // A direct run that finds a backup already running gets only the message, with no log entry
      // written.
      if (!directlyRun)
        // 往backuplog寫出信息
        backupEJB.addBackupLog("backup", DateLib.getCurTime(), DateLib.getCurTime(), backupRuleCode,
            "0", false, CawGlobal.getMess("msg.backupIsRunning"), "", null);

      return CheckMsgLib.createMsg(CawError.BACKUP_IS_RUNNING);
    }

    // The current context user is passed along with the rule code to the backup run.
    UserDto user = CawContext.getUser();
    backupEJB.runBackup(directlyRun, backupRuleCode, user);

    return null;
  }

  /**
   * 快速檢測當前是否有backup運行
   */
  private static synchronized boolean checkRunningBackup() {

    // check in self
    if (CawCache.getCache("sysObject").isKeyInCache("sysObject.backup.running"))
      return true;

    // add to cache
    CawCache.putObject("sysObject", "sysObject.backup.running", true);

    // cluster event
    CawClusterCacheDto cawClusterCacheDto = new CawClusterCacheDto();
    // The check and put above act as a test-and-set, serialized by synchronized on this class.
    // The broadcast passes the flag to the other cluster nodes.
    cawClusterCacheDto.setCacheClass(boolean.class);
    // The event carries the same key and value under the same cache name, so other nodes set the
    // identical flag.
    cawClusterCacheDto.getCacheMap().put("sysObject.backup.running", true);
    cawClusterCacheDto.setName("sysObject");
    CawClusterLib.callCawCacheClusterEvent(cawClusterCacheDto);

    return false;
  }

  private boolean checkLastBackupTime() {
    // Matches any successful (status 1) backup entry that ended within the last hour; LIMIT 1 is
    // enough because only existence matters.
    String sql =
        "select id from backuplog where endTime > DATE_SUB(NOW(),INTERVAL '1' HOUR) and status = 1 and logType ='backup'  LIMIT 1";

    SqlTable sqlTable = CawDs.getSqlResult(sql);
    if (sqlTable != null && sqlTable.size() > 0)
      return true;

    return false;
  }

  @Override
  public void copyBackupForJob(int currentRetry, String backupId, String backupRuleCode) {
    if (CawLib.isAwsSaas())
      return;
    // 如果backupId為空，那麼燥將上一個執行成功的備份復制到復制备份路徑
    StringBuilder sql = new StringBuilder();
    // Picks the newest successful backup by endTime. Row index 1 is the first row, and no such
    // backup means a silent return.
    if (StringLib.isEmpty(backupId)) {
      sql.append(
          "select * from backuplog where logType ='backup' and status = 1 ORDER BY endTime desc limit 1");
      SqlTable sqlTable = CawDs.getResult(sql.toString());
      if (sqlTable == null || sqlTable.size() == 0)
        return;
      backupId = sqlTable.getString(1, "backupId");
    }
    if (StringLib.isEmpty(backupId))
      return;

    backupEJB.copyBackup(currentRetry, backupId, backupRuleCode, false);
  }

  @Override
  public SqlTable getBackupLog(int size, String logType) {
    // A size of zero or less defaults to 1000, so getBackupLog(0, null) returns the newest 1000
    // entries of every log type by beginTime.
    if (size <= 0)
      size = 1000;
    StringBuilder sql = new StringBuilder();
    sql.append("select * from backuplog");
    // Backslashes are doubled first, then single quotes, so a logType of a'b is written as 'a''b'.
    if (!StringLib.isEmpty(logType))
      sql.append(" where logType='").append(logType.replace("\\", "\\\\").replace("'", "''")).append("'");
    sql.append(" order by beginTime desc limit ").append(size);
    SqlTable sqlTable = CawDs.getSqlResult(sql.toString());

    return sqlTable;
  }

  @Override
  public boolean isFileDBSeparate() {
    return usuEJB.isFileDBSeparate();
  }

  /**
   * This and the methods below forward directly to UsuBackupEJB with no checks of their own.
   */
  @Override
  public int getDbFreeSize() {
    return backupEJB.getDbFreeSize();
  }

  @Override
  public ArrayList<Integer> getBackupList() {
    return backupEJB.getBackupList();
  }

  @Override
  public boolean deleteBackup(String backupId) {
    return backupEJB.deleteBackup(backupId);
  }

}
