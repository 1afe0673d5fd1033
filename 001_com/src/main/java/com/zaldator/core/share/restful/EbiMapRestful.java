/*
 * Declares one GET, ebiMap/getEbiMapJson, that returns map JSON for a code.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebiMap")
@SuppressWarnings("unused")
public interface EbiMapRestful {

    /**
     * The Java parameter code is bound from the mapCode query key, not from a key named code, and
     * it is null when absent.
     */
    @GET
    @Path("getEbiMapJson")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getEbiMapJson(@QueryParam("mapCode") String code);
}
