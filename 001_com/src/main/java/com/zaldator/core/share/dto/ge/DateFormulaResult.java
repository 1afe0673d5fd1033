package com.zaldator.core.share.dto.ge;

public class DateFormulaResult {
}
