/*
 * Single-method lookup that returns a BusinessProcessor for an int index.
 */
package com.garnozo.bussiness.listener;

import com.garnozo.bussiness.BusinessProcessor;

public interface FileProvider {

    BusinessProcessor getFile(int index);
}
