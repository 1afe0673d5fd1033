/*
 * Declares a test-then-read pair that turns a string into a value, given a Context.
 */
package com.zaldator.core.share.toml;

import java.util.concurrent.atomic.AtomicInteger;

interface ValueReader {

  boolean canRead(String value);

  Object read(String value, AtomicInteger lengthDst, Context context);

}
