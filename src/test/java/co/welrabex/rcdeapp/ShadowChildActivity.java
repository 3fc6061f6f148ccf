package co.welrabex.rcdeapp;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Fills a gap of Robolectric, the app's host: its getParent() ignores the parent that a
 * LocalActivityManager gives a tab's activity; this one returns it, as a device does.
 */
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {
	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
