/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.workflow;

import com.effektif.workflow.api.Configuration;

/** The parsed form of something that holds activity instances when run: a workflow or activity. */
public class ScopeImpl {

  public String id;
  public Configuration configuration;
  public WorkflowImpl workflow;

  public String getId() {
    return id;
  }

  public Configuration getConfiguration() {
    return configuration;
  }
}
