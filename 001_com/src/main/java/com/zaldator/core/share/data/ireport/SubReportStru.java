package com.zaldator.core.share.data.ireport;

public class SubReportStru {
}
