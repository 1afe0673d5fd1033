package com.zaldator;

public class CawClassLib {
}
