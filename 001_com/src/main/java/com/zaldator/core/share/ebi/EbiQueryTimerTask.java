/*
 * Periodic timer task that watches an ActionProgress and cancels the bound JDBC Statement once
 * that progress reports an interruption. A run with no statement or no progress stops the task
 * right away. After a successful cancel the task also stops itself, so the statement is cancelled
 * only once. If cancelling throws, the task stays scheduled and tries again on the next tick.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.progress.ActionProgress;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.TimerTask;

/**
 * This class is used for interrupting a query.
 *
 */
public class EbiQueryTimerTask extends TimerTask {

	private Statement st;
	private ActionProgress progress;
	private String taskName = "";

	@Override
	public void run() {
		if (st == null || progress == null) {
			cancel();
			return;
		}
		if (progress.isInterrupted()) {
			try {
				st.cancel();
				cancel();
			} catch (SQLFeatureNotSupportedException e) {
				CawLog.info("ds does not support interrupt SQL: " + taskName);
			} catch (SQLException e) {
				e.printStackTrace();
				CawLog.info("failed to stop query: " + taskName);
			}

		}
	}

	public Statement getSt() {
		return st;
	}

	public void setSt(Statement st) {
		this.st = st;
	}

	public ActionProgress getProgress() {
		return progress;
	}

	public void setProgress(ActionProgress progress) {
		this.progress = progress;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

}
