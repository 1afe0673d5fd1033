/*
 * Declares the file resource. A POST uploads the raw body with a name. GETs return a file or its
 * info by a numeric id in the path, offer a token variant, and look up paths for several ids.
 */
package com.zaldator.core.share.restful;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("file")
@SuppressWarnings("unused")
public interface FileRestful {

    /**
     * The request body is bound to a java.io.File, and the reply is plain text, unlike the JSON
     * replies of the other methods.
     */
    @POST
    @Path("uploadFile")
    @Produces(MediaType.TEXT_PLAIN)
    Response uploadFile(File file, @QueryParam("fileName") String fileName);

    @GET
    @Path("getFile/{fileId}")
    @Produces(MediaType.APPLICATION_JSON)
    Response getFile(@PathParam("fileId") long id);

    /**
     * Uses the same id path as getFile, with an added token query value that is null when omitted.
     */
    @GET
    @Path("getFileWithToken/{fileId}")
    @Produces(MediaType.APPLICATION_JSON)
    Response getFileWithToken(@PathParam("fileId") long id, @QueryParam("token") String token);

    @GET
    @Path("getFileInfo/{fileId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getFileInfo(@PathParam("fileId") long id);

    /**
     * fileIds is one String, so multiple ids are packed into a single value.
     */
    @GET
    @Path("getFilePaths")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getFilePaths(@QueryParam("fileIds") String ids);

}
