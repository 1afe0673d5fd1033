/*
 * Declares JSON endpoints under q/combSet. GET lookups are keyed by id with setType, or by
 * querySetId. POST operations take the whole request body as a raw string, and keepOpen and
 * closeTask are keyed by contextId.
 */
package com.zaldator.core.share.restful.query;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("q/combSet")
public interface CombSetRestful {

  /**
   * id and querySetId are primitive longs, so a missing query parameter binds as 0 rather than
   * null.
   */
  @GET
  @Path("inputs")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getInputParamsWs(@QueryParam("id") long id, @QueryParam("setType") String setType);

  @GET
  @Path("outputs")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getOutputColumnsWs(@QueryParam("id") long id, @QueryParam("setType") String setType);

  @GET
  @Path("buildCombSet")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response buildCombSetWs(@QueryParam("querySetId") long querySetId);

  /**
   * The body arrives unparsed as a String, and any JSON structure in it is decoded by the
   * implementation.
   */
  @POST
  @Path("prepare")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response prepareWs(String body);

  @POST
  @Path("continuePrepare")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response continuePrepareWs(String body);

  @POST
  @Path("selectData")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response selectDataWs(String body);

  @GET
  @Path("lifetime")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getLifetimeWs();

  @GET
  @Path("keepOpen")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response keepOpenWs(@QueryParam("contextId") long contextId);

  /**
   * Although closeTask is a POST, it reads contextId from the query string, not from the body.
   */
  @POST
  @Path("closeTask")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response closeTaskWs(@QueryParam("contextId") long contextId);
}
