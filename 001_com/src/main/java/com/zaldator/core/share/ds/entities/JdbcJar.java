package com.zaldator.core.share.ds.entities;

public class JdbcJar {
}
