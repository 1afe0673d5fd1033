/*
 * Kinds of a check message; CheckMsg.getType falls back to Info or Error when none is set.
 */
package com.zaldator.core.share.message;

public enum MsgType {
  Info, Warning, Error, Pass, Reject, Redo, Retrieve, Reverse, ReverseToStart, AddApprover, AssignApprover
}
