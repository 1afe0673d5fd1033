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

/**
 * save and create read the record from the query key "table" and the table from "sqlTable". read
 * and delete use "table" for the table and "dataId" for the id. create returns a bare long, so a
 * successful call always answers 200 with the number as its body.
 */
@Path("sqlTableData")
public interface SqlTableDatRestful {
    /**
     * save data of TableDat
     * @param data    data saved
     * @param sqlTable    table data
     */
    @PUT
    @Path("save")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response save(@QueryParam("table") String data, @QueryParam("sqlTable") String sqlTable);

    /**
     * create TableDat
     * @param data    create data
     * @param sqlTable    table data
     */
    @PUT
    @Path("create")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    long create(@QueryParam("table") String data, @QueryParam("sqlTable") String sqlTable);

    /**
     * read TableDat
     * @param table    table data
     * @param id    table data id
     * @param simpleCond    where conditions
     * @param fields    return fields
     */
    @GET
    @Path("read")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response read(@QueryParam("table") String table, @QueryParam("dataId") long id, @QueryParam("simpleCond") String simpleCond, @QueryParam("fields") String fields);

    /**
     * delete TableDat
     * @param table    table data
     * @param id    table data id
     */
    @DELETE
    @Path("delete")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response delete(@QueryParam("table") String table, @QueryParam("dataId") long id);
}
