/*
 * Declares the UseInfo pair that reads and saves use info per menu code.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("UseInfo")
public interface UseInfoRestful {
    @GET
    @Path("getUseInfo")
    @Produces(MediaType.APPLICATION_JSON)
    Response getUseInfo(@QueryParam("menuCode") String menuCode);

    /**
     * The useInfo content is a query parameter, so it must be URL-encoded.
     */
    @PUT
    @Path("saveUseInfo")
    @Produces(MediaType.APPLICATION_JSON)
    Response saveUseInfo(@QueryParam("menuCode") String menuCode, @QueryParam("useInfo") String useInfo);
}
