package com.zaldator.workflow.api;

import com.effektif.workflow.api.Configuration;

/**
 * The configured workflow engine with all its collaborators, handed out by type.
 */
public interface MacBPMConfiguration extends Configuration {

	/** Brews the collaborators and starts those that need it; call once before use. */
	void start();

	MacWorkflowEngine getWorkflowEngine();
}
