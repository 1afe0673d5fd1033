/*
 * Serializable holder of four string fields, each starting empty, with getters and setters
 * generated by Lombok.
 */
package com.zaldator.core.share.meta.navmenu;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MenuFunction implements Serializable{
	  private static final long serialVersionUID = 1L;
	  private String name = "";
	  private String mess = "";
	  private String group = "";
	  private String tooltip = "";
}
