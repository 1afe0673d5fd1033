/*
 * Declares three JSON GET endpoints under q/query, each keyed by queryId from the query string; a
 * missing queryId binds as 0 because it is a primitive long.
 */
package com.zaldator.core.share.restful.query;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("q/query")
public interface QueryRestful {

  @GET
  @Path("inputs")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getInputParamsWs(@QueryParam("queryId") long queryId);

  @GET
  @Path("outputs")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getOutputColumnsWs(@QueryParam("queryId") long queryId);

  @GET
  @Path("dsId")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getDsIdWs(@QueryParam("queryId") long queryId);
}
