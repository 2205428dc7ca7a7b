/*
 * Shows the default camera's live preview on a SurfaceView and applies camera settings taken from
 * the app's default SharedPreferences and from static fields of MainActivity. The surface
 * callbacks drive the lifecycle. surfaceCreated opens the camera, saves what the hardware supports
 * into preferences and binds the surface. surfaceChanged applies preview size, focus, white
 * balance, LED and zoom state, then starts the preview, and surfaceDestroyed releases the camera.
 * Each setting goes through a helper that first looks up the typed Camera.Parameters method by
 * reflection and otherwise reads or writes the raw parameter key. LED control picks among flash
 * modes and two reflective hardware calls according to MainActivity.LEDType.
 */
package net.galsatix.silentcam;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.galsatix.util.MyLog;

/**
 * The view registers itself as its own surface callback in each constructor, so the camera is
 * opened and released in step with the surface. mCamera is null whenever no camera is held, and
 * several methods return early on that.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Held from a successful open in surfaceCreated until closeCamera; null before that, after it,
	 * and when opening failed.
	 */
	protected Camera mCamera;
	protected SurfaceHolder mHolder;
	/**
	 * Width divided by height. It changes only through setAspectRatio, which asks for a new layout
	 * whenever the value differs.
	 */
	protected float mAspectRatio;
	/**
	 * Preview size last recorded by surfaceChanged, either read back from the camera or parsed
	 * from the stored size preference; stays 0 until then.
	 */
	private int previewWidth;
	private int previewHeight;
	/**
	 * This mirrors whether the camera accepted startPreview. startPreview and
	 * stopPreview check it, so repeated calls do not reach the camera twice. closeCamera relies on
	 * it to stop only a running preview.
	 */
	boolean mIsPreviewRunning = false;
	
	/**
	 * All three constructors do the same set-up, so a change to one has to be copied to the other
	 * two.
	 */
	public CameraPreview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// preview テクスチャの生成
		mHolder = getHolder();
		// Registering here is what makes surfaceCreated, surfaceChanged and surfaceDestroyed run
		// on this object.
		mHolder.addCallback(this);
		// Older Android releases need the push-buffer type for a surface fed by the camera; newer
		// releases ignore this value and set the type themselves.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// preview テクスチャの生成
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
	}

	public CameraPreview(Context context) {
		super(context);
		
		// preview テクスチャの生成
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		
	}

	public void surfaceCreated(SurfaceHolder holder) {
		
		// カメラの取得
		// Camera.open throws while another app holds the camera, and returns null where there is no
		// back camera. Then no camera is held, and surfaceChanged, setZoomParameter and
		// setFlashModeParameter do nothing.
		try {
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		if (mCamera == null) {
			return;
		}
		// Supported values are saved before the surface is bound, so the size parsing in
		// surfaceChanged and any later reader see this device's lists.
		setCameraParameterToPreference();

		try {
			// Binding the surface does not start the preview; surfaceChanged does that once the
			// size is known. A failed bind is only printed.
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	public void surfaceChanged(SurfaceHolder hold, int format, int w, int h) {
		MyLog.i(getContext().getString(R.string.app_name), "surfaceChanged(hold, format, width = " + w + ", Height = " + h + ").");
		if (mCamera == null) {
			return;
		}
		
        // This copy is written back to the camera only in the fixed-size branch. The focus, white
        // balance, flash and zoom helpers below each fetch and write their own fresh copy, so
        // their changes never appear in this object.
        Camera.Parameters parameters = mCamera.getParameters();
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Auto size, the default when the key is absent, keeps whatever preview size the camera
		// already has and only records it.
		if(preference.getBoolean("key_image_size_auto", true)){	// AutoのCameraSize

			// The size comes from the camera, not from w and h, which this method only logs.
			setPreviewWidth(parameters.getPreviewSize().width);
			setPreviewHeight(parameters.getPreviewSize().height);
	        
			MyLog.i(getContext().getString(R.string.app_name), "AutoSize. width = " + getPreviewWidth() + ", Height = " + getPreviewHeight());
		}else{
			
			// The list saved by setCameraParameterToPreference, such as "640x480,320x240". When it
			// is empty or missing, nothing is changed and the recorded size keeps its earlier
			// value.
			String previewSizeValues = preference.getString("key_preview-size-values", "");
			if(!previewSizeValues.equals("")){
				// The first listed size is the fallback when no size has been chosen: "640x480" in
				// the example above.
				String defaultSize = previewSizeValues.split(",")[0];
				// Splitting "640x480" on the first "x" gives "640" and "480". A stored value
				// without an "x", or with non-digits, makes the array index or parseInt throw.
				String[] s = preference.getString("key_image_size_parameter", defaultSize).split("x", 2);
		        int width = Integer.parseInt(s[0]);
		        int height = Integer.parseInt(s[1]);
				setPreviewWidth(width);
				setPreviewHeight(height);

				// Only this branch writes a size to the camera. If starting the preview later
				// fails, startPreview switches the auto-size preference back on.
				parameters.setPreviewSize(width, height);
		    	mCamera.setParameters(parameters);
		    	
		    	MyLog.i(getContext().getString(R.string.app_name), "StaticSize. width = " + getPreviewWidth() + ", Height = " + getPreviewHeight());
			}
			
		}

		// フォーカスモード設定
		final String key_focus_mode = preference.getString("key_focus_mode", "");
		MyLog.i(getContext().getString(R.string.app_name), "key_focus_mode = " + key_focus_mode);
		// An empty stored value leaves the camera's focus mode as it is.
		if(!key_focus_mode.equals("")){
			setFocusModeParameter(key_focus_mode);
		}

		// ホワイトバランス設定
		final String key_white_balance = preference.getString("key_white_balance", "");
		MyLog.i(getContext().getString(R.string.app_name), "key_white_balance = " + key_white_balance);
		// The same rule as focus applies: an empty stored white balance leaves the camera's value
		// unchanged.
		if(!key_white_balance.equals("")){
			setWhiteBalanceParameter(key_white_balance);
		}
		
		// isLEDOnがtrueの時だけLEDを点灯
		if (MainActivity.isLEDOn)
			setLEDOn();
		
		// Zoom state is pushed out only when zoom is enabled. setCameraParameterToPreference
		// forces this key to false when the camera reports no zoom support, so getMaxZoom and
		// getZoom are not reached then.
		if(preference.getBoolean("key_zoom", false)){
			// The range and the current position are stored in MainActivity's static fields.
			MainActivity.maxZoom = getMaxZoom();
			MainActivity.currentZoom = getZoom();
			MainActivity.checkZoomImageViewStatus();
		}
		
		String formatString = null;
        // The format name is only logged. A format not listed here gives a null message.
        switch (parameters.getPreviewFormat()){
            case ImageFormat.RGB_565:      formatString="RGB_565"; break;
            case ImageFormat.NV16:       formatString="YCbCr_422_SP"; break;
            case ImageFormat.NV21:        formatString="YCbCr_420_SP"; break;
            default:            formatString=null; break;
        }
        MyLog.i("getPreviewFormat()", formatString);
		// This runs last, after every parameter has been written, because the preview starts with
		// whatever the camera holds at this point.
		startPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera is released as soon as the surface goes, so the next surfaceCreated opens it
		// afresh.
		closeCamera();
	}

	/* カメラの開放 */
	public void closeCamera(){			
		// A second call finds mCamera null and does nothing.
		if(mCamera !=null){
			// The frame callback is cleared and the preview stopped while the camera is still
			// held. stopPreview needs mCamera set, so the release and the null assignment come
			// after it.
			mCamera.setPreviewCallback(null);
			stopPreview();
			mCamera.release();
			// The early returns in surfaceChanged, setZoomParameter and setFlashModeParameter test
			// this null.
			mCamera = null;
		}
	}

	/* カメラ取得 */
	public Camera getCamera(){			
		// Returns null whenever no camera is held, so callers must check the result.
		return mCamera;
	}

	public void setAspectRatio(int width, int height) {
		// Uses float division, so 640 and 480 give about 1.333. A height of 0 gives an infinite
		// ratio, or NaN for 0 and 0, rather than an exception.
		setAspectRatio((float)width/height);
	}

	public void setAspectRatio(float aspectRatio) {
		// Layout and redraw are requested only when the ratio actually changes. The comparison is
		// exact, so passing the same value twice does nothing.
		if (mAspectRatio != aspectRatio) {
			mAspectRatio = aspectRatio;
			requestLayout();
			invalidate();
		}
	}
	
	public SurfaceHolder getSurfaceHolder(){
		return mHolder;
	}
	
	public void setPreviewWidth(int previewWidth){
		this.previewWidth = previewWidth;
	}
	
	public int getPreviewWidth(){
		return previewWidth;
	}
	
	public void setPreviewHeight(int previewHeight){
		this.previewHeight = previewHeight;
	}
	
	public int getPreviewHeight(){
		return previewHeight;
	}
	
	public void startPreview(){
		// Element 0 of a fresh Throwable's stack trace is this method itself, so the log names
		// this method, its file, class and line. The same logging opens most methods below.
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // The flag keeps a second call from reaching the camera while a preview runs.
        if(!mIsPreviewRunning){
			try{
				mCamera.startPreview();
				// The flag is set only after the camera call returns, so a failure leaves it
				// false.
				mIsPreviewRunning = true;
			}catch(Exception e){
					// startPreviewに失敗した場合は Image Size を Auto に戻す
					SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
					SharedPreferences.Editor editor = preference.edit();
					// The flag stays false, so the next surfaceChanged starts the preview again, with
					// the camera's own preview size instead of the stored one that failed.
					editor.putBoolean("key_image_size_auto", true);
		        	// commit writes to storage before returning, so the reset is in place when the
		        	// next surfaceChanged reads it.
		        	editor.commit();
			}
        }
       }
	
	public void stopPreview(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Only a preview that startPreview marked as running is stopped. This also keeps the
        // camera call away when no preview was ever started.
        if(mIsPreviewRunning){
        	mCamera.stopPreview();
        	mIsPreviewRunning = false;
        }
	}
	
	public void setLEDOn(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
		// The checks are independent, not else-if. "Standard API(Type2)" also contains "Standard
		// API", so that type first gets "torch" and then "on". The last two checks need an exact
		// match, and a value matching none of them switches nothing.
		if(MainActivity.LEDType.contains("Standard API")){
			setFlashModeParameter("torch");
		}
		if(MainActivity.LEDType.contains("Standard API(Type2)")){
			setFlashModeParameter("on");
		}
		if(MainActivity.LEDType.equals("IHardwareService API")){
			setFlashlightEnabled(true);
		}
		if(MainActivity.LEDType.equals("SHARP API")){
			setFlashlightEnabledForSharp(true);
		}
	}
	
	public void setLEDOff(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
		// Both standard types match this contains check and get "off"; no separate Type2 branch is
		// needed to turn the LED off.
		if(MainActivity.LEDType.contains("Standard API")){
			setFlashModeParameter("off");
		}
		if(MainActivity.LEDType.equals("IHardwareService API")){
			setFlashlightEnabled(false);
		}
		if(MainActivity.LEDType.equals("SHARP API")){
			setFlashlightEnabledForSharp(false);
		}
	}
	
	public void setZoomParameter(int zoom){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // With no camera held, the zoom request is dropped.
        if (mCamera == null) {
        	return;
        }
        // setZoom returns either the changed parameters or, when writing the key threw, a fresh
        // copy from the camera. Either one is written back.
        Camera.Parameters parameters = setZoom(mCamera.getParameters(), zoom);
    	mCamera.setParameters(parameters);
	}

	public void setColorEffectParameter(String effect){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Needs an open camera, since mCamera is used here without a check. Camera.setParameters
        // throws if the camera rejects the value.
        Camera.Parameters parameters = setColorEffect(mCamera.getParameters(), effect);
    	mCamera.setParameters(parameters);
	}
	
	public void setWhiteBalanceParameter(String whiteBalance){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Called from surfaceChanged with the stored white balance. It uses the same fetch, change
        // and write-back sequence as the other setters and also needs an open camera.
        Camera.Parameters parameters = setWhiteBalance(mCamera.getParameters(), whiteBalance);
    	mCamera.setParameters(parameters);
	}
	
	public void setSceneModeParameter(String sceneMode){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Same fetch, change and write-back sequence. surfaceChanged does not call this one.
        Camera.Parameters parameters = setSceneMode(mCamera.getParameters(), sceneMode);
    	mCamera.setParameters(parameters);
	}
	
	public void setFlashModeParameter(String flashMode){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        if (mCamera == null) {
        	return;
        }
        // setLEDOn and setLEDOff come here, so this null check lets them run while no camera is
        // open.
        Camera.Parameters parameters = setFlashMode(mCamera.getParameters(), flashMode);
    	mCamera.setParameters(parameters);
	}
	
	public void setFocusModeParameter(String focusMode){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Called from surfaceChanged with the stored focus mode, after any fixed preview size has
        // been written.
        Camera.Parameters parameters = setFocusMode(mCamera.getParameters(), focusMode);
    	mCamera.setParameters(parameters);
	}

	/*
	 * 取得出来る設定値(Parameter)をプリファレンスに保存
	 */
	@SuppressWarnings("deprecation")
	private void setCameraParameterToPreference(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
		// Each list is stored as one comma-separated string under its own key, so it can be read
		// later without holding the camera.
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getContext());
    	SharedPreferences.Editor editor = preference.edit();

    	// Preview Size
        String SupportedPreviewSizes = getSupportedPreviewSizes();
        String SupportedPreviewSizesString = "getSupportedPreviewSizes:" + SupportedPreviewSizes;
        MyLog.i(getContext().getString(R.string.app_name), SupportedPreviewSizesString);
        // A null result is passed straight in. SharedPreferences treats a null string as removing
        // the key, so surfaceChanged then reads its "" default and skips the fixed-size branch.
        editor.putString("key_preview-size-values", SupportedPreviewSizes);
        
		// Focus Mode
        String SupportedFocusModesString = "";
        List<String> SupportedFocusModes = getSupportedFocusModes();
        // When neither the typed getter nor the raw key gives a list, an empty string is stored.
        // The flash, white balance and scene mode blocks below follow the same rule.
        if(SupportedFocusModes != null){
	        // A comma goes only between entries: the list auto and macro becomes "auto,macro".
	        for(int i = 0; i < SupportedFocusModes.size(); i++){
	        	SupportedFocusModesString += SupportedFocusModes.get(i);
	        	if(i < SupportedFocusModes.size() - 1){
	        		SupportedFocusModesString += ",";
	        	}
	        }
        }
        MyLog.i(getContext().getString(R.string.app_name), "getSupportedFocusModes:" + SupportedFocusModesString);
        editor.putString("key_focus-mode-values", SupportedFocusModesString);

        // Flash Mode
        String SupportedFlashModesString = "";
        List<String> SupportedFlashModes = getSupportedFlashModes();
        if(SupportedFlashModes != null){
	        for(int i = 0; i < SupportedFlashModes.size(); i++){
	        	SupportedFlashModesString += SupportedFlashModes.get(i);
	        	if(i < SupportedFlashModes.size() - 1){
	        		SupportedFlashModesString += ",";
	        	}
	        }
        }
        MyLog.i(getContext().getString(R.string.app_name), "getSupportedFlashModes:" + SupportedFlashModesString);
        editor.putString("key_flash-mode-values", SupportedFlashModesString);
        
        // zoom supported or not
        boolean isZoomSupported = isZoomSupported();
        // Saved so that other code can tell whether zoom is available without asking the camera.
        editor.putBoolean("isZoomSupported", isZoomSupported);
        if(isZoomSupported){
            MyLog.i(getContext().getString(R.string.app_name), "isZoomSupported:true");
        }else{
            // Turning the zoom preference off here keeps surfaceChanged from asking an unsupported
            // camera for zoom values.
            editor.putBoolean("key_zoom", false);
            MyLog.i(getContext().getString(R.string.app_name), "isZoomSupported:false");
        }
        
        // WhiteBalance
        String SupportedWhiteBalanceString = "";
        List<String> SupportedWhiteBalance = getSupportedWhiteBalance();
        if(SupportedWhiteBalance != null){
	        for(int i = 0; i < SupportedWhiteBalance.size(); i++){
	        	SupportedWhiteBalanceString += SupportedWhiteBalance.get(i);
	        	if(i < SupportedWhiteBalance.size() - 1){
	        		SupportedWhiteBalanceString += ",";
	        	}
	        }
        }
        MyLog.i(getContext().getString(R.string.app_name), "getSupportedWhiteBalance:" + SupportedWhiteBalanceString);
        editor.putString("key_white-balance-values", SupportedWhiteBalanceString);
        
        // SceneModes
        String SupportedSceneModesString = "";
        List<String> SupportedSceneModes = getSupportedSceneModes();
        if(SupportedSceneModes != null){
	        for(int i = 0; i < SupportedSceneModes.size(); i++){
	        	SupportedSceneModesString += SupportedSceneModes.get(i);
	        	if(i < SupportedSceneModes.size() - 1){
	        		SupportedSceneModesString += ",";
	        	}
	        }
        }
        MyLog.i(getContext().getString(R.string.app_name), "getSupportedSceneModes:" + SupportedSceneModesString);
        editor.putString("key_scene-mode-values", SupportedSceneModesString);
        
        // One commit covers every key written above, and it happens before the full parameter
        // string is published.
        editor.commit();
        
        // Also hands the complete flattened parameter string to a static field of
        // SettingsActivity.
        SettingsActivity.CameraParameters = getCameraParameters();
	}

	/*
	 * フラッシュモードをセット
	 */
	private Camera.Parameters setFlashMode(Camera.Parameters parameters, String mode) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Looks up setFlashMode on the runtime parameters class and invokes it when found. On
        // releases without that method, only the raw "flash-mode" key below is written.
        Method methodSetFlashMode = null;
		Class[] methodSetFlashModeSignature = {String.class};
		try {
			methodSetFlashMode = parameters.getClass()
					.getMethod("setFlashMode", methodSetFlashModeSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodSetFlashMode != null) {
			Object[] oArgs = {mode};
			try {
				// Exceptions thrown by the invoked method are unwrapped: a RuntimeException or
				// Error is rethrown as is, and anything else is wrapped in a RuntimeException. An
				// access error is ignored and the raw key below still applies. The other
				// reflective helpers use the same unwrapping.
				methodSetFlashMode.invoke(parameters, oArgs);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
		try{
			// The raw key is written even after a successful typed call, so the mode ends up in
			// "flash-mode" either way. If this throws, a fresh copy from the camera is returned
			// and the requested mode is dropped.
			parameters.set("flash-mode", mode);
        }catch(Exception e){
        	parameters = mCamera.getParameters();
        }
		return parameters;
	}
	
	/* Turn the LED on or off */
	void setFlashlightEnabled(boolean on) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
		Class<?> sm = null;
		Object hwBinder = null;
		Class<?> hwsstub = null;
		Method asInterface = null;
		Object svc = null;
		Class<?> proxy = null;
		Method methodsetFlashlightEnabled = null;

		// Reaches a hidden platform hardware service through reflection. It fetches the "hardware"
		// binder from ServiceManager, turns it into a service proxy with the stub's asInterface,
		// then finds setFlashlightEnabled(boolean) on the proxy's class. A failure at any step
		// leaves the method null, and the LED is left alone.
		try {
			sm = Class.forName("android.os.ServiceManager");
			hwBinder = sm.getMethod("getService", String.class).invoke(null, "hardware");
			hwsstub = Class.forName("android.os.IHardwareService$Stub");
			asInterface = hwsstub.getMethod("asInterface", IBinder.class);
			svc = asInterface.invoke(null, hwBinder);
			proxy = svc.getClass();
			methodsetFlashlightEnabled = proxy.getMethod("setFlashlightEnabled", boolean.class);
		} catch (Exception e) {
		}
		
		if(methodsetFlashlightEnabled != null){
			try {
				// Errors from the call itself are swallowed, so a refused request passes silently.
				methodsetFlashlightEnabled.invoke(svc, on);
			} catch (Exception e) {
			}
		}
	}
	
	
	/* Turn the LED on or off for SHARP */
	void setFlashlightEnabledForSharp(boolean on) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Switching on and switching off use different vendor methods. setFlashLightOn takes an
        // int, given 1 here, and setFlashLightOff takes no argument. A failed lookup does nothing,
        // and a failure inside the call is unwrapped and rethrown as in setFlashMode.
        if(on){
			Class<?> flashLight = null;
			Method methodSetFlashLightOn = null;
			Class[] methodSetFlashLightOnSignature = {int.class};
			try {
				flashLight = Class.forName("jp.co.sharp.android.hardware.FlashLight");
				methodSetFlashLightOn = flashLight.getClass().getMethod("setFlashLightOn", methodSetFlashLightOnSignature);
			} catch (Exception e) {
			}
			if (methodSetFlashLightOn != null) {
				Object[] oArgs = {1};
				try {
					methodSetFlashLightOn.invoke(flashLight, oArgs);
				} catch (InvocationTargetException ite) {
					Throwable cause = ite.getCause();
					if (cause instanceof RuntimeException) {
						throw (RuntimeException) cause;
					} else if (cause instanceof Error) {
						throw (Error) cause;
					}
					throw new RuntimeException(ite);
				} catch (IllegalAccessException ie) {
				}
			}
        }else{
			Class<?> flashLight = null;
			Method methodSetFlashLightOff = null;
			Class[] methodSetFlashLightOffSignature = {};
			try {
				flashLight = Class.forName("jp.co.sharp.android.hardware.FlashLight");
				methodSetFlashLightOff = flashLight.getClass().getMethod("setFlashLightOff", methodSetFlashLightOffSignature);
			} catch (Exception e) {
			}
			if (methodSetFlashLightOff != null) {
				try {
					methodSetFlashLightOff.invoke(flashLight);
				} catch (InvocationTargetException ite) {
					Throwable cause = ite.getCause();
					if (cause instanceof RuntimeException) {
						throw (RuntimeException) cause;
					} else if (cause instanceof Error) {
						throw (Error) cause;
					}
					throw new RuntimeException(ite);
				} catch (IllegalAccessException ie) {
				}
			}
        }
	}
	
	
	/*
	 * フォーカスモードをセット
	 */
	private Camera.Parameters setFocusMode(Camera.Parameters parameters, String mode) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Uses the same two-step write as setFlashMode: the typed setFocusMode when present, then
        // the raw "focus-mode" key in every case. A throwing raw write returns a fresh copy
        // without the change.
        Method methodSetFocusMode = null;
		Class[] methodSetFocusModeSignature = {String.class};
		try {
			methodSetFocusMode = parameters.getClass()
					.getMethod("setFocusMode", methodSetFocusModeSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodSetFocusMode != null) {
			Object[] oArgs = {mode};
			try {
				methodSetFocusMode.invoke(parameters, oArgs);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
		try{
			parameters.set("focus-mode", mode);
        }catch(Exception e){
        	parameters = mCamera.getParameters();
        }
		return parameters;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private String getSupportedPreviewSizes(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Returns the sizes as "WIDTHxHEIGHT" entries joined by commas, the format surfaceChanged
        // splits. Returns null when neither the typed getter nor the raw "preview-size-values" key
        // gives anything.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetSupportedPreviewSizes = null;
		Class[] methodGetSupportedPreviewSizesSignature = {};
		try {
			methodGetSupportedPreviewSizes = parameters.getClass()
					.getMethod("getSupportedPreviewSizes", methodGetSupportedPreviewSizesSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetSupportedPreviewSizes != null) {
			List<Camera.Size> previewSizeList = null;
			try {
				previewSizeList = (List<Camera.Size>) methodGetSupportedPreviewSizes.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
			String previewSizeValues = "";
			for (int i = 0; i < previewSizeList.size(); i++) {
				Camera.Size previewSize = previewSizeList.get(i);
				// Each Camera.Size becomes text such as "640x480". With sizes 640x480 and 320x240,
				// the result is "640x480,320x240".
				String sizeString = Integer.toString(previewSize.width) + "x" + Integer.toString(previewSize.height);
				previewSizeValues += sizeString;
				if (i < previewSizeList.size() - 1) {
					previewSizeValues += ",";
				}
			}
			MyLog.i(getContext().getString(R.string.app_name), "getSupportedPreviewSizes:" + previewSizeValues);
			return previewSizeValues;
		}
	
		String preview_size_values_string = null;
		try{
		preview_size_values_string = parameters.get("preview-size-values");
		MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"preview-size-values\"):" + preview_size_values_string);
		}catch(Exception e){
			//nop
		}
	
		if(preview_size_values_string != null){
			// Spaces are removed so the raw list matches the typed form: "640x480, 320x240"
			// becomes "640x480,320x240".
			preview_size_values_string = preview_size_values_string.replace(" ","");
			return preview_size_values_string;
		}
		
		return null;
	}

	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private List<String> getSupportedFlashModes(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // The typed getter's list is returned as is, including a null when the camera reports no
        // flash modes. The raw "flash-mode-values" key is parsed only when that method is missing
        // or not accessible.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodgetSupportedFlashModes = null;
		Class[] methodgetSupportedFlashModesSignature = {};
		try {
			methodgetSupportedFlashModes = parameters.getClass()
					.getMethod("getSupportedFlashModes", methodgetSupportedFlashModesSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodgetSupportedFlashModes != null) {
			try {
				return (List<String>) methodgetSupportedFlashModes.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String flash_mode_values_string = null;
		try{
			flash_mode_values_string = parameters.get("flash-mode-values");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"flash-mode-values\"):" + flash_mode_values_string);
		}catch(Exception e){
			//nop
		}
	
		List<String> list = null;
		if(flash_mode_values_string != null){
			// Spaces are dropped before splitting on commas: "off, on, torch" gives the three
			// entries off, on and torch. A missing key leaves the result null.
			flash_mode_values_string = flash_mode_values_string.replace(" ","");
	        list = new ArrayList<String>();
	        String[] values = flash_mode_values_string.split(",");
	        for(int i = 0; i < values.length; i++)
	        {
	            list.add(values[i]);
	        }
		}
		return list;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private String getFlashMode(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Returns the current flash mode from the typed getter, else from the raw "flash-mode"
        // key, else null.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetFlashMode = null;
		Class[] methodGetFlashModeSignature = {};
		try {
			methodGetFlashMode = parameters.getClass()
					.getMethod("getFlashMode", methodGetFlashModeSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetFlashMode != null) {
			try {
				return (String) methodGetFlashMode.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String flash_mode_string = null;
		try{
			flash_mode_string = parameters.get("flash-mode");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"flash-mode\"):" + flash_mode_string);
		}catch(Exception e){
			//nop
		}
		return flash_mode_string;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private List<String> getSupportedFocusModes(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Uses the same typed-then-raw lookup as getSupportedFlashModes, with "focus-mode-values"
        // as the raw key.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetSupportedFocusModes = null;
		Class[] methodGetSupportedFocusModesSignature = {};
		try {
			methodGetSupportedFocusModes = parameters.getClass()
					.getMethod("getSupportedFocusModes", methodGetSupportedFocusModesSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetSupportedFocusModes != null) {
			try {
				return (List<String>) methodGetSupportedFocusModes.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String focus_mode_values_string = null;
		try{
			focus_mode_values_string = parameters.get("focus-mode-values");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"focus-mode-values\"):" + focus_mode_values_string);
		}catch(Exception e){
			//nop
		}
	
		List<String> list = null;
		if(focus_mode_values_string != null){
			// Raw parsing works as for flash modes: "auto, infinity" gives auto and infinity.
			focus_mode_values_string = focus_mode_values_string.replace(" ","");
	        list = new ArrayList<String>();
	        String[] values = focus_mode_values_string.split(",");
	        for(int i = 0; i < values.length; i++)
	        {
	            list.add(values[i]);
	        }
		}
		return list;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private String getFocusMode(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Returns the typed getFocusMode result, else the raw "focus-mode" value, else null.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetFocusMode = null;
		Class[] methodGetFocusModeSignature = {};
		try {
			methodGetFocusMode = parameters.getClass()
					.getMethod("getFocusMode", methodGetFocusModeSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetFocusMode != null) {
			try {
				return (String) methodGetFocusMode.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String focus_mode_string = null;
		try{
			focus_mode_string = parameters.get("focus-mode");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"focus-mode\"):" + focus_mode_string);
		}catch(Exception e){
			//nop
		}
		return focus_mode_string;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private List<String> getSupportedColorEffects(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Uses the same typed-then-raw lookup; the raw key here is "effect-values".
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetSupportedColorEffects = null;
		Class[] methodGetSupportedColorEffectsSignature = {};
		try {
			methodGetSupportedColorEffects = parameters.getClass()
					.getMethod("getSupportedColorEffects", methodGetSupportedColorEffectsSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetSupportedColorEffects != null) {
			try {
				return (List<String>) methodGetSupportedColorEffects.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String color_effect_values_string = null;
		try{
			color_effect_values_string = parameters.get("effect-values");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"effect-values\"):" + color_effect_values_string);
		}catch(Exception e){
			//nop
		}
	
		List<String> list = null;
		if(color_effect_values_string != null){
			color_effect_values_string = color_effect_values_string.replace(" ","");
	        list = new ArrayList<String>();
	        String[] values = color_effect_values_string.split(",");
	        for(int i = 0; i < values.length; i++)
	        {
	            list.add(values[i]);
	        }
		}
		return list;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private String getColorEffect(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // The typed getter comes first; the raw fallback key is "effect", and null is returned if
        // both give nothing.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetColorEffect = null;
		Class[] methodGetColorEffectSignature = {};
		try {
			methodGetColorEffect = parameters.getClass()
					.getMethod("getColorEffect", methodGetColorEffectSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetColorEffect != null) {
			try {
				return (String) methodGetColorEffect.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String color_effect_string = null;
		try{
			color_effect_string = parameters.get("effect");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"effect\"):" + color_effect_string);
		}catch(Exception e){
			//nop
		}
		return color_effect_string;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private List<String> getSupportedWhiteBalance(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Uses the same typed-then-raw lookup with "whitebalance-values" as the raw key. The list
        // feeds the white-balance string saved by setCameraParameterToPreference.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetSupportedWhiteBalance = null;
		Class[] methodGetSupportedWhiteBalanceSignature = {};
		try {
			methodGetSupportedWhiteBalance = parameters.getClass()
					.getMethod("getSupportedWhiteBalance", methodGetSupportedWhiteBalanceSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetSupportedWhiteBalance != null) {
			try {
				return (List<String>) methodGetSupportedWhiteBalance.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String white_balance_values_string = null;
		try{
			white_balance_values_string = parameters.get("whitebalance-values");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"whitebalance-values\"):" + white_balance_values_string);
		}catch(Exception e){
			//nop
		}
	
		List<String> list = null;
		if(white_balance_values_string != null){
			white_balance_values_string = white_balance_values_string.replace(" ","");
	        list = new ArrayList<String>();
	        String[] values = white_balance_values_string.split(",");
	        for(int i = 0; i < values.length; i++)
	        {
	            list.add(values[i]);
	        }
		}
		return list;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private String getWhiteBalance(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // The typed getter comes first, then the raw "whitebalance" key, then null.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetWhiteBalance = null;
		Class[] methodGetWhiteBalanceSignature = {};
		try {
			methodGetWhiteBalance = parameters.getClass()
					.getMethod("getWhiteBalance", methodGetWhiteBalanceSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetWhiteBalance != null) {
			try {
				return (String) methodGetWhiteBalance.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String white_balance_string = null;
		try{
			white_balance_string = parameters.get("whitebalance");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"whitebalance\"):" + white_balance_string);
		}catch(Exception e){
			//nop
		}
		return white_balance_string;
	}


	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private List<String> getSupportedSceneModes(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // The raw fallback key is "scene-mode-values". Spaces are stripped and the value is split
        // on commas like the other lists.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetSupportedSceneModes = null;
		Class[] methodGetSupportedSceneModesSignature = {};
		try {
			methodGetSupportedSceneModes = parameters.getClass()
					.getMethod("getSupportedSceneModes", methodGetSupportedSceneModesSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetSupportedSceneModes != null) {
			try {
				return (List<String>) methodGetSupportedSceneModes.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String scene_mode_string = null;
		try{
			scene_mode_string = parameters.get("scene-mode-values");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"scene-mode-values\"):" + scene_mode_string);
		}catch(Exception e){
			//nop
		}
	
		List<String> list = null;
		if(scene_mode_string != null){
			scene_mode_string = scene_mode_string.replace(" ","");
	        list = new ArrayList<String>();
	        String[] values = scene_mode_string.split(",");
	        for(int i = 0; i < values.length; i++)
	        {
	            list.add(values[i]);
	        }
		}
		return list;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	private String getSceneMode(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // The typed getter comes first, then the raw "scene-mode" key, then null.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetSceneMode = null;
		Class[] methodGetSceneModeSignature = {};
		try {
			methodGetSceneMode = parameters.getClass()
					.getMethod("getSceneMode", methodGetSceneModeSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetSceneMode != null) {
			try {
				return (String) methodGetSceneMode.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String scene_mode_string = null;
		try{
			scene_mode_string = parameters.get("scene-mode");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"scene-mode\"):" + scene_mode_string);
		}catch(Exception e){
			//nop
		}
		return scene_mode_string;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	@SuppressWarnings("deprecation")
	public boolean isZoomSupported(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // The typed isZoomSupported result is used when the method exists; its Boolean is unboxed
        // on return.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodIsZoomSupported = null;
		Class[] methodIsZoomSupportedSignature = {};
		try {
			methodIsZoomSupported = parameters.getClass()
					.getMethod("isZoomSupported", methodIsZoomSupportedSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodIsZoomSupported != null) {
			try {
				return (Boolean) methodIsZoomSupported.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		String zoom_supported_string = null;
		try{
			zoom_supported_string = parameters.get("zoom-supported");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"zoom-supported\"):" + zoom_supported_string);
		}catch(Exception e){
			//nop
		}
		
		// Only the exact raw text "true" counts, so "TRUE", any other text or a missing key all
		// give false.
		return (zoom_supported_string == null) ? false : zoom_supported_string.equals("true");
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	public int getMaxZoom(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Returns the highest zoom index from the typed getter, else the raw "max-zoom" integer.
        // Returns 0 when the raw read throws, for example on a missing or non-numeric value.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetMaxZoom = null;
		Class[] methodGetMaxZoomSignature = {};
		try {
			methodGetMaxZoom = parameters.getClass()
					.getMethod("getMaxZoom", methodGetMaxZoomSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetMaxZoom != null) {
			try {
				return (Integer) methodGetMaxZoom.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		int max_zoom = 0;
		try{
			max_zoom = parameters.getInt("max-zoom");
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"max-zoom\"):" + Integer.toString(max_zoom));
		}catch(Exception e){
			//nop
		}
		return max_zoom;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部を取得
	 */
	public int getZoom(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Returns the current zoom index, from the typed getter first and then from the raw "zoom"
        // integer. Returns 0 if the raw read throws.
        Camera.Parameters parameters = mCamera.getParameters();
		Method methodGetZoom = null;
		Class[] methodGetZoomSignature = {};
		try {
			methodGetZoom = parameters.getClass()
					.getMethod("getZoom", methodGetZoomSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodGetZoom != null) {
			try {
				return (Integer) methodGetZoom.invoke(parameters);
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
	
		int zoom = 0;
		try{
			zoom = parameters.getInt("zoom");
    		// Only a successful raw read sets MainActivity.minZoom to 0. The typed path leaves
    		// that field untouched.
    		MainActivity.minZoom = 0;
			MyLog.i(getContext().getString(R.string.app_name), "Camera.Parameters.get(\"zoom\"):" + Integer.toString(zoom));
		}catch(Exception e){
			//nop
		}
		return zoom;
	}
	
	/* Sets the zoom level of the lens. */
	public Camera.Parameters setZoom(Camera.Parameters parameters, int zoom) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        Method methodSetZoom = null;
		// The lookup asks for a setZoom that takes an Integer parameter. When the typed call runs,
		// the method returns at once and the raw key is not written; otherwise "zoom" is written
		// as a raw value.
		Class[] methodSetZoomSignature = {Integer.class};
		try {
			methodSetZoom = parameters.getClass()
					.getMethod("setZoom", methodSetZoomSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodSetZoom != null) {
			Object[] oArgs = {zoom};
			try {
				methodSetZoom.invoke(parameters, oArgs);
				return parameters;
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
		try{
			// If the raw write throws, the camera's current parameters are returned and the
			// requested zoom is lost.
			parameters.set("zoom", zoom);
        }catch(Exception e){
        	parameters = mCamera.getParameters();
        }
		return parameters;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部をセット
	 */
	@SuppressWarnings("deprecation")
	public Camera.Parameters setColorEffect(Camera.Parameters parameters, String effect) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // A successful typed call returns at once. The raw "effect" key is written only when the
        // typed setter is missing or not accessible, unlike setFlashMode and setFocusMode, which
        // always write the raw key too.
        Method methodSetColorEffect = null;
		Class[] methodSetColorEffectSignature = {String.class};
		try {
			methodSetColorEffect = parameters.getClass()
					.getMethod("setColorEffect", methodSetColorEffectSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodSetColorEffect != null) {
			Object[] oArgs = {effect};
			try {
				methodSetColorEffect.invoke(parameters, oArgs);
				return parameters;
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
		try{
			parameters.set("effect", effect);
        }catch(Exception e){
        	parameters = mCamera.getParameters();
        }
		return parameters;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部をセット
	 */
	@SuppressWarnings("deprecation")
	public Camera.Parameters setWhiteBalance(Camera.Parameters parameters, String whitebalance) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Tries the typed setWhiteBalance first and falls back to the raw "whitebalance" key, as
        // in setColorEffect. A throwing raw write returns a fresh copy without the change.
        Method methodSetWhiteBalance = null;
		Class[] methodSetWhiteBalanceSignature = {String.class};
		try {
			methodSetWhiteBalance = parameters.getClass()
					.getMethod("setWhiteBalance", methodSetWhiteBalanceSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodSetWhiteBalance != null) {
			Object[] oArgs = {whitebalance};
			try {
				methodSetWhiteBalance.invoke(parameters, oArgs);
				return parameters;
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
		try{
			parameters.set("whitebalance", whitebalance);
        }catch(Exception e){
        	parameters = mCamera.getParameters();
        }
		return parameters;
	}
	
	/*
	 * 取得出来る設定値(Parameter)の一部をセット
	 */
	@SuppressWarnings("deprecation")
	public Camera.Parameters setSceneMode(Camera.Parameters parameters, String scene_mode) {
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
        // Tries the typed setSceneMode first and uses the raw "scene-mode" key only as a fallback.
        // A throwing raw write returns the camera's current parameters.
        Method methodSetSceneMode = null;
		Class[] methodSetSceneModeSignature = {String.class};
		try {
			methodSetSceneMode = parameters.getClass()
					.getMethod("setSceneMode", methodSetSceneModeSignature);
		} catch (NoSuchMethodException nsme) {
		}
		if (methodSetSceneMode != null) {
			Object[] oArgs = {scene_mode};
			try {
				methodSetSceneMode.invoke(parameters, oArgs);
				return parameters;
			} catch (InvocationTargetException ite) {
				Throwable cause = ite.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException(ite);
			} catch (IllegalAccessException ie) {
			}
		}
		try{
			parameters.set("scene-mode", scene_mode);
        }catch(Exception e){
        	parameters = mCamera.getParameters();
        }
		return parameters;
	}
	
	/*
	 * カメラのパラメータ全体を文字列で取得
	 */
	public String getCameraParameters(){
		Throwable t = new Throwable();
        StackTraceElement[] ste = t.getStackTrace();
        String logMessage = "Called " + ste[0].getMethodName() + ". file = " + ste[0].getFileName() + " Class = " + ste[0].getClassName() + " line = " + ste[0].getLineNumber();
        MyLog.i(getContext().getString(R.string.app_name), logMessage);
		// flatten renders every parameter as semicolon-separated key=value pairs. This needs an
		// open camera.
		return mCamera.getParameters().flatten();
	}
}
