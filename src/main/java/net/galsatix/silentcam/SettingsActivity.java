/*
 * Builds the camera settings screen and keeps its options consistent with what the device
 * supports. onCreate loads the pro or standard preference XML, then fills and enables list and
 * checkbox options from comma-separated capability strings stored in the default
 * SharedPreferences. While the activity is resumed, onSharedPreferenceChanged re-applies the
 * dependencies between the auto-size, size-list, save and preview options. The
 * "show_camera_parameters" entry opens a dialog that reports build data plus the static
 * CameraParameters text and can pass that report to a mail app.
 */
package net.galsatix.silentcam;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.galsatix.util.MyLog;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Not assigned in this class; showCameraParameters reads it, and when it is null the report
	 * prints the word "null".
	 */
	public static String CameraParameters;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		{
			// ste[0] is the frame of the enclosing method, so the log line names that method, its
			// file, class and current line; the same block opens every method here.
			Throwable t = new Throwable();
			StackTraceElement[] ste = t.getStackTrace();
			String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = "
					+ ste[0].getClassName() + " line = " + ste[0].getLineNumber();
			MyLog.i(getString(R.string.app_name), logMessage);
		}
		super.onCreate(savedInstanceState);

		// The pro and standard XML must both define every key looked up below, since each
		// findPreference result is cast and used without a null check, except key_dev_ad.
		if (MainActivity.isSilentCamPro == true) {
			addPreferencesFromResource(R.xml.preference_pro);
		} else {
			addPreferencesFromResource(R.xml.preference);
		}
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		final CheckBoxPreference imageSizeAutoCheckBoxPreference = (CheckBoxPreference) findPreference("key_image_size_auto");
		final CheckBoxPreference previewCheckBoxPreference = (CheckBoxPreference) findPreference("key_preview");

		final ListPreference imageSizeParameterListPreference = (ListPreference) findPreference("key_image_size_parameter");
		final ListPreference focusModeListPreference = (ListPreference) findPreference("key_focus_mode");
		final ListPreference whiteBalanceListPreference = (ListPreference) findPreference("key_white_balance");
		final ListPreference ledTypeListPreference = (ListPreference) findPreference("key_led_type");
		
		final CheckBoxPreference zoomCheckBoxPreference = (CheckBoxPreference) findPreference("key_zoom");

		PreferenceScreen preferenceScreen = (PreferenceScreen) findPreference("show_camera_parameters");
		preferenceScreen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				showCameraParameters();
				return true;
			}
		});

		CheckBoxPreference adCheckBoxPreference = null;
		// key_dev_ad is looked up only in the standard edition, so the reference stays null for
		// pro; the later block that uses it is guarded by the same test.
		if (MainActivity.isSilentCamPro == false) {
			adCheckBoxPreference = (CheckBoxPreference) findPreference("key_dev_ad");
		}

		// Each missing key falls back to "", which split turns into a one-element array holding an
		// empty string rather than an empty array.
		String previewSizeValues = preference.getString("key_preview-size-values", "");
		String focusModeValues = preference.getString("key_focus-mode-values", "");
		String whiteBalanceValues = preference.getString("key_white-balance-values", "");
		String flashModeValues = preference.getString("key_flash-mode-values", "");
		
		boolean isZoomSupported = preference.getBoolean("isZoomSupported",false);

		// ListPreferenceに値をセット
		String[] previewEntry = previewSizeValues.split(",");
		imageSizeParameterListPreference.setEntries(previewEntry);
		imageSizeParameterListPreference.setEntryValues(previewEntry);
		// With no known preview sizes the size list has only an empty entry, so automatic sizing
		// is forced on and locked.
		if (previewSizeValues.equals("")) {
			imageSizeAutoCheckBoxPreference.setChecked(true);
			imageSizeAutoCheckBoxPreference.setEnabled(false);
		} else {
			imageSizeAutoCheckBoxPreference.setEnabled(true);
		}
		// The default of true matches the auto checkbox being on when nothing is stored, which
		// keeps the manual size list disabled.
		if (preference.getBoolean("key_image_size_auto", true) == true) {
			imageSizeParameterListPreference.setEnabled(false);
		} else {
			imageSizeParameterListPreference.setEnabled(true);
		}
		// While key_detemine_save is on, the preview option is unchecked and locked;
		// onSharedPreferenceChanged applies the same rule on later changes.
		if (preference.getBoolean("key_detemine_save", false) == true) {
			previewCheckBoxPreference.setChecked(false);
			previewCheckBoxPreference.setEnabled(false);
		} else {
			previewCheckBoxPreference.setEnabled(true);
		}

		String[] focusModeEntry = focusModeValues.split(",");
		focusModeListPreference.setEntries(focusModeEntry);
		focusModeListPreference.setEntryValues(focusModeEntry);
		// Only two or more modes make a real choice: "auto,macro" gives 2 entries and stays
		// enabled, while "auto" or "" gives 1 and the list is disabled with its entries cleared.
		if (Arrays.asList(focusModeEntry).size() > 1) {
			focusModeListPreference.setEnabled(true);
		} else {
			focusModeListPreference.setEnabled(false);
			focusModeListPreference.setEntries(null);
			focusModeListPreference.setEntryValues(null);
		}

		String[] whiteBalanceEntry = whiteBalanceValues.split(",");
		whiteBalanceListPreference.setEntries(whiteBalanceEntry);
		whiteBalanceListPreference.setEntryValues(whiteBalanceEntry);
		if (Arrays.asList(whiteBalanceEntry).size() > 1) {
			whiteBalanceListPreference.setEnabled(true);
		} else {
			whiteBalanceListPreference.setEnabled(false);
			whiteBalanceListPreference.setEntries(null);
			whiteBalanceListPreference.setEntryValues(null);
		}
		
		// The LED list always starts with "Not Control" and ends with "IHardwareService API". For
		// flash modes "off,on,torch" it has four entries: Not Control, Standard API, Standard
		// API(Type2), IHardwareService API.
		List<String> flashModeList =  Arrays.asList(flashModeValues.split(","));
		String ledTypeString = "Not Control";
		if(flashModeList.contains("torch"))	{
			ledTypeString += "," + "Standard API";
		}
		if(flashModeList.contains("on"))	{
			ledTypeString += "," + "Standard API(Type2)";
		}
		ledTypeString += "," + "IHardwareService API";
		String[] ledType = ledTypeString.split(",");
		// Entries and values are the same strings, so the stored preference is the displayed label
		// itself.
		ledTypeListPreference.setEntries(ledType);
		ledTypeListPreference.setEntryValues(ledType);
		
		
		if(isZoomSupported == true)	{
			zoomCheckBoxPreference.setEnabled(true);
		}else {
			zoomCheckBoxPreference.setEnabled(false);
		}
		
		
		if (MainActivity.isSilentCamPro == false) {
			// Build.VERSION.SDK is a string and is parsed here; CUPCAKE is API level 3, so the ad
			// option is turned off and locked on that level and below.
			if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.CUPCAKE) { // Android1.5は非対応
				adCheckBoxPreference.setChecked(false);
				adCheckBoxPreference.setEnabled(false);
			} else if (Math.max(MainActivity.ScreenWidth, MainActivity.ScreenHeight) > 480) { // screens larger than 480px: always on, not changeable
				adCheckBoxPreference.setChecked(true);
				adCheckBoxPreference.setEnabled(false);
			} else {
				adCheckBoxPreference.setEnabled(true);
			}
		}

	}

	@Override
	protected void onPause() {
		{
			Throwable t = new Throwable();
			StackTraceElement[] ste = t.getStackTrace();
			String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = "
					+ ste[0].getClassName() + " line = " + ste[0].getLineNumber();
			MyLog.i(getString(R.string.app_name), logMessage);
		}

		// The listener is unregistered before super.onPause, so changes made while the screen is
		// not in the foreground get no callbacks.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		{
			Throwable t = new Throwable();
			StackTraceElement[] ste = t.getStackTrace();
			String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = "
					+ ste[0].getClassName() + " line = " + ste[0].getLineNumber();
			MyLog.i(getString(R.string.app_name), logMessage);
		}

		// Registering here pairs with the unregister in onPause, so the listener is active only
		// while the activity is resumed.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		super.onResume();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		{
			Throwable t = new Throwable();
			StackTraceElement[] ste = t.getStackTrace();
			String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = "
					+ ste[0].getClassName() + " line = " + ste[0].getLineNumber();
			MyLog.i(getString(R.string.app_name), logMessage);
		}

		// The preferences are looked up on every change; each key test below is separate, and any
		// other key leaves both items untouched.
		final ListPreference imageSizeParameterListPreference = (ListPreference) findPreference("key_image_size_parameter");
		final CheckBoxPreference previewCheckBoxPreference = (CheckBoxPreference) findPreference("key_preview");

		if (key.equals("key_image_size_auto")) {
			// Turning automatic sizing on disables the manual size list, and turning it off
			// enables the list again.
			if (sharedPreferences.getBoolean(key, false) == true) {
				imageSizeParameterListPreference.setEnabled(false);
			} else {
				imageSizeParameterListPreference.setEnabled(true);
			}
		}

		if (key.equals("key_detemine_save")) {
			if (sharedPreferences.getBoolean(key, false) == true) {
				previewCheckBoxPreference.setChecked(false);
				previewCheckBoxPreference.setEnabled(false);
			} else {
				previewCheckBoxPreference.setEnabled(true);
			}
		}
	}

	private void showCameraParameters() {
		{
			Throwable t = new Throwable();
			StackTraceElement[] ste = t.getStackTrace();
			String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = "
					+ ste[0].getClassName() + " line = " + ste[0].getLineNumber();
			MyLog.i(getString(R.string.app_name), logMessage);
		}
		
		// Build.MANUFACTURER is read by reflection since it is missing on API Level 3
		String manufacturerName = "Could not get(API Level 3)";
		// Any reflection failure leaves the placeholder text in place; the empty catch is what
		// keeps older API levels working.
		try {
			Field manufacturerField = Build.class.getDeclaredField("MANUFACTURER");
			manufacturerField.setAccessible(true);
			manufacturerName = manufacturerField.get(Build.class).toString();
		} catch (Exception e) {
		}
		final String buildManufacture = manufacturerName;

		String versionName = null;
		PackageInfo packageInfo;
		// If the package lookup fails, versionName stays null and the report reads "Version:null".
		try {
			packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Before any camera has been opened, the camera parameters also appear as "null".
		final String mailBody = getString(R.string.app_name) + " Version:" + versionName + "\n\n" + "Manufacturer:"
				+ buildManufacture + "\n" + "Model:" + Build.MODEL + "\n" + "Product:" + Build.PRODUCT + "\n"
				+ "Android Version:" + Build.VERSION.RELEASE + "\n" + "SDK Version:" + Build.VERSION.SDK + "\n\n"
				+ "Camera Parameters:" + "\n" + String.valueOf(CameraParameters).replace(";", ";\n");

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.settings_activity_dialog_camera_parameter_title));
		alertDialogBuilder.setMessage(mailBody);
		alertDialogBuilder.setPositiveButton(getString(R.string.settings_activity_dialog_mailto_button),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_SENDTO with a mailto URI goes only to apps that handle email; the
						// subject names the manufacturer and model, and the body is the same
						// report shown in the dialog.
						Uri uri = Uri.parse("mailto:support@mail.example");
						Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
						intent.putExtra(Intent.EXTRA_SUBJECT, "[SilentCam]Camera Parameters("+ buildManufacture +":" + Build.MODEL + ")");
						intent.putExtra(Intent.EXTRA_TEXT, mailBody);
						// startActivity is given a new-task intent, which the mail application
						// opens in its own task. Without a mail application the dialog just closes.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				});

		// The empty listener still closes the dialog, because AlertDialog buttons dismiss it after
		// their handler returns.
		alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		});

		// Being cancelable lets the Back key or an outside touch close the report without choosing
		// a button.
		alertDialogBuilder.setCancelable(true);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
