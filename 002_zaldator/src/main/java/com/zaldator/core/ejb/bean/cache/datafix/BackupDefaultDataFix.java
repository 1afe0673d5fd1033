/*
 * Fills the backupSetting entity with a default weekly backup schedule, one row per weekday, and
 * saves it. The CawEntityCurdAction bean is looked up lazily and the system user is set on
 * CawContext. The entity is created when the global setting has no id, or loaded otherwise. The
 * seven schedule rows are then appended and the entity is updated. Returns 1 when the update check
 * passes and -1 in every other case.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.ge.BackupSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

public class BackupDefaultDataFix extends DataFixAdapter {
    /**
     * Cached after the first successful lookup; it stays null if the lookup fails, which run turns
     * into -1.
     */
    private CawEntityCurdAction entityCurd;

    private void initCurd() {
        if (this.entityCurd == null) {
            try {
                this.entityCurd = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
    }

    public int run() {
        initCurd();
        BackupSetting bs = CawGlobal.getBackupSetting();

        EntityResult result = null;
        if(entityCurd == null) {
            return -1;
        }
        UserDto user = CawGlobal.getSysUser();
        CawContext.setUser(user);
        // An id of 0 selects creating a new entity, and any other id loads that record.
        if (bs.getId() == 0L) {
            SeCreateParam param = new SeCreateParam("backupSetting");
            result = this.entityCurd.createEntity(param);
        } else {
            SeReadParam param = new SeReadParam("backupSetting");
            param.setEntityId(bs.getId());
            result = this.entityCurd.loadEntity(param);
        }

        if (result != null && result.getEntity() != null) {
            SqlEntity entity = result.getEntity();
            SqlTable backupSchedule = entity.getData("backupschedule");
            // 星期天 999
            addRow(backupSchedule, "Sunday", 1, 999);
            // Day numbers run from 1 for Sunday to 7 for Saturday. Tuesday and Thursday keep 24
            // copies and the other weekdays 12.
            addRow(backupSchedule, "Monday", 2, 12);
            addRow(backupSchedule, "Tuesday",3 , 24);
            addRow(backupSchedule, "Wednesday", 4, 12);
            addRow(backupSchedule, "Thursday", 5 , 24);
            addRow(backupSchedule, "Friday",  6 , 12);
            addRow(backupSchedule, "Saturday", 7, 12);
            SeSaveParam param = new SeSaveParam("backupSetting");
            param.setSqlEntity(entity);
            // On a failed check, a general error line is logged, then each failing message, before
            // -1 is returned.
            CheckResult checkResult = this.entityCurd.updateEntity(param);
            if (checkResult.isPass())
              return 1;
            CawLog.error("init default backup schedule data error");
            for (CheckMsg msg : checkResult.getMsgs()) {
              if (!msg.isPass()) {
                CawLog.error(msg.getInfo_desc());
              }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Appends one schedule row holding a weekly recurrence on the given day number, once per day
     * at 03:00:00, from a fixed start date with no end. The recurrence is stored as JSON in
     * schJson. The code fills both code and desc, beside the given maxStorage and a maxCopyBackup
     * of 30.
     */
    private void addRow(SqlTable backupSchedule, String code, int day, int maxStorage)
    {
        int row = backupSchedule.addRow();
        TimeScheduleDto schDto = new TimeScheduleDto();
        schDto.setOccurs("weekly");
        schDto.setWeekFrequency(1);
        schDto.setRecurWeekDays(new int[] {day});
        schDto.setDayOccurOnce(true);
        schDto.setDayOccurOnceTime("03:00:00");
        schDto.setStartDate(DateLib.createDate("2018-01-01", "00:00:00"));
        schDto.setNoEndDate(true);
        backupSchedule.setString(row, "code", code);
        backupSchedule.setString(row, "desc", code);
        backupSchedule.setString(row, "schJson", JSON.toJSONString(schDto));
        backupSchedule.setInteger(row, "maxStorage", maxStorage);
        backupSchedule.setInteger(row, "maxCopyBackup", 30);
    }
}
