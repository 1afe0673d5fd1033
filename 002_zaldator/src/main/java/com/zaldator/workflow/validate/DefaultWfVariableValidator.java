/*
 * Validates the approved record against the conditions in the activity's validateCfg JSON. An
 * empty config, or one without conditions, returns a new WfResult with no messages. Otherwise the
 * record is located through the instance row's apvModule, apvRecordId and changenoteCode, and each
 * condition is tested with EntityCalcLib. Each failing condition appends one CheckMsg with pass
 * false to the result.
 */
package com.zaldator.workflow.validate;

import com.alibaba.fastjson.JSON;
import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.configuration.Plugin;
import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.workflow.data.ActivityFieldValidatePojo;
import com.zaldator.workflow.data.ConditionPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.impl.WfResult;
import com.zaldator.workflow.message.MacMessage;

/**
 * Checks the field conditions of the activity (its validateCfg) against the approved record, as
 * submitRecord does for the start event: each condition that fails adds a message, and any
 * message stops the pass.
 */
public class DefaultWfVariableValidator implements IWfVariableValidator, Plugin {

	@Override
	public void plugin(Brewery brewery) {
		brewery.ingredient(this);
	}

	@Override
	public WfResult validator(ActivityInstanceImpl activityInstance, MacMessage message) {
		WfResult result = new WfResult();
		String cfg = BpmEJBUtil.getTpltAtvtyCfg(activityInstance, "validateCfg");
		if (StringLib.isEmpty(cfg)) {
			return result;
		}
		ActivityFieldValidatePojo pojo = JSON.parseObject(cfg, ActivityFieldValidatePojo.class);
		// A missing or empty condition list ends the check the same way as having no config.
		if (pojo == null || pojo.getConPojos() == null || pojo.getConPojos().isEmpty()) {
			return result;
		}
		// Row 1 of the instance table names the record; it is loaded once and shared by all the
		// conditions.
		SqlTable wfInsTable = ((MacWorkflowInstanceImpl) activityInstance.workflowInstance).getDbEntity().getMainData();
		SqlEntity record = WfQueryHelper.getModuleRecord(wfInsTable.getString(1, "apvModule"),
				wfInsTable.getLong(1, "apvRecordId"), wfInsTable.getString(1, "changenoteCode"));
		for (ConditionPojo cond : pojo.getConPojos()) {
			// A condition without filter data is skipped rather than counted as a failure.
			if (cond.getFilterData() == null) {
				continue;
			}
			if (!EntityCalcLib.isConditionPass(record, cond.getFilterData())) {
				CheckMsg msg = new CheckMsg();
				msg.setPass(false);
				msg.setInfo("field validation failed");
				// The text is the localized message, a colon, then the condition's desc; a null
				// desc is concatenated as the text "null".
				msg.setInfo_desc(CawGlobal.getMess("wf.fieldValidFailed") + ":" + cond.getDesc());
				msg.setTrace(ClassLib.getCallerClass());
				result.appendCheckMsg(msg);
			}
		}
		return result;
	}
}
