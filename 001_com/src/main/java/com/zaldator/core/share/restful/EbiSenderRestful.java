/*
 * Reserves the ebiSender root path but declares no methods, so it serves no requests.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Path;

@SuppressWarnings("unused")
@Path("ebiSender")
public interface EbiSenderRestful {

}
