package com.zaldator.core.share.query.sql;

public class SelectOrder {
}
