/*
 * Runs the silent camera screen: it wires the LED toggle, zoom buttons, shutter and settings menu
 * to CameraPreview, and turns a shot into a JPEG taken from the next preview frame. A shutter
 * press registers the activity as a one-shot preview callback. onPreviewFrame then decodes the
 * NV21 bytes with decodeYUV420SP, compresses them, and either saves at once or asks first in a
 * dialog. saveImage writes the file, asks the media scanner to index it and shows its path in the
 * fading message panel. Public statics carry the LED, zoom, screen size and LED type state, and
 * onResume reloads the settings each time the screen returns.
 */
package net.galsatix.silentcam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import net.galsatix.util.FadeOutRelativeLayout;

/**
 * Main screen: the camera preview over the whole screen, with the shutter button, the LED toggle
 * and the zoom buttons. It holds the state that CameraPreview and SettingsActivity read. A shot
 * saves the next preview frame as a JPEG, so no shutter sound is played.
 */
public class MainActivity extends Activity implements Camera.PreviewCallback {
	/** Whether the LED should be on; CameraPreview turns it on again when the surface changes. */
	public static boolean isLEDOn = false;
	/** This is the free build, so the settings screen shows the ad item. */
	public static boolean isSilentCamPro = false;
	/**
	 * Zoom step range and current step; changeZoom keeps currentZoom within minZoom..maxZoom, and
	 * checkZoomImageViewStatus disables the button that would leave that range.
	 */
	public static int maxZoom = 0;
	public static int currentZoom = 0;
	public static int minZoom = 0;
	/**
	 * Screen size in pixels from the display metrics, recorded in onCreate.
	 */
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
	private FadeOutRelativeLayout mFadeOutLayout;
	private TextView mMessageTextView;
	private Timer mFadeOutTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_preview);

		ScreenWidth = getResources().getDisplayMetrics().widthPixels;
		ScreenHeight = getResources().getDisplayMetrics().heightPixels;

		mCameraPreview = (CameraPreview) findViewById(R.id.camera_preview_CP_main);
		mZoomLayout = findViewById(R.id.camera_preview_RL_zoom);
		// The zoom views go into the static fields before checkZoomImageViewStatus runs below,
		// since it reads them.
		mMinusButton = (Button) findViewById(R.id.camera_preview_B_minus);
		mPlusButton = (Button) findViewById(R.id.camera_preview_B_plus);
		mZoomTextView = (TextView) findViewById(R.id.camera_preview_TV_zoom);

		final ToggleButton ledToggleButton = (ToggleButton) findViewById(R.id.camera_preview_TB_led);
		ledToggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle's own checked state decides the LED, so after a click isLEDOn matches
				// what the button shows.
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
		// With currentZoom, minZoom and maxZoom all 0, both buttons start disabled and the label
		// reads 0.
		checkZoomImageViewStatus();

		findViewById(R.id.camera_preview_B_shoot).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// takePicture would play the shutter sound, so the next preview frame is taken instead.
				Camera camera = mCameraPreview.getCamera();
				// With no camera open, for example while another app holds it, the press does
				// nothing and no frame arrives.
				if (camera != null) {
					// A one-shot callback fires for a single frame, so each press saves at most
					// one picture.
					camera.setOneShotPreviewCallback(MainActivity.this);
				}
			}
		});

		mMessageTextView = (TextView) findViewById(R.id.camera_preview_TV_message);
		mFadeOutLayout = (FadeOutRelativeLayout) findViewById(R.id.camera_preview_FORL_fade_out);
		// true makes the timer thread a daemon, so it never keeps the process alive.
		mFadeOutTimer = new Timer(true);
		// The Handler binds to the main thread's looper because onCreate runs there.
		mFadeOutLayout.setHandlerAndTimer(new Handler(), mFadeOutTimer);
		mFadeOutLayout.setFadeinAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein));
		mFadeOutLayout.setFadeoutAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeout));
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		// Settings are read here rather than in onCreate, so changes made in SettingsActivity
		// apply when this screen comes back.
		LEDType = preference.getString("key_led_type", "Not Control");
		// A missing key_zoom counts as off, which hides the zoom controls.
		mZoomLayout.setVisibility(preference.getBoolean("key_zoom", false) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Each screen starts its own Timer thread for the message panel; it ends with the screen.
		mFadeOutTimer.cancel();
		super.onDestroy();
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
		// With min 0, max 2 and current 2, step +1 gives min(2, 3) = 2, so the zoom stays put.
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

	/* プレビューフレームをJPEGにして保存、または保存するか確認 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The frame's size comes from the camera's current preview size, which must match the
		// layout of the bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		final Bitmap bitmap = decodeYUV420SP(data, size.width, size.height);
		// A frame shorter than its size requires gives null, so the user gets a toast and nothing
		// is saved.
		if (bitmap == null) {
			Toast.makeText(this, R.string.main_acitivity_TOAST_error_decode_image, Toast.LENGTH_SHORT).show();
			return;
		}
		ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
		// The JPEG is made before any dialog, so OK saves exactly the frame that was shown.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);
		final byte[] jpeg = jpegStream.toByteArray();

		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		// With key_detemine_save on, the picture is saved without a dialog and key_preview is not
		// read.
		if (preference.getBoolean("key_detemine_save", false)) {
			saveImage(jpeg);
			return;
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(R.string.main_activity_dialog_preview_title);
		// Without key_preview the dialog has only its title and the two buttons.
		if (preference.getBoolean("key_preview", false)) {
			ImageView imageView = new ImageView(this);
			imageView.setImageBitmap(bitmap);
			alertDialogBuilder.setView(imageView);
		}
		alertDialogBuilder.setPositiveButton(R.string.main_activity_dialog_ok_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveImage(jpeg);
			}
		});
		// A null listener means Cancel only dismisses the dialog, and the JPEG is dropped.
		alertDialogBuilder.setNegativeButton(R.string.main_activity_dialog_cancel_button, null);
		alertDialogBuilder.show();
	}

	/*
	 * NV21(YCbCr_420_SP)をBitmapに変換。width*height個のYの後に、2x2画素ごとのV,Uが続く。
	 * フレームが足りない時はnull。
	 */
	static Bitmap decodeYUV420SP(byte[] data, int width, int height) {
		// The chroma plane adds half as many bytes again as frameSize, so a 64x48 frame needs 3072
		// + 1536 = 4608 bytes.
		int frameSize = width * height;
		// A zero-sized frame returns null here, before createBitmap is reached.
		if (data == null || frameSize == 0 || data.length < frameSize + frameSize / 2) {
			return null;
		}
		int[] pixels = new int[frameSize];
		for (int row = 0; row < height; row++) {
			// Two image rows share one chroma row: for width 64, rows 4 and 5 both use the row
			// starting at 3072 + 2 * 64 = 3200.
			int uvIndex = frameSize + (row / 2) * width;
			for (int column = 0; column < width; column++) {
				// Luma below 16 counts as black; the offset is removed before scaling.
				int y = 1192 * Math.max((data[row * width + column] & 0xff) - 16, 0);
				// column & ~1 rounds down to an even column, so columns 6 and 7 both read V at
				// uvIndex + 6 and U at uvIndex + 7.
				int v = (data[uvIndex + (column & ~1)] & 0xff) - 128;
				int u = (data[uvIndex + (column & ~1) + 1] & 0xff) - 128;
				// ITU-R BT.601 in fixed point with 10 fraction bits; each channel is clamped to 18 bits.
				int r = Math.min(Math.max(y + 1634 * v, 0), 262143);
				int g = Math.min(Math.max(y - 833 * v - 400 * u, 0), 262143);
				int b = Math.min(Math.max(y + 2066 * u, 0), 262143);
				// Bits 10 to 17 of each channel become its byte. For luma 40 and chroma 128, y =
				// 1192 * 24 = 28608 and 28608 >> 10 = 27, so red, green and blue are all 27.
				pixels[row * width + column] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/* 外部ストレージのPictures/SilentCamに日時の名前で保存し、メディアスキャナに渡す */
	private void saveImage(byte[] jpeg) {
		// mkdirs' result is not checked, so a folder that cannot be made shows up as a failed
		// write below.
		File directory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/SilentCam");
		directory.mkdirs();
		// Milliseconds in the name keep two shots taken in the same second from overwriting each
		// other.
		File file = new File(directory, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(jpeg);
			out.close();
		} catch (IOException e) {
			// On a failed write the method returns before the scan broadcast and the message, so
			// the user sees nothing.
			e.printStackTrace();
			return;
		}
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		mMessageTextView.setText(file.getPath());
		// Showing the panel displays the saved path; ShootTest finds it gone again after a couple
		// of seconds.
		mFadeOutLayout.setVisibility(View.VISIBLE);
	}
}
