/*
 * Creates one disk executor in the constructor and returns it from diskIO().
 */
package com.torvolia.unionpay.coremodel.util;

import java.util.concurrent.Executor;

/**
 * Executors for the local data source; disk work runs on one background thread.
 */
public class AppExecutors {

    /**
     * Every diskIO() call on this instance returns this same executor.
     */
    private final Executor mDiskIO;

    public AppExecutors() {
        mDiskIO = new DiskIOThreadExecutor();
    }

    public Executor diskIO() {
        return mDiskIO;
    }
}
