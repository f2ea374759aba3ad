/*
 * Single callback that receives a selected FileBean together with an int tag.
 */
package com.garnozo.phone.transfer.listener;

import com.garnozo.bean.FileBean;

public interface FileSelectListener {
	public void onFileSelected(FileBean fileBean, int which);
}
