/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.workflow;

import java.util.ArrayList;
import java.util.List;

/** Problems found while parsing a workflow definition: errors, and warnings that do not stop it. */
public class ParseIssues {

  protected List<String> errors = new ArrayList<>();
  protected List<String> warnings = new ArrayList<>();

  public void addError(String message) {
    errors.add(message);
  }

  public void addWarning(String message) {
    warnings.add(message);
  }

  public boolean hasErrors() {
    return !errors.isEmpty();
  }

  public boolean hasIssues() {
    return !errors.isEmpty() || !warnings.isEmpty();
  }

  /** One line per issue, errors first, e.g. "error: transition t1 has no target". */
  public String getIssueReport() {
    StringBuilder report = new StringBuilder();
    for (String error : errors) {
      report.append("error: ").append(error).append("\n");
    }
    for (String warning : warnings) {
      report.append("warning: ").append(warning).append("\n");
    }
    return report.toString();
  }
}
