package com.zaldator.core.ejb.ws;

import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URLDecoder;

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
									String value = URLDecoder.decode(headers.getFirst(name),"UTF-8");
									headers.remove(name);
									headers.addFirst(name, value);
								}
							}
						}
					}
				}
			}
		}
		// The timestamp is added last, as a request header, for the response filter's run time.
		headers.add(MONITOR_BEGIN, String.valueOf(System.currentTimeMillis()));
	}
}
