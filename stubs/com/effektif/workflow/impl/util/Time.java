/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.impl.util;

import org.joda.time.LocalDateTime;

/** The clock the engine stamps start and end times with. */
public class Time {

  public static LocalDateTime now() {
    return new LocalDateTime();
  }
}
