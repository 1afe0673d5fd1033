package com.zaldator.core.share.app;

public class AppInfo {
}
