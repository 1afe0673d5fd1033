/*
 * TestNG tests that drive ProfilerLib through nested, timed tasks on the calling thread. Each test
 * opens a top-level task, runs private helpers that start and stop named sub-tasks around
 * Thread.sleep calls, and prints the last stopped task. The helpers call one another (task2 calls
 * task3 and task4, task3 calls task4, task1 and task5), so one top-level task collects a tree of
 * sub-timings. The tests cover pause and resume, print options set on a started task, a sub-task
 * left open by an exception, and clearing the thread's records.
 */
package com.zaldator.core.share.lib;

import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners({CawTestMethodInvokedImpl.class}) //这个是打印测试类名字的监听
public class ProfilerLibTest {
    // Task names are the keys passed to startTask, stopTask, pauseTask, resumeTask and setSubname,
    // so the same constant must be used to open and to close a task.
    private static final String TASK_SingleThread = "ProfilerLib Single Thread Test";
    private static final String TASK_PrintProp = "ProfilerLib Print Properties Test";
    private static final String TASK_PrintProp1 = "Print Test";
    private static final String TASK_Exception = "ProfilerLib Exception Task Test";
    private static final String TASK_CleanThread = "ProfilerLib Clean Context Test";

    // Sub-task names used by the private helpers; task1 is reached from many paths, so the same
    // name appears at several depths of one tree.
    private static final String TASK_Test1 = "Task1---name";
    private static final String TASK_Test2 = "Task2";
    private static final String TASK_Test3 = "Task3---haha";
    private static final String TASK_Test4 = "Task4";
    private static final String TASK_Test5 = "Task5---la";
    private static final String TASK_Test6 = "Task6";

    @Test
    public void printOneThreadTime() throws InterruptedException { //打印单线程中的任务耗时
        // Every test here begins with cleanThread so that it does not depend on records an earlier
        // test left on the same thread.
        ProfilerLib.cleanThread();

        ProfilerLib.startTask(TASK_SingleThread);

        // Ten task1 calls of about 100 ms each add roughly one second of sleep inside the top
        // task.
        for (int i = 0; i < 10; i++) {
            task1(false);
        }

        task2();

        ProfilerLib.pauseTask(TASK_SingleThread); //主动暂停, 不计入耗时

        // This task1 runs while the top task is paused, so its 100 ms sleep is the part the pause
        // is meant to keep out of the top task's time.
        task1(false);

        ProfilerLib.printLastStoppedTask();

        ProfilerLib.resumeTask(TASK_SingleThread); //继续执行, 计入耗时

        task4();

        ProfilerLib.stopTask(TASK_SingleThread);

        ProfilerLib.printLastStoppedTask();
    }

    @Test
    public void printProperties() throws InterruptedException {
        ProfilerLib.cleanThread();

        ProfilerLib.startTask(TASK_PrintProp)
                .setDisableSubTaskPrint(true)  //打印的时候忽略子任务, 但是会计入耗时
                .setIgnoreGapPercent(20.0) //设置耗时的误差, 占比20%
                .setIgnoreNormalPercent(10.0) //低于总时间的10%不做打印
        ;

        // A nested task opened under TASK_PrintProp; the task1(true) calls inside it pass
        // forceCreate, and it is stopped and printed before the parent is paused.
        ProfilerLib.startTask(TASK_PrintProp1);

        for (int i = 0; i < 10; i++) {
            task1(true);
        }

        task2();

        ProfilerLib.stopTask(TASK_PrintProp1);

        ProfilerLib.printLastStoppedTask(); //打印子任务

        ProfilerLib.pauseTask(TASK_PrintProp); //主动暂停, 不计入耗时
        // The 400 ms sleep falls between pause and resume, so it is the gap the parent's timing
        // should leave out.
        Thread.sleep(400);
        ProfilerLib.resumeTask(TASK_PrintProp); //继续执行, 计入耗时

        task4();

        ProfilerLib.stopTask(TASK_PrintProp); //停止并打印
        ProfilerLib.printLastStoppedTask();
    }

    @Test
    public void taskWithException() throws InterruptedException { //抛出异常
        //ProfilerLib出现未闭合无法恢复的地方
        ProfilerLib.cleanThread();

        ProfilerLib.startTask(TASK_Exception);

        // task6 starts Task6 and throws before stopping it, so Task6 stays open while the top task
        // is paused and stopped; the exception is swallowed so that the test can reach that case.
        try {
            task1(false);
            task6(); //task6抛出异常了
        } catch (Exception e) {
        }

        ProfilerLib.pauseTask(TASK_Exception);
        ProfilerLib.stopTask(TASK_Exception);

        ProfilerLib.printLastStoppedTask();
    }

    @Test
    public void taskWithClean() throws InterruptedException { //清除上下文中Task信息
        ProfilerLib.cleanThread();

        ProfilerLib.startTask(TASK_CleanThread);
        task1(false);

        ProfilerLib.cleanThread(); //清理当前线程保存的记录

        // Once cleanThread has run, the started task is no longer known, so stopping it is
        // expected to throw.
        Assert.assertThrows(() -> ProfilerLib.stopTask(TASK_CleanThread)); //记录已清理, 会抛出异常

        // Started again with the second argument true and this flag set, the next cleanThread is
        // expected to leave this task in place, so the stopTask after it succeeds.
        ProfilerLib.startTask(TASK_CleanThread, true)
                .setDisableSubTaskCleanThread(true); //清理操作弱化为只对子任务操作

        ProfilerLib.cleanThread();
        task1(false);

        ProfilerLib.stopTask(TASK_CleanThread);
        ProfilerLib.printLastStoppedTask();
    }

    // forceCreate goes straight to startTask; only printProperties passes true.
    private void task1(boolean forceCreate) throws InterruptedException {
        ProfilerLib.startTask(TASK_Test1, forceCreate);
        Thread.sleep(100);
        ProfilerLib.stopTask(TASK_Test1);
    }

    private void task2() throws InterruptedException{
        ProfilerLib.startTask(TASK_Test2);
        task3();
        Thread.sleep(200);
        task4();
        ProfilerLib.stopTask(TASK_Test2);
    }

    private void task3() throws InterruptedException {
        // setSubname is chained on the value startTask returns, while task6 sets subnames through
        // ProfilerLib by task name.
        ProfilerLib.startTask(TASK_Test3).setSubname("subname");
        task4();
        Thread.sleep(300);
        task1(false);
        task5();
        ProfilerLib.stopTask(TASK_Test3);
    }

    private void task4() throws InterruptedException {
        ProfilerLib.startTask(TASK_Test4);
        Thread.sleep(400);
        task1(false);
        ProfilerLib.stopTask(TASK_Test4);
    }

    private void task5() throws InterruptedException {
        ProfilerLib.startTask(TASK_Test5);
        Thread.sleep(500);
        ProfilerLib.stopTask(TASK_Test5);
    }

    // Sleeps 600 ms and then throws while Task6 is still started, so no stopTask runs for it.
    private void task6() throws InterruptedException {
        ProfilerLib.startTask(TASK_Test6);
        ProfilerLib.setSubname(TASK_Exception, "Task Exception"); //设置主任务名字, 测试生效情况
        ProfilerLib.setSubname(TASK_Test6, "Task6"); //设置当前子任务名字, 测试生效情况
        Thread.sleep(600); //等抛出异常
        throw new RuntimeException("Mock Error");
    }
}
