/*
 * Robolectric tests that take a picture end to end. The shadow camera is primed with a 64x48
 * preview size, the shutter button is pressed, and a hand-built NV21 frame is delivered to the
 * one-shot preview callback. The tests check the saved JPEG's size and colours, the media scan
 * broadcast and the fading path message, the dialog's Cancel and OK paths, and that a short frame
 * only toasts. NATIVE graphics mode makes bitmap compression and decoding work on real pixels.
 */
package net.galsatix.silentcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShootTest {
	private static final int WIDTH = 64;
	private static final int HEIGHT = 48;
	private MainActivity activity;

	@Before
	public void setUp() {
		StartMain.primeCamera("preview-size", WIDTH + "x" + HEIGHT);
	}

	private void start(boolean saveAtOnce) {
		// Save-at-once and the dialog preview are set opposite, so the dialog path always has an
		// image to show.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("key_detemine_save", saveAtOnce).putBoolean("key_preview", !saveAtOnce).commit();
		activity = StartMain.launch().get();
	}

	/** Presses the shutter button; the camera then delivers the frame to the one-shot callback. */
	private void shoot(byte[] frame) {
		activity.findViewById(R.id.camera_preview_B_shoot).performClick();
		CameraPreview preview = (CameraPreview) activity.findViewById(R.id.camera_preview_CP_main);
		// The callback is registered by the click, so the frame is delivered after performClick;
		// idle then runs anything the callback posted, such as the dialog.
		shadowOf(preview.getCamera()).invokePreviewCallback(frame);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** An NV21 frame whose top half is dark grey and bottom half light grey. */
	private static byte[] halfDarkHalfBright() {
		// 3072 luma bytes plus 1536 chroma bytes make 4608. Luma 40 fills the first 24 of 48 rows
		// and luma 220 the rest, while chroma 128 makes every pixel grey.
		byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
		Arrays.fill(frame, 0, WIDTH * HEIGHT / 2, (byte) 40);
		Arrays.fill(frame, WIDTH * HEIGHT / 2, WIDTH * HEIGHT, (byte) 220);
		Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
		return frame;
	}

	private static File[] savedFiles() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/SilentCam").listFiles();
		// listFiles gives null when the folder does not exist yet, which counts as no files.
		return files == null ? new File[0] : files;
	}

	@Test
	public void saveAtOnceWritesTheFrameAsJpegAndShowsItsPath() throws Exception {
		start(true);
		shoot(halfDarkHalfBright());

		File[] files = savedFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".jpg"));
		byte[] jpeg = Files.readAllBytes(files[0].toPath());
		Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(WIDTH, picture.getWidth());
		assertEquals(HEIGHT, picture.getHeight());
		// Traced through decodeYUV420SP, luma 40 gives 27 and luma 220 gives 237 in every channel;
		// the bounds 40 and 210 leave room for JPEG loss.
		assertTrue(Color.red(picture.getPixel(WIDTH / 2, HEIGHT / 4)) < 40);
		assertTrue(Color.green(picture.getPixel(WIDTH / 2, HEIGHT * 3 / 4)) > 210);

		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(files[0]), scan.getData());

		View panel = activity.findViewById(R.id.camera_preview_FORL_fade_out);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(files[0].getPath(), ((TextView) activity.findViewById(R.id.camera_preview_TV_message)).getText().toString());
		// The fade runs on the activity's real Timer, so the test waits in real time before idling
		// the main looper.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void dialogShowsThePictureAndSavesOnlyOnOk() {
		start(false);
		shoot(halfDarkHalfBright());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// key_preview is on here, so the dialog's view is an ImageView holding the frame.
		assertNotNull(((ImageView) shadowOf(dialog).getView()).getDrawable());
		// Cancel must leave the folder empty; a second shot confirmed with OK then writes exactly
		// one file.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, savedFiles().length);

		shoot(halfDarkHalfBright());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, savedFiles().length);
	}

	@Test
	public void shortFrameToastsAndSavesNothing() {
		start(true);
		// Only the 3072 luma bytes are given, short of the 4608 needed, so decoding gives null.
		shoot(new byte[WIDTH * HEIGHT]);
		assertEquals(activity.getString(R.string.main_acitivity_TOAST_error_decode_image), ShadowToast.getTextOfLatestToast());
		assertEquals(0, savedFiles().length);
	}
}
