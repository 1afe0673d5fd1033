/*
 * Manages online users under onlineUser: a DELETE kicks users by key, GETs return an online count
 * or clear a device id, and PUTs update a logout time or set a device id.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("onlineUser")
public interface OnlineUserRestful {

  /**
   * keys is one string from the query string; any splitting into several keys is done by the
   * implementation.
   */
  @DELETE
  @Path("kickOnlineUser")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response kickOnlineUser(@QueryParam("keys")String keys);

  /**
   * otherOnlineUser binds as false when it is omitted.
   */
  @GET
  @Path("getOnlineCount")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getOnlineCount(@QueryParam("otherOnlineUser")boolean otherOnlineUser);

  @PUT
  @Path("updateLogoutTime")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response updateLogoutTime(@QueryParam("userKey")String userKey);

  @PUT
  @Path("setDeviceId")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response setDeviceId(@QueryParam("token")String token, @QueryParam("deviceId")String deviceId);

  /**
   * This route changes device data but is mapped to GET, so it takes its token from the query
   * string.
   */
  @GET
  @Path("clearDeviceId")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response clearDeviceId(@QueryParam("token")String token);
}
