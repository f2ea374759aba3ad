/*
 * Runs the About screen: it shows the current version and offers help, an update check, sharing a
 * download link, logout and a hidden debug entry. onCreate wires the views, then registers
 * socketListener with BusManager and builds the AppUpdater and the logout progress dialog;
 * onDestroy releases all three. onResume refreshes the version text and reloads the saved user
 * name, which decides whether logout is offered and fills the request buildLogoutBody makes.
 * Tapping the logo clickThreshold times, each tap within 200 ms of the last, opens
 * MyDebugActivity. The device callbacks from DeviceChangeStatusActivity are left empty.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.popup.PublicHelpPopup;
import com.garnozo.phone.update.AppUpdater;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.DeviceInfo;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.phone.webview.activity.WebViewActivity;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;

/**
 * "关于"界面
 */
public class AboutDetailActivity extends DeviceChangeStatusActivity implements
        View.OnClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = "AboutDetailActivity";

    /** 版本名称 */
    private TextView versionNameView;/* 当前版本号 */
    /** 帮助 */
    private TextView softHelpView;
    /** 二维码 */
    private LinearLayout qrCodeContainer;
    /** 检查更新 */
    private LinearLayout updateCheckContainer;
    /** 退出 */
    private LinearLayout logoutContainer;
    /** 下载链接 */
    private String downloadUrl = "http://download.service.example/app_car/car.jsp?type=0&channelid=666666&deviceid=000";
    /**
     * Runs the update check for startUpdateCheck and is released with destroy in onDestroy.
     */
    AppUpdater loginManager; // 更新
    BusManager socketManager;
    ProgressDialog logoutProgressDialog;

    private View titleContainer;

    /**
     * Counts rapid taps on the logo; it is reset to 0 by clickResetHandler after a pause and on
     * every onResume.
     */
    int versionClickCount;
    private int clickThreshold = 20;
    private static final int MSG_RESET_CLICK_COUNT = 0;
    /**
     * Taps must come within this many milliseconds of each other to keep counting.
     */
    private static final long CLICK_RESET_DELAY_MS = 200l;

    @SuppressLint("HandlerLeak")
    Handler clickResetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_RESET_CLICK_COUNT:
                versionClickCount = 0;
                break;
            }
        }
    };

    private String userName;

    /**
     * The same instance is passed to addActivityListener in initServices and to
     * removeActivityListener in onDestroy.
     */
    private StringCallback socketListener = new AboutDetailCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_detail);
        initViews();
        initServices();
    }

    private void initServices() {
        socketManager = BusManager.getInstance(this);
        socketManager.addActivityListener(this, socketListener);
        loginManager = new AppUpdater(this);
        // Created once and reused; LogoutDismissListener runs whenever it is dismissed, including
        // the dismiss in onDestroy.
        logoutProgressDialog = ProgressDialogs.createMessageDialog(this,
                "正在退出登录中……");
        logoutProgressDialog
                .setOnDismissListener(new LogoutDismissListener(this));
    }

    private void initViews() {
        // 检查更新
        updateCheckContainer = (LinearLayout)findViewById(R.id.container_update_check);
        updateCheckContainer.setOnClickListener(this);

        // 二维码
        qrCodeContainer = (LinearLayout)findViewById(R.id.container_QR_Code);
        qrCodeContainer.setOnClickListener(this);

        // 退出登陆
        logoutContainer = (LinearLayout)findViewById(R.id.container_logout);
        logoutContainer.setOnClickListener(this);

        versionNameView = (TextView)findViewById(R.id.tv_version_name);

        // 软件帮助
        softHelpView = (TextView)findViewById(R.id.tv_soft_help);

        // 文本+ 下划线
        String softHelpStr = softHelpView.getText().toString();
        // Underline and colour cover characters 0 to 6, so the help text must be at least seven
        // characters long or setSpan throws IndexOutOfBoundsException.
        SpannableString spStrHelp = new SpannableString(softHelpStr);
        UnderlineSpan spanUnderline = new UnderlineSpan();
        spStrHelp.setSpan(spanUnderline, 0, 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 颜色
        spStrHelp.setSpan(new ForegroundColorSpan(getResources().getColor(
                R.color.text_color_title_blue)), 0, 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        softHelpView.setText(spStrHelp);
        softHelpView.setOnClickListener(this);

        // 返回
        ImageView titleBack = (ImageView)findViewById(R.id.iv_back_arrow_title);
        titleBack.setOnClickListener(new AboutDetailCloseListener(this));

        // 帮助介绍
        ((ImageView)findViewById(R.id.iv_title_introduce)).setOnClickListener(this);
        // 连续点版本号
        ((ImageView)findViewById(R.id.iv_logo_version_about)).setOnClickListener(this);
        ((ImageView)findViewById(R.id.iv_title_down_apk_share)).setOnClickListener(this);
        // Anchor below which the help popup drops down.
        titleContainer = findViewById(R.id.container_rr_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String versionName = DeviceInfo.getVersionName(this);
        versionNameView.setText("当前版本号" + versionName);
        SharedPreferences sharedPrefs = getSharedPreferences(getResources()
                .getString(R.string.LOGIN_BACK_INFO_SAVE_NAME),
                MODE_PRIVATE);
        // Defaults to an empty string when nobody has logged in; onClick tests for that before
        // logging out.
        userName = sharedPrefs.getString("user_name", "");
        // Restart the hidden tap count each time the screen returns.
        versionClickCount = 0;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.iv_title_introduce://帮助与反馈 
            PublicHelpPopup mPopUpWindow = new PublicHelpPopup(this);
            mPopUpWindow.setImage(R.drawable.iv_intruduce_context_about);
            mPopUpWindow.showAsDropDown(titleContainer);
            break;
        case R.id.iv_title_down_apk_share:
            //下载软件分享
            shareApk(downloadUrl);
            break;
        case R.id.container_update_check:
            //检查更新
            startUpdateCheck();
            break;
        case R.id.container_logout:
            //退出登录
            if ("".equals(userName)) {
                ToastUtil.showToastOnUiThread(this, this, getResources()
                        .getString(R.string.text_no_login));
            } else {
                new LogoutStatusListener(this, this);
            }
            break;
        case R.id.iv_logo_version_about:
            //连续点击版本号达到clickThreshold次，将进入Debug调试界面
            versionClickCount++;
            // Each tap cancels the pending reset and schedules a new one 200 ms ahead: taps 150 ms
            // apart keep counting, while a 250 ms gap lets the reset set the count to 0.
            clickResetHandler.removeMessages(MSG_RESET_CLICK_COUNT);
            clickResetHandler.sendEmptyMessageDelayed(MSG_RESET_CLICK_COUNT,
                    CLICK_RESET_DELAY_MS);
            // Equality rather than at-least, so the debug screen opens on tap 20 only; taps 21 and
            // later in the same burst do nothing.
            if (versionClickCount == clickThreshold) {
                Intent intent = new Intent(this, MyDebugActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.tv_soft_help:
            //帮助，文本+下划线
            startActivity(new Intent(this, WebViewActivity.class));
            break;
        }
    }

    /**
     * Logout request: action 0, message type 0, business code 131072, and a JSON context holding
     * the saved user name under "Phone".
     */
    final Body buildLogoutBody() {
        Body request = new Body();
        request.setAction((byte) 0);
        request.setMsgtype((byte) 0);
        request.setBusinesscode(131072);
        JsonObject context = new JsonObject();
        context.addProperty("Phone", userName);
        request.setContext(context);
        return request;
    }

    /**
     * 检查更新， 封装
     */
    public void startUpdateCheck() {
        // 版本更新
        loginManager.checkUpdateWithDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        connectionListener.setTimedOut(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginManager.destroy();
        socketManager.removeActivityListener(this, socketListener);
        // Dismissing a dialog that is still open before the window goes avoids Android's
        // leaked-window error.
        if (null != logoutProgressDialog) {
            logoutProgressDialog.dismiss();
        }
    }

    /**
     * Set when the activity object is built, so it exists before onStop uses it even though it is
     * declared below.
     */
    TimeoutCounter connectionListener = new AboutTimeoutCallback(this);

    private void shareApk(String url) {
        // The share action gets this activity in three roles plus the link, and it is not kept
        // here.
        new AboutDetailShareAction(this, this, this, url);
    }

    /**
     * This screen ignores device updates, status changes, connects and disconnects.
     */
    @Override
    public void onDeviceUpdated(DeviceBean deviceBena) {
    }

    @Override
    public void onDeviceStatusChanged(DeviceBean deviceBena) {
    }

    @Override
    public void onDeviceConnected(DeviceBean deviceBena) {
    }

    @Override
    public void onDeviceDisconnected(DeviceBean deviceBena) {
    }
}
