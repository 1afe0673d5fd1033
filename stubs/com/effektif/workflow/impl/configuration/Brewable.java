/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.configuration;

/** An ingredient that looks up its collaborators in the brewery before it is first used. */
public interface Brewable {

  void brew(Brewery brewery);
}
