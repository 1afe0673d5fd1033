/*
 * Declares the JAX-RS contract for moving module data in and out under the dataTran path. A JSON
 * export config drives export and Excel-template download. An uploaded file plus module
 * identifiers feeds a check step and an import step, and the two take identical parameters.
 * Export, import and template settings are listed by menu code. Each method returns a raw
 * Response, so status and body are left to the implementing class.
 */
package com.zaldator.core.share.restful;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Every method path below is appended to dataTran, so dataExport is reached at
 * dataTran/dataExport. Its exportConfig arrives as one query-string value, so the JSON text must
 * be URL-encoded, and a missing value binds as null.
 */
@Path("dataTran")
@SuppressWarnings("unused")
public interface DataTranRestful {

    //----------------------------------Data tran action---------------------------------------
    @GET
    @Path("dataExport")
    @Produces(MediaType.APPLICATION_JSON)
    Response dataExport(@QueryParam("exportConfig")String jsonExportConfig);

    /**
     * An omitted beId binds as 0 rather than null because the parameter is a primitive long. A
     * non-numeric beId fails conversion before the method runs.
     */
    @GET
    @Path("excelTemplate")
    @Produces(MediaType.APPLICATION_JSON)
    Response getExcelTemplate(@QueryParam("moduleName") String moduleName,
                              @QueryParam("beId") long beId,
                              @QueryParam("exportConfig") String jsonExportConfig);

    /**
     * The one unannotated parameter, file, is the request entity: the raw POST body is read into a
     * java.io.File. All other inputs ride in the query string, so mappingJson and configJson must
     * be URL-encoded.
     */
    @POST
    @Path("dataCheck")
    @Produces(MediaType.APPLICATION_JSON)
    Response dataCheck(@QueryParam("menuCode")String menuCode,
                       @QueryParam("moduleName")String moduleName,
                       @QueryParam("beId")long beId,
                       @QueryParam("excelMode") String excelMode,
                       File file,
                       @QueryParam("mappingJson") String mappingJson,
                       @QueryParam("configJson") String jsonImportConfig);

    /**
     * Accepts exactly the dataCheck parameters at a separate path. Note that the query key for
     * jsonImportConfig is configJson, not the Java parameter name.
     */
    @POST
    @Path("dataImportData")
    @Produces(MediaType.APPLICATION_JSON)
    Response dataImport(@QueryParam("menuCode")String menuCode,
                        @QueryParam("moduleName")String moduleName,
                        @QueryParam("beId")long beId,
                        @QueryParam("excelMode") String excelMode,
                        File file,
                        @QueryParam("mappingJson") String mappingJson,
                        @QueryParam("configJson") String jsonImportConfig);

    /**
     * Takes the same file upload as dataImport but without mappingJson or configJson, so the
     * caller supplies no column mapping or import config.
     */
    @POST
    @Path("dataDefaultImport")
    @Produces(MediaType.APPLICATION_JSON)
    Response dataDefaultImport(@QueryParam("menuCode")String menuCode,
                               @QueryParam("moduleName")String moduleName,
                               @QueryParam("beId")long beId,
                               @QueryParam("excelMode") String excelMode,
                               File file);

    //----------------------------------Export setting---------------------------------------
    @GET
    @Path("getExportSettingList")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getExportSettingList(@QueryParam("menuCode") String menuCode);

    /**
     * All three query values are Strings and bind as null when omitted.
     */
    @GET
    @Path("checkSettingCode")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response checkExportSettingCode(@QueryParam("menuCode") String menuCode,
                                    @QueryParam("code") String code,
                                    @QueryParam("type") String type);

    //------------------------------Import setting----------------------------------
    @GET
    @Path("getImportSettingList")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getImportSettingList(@QueryParam("menuCode") String menuCode);

    //-----------------------------Template setting---------------------------------
    @GET
    @Path("getTemplateSettingList")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getTemplateSettingList(@QueryParam("menuCode") String menuCode);

    /**
     * Unlike the other methods, this lookup is keyed by reGenCodeKey instead of a menu code, and a
     * missing key binds as null.
     */
    @GET
    @Path("getReGenCodeList")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response getReGenCodeList(@QueryParam("reGenCodeKey") String reGenCodeKey);

}
