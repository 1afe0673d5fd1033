package com.zaldator.core.share.localinterface.jr;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Served at cawProvider/fields/{provider}; under JAX-RS, absent boolean query parameters arrive as
 * false and absent String ones as null.
 */
@Path("cawProvider")
public interface CawJrProviderRestful {

  /**
   * query a provider's ireport output fields
   * @param prvroviderCode  the provider code
   * @param withAttrName  whether the attribute names are included
   * @return  the ireport fields json
   */
  @GET
  @Path("fields/{provider}")
  @Produces(MediaType.APPLICATION_JSON)
  Response getFieldJson(@PathParam("provider") String prvroviderCode, @QueryParam("lang") String lang,
    @QueryParam("skipLang") boolean skipLang, @QueryParam("subReport") String subReport,
    @QueryParam("withAttrName") boolean withAttrName);
}
