/*
 * Starts the app in three chained steps that the tests reuse through startApp.
 * startLauncherActivity resolves the manifest's launch intent, afterSplash advances the main
 * looper and takes the intent the splash recorded, and start builds that intent's activity and
 * drives it to resumed. Posted work runs only at the looper calls in these steps.
 */
package com.fennoza.tictactoe;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: under Robolectric, does the host's part and no more. It starts the launcher activity as
 * the launcher would, lets the splash's 1.5 s pass, starts the activity that the splash asked for,
 * prints the game screen's title and writes target/splash.png and target/game.png of the two windows.
 * Run by the README's start command; the tests start the app through it as well.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	/** Starts the activity that the manifest names as the launcher's. */
	static Activity startLauncherActivity()
	{
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName)).get();
	}

	/** Lets the splash's 1.5 s pass and returns what it asked to start, or null. */
	static Intent afterSplash(Activity splash)
	{
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		// The shadow removes the intent it returns, so a second call without a new start gives
		// null.
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Starts the activity that an intent names and brings it to the resumed state. */
	static ActivityController<? extends Activity> start(Intent intent)
	{
		try
		{
			// A null intent, as after back on the splash, fails here with a NullPointerException
			// rather than starting anything.
			Class<? extends Activity> activityClass =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs create, start, postCreate, resume and visible in order, so the returned
			// activity is on screen and interactive.
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
			shadowOf(getMainLooper()).idle();
			return controller;
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The app from its start: the splash, then the activity that it opens. */
	static ActivityController<? extends Activity> startApp()
	{
		return start(afterSplash(startLauncherActivity()));
	}

	@Test
	public void start() throws Exception
	{
		Activity splash = startLauncherActivity();
		writePicture(splash, "target/splash.png");
		Activity game = start(afterSplash(splash)).get();
		System.out.println("Game screen: " + ((TextView) game.findViewById(R.id.title_label)).getText());
		writePicture(game, "target/game.png");
	}

	private static void writePicture(Activity activity, String path) throws Exception
	{
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the laid-out window's size, and the NATIVE graphics mode on the class
		// is what makes draw paint real pixels into it.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path))
		{
			// PNG is lossless, so the quality of 100 is ignored; the target folder must already
			// exist under the working directory or the stream fails to open.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
