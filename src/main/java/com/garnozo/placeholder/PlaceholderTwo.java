package com.garnozo.placeholder;

/**
 * 空的占位类
 */
public class PlaceholderTwo {

}
