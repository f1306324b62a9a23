/*
 * Runnable base type carrying an integer priority field for subclasses.
 */
package com.torvolia.unionpay.network;

public abstract class ThreadPoolTask implements Runnable {
    protected int priority;

    @Override
    public abstract void run();
}
