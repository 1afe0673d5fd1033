/*
 * Exposes one POST endpoint, cluster/runListener. It takes a listener type and the jsonOb string
 * from the query and answers in JSON.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("cluster")
public interface CawClusterRestful {

  @POST
  @Path("runListener")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response runListener(@QueryParam("type") String type, @QueryParam("jsonOb") String jsonOb);
}
