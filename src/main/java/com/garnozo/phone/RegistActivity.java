/*
 * Registration screen that asks for an SMS captcha and submits a new account over the BusManager
 * socket. The captcha button sends a request and starts a countdown driven by MSG_COUNTDOWN
 * messages on RegistCountdownHandler, using countdownSeconds. The register button checks that
 * phone, captcha and password are non-empty, shows a progress dialog and sends a request whose
 * password field is built from hashes. socketListener is registered in initConnection and removed
 * in onDestroy, together with every pending handler message. A TimeoutCounter is started for the
 * registration request only.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.baseactivity.DeviceChangeStatusActivity;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.PhoneNumberTextWatcher;
import com.garnozo.phone.util.ProgressDialogs;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.phone.webview.activity.WebViewActivity;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.CryptoUtil;
import com.garnozo.util.DeviceInfo;

public class RegistActivity extends DeviceChangeStatusActivity implements View.OnClickListener {
	private static final String TAG = "RegistActivity";
	private Button registerButton;
	private EditText nickNameInput;
	private EditText phoneInput;
	private TextView protocolText;
	private EditText passwordInput;
	private ImageView passwordEyeIcon;
	/**
	 * false while the password is masked. The eye icon flips it, along with the transformation
	 * method and the icon image.
	 */
	private boolean passwordVisible;
	TextView captchaButton;
	private EditText captchaInput;
	private BusManager socketConnection;
	/**
	 * Message code for the countdown tick. A queued message with this code also marks that a
	 * countdown is running.
	 */
	private static final int MSG_COUNTDOWN = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist);

		initViews();
		initConnection();
	}

	private void initConnection() {
		socketConnection = BusManager.getInstance(this);
		socketConnection.addActivityListener(this, socketListener);
	}

	private void initViews() {
		registerButton = (Button) findViewById(R.id.btn_regist_start);
		registerButton.setOnClickListener(this);
		nickNameInput = (EditText) findViewById(R.id.edt_nike_name);

		phoneInput = (EditText) findViewById(R.id.edt_phone_num_regist);
		phoneInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneInput));
		captchaButton = (TextView) findViewById(R.id.tv_get_identity_code_regist);
		captchaButton.setOnClickListener(this);

		captchaInput = (EditText) findViewById(R.id.edt_phone_num_regist_identify_code);
		passwordInput = (EditText) findViewById(R.id.edt_user_password_regist);
		// Only the password field gets this filter; the nickname input has none.
		passwordInput.setFilters(new InputFilter[] { nickNameFilter });
		protocolText = (TextView) findViewById(R.id.tv_permission_procotol);
		protocolText.setOnClickListener(this);
		
		styleProtocolText();

		passwordEyeIcon = (ImageView) findViewById(R.id.iv_password_eye);

		passwordEyeIcon.setOnClickListener(this);

		ImageView ivBackArrowTitle = (ImageView) findViewById(R.id.iv_back_arrow_title);
		ivBackArrowTitle.setOnClickListener(new RegistFinishClickListener(this));
	}

	private void styleProtocolText() {
		String finalString = protocolText.getText().toString();
		SpannableString spannableString = new SpannableString(finalString);
		// Span offsets are fixed: the underline covers characters 19 to 30 and the colour covers
		// 18 to 31 (end exclusive). The layout text must be at least 32 characters long, or
		// setSpan throws IndexOutOfBoundsException.
		spannableString.setSpan(new UnderlineSpan(), 19, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_blue_light));
		spannableString.setSpan(colorSpan, 18, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		protocolText.setText(spannableString);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 密码查看
		case R.id.iv_password_eye:
			if (!passwordVisible) {
				// 第一步：设置明文密码
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				// HideReturnsTransformationMethod, set just above, shows the password in clear
				// text.
				passwordEyeIcon.setImageResource(R.drawable.iv_password_eye_pressed);
				passwordVisible = true;
			} else {
				passwordVisible = false;
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordEyeIcon.setImageResource(R.drawable.iv_password_eye_gray);
			}
			// 第二步：刷新生效
			passwordInput.postInvalidate();
			// 第三步：重新定位指针
			CharSequence text = passwordInput.getText();
			// After the switch, the cursor is placed at the end of the text. The instanceof check
			// guards the cast, since only Spannable text supports Selection.
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}

			break;

		// 验证码获取
		case R.id.tv_get_identity_code_regist:
			String phoneNumber = phoneInput.getText().toString().trim();
			// A pending countdown message means the countdown is still running, so extra taps send
			// no new captcha request.
			if (handler.hasMessages(MSG_COUNTDOWN)) {
				break;
			}
			if (!"".equals(phoneNumber)) {
				Body body = buildCaptchaRequest(phoneNumber);
				socketConnection.send(body);
				// Example: the first tap with countdownSeconds at 30 shows "(30)", leaves 29, and
				// queues a tick one second later. Later label updates come from the handler.
				handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
				captchaButton.setText("获取验证码(" + (countdownSeconds) + ")");
				countdownSeconds--;
			} else {
				ToastUtil.showLongToastOnUiThread(this, this, "您还没有输入手机号码!");
			}
			break;
		// 开始注册
		case R.id.btn_regist_start:
			/* 检查输入是否为空 */
			String phoneNumberText = phoneInput.getText().toString().trim();
			// Checks run in order (phone, captcha, password) and stop at the first empty one. The
			// nickname is allowed to be empty.
			String code = captchaInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			if ("".equals(phoneNumberText)) {
				ToastUtil.showLongToastOnUiThread(this, this, "您还没有输入手机号码！");
			} else if ("".equals(code)) {
				ToastUtil.showLongToastOnUiThread(this, this, "您还没有输入验证码！");
			} else if ("".equals(password)) {
				ToastUtil.showLongToastOnUiThread(this, this, "您还没有输入密码！");
			} else {
				// 提交注册信息
				progressDialog = ProgressDialogs.createMessageDialog(this, "正在注册中……");
				// A new dialog is built on every submit. The field keeps only the latest one,
				// which onDestroy dismisses.
				progressDialog.setOnDismissListener(new RegistDismissListener(this));
				progressDialog.show();
				submitRegistration();
			}
			break;

		case R.id.tv_permission_procotol:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("webview", 0);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Seconds left in the captcha countdown. It starts at 30 and drops by one after each label
	 * update.
	 */
	int countdownSeconds = 30;

	@SuppressLint("HandlerLeak")
	Handler handler = new RegistCountdownHandler(this);

	private Body buildCaptchaRequest(String phoneNumber) {
		Body captchaRequest = new Body();
		// The same request object is also stored in captchaBody, so the last captcha request stays
		// reachable from the activity.
		captchaBody = captchaRequest;
		captchaBody.setBusinesscode(196609);
		captchaBody.setAction((byte) 0);
		// Message type 0 here, unlike the type 1 used by the park and OTA requests.
		captchaBody.setMsgtype((byte) 0);

		JsonObject context = new JsonObject();
		context.addProperty("Phone", phoneNumber);
		captchaBody.setContext(context);
		return captchaRequest;
	}

	private String nickName;
	String phoneNumber;
	Body registerBody;
	Body captchaBody;

	TimeoutCounter lifecycleListener = new RegistTimeoutCallback(this);

	/**
	 * 提交注册的信息
	 */
	private void submitRegistration() {
		// Inputs are read into fields at submit time. buildRegisterRequest reads nickName and
		// phoneNumber, so these assignments must come first.
		nickName = nickNameInput.getText().toString().trim();
		phoneNumber = phoneInput.getText().toString().trim();

		Body body = buildRegisterRequest();
		lifecycleListener.startTimer();
		socketConnection.send(body);
	}

	private InputFilter nickNameFilter = new RegistSpaceInputFilter(this);

	private Body buildRegisterRequest() {
		registerBody = new Body();
		Body body = registerBody;
		body.setAction((byte) 0);
		body.setBusinesscode(196610);
		body.setMsgtype((byte) 0);
		JsonObject context = new JsonObject();

		// The password sent is the MD5 of the phone number followed by the MD5 of the trimmed
		// password, Base64-encoded. The same value fills both Password and ConfirmPassword.
		String preCode = CryptoUtil.md5(phoneNumber) + CryptoUtil.md5(passwordInput.getText().toString().trim());
		String code = CryptoUtil.base64Encode(preCode);
		context.addProperty("Phone", phoneNumber);
		context.addProperty("Password", code);
		context.addProperty("ConfirmPassword", code);
		// An empty nickname falls back to the phone number as UserName.
		if ("".equals(nickName)) {
			context.addProperty("UserName", phoneNumber);
		} else {
			context.addProperty("UserName", nickName);
		}
		context.addProperty("Captchas", captchaInput.getText().toString().trim());
		// The device IMEI and IMSI from DeviceInfo are sent along with the registration.
		context.addProperty("imei", DeviceInfo.getImei(this));
		context.addProperty("imsi", DeviceInfo.getImsi(this));
		body.setContext(context);
		return body;
	}
	ProgressDialog progressDialog;

	private StringCallback socketListener = new RegistResultCallback(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		socketConnection.removeActivityListener(this, socketListener);
		// A null token removes all callbacks and messages, so no MSG_COUNTDOWN tick runs after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Sets the timed-out flag on the registration counter when the screen stops.
		lifecycleListener.setTimedOut(true);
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

}
