package com.zaldator.core.share.util;

import java.awt.Color;

/**
 * A color given by hue (degrees, 0~360), saturation and lightness (percent, 0~100), as read from
 * a CSS "hsl(...)" code, converted to RGB by getRGB.
 */
public class HSLColor {

	private float hue;
	private float saturation;
	private float lightness;

	public HSLColor(float hue, float saturation, float lightness) {
		this.hue = hue;
		this.saturation = saturation;
		this.lightness = lightness;
	}

	/**
	 * Saturation and lightness outside 0~100 are taken as the nearest bound.
	 */
	public Color getRGB() {
		float h = (hue % 360f) / 360f;
		if (h < 0) {
			h += 1f;
		}
		float s = Math.max(0f, Math.min(100f, saturation)) / 100f;
		float l = Math.max(0f, Math.min(100f, lightness)) / 100f;

		float q = l < 0.5f ? l * (1f + s) : l + s - l * s;
		float p = 2f * l - q;

		float r = hueToRGB(p, q, h + 1f / 3f);
		float g = hueToRGB(p, q, h);
		float b = hueToRGB(p, q, h - 1f / 3f);
		return new Color(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
	}

	private static float hueToRGB(float p, float q, float t) {
		if (t < 0f) {
			t += 1f;
		}
		if (t > 1f) {
			t -= 1f;
		}
		if (6f * t < 1f) {
			return p + (q - p) * 6f * t;
		}
		if (2f * t < 1f) {
			return q;
		}
		if (3f * t < 2f) {
			return p + (q - p) * (2f / 3f - t) * 6f;
		}
		return p;
	}
}
