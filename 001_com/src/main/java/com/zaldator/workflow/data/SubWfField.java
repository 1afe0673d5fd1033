package com.zaldator.workflow.data;

public class SubWfField {
}
