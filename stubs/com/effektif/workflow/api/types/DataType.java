/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.types;

/** The type of a workflow variable. */
public interface DataType {
}
