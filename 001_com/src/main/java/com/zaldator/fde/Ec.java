package com.zaldator.fde;

public class Ec {
}
