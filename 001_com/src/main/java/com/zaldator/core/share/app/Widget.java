/*
 * Subclass of UIPlugin that adds nothing but a serialization id.
 */
package com.zaldator.core.share.app;

/**
 * 本类用于提供微件类功能
 */
public class Widget extends UIPlugin {

	private static final long serialVersionUID = 1330668164728050129L;

}
