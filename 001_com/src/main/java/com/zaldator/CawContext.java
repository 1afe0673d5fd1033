package com.zaldator;

public class CawContext {
}
