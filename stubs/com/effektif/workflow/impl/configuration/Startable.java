/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.configuration;

/** An ingredient started once the brewery holds all ingredients. */
public interface Startable {

  void start(Brewery brewery);
}
