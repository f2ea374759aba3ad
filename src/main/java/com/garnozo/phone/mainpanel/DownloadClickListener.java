/*
 * Click handler that toasts, then downloads the fragment's static recordFile into the type-1
 * storage folder unless the file already exists there. It posts message 2 to photoHandler only
 * when the returned task already reports its completed length equal to its total length.
 */
package com.garnozo.phone.mainpanel;

import android.view.View;

import com.garnozo.util.StorageUtil;
import com.garnozo.download.task.DownloadItem;
import com.garnozo.phone.R;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.ToastUtil;

import java.io.File;
import java.io.IOException;

class DownloadClickListener implements View.OnClickListener {
    final DeviceControlFragment fragment;

    DownloadClickListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity,
                fragment.homeActivity.getResources().getString(R.string.photograph_download_order_success));
        String folderPath = StorageUtil.getFolderByType(1);
        // 下载文件
        File file = new File(folderPath + File.separator + DeviceControlFragment.recordFile.getFileName());
        // Rejects names that resolve outside the folder, such as ones with '..' segments. The
        // order toast above has already been shown by then.
        if (!isInsideFolder(new File(folderPath + File.separator), file)) {
            return;
        }
        if (!file.exists()) {
            DownloadItem item =
                    fragment.connectionManager.createFileTask(DeviceControlFragment.recordFile, file.getAbsolutePath(), fragment.device);
            LogUtils.infoWithTag("RecordMechineFragment", item + "");
            if (item.getCompletedLength() == item.getTotalLength()) {
                // 下载成功
                fragment.photoHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * The trailing separator keeps a sibling such as /data/pics2/a.jpg from passing as inside
     * /data/pics. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
