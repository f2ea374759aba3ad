/*
 * Login screen. onClick checks that phone and password are both non-empty, shows a progress dialog
 * and sends a login request through the shared BusManager while a TimeoutCounter runs. Replies go
 * through socketListener to handleLoginResult, which acts only on msgtype 0, action 1, devicetype
 * 1 and business code 65537. On status 0 it stores the returned identity and user data, starts the
 * heartbeat and opens HomeActivity; any other status shows the server's description. A handled
 * reply, a dismissed dialog and onStop all call setTimedOut(true) on the counter.
 */
package com.garnozo.phone;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.app.GarnozoApplication;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.PhoneNumberTextWatcher;
import com.garnozo.phone.util.PrefsStore;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.CryptoUtil;
import com.garnozo.util.DeviceInfo;

public class LoginActivity extends DeviceChangeStatusActivity implements
        View.OnClickListener {

    private static final String TAG = "LoginActivity";

    private Button loginButton;

    private TextView registText;
    private TextView forgetPasswordText;


    private EditText userNameEdit;
    private EditText passwordEdit;

    private String userPhone;
    private String password;

    private BusManager socketManager;

    private String savedUserName;

    private Body requestBody;

    ProgressDialog loadingDialog;

    /**
     * Added in initSocket and removed in onDestroy; every non-null response is passed to
     * handleLoginResult.
     */
    private StringCallback socketListener = new StringCallback() {

        @Override
        public void onResult(String response) {
            if (response == null) {
                return;
            }
            LogUtils.errorWithTag(TAG, "response: " + response);
            handleLoginResult(response);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        initViews();
        initSocket();
    }

    /**
     * Adds the listener, clears stored back-info, and sets a newly created identity on Body before
     * any login is sent. A successful reply later replaces that identity.
     */
    private void initSocket() {
        socketManager = BusManager.getInstance(this);
        socketManager.addActivityListener(this, socketListener);
        PrefsStore.clearBackInfo(this);
        Body.setIndentify(GarnozoApplication.createIdentity());
        socketManager.onDestroy(this);
    }

    /**
     * Runs on every start, so a "user_name" extra in the launching intent overrides the name that
     * initViews loaded from preferences.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadUserName();
    }

    /**
     * Also sets userPhone, although onClick reads the field again before sending.
     */
    private void loadUserName() {
        Intent intent = getIntent();
        final String userName = intent.getStringExtra("user_name");
        if (userName != null) {
            userNameEdit.setText(userName);
            userPhone = userNameEdit.getText().toString().trim();
        }
    }

    private void initViews() {

        loginButton = (Button) findViewById(R.id.btn_login);

        registText = (TextView) findViewById(R.id.tv_regist);

        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);

        userNameEdit = (EditText) findViewById(R.id.edt_user_name);
        userNameEdit.addTextChangedListener(new PhoneNumberTextWatcher(
                userNameEdit));

        passwordEdit = (EditText) findViewById(R.id.edt_user_password_login);
        passwordEdit.setFilters(new InputFilter[]{passwordFilter});

        loginButton.setOnClickListener(this);
        registText.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);

        // Fills in the last saved user name and puts the cursor at its end; an empty stored value
        // leaves the field blank.
        SharedPreferences spd = getSharedPreferences(getResources().getString(R.string.LOGIN_INFO_SAVE_NAME), MODE_PRIVATE);
        savedUserName = spd.getString("user_name", "");
        if (!"".equals(savedUserName)) {
            userNameEdit.setText(savedUserName);
            userNameEdit.setSelection(userNameEdit.length());
        }
        ImageView back = (ImageView) findViewById(R.id.iv_back_arrow_title);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                userPhone = userNameEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                // Because of trim, input made only of spaces counts as empty and is rejected with
                // a toast.
                if ("".equals(userPhone) || "".equals(password)) {
                    ToastUtil.showLongToastOnUiThread(LoginActivity.this,
                            LoginActivity.this, "您还没有输入账号或者密码!");
                } else {
                    loadingDialog = ProgressDialogs.createMessageDialog(this, "正在登录中……");
                    // Dismissing the dialog, by the user or by handleLoginResult, calls
                    // setTimedOut(true), the same call that a handled reply and onStop make.
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            progressHelper.setTimedOut(true);
                        }
                    });
                    loadingDialog.show();
                    sendLogin();
                }

                break;
            case R.id.tv_regist:
                Intent Regist = new Intent(LoginActivity.this,
                        RegistActivity.class);
                startActivity(Regist);
                break;
            case R.id.tv_forget_password:
                Intent ChangePassword = new Intent(LoginActivity.this,
                        ChangePasswordActivity.class);
                startActivity(ChangePassword);
                break;

            default:
                break;
        }
    }

    /**
     * The timer starts before the send, so a reply that never arrives ends in
     * progressHelper.onTimeout.
     */
    private void sendLogin() {
        Body body = buildLoginBody();
        progressHelper.startTimer();
        socketManager.send(body);
    }

    /**
     * The sent password is Base64 of md5(phone) followed by md5(password), and that encoded value
     * overwrites the password field. Business code 65537 is the one handleLoginResult matches in
     * the reply.
     */
    private Body buildLoginBody() {
        requestBody = new Body();
        requestBody.setBusinesscode(65537);
        JsonObject json = new JsonObject();
        String pwd = CryptoUtil.md5(userPhone) + CryptoUtil.md5(password);
        password = CryptoUtil.base64Encode(pwd);
        json.addProperty("Phone", userPhone);
        json.addProperty("Password", password);
        json.addProperty("imei", DeviceInfo.getImei(LoginActivity.this));
        json.addProperty("imsi", DeviceInfo.getImsi(LoginActivity.this));
        requestBody.setContext(json);
        requestBody.setAction((byte) 0);
        requestBody.setMsgtype((byte) 0);
        return requestBody;
    }

    /**
     * A msgtype 2 reply is ignored outright, and only msgtype 0 with action 1 and devicetype 1
     * gets further. Any other reply leaves the dialog and the timer as they were.
     */
    private void handleLoginResult(String response) {
        BusinessResultInfo resultInfo = new Gson().fromJson(response, BusinessResultInfo.class);
        if (resultInfo.getMsgtype() == 2)
            return;

        if (resultInfo.getMsgtype() == 0) {
            if (resultInfo.getAction() == 1) {
                if (resultInfo.getDevicetype() != 1) {
                    return;
                }
                // A matching reply counts as an answer, so the counter is marked timed out before
                // the business code is checked.
                progressHelper.setTimedOut(true);
                switch (resultInfo.getBusinesscode()) {
                    case 65537:
                        BusinessContext info = new Gson().fromJson(resultInfo.getContext(), BusinessContext.class);
                        int status = info.getStatus();
                        final String msg = info.getDescription();
                        // Status 0 means success; any other status shows the description, closes
                        // the dialog and keeps the user on this screen.
                        if (status == 0) {
                            ToastUtil.showToastOnUiThread(this, this, msg);
                            String numberString = info.getUserName();
                            String indentify = info.getIdentify();
                            int deviceStatus = info.getDeviceStatus();
                            PrefsStore.saveUserBackInfo(userPhone, "", numberString, indentify, deviceStatus + "", LoginActivity.this);
                            PrefsStore.saveUserName(userPhone, this);
                            // The identity issued by the server replaces the one set in initSocket
                            // before the heartbeat starts.
                            Body.setIndentify(indentify);
                            socketManager.startHeartbeat(this);
                            Intent Home = new Intent(LoginActivity.this,
                                    HomeActivity.class);
                            // CLEAR_TOP reuses a HomeActivity already in the task and removes the
                            // activities above it, instead of stacking another copy.
                            Home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(Home);
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }
                            loadingDialog.dismiss();
                            finish();
                        } else {
                            ToastUtil.showToastOnUiThread(this, this, msg);
                            loadingDialog.dismiss();

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null)
            loadingDialog.dismiss();
        socketManager.removeActivityListener(this, socketListener);
    }

    /**
     * Leaving the screen calls setTimedOut(true), just as a reply or a dismissed dialog does.
     */
    @Override
    protected void onStop() {
        super.onStop();
        progressHelper.setTimedOut(true);
    }

    @Override
    public void onDeviceUpdated(DeviceBean device) {
    }

    @Override
    public void onDeviceStatusChanged(DeviceBean device) {
    }

    @Override
    public void onDeviceConnected(DeviceBean device) {
    }

    @Override
    public void onDeviceDisconnected(DeviceBean device) {
    }

    /**
     * Drops an insert whose text equals a single no-break space; returning null keeps any other
     * input as typed.
     */
    private InputFilter passwordFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if ("\u00A0".equals(source)) { // NO-BREAK SPACE
                return "";
            }
            return null;
        }
    };

    /**
     * On timeout it closes the progress dialog, if one exists, and shows an alert saying the
     * server cannot be reached.
     */
    TimeoutCounter progressHelper = new TimeoutCounter() {

        @Override
        public void onTimeout() {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            new AlertDialog.Builder(LoginActivity.this)
                    .setMessage("无法连接服务器，请稍后重试").setPositiveButton("确定", null)
                    .show();
        }
    };
}
