/*
 * Serializable class with no fields or methods apart from its serialVersionUID.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class EbiPivotDto implements Serializable {

  private static final long serialVersionUID = -5275242244908361635L;
}
