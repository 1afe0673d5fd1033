package com.zaldator.core.share.meta.pattern;

public class NumberPattern {
}
