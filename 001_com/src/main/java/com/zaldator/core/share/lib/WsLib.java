package com.zaldator.core.share.lib;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawClassLib;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.WsRunInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.localinterface.CawLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.ws.rs.core.Response;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * An internal use class to handle webservice request connections.
 */
@SuppressWarnings("deprecation")
public class WsLib {

	/**
	 * The token is generated once when the class loads and stays the same for the process
	 * lifetime.
	 */
	public final static String glAccessToken = CawLib.genMyKey();
	
	private static Set<String> skipAccessPath_ws = new HashSet<String>();
	private static String cawSysKey = "";
	
	public static String getCawSysKey() {
		// The key is looked up lazily and cached. While it is still empty, each call retries the
		// lookup, and a failed lookup returns the empty value.
		if(StringLib.isEmpty(cawSysKey)) {
			try {
				 CawLocal cawEJB = JNDILocator.getInstance().lookupEJB("CawEJB", CawLocal.class);
			     cawSysKey = cawEJB.getCawSysKey();
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
		return cawSysKey;
	}
	
	public static void addSkipAccessPath_ws(String path){
		if(StringLib.isEmpty(path)){
			return ;
		}
		// Each segment is trimmed. "a; b;;c" adds "a", "b", "" and "c".
		String[] paths = path.split(";");
		for(String skipPath : paths){
			skipAccessPath_ws.add(skipPath.trim());
		}
	}
	
	/**
	 * This returns the live set, so changes made through it affect the skip paths.
	 */
	public static Set<String> getSkipAccessPath_ws(){
		return skipAccessPath_ws;
	}
	
	private static Set<String> skipAccessPath_web = new HashSet<String>();
		
	public static void addSkipAccessPath_web(String path){
		if(StringLib.isEmpty(path)){
			return ;
		}
		String[] paths = path.split(";");
		for(String skipPath : paths){
			skipAccessPath_web.add(skipPath.trim());
		}
	}
	
	public static Set<String> getSkipAccessPath_web(){
		return skipAccessPath_web;
	}
	
	/**
	 * create a webservice parameter use webservice path and webservice type. User must set the accessKey in
	 * webservice header if needed.
	 *
	 * @param path the internal webservice path
	 * @param type the webservice type
	 * @return a webservice parameter object
	 */
	public static WsParameter createWsParam(String path, String type) {
		WsType wType = WsType.getType(type);
		return createWsParam(path, wType);
	}
	
	/**
	 * create a webservice parameter use webservice path and webservice type. User must set the accessKey in
	 * webservice header if needed.
	 *
	 * @param path the internal webservice path
	 * @param type the webservice type
	 * @return a webservice parameter object
	 */
	public static WsParameter createWsParam(String path, WsType type) {
		return createWsParam(path,type,false);
	}
	
	/**
	 * create a webservice parameter use webservice path and webservice type. The current user key, or the global
	 * access token if the user has no key, is added to the header. User must set the accessKey in webservice header
	 * if needed.
	 *
	 * @param path the internal webservice path
	 * @param type the webservice type
	 * @param forceRun if true, no message is logged when there is no current user
	 * @return a webservice parameter object
	 */
	public static WsParameter createWsParam(String path, WsType type,boolean forceRun) {
		
		String baseUrl = CawLib.getWsUrl();
		WsParameter wsParam = new WsParameter(baseUrl, path, type);
		
		// A user without a key falls back to the global token under Authorization.
		UserDto user = CawContext.getUser();
		if(user!=null){
			String userKey = user.getKey();
			if(StringLib.isEmpty(userKey)) {
				//current user key is not set!
				wsParam.addHeaderParam("Authorization", glAccessToken);
			}else{
				wsParam.addHeaderParam("userKey", userKey);
			}
		}
		else if(!forceRun){ 
			CawLog.info(" create ws with null UserDto, path = " + path );
		}
		
		// The current progress key is forwarded so the called service can report into the same
		// progress.
		String progressKey = ProgressUtil.getProgressKey();
		if (!StringLib.isEmpty(progressKey)) {
			wsParam.addHeaderParam("progressKey", progressKey);
		}

		return wsParam;
	}

	/**
	 * verify the webservice response is successful or not.
	 *
	 * @param response the http response from a webservice call
	 * @return true if it is correctly responded
	 */
	public static boolean isResponseOK(HttpResponse response) {
		if (response == null) {
			return false;
		}
		// Any status below 400 counts as success, including redirects.
		return (response.getStatusLine().getStatusCode() < 400);
	}

	/**
	 * resolve the entity details from http response and return the string value. It will throw exception if the
	 * content type is neither JSON nor plain text.
	 *
	 * @param response the http response from a webservice call
	 * @return the detail content in string
	 */
	public static String resolveResponse(HttpResponse response) {
		// A missing content type is treated as JSON.
		String contentType = "application/json";
		if (response.getEntity().getContentType() != null) {
			contentType = response.getEntity().getContentType().getValue();
		}

		String jsonData = "";

		if (contentType.contains("application/json") || contentType.contains("text/plain") ) {
			try {
				// Parse and IO errors are logged and an empty string is returned. The
				// resolveResponseAs methods then return an empty object.
				jsonData = EntityUtils.toString(response.getEntity());
			} catch (ParseException e) {
				CawLog.logException(e);
			} catch (IOException e) {
				CawLog.logException(e);
			}
		} else {
			throw new RuntimeException("Cannot handle " + contentType + " content type. " + "Supported content types include JSON, XML and URLEncoded");
		}

		return jsonData;
	}

	/**
	 * resolve the entity details from http response and return a map. It will return empty map when the detail content is empty.
	 *
	 * @param response  the http response from a webservice call
	 * @return this map
	 */
	public static Map<String, String> resolveResponseAsMap(HttpResponse response) {
		String jsonData = resolveResponse(response);
		if (StringLib.isEmpty(jsonData)) {
			return new HashMap<String, String>();
		}
		return JSON.parseObject(jsonData, Map.class);
	}
	
	/**
	 * resolve the entity details from http response and return a SqlEntity. It will return an empty entity when the
	 * detail content is empty.
	 *
	 * @param response the http response from a webservice call
	 * @return the detail content as entity
	 */
	public static SqlEntity resolveResponseAsEntity(HttpResponse response) {
		String jsonData = resolveResponse(response);
		if (StringLib.isEmpty(jsonData)) {
			return new SqlEntity();
		}
		return JSON.parseObject(jsonData, SqlEntity.class);
	}
	
	/**
	 * resolve the entity details from http response and return a SqlTable. It will return an empty table when the
	 * detail content is empty.
	 *
	 * @param response the http response from a webservice call
	 * @return the detail content as table
	 */
	public static SqlTable resolveResponseAsSqlTable(HttpResponse response) {
		String jsonData = resolveResponse(response);
		if (StringLib.isEmpty(jsonData)) {
			return new SqlTable();
		}
		return JSON.parseObject(jsonData, SqlTable.class);
	}
	
	/**
	 * get the value of the first header with the given key.
	 *
	 * @param response the webservice response
	 * @param headerKey the header key
	 * @return the header value, or null if there is no such header
	 */
	public static String resolveResponseHeader(HttpResponse response, String headerKey) {
		Header header = response.getFirstHeader(headerKey);
		if (header != null) {
			return header.getValue();
		}

		return null;
	}
	


    /**
     * get the error messages from the response. A generic message is added if the response carries no error info.
     *
     * @param response the webservice response
     * @return the error messages
     */
	public static List<CheckMsg> getError(HttpResponse response) {

		long errorId = getErrorId(response);
		List<CheckMsg> msgs = getErrorInfo(response, errorId);
		
		// A generic message is only added when the list is empty, not when it is null.
		if (msgs != null && msgs.isEmpty()) {
			CheckMsg msg = null;
			if (response != null) {
				msg = CheckMsgLib.createMsg(CawError.EXCEPTION,"return error with/out error info for static = "+
										    response.getStatusLine().getStatusCode());
				msgs.add(msg);
			} else {
				msg = CheckMsgLib.createMsg(CawError.EXCEPTION,"response is null");
				msgs.add(msg);
			}
		}

		return msgs;
	}
	
	/**
	 * get the error id from the response header.
	 *
	 * @param response the webservice response
	 * @return the error id, -1 if the response is null, 0 if no error id is set
	 */
	public static int getErrorId(HttpResponse response) {
		if (response == null) {
			return -1;
		}
		Header[] headerAry = response.getHeaders("error_id");
		if (headerAry != null && headerAry.length > 0) {
			int id = ConvertLib.toInteger(headerAry[0].getValue());
			return id;
		}
		return 0;
	}
	
	public static List<CheckMsg> getErrorInfo(HttpResponse response,long errorId){
		List<CheckMsg> msgs = new ArrayList<CheckMsg>();
		if (response == null) {
			return msgs;
		}
		// Both -1 (null response) and 0 (no error_id header) mean there is no error info to read.
		if (errorId <= 0) {
			return msgs;
		}
		String info ="";
		try {
			Header errHeader = response.getFirstHeader("error_info") ;
			if(errHeader == null){
				return msgs;
			}
			String myIfo = errHeader.getValue();
			info = WsLib.decode(myIfo);
		} catch (Exception e) {
			CawLog.logException(e);
		}
		
		// A header that decodes to empty yields null rather than an empty list. getError passes
		// that null through to its caller.
		if (StringLib.isEmpty(info)) {
			return null;
		}
		// For the multi-error id the header holds several messages, and for any other id it holds
		// a single message.
		if (errorId == CawError.MUTL_ERROR.getErrorId()) {
			msgs = CheckMsgLib.getJsonMsgs(info);
		} else {
			CheckMsg msg = CheckMsgLib.getJsonMsg(info);
			msgs.add(msg);
		}
		return msgs;

	}
	
	/**
	 * call a web service with parameter
	 *
	 * @param param the webservice parameter
	 * @return HttpResponse the summitted http response
	 */
	public static HttpResponse callWs(WsParameter param) {
		return callWs(param, false);
	}

	/**
	 * call a web service with parameter
	 *
	 * @param param the webservice parameter
	 * @return HttpResponse the summitted http response
	 */
	public static HttpResponse callWs(WsParameter param, boolean forceRun) {
		return callWs(param, forceRun, glAccessToken);
	}

	public static HttpResponse callWs(WsParameter param, boolean forceRun, String sysAuthKey) {
		if (param == null) {
			return null;
		}
		// The user key header is swapped for the system authorization key, so the call does not
		// run as the current user.
		if (forceRun) {
			if (param.getHeaderParam() != null) {
				param.getHeaderParam().remove("userKey");
			}
			param.addHeaderParam("Authorization", sysAuthKey);
		}

		HttpUriRequest httpReq = null;
		try {
			httpReq = createHttpRequest(param);
		} catch (Exception e) {
			// Failures while building the request are returned as a 400 error response instead of
			// being thrown.
			return createErrorResponse(CheckMsgLib.createExcepMsg(e,"can't create HttpRequest"));
		}

		return callUriWs(httpReq,param.isPrintExcep());
	}
	
	/**
	 * call a web service with parameter in a separate thread; the result is stored under the given key
	 *
	 * @param param the webservice parameter
	 * @param key the long request key
	 * @return the long request key
	 */
	public static String callLongRequestWs(WsParameter param, String key) {
		// A null key returns null and nothing is run.
		if (key == null) {
			return null;
		}
		try {
			// The request is built on the calling thread, so a build error is stored as the result
			// before this method returns.
			final HttpUriRequest httpReq = createHttpRequest(param);
			
			// The call runs detached, and its response or exception is stored under the key.
			Thread wsThread = new Thread( new Runnable() {
				public void run() {
					try {
						HTTP_CLIENTS.remove();
						HttpResponse res = callUriWs(httpReq, param.isPrintExcep());
						LongRequestLib.putResult(key, res);
					} catch (Exception e) {
						LongRequestLib.setException(key,e);
					}
				}
			});
			wsThread.start();
			
		} catch (Exception e) {
			HttpResponse resExp = createErrorResponse(CheckMsgLib.createExcepMsg(e,"can't create HttpRequest"));
			LongRequestLib.putResult(key, resExp);
		}
     	
		return key;
	}

	public static String callLongRequestWs(WsParameter param) {
		String key = LongRequestLib.addLrCache();
		return callLongRequestWs(param,key);
	}
	
	
	public static HttpResponse callUriWs(HttpUriRequest httpReq, boolean printExcep){
		if (httpReq == null) {
			return null;
		}
		HttpClient client = null;
		try {
			// A new client is built on every call. It is not closed here, because the response
			// returned below is still read by the caller.
			client = HttpClientBuilder.create().build();
			HttpResponse resp = client.execute(httpReq);
			
			// 404 and 405 are only logged with path and method. The response is still returned to
			// the caller like any other.
			if(resp != null && resp.getStatusLine() != null &&  
			  (resp.getStatusLine().getStatusCode() == Response.Status.NOT_FOUND.getStatusCode() ||
			   resp.getStatusLine().getStatusCode() == Response.Status.METHOD_NOT_ALLOWED.getStatusCode()	) ) {
				CawLog.error(" error.wsLink-0:" + httpReq.getURI().getPath() + " " + httpReq.getMethod()
				             + " code = "+ resp.getStatusLine().getStatusCode());
			}
			
			// Each thread keeps the client and response of every call so they can be closed later.
			// Past 20 entries the list is trimmed. With 21 entries, indices 0-6 and 18-20 are kept
			// and 7-17 are closed, which leaves 10 before the new call is appended.
			List<WsRunInfo> list = HTTP_CLIENTS.get();
			if(list==null){
				list = new ArrayList<WsRunInfo>();
				HTTP_CLIENTS.set(list);
			}else if (list.size()>20){
				// keep the first 7 and the last 3 entries, close the rest
				List<WsRunInfo> newlist = new ArrayList<WsRunInfo>();
				// The new list is installed before the loop, so entries kept from the old list are
				// only reachable through it.
				HTTP_CLIENTS.set(newlist);
				for(int i=0;i<list.size();i++) {
					WsRunInfo wri = list.get(i);
					if((i<7)||
					   ((i)>=(list.size()-3))){
						newlist.add(wri);
					}else{
						closeWsRunInfo(wri);
					}
				}
				list = newlist;
			}
			
			WsRunInfo wri = new WsRunInfo();
			wri.client = client;
			wri.resp = resp;
			list.add(wri);
			
			return resp;
		} catch (Exception e) {
			CawLog.error(" error.wsLink-1:" + httpReq.getURI().getPath() + " " + httpReq.getMethod() );
			HttpClientUtils.closeQuietly(client);

			if (printExcep) {
				CawLog.logException(e);
			}
			
			// Any failure during execution is turned into the same kind of 400 response that
			// createErrorResponse builds, so callers never see the exception.
			return createErrorResponse(CheckMsgLib.createExcepMsg(e,"can't create HttpRequest"));
		}
	}

	/**
	 * An InheritableThreadLocal hands a child thread the parent's list object itself, not a copy.
	 * The thread started in callLongRequestWs therefore drops the inherited list and keeps its
	 * own.
	 */
	private final static InheritableThreadLocal<List<WsRunInfo>> HTTP_CLIENTS = new InheritableThreadLocal<List<WsRunInfo>>();

	/**
	 * The list is detached before closing, so later calls start a fresh one. Responses returned
	 * earlier on this thread become unreadable after this, so their entities must be consumed
	 * first.
	 */
	public static void clearWsRunInfo(){
		List<WsRunInfo> list = HTTP_CLIENTS.get();
		if(list==null){
			return;
		}
		HTTP_CLIENTS.remove();
		for(WsRunInfo wri : list){
			closeWsRunInfo(wri);
		}
	}
	
	private static void closeWsRunInfo(WsRunInfo wri) {
		try {
			HttpClientUtils.closeQuietly(wri.resp);
		} catch (Exception e) {

		}
		try {
			HttpClientUtils.closeQuietly(wri.client);
		} catch (Exception e) {

		}
	}

	/**
	 * The error id and the URL-encoded JSON message travel in headers, the same form getErrorId
	 * and getErrorInfo read back.
	 */
	private static HttpResponse createErrorResponse(CheckMsg msg){
		HttpResponse response = new BasicHttpResponse(
				new BasicStatusLine(HttpVersion.HTTP_1_1,Response.Status.BAD_REQUEST.getStatusCode(),""));
		response.addHeader("error_id", String.valueOf(msg.getId()));
		response.addHeader("error_info", encode(CheckMsgLib.getJsonStr(msg)));
		
		return response;
	}
	
	/**
	 * On failure the input is logged and returned unchanged. URLDecoder turns '+' into a space,
	 * matching what encode produces.
	 */
	public static String decode(String info) {
		try{
			String result = URLDecoder.decode(info, "UTF-8");
			return result;
		}catch (Exception e) {
			CawLog.logException(e);
			return info;
		}
		
	}
	
	/**
	 * On failure the input is returned unchanged. Spaces become '+', so "a b" encodes to "a+b".
	 */
	public static String encode(String info) {
		try{
			String result = URLEncoder.encode(info, "UTF-8");
			return result;
		}catch (Exception e) {
			CawLog.logException(e);
			return info;
		}
		
	}
	
	/**
	 * create the httpUriRequest by this parameter
	 *
	 * @param param the webservice parameter
	 * @return HttpUriRequest the called request
	 */
	public static HttpUriRequest createHttpRequest(WsParameter param) throws UnsupportedEncodingException {

		String url = getWsUrl(param);

		HttpUriRequest request = null;

		// An unknown type leaves the request null, and callUriWs then returns null.
		switch (param.getType()) {
			case put: request = new HttpPut(url);
				break;
			case get: request = CawClassLib.HttpGet(url);
				break;
			case delete: request = new HttpDelete(url);
				break;
			case post: request = new HttpPost(url);
				break;
			default: break;
		}

		if (request != null) {
			if (param.getHeaderParam() != null) {
				for (Map.Entry<String, Object> entry : param.getHeaderParam().entrySet()) {
					if(entry.getValue() instanceof String){
						// Every header value is URL-encoded, and non-strings are serialized to
						// JSON first, so the receiver must decode them.
						request.addHeader(entry.getKey(), encode((String)entry.getValue()));
					} else {
						request.addHeader(entry.getKey(), encode(JSON.toJSONString(entry.getValue())));
					}
					
				}
			}

			// Only non-GET requests get a body. It is built once and stored back in the parameter,
			// so later calls with the same parameter reuse it.
			if (!param.getType().equals(WsType.get)) {
				if (request instanceof HttpEntityEnclosingRequest) {
					if (param.getEntity() == null && param.getSendEntity() != null) {
						if(param.getSendEntity() instanceof String) {
							StringEntity entity = new StringEntity((String)param.getSendEntity(), "UTF-8");
							entity.setContentType("application/json");
							entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
							param.setEntity(entity);
						} else {
							StringEntity entity = new StringEntity(JSON.toJSONString(param.getSendEntity()),
														           "UTF-8");
							entity.setContentType("application/json");
							entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
							param.setEntity(entity);
						}
						
					}
					((HttpEntityEnclosingRequest)request).setEntity(param.getEntity());
				}
			}
		}
		return request;
	}
	
	private static String getWsUrl(WsParameter param) throws UnsupportedEncodingException {
		StringBuilder url = new StringBuilder(param.getUrlBase());
		url.append(param.getPath());
		if (param.getPathParam() != null && param.getPathParam().size() > 0) {
			for (String value : param.getPathParam()) {
				url.append('/').append(value);
			}
		}
		if (param.getQueryParam() != null && param.getQueryParam().size() > 0) {
			url.append("?");
			int count = 0;
			for (Map.Entry<String, String> entry : param.getQueryParam().entrySet()) {
				if (count > 0) {
					url.append("&");
				}
				url.append(URLEncoder.encode(entry.getKey(),HTTP.UTF_8)).append("=");
				url.append(URLEncoder.encode(entry.getValue(),HTTP.UTF_8));
				count++;
			}
		}
		return url.toString();
	}

	public static String getHeaderValue(HttpResponse response, String name) {
		Header header = response.getFirstHeader(name);
		if (header != null) {
			return header.getValue();
		}
		return null;
	}
}
