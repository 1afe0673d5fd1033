/*
 * Declares the JAX-RS endpoints under the cawSchEvent root for reading and changing schedule
 * events: fetching events for one or several users over a UTC range, moving an event's start and
 * end, adding an event for a list of users, and reading or saving per-user filter and view
 * preferences. Each method's @Path is appended to the root, so getSchedule is served at
 * cawSchEvent/getSchedule. Request binding comes from the QueryParam and HeaderParam names, so
 * those names, not the CawWsParam names, are what callers must send.
 */
package com.zaldator.core.share.restful;

import com.zaldator.core.share.annotation.CawWsMethod;
import com.zaldator.core.share.annotation.CawWsParam;
import com.zaldator.core.share.annotation.CawWsReturn;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

/**
 * Every endpoint below is relative to this root path, and each sub-path must stay unique per HTTP
 * method or JAX-RS cannot route requests to a single method.
 */
@Path("cawSchEvent")
public interface CawSchEventRestful {

	
	/**
	 * All six inputs arrive as raw query strings that the implementation must parse itself:
	 * excludeIds is comma separated text and conds is JSON array text, so conds has to be
	 * URL-encoded by the caller.
	 */
	@CawWsMethod(
    		info="ws to get Schedule events ",
    		input={
    				@CawWsParam(name="uIds", type="String", desc="user id"),
    				@CawWsParam(name="sDatetime", type="String", desc="event start Date time from, yyyy-mm-dd in UTC"),
    				@CawWsParam(name="eDatetime", type="String", desc="evnt start Date time to, yyyy-mm-dd in UTC"),
    				@CawWsParam(name="excludeIds", type="String", desc="comma seperated list of ids for excluding in the query"),
    				@CawWsParam(name="conds", type="String", desc="JSONString of list of append conds of event,ie array of formatCond"),
    		},
    		output=@CawWsReturn(type="json", desc="List of SchEvent Json")
    		)
    @GET
    @Path("getSchEvent")
    @Consumes("application/json")
    @Produces("application/json")
	Response getSchEventWs(@QueryParam("uIds") String paramuIds,
			@QueryParam("sDatetime") String sDatetime, @QueryParam("eDatetime") String eDatetime,
			@QueryParam("excludeIds") String excludeIds, @QueryParam("conds") String conds, @QueryParam("lang") String lang);

	/**
	 * A POST whose five values still travel as query parameters rather than in the request body; a
	 * start and an end time zone are sent separately, so the two ends of the event can carry
	 * different zones.
	 */
	@CawWsMethod(
    		info="ws to change event duration",
    		input={
    				@CawWsParam(name="eventId", type="String", desc="eventId"),
    				@CawWsParam(name="sDatetime", type="String", desc="modified start date time for the event, yyyy-mm-dd hh:mm:ss"),
    				@CawWsParam(name="eDatetime", type="String", desc="modified end date time for the event, yyyy-mm-dd hh:mm:ss"),
					@CawWsParam(name="sdTimeZone", type="String", desc="start date timeZone"),
					@CawWsParam(name="eDatetime", type="String", desc="end date timeZone")
    		},
    		output=@CawWsReturn(type="json", desc="changed event")
    		)
    @POST
    @Path("setTimeRange")
    @Consumes("application/json")
    @Produces("application/json")
	Response setTimeRange(@QueryParam("eventId") String eventId, @QueryParam("sDatetime") String sDatetime,
						  @QueryParam("eDatetime") String eDatetime, @QueryParam("sdTimeZone") String sdTimeZone,
						  @QueryParam("edTimeZone") String edTimeZone);

	/**
	 * uId is a String here, unlike the long uId of the preference endpoints, so a non-numeric
	 * value reaches the implementation instead of being rejected by JAX-RS before the call;
	 * srcType is bound alongside uId and type.
	 */
	@CawWsMethod(
			info="ws to get saved filters",
			input={
					@CawWsParam(name="uId", type="String", desc="user id"),
					@CawWsParam(name="type", type="String", desc="filter type")
			},
			output=@CawWsReturn(type="json", desc="List of filters JSON")
	)
	@GET
	@Path("getSchFilter")
	@Consumes("application/json")
	@Produces("application/json")
	Response getSchFilterWs(@QueryParam("uId") String uId, @QueryParam("type") String type, @QueryParam("srcType") String srcType);

	/**
	 * Takes only the user id and no type or srcType, so it is the unrestricted counterpart of
	 * getSchFilter.
	 */
	@CawWsMethod(
			info="ws to get saved filters (all available)",
			input={
					@CawWsParam(name="uId", type="String", desc="user id"),
			},
			output=@CawWsReturn(type="json", desc="List of filters JSON")
	)
	@GET
	@Path("getSchFilterSet")
	@Consumes("application/json")
	@Produces("application/json")
	Response getSchFilterSetWs(@QueryParam("uId") String uId);
	
	/**
	 * Both values are read from HTTP headers, not from the query string or the body, so a client
	 * must send the event JSON and an id list such as 1,2,3 as headers named schEvent and uids;
	 * server header size limits therefore bound how large the event JSON can be.
	 */
	@CawWsMethod(
    		info="ws to add SCH events",
    		input={
    				@CawWsParam(name="schEvent", type="json", desc="JsonString of the schEvent."),
    				@CawWsParam(name="uids", type="String", desc="comma seperated user ids eg: 1,2,3,4"),
    		},
    		output=@CawWsReturn(type="json", desc="check result")
    		)
    @POST
    @Path("addSchEvent")
    @Consumes("application/json")
    @Produces("application/json")
	Response addSchEventWs(@HeaderParam("schEvent") String schEvent, @HeaderParam("uids") String uids);
	
	/**
	 * uId and fId are primitive longs: when a caller omits them, JAX-RS binds 0, and a non-numeric
	 * value is rejected before the method runs, so the implementation cannot tell an absent fId
	 * from an explicit 0.
	 */
	@CawWsMethod(
    		info="record ",
    		input={
    				@CawWsParam(name="uId", type="long", desc="user id"),
    				@CawWsParam(name="filterType", type="String", desc="filter type eg. user, event, udf...etc"),
    				@CawWsParam(name="fcode", type="String", desc="filter code"),
    				@CawWsParam(name="condition", type="String", desc="if provided filter id is undefine, use this condition")
    		},
    		output=@CawWsReturn(type="json", desc="check result")
    		)
    @POST
    @Path("saveUserFilterPref")
    @Consumes("application/json")
    @Produces("application/json")
	Response saveUserFilterPrefWs(@QueryParam("uId") long uId, @QueryParam("filterType") String filterType, @QueryParam("fId") long fId, @QueryParam("fcode") String fcode, @QueryParam("fdesc") String fdesc, @QueryParam("condition") String condition);


	/**
	 * Binds exactly like saveUserFilterPref plus two more raw strings, cols and sorts, passed on
	 * as received; because uId and fId are again primitive longs, an omitted value arrives as 0
	 * here too.
	 */
	@CawWsMethod(
			info="record ",
			input={
					@CawWsParam(name="uId", type="long", desc="user id"),
					@CawWsParam(name="filterType", type="String", desc="filter type eg. user, event, udf...etc"),
					@CawWsParam(name="fcode", type="String", desc="filter code"),
					@CawWsParam(name="condition", type="String", desc="if provided filter id is undefine, use this condition"),
					@CawWsParam(name="cols", type="String", desc=""),
					@CawWsParam(name="sorts", type="String", desc="")
			},
			output=@CawWsReturn(type="json", desc="check result")
	)
	@POST
	@Path("saveUserFilterPrefWithCol")
	@Consumes("application/json")
	@Produces("application/json")
	Response saveUserFilterPrefWithColWs(@QueryParam("uId") long uId, @QueryParam("filterType") String filterType, @QueryParam("fId") long fId, @QueryParam("fcode") String fcode, @QueryParam("fdesc") String fdesc, @QueryParam("condition") String condition, @QueryParam("cols") String cols, @QueryParam("sorts") String sorts);

	/**
	 * Read counterpart of the two save endpoints above, keyed only by the long uId, which becomes
	 * 0 when absent.
	 */
	@CawWsMethod(
			info="record ",
			input={
					@CawWsParam(name="uId", type="long", desc="user id")
			},
			output=@CawWsReturn(type="json", desc="check result")
	)
	@GET
	@Path("getUserFilterPref")
	@Consumes("application/json")
	@Produces("application/json")
	Response getUserFilterPrefWs(@QueryParam("uId") long uId);
	
    /**
     * Takes no parameters, so its result cannot depend on anything in the caller's query string.
     */
    @GET
    @Path("getEventType")
    @Consumes("application/json")
    @Produces("application/json")
    Response sGetEventTypeWs();
    
	/**
	 * Single-user form of the schedule query: it shares the Java name sGetSchedule with the
	 * getScheduleMulti method, and Java tells the two apart only by the type of the sixth
	 * parameter, a long uId here and a String uIds there. hexColor is a primitive boolean, so it
	 * is false when omitted.
	 */
	@CawWsMethod(
    		info="Get Schedule  ",
    		input={
    				@CawWsParam(name="sDatetime", type="String", desc="modified start date time for the event, yyyy-MM-dd hh:mm:ss in UTC"),
    				@CawWsParam(name="eDatetime", type="String", desc="modified end date time for the event, yyyy-MM-dd hh:mm:ss in UTC"),
    				@CawWsParam(name="eventTypeCode", type="String", desc="event type code"),
    				@CawWsParam(name="eventDesc", type="String", desc="event description"),
    				@CawWsParam(name="hexColor", type="boolean", desc = "Output Hex. Color"),
					@CawWsParam(name="uId", type="long", desc="user id")
    		},
    		output=@CawWsReturn(type="json", desc="Array of schEvent")
    		)
    @GET
    @Path("getSchedule")
    @Consumes("application/json")
    @Produces("application/json")
	Response sGetSchedule(@QueryParam("sDatetime") String sDatetime, 
						  @QueryParam("eDatetime") String eDatetime, 
						  @QueryParam("eventTypeCode") String eventTypeCode,
						  @QueryParam("eventDesc") String eventDesc, 
						  @QueryParam("hexColor") boolean hexColor,
						  @QueryParam("uId") long uId,
						  @QueryParam("lang") String lang);

    /**
     * Uses the lower-case query name uid, while the neighbouring endpoints use uId; JAX-RS matches
     * query names case-sensitively, so callers must send exactly uid.
     */
    @GET
    @Path("getSchFieldRight")
    @Consumes("application/json")
    @Produces("application/json")
    Response getUserSchFieldRight(@QueryParam("uid") long uid);

	/**
	 * A POST that still takes the view text from the query string; isShare is a primitive boolean,
	 * false when absent, and getUserSchViewPerf takes the same flag alongside uId.
	 */
	@POST
	@Path("saveUserSchViewPref")
	@Consumes("application/json")
	@Produces("application/json")
	Response saveUserSchViewPrefWs(@QueryParam("uId") long uId, @QueryParam("view") String view, @QueryParam("isShare") boolean isShare);

	/**
	 * Takes the same uId and isShare pair as saveUserSchViewPref, with the same defaults of 0 and
	 * false when they are absent.
	 */
	@GET
	@Path("getUserSchViewPerf")
	@Consumes("application/json")
	@Produces("application/json")
	Response getUserSchViewPerf(@QueryParam("uId") long uId, @QueryParam("isShare") boolean isShare);

	/**
	 * Multi-user overload: uIds arrives as one string that the implementation must split into user
	 * ids, whereas the local interface's sGetSchedule takes them as a ready long array.
	 */
	@GET
    @Path("getScheduleMulti")
    @Consumes("application/json")
    @Produces("application/json")
	Response sGetSchedule(@QueryParam("sDatetime") String sDatetime,
						   @QueryParam("eDatetime") String eDatetime,
						   @QueryParam("eventTypeCode") String eventTypeCode,
						   @QueryParam("eventDesc") String eventDesc,
						   @QueryParam("hexColor") boolean hexColor,
					  	   @QueryParam("uIds") String uIds,
						   @QueryParam("lang") String lang);

	/**
	 * Takes exactly the same query parameters as getScheduleMulti, so a client can switch between
	 * the two paths without changing its query string.
	 */
	@GET
	@Path("getScheduleDate")
	@Consumes("application/json")
	@Produces("application/json")
	Response sGetScheduleDate(@QueryParam("sDatetime") String sDatetime,
							  @QueryParam("eDatetime") String eDatetime,
							  @QueryParam("eventTypeCode") String eventTypeCode,
							  @QueryParam("eventDesc") String eventDesc,
							  @QueryParam("hexColor") boolean hexColor,
							  @QueryParam("uIds") String uIds,
							  @QueryParam("lang") String lang);

}
