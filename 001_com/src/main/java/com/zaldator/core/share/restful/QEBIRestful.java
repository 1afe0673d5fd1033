/*
 * Declares the JAX-RS contract under the path qebi. A GET reads info for a builder id, and two
 * GETs run or cancel one entry chosen by qebiId. Each answers with a JSON Response.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("qebi")
public interface QEBIRestful {
    @GET
    @Path("getQEBIInfo")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getQEBIInfo(@QueryParam("ebiBuilderId") long ebiBuilderId);

    /**
     * Running is a plain GET, not a POST. An absent qebiId binds as 0, because the parameter is a
     * primitive long.
     */
    @GET
    @Path("excute")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response excuteWs(@QueryParam("qebiId") long qebiId);

    @GET
    @Path("cancel")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response cancel(@QueryParam("qebiId") long qebiId);
}
