/*
 * Declares one JAX-RS GET endpoint, virDept/getAllChildIds, which reads virDeptId from the query
 * string; if the parameter is absent, the primitive long binds as 0.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("virDept")
public interface VirDeptRestful {

  @GET
  @Path("getAllChildIds")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAllChildIds(@QueryParam("virDeptId") long virDeptId);
}
