/*
 * Exposes one GET at dept/getAllChildIds that returns child department ids for a deptId as a JSON
 * Response.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("dept")
@SuppressWarnings("unused")
public interface DeptRestful {

    /**
     * deptId is a primitive long, so omitting it binds 0.
     */
    @GET
    @Path("getAllChildIds")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAllChildIds(@QueryParam("deptId") final long deptId);
}
