/*
 * Single-method consumer of one String that returns nothing.
 */
package com.garnozo.bussiness.listener;

public interface StringCallback {
    void accept(String t);
}
