package com.zaldator.core.share.util.image;

public class PhantomJS {
}
