package net.galsatix.silentcam;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Main screen: the camera preview over the whole screen, with the LED toggle and the zoom
 * buttons. It holds the state that CameraPreview and SettingsActivity read.
 */
public class MainActivity extends Activity {
	/** Whether the LED should be on; CameraPreview turns it on again when the surface changes. */
	public static boolean isLEDOn = false;
	/** This is the free build, so the settings screen shows the ad item. */
	public static boolean isSilentCamPro = false;
	public static int maxZoom = 0;
	public static int currentZoom = 0;
	public static int minZoom = 0;
	public static int ScreenWidth = 0;
	public static int ScreenHeight = 0;
	/** The key_led_type setting, read again on each resume. */
	public static String LEDType = "Not Control";

	// checkZoomImageViewStatus is static, so the zoom views of the current screen are kept here.
	private static Button mMinusButton;
	private static Button mPlusButton;
	private static TextView mZoomTextView;

	private CameraPreview mCameraPreview;
	private View mZoomLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_preview);

		ScreenWidth = getResources().getDisplayMetrics().widthPixels;
		ScreenHeight = getResources().getDisplayMetrics().heightPixels;

		mCameraPreview = (CameraPreview) findViewById(R.id.camera_preview_CP_main);
		mZoomLayout = findViewById(R.id.camera_preview_RL_zoom);
		mMinusButton = (Button) findViewById(R.id.camera_preview_B_minus);
		mPlusButton = (Button) findViewById(R.id.camera_preview_B_plus);
		mZoomTextView = (TextView) findViewById(R.id.camera_preview_TV_zoom);

		final ToggleButton ledToggleButton = (ToggleButton) findViewById(R.id.camera_preview_TB_led);
		ledToggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isLEDOn = ledToggleButton.isChecked();
				if (isLEDOn) {
					mCameraPreview.setLEDOn();
				} else {
					mCameraPreview.setLEDOff();
				}
			}
		});

		mPlusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeZoom(1);
			}
		});
		mMinusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeZoom(-1);
			}
		});
		checkZoomImageViewStatus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		LEDType = preference.getString("key_led_type", "Not Control");
		mZoomLayout.setVisibility(preference.getBoolean("key_zoom", false) ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.camera_preview_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.camera_preview_MENU_preference) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/* ズームを一段階変更 */
	private void changeZoom(int step) {
		currentZoom = Math.max(minZoom, Math.min(maxZoom, currentZoom + step));
		mCameraPreview.setZoomParameter(currentZoom);
		checkZoomImageViewStatus();
	}

	/* ズームボタンの有効・無効とズーム値の表示を更新 */
	public static void checkZoomImageViewStatus() {
		mMinusButton.setEnabled(currentZoom > minZoom);
		mPlusButton.setEnabled(currentZoom < maxZoom);
		mZoomTextView.setText(Integer.toString(currentZoom));
	}
}
