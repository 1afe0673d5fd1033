package com.zaldator.core.share.util;

/**
 * Color names an event color may be given by (the CSS basic colors), each with its hex code.
 * SchColorUtil.convertColorNameToHex matches the constant name ignoring case.
 */
public enum SchColor {
	black("#000000"),
	silver("#C0C0C0"),
	gray("#808080"),
	white("#FFFFFF"),
	maroon("#800000"),
	red("#FF0000"),
	purple("#800080"),
	fuchsia("#FF00FF"),
	green("#008000"),
	lime("#00FF00"),
	olive("#808000"),
	yellow("#FFFF00"),
	navy("#000080"),
	blue("#0000FF"),
	teal("#008080"),
	aqua("#00FFFF"),
	orange("#FFA500");

	private String hexColor;

	private SchColor(String hexColor) {
		this.hexColor = hexColor;
	}

	public String getHexColor() {
		return hexColor;
	}
}
