/*
 * Lombok bean carrying a display type and display string; both start null.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;

import lombok.Data;

@Data
public class StDisplayDto implements Serializable{
	private static final long serialVersionUID = 1L;

	private String displayType;

	private String displayStr;
}
