/*
 * Checks the video slot: one text row per served video, a tap that logs and opens the video's link
 * outside the app, and a home tap that leaves the list as it was.
 */
package co.welrabex.rcdeapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import co.welrabex.rcdeapp.view.ClubTabWidget.HomeAction;

import org.junit.Test;

public class MultimediaTabTest extends AppTest {

	private ListView videos() {
		showTab(1);
		return ((MultimediaTab) widget.getCurrentActivity()).lv;
	}

	@Test
	public void listsEachVideoTitle() {
		start();
		ListView list = videos();
		assertEquals(2, list.getAdapter().getCount());
		// Rows are plain TextViews that hold only the title.
		assertEquals("Resumen: Espanyol 2-0 Getafe", ((TextView) row(list, 0)).getText().toString());
		assertEquals("Rueda de prensa previa al derbi", ((TextView) row(list, 1)).getText().toString());
	}

	@Test
	public void tappingAVideoLogsAndOpensItsLink() {
		start();
		ListView list = videos();
		// Position 1 is the second video, and its id argument is 1 as well.
		list.performItemClick(row(list, 1), 1, 1);
		assertTrue(logged("video_play"));
		// Robolectric records the view intent instead of starting it.
		Intent view = shadowOf(widget.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost:8765/videos/2", view.getDataString());
	}

	@Test
	public void homeLeavesTheVideosAsTheyAre() {
		start();
		ListView list = videos();
		tapAction(HomeAction.class);
		// The same ListView object, still on screen, so home neither rebuilt the list nor hid it.
		assertSame(list, ((MultimediaTab) widget.getCurrentActivity()).lv);
		assertTrue(list.isShown());
	}
}
