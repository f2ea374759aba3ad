/*
 * Runs the main screen: a view pager with three fragments, a bottom bar of three tabs, and a title
 * icon that opens a help popup. onCreate first runs a silent update check, then registers
 * listeners on the shared BusManager and opens the park-info database. It then builds the views,
 * and checkNetwork may report share data and delete that database. Tab taps and page swipes both
 * call resetTabs and then turn one tab green for pager index 0, 1 or 2. onDestroy removes the same
 * listeners and closes the database helper.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.phone.adapter.FragmentListPagerAdapter;
import com.garnozo.phone.baseactivity.DeviceChangeStatusFragmentActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.database.ParkInfoDatabaseHelper;
import com.garnozo.phone.guide.GuideOverlay;
import com.garnozo.phone.mainpanel.DeviceControlFragment;
import com.garnozo.phone.mainpanel.SettingFragment;
import com.garnozo.phone.mainpanel.VideoPhotoFragment;
import com.garnozo.phone.popup.HelpPopup;
import com.garnozo.phone.update.AppUpdater;
import com.garnozo.phone.share.ShareReporter;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.PrefsStore;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.phone.view.VolumeBrightnessViewPager;
import com.garnozo.socket.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends DeviceChangeStatusFragmentActivity implements View.OnClickListener {
    private static final String tag = "HomeActivity";
    /**
     * Shared statically across instances; onDestroy nulls it only when its context is this
     * activity, so a pager created by a newer instance stays in place.
     */
    public static VolumeBrightnessViewPager viewPager;
    /**
     * The order items are added in initViews fixes the page indexes used in onPageSelected and
     * onClick: DeviceControlFragment 0, VideoPhotoFragment 1, SettingFragment 2.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    DeviceBean device;
    String deviceModelValue;
    private AppUpdater updateChecker;
    private FragmentListPagerAdapter pagerAdapter;
    ImageView recordIcon;
    ImageView videoIcon;
    ImageView settingIcon;
    TextView recordText;
    TextView videoText;
    TextView settingText;
    private SettingFragment settingFragment;
    private VideoPhotoFragment videoFragment;
    private DeviceControlFragment mechineFragment;
    private String firstTitle;
    String deviceName;
    private String thirdTitle;
    private FragmentManager fragmentManager;

    /**
     * Counts back presses within a 1.5 s window; onBackPressed finishes when it reaches 2, and
     * each press starts a thread that sets it back to 0.
     */
    int backPressCount;
    View guideView;
    private RelativeLayout titleContainer;
    private LinearLayout recordContainer;
    private LinearLayout videoContainer;
    private LinearLayout settingContainer;
    private ParkInfoDatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    GuideOverlay guideHelper;
    private String secondTitle;
    private String userName;
    HelpPopup introducePopup;
    /**
     * Added as a status listener in initDevice and removed in onDestroy; its callback ignores
     * every event.
     */
    private DeviceCallback businessListener = new DeviceCallback() {

        @Override
        public void onDevice(DeviceBean bean, int kind) {
        }
    };
    BusManager deviceManager;
    /**
     * Socket responses for this activity are only logged, and a null response is dropped before
     * logging.
     */
    private StringCallback socketListener = new StringCallback() {

        @Override
        public void onResult(String response) {
            if (response == null) {
                return;
            }
            LogUtils.errorWithTag(tag, "main activity response: " + response);
        }
    };

    /**
     * initDevice must run before checkNetwork, because checkNetwork only deletes the park database
     * when the handle opened in initDevice is non-null.
     */
    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Silent mode is for the startup check; refreshUpdate calls the dialog variant on this
        // same checker.
        updateChecker = new AppUpdater(this);
        updateChecker.setSilent(true);
        updateChecker.checkUpdate();
        initDevice();
        initViews();
        checkNetwork();
        LogUtils.errorWithTag(tag, "onCreate");
        // Built with the same "1" argument and layout that onPageSelected uses when page 0 is
        // selected.
        GuideOverlay guideHelper = new GuideOverlay(this, "1");
        View guideView = LayoutInflater.from(this).inflate(
                R.layout.guide_page_controll_help, null);
        guideHelper.show(this, guideView, R.id.controll_content_help);
    }

    /**
     * Public entry for an explicit update check that goes through checkUpdateWithDialog rather
     * than the silent startup check.
     */
    public void refreshUpdate() {
        updateChecker.checkUpdateWithDialog();
    }

    /**
     * Gets the BusManager singleton by application context and opens a writable park-info
     * database; onDestroy removes both listeners and closes the helper.
     */
    private void initDevice() {
        deviceManager = BusManager.getInstance(getApplicationContext());
        deviceManager.addActivityListener(this, socketListener);
        deviceManager.addStatusListener(businessListener);
        databaseHelper = new ParkInfoDatabaseHelper(this);
        database = databaseHelper.getWritableDatabase();
    }

    /**
     * Decides whether to report share data at startup, using connectivity and the stored last
     * report time. Without a connected mobile network, or when the stored time is 0, it reports on
     * every launch. On mobile it reports only once an hour has passed. Each report is followed by
     * deleting the park database, if it was opened.
     */
    private void checkNetwork() {

        // Falls back to "default_no_login" when no user name is stored in the login-back
        // preferences.
        userName = getSharedPreferences(
                getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME),
                Context.MODE_PRIVATE).getString("user_name", "default_no_login");
        // 判读网络上报
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有移动网络的设备（如只有 Wi-Fi 的平板）这里为 null
        boolean mobileConnected = mobNetInfo != null && mobNetInfo.isConnected();
        long lastSystemTime = PrefsStore.getLastSystemTime(this);
        Log.i("aa", lastSystemTime + "  mobNetInfo.isConnected()："
                + mobileConnected);

        // Example: on Wi-Fi only, mobileConnected is false, so this branch reports whatever
        // lastSystemTime holds. On mobile with lastSystemTime 0 it also reports.
        if (!mobileConnected || lastSystemTime == 0) {

            // 应用每次启动,都会上报的情况

            ShareReporter.reportShareAsync(
                    mobileConnected || wifiNetInfo.isConnected(),
                    HomeActivity.this);

            if (database != null) {
                databaseHelper.deleteParkDatabase(this);
            }

        } else {
            // 移动网络下，距上次上报不足一小时则不上报
            long currentTime = System.currentTimeMillis();

            Log.i("aa",
                    currentTime - lastSystemTime
                            + "  mobNetInfo.isConnected()："
                            + mobileConnected);

            // 1000 * 60 * 60 = 3,600,000 ms. A gap of 3,000,000 ms skips the report, while a gap
            // of 3,600,000 ms or more sends it.
            if (currentTime - lastSystemTime >= 1000 * 60 * 60) {

                ShareReporter.reportShareAsync(
                        mobileConnected || wifiNetInfo.isConnected(),
                        HomeActivity.this);

                if (database != null) {
                    databaseHelper.deleteParkDatabase(this);
                }
            }

        }
    }

    /**
     * Wires the three tab containers and the title help icon to onClick, gives the pager an
     * adapter over the fragment list, and keeps the tab highlight in step with swipes.
     */
    @SuppressLint("InflateParams")
    private void initViews() {
        titleContainer = (RelativeLayout) findViewById(R.id.container_rr_title);
        recordContainer = (LinearLayout) findViewById(R.id.container_record_mechine);
        videoContainer = (LinearLayout) findViewById(R.id.container_video_photo);
        settingContainer = (LinearLayout) findViewById(R.id.container_setting);
        recordText = (TextView) findViewById(R.id.tv_record_mechine);
        videoText = (TextView) findViewById(R.id.tv_video_photo);
        settingText = (TextView) findViewById(R.id.tv_setting);
        recordIcon = (ImageView) findViewById(R.id.iv_record_mechine);
        videoIcon = (ImageView) findViewById(R.id.iv_video_photo);
        settingIcon = (ImageView) findViewById(R.id.iv_setting);
        recordContainer.setOnClickListener(this);
        videoContainer.setOnClickListener(this);
        settingContainer.setOnClickListener(this);
        mechineFragment = new DeviceControlFragment();
        videoFragment = new VideoPhotoFragment();
        settingFragment = new SettingFragment();
        fragments.add(mechineFragment);
        fragments.add(videoFragment);
        fragments.add(settingFragment);

        LogUtils.errorWithTag(tag, "fragments.size()" + fragments.size() + " ");
        viewPager = (VolumeBrightnessViewPager) findViewById(R.id.vp_home);
        fragmentManager = this.getSupportFragmentManager();
        pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every page alive on both sides of any selected page,
        // so switching tabs does not tear down a fragment.
        viewPager.setOffscreenPageLimit(2);
        guideHelper = new GuideOverlay(this, "2");
        guideView = LayoutInflater.from(this).inflate(
                R.layout.guide_page_my_fragment_device_manager, null);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Sets every tab to gray first, so only the selected page's tab ends up green.
                resetTabs();
                switch (position) {
                    case 0:
                        recordIcon.setBackgroundResource(R.drawable.iv_record_green_pressed);
                        recordText.setTextColor(getResources().getColor(R.color.text_color_green));
                        // Builds a new helper each time page 0 is selected rather than reusing the
                        // guideHelper field.
                        GuideOverlay guideHelper1 = new GuideOverlay(
                                HomeActivity.this, "1");
                        View guideView1 = LayoutInflater
                                .from(HomeActivity.this).inflate(
                                        R.layout.guide_page_controll_help, null);
                        guideHelper1.show(HomeActivity.this, guideView1,
                                R.id.controll_content_help);

                        break;
                    case 1:
                        videoIcon.setBackgroundResource(R.drawable.iv_video_green_pressed);
                        videoText.setTextColor(getResources().getColor(R.color.text_color_green));
                        break;
                    case 2:
                        settingIcon.setBackgroundResource(R.drawable.iv_setting_green_pressed);
                        settingText.setTextColor(getResources().getColor(R.color.text_color_green));
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ImageView introduceImageView = (ImageView) findViewById(R.id.iv_title_introduce);
        introduceImageView.setOnClickListener(this);

    }

    /**
     * Puts all three tab icons and labels back to gray; each caller then highlights exactly one
     * tab.
     */
    public void resetTabs() {
        recordIcon.setBackgroundResource(R.drawable.iv_record_gray_nomal);
        videoIcon.setBackgroundResource(R.drawable.iv_video_gray_nomal);
        settingIcon.setBackgroundResource(R.drawable.iv_setting_gray_nomal);
        recordText.setTextColor(getResources().getColor(R.color.text_color_home_gray));
        videoText.setTextColor(getResources().getColor(R.color.text_color_home_gray));
        settingText.setTextColor(getResources().getColor(R.color.text_color_home_gray));
    }

    /**
     * Logs down and up events and returns true for every action, so the activity consumes any
     * touch that reaches it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("aaa", "onTouchEvent  ACTION_DOWN");
                break;

            case MotionEvent.ACTION_UP:
                Log.i("aaa", "onTouchEvent  ACTION_UP");
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Undoes the setup from onCreate: destroys the update checker, removes both BusManager
     * listeners and closes the database helper.
     */
    @Override
    protected void onDestroy() {
        LogUtils.infoWithTag(tag, "onDestroy");
        super.onDestroy();
        updateChecker.destroy();

        deviceManager.removeActivityListener(this, socketListener);
        deviceManager.removeStatusListener(businessListener);
        databaseHelper.close();
        // Clears the static pager only if this activity created it; a newer instance may already
        // have replaced it.
        if (viewPager != null && viewPager.getContext() == this) {
            viewPager = null;
        }
    }

    /**
     * TCAgent session and page tracking under the name "HomeActivity"; onPause ends the same page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        TCAgent.onPageStart(this, "HomeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        TCAgent.onPageEnd(this, "HomeActivity");
    }

    @Override
    public void onDeviceUpdated(DeviceBean device) {

    }

    @Override
    public void onDeviceDisconnected(DeviceBean device) {
    }

    @Override
    public void onDeviceConnected(DeviceBean device) {
    }

    @Override
    public void onDeviceStatusChanged(DeviceBean device) {
    }

    /**
     * The help popup picks its image from the pager's current index. The tab containers repeat the
     * highlighting that onPageSelected does and then move the pager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_introduce:
                // A new popup is built on every tap and is shown as a dropdown under the title
                // container.
                introducePopup = new HelpPopup(this, introduceClickListener);
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        introducePopup
                                .setImage(R.drawable.iv_intruduce_context_control);
                        break;
                    case 1:
                        introducePopup
                                .setImage(R.drawable.iv_intruduce_context_media);
                        break;

                    case 2:
                        introducePopup
                                .setImage(R.drawable.iv_intruduce_context_my);
                        break;

                    default:
                        break;
                }
                View parent = findViewById(R.id.container_rr_title);
                introducePopup.showAsDropDown(parent);
                break;
            case R.id.container_record_mechine:
                resetTabs();
                recordIcon.setBackgroundResource(R.drawable.iv_record_green_pressed);
                recordText.setTextColor(getResources().getColor(R.color.text_color_green));
                viewPager.setCurrentItem(0);
                break;
            case R.id.container_video_photo:
                resetTabs();
                videoIcon
                        .setBackgroundResource(R.drawable.iv_video_green_pressed);

                videoText.setTextColor(getResources().getColor(R.color.text_color_green));
                viewPager.setCurrentItem(1);
                break;
            case R.id.container_setting:
                resetTabs();
                settingIcon
                        .setBackgroundResource(R.drawable.iv_setting_green_pressed);
                settingText.setTextColor(getResources().getColor(R.color.text_color_green));
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    View.OnClickListener introduceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Two presses within 1.5 s exit. Presses at 0 s and 1.0 s bring the count to 2 and finish.
     * Presses at 0 s and 2.0 s do not, because the first thread has already reset the count to 0,
     * so the second press only reaches 1.
     */
    @Override
    public void onBackPressed() {
        backPressCount++;
        ToastUtil
                .showToastOnUiThread(HomeActivity.this, HomeActivity.this,
                        "再按一次退出应用！");
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                backPressCount = 0;
            }
        }).start();

        if (backPressCount == 2) {// 点击两次退出应用
            LogUtils.infoWithTag(tag, "onBackPressed");
            finish();
        }
    }

    /**
     * When request code 10 comes back with RESULT_OK, that result is passed on to this activity's
     * caller and the home screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
