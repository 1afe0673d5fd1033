package com.zaldator.telescope;

public class SortByDto {
}
