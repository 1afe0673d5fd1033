package com.zaldator.core.share.dto.formula;

public class FormulaDto {
}
