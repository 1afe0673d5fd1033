/*
 * Writes workflow history rows into the wflogstream table and checks that table for existing
 * comments. Each public add method fills a WfLogParameter with an instance id, an optional
 * activity key, a user id and text. It then tags the parameter with an info type ("info",
 * "action", "comment" or "event") and passes it to addLog. addLog turns it into a one-row table
 * and saves it through an EJB that is looked up once and shared by all static methods.
 */
package com.zaldator.workflow.log;

import com.effektif.workflow.impl.workflowinstance.ActivityInstanceImpl;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;
import com.zaldator.workflow.impl.BpmEJBUtil;
import com.zaldator.workflow.impl.MacWorkflowInstanceImpl;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public class WfLogHandler {

	private static SqlTableCurdEAO sqlTableEao;
	static {
        // The lookup runs once, when the class loads. On a NamingException the error is only
        // logged and sqlTableEao remains null for the life of the class.
        try {
        	sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
        } catch (NamingException e) {
          CawLog.logException(e);
        }

    }
	/**
	 * The user comes from the current BPM context, and the instance id comes from the activity's
	 * parent, which must be a MacWorkflowInstanceImpl.
	 */
	public static void addAtvtyInfoLog(ActivityInstanceImpl activityInstance, String info) {
		UserDto user = BpmEJBUtil.getBpmUser();
		MacWorkflowInstanceImpl WfInsImpl = (MacWorkflowInstanceImpl)activityInstance.getParent();
		String atvtyKey = activityInstance.getActivity().getId();
		WfLogParameter p = new WfLogParameter()
				.setWfInsId(WfInsImpl.getDbEntityId())
				.setAtvtyKey(atvtyKey)
				.setUid(user.getUid())
				.setInfo(info);
		p.setInfoType("info");
		addLog(p);
	}
	
	public static void addAtvtyActionLog(long wfInsId, String atvtyKey, long uid, String info) {
		// Same as the five-argument form, with useSeal set to false.
		addAtvtyActionLog(wfInsId, atvtyKey, uid, info, false);
	}
	
	public static void addAtvtyActionLog(long wfInsId, String atvtyKey, long uid, String info, boolean useSeal) {
		WfLogParameter p = new WfLogParameter();
		// setUseSeal returns void, so it has to be the last call in this chain.
		p.setWfInsId(wfInsId)
				.setAtvtyKey(atvtyKey)
				.setUid(uid)
				.setInfo(info)
				.setUseSeal(useSeal);
		p.setInfoType("action");
		addLog(p);
	}
	
	/**
	 * Returns true when at least one "comment" row exists for this instance, activity key and
	 * user. Otherwise, including when the query gives null, it returns false.
	 */
	public static boolean ownComment(long wfInsId, String atvtyKey, long uid) {
		StringBuffer sb = new StringBuffer();
		// The instance id and user id are longs and are concatenated into the SQL as plain
		// numbers.
		sb.append("select 1 from wflogstream as A where a.wfInstanceId =" + wfInsId);
		// quotes in the key are doubled so it stays inside the SQL literal
		sb.append(" and A.infoType = 'comment' and A.atvtyKey = '" + String.valueOf(atvtyKey).replace("'", "''") + "' and A.uid =" + uid);
		SqlTable result = CawDs.getSqlResult(sb.toString());
		if(result != null && result.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public static void addAtvtyComment(long wfInsId, String atvtyKey, long uid, String comment) {
		WfLogParameter p = new WfLogParameter()
				.setWfInsId(wfInsId)
				.setAtvtyKey(atvtyKey)
				.setUid(uid)
				.setInfo(comment);
		p.setInfoType("comment");
		addLog(p);
	}

	public static void addAtvtyEventLog(long wfInsId, String atvtyKey, long uid, String info) {
		WfLogParameter p = new WfLogParameter()
				.setWfInsId(wfInsId)
				.setAtvtyKey(atvtyKey)
				.setUid(uid)
				.setInfo(info);
		p.setInfoType("event");
		addLog(p);
	}

	public static void addEventLog(long wfInsId, String info, long uid) {
		// No activity key is set, so the row is stored with whatever StringLib.objToString makes
		// of a null key.
		WfLogParameter p = new WfLogParameter()
				.setWfInsId(wfInsId)
				.setInfo(info)
				.setUid(uid);
				
		p.setInfoType("event");
		addLog(p);

	}

	/**
	 * Fills a fresh row of an empty wflogstream table from the parameter and saves only the seven
	 * columns named in fields. A SQLException is only logged, so callers get no sign that the row
	 * was not stored.
	 */
	public static void addLog(WfLogParameter param) {
		SqlTable table = sqlTableEao.getEmptyTable("wflogstream");
		         // addRow returns the index of the new row, and every setter below writes to that
		         // index.
		         int rec = table.addRow();
		         table.setLong(rec,"wfInstanceId", ConvertLib.toLong(param.getWfInsId()));
		         table.setString(rec,"atvtyKey", StringLib.objToString(param.getAtvtyKey()));
		         table.setString(rec,"infoType", StringLib.objToString(param.getInfoType()));
		         table.setString(rec,"attachLink", StringLib.objToString(param.getAttachLink()));
		         table.setString(rec,"info", StringLib.objToString(param.getInfo()));
		         table.setLong(rec,"uid",ConvertLib.toLong(param.getUid()));
		         table.setBoolean(rec, "useSeal", param.isUseSeal());
		         
		        // The field list must match the columns set above, because save is given these
		        // names to decide which values to write.
		        List<String> fields = ListLib.newList();
		        fields.add("wfInstanceId");
		        fields.add("atvtyKey");
		        fields.add("infoType");
		        fields.add("attachLink");
		        fields.add("info");
		        fields.add("uid");
		        fields.add("useSeal");
		     
		        StUpdateParam update = new StUpdateParam();
		        update.setTableName("wflogstream");
		        update.setData(table);
		        update.setFields(fields);
				try {
					sqlTableEao.save(update);
				} catch (SQLException e) {
					 CawLog.logException(e);
				}
	}
}
