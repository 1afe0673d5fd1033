/*
 * Declares the JAX-RS resource contract for the document store under the dms root path: each
 * method binds an HTTP verb and a sub-path to a handler that returns a Response, whose status and
 * body the implementing class chooses. Most endpoints accept one params query string holding a
 * whole JSON request, so parsing and checking its fields happen in the implementation; the others
 * bind individual query or path parameters. Reads use GET, rm alone uses DELETE, most changes use
 * PUT, and uploadFile alone uses POST with a file body. The CawWsMethod annotations attach
 * descriptive input and output metadata to each route.
 */
package com.zaldator.core.share.restful;

import com.zaldator.core.share.annotation.CawWsMethod;
import com.zaldator.core.share.annotation.CawWsParam;
import com.zaldator.core.share.annotation.CawWsReturn;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("dms")
public interface DmsRestful {

    /**
     * Served as GET dms/open; the request arrives as JSON text in the params query parameter, and
     * since a GET carries no body the declared Consumes type plays no part in reading this
     * argument.
     */
    @CawWsMethod(
            info = "Open directory and initializes data when no directory is defined (first iteration)",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("open")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response open(@QueryParam("params") String params);

    /**
     * Served as GET dms/ls; it takes the same single params JSON string as open, so what gets
     * listed is decided from the fields inside that string.
     */
    @CawWsMethod(
            info = "List files in directory",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("ls")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response ls(@QueryParam("params") String params);

    /**
     * Served as GET dms/tree; when the params query parameter is omitted JAX-RS passes null, so
     * the implementation has to cope with a null string rather than an empty JSON object.
     */
    @CawWsMethod(
            info = "Return folder's subfolders",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("tree")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response tree(@QueryParam("params") String params);

    /**
     * Served as GET dms/parents, again with the whole request packed into the params JSON string.
     */
    @CawWsMethod(
            info = "Return parent directories and its subdirectory childs",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("parents")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response parents(@QueryParam("params") String params);

    /**
     * Served as GET dms/search with its criteria packed in params JSON, whereas searchFile below
     * exposes search criteria as separate query parameters.
     */
    @CawWsMethod(
            info = "Search for files",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("search")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response search(@QueryParam("params") String params);

    /**
     * Served as GET dms/searchFile; limit and offset are boxed Integer, so an omitted value
     * reaches the method as null rather than 0, and a non-numeric value fails JAX-RS parameter
     * conversion before the method runs; e.g. ?query=abc&limit=20 leaves target, offset, sortField
     * and sortOrder null.
     */
    @CawWsMethod(
            info = "Search for files; API usage",
            input = {
                    @CawWsParam(name = "query", type = "String", desc = "The searching string"),
                    @CawWsParam(name = "target", type = "String", desc = "The target locations; options: attr,tag,content"),
                    @CawWsParam(name = "limit", type = "Integer", desc = "The number of rows to be return"),
                    @CawWsParam(name = "offset", type = "Integer", desc = "The offset of the return"),
                    @CawWsParam(name = "sortField", type = "String", desc = "The sort field; options: title,lastModifyDate,createDate"),
                    @CawWsParam(name = "sortOrder", type = "String", desc = "The sort order; options: asc,desc")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("searchFile")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response searchFile(@QueryParam("query") String query, @QueryParam("target") String target,
                        @QueryParam("limit") Integer limit, @QueryParam("offset") Integer offset,
                        @QueryParam("sortField") String sortField, @QueryParam("sortOrder") String sortOrder);


    /**
     * Served as DELETE dms/rm; the targets travel inside the params query string, so clients must
     * put them in the URL even on a DELETE request.
     */
    @CawWsMethod(
            info = "Delete files/directories",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @DELETE
    @Path("rm")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response rm(@QueryParam("params") String params);

    /**
     * Served as PUT dms/paste; the signature has no separate flag, so whether a call copies or
     * moves must be carried in the params JSON.
     */
    @CawWsMethod(
            info = "Copy or move files",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @PUT
    @Path("paste")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response paste(@QueryParam("params") String params);

    /**
     * Served as PUT dms/duplicate, taking its whole request from the params JSON string.
     */
    @CawWsMethod(
            info = "Duplicate files",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @PUT
    @Path("duplicate")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response duplicate(@QueryParam("params") String params);

    /**
     * Served as PUT dms/rename; the item and its new name both have to be supplied inside params.
     */
    @CawWsMethod(
            info = "Renaming a directory/file",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @PUT
    @Path("rename")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response rename(@QueryParam("params") String params);

    /**
     * Served as PUT dms/mkdir, with the parent location and folder details carried in params.
     */
    @CawWsMethod(
            info = "Create directory",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @PUT
    @Path("mkdir")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response mkdir(@QueryParam("params") String params);

    /**
     * Served as GET dms/download; although the metadata lists an id input, the method binds only
     * the params query string.
     */
    @CawWsMethod(
            info = "Get password checking table",
            input = {
                    @CawWsParam(name = "id", type = "String", desc = "ID"),
            },
            output = {
                    @CawWsReturn(type = "sqltable", desc = "password table")
            }
    )
    @GET
    @Path("download")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response download(@QueryParam("params") String params);

    /**
     * Served as PUT dms/upload; target and files are two query strings and the method has no
     * entity parameter, so no file body is bound here, unlike uploadFile, which binds a File body.
     */
    @CawWsMethod(
            info = "Upload file",
            input = {
                    @CawWsParam(name = "target", type = "String", desc = "The target dir"),
                    @CawWsParam(name = "files", type = "SqlTable", desc = "The uploaded file info")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @PUT
    @Path("upload")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response upload(@QueryParam("target") String target, @QueryParam("files") String files);

    /**
     * Served as GET dms/size, reading the directory or file to measure from the params JSON.
     */
    @CawWsMethod(
            info = "Returns the size of a directory or file.",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("size")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response size(@QueryParam("params") String params);


    /**
     * Served as GET dms/uniqueFolderName; the folder to check against is supplied inside params.
     */
    @CawWsMethod(
            info = "Returns a unique Folder name in folder.",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("uniqueFolderName")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response uniqueFolderName(@QueryParam("params") String params);

    /**
     * Served as GET dms/getFile; id and password are separate query parameters instead of a params
     * JSON, so a plain URL can reach it, and either arrives as null when omitted.
     */
    @CawWsMethod(
            info = "Output file contents to the browser (download/preview); API usage",
            input = {
                    @CawWsParam(name = "id", type = "String", desc = "The id of the file."),
                    @CawWsParam(name = "password", type = "String", desc = "The encrypted password of the file."),
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @GET
    @Path("getFile")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getFile(@QueryParam("id") String id, @QueryParam("password") String password);

    /**
     * Served as POST dms/uploadFile, the only route that binds a request body: the unannotated
     * File parameter is the request entity, which the JAX-RS entity provider reads into a
     * java.io.File, while target and fileName come from the query string.
     */
    @CawWsMethod(
            info = "Update File.",
            input = {
                    @CawWsParam(name = "target", type = "String", desc = "The target dir"),
                    @CawWsParam(name = "file", type = "FileEntity", desc = "The file inputstream."),
                    @CawWsParam(name = "fileName", type = "String", desc = "The name of the input file.")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @POST
    @Path("uploadFile")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response uploadFile(@QueryParam("target") String target, File file, @QueryParam("fileName") String fileName);

    /**
     * Served as GET dms/getQuickFile/{id}; the id is taken from the path segment, so a request
     * with no segment after getQuickFile matches no route here.
     */
    @CawWsMethod(
            info = "Get Quick File.",
            input = {
                    @CawWsParam(name = "id", type = "String", desc = "UUID String")
            },
            output = {
                    @CawWsReturn(type = "file", desc = "The file required")
            }
    )
    @GET
    @Path("getQuickFile/{id}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getQuickFile(@PathParam("id") String id);

    /**
     * Served as GET dms/getWidget; count is bound as a String, so JAX-RS does no numeric
     * conversion and any parsing of it is left to the implementation.
     */
    @CawWsMethod(
            info = "Get Widget.",
            input = {
                    @CawWsParam(name = "tableType", type = "String", desc = "Table Type"),
                    @CawWsParam(name = "count", type = "String", desc = "Count")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "The table")
            }
    )
    @GET
    @Path("getWidget")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getWidget(@QueryParam("tableType") String tableType, @QueryParam("count") String count);

    /**
     * Served as GET dms/getPath, binding id and path as two separate query strings.
     */
    @CawWsMethod(
            info = "Get Path.",
            input = {
                    @CawWsParam(name = "id", type = "String", desc = "ID"),
                    @CawWsParam(name = "path", type = "String", desc = "Path")
            },
            output = {
                    @CawWsReturn(type = "json", desc = "json containing ID and Path")
            }
    )
    @GET
    @Path("getPath")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getPath(@QueryParam("id") String id, @QueryParam("path") String path);

    /**
     * Served as PUT dms/doArchive with no input at all, so the request carries nothing beyond the
     * route and the outcome comes back only in the Response.
     */
    @CawWsMethod(
            info = "doArchive",
            input = {
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @PUT
    @Path("doArchive")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response doArchive();

    /**
     * Served as GET dms/checkReadOnly; the metadata describes a boolean result, which is delivered
     * wrapped in the returned Response.
     */
    @CawWsMethod(
            info = "Check Read Only",
            input = {
                    @CawWsParam(name = "id", type = "String", desc = "ID")
            },
            output = {
                    @CawWsReturn(type = "boolean", desc = "Can Write or not")
            }
    )
    @GET
    @Path("checkReadOnly")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkReadOnly(@QueryParam("id") String id);

    /**
     * Served as GET dms/getPwdCheck, binding a single id query string.
     */
    @CawWsMethod(
            info = "Get password checking table",
            input = {
                    @CawWsParam(name = "id", type = "String", desc = "ID"),
            },
            output = {
                    @CawWsReturn(type = "sqltable", desc = "password table")
            }
    )
    @GET
    @Path("getPwdCheck")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getPwdCheck(@QueryParam("id") String id);

    /**
     * Served as GET dms/downloadAsZip; the method binds the hash and token query parameters.
     */
    @CawWsMethod(
            info = "Download the whole file as Zip",
            input = {
                    @CawWsParam(name = "id", type = "String", desc = "IDs"),
                    @CawWsParam(name = "token", type = "String", desc = "token"),
            },
            output = {
                    @CawWsReturn(type = "file", desc = "zip file")
            }
    )
    @GET
    @Path("downloadAsZip")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response downloadAsZip(@QueryParam("hash") String hash, @QueryParam("token") String token);

    /**
     * Served as GET dms/getUserDocStatus, binding one hash query string and described as returning
     * a status table.
     */
    @CawWsMethod(
            info = "Get User Doc Status, including Favourite, Subscrption, Has Sub Folders",
            input = {
                    @CawWsParam(name = "hash", type = "String", desc = "ID"),
            },
            output = {
                    @CawWsReturn(type = "sqltable", desc = "status table")
            }
    )
    @GET
    @Path("getUserDocStatus")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getUserDocStatus(@QueryParam("hash") String hash);

    /**
     * Served as PUT dms/setUserDocStatus; hash, type, val and overwrite are all bound as plain
     * strings, so JAX-RS converts none of them and each is null when omitted.
     */
    @CawWsMethod(
            info = "Get User Doc Status, including Favourite, Subscrption, Has Sub Folders",
            input = {
                    @CawWsParam(name = "hash", type = "String", desc = "ID"),
                    @CawWsParam(name = "type", type = "String", desc = "Type: favourite or subscription"),
                    @CawWsParam(name = "val", type = "String", desc = "New value"),
            },
            output = {
                    @CawWsReturn(type = "json", desc = "Return result")
            }
    )
    @PUT
    @Path("setUserDocStatus")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response setUserDocStatus(@QueryParam("hash") String hash, @QueryParam("type") String type, @QueryParam("val") String val, @QueryParam("overwrite") String overwrite);

    /**
     * Served as GET dms/getAttachTable, binding uuid and module as two query strings.
     */
    @CawWsMethod(
            info = "Get DMS Entry related attachment info",
            input = {
                    @CawWsParam(name = "uuid", type = "String", desc = "uuid"),
                    @CawWsParam(name = "module", type = "String", desc = "Module name"),
            },
            output = {
                    @CawWsReturn(type = "sqltable", desc = "status table")
            }
    )
    @GET
    @Path("getAttachTable")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getAttachTable(@QueryParam("uuid") String uuid, @QueryParam("module") String module);

    /**
     * Served as GET dms/checkAttachDupName; a whole entity serialized as JSON is passed in one
     * query parameter, so it must be URL-encoded into the request URL.
     */
    @CawWsMethod(
            info = "Check any duplication of names in attachment table",
            input = {
                    @CawWsParam(name = "entity", type = "String", desc = "Entity JSON String")
            },
            output = {
                    @CawWsReturn(type = "Sqltable", desc = "Result table")
            }
    )
    @GET
    @Path("checkAttachDupName")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkAttachDupName(@QueryParam("entity") String entity);

    /**
     * Served as GET dms/checkDupName; like checkAttachDupName it receives serialized data, here
     * the docmanage JSON string, through the query string.
     */
    @CawWsMethod(
            info = "Check any duplication of names in DMS",
            input = {
                    @CawWsParam(name = "docmanage", type = "String", desc = "SqlTable JSON String")
            },
            output = {
                    @CawWsReturn(type = "String", desc = "Error Msg")
            }
    )
    @GET
    @Path("checkDupName")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkDupName(@QueryParam("docmanage") String docmanage);

    /**
     * Served as PUT dms/createFileLink, taking its whole request from the params JSON and
     * described as returning the link as a String.
     */
    @CawWsMethod(
            info = "Create a share link",
            input = {
                    @CawWsParam(name = "params", type = "json", desc = "The json object of the request")
            },
            output = {
                    @CawWsReturn(type = "String", desc = "link")
            }
    )
    @PUT
    @Path("createFileLink")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response createFileLink(@QueryParam("params") String params);

}
