/*
 * Groups printing calls under "jrPrint": fetching a record's PDF, printing, printing a record and
 * sending email. Two overloads have no HTTP method annotation, so JAX-RS never routes requests to
 * them. Only the annotated fetchPdf, printPdf, printRecord and sendEmail are reachable over HTTP.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * All print related restful services
 */
@Path("jrPrint")
public interface CawJrPrintRestful {

  /**
   * Has no HTTP designator, so it can only be called from Java. The routed overload adds
   * printOptionId.
   */
  Response fetchPdf(String menuCode, long recId);

  /**
   * All three arguments are query parameters, and a request without printOptionId gets 0.
   */
  @POST
  @Path("fetchPdf")
  @Produces(MediaType.APPLICATION_JSON)
  Response fetchPdf(@QueryParam("menuCode") String menuCode,
                    @QueryParam("recId") long recId,
                    @QueryParam("printOptionId")long printOptionId);

  /**
   * Java-only overload that takes the first four parameters of the routed printPdf, without
   * addPrintCount and printDesc.
   */
  Response printPdf(String paramDto,
                    String dtoClass,
                    String menuCode,
                    boolean skipLog);

  /**
   * paramDto and dtoClass arrive as query-string text. skipLog and addPrintCount default to false
   * when omitted.
   */
  @POST
  @Path("printPdf")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response printPdf(@QueryParam("paramDto") String paramDto,
                    @QueryParam("dtoClass") String dtoClass,
                    @QueryParam("menuCode") String menuCode,
                    @QueryParam("skipLog") boolean skipLog,
                    @QueryParam("addPrintCount") boolean addPrintCount,
                    @QueryParam("printDesc") String printDesc);

  /**
   * Takes the same arguments as the routed printPdf plus checkApv, which also defaults to false
   * when omitted.
   */
  @POST
  @Path("printRecord")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response printRecord(@QueryParam("paramDto") String paramDto,
                       @QueryParam("dtoClass") String dtoClass,
                       @QueryParam("menuCode") String menuCode,
                       @QueryParam("skipLog") boolean skipLog,
                       @QueryParam("addPrintCount") boolean addPrintCount,
                       @QueryParam("printDesc") String printDesc,
                       @QueryParam("checkApv") boolean checkApv);

  /**
   * mainIds arrives as one string, and beId defaults to 0 when absent.
   */
  @POST
  @Path("sendEmail")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response sendEmail(@QueryParam("emailStr") String emailStr,
                     @QueryParam("mainIds") String mainIds,
                     @QueryParam("beId") long beId,
                     @QueryParam("menuCode") String menuCode,
                     @QueryParam("moduleName") String moduleName,
                     @QueryParam("providerCode") String providerCode);
}
