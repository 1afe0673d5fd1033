package com.zaldator.core.share.data.isg;

public class GroupField {
}
