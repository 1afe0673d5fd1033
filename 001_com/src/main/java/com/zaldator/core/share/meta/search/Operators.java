package com.zaldator.core.share.meta.search;

public enum Operators {
}
