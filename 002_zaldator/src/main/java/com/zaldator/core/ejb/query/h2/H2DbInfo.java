/*
 * Holds one H2 database slot: its key, whether it is the in-memory database, and the tasks placed
 * on it, which H2Lib reads to weigh load and find idle databases.
 */
package com.zaldator.core.ejb.query.h2;

import java.io.Serializable;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class H2DbInfo implements Serializable {

	private static final long serialVersionUID = 8737062741096221863L;

	private final long key;

	private boolean memDb = false;

	/**
	 * A concurrent queue, so tasks can be added or removed while another thread iterates them.
	 */
	private final Collection<H2TaskInfo> tasks = new ConcurrentLinkedQueue<>();

	public H2DbInfo(long key) {
		super();
		this.key = key;
	}

	public long getKey() {
		return key;
	}

	public void setMemDb(boolean memDb) {
		this.memDb = memDb;
	}

	public boolean isMemDb() {
		return memDb;
	}

	public void addTask(H2TaskInfo task) {
		this.tasks.add(task);
	}

	public void removeTask(H2TaskInfo task) {
		this.tasks.remove(task);
	}

	public Collection<H2TaskInfo> getTasks(){
		return this.tasks;
	}
}
