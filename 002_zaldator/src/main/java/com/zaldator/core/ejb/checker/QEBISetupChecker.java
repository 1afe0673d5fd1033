/*
 * Validates a QEBI setup record before it is saved, then schedules or removes its background job
 * after the save. Each method reads row 1 of the saved entity's main data. checkCode limits the
 * code to ASCII letters and digits. checkGroupbySetup parses the fieldsSetup JSON and reports when
 * no usable group-by field, or neither a calc nor a normal field, is left. publishJob returns at
 * once unless the save passed; it then either registers a QEBISetupJob with the record's time
 * schedule or deletes the job keyed by the record id.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.qebiSetup.QEBISetupJob;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.qebi.QEBIFieldsSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.quartz.JobKey;

/**
 * checker of qebi setup
 */
public class QEBISetupChecker {

  /**
   * check if the code of qebi setup is valid
   * @param param SeSaveParam
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 199)
  public CheckMsg checkCode(SeSaveParam param){
    // Only a non-empty code is tested, so a missing or empty code passes this check.
    String code = param.getSqlEntity().getMainData().getString(1, "code");
    if(StringLib.isNotEmpty(code)){

      // The anchors make find() test the whole string: "Abc12" passes, while "ab-1" or "código"
      // fails.
      Pattern pa = Pattern.compile("^[a-zA-Z0-9]*$");

      boolean matches = pa.matcher(code).find();
      if(!matches){
        // The locator points the error at the code column of the qebi table.
        CheckMsg msg = CheckMsgLib.createMsg(CawError.QEBI_CODEERROR);
        MsgLocator msgLocator = new MsgLocator();
        msgLocator.setTableName("qebi");
        msgLocator.setColName("code");
        msg.addLocators(msgLocator);
        return msg;
      }
    }

    return null;
  }

  /**
   * check if group by field of qebi setup is empty or calc field is empty
   * @param param SeSaveParam
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 201)
  public List<CheckMsg> checkGroupbySetup(SeSaveParam param){
    List<CheckMsg> result = new ArrayList<>();
    // With no JSON at all, both errors are returned together and parsing is skipped.
    String fieldsSetupJSON = param.getSqlEntity().getMainData().getString(1, "fieldsSetup");

    if(StringLib.isEmpty(fieldsSetupJSON)){
      result.add(CheckMsgLib.createMsg(CawError.QEBISETUP_NOGROUPBYFIELD));
      result.add(CheckMsgLib.createMsg(CawError.QEBISETUP_NOCALCFIELD));
      return result;
    }

    QEBIFieldsSetup fieldsSetup = JSON.parseObject(fieldsSetupJSON, QEBIFieldsSetup.class);

    // Entries whose fieldKey is empty are dropped. The loop runs from the end so that each removal
    // never shifts an entry still to be visited.
    for(int i = fieldsSetup.getGroupbyFields().size() - 1; i >= 0; i--){
      if(StringLib.isEmpty(fieldsSetup.getGroupbyFields().get(i).getFieldKey())){
        fieldsSetup.getGroupbyFields().remove(i);
      }
    }

    if(fieldsSetup.getGroupbyFields().isEmpty()){
      result.add(CheckMsgLib.createMsg(CawError.QEBISETUP_NOGROUPBYFIELD));
    }

    // Calc and normal fields are pruned the same way; a message is raised only when both end up
    // empty, as the run needs one or the other.
    for(int i = fieldsSetup.getCalcFields().size() - 1; i >= 0; i--){
      if(StringLib.isEmpty(fieldsSetup.getCalcFields().get(i).getFieldKey())){
        fieldsSetup.getCalcFields().remove(i);
      }
    }

    for(int i = fieldsSetup.getNormalFields().size() - 1; i >= 0; i--){
      if(StringLib.isEmpty(fieldsSetup.getNormalFields().get(i).getFieldKey())){
        fieldsSetup.getNormalFields().remove(i);
      }
    }

    if(fieldsSetup.getCalcFields().isEmpty() && fieldsSetup.getNormalFields().isEmpty()){
      result.add(CheckMsgLib.createMsg(CawError.QEBISETUP_NOCALCFIELD));
    }

    // An empty list means both rules hold. The pruned lists live only in the parsed object and are
    // not written back to the entity.
    return result;

  }

  /**
   * create TimeScheduleDto, CawJobDto and schedule job, otherwise delete the job
   * @param param SeSaveParam
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public void publishJob(SeSaveParam param){
    // Nothing is scheduled or deleted when an earlier check has failed the save.
    if(!param.isPass())
      return;

    SqlEntity entity = param.getSqlEntity();

    long id = entity.getMainData().getLong(1, "id");

    // A job is kept only while schRun is true and expired is false. Every other combination
    // deletes it.
    if(entity.getMainData().getBoolean(1, "schRun") &&
        !(entity.getMainData().getBoolean(1, "expired"))){
      String dtoJson = entity.getMainData().getString(1, "schJson");
      // An empty or unparsable schJson returns here without scheduling or deleting, so any job
      // already registered is left unchanged.
      if(StringLib.isEmpty(dtoJson))
        return;

      TimeScheduleDto timeDto = JSON.parseObject(dtoJson ,TimeScheduleDto.class);
      if(timeDto == null)
        return;

      CawJobDto dto = new CawJobDto("caw.qebiSetup", id,
          QEBISetupJob.class);
      // The record id is passed in the job data so the job can find its setup.
      dto.getJsonData().put("id", id);
      dto.setTimeSchedule(timeDto);
      dto.setJobMess("qebiSetup");

      CawJobLib.scheduleJob(dto);
    }
    else{
      // The key is the group name plus "." plus the record id; for id 42 that is
      // "caw.qebiSetup.42" in group "caw.qebiSetup".
      JobKey key = new JobKey("caw.qebiSetup." + id, "caw.qebiSetup");
      CawJobLib.deleteJob(key);
    }
  }

}
