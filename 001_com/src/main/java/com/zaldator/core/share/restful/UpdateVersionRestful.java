/*
 * Declares the version endpoints. Every method is a PUT, reads included, and business entities are
 * passed either as a beIds query string or as a beId path segment.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("version")
public interface UpdateVersionRestful {

    /**
     * Although it only gets settings, it uses PUT. beIds is a single string holding the requested
     * entities.
     */
    @PUT
    @Path("getAllSetting")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAllSetting(@QueryParam("beIds") String beIds);

    @PUT
    @Path("deleteAll")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response deleteAll(@QueryParam("beIds") String beIds,@QueryParam("moduleTyps") String moduleTyps);

    /**
     * Returns a plain String rather than a Response, and beId comes from the path.
     */
    @PUT
    @Path("getModuleString/{beId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    String getModuleString(@PathParam("beId") long beId,@QueryParam("moduleType")  String moduleType);

    @PUT
    @Path("save")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response save(@QueryParam("data") String data);

    @PUT
    @Path("saveModule/{beId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveModule(@PathParam("beId") long beId,@QueryParam("moduleType") String moduleType,@QueryParam("versionType") String versionType);
}
