/*
 * Debug screen that shows which network is selected, the identifier from Body.Identify and the
 * login identifier stored in shared preferences. It reports the user as logged in when the two
 * identifiers are equal. initServices reads the network type from AppPrefs, and initViews then
 * fills every label from that value and from the stored preferences. The change-network button
 * only opens a LogoutConfirmDialog, and the device callbacks inherited from
 * DeviceChangeStatusActivity are left empty.
 */
package com.garnozo.phone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.util.AppPrefs;

/*******************************************************************************
 * Package: com.garnozo.phone																	
 * FileName: MyDebugActivity.java												
 ******************************************************************************/
public class MyDebugActivity extends DeviceChangeStatusActivity implements OnClickListener {

    /**
    * mediaServiceManager：服务管理实例
    */
    BusManager mediaServiceManager;
    /**
    * loginIdentifyText：登录后标识
    */
    private TextView loginIdentifyText;
    /**
    * loginStateText：登录状态显示
    */
    private TextView loginStateText;
    /**
    * unloginIdentifyText：没有登录标识显示
    */
    private TextView unloginIdentifyText;
    /**
    * netAddressText：网络类型显示
    */
    private TextView netAddressText;
    /**
    * changeNetButton：网络切换按钮
    */
    private Button changeNetButton;
    MyDebugActivity debugActivity;
    /**
    * netType：网络模式标志位
    */
    private int netType;

    /** (非 Javadoc)
     * <p>Title: onCreate</p>
     * <p>Description: 初始化界面</p>
     * @param savedInstanceState 保存变量
     * @see com.garnozo.phone.baseactivity.DeviceChangeStatusActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydebug);
        // initServices reads netType, which initViews needs to choose the network label, so the
        // two calls must stay in this order.
        initServices();
        initViews();
    }

    /**
     * @Title: initServices
     * @Description: 初始化服务
     * @return void    返回类型
     */
    private void initServices() {
        mediaServiceManager = BusManager.getInstance(MyDebugActivity.this);
        // The stored network type picks the label in initViews, where only 0 and 1 are given text.
        netType = AppPrefs.getNetAddressIp(MyDebugActivity.this);
    }

    /**
     * @Title: initViews
     * @Description: 初始化视图
     * @return void    返回类型
     */
    private void initViews() {
        changeNetButton = (Button) findViewById(R.id.btn_mydebug_change_net);
        changeNetButton.setOnClickListener(this);

        // 根据网络模式显示不同的网络名称
        netAddressText = (TextView) findViewById(R.id.tv_mydebug_net_address);
        // Any value other than 0 or 1 leaves the label with whatever text the layout gives it.
        if (netType == 0) {
            netAddressText.setText("\u6b63\u5f0f\u7f51");
        } else if (netType == 1) {
            netAddressText.setText("\u6d4b\u8bd5\u7f51");
        }

        // 显示未登录时的标识符
        unloginIdentifyText = (TextView) findViewById(R.id.tv_mydebug_identify_unlogin);
        // Body.Identify is shown as the identifier before login, and it is also the value the
        // login check compares against.
        unloginIdentifyText.setText(Body.Identify);

        // 显示登录后的标识符
        loginIdentifyText = (TextView) findViewById(R.id.tv_mydebug_identify_login);
        // The preference file is named by the LOGIN_BACK_INFO_SAVE_NAME string resource; a missing
        // Identify key reads as an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences(getResources().getString(R.string.LOGIN_BACK_INFO_SAVE_NAME), Context.MODE_PRIVATE);
        String loginUserId = sharedPreferences.getString("Identify", "");
        loginIdentifyText.setText(loginUserId);

        loginStateText = (TextView) findViewById(R.id.tv_mydebug_login_state);
        // 判断是否登录
        if (loginUserId.equals(Body.Identify)) {
            loginStateText.setText("  \u5df2\u767b\u5f55");
        } else {
            loginStateText.setText("  \u672a\u767b\u5f55");
        }

        Button erButton = (Button) findViewById(R.id.tv_mydebug_null_point);
        erButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String isEmpty = null;
                isEmpty.equals(true);

            }
        });
    }

    /** (非 Javadoc)
     * <p>Title: onClick</p>
     * <p>Description: 控件单机事件</p>
     * @param v 视图View
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mydebug_change_net:
                // This handler only opens the dialog; it does not change netType or the network
                // label itself.
                new LogoutConfirmDialog(MyDebugActivity.this, MyDebugActivity.this, "\u5207\u6362\u7f51\u7edc", "\u9009\u62e9\u4f60\u9700\u8981\u5207\u6362\u7684\u7f51\u7edc", "\u6d4b\u8bd5\u7f51\u7edc", "\u6b63\u5f0f\u7f51\u7edc").show();
                break;

            default:
                break;
        }
    }

    /**
     * (非 Javadoc)
     * <p>Title: onBackPressed</p>
     * <p>Description: 返回按钮操作</p>
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceDisconnected</p>
     * <p>Description: </p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.DeviceChangeStatusActivity#onDeviceDisconnected(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceDisconnected(DeviceBean deviceBean) {

    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceUpdated</p>
     * <p>Description:  </p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.DeviceChangeStatusActivity#onDeviceUpdated(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceUpdated(DeviceBean deviceBean) {

    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceConnected</p>
     * <p>Description: </p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.DeviceChangeStatusActivity#onDeviceConnected(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceConnected(DeviceBean deviceBean) {

    }

    /**
     * (非 Javadoc)
     * <p>Title: onDeviceStatusChanged</p>
     * <p>Description: 设备状态发生变化</p>
     * @param deviceBean
     * @see com.garnozo.phone.baseactivity.DeviceChangeStatusActivity#onDeviceStatusChanged(com.garnozo.bean.DeviceBean)
     */
    @Override
    public void onDeviceStatusChanged(DeviceBean deviceBean) {
    }
}
