package com.zaldator.core.share.toml;

/**
 * Where a writer puts its text: the output and the key of the value being written.
 */
class WriterContext {

  private final StringBuilder output;

  private final String key;

  WriterContext(StringBuilder output, String key) {
    this.output = output;
    this.key = key;
  }

  String getKey() {
    return key;
  }

  WriterContext write(String text) {
    output.append(text);
    return this;
  }

  WriterContext write(char c) {
    output.append(c);
    return this;
  }

  StringBuilder getOutput() {
    return output;
  }
}
