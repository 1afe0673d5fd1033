/*
 * A sample Java node that logs each entry of the data map as key:value and returns the same fixed
 * timeline message whether the map is null, empty or full.
 */
package com.zaldator.workflow.ejb.bean;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.api.BpmJavaNode;

import java.util.Map;

public class DemoJavaNode implements BpmJavaNode {

	@Override
	public String entry(ActivityInstanceImpl activityInstance, Map<String, Object> datas) {
		if (null == datas || datas.size() <= 0) {
			return "message to timeline";
		}
		for (Map.Entry<String, Object> et : datas.entrySet()){
			CawLog.info(et.getKey()+":"+ StringLib.objToString(et.getValue()));
		}
		return "message to timeline";
	}
}
