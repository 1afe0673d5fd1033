package com.zaldator.core.share.entity;

public class SqlEntity {
}
