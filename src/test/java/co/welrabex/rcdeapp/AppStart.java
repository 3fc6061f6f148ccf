package co.welrabex.rcdeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clubserver.ClubServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, left out of the test run: starts the club server's stand-in, then the activity
 * that the manifest names as launcher, and prints the text that the screen shows.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		HttpServer server = ClubServer.start(new File("stubs/feeds"));
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
			View screen = Robolectric.buildActivity(activity, launcher).setup().get().getWindow().getDecorView();
			shadowOf(Looper.getMainLooper()).idle();
			print(screen);
		} finally {
			server.stop(0);
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
