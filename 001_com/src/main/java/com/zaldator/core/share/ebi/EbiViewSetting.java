package com.zaldator.core.share.ebi;

public abstract class EbiViewSetting {
}
