/*
 * Keeps a per-thread stack of named, nested timing tasks and prints a stopped task tree as an
 * indented report with time bars and percentages. The current task and its parent chain form the
 * stack. Start, pause, resume and stop find tasks by name along that chain, and side maps keyed by
 * parent hold reusable children and paused tasks. Each ProfTask records alternating start and end
 * timestamps. Printing builds a timeline of child intervals, splits overlapping time equally among
 * the children running together, and adds "gap" rows for time when no child ran.
 */
package com.zaldator.core.share.lib;

import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * 性能统计Task，需按栈顺序使用，在当前Task内不可再插入同层级的另一个Task（需要stop代表当前栈层的Task）
 * 当前Task内可插入下一层级的Task来监控
 * 继续Task(在其他层级stop了栈后再切回当前栈层)使用resume而不是start！
 * 可以自由pause其他Task
 * 当前Task可任意顺序stop自己同层级的其他Task，影响逻辑随之改变（同时改变外部程序逻辑！请谨慎使用！）
 * 不可随意调用cleanThread()会清理当前线程的所有栈！用之前需要确保就是需要清理
 *
 */
public class ProfilerLib {

	/**
	 * Null means no open task on this thread; otherwise the stack is this task plus its parent
	 * chain.
	 */
	private static final ThreadLocal<ProfTask> curTaskLocal = new ThreadLocal<>();
	/**
	 * Set only by stopTask and cleared by cleanThread; it is read by getLastStoppedTask and the
	 * printLastStoppedTask methods.
	 */
	private static final ThreadLocal<ProfTask> lastStoppedTaskLocal = new ThreadLocal<>();
	/**
	 * Holds, for each parent task, its children by name, so a later startTask with the same name
	 * under the same parent reuses that child. ProfTask does not override equals or hashCode, so
	 * keys match by identity.
	 */
	private static final ThreadLocal<Map<ProfTask, Map<String, ProfTask>>> subTaskMapsLocal = new ThreadLocal<>();
	/**
	 * Holds paused tasks keyed by their parent (nullKey for paused roots) and then by name, so
	 * there is at most one paused entry per name under each parent.
	 */
	private static final ThreadLocal<Map<Object, Map<String, ProfTask>>> pauseTaskMapsLocal = new ThreadLocal<>();
	
	/**
	 * Used as the map key in place of a null parent.
	 */
	private static final Object nullKey = new Object();
	
	/**
	 * 尽量少使用
	 * 清理当前线程的所有任务上下文，若栈中有任务禁止清理则不清理并返回false
	 * 
	 * @return
	 */
	public static boolean cleanThread() {
		ProfTask curTask = curTaskLocal.get();
		// Walks from the current task up to the root, so a flag on the current task or on any
		// ancestor blocks the clear. With no current task the loop is skipped and clearing
		// proceeds.
		for (ProfTask p = curTask; p!=null; p=p.getParent()) {
			if (p.isDisableSubTaskCleanThread()) {
				CawLog.info("Cleaning context in ProfTask [" + curTask.getName() + "] is disabled by [" + p.getName() + "]");
				return false;
			}
		}
		// Dropping all four thread locals discards every task tree of the thread, paused ones
		// included.
		curTaskLocal.remove();
		lastStoppedTaskLocal.remove();
		subTaskMapsLocal.remove();
		pauseTaskMapsLocal.remove();
		return true;
	}
	
	/**
	 * 开启新task,同级的subtask名字相同可复用(子任务名字可更新)
	 * 
	 * @param name
	 * @return
	 */
	public static ProfTask startTask(String name) {
		return startTask(name, false);
	}
	
	/**
	 * 开启新task,同级的subtask名字相同可复用(子任务名字可更新)
	 * forceCreate为true时不复用已有任务，强制新开子任务
	 * 
	 * @param name
	 * @param forceCreate
	 * @return
	 */
	public static ProfTask startTask(String name, boolean forceCreate) {
		ProfTask curTask = curTaskLocal.get();
		if (curTask == null) {
			// With no current task each call makes a new root, and roots are never stored for
			// reuse. The earlier trees of this thread are dropped then, unless a root is paused.
			Map<Object, Map<String, ProfTask>> pauseTaskMaps = pauseTaskMapsLocal.get();
			// Only the nullKey entry is checked, so one paused root keeps all the maps, along with
			// any entries still held for older trees.
			if (pauseTaskMaps == null || pauseTaskMaps.getOrDefault(nullKey, Collections.emptyMap()).isEmpty()) {
				subTaskMapsLocal.remove();
				pauseTaskMapsLocal.remove();
			}
			// A root has no parent, so start() only checks that its status is Stopped.
			curTask = new ProfTask(name);
		} else {
			Map<ProfTask, Map<String, ProfTask>> subTaskMaps = subTaskMapsLocal.get();
			if (subTaskMaps == null) {
				subTaskMaps = new HashMap<>();
				subTaskMapsLocal.set(subTaskMaps);
			}
			Map<String, ProfTask> subTaskMap = subTaskMaps.get(curTask);
			if (subTaskMap == null) {
				subTaskMap = new HashMap<>();
				subTaskMaps.put(curTask, subTaskMap);
			}
			// Example: under A, start "db", stop it, then start "db" again; the same child is
			// returned, start() appends another start timestamp, and the report shows "(2 times)".
			// If the reused child is still running or paused, start() throws.
			if (!forceCreate && subTaskMap.containsKey(name)) {
				curTask = subTaskMap.get(name);
			} else {
				// createSubTask throws unless the current task is Running. With forceCreate the
				// new child replaces the map entry, so later reuse finds the newest one.
				curTask = curTask.createSubTask(name);
				subTaskMap.put(name, curTask);
			}
		}
		curTaskLocal.set(curTask);
		curTask.start();
		return curTask;
	}
	
	/**
	 * 暂停最近的指定名字的task，切换到该task的上一层task上
	 * 同一父task内不可暂停两个同名task（子任务如果需要暂停多次请用subname做区别）
	 * 
	 * @param name
	 */
	public static void pauseTask(String name) {
		ProfTask curTask = curTaskLocal.get();
		if (curTask == null) return;
		// Only the active chain is searched (searchPaused false). Tasks passed on the way, and
		// tasks paused under those levels, are stopped by the callback before the match is paused.
		curTask = findClosestTask(curTask, name, false, true, 
				t->{
					CawLog.warn("Auto stop [" + t.getName() + "] cause by [" + name + "] pausing");
					t.setStoppedByParent(true);
					t.stop();
				});
		if (curTask == null) return;
		ProfTask curParentTask = curTask.getParent();
		Map<Object, Map<String, ProfTask>> pauseTaskMaps = pauseTaskMapsLocal.get();
		if (pauseTaskMaps == null) {
			pauseTaskMaps = new HashMap<>();
			pauseTaskMapsLocal.set(pauseTaskMaps);
		}
		// The entry is filed under the found task's parent, which becomes current, so a resumeTask
		// issued from that parent finds it.
		Map<String, ProfTask> pauseTaskMap = pauseTaskMaps.get(curParentTask==null?nullKey:curParentTask);
		if (pauseTaskMap == null) {
			pauseTaskMap = new HashMap<>();
			pauseTaskMaps.put(curParentTask==null?nullKey:curParentTask, pauseTaskMap);
		}
		// On a duplicate name the task is not paused, and the found task becomes current again.
		// Tasks passed during the search have already been stopped by then.
		if (pauseTaskMap.containsKey(name)) {
			CawLog.info("Can not pause two tasks with the same name in the same parent task!");
			curTaskLocal.set(curTask);
			return;
		}
		pauseTaskMap.put(name, curTask);
		curTaskLocal.set(curParentTask);
		// pause() first pauses running children, and adds its own pause timestamp only when every
		// child ends Paused or Stopped.
		curTask.pause();
	}
	
	/**
	 * 恢复当前task下之前暂停的指定名字的task，切换到该task上
	 * 若找不到则会忽略执行
	 * 
	 * @param name
	 */
	public static void resumeTask(String name) {
		ProfTask curTask = curTaskLocal.get();
		Map<Object, Map<String, ProfTask>> pauseTaskMaps = pauseTaskMapsLocal.get();
		if (pauseTaskMaps == null) {
			pauseTaskMaps = new HashMap<>();
			pauseTaskMapsLocal.set(pauseTaskMaps);
		}
		// Only tasks paused directly under the current task are looked up, or paused roots when no
		// task is current.
		Map<String, ProfTask> pauseTaskMap = pauseTaskMaps.get(curTask==null?nullKey:curTask);
		if (pauseTaskMap == null) {
			pauseTaskMap = new HashMap<>();
			pauseTaskMaps.put(curTask==null?nullKey:curTask, pauseTaskMap);
		}
		// Removing the entry means one pause allows at most one resume.
		curTask = pauseTaskMap.remove(name);
		if (curTask == null) return;
		curTaskLocal.set(curTask);
		// The current pointer switches even when resume() does nothing, which happens when the
		// task is not Paused or its parent is not Running.
		curTask.resume();
	}
	
	/**
	 * 停止当前task的所有子task
	 */
	public static void stopAllSubTask() {
		ProfTask curTask = curTaskLocal.get();
		if (curTask == null) return;
		// Only direct children are stopped here, each stopping its own descendants recursively;
		// the current pointer is left unchanged.
		curTask.stopAllSubTask();
	}

	/**
	 * 停止最近的指定名字的task（含已暂停的），切换到其上一层task上
	 * 途经的task会被自动停止
	 * 
	 * @param name
	 */
	public static void stopTask(String name) {
		ProfTask curTask = curTaskLocal.get();
		// With no current task the search only checks paused roots. searchPaused makes paused
		// tasks at every walked level stoppable.
		curTask = findClosestTask(curTask, name, true, true,
				t->{
					CawLog.warn("Auto stop [" + t.getName() + "] cause by [" + name + "] stopping");
					t.setStoppedByParent(true);
					t.stop();
				});
		if (curTask == null) return;
		lastStoppedTaskLocal.set(curTask);
		// Stopping a root sets current to null, so the next startTask begins a fresh root.
		curTaskLocal.set(curTask.getParent());
		// stop() recursively stops every descendant that is not yet stopped and flags each one
		// stoppedByParent.
		curTask.stop();
	}
	
	/**
	 * 从栈向底部查找Task，若用带pause查询则可找到被暂停的Task
	 * 查找可以用于pause、stop、setSubname等方法
	 * 若没找到，则返回null
	 * 
	 * @param curTask
	 * @param name
	 * @return
	 */
	private static ProfTask findClosestTask(ProfTask curTask, String name, boolean searchPaused, boolean removePaused, Consumer<ProfTask> callback) {
		// Walks curTask up its parents and then one step more with t == null to reach paused
		// roots. At each level a name match on the active task wins before that level's paused
		// entry. Example: chain R > A > B (current) with C paused under A; stopTask("C") misses at
		// B, collects B's paused tasks and B, then finds C in A's paused map. Both maps walked are
		// cleared and B is stopped, but the match itself is not passed to the callback.
		ProfTask task = null; 
		List<ProfTask> jumpList = new LinkedList<>();
		List<Map<String, ProfTask>> walkedMaps = new LinkedList<>();
		for (ProfTask t=curTask; ; t=t.getParent()) {
			if (t!=null && t.getName().equals(name)) {
				task = t;
				break;
			}
			// Empty maps are created for every level walked, even during the read-only search done
			// by setSubname.
			Map<Object, Map<String, ProfTask>> pauseTaskMaps = pauseTaskMapsLocal.get();
			if (pauseTaskMaps == null) {
				pauseTaskMaps = new HashMap<>();
				pauseTaskMapsLocal.set(pauseTaskMaps);
			}
			Map<String, ProfTask> pauseTaskMap = pauseTaskMaps.get(t==null?nullKey:t);
			if (pauseTaskMap == null) {
				pauseTaskMap = new HashMap<>();
				pauseTaskMaps.put(t==null?nullKey:t, pauseTaskMap);
			}
			if (searchPaused) {
				ProfTask pausedTask = pauseTaskMap.get(name);
				if (pausedTask != null) {
					task = pausedTask;
					if (removePaused) pauseTaskMap.remove(name);
					break;
				}
			}
			// Passing the root without a match ends the search; null is returned and nothing is
			// stopped or cleared.
			if (t == null) break;
			if (callback != null) {
				jumpList.addAll(pauseTaskMap.values());
				jumpList.add(t);
			}
			// With removePaused, paused entries of every level walked are dropped once a task is
			// found.
			if (removePaused) walkedMaps.add(pauseTaskMap);
		}
		if (task == null) return null;
		// Clearing happens only after a match, so paused siblings at walked levels lose their
		// entries without being stopped.
		walkedMaps.forEach(Map::clear);
		if (callback != null) {
			// 按从低层级到高层级的顺序处理途经的Task
			jumpList.stream().forEach(callback);
		}
		return task;
	}
	
	/**
	 * 获取当前活动任务
	 * 
	 * @return
	 */
	public static ProfTask getCurrentTask() {
		return curTaskLocal.get();
	}

	/**
	 * 设置最接近找到的名字Task的子名字
	 * 默认是空字符串，空则不展示子名字
	 * 没找到则忽略
	 * 
	 * @param name
	 * @param subName
	 */
	public static void setSubname(String name, String subName) {
		ProfTask curTask = curTaskLocal.get();
		if (curTask == null) return;
		// Searches the active chain only, with no removal and no callback, so no task changes
		// state.
		ProfTask task = findClosestTask(curTask, name, false, false, null);
		if (task == null) return;
		task.setSubname(subName);
	}

	/**
	 * 打印上一个已结束的Task信息
	 * 默认屏蔽时间在1s以下的
	 */
	public static void printLastStoppedTask() {
		// The one-argument print skips trees totalling 1 s or less and logs the report. It throws
		// if nothing has been stopped on this thread.
		getLastStoppedTask().print(null);
	}
	
	/**
	 * 打印上一个已结束的Task信息
	 * 
	 * @param sedTime
	 */
	public static void printLastStoppedTask(int sedTime) {
		// sedTime is in seconds; a tree whose total is at most sedTime * 1000 ms is skipped.
		getLastStoppedTask().print(null, sedTime);
	}

	/**
	 * 获取上一个已结束的Task信息
	 * 若之前都没有stop过则抛出异常
	 * 
	 * @return
	 */
	public static ProfTask getLastStoppedTask() {
		ProfTask lastStoppedTask = lastStoppedTaskLocal.get();
		if (lastStoppedTask == null) throw new RuntimeException("Can not find last stopped task on this thread!");
		return lastStoppedTask;
	}
	
	/**
	 * print一个Task会连带其所有子Task一起展示详细信息，展示每个子Task占总执行时间的比值百分比
	 * 百分比图形长度为20
	 * 当某个Task没有子Task（以及gap）或者没有满足显示条件的子Task时，会被忽略显示
	 * 每个Task均分析各自的子Task来显示详细，进行递归展示
	 *
	 */
	public static class ProfTask {
		// 用于打印的常量前缀
		private static final String emptyLinePrefix = "|  ";
		private static final String middleLinePrefix = "|- ";
		private static final String lastLinePrefix = "|_ ";
		private static final String parentBorder = "| ";
		private static final String parentEmpty = "  ";
		private static final String paddingChar = " ";
		private static final int rootPadding = 1;
		private static final int levelPadding = 2;
		private static final String percentBlock = "=";
		private static final int maxBlockNum = 20;
		// 用于标识空白部分Task的名字
		private static final String gapTaskName = "No Statistics";
		
		// fix count of char assume 100
		private static final String separatorLine = "____________________________________________________________________________________________________";

		private final String name;
		/**
		 * Alternating timestamps, start at even indexes and end at odd ones; resume adds a start,
		 * and pause or stop adds an end. Example: start 100, pause 150, resume 200, stop 260 gives
		 * [100,150,200,260]. The length is odd only while the task is running.
		 */
		private final List<Long> times = new LinkedList<>();
		private final List<ProfTask> subTasks = new LinkedList<>();
		private final ProfTask parent;
		private TaskStatus status = TaskStatus.Stopped;
		/**
		 * Counts start() calls only, not resumes.
		 */
		private int startCount = 0;
		/**
		 * Thresholds are copied into a child when it is created; later changes on the parent do
		 * not reach children that already exist.
		 */
		private double ignoreNormalPercent = 0;
		private double ignoreGapPercent = 1;
		/**
		 * Affects descendants only: printing this task still works, while printing any of its
		 * descendants is skipped.
		 */
		private boolean disableSubTaskPrint = false;
		private boolean disableSubTaskCleanThread = false;
		/**
		 * Every call in this class sets it to true; it is shown as "<Stopped by Parent>".
		 */
		private boolean stoppedByParent = false;
		private String subname = "";
		/**
		 * Gap tasks are made only while printing and are never added to subTasks.
		 */
		private boolean gapTask = false;

		public ProfTask(String name) {
			this(name, null);
		}

		private ProfTask(String name, ProfTask parent) {
			this.name = name;
			this.parent = parent;
		}

		// start：只能在停止状态下开始任务，且父task需处于运行状态
		public synchronized ProfTask start() {
			// Requiring Stopped means a paused task continues through resume(), not start().
			if (status != TaskStatus.Stopped) throw new RuntimeException("You must call start method on a stopped task!");
			if (parent != null && !(parent.getStatus() == TaskStatus.Running)) 
				throw new RuntimeException("You need resume or restart the parent task before start this task!");
			startCount++;
			times.add(System.currentTimeMillis());
			status = TaskStatus.Running;
			return this;
		}

		// pause：先暂停所有子任务，子任务都已暂停或停止后才暂停自身
		public synchronized void pause() {
			if (status != TaskStatus.Running) return;
			// If a child cannot be paused and stays Running, this task keeps running with no new
			// timestamp.
			for (ProfTask subTask : subTasks) {
				subTask.pause();
				if (subTask.getStatus() != TaskStatus.Stopped && subTask.getStatus() != TaskStatus.Paused) return;
			}
			times.add(System.currentTimeMillis());
			status = TaskStatus.Paused;
		}

		// resume: 只能当前task处于pause状态时，并且父task处于active时
		public synchronized void resume() {
			if (status != TaskStatus.Paused) return;
			// Returns silently and leaves the task Paused while the parent is not Running.
			if (parent != null && !(parent.getStatus() == TaskStatus.Running)) return;
			times.add(System.currentTimeMillis());
			status = TaskStatus.Running;
		}

		// stop：结束当前任务
		// 要先结束自己的子任务，且需要全部结束完毕，否则返回
		// 可以重复stop
		public synchronized void stop() {
			if (status == TaskStatus.Stopped) return;
			for (ProfTask subTask : subTasks) {
				if (subTask.getStatus() != TaskStatus.Stopped) {
					subTask.setStoppedByParent(true);
					subTask.stop();
				}
				// If a child fails to stop, the method returns with this task unchanged, although
				// the children before it in the list are already stopped.
				if (subTask.getStatus() != TaskStatus.Stopped) return;
			}
			// if last is start, plus one stop time
			if (times.size() % 2 == 1) times.add(System.currentTimeMillis());
			// A paused task has an even count, so its pause timestamp serves as its end.
			status = TaskStatus.Stopped;
		}

		// createSubTask：只能Running状态下，创建下一级任务
		public synchronized ProfTask createSubTask(String name) {
			if (status != TaskStatus.Running) throw new RuntimeException("You must call createSubTask method on a running task!");
			ProfTask subTask = new ProfTask(name, this);
			subTask.setIgnoreNormalPercent(this.ignoreNormalPercent);
			subTask.setIgnoreGapPercent(this.ignoreGapPercent);
			subTasks.add(subTask);
			return subTask;
		}
		
		// pauseAllSubTask: 暂停所有的SubTask
		public synchronized ProfTask pauseAllSubTask() {
			// The current pointer and the paused map are untouched, so resumeTask cannot find
			// these children; they resume through their own objects.
			for (ProfTask subTask : subTasks) {
				subTask.pause();
			}
			return this;
		}
		
		// stopAllSubTask: 停止所有的SubTask
		public synchronized ProfTask stopAllSubTask() {
			for (ProfTask subTask : subTasks) {
				// Unlike stop(), this continues past children that fail to stop.
				if (subTask.getStatus() != TaskStatus.Stopped) {
					subTask.setStoppedByParent(true);
					subTask.stop();
				}
			}
			return this;
		}
		
		/**
		 * 打印
		 * 若没有调用stop() 则抛异常
		 * 若已经被禁止打印，则直接忽略
		 * 总耗时不超过sedTime秒的task不打印
		 * 
		 * @param callback
		 */
		public synchronized void print(Consumer<String> callback, int sedTime) {
			if (status != TaskStatus.Stopped) throw new RuntimeException("You must call print method on a stopped task!");
			// Only ancestors are checked, so disabling on this task does not block its own print.
			for (ProfTask p = parent; p!=null; p=p.getParent()) {
				if (p.isDisableSubTaskPrint()) {
					CawLog.info("ProfTask [" + name + "] printing is disabled by [" + p.getName() + "]");
					return;
				}
			}
			long totalTime = calcTotalTime();
			// Example with sedTime 1: a total of 1000 ms is skipped and 1001 ms is printed.
			if (totalTime <= sedTime * 1000) {
				CawLog.info("ProfTask [" + name + "] printing skip time is onle [" + formatTime(totalTime) + "]");
				return;
			}
			StringBuffer sb = new StringBuffer();
			sb.append(System.lineSeparator());
			sb.append(separatorLine).append(System.lineSeparator());
			sb.append("Task  Name: ").append(this.getNameWithSub()).append(System.lineSeparator());
			sb.append("Total Time: ").append(formatTime(totalTime)).append(System.lineSeparator());
			// The root level gets an empty prefix and 100 percent, uses its own total as its equal
			// share, and takes maxPercent from its first-level children. The name width covers all
			// descendants and the gap label, so the columns line up.
			String detail = genDetailInfo("", true, findMaxNameLength(), 100, null, null);
			if (!detail.isEmpty()) sb.append(detail);
			sb.append(separatorLine).append(System.lineSeparator());
			if (callback != null) {
				callback.accept(sb.toString());
			} else {
				CawLog.info(sb);
			}
		}
		
		public synchronized void print(Consumer<String> callback) {
			print(callback, 1);
		}
		
		/**
		 * @param nameLength 需要指定打印name后的对齐空格长度，便于整个统计信息对齐打印
		 * @param preStr
		 * @param isRoot
		 * @param totalPercent
		 * @param equTotalTime
		 * @param maxPercent 所有子任务中的最大百分比，首层计算后向下传递
		 * @return
		 */
		private String genDetailInfo(String preStr, boolean isRoot, int nameLength, double totalPercent, Long equTotalTime, Double maxPercent) {
			// Tasks without children add no lines.
			if (subTasks.isEmpty()) return "";
			long totalTime = calcTotalTime();
			
			// At the top level the equal share is the real total. Deeper levels receive their
			// share after time was split with overlapping siblings.
			if (equTotalTime == null) equTotalTime = totalTime; 
			List<SubTaskProf> subProfs = calcSubTaskProfs(totalTime, equTotalTime, totalPercent);
			if (subProfs.isEmpty()) return "";
			
			// maxPercent is fixed once at the top level and passed down, so bars compare across
			// depths. Example: a top child at 40% gets 20 blocks, and a grandchild at 10% gets 5.
			if (maxPercent == null) {
				Optional<Double> optional = subProfs.stream().map(p->p.percent).sorted(Collections.reverseOrder()).findFirst();
				if (optional.isPresent()) {
					maxPercent = optional.get();
				}
			}
			
			String rootPaddingStr = StringUtils.repeat(paddingChar, rootPadding);
			String levelPaddingStr = StringUtils.repeat(paddingChar, levelPadding);
			StringBuffer sb = new StringBuffer();
			sb.append(preStr).append(isRoot?rootPaddingStr:levelPaddingStr).append(emptyLinePrefix).append(System.lineSeparator());
			for (Iterator<SubTaskProf> it=subProfs.iterator(); it.hasNext(); ) {
				SubTaskProf subTaskProf = it.next();
				ProfTask subTask = subTaskProf.task;
				boolean isLast = !it.hasNext();
				StringBuffer subPreSb = new StringBuffer(preStr);
				// Non-last items keep a border in their children's prefix; the last item gets
				// blank space so the tree line ends.
				subPreSb.append(isRoot?rootPaddingStr:levelPaddingStr).append(isLast?parentEmpty:parentBorder);
				sb.append(genSubTaskInfo(subTask.getNameWithSub(), subTask.getStartCount(), subTaskProf, subTask.isStoppedByParent(), isRoot, 
						isLast, nameLength, maxPercent, rootPaddingStr, levelPaddingStr, preStr));
				// The child's percent is already a share of the printed root, so the recursion
				// keeps every percentage relative to that root.
				String subDetail = subTask.genDetailInfo(subPreSb.toString(), false, nameLength, subTaskProf.percent, subTaskProf.equTotalTime, maxPercent);
				sb.append(subDetail);
				if (!isLast) {
					sb.append(preStr).append(isRoot?rootPaddingStr:levelPaddingStr).append(emptyLinePrefix).append(System.lineSeparator());
				}
			}
			return sb.toString();
		}

		/**
		 * @param taskName
		 * @param taskStartCount
		 * @param subTaskProf
		 * @param parentStopSub
		 * @param isRoot
		 * @param isLast
		 * @param nameLength
		 * @param maxPercent 与percent换算出百分比图形的长度
		 * @param rootPaddingStr
		 * @param levelPaddingStr
		 * @param preStr
		 * @return
		 */
		private String genSubTaskInfo(String taskName, int taskStartCount, SubTaskProf subTaskProf, boolean parentStopSub, 
				boolean isRoot, boolean isLast, int nameLength, double maxPercent,
				String rootPaddingStr, String levelPaddingStr, String preStr) {
			StringBuffer sb = new StringBuffer();
			sb.append(preStr);
			sb.append(isRoot?rootPaddingStr:levelPaddingStr).append(isLast?lastLinePrefix:middleLinePrefix);
			// Left-justified and padded to nameLength so the times line up.
			sb.append(String.format("%-" + nameLength + "s", taskName));
			sb.append("  ").append(formatTime(subTaskProf.equTotalTime));
			sb.append(" ").append(genDetailPercent(subTaskProf.percent, maxPercent));
			if (taskStartCount > 1) {
				sb.append(" (").append(taskStartCount).append(" times)");
			}
			// The real time is shown in brackets only when it differs from the equal share, for
			// example when the child overlapped siblings or its parent's share was scaled down.
			if (subTaskProf.totalTime!=subTaskProf.equTotalTime) {
				sb.append(" [").append(formatTime(subTaskProf.totalTime)).append("]");
			}
			if (parentStopSub) {
				sb.append(" <Stopped by Parent>");
			}
			sb.append(System.lineSeparator());
			return sb.toString();
		}
		
		private int findMaxNameLength() {
			// Starts at the gap label length because gap rows can appear at any level.
			int maxLength = gapTaskName.length();
			for (ProfTask subTask : subTasks) {
				maxLength = Math.max(maxLength, Math.max(subTask.getNameWithSub().length(), subTask.findMaxNameLength()));
			}
			return maxLength;
		}

		/**
		 * 计算任务本身耗时（含子任务在内，暂停期间不算）
		 * 
		 * @return
		 */
		private long calcTotalTime() {
			long totalTime = 0;
			boolean isStart = true;
			// Sums end minus start for each pair; [100,150,200,260] gives -100+150-200+260 = 110.
			for (Long time : times) {
				if (isStart) {
					totalTime -= time;
				} else {
					totalTime += time;
				}
				isStart = !isStart;
			}
			// An odd number of timestamps means the task is still running.
			if (isStart != true) throw new RuntimeException("Time data error!");
			return totalTime;
		}

		/**
		 * 将所有子任务的开始/结束时间排成时间线
		 * 没有子任务运行的空白部分记为不统计的gap task
		 * 同时执行的子任务将当前时间切片均分计数
		 * 
		 * @param totalTime 当前Task执行时间
		 * @param equTotalTime 当前Task的均分时间
		 * @param totalPercent 当前Task所占的时间比例
		 * @return
		 */
		private List<SubTaskProf> calcSubTaskProfs(long totalTime, long equTotalTime, double totalPercent) {
			List<TaskTime> timeline = new LinkedList<>();
			for (ProfTask subTask : subTasks) {
				boolean isStart = true;
				// A child's pause becomes an end event and its resume a start event, so each
				// child's running spans enter the timeline.
				for (Long time : subTask.getTimes()) {
					timeline.add(new TaskTime(subTask, time, isStart));
					isStart = !isStart;
				}
			}
			// The sort is stable and compares time only, so events at equal times keep the order
			// of the child list.
			Collections.sort(timeline);
			List<ProfTask> subTaskWithGaps = new LinkedList<>(subTasks);
			// The parent's first and last timestamps bound where gaps can fall.
			long startTime = times.get(0), endTime = times.get(times.size()-1);
			// 定位无统计区域
			long gapStartTime = startTime;
			// 各个子Task的均分时间，并行的时间切片均分给同时运行的子Task
			Map<ProfTask, Long> equTimeMap = new HashMap<>();
			
			Map<ProfTask, Long> startTimeMap = new HashMap<>();
			for (TaskTime timeInfo : timeline) {
				// 累加并行切片部分
				for (Map.Entry<ProfTask, Long> entry : startTimeMap.entrySet()) {
					Long equTime = equTimeMap.get(entry.getKey());
					if (equTime == null) equTime = 0l;
					// Time since the previous event is divided among the children running then,
					// with integer division. Example: A runs 0 to 200 and B joins at 100; A gets
					// 100 and then each gets 50, so A totals 150 and B totals 50.
					equTime += (timeInfo.time - entry.getValue()) / startTimeMap.size();
					entry.setValue(timeInfo.time);
					equTimeMap.put(entry.getKey(), equTime);
				}
				if (timeInfo.isStart == true) {
					if (startTimeMap.containsKey(timeInfo.task)) throw new RuntimeException("Time data error!");
					if (startTimeMap.isEmpty()) {
						// The gap is measured by the parent's running time, so the parent's own
						// paused spans are left out, and a gap lying entirely inside a pause is
						// dropped.
						if (gapStartTime < timeInfo.time && calcRunningTime(gapStartTime, timeInfo.time) > 0) {
							// 此前的空白区间记为gap task
							ProfTask gapTask = createGapTask(gapStartTime, timeInfo.time);
							subTaskWithGaps.add(gapTask);
							equTimeMap.put(gapTask, calcRunningTime(gapStartTime, timeInfo.time));
						}
						// MAX_VALUE makes the gap checks fail until every running child has ended.
						gapStartTime = Long.MAX_VALUE;
					}
					startTimeMap.put(timeInfo.task, timeInfo.time);
				} else {
					if (!startTimeMap.containsKey(timeInfo.task)) throw new RuntimeException("Time data error!");
					startTimeMap.remove(timeInfo.task);
					if (startTimeMap.isEmpty()) {
						// 当前位置记为空白区间起点
						gapStartTime = timeInfo.time;
					}
				}
			}
			// A start left without an end means a child is still running.
			if (!startTimeMap.isEmpty()) throw new RuntimeException("Time data error!");
			if (gapStartTime < endTime && calcRunningTime(gapStartTime, endTime) > 0) {
				ProfTask gapTask = createGapTask(gapStartTime, endTime);
				subTaskWithGaps.add(gapTask);
				equTimeMap.put(gapTask, calcRunningTime(gapStartTime, endTime));
			}

			// A gap task's first timestamp is its start, so gaps sort into place among the
			// children.
			List<SubTaskProf> profList = subTaskWithGaps.stream()
					.sorted((t1,t2)->Long.compare(t1.getTimes().get(0), t2.getTimes().get(0)))
					.map(t->{
						long mockSubEquTotalTime = equTimeMap.get(t);
						// Example: a root of 1000 ms with a child share of 250 ms gives 25%. A
						// level at 25% with a 400 ms total and a child share of 100 ms gives 25 *
						// 100 / 400 = 6.25% of the root.
						double subPercent = totalPercent * mockSubEquTotalTime / totalTime;
						long subEquTotalTime;
						if (equTotalTime == totalTime) {
							subEquTotalTime = mockSubEquTotalTime;
						} else {
							// The child's share is scaled by the parent's ratio of equal to real
							// time; a parent of 400 ms with a 200 ms share turns a child's 100 ms
							// into 50.
							subEquTotalTime = (long)(mockSubEquTotalTime * ((double)equTotalTime / totalTime));
						}
						return new SubTaskProf(t, subPercent, t.calcTotalTime(), subEquTotalTime);
					})
					.filter(p->{ 
						// Gap rows use ignoreGapPercent (default 1, hiding gaps under 1%) and
						// other rows use ignoreNormalPercent (default 0, showing all); both
						// compare against the share of the printed root.
						if (p.task.isGapTask()) {
							return p.percent >= ignoreGapPercent; 
						} else {
							return p.percent >= ignoreNormalPercent;
						}
					})
					.collect(Collectors.toList());
			return profList;
		}
		
		/**
		 * Running time of this task within [from, to], excluding paused spans.
		 */
		private long calcRunningTime(long from, long to) {
			long sum = 0;
			// Adds the overlap of each run interval with [from, to]. Example: times
			// [0,100,300,500] with from 50 and to 400 gives 50 + 100 = 150.
			for (int i = 0; i + 1 < times.size(); i += 2) {
				long s = Math.max(from, times.get(i)), e = Math.min(to, times.get(i + 1));
				if (e > s) sum += e - s;
			}
			return sum;
		}
		
		/**
		 * 创建gap时段的task
		 * 
		 * @param gapStartTime
		 * @param gapEndTime
		 * @return
		 */
		private ProfTask createGapTask(long gapStartTime, long gapEndTime) {
			ProfTask gapTask = new ProfTask(gapTaskName, this);
			// stop() returns at once on a new Stopped task; times is then set to exactly one
			// interval, so calcTotalTime returns the gap length.
			gapTask.stop();
			gapTask.setGapTask(true);
			gapTask.times.clear();
			gapTask.times.add(gapStartTime);
			gapTask.times.add(gapEndTime);
			return gapTask;
		}
		
		/**
		 * 格式化time按精度显示
		 * 
		 * @param time
		 * @return
		 */
		private String formatTime(long time) {
			StringBuffer sb = new StringBuffer();
			// Example: 500 prints as " 500ms", 1500 as "1.50s " and 150000 as "  2.50m ".
			if (time < 999) {
				sb.append(String.format("%4.0f", time/1.0)).append("ms");
			} else if (time < 100000) {
				sb.append(String.format("%4.2f", time/1000.0)).append("s ");
			} else {
				sb.append(String.format("%6.2f", time/60000.0)).append("m ");
			}
			return sb.toString();
		}
		
		/**
		 * 根据分母扩成20去生成百分比图形，并打印具体精度百分比
		 * 
		 * @param percent
		 * @param maxPercent
		 * @return
		 */
		private String genDetailPercent(double percent, double maxPercent) {
			// The bar is scaled so maxPercent fills 20 blocks, with at least one block. Example:
			// 10% against a maximum of 40% gives 5 blocks and 15 spaces.
			int unitNum = Math.max( 1, (int) Math.round(((double)maxBlockNum) * (percent/maxPercent)));
			StringBuffer sb = new StringBuffer();
			sb.append(StringUtils.repeat(percentBlock, unitNum));
			sb.append(StringUtils.repeat(paddingChar, maxBlockNum - unitNum));
			sb.append("  ");
			// The extra space keeps one-digit percentages aligned with two-digit ones.
			if (percent < 10) sb.append(" ");
			sb.append(String.format("%.1f", percent)).append("%");
			return sb.toString();
		}
		
		public String getName() {
			return name;
		}

		public String getNameWithSub() {
			// Example: name "db" with subname "q1" gives "db [q1]".
			if (subname==null || subname.isEmpty())
				return name;
			else
				return name + " [" + subname + "]";
		}

		public ProfTask getParent() {
			return parent;
		}

		public synchronized List<Long> getTimes() {
			// The copy is taken under the lock, so callers iterate it without holding the task.
			return new ArrayList<>(times);
		}
		
		public synchronized TaskStatus getStatus() {
			return status;
		}
		
		public synchronized int getStartCount() {
			return startCount;
		}

		public synchronized double getIgnoreNormalPercent() {
			return ignoreNormalPercent;
		}
		
		/**
		 * must 0% 到 100%，设0是默认值则不忽略，设50则不显示任务执行占用时间在50%以下的
		 * @param percent
		 */
		public synchronized ProfTask setIgnoreNormalPercent(double percent) {
			this.ignoreNormalPercent = percent;
			return this;
		}

		public synchronized double getIgnoreGapPercent() {
			return ignoreGapPercent;
		}
		
		/**
		 * must 0% 到 100%，默认值为1，设0则不忽略，设50则不显示gap占用时间在50%以下的
		 * @param percent
		 */
		public synchronized ProfTask setIgnoreGapPercent(double percent) {
			this.ignoreGapPercent = percent;
			return this;
		}
		
		public synchronized boolean isDisableSubTaskPrint() {
			return disableSubTaskPrint;
		}
		
		/**
		 * 所有下位子孙不打印
		 * default is false
		 * 
		 * @param dsiable
		 */
		public synchronized ProfTask setDisableSubTaskPrint(boolean dsiable) {
			this.disableSubTaskPrint = dsiable;
			return this;
		}
		
		public synchronized boolean isDisableSubTaskCleanThread() {
			return disableSubTaskCleanThread;
		}
		
		/**
		 * 当前任务为自身或下位子孙时，cleanThread不会清理
		 * default is false
		 * 
		 * @param dsiable
		 */
		public synchronized ProfTask setDisableSubTaskCleanThread(boolean dsiable) {
			this.disableSubTaskCleanThread = dsiable;
			return this;
		}
		
		public synchronized boolean isStoppedByParent() {
			return stoppedByParent;
		}
		
		/**
		 * 会被自动标记的是stop时，pause不标记
		 * 
		 * @param stoppedByParent
		 */
		private synchronized void setStoppedByParent(boolean stoppedByParent) {
			this.stoppedByParent = stoppedByParent;
		}
		
		public synchronized String getSubname() {
			return subname;
		}
		
		/**
		 * 属性不影响查询，用于在显示时区别同名任务
		 * 
		 * @param subname
		 */
		public synchronized ProfTask setSubname(String subname) {
			this.subname = subname;
			return this;
		}
		
		public synchronized boolean isGapTask() {
			return gapTask;
		}
		
		private synchronized void setGapTask(boolean gapTask) {
			this.gapTask = gapTask;
		}
		
	}
	
	public enum TaskStatus {
		/**
		 * start moves Stopped to Running, pause moves Running to Paused, resume moves Paused back
		 * to Running, and stop ends at Stopped.
		 */
		Stopped, Running, Paused
	}
	
	/**
	 * Holds one start or end event of a child in the timeline built by calcSubTaskProfs.
	 */
	private static class TaskTime implements Comparable<TaskTime>{
		
		private final ProfTask task;
		private final long time;
		private final boolean isStart;

		public TaskTime(ProfTask task, long time, boolean isStart) {
			this.task = task;
			this.time = time;
			this.isStart = isStart;
		}

		@Override
		public int compareTo(TaskTime o) {
			// Orders events by timestamp alone.
			return Long.compare(this.time, o.time);
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (int) (time ^ (time >>> 32));
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof TaskTime))
				return false;
			TaskTime other = (TaskTime) obj;
			if (time != other.time)
				return false;
			return true;
		}
		
	}

	/**
	 * Holds one report row: the task, its percent of the printed root, its real total time and its
	 * equal-share time.
	 */
	private static class SubTaskProf {
		
		private final ProfTask task;
		private final double percent;
		private final long totalTime;
		private final long equTotalTime;
		
		public SubTaskProf(ProfTask task, double percent, long totalTime, long equTotalTime) {
			this.task = task;
			this.percent = percent;
			this.totalTime = totalTime;
			this.equTotalTime = equTotalTime;
		}

	}
	
}
