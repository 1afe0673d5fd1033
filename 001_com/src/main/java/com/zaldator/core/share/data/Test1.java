/*
 * Serializable bean with one boolean flag, check1, set and read through accessors; it starts true.
 */
package com.zaldator.core.share.data;

import java.io.Serializable;

public class Test1 implements Serializable{
	private static final long serialVersionUID = 5992886500329645849L;

	private boolean check1 = true;
	
	public boolean isCheck1() {
		return check1;
	}

	public void setCheck1(boolean check1) {
		this.check1 = check1;
	}

}
