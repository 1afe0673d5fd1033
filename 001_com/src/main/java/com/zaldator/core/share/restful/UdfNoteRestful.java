/*
 * Declares the udfNote endpoints that read notes by menu or team, save menu notes, and list menus
 * with notes. No method declares @Consumes.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("udfNote")
public interface UdfNoteRestful {
    @GET
    @Path("getMenuNote")
    @Produces(MediaType.APPLICATION_JSON)
    Response getMenuNote(@QueryParam("menuCode") String menuCode);

    /**
     * Notes to save and notes to delete arrive as two separate query strings in a single PUT.
     */
    @PUT
    @Path("saveMenuNote")
    @Produces(MediaType.APPLICATION_JSON)
    Response saveMenuNote(@QueryParam("menuCode") String menuCode, @QueryParam("notesJSON") String notesJSON, @QueryParam("deleteNotes") String deleteNotes);

    @GET
    @Path("getTeamNote")
    @Produces(MediaType.APPLICATION_JSON)
    Response getTeamNote(@QueryParam("team") String team);

    @GET
    @Path("getMenuWithNote")
    @Produces(MediaType.APPLICATION_JSON)
    Response getMenuWithNote();
}
