/*
 * UIPlugin subclass that adds no state or behaviour of its own.
 */
package com.zaldator.core.share.app;

/**
 * Spotlight plugin implementation
 */
public class SpotlightPlugin extends UIPlugin {

	private static final long serialVersionUID = -2738295806880308003L;

}
