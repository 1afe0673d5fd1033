/*
 * Serializable bean for one status column of the kanban board: the status value it matches, a
 * numeric percent, a message, and background and font colors.
 */
package com.zaldator.kanban;

import java.io.Serializable;

public class StatusOrder implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String statusValue;

	private double percent;

	private String mess;
	
	private String color;
	
	private String fontColor;

	public StatusOrder() {
	}

	/**
	 * percent stays 0 and both colors stay null until their setters are called.
	 */
	public StatusOrder(String statusValue, String mess) {
		this.statusValue = statusValue;
		this.mess = mess;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public String getMess() {
		return mess;
	}

	public void setMess(String mess) {
		this.mess = mess;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

}
