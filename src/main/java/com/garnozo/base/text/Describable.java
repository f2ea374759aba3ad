/*
 * Makes every subclass supply its own text description through toString.
 */
package com.garnozo.base.text;

/**
 *
 * 继承这个类的类会用一个字符串描述自身
 *
 */
public abstract class Describable {

    @Override
    public abstract String toString();

}
