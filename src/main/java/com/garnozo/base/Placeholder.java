package com.garnozo.base;

/**
 * 占位类
 *
 */
public class Placeholder {

}
