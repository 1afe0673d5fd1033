/*
 * JAX-RS contract under the path printCount with two JSON endpoints keyed by a beId query
 * parameter: a GET that reads all settings and a PUT that saves them.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("printCount")
public interface PrintCountRestful {

    @GET
    @Path("allSetting")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAllSetting(@QueryParam("beId") long beId);

    /**
     * The JSON to save travels as the data query parameter, not as the request body.
     */
    @PUT
    @Path("save")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response save(@QueryParam("beId") long beId,@QueryParam("data") String json);

}
