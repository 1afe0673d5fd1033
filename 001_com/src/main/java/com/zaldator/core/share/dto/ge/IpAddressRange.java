/*
 * Serializable bean holding the two long bounds of an IP address range, ipStart and ipTo, with
 * plain getters and setters and no checks between them.
 */
package com.zaldator.core.share.dto.ge;

import java.io.Serializable;

public class IpAddressRange implements Serializable {

	private static final long serialVersionUID = 1L;

	private long ipStart;

	private long ipTo;

	public IpAddressRange() {
		super();
	}

	public long getIpStart() {
		return ipStart;
	}

	public void setIpStart(long ipStart) {
		this.ipStart = ipStart;
	}

	public long getIpTo() {
		return ipTo;
	}

	public void setIpTo(long ipTo) {
		this.ipTo = ipTo;
	}
}
