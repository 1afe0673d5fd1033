package com.zaldator.workflow.data;

public abstract class BaseActionPojo {
}
