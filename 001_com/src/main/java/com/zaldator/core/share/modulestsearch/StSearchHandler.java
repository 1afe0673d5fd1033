package com.zaldator.core.share.modulestsearch;

public class StSearchHandler {
}
