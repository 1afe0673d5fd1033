/*
 * A process block whose value is taken from an inner process, scaled to this block's share of the
 * parent.
 */
package com.zaldator.core.share.progress;

public class WrappedProcess extends ProcessBlock {
  private static final long serialVersionUID = -8059592539042196438L;
  private Process wrappedProcess;

  public WrappedProcess(String key, int duration) {
    super(key, duration);
  }

  public Process getWrappedProcess() {
    return wrappedProcess;
  }

  public void setWrappedProcess(Process wrappedProcess) {
    this.wrappedProcess = wrappedProcess;
  }

  public Process getWrapped() {
    return wrappedProcess;
  }

  @Override
  public String getMessage() {
    return null;
  }

  /**
   * Scales the wrapped value as a percentage of this block's duration, multiplying before dividing
   * to keep precision: wrapped 50 with duration 20 gives 10, and 33 with duration 10 gives 3
   * because integer division truncates. Without a wrapped process, the block's own value is used.
   */
  @Override
  public int getValue() {
    if(getWrapped() != null) {
      return getWrapped().getValue() * getDuration() / 100;
    }
    return super.getValue();
  }


}
