/*
 * Checks and reshapes workflow template entities around save and read. Before a save, it either
 * evicts a cached template or assigns a new source number, validates the BPMN graph, and rebuilds
 * the "wftpltatvty" child table from the JSON "activitys" map so the rows match the graph's
 * activities. It also rejects a save that drops an activity key reported by the instance EAO for
 * this template. After a read, it does the reverse: child rows become pojos, which are serialized
 * into an added "activitys" field keyed by activity key. Both directions share one column layout:
 * baseCfg is chosen by activity type, alongside validateCfg, patorCfg, taskCtrlCfg and actionCfgs.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.effektif.workflow.api.workflow.Activity;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.workflow.data.ActivityFieldValidatePojo;
import com.zaldator.workflow.data.ActivityPatorPojo;
import com.zaldator.workflow.data.ActivityTaskCtrlPojo;
import com.zaldator.workflow.data.BaseActionPojo;
import com.zaldator.workflow.data.ConditionPojo;
import com.zaldator.workflow.data.JavaAtvtyPojo;
import com.zaldator.workflow.data.MailAtvtyPojo;
import com.zaldator.workflow.data.ScriptAtvtyPojo;
import com.zaldator.workflow.data.SplitAtvtyPojo;
import com.zaldator.workflow.data.StartAtvtyPojo;
import com.zaldator.workflow.data.SubWfAtvtyPojo;
import com.zaldator.workflow.data.TaskAtvtyPojo;
import com.zaldator.workflow.data.WfTpltActivityPojo;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacExecutableWorkflow;
import com.zaldator.workflow.impl.WfQueryHelper;
import com.zaldator.workflow.message.BpmError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class WfTpltChecker {
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg beforeSave(SeCurdParam param){
		SqlEntity entity = getSqlEntity(param);
		if(entity == null || entity.getMainData() == null || entity.getMainData().size() == 0)
			return null;
		SqlTable mainTable = entity.getMainData();
		// A nonzero id marks an existing template, so its "bpmTplt" cache entry is dropped. A zero
		// id takes the current version for its code plus one; for example, version 3 gives
		// wfSourceNum 4.
		long id = mainTable.getLong(1, "id");
		if(id != 0){
			CawCache.remove("bpmTplt", id);
		}else{
			String sourceCode = mainTable.getString(1, "code");
			int curVersion = WfQueryHelper.getWfTpltEAO().getWfTpltVersion(sourceCode);
			mainTable.setInteger(1, "wfSourceNum", curVersion + 1);
		}
		// With "object_save" in the JSON parameters, only the version or cache step above runs,
		// and the child table is left as sent.
		if(param.getJsonParam().containsKey("object_save"))
			return null;
		SqlTable atvtyTable = entity.getData("wftpltatvty");//the child table for activity setting
		if(atvtyTable == null)
			return null;
		String mapJson = entity.getMainData().getString(1, "activitys");
		Map<String, WfTpltActivityPojo> pojoMap = null;
		if(BpmShareUtil.isEmptyStr(mapJson))
			pojoMap = new HashMap<String, WfTpltActivityPojo>();
		else{
			// The map holds per-activity settings keyed by activity id, as produced by afterRead.
			pojoMap = BpmEJBUtil.restorePojoFromJson(mapJson);
		}
		//generate new activity table.
		String bpmnXml = mainTable.getString(1, "bpmnXml");
		MacExecutableWorkflow mef = BpmEJBUtil.genWfTpltFromXML(bpmnXml);
		// An invalid graph fails the save before the child table is touched.
		if(!BpmEJBUtil.getWfEngine().validateWorkflow(mef)){
			CheckMsg msg = CheckMsgLib.createMsg(BpmError.VALIDATION_GRAPH_FAILED,
					"invalid graph structure");
			return msg;
		}
		List<Activity> atvtys = mef.getActivities();
		Set<String> atKeys = new HashSet<String>();
		if(atvtys != null && atvtys.size() > 0){
			// Every graph activity ends up in the map: a missing one gets a bare pojo, and an
			// existing one keeps its settings but takes the graph's current name.
			for(Activity atv : atvtys){
				atKeys.add(atv.getId());
				if(!pojoMap.containsKey(atv.getId())){
					WfTpltActivityPojo nPo = new WfTpltActivityPojo();
					nPo.setAtvtyKey(atv.getId());
					nPo.setAtvtyName(atv.getName());
					pojoMap.put(atv.getId(), nPo);
				}else{
					pojoMap.get(atv.getId()).setAtvtyName(atv.getName());
				}
			}
		}
		// Entries whose keys are not in the graph are pruned. For example, a map with A, B and C
		// against graph activities A and B has size 3, not 2, so C is removed.
		if(pojoMap.size() != atvtys.size()){
			List<String> Pkeys = new ArrayList<String>(pojoMap.keySet());
			for(String pKey : Pkeys){
				if(!atKeys.contains(pKey)){
					pojoMap.remove(pKey);
				}
			}
		}
		Long headerId = entity.getMainData().getLong(1, "id");
		// The child data is replaced by a fresh table built only from the map. Pojo ids carry
		// existing row ids into it, and new activities get an id of whatever the pojo holds.
		SqlTable newTable = atvtyTable.genEmptyTable();
		fillSqlTableFromPojo(pojoMap, newTable, headerId);
		entity.getSubDatas().put("wftpltatvty", newTable);
		//check activity removal.
		if(id != 0){
			// Each activity key the instance EAO returns for this template must still appear in
			// the rebuilt rows, or the save fails with CANNOT_REMOVEATVTY. By this point the
			// entity already holds the new table.
			List<String> keys = WfQueryHelper.getWfInstanceEAO()
					.getApvInstanceAtvtyByTplt(id);
			if(keys.size() > 0){
				for(String oldKey : keys){
					boolean found = false;
					// Rows are 1-based, and the scan runs through all of them even after a match.
					for(int j = 1; j <= newTable.size(); j++){
						String newKey = newTable.getString(j, "atvtyKey");
						if(oldKey.equals(newKey)){
							found = true;
						}
					}
					if(!found){
						return CheckMsgLib.createMsg(BpmError.CANNOT_REMOVEATVTY, null);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Any parameter type other than SeSaveParam or SeReadParam yields null, which makes both
	 * checks return without changes.
	 */
	private SqlEntity getSqlEntity(SeCurdParam param) {
		SqlEntity entity = null;
		if(param instanceof SeSaveParam){
			SeSaveParam saveParam = (SeSaveParam) param;
			entity = saveParam.getSqlEntity();
		}else if(param instanceof SeReadParam){
			SeReadParam readParam = (SeReadParam) param;
			entity = readParam.getSqlEntity();
		}
		return entity;
	}
	
	/**
	 * The "activitys" field is added before the child table is checked, so it exists even when the
	 * template has no activity rows.
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
	public CheckMsg afterRead(SeCurdParam param){
		SqlEntity entity = getSqlEntity(param);
		if(entity == null || entity.getMainData() == null 
				|| entity.getMainData().size() == 0)
			return null;
		entity.getMainData().addField(new SqlTableField("activitys", java.lang.String.class));
		SqlTable atvtyTable = entity.getData("wftpltatvty");
		if(atvtyTable == null || atvtyTable.size() == 0){
			return null;
		}
		Map<String, String> tpltActivitys = new HashMap<String, String>();
		// Each value is already a JSON string, so "activitys" ends up as a JSON object of JSON
		// strings. If two rows share a key, the later row wins.
		for(int rec = 1; rec <= atvtyTable.size(); rec++){
			WfTpltActivityPojo pojo = fillPojoFromSqlTable(rec, atvtyTable);
			String pojoJson = JSON.toJSONString(pojo);
			tpltActivitys.put(atvtyTable.getString(rec, "atvtyKey"), pojoJson);
		}
		entity.getMainData().setString(1, "activitys", JSON.toJSONString(tpltActivitys));
		return null;
	}
	
	/**
	 * Rebuilds one pojo from row rec. Only the config class matching the activity type is parsed
	 * from baseCfg, and only StartEvent skips an empty baseCfg.
	 */
	private WfTpltActivityPojo fillPojoFromSqlTable(int rec, SqlTable table) {
		WfTpltActivityPojo pojo = new WfTpltActivityPojo();
		pojo.setId(table.getLong(rec, "id"));
		pojo.setAtvtyKey(table.getString(rec, "atvtyKey"));
		pojo.setAtvtyName(table.getString(rec, "atvtyName"));
		String baseCfg = table.getString(rec, "baseCfg");
		if(pojo.getAtvtyType().equals("ScriptTask")){
			pojo.setScriptCfg(JSON.parseObject(baseCfg, ScriptAtvtyPojo.class));
		}else if(pojo.getAtvtyType().equals("SendTask")){
			pojo.setMailCfg(JSON.parseObject(baseCfg, MailAtvtyPojo.class));
		}else if(pojo.getAtvtyType().equals("ServiceTask")){
			pojo.setJavaCfg(JSON.parseObject(baseCfg, JavaAtvtyPojo.class));
		}else if(pojo.getAtvtyType().equals("UserTask")){
			pojo.setTaskCfg(JSON.parseObject(baseCfg, TaskAtvtyPojo.class));
		}else if(pojo.getAtvtyType().equals("ExclusiveGateway")){
			pojo.setSplitCfg(JSON.parseObject(baseCfg, SplitAtvtyPojo.class));
		}else if(pojo.getAtvtyType().equals("SubProcess")){
			pojo.setSubWfCfg(JSON.parseObject(baseCfg, SubWfAtvtyPojo.class));
		}else if(pojo.getAtvtyType().equals("StartEvent")){
			if(!StringLib.isEmpty(baseCfg))
				pojo.setStartCfg(JSON.parseObject(baseCfg, StartAtvtyPojo.class));
		}
		String fieldValidate = table.getString(rec, "validateCfg");
		if(!BpmShareUtil.isEmptyStr(fieldValidate)){
			try {
				// validateCfg comes in two shapes. An object holding "conPojo" carries a single
				// condition, which is kept only if it has criteria, and is then given a random key
				// and wrapped in a new ActivityFieldValidatePojo. Any other object is parsed as a
				// whole ActivityFieldValidatePojo.
				JSONObject object = JSON.parseObject(fieldValidate);
				if(object != null){
					if(object.containsKey("conPojo")){
						ConditionPojo cond = JSON.parseObject(object.getString("conPojo"), 
								ConditionPojo.class);
						if(cond.getFilterData() != null 
								&& cond.getFilterData().getCriterias().size() > 0){
							cond.setKey(UUID.randomUUID().toString());
							ActivityFieldValidatePojo afv = new ActivityFieldValidatePojo();
							afv.getConPojos().add(cond);
							pojo.setFieldValidate(afv);
						}
					}else{
						pojo.setFieldValidate(JSON.parseObject(fieldValidate, 
								ActivityFieldValidatePojo.class));
					}
				}
			} catch (Exception e) {
				//do nothing if the parse has exceptions
			}
		}
		String taskCtrl = table.getString(rec, "taskCtrlCfg");
		if(!BpmShareUtil.isEmptyStr(taskCtrl)){
			pojo.setTaskCtrl(JSON.parseObject(taskCtrl, ActivityTaskCtrlPojo.class));
		}
		String patorCfg = table.getString(rec, "patorCfg");
		if(!BpmShareUtil.isEmptyStr(patorCfg)){
			pojo.setPator(JSON.parseObject(patorCfg, ActivityPatorPojo.class));
		}
		String eventAction = table.getString(rec, "actionCfgs");
		if(!BpmShareUtil.isEmptyStr(eventAction)){
			// Parsed as a raw Map, so the list contents stay as fastjson's generic JSON values.
			Map<String, List<? extends BaseActionPojo>> actions = JSON.parseObject(eventAction, Map.class);
			pojo.setEventActions(actions);
		}
		return pojo;
	}

	/**
	 * Adds one row per pojo in map iteration order, all pointing at headerId. A null or empty map
	 * leaves the table without rows.
	 */
	private void fillSqlTableFromPojo(Map<String, WfTpltActivityPojo> pojoMap,
			SqlTable table, Long headerId) {
		if(pojoMap == null || pojoMap.size() == 0)
			return;
		for(WfTpltActivityPojo pojo : pojoMap.values()){
			int recno = table.addRow();
			table.setLong(recno, "wfTpltId", headerId);
			table.setLong(recno, "id", pojo.getId());
			table.setString(recno, "atvtyKey", pojo.getAtvtyKey());
			table.setString(recno, "atvtyName", pojo.getAtvtyName());
			table.setString(recno, "subType", pojo.getSubType()); 
			// Types outside this chain get no baseCfg, which mirrors the read side in
			// fillPojoFromSqlTable.
			if(pojo.getAtvtyType().equals("ScriptTask")){
				setStringValue(table, recno, "baseCfg", JSON.toJSONString(pojo.getScriptCfg()));
			}else if(pojo.getAtvtyType().equals("SendTask")){
				setStringValue(table, recno, "baseCfg", JSON.toJSONString(pojo.getMailCfg()));
			}else if(pojo.getAtvtyType().equals("ServiceTask")){
				setStringValue(table, recno, "baseCfg", JSON.toJSONString(pojo.getJavaCfg()));
			}else if(pojo.getAtvtyType().equals("UserTask")){
				setStringValue(table, recno, "baseCfg", JSON.toJSONString(pojo.getTaskCfg()));
			}else if(pojo.getAtvtyType().equals("ExclusiveGateway")){
				setStringValue(table, recno, "baseCfg", JSON.toJSONString(pojo.getSplitCfg()));
			}else if(pojo.getAtvtyType().equals("SubProcess")){
				setStringValue(table, recno, "baseCfg", JSON.toJSONString(pojo.getSubWfCfg()));
			}else if(pojo.getAtvtyType().equals("StartEvent")){
				setStringValue(table, recno, "baseCfg", JSON.toJSONString(pojo.getStartCfg()));
			}
			// These four settings are written for every type, through setStringValue, so an empty
			// serialization leaves its column unset.
			setStringValue(table, recno, "validateCfg", JSON.toJSONString(pojo.getFieldValidate()));
			setStringValue(table, recno, "patorCfg", JSON.toJSONString(pojo.getPator()));
			setStringValue(table, recno, "taskCtrlCfg", JSON.toJSONString(pojo.getTaskCtrl()));
			setStringValue(table, recno, "actionCfgs", JSON.toJSONString(pojo.getEventActions()));
		}
	}
	
	/**
	 * Writes value only when BpmShareUtil.isEmptyStr rejects it as empty; otherwise the column
	 * keeps whatever the new row holds.
	 */
	private void setStringValue(SqlTable table, int recno, String fieldName, String value){
		if(BpmShareUtil.isEmptyStr(value))
			return;
		table.setString(recno, fieldName, value);
	}
	
	
}
