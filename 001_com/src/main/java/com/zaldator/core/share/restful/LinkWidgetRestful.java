/*
 * Exposes a single GET under linkWidget/read that takes a widget name and a numeric uid; an absent
 * uid binds as 0.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("linkWidget")
public interface LinkWidgetRestful {
  @GET
  @Path("read")
  @Produces(MediaType.APPLICATION_JSON)
  Response read(@QueryParam("widgetName") String widgetName, @QueryParam("uid")long uid);
}
