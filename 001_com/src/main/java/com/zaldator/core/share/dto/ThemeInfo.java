package com.zaldator.core.share.dto;

public class ThemeInfo {
}
