/*
 * Declares the udfLookup GETs. Two return bare long ids looked up by name or key, and two return
 * Responses with lookup info or name-card config.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("udfLookup")
public interface UdfLookupRestful {
    /**
     * The name is taken from the path segment after getInfoId, and the long result is written
     * directly as the entity.
     */
    @GET
    @Path("getInfoId/{stSearchName}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    long getInfo(@PathParam("stSearchName") String stSearchName);

    @GET
    @Path("getLookupInfo")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getLookupInfo(@QueryParam("stSearchList") String stSearchList);

    /**
     * Looks up by stKey from the query instead of from the path. An absent key binds as null.
     */
    @GET
    @Path("getStSetupId")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    long getStSetupId(@QueryParam("stKey") String stKey);

    @GET
    @Path("getNameCardConfig")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getNameCardConfig(@QueryParam("stKey") String stKey);

}
