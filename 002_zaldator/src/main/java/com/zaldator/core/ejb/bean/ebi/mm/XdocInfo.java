package com.zaldator.core.ejb.bean.ebi.mm;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Class remark: Xdoc info class that store the xdoc file, the text list and the status.
 */
public class XdocInfo {

	/**
	 * xdoc stays null until setXdoc is called; texts and status start non-null.
	 */
	private XWPFDocument xdoc = null;
	private List<XdocTextInfo> texts = new ArrayList<XdocTextInfo>();
	private XdocStrStatus status = new XdocStrStatus();

	/**
	 * Returns the live list, so callers can add to it in place.
	 */
	public List<XdocTextInfo> getTexts() {
		return texts;
	}

	public void setTexts(List<XdocTextInfo> texts) {
		this.texts = texts;
	}

	public XWPFDocument getXdoc() {
		return xdoc;
	}

	public void setXdoc(XWPFDocument xdoc) {
		this.xdoc = xdoc;
	}

	public XdocStrStatus getStatus() {
		return status;
	}

	public void setStatus(XdocStrStatus status) {
		this.status = status;
	}

}
