/*
 * Holds the parts of one PDF email as plain properties with getters and setters; it has no logic
 * of its own and is Serializable.
 */
package com.zaldator.core.share.util.ireport;

import com.zaldator.core.share.email.MacEmail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An email with the printed PDF, as sent by the client: recipients, subject, content, the
 * email sender (server setting id), extra attachments and whether the record's own attachments go
 * with it.
 */
public class PdfEmailDto implements Serializable {

	/**
	 * The version is fixed so Java serialization uses it instead of one derived from the class
	 * shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The recipient lists start as null, unlike attachments, so a caller gets null for any list
	 * that was never set.
	 */
	private List<String> to;
	private List<String> cc;
	private List<String> bcc;
	private String subject;
	private String content;
	/**
	 * This defaults to 0, and addRecordAttachment to false, when never set.
	 */
	private long emailSender;
	private boolean addRecordAttachment;
	/**
	 * The list starts empty, and the getter returns this same list, so adding to it changes the
	 * DTO; setAttachments replaces it with the given list by reference.
	 */
	private List<MacEmail.MacEmailAttachment> attachments = new ArrayList<>();

	public List<String> getTo() {
		return to;
	}

	public void setTo(List<String> to) {
		this.to = to;
	}

	public List<String> getCc() {
		return cc;
	}

	public void setCc(List<String> cc) {
		this.cc = cc;
	}

	public List<String> getBcc() {
		return bcc;
	}

	public void setBcc(List<String> bcc) {
		this.bcc = bcc;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getEmailSender() {
		return emailSender;
	}

	public void setEmailSender(long emailSender) {
		this.emailSender = emailSender;
	}

	public boolean isAddRecordAttachment() {
		return addRecordAttachment;
	}

	public void setAddRecordAttachment(boolean addRecordAttachment) {
		this.addRecordAttachment = addRecordAttachment;
	}

	public List<MacEmail.MacEmailAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<MacEmail.MacEmailAttachment> attachments) {
		this.attachments = attachments;
	}
}
