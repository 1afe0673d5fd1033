package com.zaldator.core.share.message;

public class CheckResult {
}
