/*
 * Exposes two endpoints under the globalconfig path: a POST that takes an NLP setting and a GET
 * that returns one.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("globalconfig")
public interface GlobalConfigRestful {

  /**
   * nlpConfig has no annotation, so it receives the raw request body as a string.
   */
  @POST
  @Path("updateNLP")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response updateNLP(String nlpConfig);

  @GET
  @Path("getNLP")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getNLP();
}
