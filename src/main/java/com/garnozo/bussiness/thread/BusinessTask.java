package com.garnozo.bussiness.thread;

/**
 * A unit of work that is run by calling run.
 */
public abstract class BusinessTask implements Runnable {
    public abstract void run();
}
