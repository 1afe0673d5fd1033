/*
 * Reads and maintains workflow agent records, where one user's approvals are handed to another for
 * a date range. Each record either covers all templates, with agentAllWf=1 and toUid on the
 * header, or specific templates through wfagentdetail rows with their own toUid. The queries use
 * named parameters through MacQuery, and load, create, save and delete go through the "wfAgent"
 * entity of the injected CawEntityCurdAction.
 */
package com.zaldator.workflow.eao;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local
public class WfAgentEAO {

	/**
	 * Used only by the four entity methods; the query methods call CawDs directly.
	 */
	@EJB
	private CawEntityCurdAction moduleAction;
	
	/**
	 * return uid's currently active agent uids for the workflow template
	 * @param fromUid
	 * @param atvtyKey
	 * @param wfTpltId
	 * @return agent uids, or null if there is none
	 */
	public List<Long> getToUids(long fromUid, String atvtyKey, long wfTpltId) {
		// The first half covers per-template detail rows and the second covers all-workflow
		// headers; union removes duplicate rows. A record counts once its start date is today or
		// earlier and while its end date is at least one day after today, since DATEDIFF counts
		// whole days.
		StringBuffer sb = new StringBuffer();
		sb.append("select B.toUid,A.keepFrom from wfagent as A, wfagentdetail as B");
		sb.append(" where A.agentAllWf=0 and A.id = B.headerId and B.wfTpltId = :wfTpltId");
		sb.append(" and DATEDIFF(NOW(),A.startDate) >= 0 and DATEDIFF(A.endDate,NOW()) > 0 and A.fromUid = :fromUid");
		sb.append(" union ");
		sb.append("select A.toUid,A.keepFrom from wfagent AS A where A.agentAllWf=1");
		sb.append(" and DATEDIFF(NOW(),A.startDate) >= 0 and DATEDIFF(A.endDate,NOW()) > 0 and A.fromUid = :fromUid");
		
		MacQuery query = new MacQuery();
		query.setQuery(sb.toString());
		query.addParam("fromUid", fromUid);
		query.addParam("wfTpltId", wfTpltId);
		
		SqlTable table = CawDs.getSqlResult(query);
		if (table == null || table.size() == 0) {
			return null;
		}
		// The set merges agents from both halves. Example: rows (7,false) and (8,true) give {7, 8,
		// fromUid}. The list order comes from the HashSet and is not fixed.
		Set<Long> uids = new HashSet<>();
		for (int rec = 1; rec <= table.size(); rec ++) {
			uids.add(table.getLong(rec, "toUid"));
			if (table.getBoolean(rec, "keepFrom") == true) {
				uids.add(fromUid);
			}
		}
		List<Long> aList = new ArrayList<>(uids);
		return aList;
	}
	
	/**
	 * @param toUid
	 * @return agent records in which toUid is the agent
	 */
	public SqlTable getAgency(long toUid) {
		// Has no date filter, so expired and future records where toUid is the agent are returned
		// too.
		StringBuffer sb = new StringBuffer();
		sb.append("select A.id, A.code, A.startDate, A.endDate, A.remark from wfagent as A, wfagentdetail as B");
		sb.append(" where A.agentAllWf=0 and A.id = B.headerId and B.toUid = :toUid");
		sb.append("\n");
		sb.append("union ");
		sb.append("\n");
		sb.append("select A.id, A.code, A.startDate, A.endDate, A.remark from wfagent as A");
		sb.append(" where A.agentAllWf=1 and A.toUid = :toUid");
		
		MacQuery query = new MacQuery();
		query.setQuery(sb.toString());
		query.addParam("toUid", toUid);
		SqlTable table = CawDs.getSqlResult(query);
		
		return table;
	}

	public SqlEntity loadEntity(long agentId) {
		SeReadParam param = new SeReadParam("wfAgent");
		// Sets skip_read_audit in the JSON parameters for this load; returns null when the action
		// yields no result.
		param.getJsonParam().put("skip_read_audit", true);
		param.setEntityId(agentId);
		
		EntityResult entityResult = moduleAction.loadEntity(param);
		if (entityResult == null) return null;
		
		return entityResult.getEntity();
	}
	
	public CheckResult deleteEntity(long agentId) {
		SeDeleteParam param = new SeDeleteParam("wfAgent");
		param.setEntityId(agentId);
		
		CheckResult result = moduleAction.deleteEntity(param);
		return result;
	}
	
	public CheckResult saveEntity(SqlEntity entity) {
		SeSaveParam param = new SeSaveParam("wfAgent");
		param.setSqlEntity(entity);
		// Saves through updateEntity with the entity as given.
		CheckResult result = moduleAction.updateEntity(param);
		return result;
	}
	
	public SqlEntity createEntity() {
		SeCreateParam param = new SeCreateParam("wfAgent");
		// Returns the entity produced by createEntity, or null when the action gives no result.
		EntityResult entitymessage = moduleAction.createEntity(param);
		if(entitymessage != null)
			return entitymessage.getEntity();
		else
			return null;		
	}
	
	/**
	 * Lists every record where fromUid hands off work, with no date filter.
	 */
	public SqlTable getAssignment(long fromUid) {
		StringBuffer sb = new StringBuffer();
		sb.append("select A.id, A.code, A.startDate, A.endDate, A.remark from wfagent as A");
		sb.append(" where A.fromUid = :fromUid");
	
		MacQuery query = new MacQuery();
		query.setQuery(sb.toString());
		query.addParam("fromUid", fromUid);
		SqlTable table = CawDs.getSqlResult(query);
		
		return table;
	}
}
