/*
 * Reads and writes workflow template rows in the wftplt table, where rows that share a code are
 * versions of one template, numbered by wfSourceNum. Saving and loading go through the entity
 * action bean under the "wfTplt" entity name. The lookup methods build SQL text directly and run
 * it through CawDs. They return 0, 0L or null when the input guard fires or no row comes back.
 * Version lookups order by wfSourceNum, so the highest number counts as the newest version.
 */
package com.zaldator.workflow.eao;

import com.effektif.workflow.api.model.WorkflowId;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * 
 *	wftplt entity ejb
 */
@Stateless
@Local
public class WfTpltEAO {

	/**
	 * Carries out entity save and load for the "wfTplt" entity on behalf of saveEntity and
	 * loadEntity.
	 */
	@EJB
	private CawEntityCurdAction moduleAction;
	
	@EJB
	protected SqlTableCurdEAO curdEAO;

	/**
	 * Wraps the entity in a save parameter for "wfTplt" and passes it to updateEntity; the caller
	 * reads success or failure from the returned CheckResult.
	 */
	public CheckResult saveEntity(SqlEntity entity) {
		SeSaveParam param = new SeSaveParam("wfTplt");
		param.setSqlEntity(entity);
		return moduleAction.updateEntity(param);
	}

	public SqlEntity loadEntity(long id) {
		SeReadParam param = new SeReadParam("wfTplt");

		// Puts skip_read_audit=true into the read parameters' JSON, so this load carries the flag
		// to skip read auditing.
		param.getJsonParam(). put("skip_read_audit", true);
		param.setEntityId(id);

		// A null result from loadEntity becomes a null return, so callers must check for null
		// before using the entity.
		EntityResult entitymessage = moduleAction.loadEntity(param);
		if (entitymessage != null)
			return entitymessage.getEntity();
		return null;
	}

	/**
	 * describe:根据源流程code获取流程版本
	 * 
	 * @param sourceCode 源流程code
	 * @return 流程版本
	 */
	public int getWfTpltVersion(String sourceCode)
	{
		// When isAnyQuota is true for the code, no query runs and the result is 0, the same value
		// returned for a code with no versions.
		if(StringLib.isAnyQuota(sourceCode))
			return 0;
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("SELECT max(wfSourceNum) as CurNum FROM `wftplt` where code = '" + sourceCode + "'");

		SqlTable table = CawDs.getSqlResult(sb.toString());
		
		// A max() query returns one row, so this mostly falls through to 0 when CawDs returns
		// null; rows are numbered from 1, so row 1 is the only row.
		if(table != null && table.size() ==1)
			return table.getInteger(1, "CurNum");
		else
			return 0;
	}
	
	/**
	 * describe:根据源流程code获取同源流程
	 * 
	 * @param sourceCode 源流程code
	 * @return 同源流程列表，按版本倒序
	 */
	public SqlTable getWfTpltSameCode(String sourceCode)
	{
		if(StringLib.isAnyQuota(sourceCode))
			return null;
		
		StringBuffer sb = new StringBuffer();
		
		// Joins user twice to show the publisher and creator codes next to their raw ids; left
		// joins keep template rows whose ids match no user, with null codes.
		sb.append("SELECT a.id,b.`code` as publisher,a.publishDate,a.wfSourceNum,c.`code` as createUser,a.createDate,a.effDateFrom,a.effDateTo, a.createUid,a.publisher as publisherId FROM `wftplt` a");
		sb.append(" left join `user` b on(a.publisher = b.id)");
		sb.append(" left join `user` c on(a.createUid = c.id)");
		sb.append(" where a.code = '" + sourceCode + "'");
		// Newest version first, so row 1 of the result is the latest version of the template.
		sb.append(" order by a.wfSourceNum desc");
		        
		SqlTable table = CawDs.getSqlResult(sb.toString());
		
		return table;
			
	}	

	/**
	 * describe:通过基础信息:code获取流程真ID
	 * 
	 * @param wfTpltCode 基础信息:code
	 * @return 流程ID 
	 */
	public long getWfTpltIdByCode(String wfTpltCode)
	{
		// An empty code, or one for which isAnyQuota is true, returns 0L without a query.
		if(StringLib.isEmpty(wfTpltCode) || StringLib.isAnyQuota(wfTpltCode))
			return 0L;
		
		StringBuffer sb = new StringBuffer();
		
		sb.append("select id from wftplt where code = '" + wfTpltCode + "'");
		
		SqlTable table = CawDs.getSqlResult(sb.toString());
		
		if(table == null || table.size() == 0)
			return 0L;
		else
		{
			// If several versions share the code, only the id in row 1 is returned; the query sets
			// no order, so the database decides which version that is.
			long result = table.getLong(1,"id");
			return result;
		}
	}

	/**
	 * describe:通过流程ID获取编号:code
	 * 
	 * @param wfTpltId
	 * @return 基础信息:code
	 */
	public WorkflowId getCodeByWfTpltId(long wfTpltId)
	{
		
		StringBuffer sb = new StringBuffer();
		
		// The id is a long, so the SQL text is built from a number; the result is null when no row
		// has this id.
		sb.append("select code from wftplt where id = " + wfTpltId );
		
		SqlTable table = CawDs.getSqlResult(sb.toString());
		WorkflowId id = null;
		
		if(table != null && table.size() > 0)
		{
			String code = table.getString(1,"code");
			id = new WorkflowId(code);
		}

		return id;
	}	

	/**
	 * describe:根据源流程ID获取最新版本的流程ID
	 * 
	 * @param sourceWorkflowId 源流程ID
	 * @return 流程ID
	 */
	public long getFirstIdBySource(String sourceWorkflowId)
	{
		if(StringLib.isAnyQuota(sourceWorkflowId))
			return 0L;
		
		StringBuffer sb = new StringBuffer();
		
		// Sorts versions by wfSourceNum in descending order and keeps one row, which gives the
		// newest version's id; the result is 0L when the code has none.
		sb.append("SELECT id FROM `wftplt` where code = '" + sourceWorkflowId + "' order by wfSourceNum desc limit 1");
		
		SqlTable table = CawDs.getSqlResult(sb.toString());
		
		if(table != null && table.size() == 1)
			return table.getLong(1, "id");
		else
			return 0L;
	}

	/**
	 * 获取流程组中版本唯一最新的一个流程
	 * @param wfTpltId 流程ID
	 * @param module 模块
	 * @return 流程ID
	 */
	public long getGroupLatestId(Long wfTpltId, String module)
	{
		if(StringLib.isAnyQuota(module))
			return 0L;
		
		StringBuffer sb = new StringBuffer();
		
		// The exists subquery finds the code of template wfTpltId and selects every version with
		// that code; the filters that follow keep only published, currently effective and
		// non-expired versions.
		sb.append("select A.id,A.wfSourceNum from wftplt AS A where exists( select 1 from wftplt as B where A.code = B.code and B.id = "+ wfTpltId +" )");
		sb.append(" and A.published = 1 and A.effDateFrom <= NOW() and A.effDateTo > NOW() and A.expired = 0 ");
		// Matches module as a comma-delimited entry: a column value ",a,b," matches module "a" but
		// not "ab", so stored values need commas on both ends.
		sb.append(" and A.module like '%,").append(module).append(",%'");
		sb.append(" order by A.wfSourceNum desc limit 1");
		

		SqlTable table = CawDs.getSqlResult(sb.toString());

		if(table != null && table.size() == 1)
			return table.getLong(1, "id");
		else
			return 0L;
	}	
}
