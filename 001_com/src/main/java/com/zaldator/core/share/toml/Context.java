package com.zaldator.core.share.toml;

public class Context {
}
