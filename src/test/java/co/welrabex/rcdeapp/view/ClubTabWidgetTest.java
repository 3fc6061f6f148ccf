/*
 * Checks the tab container: its opening state, switching among the four tab activities whose
 * windows sit in one layout, the about dialog, and a drag past the right edge of the tab bar.
 */
package co.welrabex.rcdeapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.view.ClubTabWidget.AboutAction;
import co.welrabex.rcdeapp.view.ClubTabWidget.HomeAction;
import co.welrabex.rcdeapp.view.ClubTabWidget.RefreshAction;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ClubTabWidgetTest extends AppTest {

	@Test
	public void opensOnNewsWithTitleFourTabsAndActions() {
		start();
		// Child 1 of the action bar holds the title text.
		assertEquals("RCD Espanyol", ((TextView) widget.actionbar.getChildAt(1)).getText().toString());
		assertTrue(widget.getCurrentActivity() instanceof NewsTab_);
		// Tab tags in slot order.
		String[] tags = { "news", "videos", "calendar", "players" };
		for (int i = 0; i < tags.length; i++)
			assertEquals(tags[i], widget.tabHost.getTab(i).getTag());
		assertEquals(Arrays.asList(HomeAction.class, RefreshAction.class, AboutAction.class), actionTypes());
	}

	@Test
	public void eachSlotShowsItsTabAndRebuildsTheActions() {
		start();
		Activity news = widget.getCurrentActivity();
		Class<?>[] tabs = { NewsTab_.class, MultimediaTab_.class, CalendarTab_.class, TeamTab_.class };
		// Walks the slots backwards so that news is shown last, which lets the final check prove
		// the first activity was reused, not rebuilt.
		for (int i = tabs.length - 1; i >= 0; i--) {
			showTab(i);
			Activity tab = widget.getCurrentActivity();
			assertEquals(tabs[i], tab.getClass());
			View content = tab.getWindow().getDecorView();
			// Each tab's decor view must be attached to the widget's own layout and be visible.
			assertSame(widget.layout, content.getParent());
			assertEquals(View.VISIBLE, content.getVisibility());
			// Only the news slot offers refresh.
			assertEquals(i == 0 ? Arrays.asList(HomeAction.class, RefreshAction.class, AboutAction.class)
					: Arrays.asList(HomeAction.class, AboutAction.class), actionTypes());
		}
		assertSame(news, widget.getCurrentActivity());
	}

	@Test
	public void aboutLogsAndShowsTheAboutText() {
		start();
		tapAction(AboutAction.class);
		assertTrue(logged("about"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(widget.getString(R.string.about_title), shadowOf(dialog).getTitle().toString());
		assertEquals(widget.getString(R.string.accept), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		WebView about = dialog.findViewById(R.id.webview);
		// The about page is loaded as HTML data into the dialog's web view; only a fragment of its
		// text is matched.
		assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("RCD Espanyol: las noticias"));
		// Tapping accept and then idling must dismiss the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void draggingPastTheRightEndSelectsTheLastTab() {
		start();
		int width = widget.tabHost.getWidth();
		// Starts 5 pixels inside the right edge and moves 40 pixels past it; the selection must
		// clamp to the last slot, index 3.
		touchTabs(MotionEvent.ACTION_DOWN, width - 5);
		touchTabs(MotionEvent.ACTION_MOVE, width + 40);
		assertEquals(3, widget.tabHost.getCurrentTab());
		assertTrue(widget.getCurrentActivity() instanceof TeamTab_);
	}
}
