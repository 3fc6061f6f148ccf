package co.welrabex.rcdeapp;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Fills a gap of Robolectric, the app's host: its getCurrentActivity() returns a field of its own
 * that nothing sets; this one asks the group's LocalActivityManager, as a device does.
 */
@Implements(ActivityGroup.class)
public class ShadowLocalActivityGroup extends ShadowActivityGroup {
	@Implementation
	@Override
	protected Activity getCurrentActivity() {
		return ((ActivityGroup) realActivity).getLocalActivityManager().getCurrentActivity();
	}
}
