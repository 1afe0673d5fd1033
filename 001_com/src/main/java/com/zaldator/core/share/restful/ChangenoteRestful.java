/*
 * Handles change notes under "changenote": reading by code, saving, deleting by id, and listing,
 * finding or counting the notes of one record.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("changenote")
public interface ChangenoteRestful {

  @GET
  @Path("read")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response readChangenote(@QueryParam("changenoteCode") String changenoteCode);

  @PUT
  @Path("save")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response saveChangenote(@QueryParam("changenoteInfo") String changenoteInfo);

  /**
   * id is a boxed Long, so a delete request without it reaches the method as null.
   */
  @DELETE
  @Path("delete")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deleteChangenote(@QueryParam("id") Long id);

  /**
   * The recordId template matches only one or more digits. A path such as list/sales/12a therefore
   * matches no route, and JAX-RS answers 404.
   */
  @GET
  @Path("list/{module}/{recordId:[0-9][0-9]*}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getChangenoteList(@PathParam("module") String module, @PathParam("recordId") long recordId);

  /**
   * Uses the same module and numeric recordId path as the list route, narrowed by changenoteCode
   * from the query.
   */
  @GET
  @Path("find/{module}/{recordId:[0-9][0-9]*}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getTargetChangenote(@PathParam("module") String module, @PathParam("recordId") long recordId,
                               @QueryParam("changenoteCode") String changenoteCode);

  /**
   * Has the same path shape as list and find, and answers with the number of notes.
   */
  @GET
  @Path("getCount/{module}/{recordId:[0-9][0-9]*}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getChangenoteCount(@PathParam("module") String module, @PathParam("recordId") long recordId);
}
