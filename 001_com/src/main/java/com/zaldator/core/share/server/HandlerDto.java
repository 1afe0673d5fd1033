/*
 * Holds a class name and an app value as package-visible fields.
 */
package com.zaldator.core.share.server;

public class HandlerDto {
    String className;
    String app;
}
