package com.zaldator.core.share.email;

public class EmailBookDto {
}
