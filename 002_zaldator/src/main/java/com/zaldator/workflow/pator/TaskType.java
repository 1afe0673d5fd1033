package com.zaldator.workflow.pator;

/**
 * Kind of a todo task (wftodotasks.taskType): a task of the user reached by the activity, or one
 * an agent handles for that user.
 */
public enum TaskType {
	NORMAL("normal"), AGENT("agent");

	private String name;

	TaskType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
