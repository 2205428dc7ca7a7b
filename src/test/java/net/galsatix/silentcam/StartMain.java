/*
 * Test support that the other Robolectric tests share, plus a test of its own. launch starts
 * MainActivity and plays out the preview surface's start, and primeCamera writes parameters into
 * the shadow camera ahead of a launch. The start test renders the launched main screen to a PNG
 * under target/ and prints where it went.
 */
package net.galsatix.silentcam;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts SilentCam in Robolectric, whose shadow camera stands in for the device's camera:
 * mvn -q test -Dtest=StartMain
 * It saves a picture of the main screen to target/ and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

	/** Launches MainActivity and does the host's part for the preview surface: created, then changed at the screen's size. */
	static ActivityController<MainActivity> launch() {
		// setup() runs create, start and resume; the surface callbacks are then called by hand,
		// created before changed, with the size onCreate recorded.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		CameraPreview preview = (CameraPreview) controller.get().findViewById(R.id.camera_preview_CP_main);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.OPAQUE, MainActivity.ScreenWidth, MainActivity.ScreenHeight);
		}
		// Idling runs the work posted while the surface came up, so callers see the preview
		// running.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** Sets raw keys on the shadow camera's parameters, which the next Camera.open() gets. */
	static void primeCamera(String... keysAndValues) {
		// The camera is opened, changed and released again, so the activity's own open finds it
		// free with these parameters. keysAndValues must hold pairs, because an odd count reads
		// past the end.
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			parameters.set(keysAndValues[i], keysAndValues[i + 1]);
		}
		camera.setParameters(parameters);
		camera.release();
	}

	@Test
	public void start() throws Exception {
		View screen = launch().get().getWindow().getDecorView();
		// The decor view is drawn at its laid-out size into an ARGB bitmap, then written as a
		// lossless PNG.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/silentcam-screen.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("SilentCam's main screen: " + file);
	}
}
