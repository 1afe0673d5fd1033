/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api;

/**
 * Gives the engine's collaborators (engine, stores, listeners, services) by their type.
 */
public interface Configuration {

  /** The registered object of the given type (class or interface), null when there is none. */
  <T> T get(Class<T> type);
}
