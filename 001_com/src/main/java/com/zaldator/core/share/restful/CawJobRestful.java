/*
 * Exposes one POST endpoint, cawJob/scheduleJob, that takes a job id from the query string. An
 * omitted jobId arrives as 0.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("cawJob")
public interface CawJobRestful {

  @POST
  @Path("scheduleJob")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response scheduleJob(@QueryParam("jobId") long jobId);
}
