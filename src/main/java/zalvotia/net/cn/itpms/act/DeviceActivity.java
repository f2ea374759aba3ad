/*
 * Shows and edits the sensor IDs of four tire positions, keeping each in SPUtils under a key such
 * as ADDRESS_LEFT_FRONT. initData fills the four address views from storage, and tapping an
 * address view opens an input dialog that saves the entered ID only if ParseData.isDeviceId
 * accepts it. Double-tapping a position's number view within two seconds calls exchangeAddress.
 * The first such call marks a source position and the second swaps the source's ID with the
 * target's, then saves all four. The selection lives in instance fields, and onPause finishes the
 * activity, so a half-done swap is dropped when the screen leaves the foreground.
 */
package zalvotia.net.cn.itpms.act;

import zalvotia.net.cn.iTpmsServices.utils.ParseData;
import zalvotia.net.cn.itpms.base.BaseActivity;
import zalvotia.net.cn.itpms.utils.SPUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnozo.phone.R;
import com.garnozo.phone.app.GarnozoApplication;

/**
 * Handles clicks itself: every address and number view registers this activity as its listener,
 * and onClick routes each by view id.
 */
public class DeviceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_address_left_front, tv_address_right_front, tv_address_left_rear, tv_address_right_rear;
    private TextView tv_num_left_front, tv_num_right_front, tv_num_left_rear, tv_num_right_rear;
    /**
     * Swap state: 1 means the next double-tap picks the source position, and 2 means it picks the
     * target and performs the swap.
     */
    private int exchangeCode = 1;
    /**
     * Set on the source pick and read on the target pick: the source's number view, highlighted
     * while waiting, and the source's address view, which receives the target's ID.
     */
    private TextView transferView, editText;
    /**
     * Source's trimmed ID captured at pick time, later written into the target's address view.
     */
    private String transferID;
    private GarnozoApplication application;
    /**
     * Shared by all four number views, so the first tap on one view and the second on another
     * within the window count as a double-tap on the second view.
     */
    int clickCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itpms_activity_device);
        application = (GarnozoApplication) getApplication();
        // Views must be looked up before initData writes stored IDs into them.
        initViews();
        initData();
    }

    private void initViews() {
        setActivityTitle(DeviceActivity.this,
                R.drawable.itpms_button_back, R.string.menu_device, 0);
        tv_address_left_front = (TextView) findViewById(R.id.tv_address_left_front);
        tv_address_left_front.setOnClickListener(this);
        tv_address_right_front = (TextView) findViewById(R.id.tv_address_right_front);
        tv_address_right_front.setOnClickListener(this);
        tv_address_left_rear = (TextView) findViewById(R.id.tv_address_left_rear);
        tv_address_left_rear.setOnClickListener(this);
        tv_address_right_rear = (TextView) findViewById(R.id.tv_address_right_rear);
        tv_address_right_rear.setOnClickListener(this);
        tv_num_left_front = (TextView) findViewById(R.id.tv_num_left_front);
        tv_num_left_front.setOnClickListener(this);
        tv_num_right_front = (TextView) findViewById(R.id.tv_num_right_front);
        tv_num_right_front.setOnClickListener(this);
        tv_num_left_rear = (TextView) findViewById(R.id.tv_num_left_rear);
        tv_num_left_rear.setOnClickListener(this);
        tv_num_right_rear = (TextView) findViewById(R.id.tv_num_right_rear);
        tv_num_right_rear.setOnClickListener(this);
    }

    /**
     * When a key was never stored, the view shows the input_tire_id prompt text instead of an ID,
     * and a later swap moves and saves that text like any ID.
     */
    private void initData() {
        // 读取轮胎ID
        tv_address_left_front.setText((String) SPUtils.get(DeviceActivity.this,
                "ADDRESS_LEFT_FRONT", getResources().getString(R.string.input_tire_id)));
        tv_address_right_front.setText((String) SPUtils.get(DeviceActivity.this,
                "ADDRESS_RIGHT_FRONT", getResources().getString(R.string.input_tire_id)));
        tv_address_left_rear.setText((String) SPUtils.get(DeviceActivity.this,
                "ADDRESS_LEFT_REAR", getResources().getString(R.string.input_tire_id)));
        tv_address_right_rear.setText((String) SPUtils.get(DeviceActivity.this,
                "ADDRESS_RIGHT_REAR", getResources().getString(R.string.input_tire_id)));
    }

    /**
     * tag is one of the four number-view ids, as passed from onClick; other values reach neither
     * switch case.
     */
    private void exchangeAddress(int tag) {
        // First pick: remember which position is the source and what ID it holds.
        if (exchangeCode == 1) {
            exchangeCode = 2;
            switch (tag) {
                case R.id.tv_num_left_front:
                    transferView = tv_num_left_front;
                    editText = tv_address_left_front;
                    transferID = tv_address_left_front.getText().toString().trim();
                    break;
                case R.id.tv_num_right_front:
                    transferView = tv_num_right_front;
                    editText = tv_address_right_front;
                    transferID = tv_address_right_front.getText().toString().trim();
                    break;
                case R.id.tv_num_left_rear:
                    transferView = tv_num_left_rear;
                    editText = tv_address_left_rear;
                    transferID = tv_address_left_rear.getText().toString().trim();

                    break;
                case R.id.tv_num_right_rear:
                    transferView = tv_num_right_rear;
                    editText = tv_address_right_rear;
                    transferID = tv_address_right_rear.getText().toString().trim();
                    break;
            }
            // Marks the source number view so the user sees a swap is pending until the second
            // pick.
            transferView.setBackgroundResource(R.color.light_red);
        } else if (exchangeCode == 2) {
            // Second pick: the state is reset first, so the next double-tap starts a new swap.
            exchangeCode = 1;
            switch (tag) {
                case R.id.tv_num_left_front:
                    // Example: left front holds A and right rear holds B; picking left front then
                    // right rear sets left front to B here (editText is the source view) and right
                    // rear to A below. Picking the same position twice writes each value back
                    // unchanged.
                    editText.setText(tv_address_left_front.getText().toString().trim());
                    tv_address_left_front.setText(transferID);
                    break;
                case R.id.tv_num_right_front:
                    editText.setText(tv_address_right_front.getText().toString().trim());
                    tv_address_right_front.setText(transferID);
                    break;
                case R.id.tv_num_left_rear:
                    editText.setText(tv_address_left_rear.getText().toString().trim());
                    tv_address_left_rear.setText(transferID);
                    break;
                case R.id.tv_num_right_rear:
                    editText.setText(tv_address_right_rear.getText().toString().trim());
                    tv_address_right_rear.setText(transferID);
                    break;
            }
            // All four keys are rewritten, not just the two that changed, so storage matches
            // whatever the views now show.
            SPUtils.put(DeviceActivity.this, "ADDRESS_LEFT_FRONT", tv_address_left_front.getText().toString().trim());
            SPUtils.put(DeviceActivity.this, "ADDRESS_LEFT_REAR", tv_address_left_rear.getText().toString().trim());
            SPUtils.put(DeviceActivity.this, "ADDRESS_RIGHT_FRONT", tv_address_right_front.getText().toString().trim());
            SPUtils.put(DeviceActivity.this, "ADDRESS_RIGHT_REAR", tv_address_right_rear.getText().toString().trim());
            // Clears the pending-swap highlight set on the source pick.
            transferView.setBackgroundResource(R.drawable.itpms_bg_theme_color);
        }
    }

    /**
     * 显示输入框的对话
     */
    private void showDataDialog(final TextView textView, final String key) {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        final View dialogView = LayoutInflater.from(DeviceActivity.this)
                .inflate(R.layout.itpms_dailog_view, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DeviceActivity.this)
                .setTitle(getResources().getString(R.string.input_tire_id))
                .setView(dialogView)
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Input is read only when OK is pressed, and the trimmed text is
                                // used for validation, display and storage alike.
                                EditText editText = (EditText) dialogView.findViewById(R.id.et_tire_id);
                                // Valid input updates the given view and stores it under the
                                // caller's key. Invalid input changes nothing and only shows an
                                // error dialog.
                                if (ParseData.isDeviceId(editText.getText().toString().trim())) {
                                    textView.setText(editText.getText().toString().trim());
                                    SPUtils.put(DeviceActivity.this, key, editText.getText().toString().trim());

                                } else {
                                    // The error dialog has a single button with no listener, so
                                    // pressing it just dismisses it and the entry dialog is
                                    // already gone.
                                    new AlertDialog.Builder(DeviceActivity.this)
                                            .setTitle(getResources().getString(R.string.error_tire_id))
                                            .setNegativeButton(getResources().getString(R.string.ok),
                                                    null)
                                            .show();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel), null);
        dialogBuilder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause discards exchangeCode and the pending source, so no half-done
        // swap survives leaving the screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Number views need a double-tap before they act, while address views open the input
        // dialog on a single tap.
        switch (v.getId()) {
            case R.id.tv_num_left_front:
                // First tap arms the shared flag. A second tap while it is still 1 counts as a
                // double-tap.
                if (clickCode == 0) {
                    clickCode = 1;
                    Handler handler = new Handler();
                    // Disarms the flag after 2000 ms. A reset still pending from an earlier first
                    // tap can also clear a flag armed later, shortening that later window.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCode = 0;
                        }
                    }, 2000);
                } else {
                    // Disarm before swapping, so a third quick tap starts a fresh double-tap
                    // rather than triggering again.
                    clickCode = 0;
                    exchangeAddress(R.id.tv_num_left_front);
                }
                break;
            case R.id.tv_address_left_front:
                showDataDialog(tv_address_left_front, "ADDRESS_LEFT_FRONT");
                break;
            case R.id.tv_num_right_front:
                if (clickCode == 0) {
                    clickCode = 1;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCode = 0;
                        }
                    }, 2000);
                } else {
                    clickCode = 0;
                    exchangeAddress(R.id.tv_num_right_front);
                }
                break;
            case R.id.tv_address_right_front:
                showDataDialog(tv_address_right_front, "ADDRESS_RIGHT_FRONT");
                break;
            case R.id.tv_num_left_rear:
                if (clickCode == 0) {
                    clickCode = 1;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCode = 0;
                        }
                    }, 2000);
                } else {
                    clickCode = 0;
                    exchangeAddress(R.id.tv_num_left_rear);
                }
                break;
            case R.id.tv_address_left_rear:
                showDataDialog(tv_address_left_rear, "ADDRESS_LEFT_REAR");
                break;
            case R.id.tv_num_right_rear:
                if (clickCode == 0) {
                    clickCode = 1;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCode = 0;
                        }
                    }, 2000);
                } else {
                    clickCode = 0;
                    exchangeAddress(R.id.tv_num_right_rear);
                }
                break;
            case R.id.tv_address_right_rear:
                showDataDialog(tv_address_right_rear, "ADDRESS_RIGHT_REAR");
                break;
            // Finishes the activity; no listener for ib_title_left is set in initViews.
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
