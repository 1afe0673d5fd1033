/*
 * Declares the ebiWidget GET endpoints a widget uses: a paged report list, a report description by
 * format id, and data loaders for tables, charts, pivots and generic queries. The report, chart
 * and pivot loaders share contextId, formatId, beId and source. The paged calls take offset and
 * rows.
 */
package com.zaldator.core.share.restful;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("ebiWidget")
@SuppressWarnings("unused")
public interface EbiWidgetRestful {

    /**
     * offset and rows are primitive ints and needCount is a boolean, so omitted keys bind 0, 0 and
     * false. A caller that leaves out rows therefore passes 0.
     */
    @GET
    @Path("reportList")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response reportList(@QueryParam("needCount") boolean needCount
            , @QueryParam("searchText") String searchText
            , @QueryParam("formatType") String formatType
            , @QueryParam("menuCode") String menuCode
            , @QueryParam("offset") int offset
            , @QueryParam("rows") int rows);

    /**
     * formatId comes from the path segment, so reportDto/42 binds 42, while beId and source stay
     * in the query.
     */
    @GET
    @Path("reportDto/{formatId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response reportDto(@PathParam("formatId") long formatId, @QueryParam("beId") long beId, @QueryParam("source") String source);

    /**
     * An omitted contextId, formatId or beId binds 0, and source binds null.
     */
    @GET
    @Path("loadReport")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response reportData(@QueryParam("contextId") long contextId
            , @QueryParam("formatId") long formatId
            , @QueryParam("beId") long beId
            , @QueryParam("source") String source
            , @QueryParam("offset") int offset
            , @QueryParam("rows") int rows);

    /**
     * Takes the same parameters as loadPivot; only the path differs.
     */
    @GET
    @Path("loadChart")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response chartData(@QueryParam("contextId") long contextId, @QueryParam("chartUnit") String chartUnit,
                       @QueryParam("formatId") long formatId, @QueryParam("beId") long beId, @QueryParam("source") String source);

    @GET
    @Path("loadPivot")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response pivotData(@QueryParam("contextId") long contextId, @QueryParam("chartUnit") String chartUnit,
                       @QueryParam("formatId") long formatId, @QueryParam("beId") long beId, @QueryParam("source") String source);

    /**
     * Both path segments must be present to match this route. beId and columns are declared as
     * arrays rather than single values. The query key datafilter is all lower case, though the
     * Java name is dataFilter.
     */
    @GET
    @Path("queryData/{queryType}/{queryId}")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    Response queryData(@PathParam("queryType") String queryType
            , @PathParam("queryId") long queryId
            , @QueryParam("beId") long[] beId
            , @QueryParam("option") String option
            , @QueryParam("lookupFilter") String lookupFilter
            , @QueryParam("datafilter") String dataFilter
            , @QueryParam("column") String[] columns
            , @QueryParam("offset") int offset
            , @QueryParam("rows") int rows);
}
