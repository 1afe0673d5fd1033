package com.zaldator.core.share.query.entities;

public class InputArg {
}
