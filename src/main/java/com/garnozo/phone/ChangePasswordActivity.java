/*
 * Resets the user's password using a phone number, an SMS verification code and a new password,
 * exchanging requests over the BusManager socket session. Tapping the get-code text sends a code
 * request and queues a countdown message on countdownHandler. While that message is pending,
 * further code requests are ignored. The start button checks all three fields, shows a progress
 * dialog, starts a timeout counter and sends the change request. Replies go to
 * PasswordResponseListener, which is registered in onCreate and removed in onDestroy together with
 * pending countdown messages and the dialog.
 */
package com.garnozo.phone;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.CryptoUtil;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends DeviceChangeStatusActivity implements
		View.OnClickListener
{
	protected static final String TAG = "ChangePasswordActivity";

	private EditText codeEdit;

	private EditText phoneEdit;

	private EditText passwordEdit;

	private Body changeBody;

	private BusManager sessionManager;

	/**
	 * true while the password is shown as plain text; the eye icon toggles it.
	 */
	private boolean passwordVisible;

	private ImageView eyeIcon;

	ProgressDialog loadingDialog;

	/**
	 * Started just before the change request is sent and flagged as timed out in onStop.
	 */
	TimeoutCounter verificationTimer = new ConnectTimeoutListener(this);

	private Body codeRequestBody;

	private StringCallback responseListener = new PasswordResponseListener(this);

	private Button startButton;
	
	TextView getCodeText;
	
	/**
	 * Seconds shown on the get-code label; a request shows 30 and then leaves the counter at 29.
	 */
	int countdown = 30;
	
	private static final int MSG_COUNTDOWN = 0;
	
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must run before any content is set, so it comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initViews();
		registerSocketListener();
	}

	/**
	 * 注册socket监听器
	 */
	private void registerSocketListener()
	{
		sessionManager = BusManager.getInstance(this);
		sessionManager.addActivityListener(this, responseListener);
	}

	/**
	 * 初始化视图
	 */
	@SuppressWarnings("deprecation")
	private void initViews()
	{
		phoneEdit = (EditText) findViewById(R.id.edt_phone_num_find_password);
		phoneEdit.addTextChangedListener(new PhoneNumberTextWatcher(phoneEdit));
		codeEdit = (EditText) findViewById(R.id.edt_phone_num_find_password_identify_code);
		passwordEdit = (EditText) findViewById(R.id.edt_user_password_find_password);
		passwordEdit.setFilters(new InputFilter[]
		{ passwordFilter });
		getCodeText = (TextView) findViewById(R.id.tv_get_identity_code_find_password);
		getCodeText.setOnClickListener(this);
		startButton = (Button) findViewById(R.id.btn_find_password_start);
		startButton.setOnClickListener(this);
		eyeIcon = (ImageView) findViewById(R.id.iv_password_eye);
		eyeIcon.setOnClickListener(this);
		SharedPreferences preferences = getSharedPreferences(getResources()
				.getString(R.string.LOGIN_INFO_SAVE_NAME), 0);
		String userName = preferences.getString("user_name", "");
		// Fills in the phone number saved under user_name in the login preferences; with no saved
		// value the default is empty and the field stays blank.
		if ("".equals(userName))
		{
			phoneEdit.setText("");
		} else
		{
			phoneEdit.setText(userName);
			phoneEdit.setSelection(phoneEdit.length());
		}
		ImageView backView = (ImageView) findViewById(R.id.iv_back_arrow_title);
		backView.setOnClickListener(new ChangePasswordBackListener(this));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_get_identity_code_find_password:
				String phoneNum = phoneEdit.getText().toString().trim();
				// A pending countdown message means a request was sent recently, so the tap is
				// ignored even before the empty-phone check.
				if (countdownHandler.hasMessages(MSG_COUNTDOWN))
				{
					break;
				}
				if ("".equals(phoneNum))
				{
					ToastUtil.showLongToastOnUiThread(ChangePasswordActivity.this,
							ChangePasswordActivity.this,
							"您还没有输入手机号码！");
				} else
				{
					Body body = buildSendCodeBody();
					sessionManager.send(body);
					// The first tick is due one second after the request, while the label is
					// updated immediately.
					countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
					getCodeText.setText("获取验证码(" + countdown + ")");
					countdown --;
				}
				break;

			case R.id.iv_password_eye:
				if (!passwordVisible)
				{
					passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
					eyeIcon.setImageResource(R.drawable.iv_password_eye_pressed);
					passwordVisible = true;
				} else
				{
					passwordVisible = false;
					passwordEdit.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
					eyeIcon.setImageResource(R.drawable.iv_password_eye_gray);
				}
				passwordEdit.postInvalidate();
				// 切换后将EditText光标置于末尾
				CharSequence charSequence = passwordEdit.getText();
				if (charSequence instanceof Spannable)
				{
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
				break;

			case R.id.btn_find_password_start:
				String pNum = phoneEdit.getText().toString().trim();
				String identifyCode = codeEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString().trim();
				// Fields are checked in order (phone, code, password), and only the first empty
				// one is reported.
				if ("".equals(pNum))
				{
					ToastUtil.showLongToastOnUiThread(ChangePasswordActivity.this,
							ChangePasswordActivity.this,
							"您还没有输入手机号码！");
				} else if ("".equals(identifyCode))
				{
					ToastUtil.showLongToastOnUiThread(ChangePasswordActivity.this,
							ChangePasswordActivity.this,
							"您还没有输入验证码！");
				} else if ("".equals(password))
				{
					ToastUtil.showLongToastOnUiThread(ChangePasswordActivity.this,
							ChangePasswordActivity.this,
							"您还没有输入密码！");
				} else
				{
					loadingDialog = ProgressDialogs.createMessageDialog(this, "正在修改密码中……");
					// ChangePasswordDismissListener receives the dialog's dismissal, whether the
					// reply handler or onDestroy closes it.
					loadingDialog.setOnDismissListener(new ChangePasswordDismissListener(this));
					loadingDialog.show();
					Body body = buildChangePasswordBody();
					// Starting the timer just before sending makes the timeout cover the whole
					// wait for a reply.
					verificationTimer.startTimer();
					sessionManager.send(body);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 创建修改密码请求
	 */
	private Body buildChangePasswordBody()
	{
		changeBody = new Body();
		changeBody.setAction((byte) 0x00);
		changeBody.setBusinesscode(0x00040002);
		changeBody.setMsgtype((byte) 0x00);
		JsonObject jsonObject = new JsonObject();
		String phoneNum = phoneEdit.getText().toString().trim();
		// For phone P and password W, the value sent is base64(md5(P) + md5(W)), with both inputs
		// trimmed. The same string fills Password and ConfirmPassword, so no second entry is
		// compared here.
		String password = new StringBuilder().append(CryptoUtil.md5(phoneNum))
				.append(CryptoUtil.md5(passwordEdit.getText().toString().trim()))
				.toString();
		password = CryptoUtil.base64Encode(password);
		jsonObject.addProperty("Phone", phoneNum);
		jsonObject.addProperty("Password", password);
		jsonObject.addProperty("ConfirmPassword", password);
		jsonObject.addProperty("Captchas", codeEdit.getText().toString().trim());
		changeBody.setContext(jsonObject);
		return changeBody;
	}

	/**
	 * The code request carries only the trimmed phone number; the reply goes to the same response
	 * listener as the change request.
	 */
	private Body buildSendCodeBody()
	{
		codeRequestBody = new Body();
		codeRequestBody.setAction((byte) 0x00);
		codeRequestBody.setBusinesscode(0x00040001);
		codeRequestBody.setMsgtype((byte) 0x00);
		JsonObject phoneJson = new JsonObject();
		String phoneNum = phoneEdit.getText().toString().trim();
		phoneJson.addProperty("Phone", phoneNum);
		codeRequestBody.setContext(phoneJson);
		return codeRequestBody;
	}

	protected void handleError(String errorMsg)
	{

	}

	/**
	 * 密码输入过滤器
	 */
	private InputFilter passwordFilter = new SpaceInputFilter(this);

	@Override
	protected void onStop()
	{
		super.onStop();
		// Once the screen is no longer visible, the timer is flagged as timed out.
		verificationTimer.setTimedOut(true);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		sessionManager.removeActivityListener(this, responseListener);
		// Passing null removes every pending countdown message, so no tick reaches the label after
		// the activity is gone.
		countdownHandler.removeCallbacksAndMessages(null);
		if (loadingDialog != null)
		{
			// Dismissing here keeps a showing dialog from outliving its activity window.
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDeviceUpdated(DeviceBean device)
	{

	}

	@Override
	public void onDeviceStatusChanged(DeviceBean content)
	{

	}

	@Override
	public void onDeviceConnected(DeviceBean device)
	{

	}

	@Override
	public void onDeviceDisconnected(DeviceBean device)
	{

	}

}
