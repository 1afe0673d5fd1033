package com.zaldator.core.share.meta.dd;

public class DdIndex {
}
