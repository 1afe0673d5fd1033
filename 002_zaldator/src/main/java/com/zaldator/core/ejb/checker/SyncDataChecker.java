/*
 * Validates synchronous settings before save and keeps one Quartz job per sync record in step
 * afterwards. checkUnVoidSetting requires an effective setting row and removes blank ones.
 * publishJob schedules or removes the job according to schRun and schJson. deleteJob removes the
 * job when the record is deleted. Both job methods build the JobKey as caw.sync.<id> in group
 * caw.sync.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.sync.SyncJob;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;

import java.util.HashSet;
import java.util.Set;

import org.quartz.JobKey;

public class SyncDataChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkUnVoidSetting(SeCurdParam param) {
        // Parameters of other types pass with no message.
        if(!(param instanceof SeSaveParam)) return null;

        SqlEntity entity = ((SeSaveParam)param).getSqlEntity();

        SqlTable settingTable = entity.getData("synchronoussetting");
        boolean find = false;
        // Blank rows are gathered first and deleted after the loop, so row numbers do not shift
        // while the table is read.
        Set<Integer> deleteRows = new HashSet<>();
        // Rows are 1-based. Example: row 1 blank, row 2 module A expired and row 3 module B not
        // expired give find true and mark only row 1 for deletion.
        for (int i = 1; i <= settingTable.size(); ++i) {
            String moduleName = settingTable.getString(i, "moduleName");
            if (StringLib.isEmpty(moduleName))
                deleteRows.add(i);
            else {
                boolean expired = settingTable.getBoolean(i, "expired");
                if (!expired) find = true;
            }
        }

        // If no named row is unexpired, including when no row is named at all, the message is
        // returned before deleteRows runs, and the blank rows stay in the table.
        if (!find)
            return CheckMsgLib.createMsg(CawError.SYNDATA_NOEFFECTIVESETTING,
                    "have not a setting with not empty moduleName and not check void");

        //delete the empty moduleName rows
        settingTable.deleteRows(deleteRows);
        return null;
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg publishJob(SeSaveParam param) {
        if(!param.isPass()) return null;
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getMainData();

        long id = table.getLong(1, "id");
        // With schRun off, any existing job for this record is deleted, whatever schJson holds.
        if(!table.getBoolean(1, "schRun")) {
            JobKey key = new JobKey("caw.sync." + id, "caw.sync");
            CawJobLib.deleteJob(key);
            return null;
        }

        String dtoJson = table.getString(1, "schJson");
        // An empty schJson, or one that parses to null, schedules nothing and leaves any existing
        // job as it was.
        if(StringLib.isEmpty(dtoJson)) return null;
        TimeScheduleDto timeDto = JSON.parseObject(dtoJson, TimeScheduleDto.class);
        if(timeDto == null) return null;

        // CawJobDto gets the caw.sync group and the record id, and the id is also placed in its
        // JSON data for the job.
        CawJobDto dto = new CawJobDto("caw.sync", id, SyncJob.class);
        dto.getJsonData().put("id", id);
        dto.setTimeSchedule(timeDto);
        dto.setJobMess("syncJob");
        CawJobLib.scheduleJob(dto);

        return null;

    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
    public CheckMsg deleteJob(SeDeleteParam param) {
        if(!param.isPass()) return null;
        // The deleted entity is read from the sqlEntity entry of the JSON parameters, and its main
        // row 1 supplies the id.
        SqlEntity entity = param.getJsonParam().getObject("sqlEntity", SqlEntity.class);
        SqlTable table = entity.getMainData();

        long id = table.getLong(1, "id");
        JobKey key = new JobKey("caw.sync." + id, "caw.sync");
        CawJobLib.deleteJob(key);
        return null;
    }

}
