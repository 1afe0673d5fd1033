/*
 * Assembles the workflow engine by putting every collaborator into one Brewery, which then hands
 * them out by type through get and getWorkflowEngine. The constructor only registers; start must
 * run before the engine is used so the brewery can brew the ingredients and start those that need
 * it. Activity kinds are wired twice: the type service maps the API classes UserTask and Call to
 * their behaviour, while the mapper learns every activity subclass so stored JSON is read back as
 * the right kind.
 */
package com.zaldator.workflow.db;

import com.effektif.workflow.api.activities.Call;
import com.effektif.workflow.api.activities.EndEvent;
import com.effektif.workflow.api.activities.ExclusiveGateway;
import com.effektif.workflow.api.activities.ParallelGateway;
import com.effektif.workflow.api.activities.ScriptTask;
import com.effektif.workflow.api.activities.SendTask;
import com.effektif.workflow.api.activities.ServiceTask;
import com.effektif.workflow.api.activities.StartEvent;
import com.effektif.workflow.api.activities.UserTask;
import com.effektif.workflow.api.workflow.Activity;
import com.effektif.workflow.impl.activity.ActivityTypeService;
import com.effektif.workflow.impl.bpmn.BpmnMapper;
import com.effektif.workflow.impl.configuration.Brewery;
import com.zaldator.workflow.activity.email.DefaultEmailSenderService;
import com.zaldator.workflow.activity.subwf.SubWfImpl;
import com.zaldator.workflow.activity.usertask.MacUserTaskImpl;
import com.zaldator.workflow.api.MacBPMConfiguration;
import com.zaldator.workflow.api.MacWorkflowEngine;
import com.zaldator.workflow.impl.MacWorkflowEngineImpl;
import com.zaldator.workflow.listener.MacWorkflowListenerImpl;
import com.zaldator.workflow.message.DefaultMsgService;
import com.zaldator.workflow.pator.DefaultPatorCalService;
import com.zaldator.workflow.pator.DefaultWfPatorParser;
import com.zaldator.workflow.validate.DefaultWfVariableValidator;

/**
 * The workflow engine configured on the program's database: templates (wftplt) as workflow
 * definitions, wfInstance records as workflow instances, the approval listener, the message,
 * participator, validation and mail services, MacUserTaskImpl as the behaviour of user tasks and
 * SubWfImpl as that of call activities (sub-workflows).
 */
public class MysqlConfiguration implements MacBPMConfiguration {

	private final Brewery brewery = new Brewery();

	public MysqlConfiguration() {
		// Registering the configuration itself lets brewables such as the instance store fetch it
		// as a Configuration when they are brewed.
		brewery.ingredient(this);

		ActivityTypeService activityTypes = new ActivityTypeService();
		activityTypes.registerActivityType(UserTask.class, MacUserTaskImpl.class);
		activityTypes.registerActivityType(Call.class, SubWfImpl.class);
		brewery.ingredient(activityTypes);

		MysqlObjectMapper mapper = new MysqlObjectMapper();
		// Each kind needs a TypeName or registerSubClass throws and construction fails; a kind
		// left out of this list would be read back from stored JSON as a plain Activity.
		for (Class<?> kind : new Class<?>[] { StartEvent.class, EndEvent.class, UserTask.class, ExclusiveGateway.class,
				ParallelGateway.class, ScriptTask.class, SendTask.class, ServiceTask.class, Call.class }) {
			mapper.registerSubClass(Activity.class, kind);
		}
		brewery.ingredient(mapper);
		brewery.ingredient(new BpmnMapper());

		brewery.ingredient(new MacWorkflowEngineImpl());
		brewery.ingredient(new MysqlWorkflowStore());
		brewery.ingredient(new MysqlWorkflowInstanceStore());
		brewery.ingredient(new MacWorkflowListenerImpl());
		// Plugins go in through brewery.plugin, which calls their plugin method;
		// DefaultEmailSenderService, for one, adds itself as an ingredient there.
		brewery.plugin(new DefaultMsgService());
		brewery.plugin(new DefaultPatorCalService());
		brewery.plugin(new DefaultWfPatorParser());
		brewery.plugin(new DefaultWfVariableValidator());
		brewery.plugin(new DefaultEmailSenderService());
	}

	@Override
	public <T> T get(Class<T> type) {
		return brewery.get(type);
	}

	@Override
	public void start() {
		brewery.start();
	}

	@Override
	public MacWorkflowEngine getWorkflowEngine() {
		return brewery.get(MacWorkflowEngine.class);
	}
}
