/*
 * Serializable display settings bean whose position code, transparency percentage and size fields
 * are turned into CSS values by getPositionCss, getOpacityCss and getSizeCss, while printScale and
 * washout are carried along as plain values.
 */
package com.zaldator.core.share.dto.ge;

import java.io.Serializable;

public class Grwm implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pos;

	private int sizeStyle;

	private int size;

	private int transparent;

	/**
	 * Kept as a string, and defaults to "0.8" when never set.
	 */
	private String printScale = "0.8";

	private boolean washout;

	public Grwm() {
		super();
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public int getSizeStyle() {
		return sizeStyle;
	}

	public void setSizeStyle(int sizeStyle) {
		this.sizeStyle = sizeStyle;
	}

	public int getTransparent() {
		return transparent;
	}

	public void setTransparent(int transparent) {
		this.transparent = transparent;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Treats transparent as a percentage and inverts it, so transparent 30 gives 1 - 0.3 = 0.7 and
	 * the default 0 gives 1.0.
	 */
	public float getOpacityCss() {
		return 1 - (transparent / 100f);
	}

	public String getPositionCss() {
		// The constant is compared against pos, so a null pos falls through every branch and, like
		// any unknown code, yields null.
		if (value_pos_ul.equals(pos)) {
			return "top left";
		}
		if (value_pos_ur.equals(pos)) {
			return "top right";
		}
		if (value_pos_ll.equals(pos)) {
			return "bottom left";
		}
		if (value_pos_lr.equals(pos)) {
			return "bottom right";
		}
		if (value_pos_center.equals(pos)) {
			return "center";
		}
		return null;
	}

	// sizeStyle 1 means a percentage size, otherwise pixels
	public String getSizeCss() {
		// A size of zero or less falls back to a default for its style: sizeStyle 1 with size 0
		// gives "10%", and any other style with size -5 gives "100px".
		if (sizeStyle == 1) {
			if (size <= 0) {
				return "10" + "%";
			}
			return size + "%";
		} else {
			if (size <= 0) {
				return "100" + "px";
			}
			return size + "px";
		}
	}

	private static final String value_pos_ul = "pos.ul";
	private static final String value_pos_ur = "pos.ur";
	private static final String value_pos_ll = "pos.ll";
	private static final String value_pos_lr = "pos.lr";
	private static final String value_pos_center = "pos.center";

	public String getPrintScale() {
		return printScale;
	}

	public void setPrintScale(String printScale) {
		this.printScale = printScale;
	}

	public boolean isWashout() {
		return washout;
	}

	public void setWashout(boolean washout) {
		this.washout = washout;
	}
}
