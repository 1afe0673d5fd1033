package com.zaldator.core.share.app;

/**
 * A widget of an app, with the size it takes by default.
 */
public class WidgetPlugin extends UIPlugin {

	private Integer defaultWidth;

	private Integer defaultHeight;

	public Integer getDefaultWidth() {
		return defaultWidth;
	}

	public void setDefaultWidth(Integer defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	public Integer getDefaultHeight() {
		return defaultHeight;
	}

	public void setDefaultHeight(Integer defaultHeight) {
		this.defaultHeight = defaultHeight;
	}
}
