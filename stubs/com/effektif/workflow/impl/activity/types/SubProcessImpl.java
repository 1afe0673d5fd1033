/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.activity.types;

import com.effektif.workflow.impl.activity.AbstractActivityType;

/**
 * Base for an activity that calls another workflow. Subclasses start the called workflow in
 * execute; when that workflow ends, calledWorkflowInstanceEnded (by default) moves this activity on.
 */
public abstract class SubProcessImpl extends AbstractActivityType {
}
