/*
 * Declares the userData pair that saves and reads data stored per userId, type and key.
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

@Path("userData")
public interface UserDataRestful {
    /**
     * The saved data travels in the query, and an absent userId binds as 0.
     */
    @PUT
    @Path("save")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveDataWS(@QueryParam("userId") long userId, @QueryParam("type") String type,
                        @QueryParam("key") String key, @QueryParam("data") String data);

    /**
     * Reads with the same userId, type and key used in save.
     */
    @GET
    @Path("read")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response readDataWS(@QueryParam("userId") long userId, @QueryParam("type") String type,
                        @QueryParam("key") String key);
}
