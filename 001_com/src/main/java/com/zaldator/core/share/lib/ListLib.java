package com.zaldator.core.share.lib;

public class ListLib {
}
