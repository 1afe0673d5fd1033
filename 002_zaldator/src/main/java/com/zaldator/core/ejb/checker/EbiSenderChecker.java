/*
 * Keeps the Quartz schedule of an EBI mail sender in step with its record. After a successful
 * save, publishJob either removes the record's job or schedules an EbiMailJob from the stored
 * schedule JSON. After a successful delete, deleteJob removes the job.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.ebi.EbiMailJob;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;

import org.quartz.JobKey;

public class EbiSenderChecker {
    

    @EntityCheck(range = CheckRange.AFTER,type = CheckType.SAVE)
    public CheckMsg publishJob(SeSaveParam param) {
        if (!param.isPass()) {
            return null;
        }
        SqlEntity entity = param.getSqlEntity();
        SqlTable table = entity.getMainData();
        long id = table.getLong(1, "id");
        // A record that is not set to run on schedule, or is expired, loses its job. The key uses
        // the name "caw.ebimail." plus the id in group "caw.ebimail", so id 42 gives
        // "caw.ebimail.42".
        if (!table.getBoolean(1,"schRun") || table.getBoolean(1,"expired")) {
            JobKey key = new JobKey("caw.ebimail."+id,"caw.ebimail");
            CawJobLib.deleteJob(key);
            return null;
        }
        String dtoJson = table.getString(1, "schJson");
        // An empty schJson, or JSON that parses to null, returns without deleting or scheduling,
        // so any existing job stays as it was.
        if (StringLib.isEmpty(dtoJson)) {
            return null;
        }
        TimeScheduleDto timeDto = JSON.parseObject(dtoJson, TimeScheduleDto.class);
        if (timeDto==null) {
            return null;
        }
        
        {
            CawJobDto dto = new CawJobDto("caw.ebimail",id,EbiMailJob.class);
            
            // The job data carries the record id, and the time schedule comes from schJson.
            dto.getJsonData().put("id", id);
            dto.setTimeSchedule(timeDto);
            dto.setJobMess("ebi.MailJob");
            
            CawJobLib.scheduleJob(dto);
            
        }
        
        return null;
    }

    @EntityCheck(range = CheckRange.AFTER,type = CheckType.DELETE)
    public CheckMsg deleteJob(SeDeleteParam param) {
        if (!param.isPass()) {
            return null;
        }
        
        // The deleted record is read from the "sqlEntity" JSON entry, and its id rebuilds the same
        // job key that publishJob deletes.
        SqlEntity entity = param.getJsonParam().getObject("sqlEntity",SqlEntity.class);
        SqlTable table = entity.getMainData();
        long id = table.getLong(1, "id");
        JobKey key = new JobKey("caw.ebimail."+id,"caw.ebimail");
        CawJobLib.deleteJob(key );
        
        return null;
    }
    
}
