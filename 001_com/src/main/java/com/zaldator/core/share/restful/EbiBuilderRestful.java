/*
 * Declares two GET lookups under ebiBuilder, both keyed by a builder code string: one returns
 * output info, the other reads the builder together with an actionMenu value.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebiBuilder")
@SuppressWarnings("unused")
public interface EbiBuilderRestful {

    @GET
    @Path("getOutputInfo")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getOutputInfoWs(@QueryParam("builderCode") String builderCode);

    /**
     * builderCode and actionMenu are both Strings and bind as null when their query keys are
     * absent.
     */
    @GET
    @Path("readEbiBuilder")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response readEbiBuilderWS(@QueryParam("builderCode") String builderCode,
                              @QueryParam("actionMenu") String actionMenu);
}
