/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): a sleep that keeps the
 * thread's interrupt.
 */
package com.brivatia.sunlogin.util;

public class ThreadUtil {
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
