package com.zaldator.core.share.server;

public class XmlProcessException extends Exception {
}
