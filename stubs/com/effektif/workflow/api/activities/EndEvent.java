/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.activities;

import com.effektif.workflow.api.json.TypeName;
import com.effektif.workflow.api.workflow.Activity;

/** Where a path of an instance ends. */
@TypeName("endEvent")
public class EndEvent extends Activity {
}
