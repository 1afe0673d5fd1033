package com.zaldator.core.share.progress;

public class CawProgressStep {
}
