/*
 * Declares a test-then-write pair that emits an object through a WriterContext.
 */
package com.zaldator.core.share.toml;

interface ValueWriter {

  boolean canWrite(Object value);

  void write(Object value, WriterContext context);

  boolean isPrimitiveType();

}
