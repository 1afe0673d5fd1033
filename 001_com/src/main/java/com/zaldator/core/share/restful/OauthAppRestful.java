/*
 * Exposes one GET that takes a client id as a path segment under oauth/getClientConfig and returns
 * that client's configuration response.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("oauth")
public interface OauthAppRestful {

  @GET
  @Path("getClientConfig/{clientId}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getOauthApp(@PathParam("clientId")String clientId);
}
