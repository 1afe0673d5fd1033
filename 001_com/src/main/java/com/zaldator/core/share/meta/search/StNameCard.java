/*
 * Lombok bean whose idField defaults to "id" and searchType to empty.
 */
package com.zaldator.core.share.meta.search;

import lombok.Data;

@Data
public class StNameCard {
	private String idField = "id";

	private String searchType = "";
}
