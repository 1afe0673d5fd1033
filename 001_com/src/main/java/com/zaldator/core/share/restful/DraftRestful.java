/*
 * Declares the draft resource. Read and delete address one draft by id, and save takes the whole
 * draft as text. Count and list filter drafts by menu code, beId and code. Every call returns a
 * Response built by the implementation.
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

@Path("draft")
@SuppressWarnings("unused")
public interface DraftRestful {

    /**
     * id is a boxed Long, so an omitted id arrives as null instead of 0. The same holds for
     * delete.
     */
    @GET
    @Path("read")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response readDraft(@QueryParam("id") final Long id);

    /**
     * draftInfo travels in the query string of a PUT, not in the body, so it must be URL-encoded.
     */
    @PUT
    @Path("save")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response saveDraft(@QueryParam("draftInfo") String draftInfo);

    @DELETE
    @Path("delete")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response deleteDraft(@QueryParam("id") final Long id);

    /**
     * Takes the same three filters as list, and an omitted beId binds as 0 in both.
     */
    @GET
    @Path("count")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getDraftCount(@QueryParam("menuCode") String menuCode,
                           @QueryParam("beId") long beId,
                           @QueryParam("code") String code);

    @GET
    @Path("list")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getDraftList(@QueryParam("menuCode") String menuCode,
                           @QueryParam("beId") long beId,
                           @QueryParam("code") String code);
}
