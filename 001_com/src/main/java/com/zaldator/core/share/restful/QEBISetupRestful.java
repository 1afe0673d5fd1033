/*
 * Declares the qebiSetup endpoints: a POST that takes search data in the body and checks
 * efficiency, and a GET that runs the setup chosen by id.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("qebiSetup")
public interface QEBISetupRestful {
    /**
     * searchData has no parameter annotation, so JAX-RS binds the whole request body to it as a
     * string.
     */
    @POST
    @Path("checkEfficiency")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkEfficiency(String searchData);

    @GET
    @Path("excute")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response excuteWs(@QueryParam("id") long id);
}
