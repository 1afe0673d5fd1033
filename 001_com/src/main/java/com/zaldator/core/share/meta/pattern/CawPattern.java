package com.zaldator.core.share.meta.pattern;

public abstract class CawPattern {
}
