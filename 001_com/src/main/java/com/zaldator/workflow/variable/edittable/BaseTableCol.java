package com.zaldator.workflow.variable.edittable;

public abstract class BaseTableCol {
}
