/*
 * Checks a server for a newer app version and steers the user toward installing it. checkUpdate
 * runs whetherUpdate on a new thread, which fetches the server version, compares it with the
 * installed one and hands the result to the listener. downloadApk then posts CheckVersionRunnable
 * to the handler. That runnable inspects any previously downloaded apk and, through sendMessage
 * and UpdateHandler, asks the listener to show either an install-now or a download prompt.
 * createTipDialog builds that prompt, whose buttons launch the package installer via doUpdate or
 * start DownloadService, and one shared instance holds the context, listener and handler they all
 * use.
 */
package zalvotia.net.cn.itpms.utils;

import zalvotia.net.cn.itpms.service.DownloadService;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garnozo.phone.R;
import com.garnozo.phone.service.ApkFileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateUtils {

    /**
     * Single shared instance; getUpdateUtils creates it once and never replaces it.
     */
    private static UpdateUtils instance;

    private Context context;

    /**
     * Package-private so UpdateCheckRunnable and UpdateHandler can call back into it; set only
     * when the instance is first created.
     */
    OnUpdateListener listener;

    private static final String INDEX = "INDEX";
    static final String TAG = UpdateUtils.class.getSimpleName();

    /**
     * Always throws; instances come only from the two-argument constructor through getUpdateUtils.
     */
    private UpdateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private UpdateUtils(Context context, OnUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the first call uses its arguments; later calls return the existing instance, and their
     * context and listener are not used. Because the handler field is built during construction,
     * the first call must come from a thread with a Looper, and that thread then runs
     * CheckVersionRunnable and handleMessage.
     */
    public synchronized static UpdateUtils getUpdateUtils(Context context, OnUpdateListener listener) {

        if (instance == null) {

            instance = new UpdateUtils(context, listener);

        }

        return instance;

    }

    /**
     * Reused by every checkUpdate call, each of which runs it on a fresh thread.
     */
    Runnable checkUpdateRunnable = new UpdateCheckRunnable(this);

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this instance.
     */
    Handler handler = new UpdateHandler(this);

    public void checkUpdate() {

        // No check starts while DownloadService reports a download in progress; otherwise each
        // call starts its own thread, so repeated calls can run checks in parallel.
        if (!DownloadService.isDownloading()) {

            new Thread(checkUpdateRunnable).start();

        }

    }


    /**
     * 检查当前app版本
     *
     * @param context 上下文
     */
    private Map<String, String> checkVersion(Context context) {

        // Both version keys are added together or not at all, so a non-empty map holds both names;
        // it stays empty when offline, when the server fetch returns null, or when the local name
        // is empty.
        Map<String, String> map = new HashMap<String, String>();

        // 获得应用程序版本号
        String localVerName = AppUtils.getVersionName(context);
        L.e(TAG, "checkVersion localVerName = " + localVerName);
        if (NetUtils.isConnected(context)) {
            // 请求服务端数据
            // 获得服务端的版本号
            String jsonUrl = "http://203.0.113.10/app/iTpms/app/update.txt";
            // Blocking network call, run here on the thread that checkUpdate started.
            String serverVerName = getServerVerCode(jsonUrl);
            L.e(TAG, "checkVersion jsonUrl = " + jsonUrl);
            L.e(TAG, "checkVersion serverVerName = " + serverVerName);
            if (!TextUtils.isEmpty(localVerName)
                    && !TextUtils.isEmpty(serverVerName)) {

                map.put("SEVER_VER_NAME", serverVerName);
                map.put("LOCAL_VER_NAME", localVerName);
            }
        }

        return map;
    }

    /**
     * 获得服务端版本号
     */
    public static String getServerVerCode(String jsonUrl) {

        // Expects the first response line to be a JSON array whose first object has a verName
        // string, e.g. [{"verName":"1.3.0"}] yields "1.3.0". Any exception, including a timeout,
        // unparsable JSON or a missing verName, is logged and yields null, as does an empty array;
        // lines after the first are ignored.
        URL url;
        HttpURLConnection conn = null;
        BufferedReader bufferedReader = null;
        try {
            url = new URL(jsonUrl);

            conn = (HttpURLConnection) url.openConnection();

            // A 1500 ms limit on both connecting and reading keeps a slow server from holding the
            // check thread for long.
            conn.setConnectTimeout(1500);
            conn.setReadTimeout(1500);
            conn.connect();

            InputStream inputStream = conn.getInputStream();

            bufferedReader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String verJson = bufferedReader.readLine();
            L.e(TAG, "verJson = " + verJson);

            JSONArray array = new JSONArray(verJson);

            if (array.length() > 0) {
                JSONObject obj = array.getJSONObject(0);
                String serverVerName = obj.getString("verName");
                return serverVerName;
            }

        } catch (SocketTimeoutException ste) {
            ste.printStackTrace();
            L.e(TAG, ste.toString());
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG, e.toString());
        } finally {
            // Runs on every exit, including the early return of the version, so the reader and
            // connection are released either way.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * The result always holds exactly one key. true means the server version is newer than the
     * local one; false may carry an empty map.
     */
    final Map<Boolean, Map<String, String>> whetherUpdate() {

        Map<Boolean, Map<String, String>> map = new HashMap<Boolean, Map<String, String>>();

        // When this map is empty (offline or no server version), the false entry carries it
        // unchanged.
        Map<String, String> checkVersionMap = checkVersion(context);
        if (!checkVersionMap.isEmpty()) {
            String localVerName = checkVersionMap.get("LOCAL_VER_NAME");
            String serverVerName = checkVersionMap.get("SEVER_VER_NAME");

            // 如果服务端的版本号高于本地
            if (compareVersion(serverVerName, localVerName) > 0) {
                L.i(TAG, "localVerName = " + localVerName);
                L.i(TAG, "serverVerName = " + serverVerName);
                map.put(true, checkVersionMap);
                return map;
            }
        }
        map.put(false, checkVersionMap);
        return map;
    }

    /**
     * Compares dot-separated versions part by part, padding the shorter one with "0"; parts that
     * both parse as long compare numerically, otherwise as strings. Only the sign matters, since
     * the string fallback can return any int. Example: "1.2.10" vs "1.2.9" compares 10 with 9 and
     * is positive; "1.2" vs "1.2.0" pads to 0 = 0 and returns 0. Both arguments must be non-null.
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            String x = i < a.length ? a[i].trim() : "0";
            String y = i < b.length ? b[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(x).compareTo(Long.valueOf(y));
            } catch (NumberFormatException e) {
                // Reached when either side is not numeric, e.g. "2a" against "2", where the string
                // order puts "2a" after "2".
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 当apk下载路径下存在符合规定的apk时
     */
    public void downloadApk(Map<String, String> map) {

        // Posted rather than run directly, so the file and package checks happen on the handler's
        // Looper thread; the map must carry the LOCAL_VER_NAME and SEVER_VER_NAME keys that
        // checkVersion fills.
        CheckVersionRunnable runnable = new CheckVersionRunnable();
        runnable.setMap(map);
        handler.post(runnable);
    }

    private void sendMessage(int index, String localVerName, String serverVerName) {
        // These bundle keys must match the ones UpdateHandler.handleMessage reads, or the listener
        // receives null names.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt(INDEX, index);
        data.putString("LOCAL_VER_NAME", localVerName);
        data.putString("SEVER_VER_NAME", serverVerName);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * Index values carried through the message to listener.showDialog and back into
     * createTipDialog to choose the positive button.
     */
    private static final int DIRECT_UPDATE = 0;

    private static final int DOWNLOAD_UPDATE = 1;

    /**
     * 创建提示对话框
     *
     * @param localVerName  本地版本号
     * @param serverVerName 服务器版本号
     * @param context       上下文
     * @return 更新提示对话框
     */
    public AlertDialog createTipDialog(int index, final String localVerName,
                                       final String serverVerName, final Context context) {

        Resources res = context.getResources();

        StringBuffer sb = new StringBuffer();
        sb.append(res.getString(R.string.current_version)).append(localVerName)
                .append(res.getString(R.string.new_version))
                .append(serverVerName)
                .append(res.getString(R.string.whether_update));

        // Any index other than DIRECT_UPDATE or DOWNLOAD_UPDATE gives a dialog with only the
        // negative button. The dialog is not cancelable, so it closes only through a button, and
        // each button dismisses it and calls listener.onDialogDismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.update_title).setMessage(sb.toString())
                .setCancelable(false)
                .setNegativeButton(R.string.update_not_now, new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭对话框
                        dialog.dismiss();
                        handler.removeCallbacks(checkUpdateRunnable);
                        listener.onDialogDismiss();
                    }
                });

        switch (index) {
            case DIRECT_UPDATE:
                builder.setPositiveButton(R.string.update_now,
                        new OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                doUpdate(context);
                                dialog.dismiss();
                                handler.removeCallbacks(checkUpdateRunnable);
                                listener.onDialogDismiss();
                            }
                        });
                break;
            case DOWNLOAD_UPDATE:
                builder.setPositiveButton(R.string.download_update, new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(context,
                                DownloadService.class);
                        // The service gets the server version under the same SEVER_VER_NAME key
                        // used in the message bundle.
                        intent.putExtra("SEVER_VER_NAME", serverVerName);
                        //startService调用后会执行onCreate方法，如果已经在运行，直接执行onStartCommand
                        context.startService(intent);
                        dialog.dismiss();
                        handler.removeCallbacks(checkUpdateRunnable);
                        listener.onDialogDismiss();
                    }
                });
                break;
            default:
                break;
        }
        return builder.create();
    }

    /**
     * Chooses a prompt from any apk already in Configs.APK_UPDATE_DIRECTORY. With no file, it asks
     * for a download. If the file's info cannot be read or does not match this app, it deletes the
     * file and asks for a download if deletion worked. Otherwise the file's version is compared
     * with the server's: newer with this app's label asks to install it; older is deleted and
     * downloaded again; equal installs if newer than local, else is deleted. A newer file with a
     * different label sends nothing.
     */
    private class CheckVersionRunnable implements Runnable {

        /**
         * Starts empty so run does nothing unless setMap supplies entries; setMap must not be
         * given null, since run calls isEmpty on it.
         */
        private Map<String, String> map = new HashMap<String, String>();

        public void setMap(Map<String, String> map) {
            this.map = map;
        }

        @Override
        public void run() {

            if (!map.isEmpty()) {
                String localVerName = map.get("LOCAL_VER_NAME");
                String serverVerName = map.get("SEVER_VER_NAME");

                String apkFilePath = Configs.APK_UPDATE_DIRECTORY + "iTPMS.apk";
                if (apkIsExists(apkFilePath)) {

                    L.i(TAG, "apk存在");
                    Map<String, String> downloadedApkInfo = getDownloadedApkInfo(
                            apkFilePath, context);
                    String appAName = downloadedApkInfo.get("iTPMS.apk");
                    String downloadVerName = downloadedApkInfo
                            .get("DOWNLOAD_VER_NAME");
                    // An empty map from getDownloadedApkInfo means the archive could not be parsed
                    // or failed the package and signature check, and it is handled like a partial
                    // download.
                    if (TextUtils.isEmpty(appAName)
                            || TextUtils.isEmpty(downloadVerName)) {

                        L.i(TAG, "apk未下载完成删除重新下载升级");

                        if (deleteDownloadedAPk(apkFilePath)) {
                            sendMessage(DOWNLOAD_UPDATE, localVerName,
                                    serverVerName);
                        }
                    } else if ((appAName.equals(AppUtils.getAppName(context))) && (compareVersion(downloadVerName, serverVerName) > 0)) {

                        // Example: server 1.2 and file 1.3 give an install prompt, and the dialog
                        // shows the downloaded name rather than the server one.
                        L.i(TAG, "立即升级");

                        sendMessage(DIRECT_UPDATE, localVerName,
                                downloadVerName);

                    } else if (compareVersion(downloadVerName, serverVerName) < 0) {

                        // Example: local 1.0, server 1.2 and file 1.1; the stale file is removed
                        // and the download prompt shows 1.0 and 1.2.
                        L.i(TAG, "删除apk并下载升级");

                        if (deleteDownloadedAPk(apkFilePath)) {
                            sendMessage(DOWNLOAD_UPDATE, localVerName,
                                    serverVerName);
                        }
                    } else if (compareVersion(downloadVerName, serverVerName) == 0) {

                        // Example: local 1.0 with server and file at 1.2 gives an install prompt;
                        // with local already at 1.2 the file is only deleted and no prompt is
                        // sent.
                        if (compareVersion(downloadVerName, localVerName) > 0) {

                            L.i(TAG, "直接升级");

                            sendMessage(DIRECT_UPDATE, localVerName,
                                    downloadVerName);

                        } else {

                            L.i(TAG, "删除apk");

                            deleteDownloadedAPk(apkFilePath);
                        }
                    }

                } else {

                    L.i(TAG, "apk不存在");
                    sendMessage(DOWNLOAD_UPDATE, localVerName, serverVerName);
                }

            }
        }

    }

    private boolean apkIsExists(String apkFilePath) {
        boolean flag = false;
        // Any exception while checking, such as a null path, reports false.
        try {
            File apkFile = new File(apkFilePath);
            if (apkFile.exists()) {
                flag = true;
            }
        } catch (Exception e) {
        }

        return flag;
    }

    /**
     * 获取apk名称及版本号
     *
     * @param apkFilePath apk安装包路径
     * @param context     上下文
     */
    private Map<String, String> getDownloadedApkInfo(String apkFilePath,
                                                     Context context) {
        Map<String, String> map = new HashMap<String, String>();

        PackageManager pm = context.getPackageManager();
        // GET_SIGNATURES is requested so matchesInstalledApp can compare the archive's signers
        // with the installed app's.
        PackageInfo pi = pm.getPackageArchiveInfo(apkFilePath,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        if (pi != null && matchesInstalledApp(pm, pi, context)) {
            ApplicationInfo aInfo = pi.applicationInfo;
            // Pointing publicSourceDir at the archive lets getApplicationLabel load the label from
            // that file's resources.
            aInfo.publicSourceDir = apkFilePath;
            String appName = pm.getApplicationLabel(aInfo).toString();
            String packageName = pi.packageName;
            String verName = pi.versionName;

            // The label goes under the key CheckVersionRunnable reads as appAName; the map stays
            // empty when parsing fails or the archive does not match.
            map.put("iTPMS.apk", appName);
            map.put("DOWNLOAD_VER_NAME", verName);

            L.i(TAG, "appName = " + appName);
            L.i(TAG, "packageName = " + packageName);
            L.i(TAG, "verName = " + verName);
        }

        return map;
    }

    private boolean matchesInstalledApp(PackageManager pm, PackageInfo archiveInfo,
                                        Context context) {
        // Accepts the archive only if it has this app's package name, at least one signature, and
        // a signature set equal to the installed app's. Comparing HashSets ignores order and
        // duplicates, and not finding the installed package returns false.
        String packageName = context.getPackageName();
        if (!packageName.equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 删除下载路径下的apk
     *
     * @param apkPath apk的绝对路径地址
     */
    private boolean deleteDownloadedAPk(String apkPath) {
        // Returns true only when the file existed and was deleted; a missing file or an exception
        // gives false, and callers that gate sendMessage on the result then send nothing.
        try {

            File apkFile = new File(apkPath);

            if (apkFile.exists()) {

                boolean flag = apkFile.delete();
                L.i(TAG, "删除成功：" + flag);
                return flag;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 直接更新
     */
    final void doUpdate(Context context) {

        // The content URI names the same fixed file name that CheckVersionRunnable checks, served
        // through ApkFileProvider's authority with the package-archive MIME type so an installer
        // handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(
                Uri.parse("content://" + ApkFileProvider.AUTHORITY + "/iTPMS.apk"),
                "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, and the read grant
        // lets the installer open the provider URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Callbacks come from different threads: whetherUpdate from the check thread that checkUpdate
     * starts, showDialog from the handler's Looper thread, and onDialogDismiss from a dialog
     * button.
     */
    public interface OnUpdateListener {

        void whetherUpdate(Map<Boolean, Map<String, String>> map);

        void showDialog(int index, String localVerName, String serverVerName);

        void onDialogDismiss();
    }
}
