/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.activities;

import com.effektif.workflow.api.json.TypeName;
import com.effektif.workflow.api.workflow.Activity;

/** A task done by people: it waits until a message (a pass) moves it on. */
@TypeName("userTask")
public class UserTask extends Activity {
}
