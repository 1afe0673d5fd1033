/*
 * Seven footer mode constants, held by ValueChangeRule's deprecated fm field.
 */
package com.zaldator.core.share.udflogic;

public enum FooterMode {
    first, previous, thisrow, next, last, all_loop, all_same
}
