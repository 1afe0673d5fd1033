package com.zaldator.core.share.meta.search;

import java.io.Serializable;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckMsg;

import lombok.Getter;
import lombok.Setter;

/**
 * The result of a search: the rows found, the total row count (all pages), and the message /
 * exception when the search failed (message stays null on success).
 */
@Getter
@Setter
public class SearchResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private SqlTable resultTable;

	private int totalRows = 0;

	private CheckMsg message;

	private Exception exception;
}
