package com.zaldator.core.share.emsi;

public class SenderInfo {
}
