/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.activities;

import com.effektif.workflow.api.json.TypeName;
import com.effektif.workflow.api.workflow.Activity;

/** Splits into all outgoing transitions, and joins: it moves on once every incoming path has arrived. */
@TypeName("parallelGateway")
public class ParallelGateway extends Activity {
}
