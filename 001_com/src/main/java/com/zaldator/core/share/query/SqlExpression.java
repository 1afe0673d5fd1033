package com.zaldator.core.share.query;

public class SqlExpression {
}
