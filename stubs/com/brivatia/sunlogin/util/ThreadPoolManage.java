/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): the pool that runs its
 * long tasks, such as a capture session's record loop.
 */
package com.brivatia.sunlogin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManage {
    private static ExecutorService longPool;

    public static synchronized ExecutorService getLongPool() {
        if (longPool == null) {
            longPool = Executors.newCachedThreadPool();
        }
        return longPool;
    }
}
