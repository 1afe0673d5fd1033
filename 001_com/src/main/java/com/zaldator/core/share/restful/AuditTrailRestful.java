/*
 * Manages the audit trail under "auditTrail": listing other modules, initialising operation
 * patterns and deleting entries in a date range.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("auditTrail")
public interface AuditTrailRestful {
  @GET
  @Path("getOtherModules")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getOtherModules();

  @POST
  @Path("initOperationPattern")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response initOperationPattern();

  /**
   * Both dates arrive as raw query strings. Parsing them, their order and the meaning of a missing
   * bound are all left to the implementation.
   */
  @DELETE
  @Path("deleteAuditTrail")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deleteAuditTrail(@QueryParam("startDate") String startDateString,
                            @QueryParam("endDate") String endDateString);

}
