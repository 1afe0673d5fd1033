/*
 * Serializable bean with one boolean flag, check3, set and read through accessors; it starts true.
 */
package com.zaldator.core.share.data;

import java.io.Serializable;

public class Test3 implements Serializable{
	private static final long serialVersionUID = 5992886500329645849L;

	private boolean check3 = true;

	public boolean isCheck3() {
		return check3;
	}

	public void setCheck3(boolean check3) {
		this.check3 = check3;
	}

	
}
