/*
 * Declares JAX-RS GET endpoints under wsTest, each producing a JSON Response. Five take no input,
 * and two take a single raw string from the query string that the implementation must parse.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("wsTest")
public interface WSTestRestful {

  @GET
  @Path("getCurdWsData")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getCurdWsData();

  @GET
  @Path("getSearchWsData")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getSearchWsData();

  @GET
  @Path("getFetchPdfWsData")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getFetchPdfWsData();

  @GET
  @Path("getAttachWsData")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAttachWsData();

  @GET
  @Path("getUdfSearchWsData")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getUdfSearchWsData();

  /**
   * searchStr is passed through as received, and JAX-RS supplies null when the query parameter is
   * absent.
   */
  @GET
  @Path("resetLookupSetting")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response resetLookupSetting(@QueryParam("searchStr") String searchStr);

  /**
   * formatInfo arrives as one query-string value, so any structure inside it must be encoded by
   * the caller and decoded by the implementation.
   */
  @GET
  @Path("addLookupQuery")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response addLookupQuery(@QueryParam("formatInfo") String formatInfo);
}
