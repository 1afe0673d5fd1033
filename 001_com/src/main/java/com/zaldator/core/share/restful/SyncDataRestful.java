/*
 * Declares a single GET under syncData that reads source-entity data for a log id.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path(value = "syncData")
public interface SyncDataRestful {

    /**
     * The two-segment path makes the full route syncData/read/srcEntity. The query key logId binds
     * to activeLogId, and a missing key gives 0.
     */
    @GET
    @Path("read/srcEntity")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response read(@QueryParam("logId") long activeLogId);
}
