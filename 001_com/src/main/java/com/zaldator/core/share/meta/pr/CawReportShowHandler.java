/*
 * Serializable bean that pairs a report code with the name of a handler class; Lombok generates
 * its getters and setters, and both fields start as empty strings.
 */
package com.zaldator.core.share.meta.pr;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CawReportShowHandler implements Serializable {

    private static final long serialVersionUID = 1L;
    private String prCode = "";
    private String handlerClass = "";

}
