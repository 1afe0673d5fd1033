package com.zaldator.workflow.data;

public class EmailActionPojo {
}
