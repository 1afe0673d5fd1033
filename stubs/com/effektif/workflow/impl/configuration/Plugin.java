/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.configuration;

/** Adds its own ingredients (usually itself) to a brewery. */
public interface Plugin {

  void plugin(Brewery brewery);
}
