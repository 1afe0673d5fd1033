/*
 * Declares two JSON GET endpoints under q/querySet, inputs and outputs, both keyed by querySetId;
 * an absent querySetId binds as 0.
 */
package com.zaldator.core.share.restful.query;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("q/querySet")
public interface QuerySetRestful {

  @GET
  @Path("inputs")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getInputParamsWs(@QueryParam("querySetId") long querySetId);

  @GET
  @Path("outputs")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getOutputColumnsWs(@QueryParam("querySetId") long querySetId);
}
