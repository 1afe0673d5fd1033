/*
 * Handles images under the image path: a POST uploads one, and three GETs read an image by key,
 * its info by key, or the application logo.
 */
package com.zaldator.core.share.restful;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("image")
public interface ImageRestful {

  /**
   * The unannotated File parameter receives the request body, which the JAX-RS File provider
   * stores in a temporary file before the call. The declared checked exceptions propagate to the
   * runtime if thrown.
   */
  @POST
  @Path("uploadImage")
  @Produces(MediaType.TEXT_PLAIN)
  Response uploadImage(File stream, @QueryParam("imgName") String imgName) throws SQLException, IOException;

  /**
   * {imgKey} matches one path segment. An absent thumbnail parameter binds as false, the same on
   * the three read endpoints.
   */
  @GET
  @Path("getImage/{imgKey}")
  @Produces(MediaType.APPLICATION_JSON)
  Response wsGetImage(@PathParam("imgKey") String imgKey, @QueryParam("thumbnail") boolean thumbnail);

  @GET
  @Path("getImageInfo/{imgKey}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response wsGetImageInfo(@PathParam("imgKey")String imgKey,@QueryParam("thumbnail") boolean thumbnail);

  @GET
  @Path("getAppLogo")
  @Produces(MediaType.APPLICATION_JSON)
  Response getAppLogo(@QueryParam("thumbnail")boolean thumbnail);
}
