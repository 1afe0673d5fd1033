package com.zaldator.core.server;

public class MacBlockingCache {
}
