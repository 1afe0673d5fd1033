package com.zaldator.core.share.app;

/**
 * Two hooks that default to no-ops, so implementers override only those they need.
 */
public interface AppInitHandler {

    default void doInit() {
    }

    default void afterXmlInit() {
    }
}
