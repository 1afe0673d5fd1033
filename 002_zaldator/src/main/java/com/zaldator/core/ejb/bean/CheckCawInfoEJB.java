/*
 * A stateless EJB serves REST check calls, and every endpoint except initialize first compares the
 * caller's key with CawLib.getCawId(). checkJbossRebootStatus is polled repeatedly to decide
 * whether this server node may restart now: it answers 0 (not now), -1 (wait) or the node's hours
 * since boot. Three static counters carry state between polls and are shared by every bean
 * instance loaded from this class. The other endpoints report JVM figures as JSON, dump threads as
 * text, send a file produced by FileLib, or store a new mmabomb date and pass it to the cluster.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.CheckCawInfoRestful;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.Date;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless
@Local(value = { CheckCawInfoRestful.class })
public class CheckCawInfoEJB implements CheckCawInfoRestful {

	public void initialize() {
	}
	
	@Override
	public Response checkCawId(String key) {		
		// The body is 1 on a match and 0 otherwise, so a wrong key still gets a normal OK
		// response.
		if( CawLib.getCawId().equals(key))
			return Response.ok(1).build();
		else
			return Response.ok(0).build();
	}

	// Counts consecutive polls on which this node had between 1 and 200 sessions; it drops to 0
	// when there are none or more than 200.
	private static int only_session_count = 0;

	// Counts consecutive polls on which 1 to 3 users were recently active; more than 3 resets it,
	// and 0 active users leaves it unchanged.
	private static int only_user_count = 0;

	// Counts restarts deferred because another node has been up longer; after 11 deferrals that
	// seniority check is skipped.
	private static int check_jboss_wait = 0;

	@Override
	public Response checkJbossRebootStatus(String key) {
		if( StringLib.isEmpty(key) )
			return Response.ok(0).build();
		
		if( !CawLib.getCawId().equals(key))
			return Response.ok(0).build();
		
		long cji = CawLib.getCawJbossId();
		// 0 means this node has no id of its own, so it cannot be matched against the table below.
		if( cji == 0 )
			return Response.ok(0).build();
		
		// Lists nodes seen alive in the last five minutes, with the whole hours since each one
		// booted.
		String sql = "select id, TIMESTAMPDIFF(HOUR, bootTime, now()) as hourdiff from cawjboss where aliveTime >= DATE_SUB(now(), INTERVAL 5 MINUTE)";
		SqlTable data = CawDs.getSqlResult(sql);
		// With fewer than two live nodes the answer is always 0, and every counter restarts.
		if( data.size() < 2 ) {
			only_session_count = 0;
			only_user_count = 0;
			check_jboss_wait = 0;				
			CawLog.info("Jboss : " + data.size());
			return Response.ok(0).build();
		}
		
		// If this node's id is missing from the rows, bootHour stays 0 and the next check answers
		// -1.
		int bootHour = 0;
		for(int i : data) {
			if( cji == data.getLong(i, "id")) {
				bootHour = ConvertLib.toInteger(data.getLong(i, "hourdiff"));
				break;
			}
		}
		
		// Example: hourdiff 8 answers -1, while 9 goes on to the later checks.
		if( bootHour <= 8 ) {
			only_session_count = 0;
			only_user_count = 0;
			check_jboss_wait = 0;				
			CawLog.info("BootHour : " + bootHour);
			return Response.ok(-1).build();
		}
		
		// Defers while any other live node has a larger hourdiff, so the longest-running node is
		// answered first; e.g. this node 12h, another 20h gives -1 and the counter 1.
		if( check_jboss_wait <= 10 ) {
			boolean need_wait = false;
			for(int i : data) {
				if( cji == data.getLong(i, "id"))
					continue;
				
				int otherBoot = ConvertLib.toInteger(data. getLong(i, "hourdiff"));
				if( otherBoot > bootHour ){
					need_wait = true;
					break;
				}
			}
					
			if( need_wait ){
				check_jboss_wait++;
				CawLog.info("BootHour(wait) : " + bootHour + " tim:" + check_jboss_wait);

				return Response.ok(-1).build();
			}
		}
		
		// check job running
		sql = "select id from cawjobrunlog where jobRunning = 1 union select id from cawjob where nextTime > now() and nextTime <= DATE_ADD(now(), INTERVAL 10 SECOND)";
		// Rows are jobs now running or jobs due within the next 10 seconds.
		data = CawDs.getSqlResult(sql);
		if( data.size() > 0 ) {
			// A single row gets a second look 3 seconds later; if rows remain, the answer is 0,
			// but the counters are reset only when more than one row is found. If none remain, the
			// checks go on.
			if( data.size() == 1 ) {
				try {
					Thread.sleep(3000);
				}
				catch( Exception ex) {					
				}
				
				data = CawDs.getSqlResult(sql);
				if( data.size() > 0 ) {
					if( data.size() > 1 ) {
						only_session_count = 0;
						only_user_count = 0;
						check_jboss_wait = 0;
					}

					CawLog.info("Job : " + data.size());
					return Response.ok(0).build();
				}
			}
			else {
				only_session_count = 0;
				only_user_count = 0;
				check_jboss_wait = 0;				
				CawLog.info("Job : " + data.size());
				return Response.ok(0).build();
			}
		}

		// More than 200 sessions answers 0 at once.
		if( CawLib.getSessionCount() > 0 ){
			if( CawLib.getSessionCount() > 200 ) {
				only_session_count = 0;
				CawLog.info("Session count : " + CawLib.getSessionCount());
				return Response.ok(0).build();
			}
			
			only_session_count++;
		}else
			only_session_count = 0;

		// One aggregate row for this host's non-kicked users: web users, all other sysTypes, and
		// users active in the last 100 minutes.
		sql = "select "
				+ "sum(case when a.sysType = 'WEB' then 1 else 0 end) as webUser, "
				+ "sum(case when a.sysType !='WEB' then 1 else 0 end) as wsUser, "
				+ "sum(case when TIMESTAMPDIFF(MINUTE, a.lastTime, now()) <= 100 then 1 else 0 end) as actionUser "
				+ "from onlineuser a where a.kicked = 0 and a.ejbHost= '"
				+ CawLib.getJbossId_host() + "'";
		data = CawDs.getSqlResult(sql);
		int webUser = 0, wsUser = 0, actionUser = 0;

		// The aggregate sits at row index 1; with no row, all three counts stay 0.
		if( data.size() > 0 ) {
			webUser = ConvertLib.toInteger(data.getDouble(1, "webuser"));
			wsUser = ConvertLib.toInteger(data.getDouble(1, "wsUser"));
			actionUser = ConvertLib.toInteger(data.getDouble(1, "actionUser"));
		}
		
		if( actionUser > 0 ) {
			if( actionUser <= 3 )
				only_user_count++;
			else
				only_user_count = 0;
		}
	
		// && binds tighter than ||, so this reads A || (actionUser > 0 && only_user_count < 5).
		// Example: 2 sessions and no active users give 0 on polls 1–5, and the check passes on
		// poll 6.
		if( ( only_session_count != 0 && only_session_count <= 5 ) || (actionUser > 0) && (only_user_count < 5)) {
			CawLog.info("Session count : " + CawLib.getSessionCount());
			CawLog.info("WebOnlineUser : " + webUser + " WsUser : " + wsUser + " ActionUser : " + actionUser);
			return Response.ok(0).build();
		}
		
		only_session_count = 0;
		only_user_count = 0;
		check_jboss_wait = 0;
		// The value returned here is always above 8, and all counters restart for the next cycle.
		int result = bootHour;
		return Response.ok(result).build();
	}

	@Override
	public Response getJavaInfo(String key) {
		if( StringLib.isEmpty(key) )
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
		
		if( !CawLib.getCawId().equals(key))
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
		
		JSONObject info = new JSONObject();

		// Clients read the host id under the key jboos_id exactly as spelled.
		info.put("jboos_id", CawLib.getJbossId_host());
		
		// cpu
		info.put("cpu_core", Runtime.getRuntime().availableProcessors());
		info.put("cpu_load", CawLib.getProcessCpuLoad());
		
		// memory info
		info.put("memory_free", Runtime.getRuntime().freeMemory());
		info.put("memory_max", Runtime.getRuntime().maxMemory());
		info.put("memory_total", Runtime.getRuntime().totalMemory());
		
		// disk info
		File[] roots = File.listRoots();
		// One entry per file-system root, keyed by its absolute path, giving free bytes.
		for (File root : roots) {	
			info.put("path_free:" + root.getAbsolutePath(), root.getFreeSpace());
		}
		
		// thread
		info.put("thread_count", Thread.activeCount());
		
		return CheckMsgLib.returnJson(info);
	}

	@Override
	public Response getThreadInfo(String key) {
		if( StringLib.isEmpty(key) )
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
		
		if( !CawLib.getCawId().equals(key))
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));

		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		// true, true adds locked monitors and synchronizers; ThreadInfo.toString shows only a
		// limited number of stack frames per thread.
		ThreadInfo[] infos = bean.dumpAllThreads(true, true);
		
		StringBuffer sb = new StringBuffer();
		for(ThreadInfo info : infos) {
			sb.append(info);
			sb.append("\n");
		}
		
		Response.ResponseBuilder builder = Response.ok(sb.toString());
		builder.type("text/plain");
		return builder.build();
	}

	@Override
	public Response getJavaDump(String key) {
		if( StringLib.isEmpty(key) )
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
		
		if( !CawLib.getCawId().equals(key))
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
			
		// Reads the JVM system property, not the environment variable.
		String jh = System.getProperty("JAVA_HOME");
		if (StringLib.isEmpty(jh))
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));		

		// The file is sent as an octet-stream attachment named javadump, with its byte length as
		// Content-Length.
		File file = FileLib.createJavaFile(key);
	    Response.ResponseBuilder builder = Response.ok(file);
	    builder.type(MediaType.APPLICATION_OCTET_STREAM);
	    builder.header("Content-Disposition", "attachment; filename=\"" + "javadump" + "\"" );
	    builder.header("Content-Length", Long.toString(file.length()));
	    builder.header("filename", "javadump");
	    return builder.build();	
	}

	@Override
	public Response awsEvent(String key, String type, String value) {
		if (StringLib.isEmpty(key))
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
		// Also rejected unless CawLib.isAwsSaas() is true.
		if (!CawLib.getCawId().equals(key) || !CawLib.isAwsSaas())
			return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));

		// Only this type is handled, and every other type ends in INVALID_PARAM.
		if( "mma_bombdate".equals(type)){
			try {
				JSONObject info = JSON.parseObject(value);
				if( info == null )
					return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
				
				String date_bomb_str = "";
				// The presence of disable_bomb, whatever its value, keeps the date empty, which
				// clears the stored setting.
				if( ! info.containsKey("disable_bomb") ) {
					date_bomb_str = info.getString("bombDate");
					if( StringLib.isEmpty(date_bomb_str))
						date_bomb_str = "";
					else {
						// Parsing here only validates, so an unparseable date returns
						// INVALID_PARAM before anything is written.
						Date awsbomb = DateLib.parseDate(date_bomb_str);						
						if( awsbomb == null )
							return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
					}
				}
				
				StringBuilder sql = new StringBuilder();
				sql.append("update cawsys set mmabomb = '").append(date_bomb_str).append("';");			
				CawDs.runUpdate(sql.toString());
				
				// An empty date sets the in-memory value to DateLib.getMaxDate().
				if( StringLib.isEmpty(date_bomb_str))
					CawLib.setAwsBomb(DateLib.getMaxDate());
				else
					CawLib.setAwsBomb(DateLib.parseDate(date_bomb_str));
				JSONObject obj = new JSONObject();
				obj.put("mmabomb", date_bomb_str);
				// Passes the new value to the other cluster nodes.
				CawClusterLib.callClusterEvent("mmabomb", obj.toJSONString() );
				return Response.ok(1).build();
			} catch (Exception e) {
				// Any failure is logged and falls through to the INVALID_PARAM response.
				CawLog.logException(e);
			}
		}
		
		return CheckMsgLib.returnCheckMsg(CheckMsgLib.createMsg(CawError.INVALID_PARAM));
	}
}
