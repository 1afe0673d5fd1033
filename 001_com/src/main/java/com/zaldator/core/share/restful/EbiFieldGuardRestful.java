/*
 * Declares two GET endpoints under ebiGuard: one returns a settled set as a Response, the other
 * maps a module type given in the path to a long id.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebiGuard")
public interface EbiFieldGuardRestful {

    @GET
    @Path("getSettledSet")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getSettledSet();

    /**
     * Returns a bare long instead of a Response, so the implementation sets no status or headers.
     * moduleType is taken from the URL: ebiGuard/getInfoId/X binds X.
     */
    @GET
    @Path("getInfoId/{moduleType}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    long getInfo(@PathParam("moduleType") String moduleType);
}
