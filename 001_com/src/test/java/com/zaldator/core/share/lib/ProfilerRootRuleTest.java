/*
 * Runs two simulated requests on this thread, each as a root task with one nested step, and keeps
 * only a weak reference to the first root. The first root must become collectable once the second
 * request starts, so the thread holds no earlier tree.
 */
package com.zaldator.core.share.lib;

import static org.testng.Assert.assertNull;

import java.lang.ref.WeakReference;

import org.testng.annotations.Test;

/** A pooled thread that starts a new root task per request keeps no earlier request's tree (ProfilerLib). */
public class ProfilerRootRuleTest {

    private static WeakReference<ProfilerLib.ProfTask> request(String name) {
        // Only a weak reference is kept, so the test itself holds nothing that keeps the root
        // alive.
        WeakReference<ProfilerLib.ProfTask> root = new WeakReference<>(ProfilerLib.startTask(name));
        ProfilerLib.startTask("step");
        ProfilerLib.stopTask("step");
        ProfilerLib.stopTask(name);
        return root;
    }

    @Test
    public void anEarlierRequestsTreeIsReleased() throws InterruptedException {
        // Clears this thread's profiler state so that earlier tests leave no tree behind.
        ProfilerLib.cleanThread();
        WeakReference<ProfilerLib.ProfTask> first = request("request 1");
        request("request 2");
        // Up to ten rounds of gc and a 50 ms sleep, about half a second, give collection time to
        // run.
        for (int i = 0; i < 10 && first.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(first.get());
        // Clears again so that later tests on this thread start empty.
        ProfilerLib.cleanThread();
    }
}
