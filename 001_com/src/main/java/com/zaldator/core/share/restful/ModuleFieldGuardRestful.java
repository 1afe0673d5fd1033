/*
 * Exposes two GETs under moduleGuard: one returns a settled set and the other maps a module type
 * to a numeric id.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("moduleGuard")
public interface ModuleFieldGuardRestful {

  @GET
  @Path("getSettledSet")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getSettledSet();

  /**
   * The route is getInfoId/{moduleType} although the Java method is getInfo; clients use the path,
   * and the long result is written as the response body.
   */
  @GET
  @Path("getInfoId/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  long getInfo(@PathParam("moduleType") String moduleType);
}
