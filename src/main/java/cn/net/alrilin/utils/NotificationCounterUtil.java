/*
 * Keeps a single static counter that starts at zero; AtomicInteger makes each read, increment and
 * decrement atomic across threads.
 */
package cn.net.alrilin.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationCounterUtil {
    private static AtomicInteger atomicIndex = new AtomicInteger(0);

    public static int getIndex() {
        return atomicIndex.get();
    }

    public static int incrementAndGet() {
        return atomicIndex.incrementAndGet();
    }

    public static int decrementAndGet() {
        return atomicIndex.decrementAndGet();
    }
}
