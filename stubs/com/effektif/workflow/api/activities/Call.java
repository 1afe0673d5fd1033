/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.activities;

import com.effektif.workflow.api.json.TypeName;
import com.effektif.workflow.api.workflow.Activity;

/** Calls another workflow (a call activity or sub-process of the definition). */
@TypeName("call")
public class Call extends Activity {
}
