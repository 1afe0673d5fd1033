/*
 * Manages automatic code generation under "autoGenCode": module settings, serial-number
 * definitions and their reuse entries, previews built from rule details, duplicate checks and
 * record creation. Serial numbers are added with PUT, changed with POST and removed with DELETE,
 * while lookups and previews use GET. All inputs travel as query-string text and the replies are
 * JSON.
 */
package com.zaldator.core.share.restful;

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

@Path("autoGenCode")
public interface AutoGenCodeRestful {
  @GET
  @Path("getSettledSet")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getSettledSet();

  /**
   * Returns a bare long that becomes the JSON body, not a wrapped Response.
   */
  @GET
  @Path("getInfoId/{moduleType}")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  long getInfo(@PathParam("moduleType") String moduleType);

  /**
   * The Java parameters start and end are bound to the startDate and endDate query keys, so
   * clients must send the key names.
   */
  @GET
  @Path("serialNo/list")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getSerialNoList(@QueryParam("module") String module,
                           @QueryParam("startDate") String start,
                           @QueryParam("endDate") String end,
                           @QueryParam("searchKey") String searchKey);

  /**
   * snId selects the serial number and the search text is bound from searchStr. canUse defaults to
   * false when omitted.
   */
  @GET
  @Path("serialNo/searchReuse")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response searchReuse(@QueryParam("snId") long snId,
                           @QueryParam("searchStr") String str,
                           @QueryParam("canUse") boolean canUse);

  /**
   * The "html" query key fills convertToHtml, which asks for the preview in HTML form.
   */
  @GET
  @Path("previewCode")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getPreviewCode(@QueryParam("ruleDetailStr") String ruleDetailStr,
                          @QueryParam("html") boolean convertToHtml);

  /**
   * Works like getPreviewCode but reads its input from the ruleDetailList key.
   */
  @GET
  @Path("previewList")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response getPreviewList(@QueryParam("ruleDetailList") String ruleDetailsStr,
                          @QueryParam("html") boolean convertToHtml);

  @PUT
  @Path("addSerialNo")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response addSerialNo(@QueryParam("module") String module,
                       @QueryParam("data") String data);

  /**
   * id is a boxed Long, so a request without it reaches the method as null rather than 0.
   */
  @POST
  @Path("updateSerialNo")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response updateSerialNo(@QueryParam("id") Long id,
                          @QueryParam("data") String data);

  @POST
  @Path("saveReuse")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response saveReuse(@QueryParam("reuseJson") String reuseJson);

  /**
   * startRow, endRow and needCount are primitives, so omitting them yields 0, 0 and false
   * respectively.
   */
  @GET
  @Path("getQuickLookTable")
  @Produces(MediaType.APPLICATION_JSON)
  Response getQuickLookTable(@QueryParam("moduleArrayJson") String moduleArrayJson,
                             @QueryParam("startRow") int startRow,
                             @QueryParam("endRow") int endRow,
                             @QueryParam("needCount") boolean needCount);

  @GET
  @Path("checkCodeDup")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response checkCodeDup(@QueryParam("module") String module);

  /**
   * The route is spelled deleteSerialno with a lower-case n, unlike addSerialNo and
   * updateSerialNo. An omitted id arrives as 0.
   */
  @DELETE
  @Path("deleteSerialno")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response deleteSerialno(@QueryParam("id") long id);

  /**
   * useBe is a boxed Boolean, so an omitted flag arrives as null instead of false.
   */
  @POST
  @Path("createAutoGenCodeRec")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  Response createAutoGenCodeRec(@QueryParam("moduleName") String moduleName,
                       @QueryParam("useBe") Boolean useBe);
}
