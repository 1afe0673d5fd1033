package com.zaldator.core.share.meta.mess;

public class UdfShareUtil {
}
