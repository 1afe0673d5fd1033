package com.zaldator.core.share.entities;

public class UdfFormula {
}
