/*
 * Thin profiling facade: each operation returns immediately unless CawLib.isEbi_profiler_debug()
 * is true, and otherwise forwards to ProfilerLib. Tasks are named by the constants of the nested
 * classes, grouped by stage (combined set, H2, query, query set). A task is started, optionally
 * paused and resumed, and stopped under the same name, and end closes the run by printing recently
 * stopped tasks and calling ProfilerLib.cleanThread.
 */
package com.zaldator.core.ejb.query;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ProfilerLib;

public class EbiPfLib {

	/**
	 * Task names for the combined set stages. CreateResultView shares its text with
	 * Qset.CreateResultView, and CombQuerySet shares its text with Qset.ExecQuerySet, so those
	 * stages report under the same label.
	 */
	public static class Combset {
		public static final String LoadCombSet = "Load Combined Set";
		public static final String PrepareCombSet = "Prepare Combined Set";
		public static final String ContinuePrepareCombSet = "Continue Prepare Combined Set";
		public static final String CalcInput = "Calculate Input";
		public static final String CombQuerySet = "Execute Query Set";
		public static final String CalcSetInput = "Calculate Query Set Input";
		public static final String CreateResultView = "Generate Result";
		public static final String CommitTran = "Commit Transaction";
		public static final String SelectData = "Combined Set Select Data";
		public static final String BuildSelect = "Build Data Select";
		public static final String RsToTable = "Convert to SqlTable";
		public static final String ExecTest = "Execute Combined Set Test";
	}

	public static class H2 {
		public static final String ExecuteQuery = "H2 Execute Query";
		public static final String CreateTask = "H2 Create Task";
		public static final String Insert = "H2 Fetch & Insert Rows";
		public static final String HandlerInit = "Handler Init";
		public static final String AddIndex = "Add Index";
		public static final String GetData = "H2 Get Table Data";
	}

	public static class Query {
		public static final String LoadQuery = "Load Query";
		public static final String Execute = "Query Execute";
		public static final String GenSimpleSQL = "Generate Simple SQL";
		public static final String ParseInput = "Calculate Inputs";
		public static final String GenSQL = "Generate SQL";
		public static final String RunSQL = "Execute SQL in DB";
		public static final String InsertTemp = "Insert Temp Table to DB";
	}
	
	public static class Qset {
		public static final String LoadQuerySet = "Load Query Set";
		public static final String ExecQuerySet = "Execute Query Set";
		public static final String ContinueExecQuerySet = "Continue Execute Query Set";
		public static final String CalcDep = "Calculate Dependence";
		public static final String MainQuery = "Execute Main Query";
		public static final String PrepareTableCond = "Prepare Table Conditions";
		public static final String ExtQuery = "Execute Extended Query";
		public static final String EXTLOOKUP = "Execute Extended Lookup";
		public static final String CreateResultView = "Generate Result";
	}

	/**
	 * The shorter overloads fill in defaults and chain down to the four-argument form: forceCreate
	 * false, no subName, skipSubTask false.
	 */
	public static void start(String name) {
		start(name, false);
	}

	public static void start(String name, boolean forceCreate) {
		start(name, forceCreate, null);
	}

	public static void start(String name, boolean forceCreate, String subName) {
		start(name, forceCreate, subName, false);
	}

	public static void start(String name, boolean forceCreate, String subName, boolean skipSubTask) {
		if (!CawLib.isEbi_profiler_debug()) {
			return;
		}
		// startTask may return null, and in that case no options are applied to the task.
		ProfilerLib.ProfTask pt = ProfilerLib.startTask(name, forceCreate);
		if (pt != null) {
			// Both ignore thresholds take the same configured percent from
			// CawLib.getEbi_ignore_percent().
			pt.setIgnoreGapPercent(CawLib.getEbi_ignore_percent());
			pt.setIgnoreNormalPercent(CawLib.getEbi_ignore_percent());
			// A null subName leaves the task's subname untouched.
			if (subName != null)
				pt.setSubname(subName);
			// skipSubTask turns off both the printing and the thread cleanup of this task's
			// sub-tasks.
			if (skipSubTask) {
				pt.setDisableSubTaskPrint(true);
				pt.setDisableSubTaskCleanThread(true);
			}
		}
	}

	public static void setSubname(String name, String subName) {
		if (!CawLib.isEbi_profiler_debug()) {
			return;
		}
		ProfilerLib.setSubname(name, subName);
	}

	public static void stop(String name) {
		if (!CawLib.isEbi_profiler_debug()) {
			return;
		}
		ProfilerLib.stopTask(name);
	}

	/**
	 * Call once the profiled run is over: it prints the last stopped tasks, passing 5 to
	 * printLastStoppedTask, and only then calls ProfilerLib.cleanThread.
	 */
	public static void end() {
		if (!CawLib.isEbi_profiler_debug()) {
			return;
		}
		ProfilerLib.printLastStoppedTask(5);
		ProfilerLib.cleanThread();
	}

	public static void pause(String name) {
		if (!CawLib.isEbi_profiler_debug()) {
			return;
		}
		ProfilerLib.pauseTask(name);
	}

	public static void resume(String name) {
		if (!CawLib.isEbi_profiler_debug()) {
			return;
		}
		ProfilerLib.resumeTask(name);
	}
}
