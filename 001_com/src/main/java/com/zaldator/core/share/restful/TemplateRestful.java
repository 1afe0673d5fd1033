/*
 * Declares the template endpoints keyed by menuCode and beId or by template id. Reads are GETs,
 * deletion is a DELETE, and saving and flag changes are PUTs. Every input comes from the query
 * string, so long and boolean keys that are missing bind as 0 or false.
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

@Path("template")
public interface TemplateRestful {
    /**
     * Overloads getTemplate(long). Java separates the two by parameter list, and JAX-RS routes
     * this one through default and the other through get.
     */
    @GET
    @Path("default")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getTemplate(@QueryParam("menuCode") String _menuCode, @QueryParam("beId") long _beId);

    @GET
    @Path("get")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getTemplate(@QueryParam("id") long _id);

    @GET
    @Path("read")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response read(@QueryParam("id") long _id);

    /**
     * Takes only the template id. An absent id arrives as 0.
     */
    @DELETE
    @Path("delete")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response delete(@QueryParam("id") long _id);

    /**
     * The whole template arrives as a single query parameter string and not as a request body, so
     * it must be URL-encoded and is subject to URL length limits.
     */
    @PUT
    @Path("save")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response save(@QueryParam("templateInfo") String _templateInfo);

    /**
     * hideInactive binds as false when absent. quickSearchStr binds as null when absent.
     */
    @GET
    @Path("list")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getList(@QueryParam("menuCode") String _menuCode, @QueryParam("beId") long _beId, @QueryParam("hideInactive")boolean _hideInactive,@QueryParam("quickSearchStr") String _quickSearchStr);

    /**
     * The def flag carries the value to set. Because an absent flag binds as false, omitting it
     * makes the call the same as passing false.
     */
    @PUT
    @Path("setDefault")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response setDefault(@QueryParam("templateId") long _templateId,@QueryParam("def") boolean _def);

    @PUT
    @Path("setInactive")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response setInactive(@QueryParam("templateId") long _templateId,@QueryParam("inactive") boolean _inactive);

    /**
     * The id key binds to _tid, and an absent key gives 0.
     */
    @GET
    @Path("checkDupTpCode")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkDupTpCode(@QueryParam("menuCode") String _menuCode, @QueryParam("beId") long _beId,@QueryParam("tpCode") String _tpCode,@QueryParam("id") long _tid);

    /**
     * Needs only beId.
     */
    @GET
    @Path("getSetup")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getSetup(@QueryParam("beId") long _beId);
}
