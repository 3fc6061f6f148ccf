/*
 * Checks the news slot, which opens first. It covers the list of feed titles with a hidden extra
 * row, the HTML detail page for one item with its share action, and back and home returning to the
 * list. It also covers a refresh after the feed file changes, an item that first has no body, and
 * a server that is down.
 */
package co.welrabex.rcdeapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.view.ClubTabWidget.AboutAction;
import co.welrabex.rcdeapp.view.ClubTabWidget.HomeAction;
import co.welrabex.rcdeapp.view.ClubTabWidget.RefreshAction;
import co.welrabex.rcdeapp.view.ClubTabWidget.ShareAction;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NewsTabTest extends AppTest {
	/**
	 * Titles of the served feed, in list order.
	 */
	private static final String[] TITLES = { "El primer equipo vuelve a los entrenamientos",
			"Victoria en casa ante el Getafe", "Entradas a la venta para el derbi" };

	private NewsTab news() {
		return (NewsTab) widget.getCurrentActivity();
	}

	private void assertTitles(String... titles) {
		ListView list = news().lv;
		// The adapter has one row more than there are titles, and that last row must be hidden
		// even when the list is empty.
		assertEquals(titles.length + 1, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], ((TextView) row(list, i).findViewById(R.id.item)).getText().toString());
		assertEquals(View.GONE, row(list, titles.length).getVisibility());
	}

	private void tapNews(int position) {
		ListView list = news().lv;
		// Passes the adapter's own item id so the click reports what a real tap would.
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		idle();
	}

	private String page() {
		// Reads the HTML last handed to the detail web view.
		return shadowOf(news().message).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void listsEachTitleAndHidesTheBlankRow() {
		start();
		assertTitles(TITLES);
	}

	@Test
	public void tappingNewsShowsItsPageAndOffersShare() {
		start();
		tapNews(1);
		assertTrue(news().isNewsDetails());
		// The page carries the title, the publication date as written in the feed, the body, the
		// link and the source.
		assertTrue(page().contains("<h2>Victoria en casa ante el Getafe</h2>"));
		assertTrue(page().contains("Sun, 13 Dec 2026 21:00:00 +0100"));
		assertTrue(page().contains("<p>Dos goles en la segunda parte dieron los tres puntos.</p>"));
		assertTrue(page().contains("<a href=\"http://localhost:8765/news/2\">"));
		assertTrue(page().contains("Fuente: RCD Espanyol"));
		// In the detail view, share takes the place of refresh.
		assertEquals(Arrays.asList(HomeAction.class, ShareAction.class, AboutAction.class), actionTypes());

		tapAction(ShareAction.class);
		assertTrue(logged("share_news"));
		Intent chooser = shadowOf(widget.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose subject is the title and whose text is the
		// item's link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(TITLES[1], send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://localhost:8765/news/2", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOrHomeReturnsToTheList() {
		start();
		tapNews(0);
		// Back must be consumed, returning true, while a detail page is open.
		assertTrue(news().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(news().isNewsDetails());
		assertEquals(Arrays.asList(HomeAction.class, RefreshAction.class, AboutAction.class), actionTypes());
		tapNews(0);
		// Home acts like back when a detail page is open.
		tapAction(HomeAction.class);
		assertFalse(news().isNewsDetails());
		assertEquals(Arrays.asList(HomeAction.class, RefreshAction.class, AboutAction.class), actionTypes());
	}

	@Test
	public void refreshShowsTheLoadingDialogAndTheChangedFeed() throws Exception {
		start();
		// Changes the first title in the served file, so only a real reload can show the new one.
		editFeed("news.xml", TITLES[0], "Nuevo fichaje");
		tapAction(RefreshAction.class);
		assertTrue(logged("refresh_list"));
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The loading dialog was created with its message and was already dismissed when the
		// refresh finished.
		assertEquals(widget.getString(R.string.loading_data), shadowOf(dialog).getMessage().toString());
		assertFalse(dialog.isShowing());
		assertTitles("Nuevo fichaje", TITLES[1], TITLES[2]);
	}

	@Test
	public void newsWithoutBodyReloadsTheFeedInsteadOfOpening() throws Exception {
		start();
		// Inserts a description ahead of the pubDate that starts that way; the taps below show it
		// belongs to the third item.
		editFeed("news.xml", "<pubDate>Fri", "<description>Abiertas las taquillas.</description><pubDate>Fri");
		// The first tap finds no body, stays on the list and reloads the feed, which now has one;
		// the second tap opens the page.
		tapNews(2);
		assertFalse(news().isNewsDetails());
		tapNews(2);
		assertTrue(news().isNewsDetails());
		assertTrue(page().contains("Abiertas las taquillas."));
	}

	@Test
	public void opensWithAnEmptyListWhenTheServerIsDown() {
		// Stopped before start, so the first fetch fails.
		stopServer();
		start();
		assertTrue(news().lv.isShown());
		// No titles, but the hidden extra row is still there.
		assertTitles();
	}
}
