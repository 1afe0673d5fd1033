/*
 * Declares the format resource. GETs fetch default format options and formats for a search key
 * given in the path, optionally with beId, id or menu. A DELETE undoes a default by id.
 * getFormatList returns an SqlTable directly.
 */
package com.zaldator.core.share.restful;

import com.zaldator.core.share.data.SqlTable;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("format")
@SuppressWarnings("unused")
public interface FormatRestful {

    @GET
    @Path("getDefFormatOption/{stSearch}")
    @Produces(MediaType.APPLICATION_JSON)
    Response getDefFormatOption(@PathParam("stSearch") String stSearch);

    /**
     * stSearch is a path segment, so getDefFormat/abc binds abc, while beId binds 0 when omitted.
     */
    @GET
    @Path("getDefFormat/{stSearch}")
    @Produces(MediaType.APPLICATION_JSON)
    Response getDefFormat(@PathParam("stSearch") String stSearch, @QueryParam("beId") long beId);

    @GET
    @Path("getFormatById/{stSearch}")
    @Produces(MediaType.APPLICATION_JSON)
    Response getFormatById(@PathParam("stSearch") String stSearch, @QueryParam("id") long id, @QueryParam("beId") long beId);

    /**
     * A DELETE with only a query id, which binds 0 when omitted.
     */
    @DELETE
    @Path("undoDef")
    @Produces(MediaType.APPLICATION_JSON)
    Response undoDef(@QueryParam("id") long id);

    @GET
    @Path("getLookupDefFormat/{stSearch}")
    @Produces(MediaType.APPLICATION_JSON)
    Response getLookupDefFormat(@PathParam("stSearch") String stSearch, @QueryParam("beId") long beId, @QueryParam("menuCode") String menuCode);

    @GET
    @Path("getDefFormatOptionWithMenu/{stSearch}")
    @Produces(MediaType.APPLICATION_JSON)
    Response getDefFormatOptionWithMenu(@PathParam("stSearch") String stSearch, @QueryParam("menu") String menu);

    /**
     * Carries no HTTP method annotation, so JAX-RS does not expose it as an endpoint. It is a
     * plain Java call returning an SqlTable to code that holds the implementation.
     */
    SqlTable getFormatList(String stSearch);
}
