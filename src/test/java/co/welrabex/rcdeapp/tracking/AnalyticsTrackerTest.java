/*
 * Gets the tracker twice from the same application and expects one object, then sends it an event,
 * a timing and an exception. It reads the calls back from the entries the FirebaseAnalytics and
 * Crashlytics classes write to Robolectric's captured log under their own tags.
 */
package co.welrabex.rcdeapp.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

	@Test
	public void eventsTimingsAndExceptionsReachTheirServices() {
		ITracker tracker = AnalyticsTracker_.getInstance_(RuntimeEnvironment.getApplication());
		// The second lookup must return the very same object as the first.
		assertSame(tracker, AnalyticsTracker_.getInstance_(RuntimeEnvironment.getApplication()));
		tracker.trackEvent(ITracker.ABOUT_PAGE);
		tracker.trackTiming(1500, "news");
		Exception failure = new IllegalStateException("feed");
		tracker.trackException(failure);

		// Entries keep call order, so the event is first and the timing second; the timing's
		// bundle is matched piece by piece, so the order of its keys does not matter.
		List<LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
		assertEquals("item_click Bundle[{source=about}]", events.get(0).msg);
		String timing = events.get(1).msg;
		assertTrue(timing, timing.startsWith("time_lapsed ") && timing.contains("source=news") && timing.contains("value=1500"));
		// Crashlytics.logException logs with the throwable attached, so identity shows the
		// exception was passed through unchanged.
		assertSame(failure, ShadowLog.getLogsForTag("Crashlytics").get(0).throwable);
	}
}
