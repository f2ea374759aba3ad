package com.garnozo.bussiness.thread;

/**
 * A unit of work that is run by calling run2. It does not implement Runnable.
 */
public abstract class BusinessTask {
    public abstract void run2();
}
