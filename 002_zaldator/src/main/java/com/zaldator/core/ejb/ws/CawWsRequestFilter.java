package com.zaldator.core.ejb.ws;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URLDecoder;
import java.util.List;

import javax.ws.rs.HeaderParam;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

import org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext;

/**
 * WebService请求过滤器
 *
 */
@Provider
public class CawWsRequestFilter implements ContainerRequestFilter{
	/**
	 * The response filter reads this header under the same literal name, so the two must match.
	 */
	public static final String MONITOR_BEGIN = "ws.monitor.begin.time";
	@Override
	public void filter(ContainerRequestContext requestContext) throws IOException {
		MultivaluedMap<String, String> headers = requestContext.getHeaders();
		// The call's user is set first (or cleared, so none stays from the thread's last call), as
		// the long-request key below is made from its key.
		UserDto user = getUser(headers);
		CawContext.setUser(user);
		// The long-request cache entry is created before the resource runs, so the response filter
		// can later fill or remove it.
		if (headers.containsKey("wsLrKey")){
			String longRequestKey = LongRequestLib.getWsLrKey(headers.getFirst("wsLrKey"));
			LongRequestLib.addLrCache(longRequestKey, 0,0);
			CawLog.info("Add long request cache, key = " + longRequestKey);
		}
		// Only a post-match context exposes the resource method. Otherwise no header is decoded.
		if (requestContext instanceof PostMatchContainerRequestContext) {
			PostMatchContainerRequestContext realCtx = (PostMatchContainerRequestContext) requestContext;
			if (realCtx.getResourceMethod()!=null && realCtx.getResourceMethod().getMethod()!=null && realCtx.getResourceMethod().getMethod().getParameters()!=null) {
				Annotation[][] params = realCtx.getResourceMethod().getMethod().getParameterAnnotations();
				for (int i = 0; i < params.length; i++) {
					for (int j = 0; j < params[i].length; j++) {
						if (params[i][j].annotationType().equals(HeaderParam.class)) {
							String annotaion = params[i][j].toString();
							// The text between the parentheses is split on '=', e.g.
							// "(value=userName)" gives userName. Any other shape is skipped by the
							// length check.
							annotaion =annotaion.substring(annotaion.indexOf('(')+1 ,annotaion.indexOf(')'));
							String[] valueInfo = annotaion.split("=");
							if (valueInfo!=null && valueInfo.length==2) {
								String name = valueInfo[1];
								if (headers.getFirst(name)!=null) {
									// The URL-encoded value is decoded as UTF-8, with '+' becoming
									// a space, and replaces the header so the resource sees the
									// decoded text.
									try {
										String value = URLDecoder.decode(headers.getFirst(name),"UTF-8");
										headers.remove(name);
										headers.addFirst(name, value);
									} catch (IllegalArgumentException e) {
										// A value that is not valid URL encoding is kept as sent.
									}
								}
							}
						}
					}
				}
			}
		}
		// The timestamp is added last, as a request header, for the response filter's run time.
		headers.add(MONITOR_BEGIN, String.valueOf(System.currentTimeMillis()));
		// A call without a valid key is refused, unless app.xml lists its path in wsSkipAccess.
		String path = requestContext.getUriInfo().getPath();
		if (user == null && !isSkipPath(path)) {
			CawError error = headers.containsKey("userKey") ? CawError.FAULTY_USERKEY
					: headers.containsKey("Authorization") ? CawError.WS_INVLID_TOKEN : CawError.MISS_USERKEY;
			requestContext.abortWith(CheckMsgLib.createErrorResp(error, path));
		}
	}

	/**
	 * The user of the key the caller sends: header userKey (WsLib.createWsParam), or under
	 * Authorization the server's own token (the system user) or an OAuth access token (the user of
	 * the key OauthAppEJB stored with it). Null when none is valid.
	 */
	private static UserDto getUser(MultivaluedMap<String, String> headers) {
		String userKey = headers.getFirst("userKey");
		UserDto user = StringLib.isEmpty(userKey) ? null : CawGlobal.getUser(userKey);
		List<String> auths = headers.get("Authorization");
		if (user != null || auths == null)
			return user;
		for (String auth : auths) {
			if (WsLib.glAccessToken.equals(auth))
				return CawGlobal.getSysUser();
			SqlTable token = StringLib.isEmpty(auth) ? null : CawGlobal.getToken(auth);
			if (token != null && token.size() > 0) {
				user = CawGlobal.getUser(token.getString(1, "userKey"));
				if (user != null)
					return user;
			}
		}
		return null;
	}

	/**
	 * wsSkipAccess paths are relative to /rfws, e.g. "cawLogin/checkLoginUser"; an entry also
	 * covers the paths below it, so "resetPwd" covers "resetPwd/sendMail".
	 */
	private static boolean isSkipPath(String path) {
		String myPath = StringLib.isEmpty(path) ? "" : path.replaceFirst("^/+", "");
		for (String skipPath : WsLib.getSkipAccessPath_ws()) {
			String skip = skipPath.replaceFirst("^/+", "");
			if (!skip.isEmpty() && (myPath.equals(skip) || myPath.startsWith(skip + "/")))
				return true;
		}
		return false;
	}
}
