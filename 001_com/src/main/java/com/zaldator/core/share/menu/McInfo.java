package com.zaldator.core.share.menu;

public class McInfo {
}
