/*
 * An empty public class that declares no fields, methods or constructors.
 */
package com.zaldator.core.share.udflogic;

public class LookupValue {
}
