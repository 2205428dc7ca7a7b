/*
 * Robolectric tests for the settings screen, which builds its choices from the camera values
 * MainActivity recorded in shared preferences. Most tests write those preferences directly, open
 * SettingsActivity, and check which items are filled, ticked or locked and how items lock their
 * dependents. Others check when the ad item appears and the camera parameter report with its mail
 * intent.
 */
package net.galsatix.silentcam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private SharedPreferences preference;

	@Before
	public void setUp() {
		preference = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// isSilentCamPro is static and one test sets it, so it is put back after every test.
		MainActivity.isSilentCamPro = false;
	}

	private static SettingsActivity openSettings() {
		// setup() takes the activity through create, start and resume, so the preferences are
		// fully built when it returns.
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	@Test
	public void listsAreFilledFromTheRecordedCameraValues() {
		// The values are written straight into preferences in the comma-separated form
		// MainActivity records, with no camera involved.
		preference.edit().putString("key_preview-size-values", "320x240,640x480")
				.putString("key_focus-mode-values", "auto,macro").putString("key_white-balance-values", "auto")
				.putString("key_flash-mode-values", "off,on,torch").putBoolean("isZoomSupported", false).commit();
		SettingsActivity settings = openSettings();

		ListPreference size = (ListPreference) settings.findPreference("key_image_size_parameter");
		assertArrayEquals(new CharSequence[] {"320x240", "640x480"}, size.getEntryValues());
		assertFalse("automatic size is on by default", size.isEnabled());
		assertTrue(settings.findPreference("key_image_size_auto").isEnabled());
		assertTrue(settings.findPreference("key_focus_mode").isEnabled());
		ListPreference whiteBalance = (ListPreference) settings.findPreference("key_white_balance");
		// With only auto recorded, the white-balance item is locked and left without entries.
		assertFalse(whiteBalance.isEnabled());
		assertNull(whiteBalance.getEntries());
		// The LED types are a fixed list, not read from recorded camera values.
		assertArrayEquals(new CharSequence[] {"Not Control", "Standard API", "Standard API(Type2)", "IHardwareService API"},
				((ListPreference) settings.findPreference("key_led_type")).getEntryValues());
		// isZoomSupported false locks the zoom item.
		assertFalse(settings.findPreference("key_zoom").isEnabled());
		assertTrue(settings.findPreference("key_dev_ad").isEnabled());
	}

	@Test
	public void emptySizeListTicksAndLocksAutomaticSize() {
		// With no size list recorded, the stored false is overridden: automatic size comes up
		// ticked and locked.
		preference.edit().putBoolean("key_image_size_auto", false).commit();
		CheckBoxPreference auto = (CheckBoxPreference) openSettings().findPreference("key_image_size_auto");
		assertTrue(auto.isChecked());
		assertFalse(auto.isEnabled());
	}

	@Test
	public void automaticSizeAndSaveAtOnceLockTheirDependents() {
		// One recorded size is enough to leave automatic size unlocked so it can be switched off.
		preference.edit().putString("key_preview-size-values", "320x240").putBoolean("key_preview", true).commit();
		SettingsActivity settings = openSettings();
		CheckBoxPreference auto = (CheckBoxPreference) settings.findPreference("key_image_size_auto");
		CheckBoxPreference save = (CheckBoxPreference) settings.findPreference("key_detemine_save");
		Preference size = settings.findPreference("key_image_size_parameter");
		CheckBoxPreference preview = (CheckBoxPreference) settings.findPreference("key_preview");

		// The size item is editable only while auto is off. Turning save-at-once on unticks and
		// locks the preview option, and turning it off unlocks it again.
		auto.setChecked(false);
		assertTrue(size.isEnabled());
		auto.setChecked(true);
		assertFalse(size.isEnabled());

		save.setChecked(true);
		assertFalse(preview.isChecked());
		assertFalse(preview.isEnabled());
		save.setChecked(false);
		assertTrue(preview.isEnabled());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void adItemIsTickedAndLockedOnLargeScreens() {
		// MainActivity is launched first so ScreenWidth and ScreenHeight hold this screen's size
		// when the settings open.
		StartMain.launch();
		CheckBoxPreference ad = (CheckBoxPreference) openSettings().findPreference("key_dev_ad");
		assertTrue(ad.isChecked());
		assertFalse(ad.isEnabled());
	}

	@Test
	public void proScreenHasNoAdItem() {
		// Set before the screen is opened; the ad item is then absent altogether, not merely
		// disabled.
		MainActivity.isSilentCamPro = true;
		assertNull(openSettings().findPreference("key_dev_ad"));
	}

	@Test
	public void cameraParameterReportListsParametersAndMailsThem() {
		// A launch opens the camera first, so the report has real parameters to list.
		StartMain.launch();
		SettingsActivity settings = openSettings();
		Preference report = settings.findPreference("show_camera_parameters");
		report.getOnPreferenceClickListener().onPreferenceClick(report);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String body = shadowOf(dialog).getMessage().toString();
		// Each parameter appears on its own line as key=value followed by a semicolon.
		assertTrue(body, body.contains("\npreview-size=640x480;\n"));
		assertTrue(body, body.contains("\nflash-mode-values=auto,on,off;\n"));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click's posted work finish before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Camera Parameters"));
		// The mail body is exactly the text the dialog showed.
		assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void cameraParameterReportOpensBeforeAnyCamera() {
		// With no parameters recorded, the report still opens and ends with the literal text null
		// after its heading.
		SettingsActivity.CameraParameters = null;
		Preference report = openSettings().findPreference("show_camera_parameters");
		report.getOnPreferenceClickListener().onPreferenceClick(report);
		String body = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(body, body.endsWith("Camera Parameters:\nnull"));
	}
}
