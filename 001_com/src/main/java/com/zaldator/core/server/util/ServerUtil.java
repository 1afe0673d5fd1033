package com.zaldator.core.server.util;

public class ServerUtil {
}
