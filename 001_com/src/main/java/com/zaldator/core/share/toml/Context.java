package com.zaldator.core.share.toml;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the reader is: the key whose value is being read and the line it is on, for the messages
 * of the errors it finds.
 */
class Context {

  private final String identifier;

  private final AtomicInteger line;

  Context(String identifier, AtomicInteger line) {
    this.identifier = identifier;
    this.line = line;
  }

  String getIdentifier() {
    return identifier;
  }

  AtomicInteger getLine() {
    return line;
  }

  /**
   * The error to throw for a fault in the text, e.g. "line 3, key Code: unterminated string".
   */
  IllegalStateException error(String message) {
    return new IllegalStateException("Invalid TOML at line " + line.get()
        + (identifier == null ? "" : ", key " + identifier) + ": " + message);
  }
}
