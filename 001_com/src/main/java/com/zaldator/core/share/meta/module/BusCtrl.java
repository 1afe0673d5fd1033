package com.zaldator.core.share.meta.module;

public class BusCtrl {
}
