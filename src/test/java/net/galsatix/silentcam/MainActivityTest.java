/*
 * Robolectric tests that start MainActivity through StartMain.launch and check what the running
 * screen does to the camera and to shared preferences. StartMain.primeCamera sets the shadow
 * camera up before each launch. The tests cover recording the camera's supported values, applying
 * saved settings, releasing the camera with the surface, the parameter setters, the menu, the LED
 * toggle, the zoom buttons, and a screen whose camera cannot be opened.
 */
package net.galsatix.silentcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private SharedPreferences preference;

	@Before
	public void setUp() {
		preference = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// MainActivity keeps this state in statics, which outlive one activity, so each test
		// starts them from known values.
		MainActivity.isLEDOn = false;
		MainActivity.currentZoom = 0;
		MainActivity.maxZoom = 0;
	}

	/** Camera.open as it fails while another app holds the camera. */
	@Implements(Camera.class)
	public static class ShadowBusyCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	private static CameraPreview preview(MainActivity activity) {
		return (CameraPreview) activity.findViewById(R.id.camera_preview_CP_main);
	}

	@Test
	public void startRecordsCapabilitiesAppliesSettingsAndReleasesOnDestroy() {
		// Priming happens before launch because the activity reads these values when it opens the
		// camera.
		StartMain.primeCamera("whitebalance-values", "auto,daylight");
		// Turning automatic size off makes the stored 320x240 the size to apply; commit writes
		// synchronously, before launch reads it.
		preference.edit().putBoolean("key_image_size_auto", false).putString("key_image_size_parameter", "320x240")
				.putString("key_focus_mode", "macro").putString("key_white_balance", "daylight").commit();

		MainActivity activity = StartMain.launch().get();
		Camera camera = preview(activity).getCamera();
		ShadowCamera shadowCamera = shadowOf(camera);
		assertTrue(shadowCamera.isPreviewing());
		assertEquals("320x240,640x480", preference.getString("key_preview-size-values", null));
		assertEquals("auto", preference.getString("key_focus-mode-values", null));
		assertEquals("auto,on,off", preference.getString("key_flash-mode-values", null));
		assertEquals("auto,daylight", preference.getString("key_white-balance-values", null));
		assertFalse(preference.getBoolean("isZoomSupported", true));

		Camera.Parameters parameters = camera.getParameters();
		assertEquals(320, parameters.getPreviewSize().width);
		assertEquals(240, preview(activity).getPreviewHeight());
		assertEquals("macro", parameters.getFocusMode());
		assertEquals("daylight", parameters.getWhiteBalance());

		// The fake holder's callbacks are called by hand, as the system would call them when the
		// surface goes away.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview(activity)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		// Destroying the surface both releases the camera and clears the preview's reference to
		// it.
		assertTrue(shadowCamera.isReleased());
		assertNull(preview(activity).getCamera());
	}

	@Test
	public void previewSettersChangeCameraParameters() {
		CameraPreview preview = preview(StartMain.launch().get());
		preview.setColorEffectParameter("sepia");
		preview.setSceneModeParameter("night");
		preview.setFlashModeParameter("torch");
		Camera.Parameters parameters = preview.getCamera().getParameters();
		assertEquals("sepia", parameters.getColorEffect());
		assertEquals("night", parameters.getSceneMode());
		assertEquals("torch", parameters.getFlashMode());
	}

	@Test
	public void menuOpensSettings() {
		MainActivity activity = StartMain.launch().get();
		shadowOf(activity).clickMenuItem(R.id.camera_preview_MENU_preference);
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ledToggleSwitchesTorchWithStandardApi() {
		// With torch listed among the flash modes and the LED type set to Standard API, each
		// toggle click moves the flash mode between torch and off.
		StartMain.primeCamera("flash-mode-values", "off,torch");
		preference.edit().putString("key_led_type", "Standard API").commit();
		MainActivity activity = StartMain.launch().get();
		View toggle = activity.findViewById(R.id.camera_preview_TB_led);

		toggle.performClick();
		assertTrue(MainActivity.isLEDOn);
		assertEquals("torch", preview(activity).getCamera().getParameters().getFlashMode());
		toggle.performClick();
		assertFalse(MainActivity.isLEDOn);
		assertEquals("off", preview(activity).getCamera().getParameters().getFlashMode());
	}

	@Test
	public void zoomButtonsStepWithinTheCamerasRange() {
		// A zoom range of 0..2 starting at 0, with the controls shown through key_zoom. Minus
		// starts disabled, two plus presses reach 2 and disable plus, and one minus press returns
		// to 1 and enables plus again.
		StartMain.primeCamera("zoom-supported", "true", "max-zoom", "2", "zoom", "0");
		preference.edit().putBoolean("key_zoom", true).commit();
		MainActivity activity = StartMain.launch().get();
		View minus = activity.findViewById(R.id.camera_preview_B_minus);
		View plus = activity.findViewById(R.id.camera_preview_B_plus);
		TextView zoomText = (TextView) activity.findViewById(R.id.camera_preview_TV_zoom);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_preview_RL_zoom).getVisibility());
		assertFalse(minus.isEnabled());

		plus.performClick();
		plus.performClick();
		assertEquals(2, preview(activity).getCamera().getParameters().getZoom());
		assertEquals("2", zoomText.getText().toString());
		assertFalse(plus.isEnabled());
		minus.performClick();
		assertEquals(1, preview(activity).getCamera().getParameters().getZoom());
		assertTrue(plus.isEnabled());
	}

	@Test
	public void zoomControlsHiddenWhileZoomSettingIsOff() {
		// key_zoom is never written here, so its default of off hides the controls even on a
		// camera that can zoom.
		StartMain.primeCamera("zoom-supported", "true", "max-zoom", "2");
		MainActivity activity = StartMain.launch().get();
		assertEquals(View.GONE, activity.findViewById(R.id.camera_preview_RL_zoom).getVisibility());
	}

	@Test
	@Config(shadows = ShadowBusyCamera.class)
	public void screenStaysUpWhileAnotherAppHoldsTheCamera() {
		// maxZoom is set by hand because no camera is open to report a range. The LED, zoom and
		// shutter presses must run without throwing and still update the statics, so plus moves
		// currentZoom from 0 to 1.
		preference.edit().putString("key_led_type", "Standard API").putBoolean("key_zoom", true).commit();
		MainActivity.maxZoom = 2;
		MainActivity activity = StartMain.launch().get();
		assertNull(preview(activity).getCamera());

		activity.findViewById(R.id.camera_preview_TB_led).performClick();
		activity.findViewById(R.id.camera_preview_B_plus).performClick();
		activity.findViewById(R.id.camera_preview_B_shoot).performClick();
		assertTrue(MainActivity.isLEDOn);
		assertEquals(1, MainActivity.currentZoom);
	}
}
