/*
 * When a file is picked, it is stored in the static DeviceControlFragment.recordFile, which
 * DownloadClickListener later downloads. Message 1 is then posted with the file's path so
 * PhotoHandler shows its thumbnail. Being static, recordFile is shared by every fragment instance.
 */
package com.garnozo.phone.mainpanel;

import android.os.Message;

import com.garnozo.bean.FileBean;
import com.garnozo.phone.transfer.listener.FileSelectListener;
import com.garnozo.phone.util.LogUtils;

/**
 * 选中文件后的回调
 * 
 */
class FileSelectedHandler implements FileSelectListener {
    final DeviceControlFragment fragment;

    FileSelectedHandler(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onFileSelected(FileBean bean, int index) {
        LogUtils.errorWithTag("PATH", bean + "type");
        DeviceControlFragment.recordFile = bean;
        Message msge = fragment.photoHandler.obtainMessage();
        msge.what = 1;
        msge.obj = bean.getPath();
        fragment.photoHandler.sendMessage(msge);
    }
}
