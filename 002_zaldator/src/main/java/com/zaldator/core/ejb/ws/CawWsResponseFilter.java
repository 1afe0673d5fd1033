/*
 * Runs on every REST response. It adds a UTF-8 charset when the content type has none and
 * re-encodes an error_info header with WsLib.encode. It also measures the run time from the
 * begin-time header the request filter put on the request. For calls that carry wsLrKey, it either
 * stores the response under the long-request key, when the call ran over 5000 ms, or drops that
 * key's cache. It logs the path, time, error and query parameters when the debug URL matches,
 * error logging is on, or the time passes the threshold. Last, it clears the call's user.
 */
package com.zaldator.core.ejb.ws;

import com.zaldator.CawContext;
import com.zaldator.core.server.longrequest.LongRequestLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.Provider;

import org.jboss.resteasy.core.interception.jaxrs.ContainerResponseContextImpl;

@Provider
public class CawWsResponseFilter implements ContainerResponseFilter{
    @Override
    public void filter(final ContainerRequestContext request, final ContainerResponseContext response) throws IOException {
    	if (response==null)
    		return;
        final MediaType type = response.getMediaType();
        // For example, application/json becomes application/json;charset=UTF-8; a type that
        // already names a charset is left as it is.
        if (type != null && !type.getParameters().containsKey("charset")) {
            final MediaType typeWithCharset = type.withCharset("UTF-8");
            response.getHeaders().putSingle("Content-Type", typeWithCharset);
        }
        boolean output = false;
        final UriInfo uri = request.getUriInfo();
        final String ws_path = uri.getAbsolutePath().getPath();
        // Any path that contains the configured fragment is logged, whatever its run time.
        if (!StringLib.isEmpty(CawLib.print_log_ws_debug_url) && ws_path.contains(CawLib.print_log_ws_debug_url))
        	output = true;
        String errInfo = response.getHeaderString("error_info");
        if (!StringLib.isEmpty(errInfo)){
        	response.getHeaders().putSingle("error_info", WsLib.encode(errInfo));
        	if (CawLib.print_log_ws_errorinfo)
        		output = true;
        }
        // The header name matches CawWsRequestFilter.MONITOR_BEGIN. If the header is missing,
        // runTime stays 0 and the long-request handling is skipped.
        List<String> begin = request.getHeaders().get("ws.monitor.begin.time");
        long runTime = 0;
        if (begin!=null && !begin.isEmpty()){
        	// For example, a start time of 1000 and a current time of 7000 give 6000 ms, which is
        	// over 5000, so the result is stored.
        	long beginTime = ConvertLib.toLong(begin.get(0));
        	runTime = System.currentTimeMillis() - beginTime;
        	if (runTime > CawLib.print_log_ws_minExeTime)
        		output = true;
			MultivaluedMap<String, String> headers = request.getHeaders();
			if (headers!=null && headers.containsKey("wsLrKey")){
				String longRequestKey = LongRequestLib.getWsLrKey(headers.getFirst("wsLrKey"));
				if (runTime > 5000) {
					try {
						// When RESTEasy's implementation is present, the underlying JAX-RS
						// Response is stored; otherwise the context itself is stored.
						if (response instanceof ContainerResponseContextImpl) {
							ContainerResponseContextImpl temp = (ContainerResponseContextImpl)response;
							LongRequestLib.putResult(longRequestKey,temp.getJaxrsResponse());
						} else {
							LongRequestLib.putResult(longRequestKey,response);
						}
						CawLog.info("[long_request] Put result, key = " + longRequestKey);
					} catch (Exception e){
						CawLog.error(e);
					}
				} else {
					// A fast call needs no stored result, so the entry made for it in the request
					// filter is removed.
					LongRequestLib.removeCache(longRequestKey);
					CawLog.info("[long_request] Remove cache, key = " + longRequestKey);
				}
			}
        }
        if (output){
        	StringBuilder sb = new StringBuilder();
        	sb.append("path : ").append(ws_path);
        	// A runTime of 0, which means no begin header, is left out of the log line.
        	if (runTime>0)
        		sb.append(" ws_exe_ms: ").append(runTime);
        	if (!StringLib.isEmpty(errInfo))
        		sb.append("\n[error] : ").append(errInfo);
           applyPramInfo(sb, "query.param",  uri.getQueryParameters().entrySet());
        	CawLog.info(sb.toString());
        }
        // The call's user ends with the call; it is cleared last, as the long-request key above
        // is made from its key.
        CawContext.clearUser();
    }

	/**
	 * Appends "name=v1,v2; " for each query parameter, cutting each value to 500 characters; a
	 * null value is written as null.
	 */
	private void applyPramInfo(StringBuilder sb, String paramType,Set<Map.Entry<String, List<String>>> setParams) {
		if (setParams==null || setParams.isEmpty())
    		return;
    	sb.append("\n").append(paramType).append(":");
        for (Map.Entry<String, List<String>> param : setParams) {
            sb.append(param.getKey()).append("=");
            boolean first = true;
    		for (String value:param.getValue()){
    			if (first)
    				first = false;
    			else
    				sb.append(",");
    			if (value!=null && value.length()>500)
    				sb.append(value,0,500);
    			else
    				sb.append(value);
    		}
    		sb.append("; ");
        }
	}
}
