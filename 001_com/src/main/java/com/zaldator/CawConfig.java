package com.zaldator;

public class CawConfig {
}
