/*
 * Declares one POST under sqlErrorHandler that returns JSON detail for a foreign-key string.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("sqlErrorHandler")
public interface SqlErrorHandlerRestful {
    /**
     * Although it is a POST, fkStr is read from the query string and not from the body.
     */
    @POST
    @Path("fkDetail")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response fkDetail(@QueryParam("fkStr") String fkStr);
}
