package com.zaldator.core.share.dto.geua;

public class HvDelDto {
}
