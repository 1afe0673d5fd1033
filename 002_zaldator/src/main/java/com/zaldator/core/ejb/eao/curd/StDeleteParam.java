package com.zaldator.core.ejb.eao.curd;

public class StDeleteParam extends StCurdParam {
}
