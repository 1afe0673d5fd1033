/*
 * Records one task's use of an H2 database: a handle from a global counter, a schema named TASK
 * plus that handle, the database it was placed on, the tables it filled with row counts, its
 * status and counters of repeat queries and inserts. H2Lib.getWorkLoad reads the tables, status
 * and counters to weigh the task. Child tasks and close callbacks are stored here and handed out
 * as read-only views. Concurrent queues and atomic counters let several threads update one task.
 */
package com.zaldator.core.ejb.query.h2;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class H2TaskInfo implements Serializable {
	private static final long serialVersionUID = 1055332615713838853L;

	/**
	 * An immutable record of one table, created only through addTableInfo.
	 */
	public static class TaskTableInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private final String name;
		private final int columnNum;
		private final long rowNum;

		private TaskTableInfo(String name, int columnNum, long rowNum) {
			super();
			this.name = name;
			this.columnNum = columnNum;
			this.rowNum = rowNum;
		}

		public String getName() {
			return name;
		}

		public int getColumnNum() {
			return columnNum;
		}

		public long getRowNum() {
			return rowNum;
		}

	}

	/**
	 * getWorkLoad weighs the first four states, and a CLOSED task adds no load.
	 */
	public static final int PREPARING = 0;
	public static final int INSERTING = 1;
	public static final int QUERYING = 2;
	public static final int SLEEPING = 3;
	public static final int CLOSED = 4;

	private final long taskHandle;

	private final String schemaName;

	private final H2DbInfo dbInfo;

	private final ConcurrentLinkedQueue<TaskTableInfo> tables = new ConcurrentLinkedQueue<>();

	/**
	 * Volatile, so a status set on one thread is seen by load estimates on another.
	 */
	private volatile int sataus = H2TaskInfo.PREPARING;

	private final AtomicInteger queryTimes = new AtomicInteger();

	private final AtomicInteger insertAgainTimes = new AtomicInteger();

	private final boolean rootTask;

	private final ConcurrentLinkedQueue<H2TaskInfo> childTasks = new ConcurrentLinkedQueue<>();

	private final ConcurrentLinkedQueue<Consumer<Long>> closeCallbacks = new ConcurrentLinkedQueue<>();

	public H2TaskInfo(H2DbInfo dbInfo, boolean rootTask) {
		super();
		final long taskId = H2TaskInfo.nextId();
		this.taskHandle = taskId;
		this.schemaName = "TASK" + this.taskHandle;
		this.dbInfo = dbInfo;
		this.rootTask = rootTask;
	}

	private static long this_id_count = 1;

	/**
	 * Synchronized, so handles are unique; the counter starts at 1 and is pre-incremented, so the
	 * first handle is 2.
	 */
	private synchronized static long nextId() {
		return ++H2TaskInfo.this_id_count;

	}

	public void addTableInfo(String name, int columnNum, long rowNum) {
		this.tables.add(new TaskTableInfo(name, columnNum, rowNum));
	}

	public void increaseQueryTimes() {
		this.queryTimes.incrementAndGet();
	}

	public void increaseInsertAgainTimes() {
		this.insertAgainTimes.incrementAndGet();
	}

	/**
	 * A read-only view over the live queue that reflects later additions.
	 */
	public Collection<TaskTableInfo> getTableInfos() {
		return Collections.unmodifiableCollection(this.tables);
	}

	public void addChildTask(H2TaskInfo child) {
		this.childTasks.add(child);
	}

	public Collection<H2TaskInfo> getChildTasks() {
		return Collections.unmodifiableCollection(this.childTasks);
	}

	public void addCloseCallbacks(Consumer<Long> callback) {
		this.closeCallbacks.add(callback);
	}

	public Collection<Consumer<Long>> getCloseCallbacks() {
		return Collections.unmodifiableCollection(this.closeCallbacks);
	}

	public void clearAllCloseCallbacks() {
		this.closeCallbacks.clear();
	}

	public long getTaskHandle() {
		return this.taskHandle;
	}

	public int getSataus() {
		return this.sataus;
	}

	public void setSataus(int sataus) {
		this.sataus = sataus;
	}

	public String getSchemaName() {
		return this.schemaName;
	}

	public H2DbInfo getDbInfo() {
		return this.dbInfo;
	}

	public int getQueryTimes() {
		return this.queryTimes.get();
	}

	public int getInsertAgainTimes() {
		return this.insertAgainTimes.get();
	}

	public boolean isRootTask() {
		return this.rootTask;
	}

}
