package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawClassLib;
import com.zaldator.cordchat.InviteConfig;
import com.zaldator.cordchat.KickConfig;
import com.zaldator.cordchat.SyncConfig;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.BpmShareUtil;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

public class CordchatLib {

	/**
	 * Call sdk API to remove users from Cordchat team
	 * 
	 * @param entity
	 *            SqlEntity
	 * 
	 * */
	public static void handleKickOff(SqlEntity entity) {
		// All three global options must be set; if any one is empty the sync silently does
		// nothing.
		String token = CawGlobal.getGlobalOption().getCordchatToken();
		String server = CawGlobal.getGlobalOption().getCordchatServer();
		String config = CawGlobal.getGlobalOption().getCordchatSync();
		if (StringLib.isEmpty(token) || StringLib.isEmpty(server) || StringLib.isEmpty(config))
			return;

		SyncConfig sync = JSON.parseObject(config, SyncConfig.class);
		if (!sync.isKickTeam() || sync.getKicks() == null || sync.getKicks().size() == 0)
			return;

		// The user id is resolved once, before any condition is checked, so each call costs one or
		// two user lookups on the server even if no kick entry matches.
		String cordchatId = getCordchatId(sync, entity);
		if (StringLib.isEmpty(cordchatId))
			return;
			
		for (KickConfig kick : sync.getKicks()) {
			if (kick.getTeam().isEmpty() || !EntityCalcLib.isConditionPass(entity, kick.getCond(), kick.getFooterCond()))
				continue;

			removeUserFromCordchatTeam(kick.getTeam(), cordchatId);
			// Only the first kick entry whose team is set and whose conditions pass is applied;
			// later entries are ignored even if they would also match.
			break;
		}
	}

	/**
	 * Resolves the server-side user id by looking up the username field first and then the email
	 * field. Returns "" when neither field is configured, has a value, or finds a user.
	 */
	public static String getCordchatId(SyncConfig sync, SqlEntity entity) {
		// first find the username of user, then use the username get user object
		// then return the user id
		String userName = "";
		String cordchatId = "";

		if (!StringLib.isEmpty(sync.getCordchatId()))
			userName = entity.getMainData().getString(1, sync.getCordchatId());

		if (!StringLib.isEmpty(userName)) {
			String user = getCordchatUserByName(userName);
			if (!StringLib.isEmpty(user)) {
				JSONObject obj = JSON.parseObject(user);
				if (obj != null)
					cordchatId = obj.getString("id");
			}
		}

		// if username is not found, then find the email value
		if (StringLib.isEmpty(cordchatId) && !StringLib.isEmpty(sync.getInviteEmail())) {
			String email = entity.getMainData().getString(1, sync.getInviteEmail());
			if (StringLib.isEmpty(email))
				return "";
			
			String user = getCordchatUserByEmail(email);
			if (StringLib.isEmpty(user))
				return "";

			JSONObject obj = JSON.parseObject(user);
			if (obj == null)
				return "";
			else
				cordchatId = obj.getString("id");
		}

		return cordchatId;
	}

	/**
	 * Call sdk API to check the token valid or not
	 * 
	 * @param server
	 *            Server URL
	 * 
	 * @param token
	 *            Token for call sdk API
	 * 
	 * @return true: token is valid, false: token is not valid or error occur
	 * */
	public static boolean checkToken(String server, String token) {
		String path = server + "/api/v4/users/me";

		// Uses the given server and token directly, with no fallback to the global options.
		HttpUriRequest req = CawClassLib.HttpGet(path);
		req.addHeader("client_id", "M18");
		req.addHeader("Authorization", "Bearer " + token);

		try {
			CawLog.info("Check Cordchat Services:" + req.getURI());
			HttpResponse resp = getClient().execute(req);
			// Only the status is checked; the body is discarded.
			EntityUtils.consume(resp.getEntity());
			if (!WsLib.isResponseOK(resp))
				return false;
			else {
				return true;
			}
		} catch (Exception e) {
			CawLog.logException(e);
			return false;
		}
	}

	/**
	 * Get the email address from SqlEntity
	 * 
	 * @param sync
	 *            Config object of cordchat sync
	 * 
	 * @param entity
	 *            SqlEntity
	 * 
	 * @return Email address
	 * */
	public static String getEmail(SyncConfig sync, SqlEntity entity) {
		String email = "";
		if (!StringLib.isEmpty(sync.getInviteEmail()))
			email = entity.getMainData().getString(1, sync.getInviteEmail());

		if (email.isEmpty()) {
			if (StringLib.isEmpty(sync.getCordchatId()))
				return "";

			String userName = entity.getMainData().getString(1, sync.getCordchatId());

			if (StringLib.isEmpty(userName))
				return "";

			String user = getCordchatUserByName(userName);

			if (StringLib.isEmpty(user))
				return "";

			JSONObject obj = JSON.parseObject(user);
			if (obj == null)
				return "";
			 else
				email = obj.getString("email");
		}

		return email;
	}

	/**
	 * Call sdk API to send invitation email for new users to join Cordchat
	 * team
	 * 
	 * @param entity
	 *            SqlEntity
	 * 
	 * */
	public static void handleSendInvite(SqlEntity entity) {
		// All three global options must be set; if any one is empty no invitation is sent.
		String token = CawGlobal.getGlobalOption().getCordchatToken();
		String server = CawGlobal.getGlobalOption().getCordchatServer();
		String config = CawGlobal.getGlobalOption().getCordchatSync();
		if (StringLib.isEmpty(token) || StringLib.isEmpty(server) || StringLib.isEmpty(config))
			return;

		SyncConfig sync = JSON.parseObject(config, SyncConfig.class);
		if (!sync.isSendInvite() || sync.getInvites() == null || sync.getInvites().size() == 0)
			return;

		String email = getEmail(sync, entity);
		
		if(StringLib.isEmpty(email))
			return;
		
		for (InviteConfig invite : sync.getInvites()) {
			if (invite.getTeam().isEmpty() || !EntityCalcLib.isConditionPass(entity, invite.getCond(), invite.getFooterCond()))
				continue;
			// The role must equal the enum name exactly; the comparison is case-sensitive.
			if (invite.getRole().equals(BpmShareUtil.CordchatRole.Guest.getName()))
				inviteToCordchatTeamByEmail(invite.getTeam(), email, true);
			else if (invite.getRole().equals(BpmShareUtil.CordchatRole.Member.getName())) {
				inviteToCordchatTeamByEmail(invite.getTeam(), email, false);
			}

			// The loop stops at the first passing entry even when its role is neither Guest nor
			// Member, in which case no invitation is sent at all.
			break;
		}
	}

	/**
	 * Using SDK API to get the contain a list of teams of a user
	 * 
	 * @param server
	 *            Server URL
	 * @param token
	 *            Token for call sdk API
	 * 
	 * @return Dictionary of teams, key is team id, value is the team name
	 */
	public static Map<String, String> getTeams(String server, String token) {
		Map<String, String> teams = new HashMap<>();

		String path = "/api/v4/users/me/teams";
		HttpUriRequest req = getRequest("get", path, server, token);
		if (req == null)
			return teams;

		HttpResponse resp = null;
		try {
			CawLog.info("Call Cordchat Services:" + req.getURI());
			resp = getClient().execute(req);
			if (WsLib.isResponseOK(resp)) {
				String result = resolveResponse(resp);
				if (!StringLib.isEmpty(result)) {
					JSONArray arrs = JSON.parseArray(result);
					for (int i = 0; i < arrs.size(); i++) {
						JSONObject json = arrs.getJSONObject(i);
						// If an id appears more than once, the first display name is kept.
						if (!teams.containsKey(json.getString("id")))
							teams.put(json.getString("id"), json.getString("display_name"));
					}
				}
			}
			EntityUtils.consume(resp.getEntity());
		} catch (Exception e) {
			CawLog.logException(e);
			if (resp != null)
				EntityUtils.consumeQuietly(resp.getEntity());
		}

		return teams;
	}

	/**
	 * Read the body of a JSON or plain text response
	 * 
	 * @return a {@link String} object.
	 * @param response
	 *            a {@link HttpResponse} object.
	 */
	public static String resolveResponse(HttpResponse response) {
		// A response without a Content-Type header is treated as JSON.
		String contentType = "application/json";
		if (response.getEntity().getContentType() != null)
			contentType = response.getEntity().getContentType().getValue();

		String jsonData = "";
		// Other content types throw a RuntimeException. A parse or I/O failure is logged and
		// yields "".
		if (!contentType.contains("application/json") && !contentType.contains("text/plain")) {
			throw new RuntimeException("Cannot handle " + contentType
					+ " content type. Supported content types include JSON, XML and URLEncoded");
		} else {
			try {
				jsonData = EntityUtils.toString(response.getEntity(), "UTF-8");
			} catch (ParseException e) {
				CawLog.logException(e);
			} catch (IOException e) {
				CawLog.logException(e);
			}
		}
		return jsonData;
	}

	public static String getCordchatUserByEmail(String email) {
		// return user JSON object
		String path = "/api/v4/users/email/" + email;

		HttpUriRequest req = getRequest("get", path);
		if (req == null) {
			CawLog.error("this is error");
			return "";
		}

		HttpResponse resp = null;
		try {
			CawLog.info("Call Cordchat Services:" + req.getURI());
			resp = getClient().execute(req);
			if (!WsLib.isResponseOK(resp)) {
				EntityUtils.consume(resp.getEntity());
				return "";
			}

			String result = WsLib.resolveResponse(resp);

			return result;
		} catch (Exception e) {
			CawLog.logException(e);
			if (resp != null)
				EntityUtils.consumeQuietly(resp.getEntity());
			return "";
		}
	}
	
	public static String getCordchatUserByName(String userName) {
		// return user JSON object
		String path = "/api/v4/users/username/" + userName;

		HttpUriRequest req = getRequest("get", path);
		if (req == null) {
			CawLog.error("this is error");
			return "";
		}

		HttpResponse resp = null;
		try {
			CawLog.info("Call Cordchat Services:" + req.getURI());
			resp = getClient().execute(req);
			if (!WsLib.isResponseOK(resp)) {
				EntityUtils.consume(resp.getEntity());
				return "";
			}

			String result = WsLib.resolveResponse(resp);

			return result;
		} catch (Exception e) {
			CawLog.logException(e);
			if (resp != null)
				EntityUtils.consumeQuietly(resp.getEntity());
			return "";
		}
	}

	public static void removeUserFromCordchatTeam(String team, String user) {
		String path = "/api/v4/teams/" + team + "/members/" + user;

		HttpUriRequest req = getRequest("delete", path);
		if (req == null) {
			CawLog.error("this is error");
			return;
		}

		try {
			CawLog.info("Call Cordchat Services:" + req.getURI());
			HttpResponse resp = getClient().execute(req);
			if (WsLib.isResponseOK(resp))
				CawLog.info("Call Cordchat Services, delete " + user + " from " + team);
			EntityUtils.consume(resp.getEntity());

		} catch (Exception e) {
			CawLog.logException(e);
		}
	}

	/**
	 * Cordchat SDK API to send an email invitation to join a team. Guests are
	 * invited through the guest invitation endpoint. The body is a JSON array
	 * holding the email address.
	 */
	public static void inviteToCordchatTeamByEmail(String team, String email, boolean isGuest) {
		// Guests and members are invited through different endpoints of the same team.
		String path ="/api/v4/teams/" + team + "/invite/email";
		if(isGuest)
			path ="/api/v4/teams/" + team + "/guests/invite/email";
		HttpUriRequest req = getRequest("post", path);
		if (req == null)
			return;

		// build body for http post
		ArrayList<String> emails = new ArrayList<String>(Arrays.asList(email));

		// getRequest returns an HttpPost for "post", so the body is always attached here.
		if (req instanceof HttpEntityEnclosingRequest) {
			StringEntity entity = new StringEntity(JSON.toJSONString(emails), "UTF-8");
			entity.setContentType("application/json");
			entity.setContentEncoding(new BasicHeader("Content-Type", "application/json"));

			((HttpEntityEnclosingRequest) req).setEntity(entity);
		}

		// http post invitation
		try {
			CawLog.info("Call Cordchat Services:" + req.getURI() + " with body " + JSON.toJSONString(emails));
			HttpResponse resp = getClient().execute(req);
			if (WsLib.isResponseOK(resp))
				CawLog.info("Call Cordchat Services, send email invitation to " + email);
			EntityUtils.consume(resp.getEntity());
		} catch (Exception e) {
			CawLog.logException(e);
		}
	}
	private static HttpUriRequest getRequest(String type, String path) {
		return getRequest(type, path, "", "");
	}

	/**
	 * An empty server or token falls back to the global options. Returns null when either is still
	 * empty, so every caller must check for null. The type match is case-sensitive: "put", "get"
	 * and "delete" map to their methods, and any other value builds a POST.
	 */
	private static HttpUriRequest getRequest(String type, String path, String server, String token) {
		String url = "";
		if (StringLib.isEmpty(server))
			server = CawGlobal.getGlobalOption().getCordchatServer();
		url = server + path;

		String client_id = "M18";

		String Authorization = "";
		if (StringLib.isEmpty(token))
			token = CawGlobal.getGlobalOption().getCordchatToken();
		Authorization = "Bearer " + token;

		HttpUriRequest httpReq = null;
		if (StringLib.isEmpty(server) || StringLib.isEmpty(token))
			return httpReq;

		if (type.equals("put"))
			httpReq = new HttpPut(url);
		else if (type.equals("get"))
			httpReq = CawClassLib.HttpGet(url);
		else if (type.equals("delete"))
			httpReq = new HttpDelete(url);
		else // default is post
			httpReq = new HttpPost(url);

		// set request header
		httpReq.addHeader("client_id", client_id);
		httpReq.addHeader("Authorization", Authorization);

		return httpReq;
	}

	/**
	 * Only the connect timeout is set, 5000 ms = 5 seconds. The client is built once and shared.
	 */
	private static HttpClient sharedClient;

	private static synchronized HttpClient getClient() {
		if (sharedClient == null) {
			// http timeout
			RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(5000).build();
			sharedClient = HttpClients.custom().setDefaultRequestConfig(requestConfig)
					.build();
		}

		return sharedClient;
	}
}
