package com.zaldator.core.share.server;

public class PatternProcessor {
}
