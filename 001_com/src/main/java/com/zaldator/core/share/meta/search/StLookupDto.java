package com.zaldator.core.share.meta.search;

import java.io.Serializable;

import com.zaldator.core.share.server.CawGlobal;

import lombok.Getter;
import lombok.Setter;

/**
 * One looked-up record of a search type: its id, code and description. Code and desc start as ""
 * (callers test getCode().isEmpty() on a new dto).
 */
@Getter
@Setter
public class StLookupDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id = 0;

	private String code = "";

	private String desc = "";

	/**
	 * Value and title of a dto used as a choice (e.g. a system format: value = format id).
	 */
	private String value = "";

	private String title = "";

	/**
	 * The desc may hold a message code: replace it by its text in the current language (a plain
	 * text stays as it is).
	 */
	public void resetDesc() {
		this.desc = CawGlobal.getMess(this.desc);
	}
}
