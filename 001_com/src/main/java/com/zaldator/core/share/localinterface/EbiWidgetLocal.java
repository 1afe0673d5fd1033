package com.zaldator.core.share.localinterface;

/**
 * Declares no methods.
 */
public interface EbiWidgetLocal {
}
