package com.zaldator;

public class UserDto {
}
