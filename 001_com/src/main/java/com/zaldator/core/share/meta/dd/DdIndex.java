package com.zaldator.core.share.meta.dd;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An index of a data dictionary table. columns holds the column names separated by ';'.
 */
@Getter
@Setter
public class DdIndex implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name = "";
    private String columns = "";
    private boolean unique = false;
    private boolean udf = false;
}
