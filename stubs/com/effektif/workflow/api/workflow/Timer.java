/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.workflow;

/** A timer declared on a workflow definition; the definition only holds it. */
public class Timer {
}
