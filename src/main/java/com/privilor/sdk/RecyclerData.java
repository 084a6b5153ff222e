/*
 * Reusable holder of one value with an inUse flag. The flag is volatile, so a change made on one
 * thread is seen by other threads, and it is visible only within this package.
 */
package com.privilor.sdk;

/**
 * 可复用的数据容器
 */
public class RecyclerData<T> {

    public T data;
    volatile boolean inUse;
}
