/*
 * Declares the JAX-RS contract for the workflow services; each endpoint's path under "bpm" equals
 * its method name. Input comes only from query parameters and, for comments and filter options,
 * request headers, since no method takes a request body. DELETE serves deleteInstance and
 * deleteTask, GET serves lookups and the two redirect links, and PUT serves the other actions.
 * Boxed Long parameters bind to null when the query parameter is absent, so every implementation
 * must cope with null ids. Each method returns a Response, leaving status and entity to the
 * implementation.
 */
package com.zaldator.workflow.restful;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Workflow (approval) services, served under "bpm": templates, instances, user tasks and the
 * actions on them (pass, reject, reverse, retrieve ...).
 */
@Path("bpm")
public interface WfRestful {

	/**
	 * Publishes the template after its graph validates.
	 */
	@PUT
	@Path("deployWorkflow")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response deployWorkflow(@QueryParam("wfTpltId") Long wfTpltId);

	/**
	 * Addressed by the same wfTpltId query parameter as deployWorkflow.
	 */
	@PUT
	@Path("unDeployWorkflow")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response unDeployWorkflow(@QueryParam("wfTpltId") Long wfTpltId);

	/**
	 * From here through getInstanceHandlerInfo, every endpoint takes only wfInstanceId.
	 */
	@PUT
	@Path("startInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response startInstance(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * A GET lookup keyed by the same wfInstanceId as the PUT actions around it.
	 */
	@GET
	@Path("getInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getInstance(@QueryParam("wfInstanceId") Long wfInstanceId);

	@GET
	@Path("getInstanceAndTplt")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getInstanceAndTplt(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * One of the two DELETE endpoints; the other is deleteTask.
	 */
	@DELETE
	@Path("deleteInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response deleteInstance(@QueryParam("wfInstanceId") Long wfInstanceId);

	@PUT
	@Path("terminateInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response terminateInstance(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * Another PUT on the whole instance, with no activity or user parameter.
	 */
	@PUT
	@Path("repairInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response repairInstance(@QueryParam("wfInstanceId") Long wfInstanceId);

	@PUT
	@Path("archieveInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response archieveInstance(@QueryParam("wfInstanceId") Long wfInstanceId);

	@GET
	@Path("getInstanceSnapshot")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getInstanceSnapshot(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * getInstanceHandlerSealInfo further down takes the same single wfInstanceId.
	 */
	@GET
	@Path("getInstanceHandlerInfo")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getInstanceHandlerInfo(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * completeTask and getTasksById name a task by taskId, whereas deleteTask, passTask,
	 * rejectTask, commentTask and addTaskAttachLog use handleId; the two query names are distinct
	 * and not interchangeable.
	 */
	@PUT
	@Path("completeTask")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response completeTask(@QueryParam("taskId") Long taskId);

	/**
	 * atvtyId is a string naming the activity instance acted on, the same kind of value as
	 * MacMessage.activityInstanceId.
	 */
	@PUT
	@Path("passAtvty")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response passAtvty(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyId") String atvtyId);

	@GET
	@Path("getTasksById")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getTasksById(@QueryParam("taskId") Long taskId);

	/**
	 * The user is passed explicitly as uid next to the instance, as in taskAllowAction and
	 * checkRetrieveTask.
	 */
	@GET
	@Path("findUserTask")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response findUserTask(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("uid") Long uid);

	/**
	 * The only lookup keyed by qrkey instead of an instance or task id.
	 */
	@GET
	@Path("findUserTaskByQrCode")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response findUserTaskByQrCode(@QueryParam("qrkey") String qrkey);

	/**
	 * Takes the same pair as passAtvty and carries no target.
	 */
	@PUT
	@Path("rejectAtvty")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response rejectAtvty(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyId") String atvtyId);

	/**
	 * Here atvtyId names the activity instance being left and targetAtvtyKey the activity key to
	 * go back to, the value a MacMessage holds as reverseToKey.
	 */
	@PUT
	@Path("reverseAtvty")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response reverseAtvty(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyId") String atvtyId,
			@QueryParam("targetAtvtyKey") String targetAtvtyKey);

	/**
	 * No atvtyId here: only the instance and the activity key to go back to are sent.
	 */
	@PUT
	@Path("retrieveAtvty")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response retrieveAtvty(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("targetAtvtyKey") String targetAtvtyKey);

	@GET
	@Path("loadWfLogByInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response loadWfLogByInstance(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * Identifies the record with apvRecordId, while the record endpoints below use dataId for the
	 * same position in the apvModule, id, changenoteCode triple.
	 */
	@GET
	@Path("loadWfLogByModule")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response loadWfLogByModule(@QueryParam("apvModule") String apvModule, @QueryParam("apvRecordId") Long apvRecordId,
			@QueryParam("changenoteCode") String changenoteCode);

	/**
	 * apvModule, dataId and changenoteCode together name one approved record, the triple the
	 * validator reads from an instance row.
	 */
	@GET
	@Path("getApvInstanceByRecord")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getApvInstanceByRecord(@QueryParam("apvModule") String apvModule, @QueryParam("dataId") Long dataId,
			@QueryParam("changenoteCode") String changenoteCode);

	/**
	 * dataIds repeats the query parameter, one record id each; returns the ids of the started instances.
	 */
	@PUT
	@Path("batchSubmitRecord")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response batchSubmitRecord(@QueryParam("apvModule") String apvModule, @QueryParam("dataIds") List<Long> dataIds);

	/**
	 * Starts the approval of the record; returns the instance id.
	 */
	@PUT
	@Path("submitRecord")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response submitRecord(@QueryParam("apvModule") String apvModule, @QueryParam("dataId") Long dataId,
			@QueryParam("changenoteCode") String changenoteCode);

	/**
	 * ids repeats the query parameter, one user id each.
	 */
	@PUT
	@Path("addApprover")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response addApprover(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyId") String atvtyId,
			@QueryParam("ids") List<Long> ids);

	/**
	 * A single uid, where addApprover takes a repeated ids list.
	 */
	@PUT
	@Path("assignApprover")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response assignApprover(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyId") String atvtyId,
			@QueryParam("uid") Long uid);

	/**
	 * Keyed by wfTpltId, so it is answered for a template rather than for a running instance.
	 */
	@GET
	@Path("getUserTaskManualEOX")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getUserTaskManualEOX(@QueryParam("wfTpltId") Long wfTpltId);

	/**
	 * Passes the activity to the chosen next step (after a manual exclusive gateway).
	 */
	@PUT
	@Path("passAtvtyWithTarget")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response passAtvtyWithTarget(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyId") String atvtyId,
			@QueryParam("targetAtvtyKey") String targetAtvtyKey);

	/**
	 * Like passTask and rejectTask, it addresses a task only by handleId.
	 */
	@DELETE
	@Path("deleteTask")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response deleteTask(@QueryParam("handleId") Long handleId);

	@PUT
	@Path("passTask")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response passTask(@QueryParam("handleId") Long handleId);

	@PUT
	@Path("rejectTask")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response rejectTask(@QueryParam("handleId") Long handleId);

	/**
	 * Template-keyed like getUserTaskManualEOX and getWfTransitions.
	 */
	@GET
	@Path("getApvInstanceByTplt")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getApvInstanceByTplt(@QueryParam("wfTpltId") Long wfTpltId);

	/**
	 * Uses the query names wfInsId and atvtyKey, not wfInstanceId and atvtyId; a client sending
	 * the other names gets null.
	 */
	@GET
	@Path("getSubApvInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getSubApvInstance(@QueryParam("wfInsId") Long wfInsId, @QueryParam("atvtyKey") String atvtyKey);

	/**
	 * Selects by the string code, not by wfTpltId, like getTpltSameCode.
	 */
	@GET
	@Path("getTpltLatestVer")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getTpltLatestVer(@QueryParam("code") String code);

	/**
	 * The pass/reject link of a workflow mail (rfws/bpm/directAction?serialKey=...); redirects to the outcome page.
	 */
	@GET
	@Path("directAction")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response directAction(@QueryParam("serialKey") String serialKey);

	/**
	 * Takes no target key, unlike reverseAtvty, because the target is the start.
	 */
	@PUT
	@Path("reverseToStart")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response reverseToStart(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyId") String atvtyId);

	/**
	 * The comment travels URL-encoded in the comment header; inviteUsers is a comma-separated list of user ids.
	 */
	@PUT
	@Path("addWfComment")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response addWfComment(@QueryParam("wfInsId") Long wfInsId, @QueryParam("atvtyKey") String atvtyKey,
			@HeaderParam("comment") String comment, @QueryParam("inviteUsers") String inviteUsers);

	/**
	 * Identifies the activity by atvtyKey, a template key, rather than by an activity instance id.
	 */
	@PUT
	@Path("redoAtvty")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response redoAtvty(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("atvtyKey") String atvtyKey);

	/**
	 * Redirects to the graph page of the instance.
	 */
	@GET
	@Path("getWfsGraph")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getWfsGraph(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * Same code parameter as getTpltLatestVer.
	 */
	@GET
	@Path("getTpltSameCode")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getTpltSameCode(@QueryParam("code") String code);

	/**
	 * options is a JSON object of filters, sent in the options header.
	 */
	@GET
	@Path("findTaskByOption")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response findTaskByOption(@HeaderParam("options") String options, @QueryParam("sortBy") String sortBy,
			@QueryParam("startRow") Long startRow, @QueryParam("fetchSize") Long fetchSize);

	/**
	 * options is a JSON object of filters, sent in the options header.
	 */
	@GET
	@Path("getTrackingInstance")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getTrackingInstance(@HeaderParam("options") String options, @QueryParam("sortBy") String sortBy,
			@QueryParam("startRow") Long startRow, @QueryParam("fetchSize") Long fetchSize);

	/**
	 * Instance plus explicit uid, the same pair findUserTask takes.
	 */
	@GET
	@Path("taskAllowAction")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response taskAllowAction(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("uid") Long uid);

	/**
	 * Takes both a module name and wfTpltId.
	 */
	@GET
	@Path("getModuleLatestTplt")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getModuleLatestTplt(@QueryParam("module") String module, @QueryParam("wfTpltId") Long wfTpltId);

	/**
	 * Recalculates the participators of every open user task.
	 */
	@PUT
	@Path("reCalcWfPator")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response reCalcWfPator();

	/**
	 * The comment travels URL-encoded in the comment header.
	 */
	@PUT
	@Path("commentTask")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response commentTask(@QueryParam("handleId") Long handleId, @HeaderParam("comment") String comment);

	/**
	 * Addressed by handleId, like commentTask above.
	 */
	@PUT
	@Path("addTaskAttachLog")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response addTaskAttachLog(@QueryParam("handleId") Long handleId);

	/**
	 * Same apvModule, dataId, changenoteCode triple as getApvInstanceByRecord.
	 */
	@GET
	@Path("getOpeningApvInstanceByRecord")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getOpeningApvInstanceByRecord(@QueryParam("apvModule") String apvModule, @QueryParam("dataId") Long dataId,
			@QueryParam("changenoteCode") String changenoteCode);

	@GET
	@Path("getInstanceHandlerSealInfo")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getInstanceHandlerSealInfo(@QueryParam("wfInstanceId") Long wfInstanceId);

	/**
	 * Keyed by template, not by instance.
	 */
	@GET
	@Path("getWfTransitions")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getWfTransitions(@QueryParam("wfTpltId") Long wfTpltId);

	/**
	 * Instance plus explicit uid, matching findUserTask and taskAllowAction.
	 */
	@GET
	@Path("checkRetrieveTask")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response checkRetrieveTask(@QueryParam("wfInstanceId") Long wfInstanceId, @QueryParam("uid") Long uid);
}
