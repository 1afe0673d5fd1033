/*
 * Declares GET endpoints under ebiExport for retrieving report output. One fetches a report file
 * by name and title. The other two load a report from a beId, a format id and a file name, one for
 * PDF and one for Excel.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebiExport")
@SuppressWarnings("unused")
public interface EbiExportRestful {

    /**
     * Both query values are Strings and arrive as null when left out.
     */
    @GET
    @Path("getReportFile")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getReportFileWS(@QueryParam("fileName") String fileName,
                             @QueryParam("title") String title);

    /**
     * Parallel to loadReportAsExcel in every parameter; only the path differs. An omitted beId or
     * ebiFormatId binds as 0.
     */
    @GET
    @Path("loadReportAsPDF")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response loadPDFReportWS(@QueryParam("beId") long beId,
                             @QueryParam("ebiFormatId") long ebiFormatId,
                             @QueryParam("fileName") String fileName);

    /**
     * Takes the same three inputs as loadReportAsPDF, with the same defaults when they are
     * omitted.
     */
    @GET
    @Path("loadReportAsExcel")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response loadExcelReportWS(@QueryParam("beId") long beId,
                               @QueryParam("ebiFormatId") long ebiFormatId,
                               @QueryParam("fileName") String fileName);

}
