/*
 * Handles file attachments under "attach": uploading a file with its metadata, listing
 * attachments, fetching one attachment and reading a module's criteria. The upload, list and fetch
 * calls all address a record by the same module, stSearch, code and beId combination.
 */
package com.zaldator.core.share.restful;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("attach")
public interface AttachRestful {

  @POST
  @Path("upload")
  @Produces(MediaType.APPLICATION_JSON)
  Response addAttach(File file,
                     @QueryParam("fileName") String fileName,
                     @QueryParam("module") String module,
                     @QueryParam("stSearch") String stSearch,
                     @QueryParam("code") String code,
                     @QueryParam("overwrite") String overwrite,
                     @QueryParam("title") String title,
                     @QueryParam("author") String author,
                     @QueryParam("tags") String tags,
                     @QueryParam("remark") String remark,
                     @QueryParam("password") String password,
                     @QueryParam("beId") long beId);

  /**
   * Lists the attachments for one module, stSearch, code and beId scope. If beId is omitted it
   * arrives as 0.
   */
  @GET
  @Path("getAttach")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAttachList(@QueryParam("module") String module,
                         @QueryParam("stSearch") String stSearch,
                         @QueryParam("code") String code,
                         @QueryParam("beId") long beId);

  /**
   * Selects one attachment by id within the same module, stSearch, code and beId scope, and also
   * forwards a password.
   */
  @GET
  @Path("getFile")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAttachFile(@QueryParam("module") String module,
                         @QueryParam("stSearch") String stSearch,
                         @QueryParam("code") String code,
                         @QueryParam("id") String id,
                         @QueryParam("password") String password,
                         @QueryParam("beId") long beId);

  @GET
  @Path("getAttachCriteria")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getAttachCriteria(@QueryParam("module") String module);
}
