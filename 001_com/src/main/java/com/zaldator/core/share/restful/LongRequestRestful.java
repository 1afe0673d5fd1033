/*
 * Exposes one GET that reads its key from the lrKey request header rather than the query string;
 * if the header is missing, the parameter is null.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("longRequest")
public interface LongRequestRestful {

  @GET
  @Path("getLongRequestCache")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getLongRequestCache(@HeaderParam("lrKey") String lrKey);
}
