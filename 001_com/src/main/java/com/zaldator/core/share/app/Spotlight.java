/*
 * Subclass of UIPlugin that adds nothing but a serialization id.
 */
package com.zaldator.core.share.app;

/**
 * 本类用于提供搜索功能
 */
public class Spotlight extends UIPlugin {

	private static final long serialVersionUID = -2738295806880308003L;

}
