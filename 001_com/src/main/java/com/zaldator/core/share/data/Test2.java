/*
 * Serializable bean with one boolean flag, check2, set and read through accessors; it starts true.
 */
package com.zaldator.core.share.data;

import java.io.Serializable;

public class Test2 implements Serializable{
	private static final long serialVersionUID = 5992886500329645849L;

	 private boolean check2 = true;

	public boolean isCheck2() {
		return check2;
	}

	public void setCheck2(boolean check2) {
		this.check2 = check2;
	}
	
	
	
}
