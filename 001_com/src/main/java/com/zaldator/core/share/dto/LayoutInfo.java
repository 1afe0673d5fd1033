/*
 * Serializable layout settings that can render themselves as a JavaScript object literal through
 * toJsObject.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public interface LayoutInfo extends Serializable {

    String toJsObject();


}
