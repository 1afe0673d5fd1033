package com.zaldator.core.share.ebi;

import com.zaldator.core.share.progress.ActionProgress;

import java.sql.Statement;
import java.util.Timer;

/**
 * Progress util of ebi.
 */
public class EbiProgressUtil {
	public static final int MIN_prepareProg = 10;
	public static final int MAX_prepareProg = 80;
	public static final int MIN_prepareSQLProg = 15;
	public static final int MIN_selectProg = 80;
	public static final int MAX_selectProg = 85;

	/**
	 * setup timer
	 *
	 * @param name     taskName
	 * @param sqlStm   stm
	 * @param progress action progress to cancel a query
	 * @return {@link Timer} return the timer running
	 */
	public static Timer setupInterruptableStatementTimer(String name, Statement sqlStm,
	                                                     ActionProgress progress) {
		// The task stops itself after cancelling the statement, but the caller still owns the
		// returned timer and cancels it.
		EbiQueryTimerTask task = new EbiQueryTimerTask();
		task.setProgress(progress);
		task.setSt(sqlStm);
		task.setTaskName(name);

		// A daemon timer, so it cannot keep the JVM alive; it checks the progress every 500 ms,
		// starting 500 ms after setup.
		Timer timer = new Timer(true);
		timer.scheduleAtFixedRate(task, 500, 500);
		return timer;
	}
}
