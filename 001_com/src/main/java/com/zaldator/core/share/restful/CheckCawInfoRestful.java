/*
 * Reports server diagnostics under "checkCawInfo": accepting an event, checking an id, reboot
 * status, Java and thread information, and a dump. Each call takes a key query parameter.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("checkCawInfo")
public interface CheckCawInfoRestful {

  /**
   * The only POST route here, taking key, type and value from the query string.
   */
  @POST
  @Path("awsEvent")
  @Produces(MediaType.APPLICATION_JSON)
  Response awsEvent(@QueryParam("key") String key,
                     @QueryParam("type") String type,
                    @QueryParam("value") String value);

  @GET
  @Path("checkCawId")
  @Produces(MediaType.APPLICATION_JSON)
  Response checkCawId(@QueryParam("key") String key);

  @GET
  @Path("checkJbossRebootStatus")
  @Produces(MediaType.APPLICATION_JSON)
  Response checkJbossRebootStatus(@QueryParam("key") String key);

  @GET
  @Path("getJavaInfo")
  @Produces(MediaType.APPLICATION_JSON)
  Response getJavaInfo(@QueryParam("key") String key);

  /**
   * Replies as text/plain, while the other routes in this interface reply in JSON.
   */
  @GET
  @Path("getThreadInfo")
  @Produces(MediaType.TEXT_PLAIN)
  Response getThreadInfo(@QueryParam("key") String key);

  @GET
  @Path("getJavaDump")
  @Produces(MediaType.APPLICATION_JSON)
  Response getJavaDump(@QueryParam("key") String key);

}
