package co.welrabex.rcdeapp;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fills a gap of Robolectric, the app's host: the real check asks the package manager a question
 * Robolectric does not answer, so LocalActivityManager could not start the tabs. No intent of the
 * app is for the SDK sandbox.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
