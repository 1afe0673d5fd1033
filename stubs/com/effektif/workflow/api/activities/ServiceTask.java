/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.activities;

import com.effektif.workflow.api.json.TypeName;
import com.effektif.workflow.api.workflow.Activity;

/** A service (program code) step; as a node of the graph it moves on at once. */
@TypeName("serviceTask")
public class ServiceTask extends Activity {
}
