package com.zaldator.core.share.sync;

public class FooterSyncDto {
}
