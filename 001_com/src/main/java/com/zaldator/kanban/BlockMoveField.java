package com.zaldator.kanban;

public class BlockMoveField {
}
