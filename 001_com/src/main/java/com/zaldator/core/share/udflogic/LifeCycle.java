package com.zaldator.core.share.udflogic;

/**
 * Constant names are lowercase, so renaming one changes its name() string.
 */
public enum LifeCycle {

    one_calc,             // one time calculate
    loop_calc,           // cord calculated with all event
}
