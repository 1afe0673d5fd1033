/*
 * Creates daemon threads from the JDK default factory, so these threads alone do not keep the JVM
 * running. With a name prefix, threads are named prefix1, prefix2 and so on from an atomic
 * counter; without one, the default names are kept.
 */
package com.zaldator.core.share.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DaemonThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final ThreadFactory factory = Executors.defaultThreadFactory();

    public DaemonThreadFactory() {
        this(null);
    }

    public DaemonThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = factory.newThread(r);
        if (namePrefix != null)
            t.setName(namePrefix + threadNumber.getAndIncrement());
        t.setDaemon(true);
        return t;
    }

}
