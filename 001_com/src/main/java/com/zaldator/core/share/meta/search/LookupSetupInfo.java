package com.zaldator.core.share.meta.search;

public class LookupSetupInfo {
}
