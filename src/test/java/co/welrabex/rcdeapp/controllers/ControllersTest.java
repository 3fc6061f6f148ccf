/*
 * Runs the four controllers against the feeds that the AppTest setup serves. It checks parsed
 * values, crest sharing, that news survive a failed reload, and that each list is empty when the
 * server is stopped.
 */
package co.welrabex.rcdeapp.controllers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import co.welrabex.rcdeapp.model.Match;
import co.welrabex.rcdeapp.model.News;
import co.welrabex.rcdeapp.view.AppTest;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ControllersTest extends AppTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void newsAreEachItemOfTheFeed() {
		// getInstance_ always returns the same singleton, so the later getNews(1) reads this same
		// cached list.
		List<News> news = NewsController_.getInstance_(context).getNews();
		assertEquals(3, news.size());
		News first = news.get(0);
		assertEquals("El primer equipo vuelve a los entrenamientos", first.getTitle());
		assertEquals("<p>La plantilla se ejercitó en la Ciudad Deportiva.</p>", first.getText());
		assertEquals("Mon, 14 Dec 2026 10:00:00 +0100", first.getDate());
		assertEquals("http://localhost:8765/news/1", first.getUrl());
		assertEquals("RCD Espanyol", first.getSource());
		// The third item has no description element, so readFeed stores no text for it and getText
		// returns null.
		assertNull(news.get(2).getText());
		// assertSame shows that getNews(int) indexes the cached list rather than parsing the feed
		// again.
		assertSame(news.get(1), NewsController_.getInstance_(context).getNews(1));
	}

	@Test
	public void failedReloadThrowsAndKeepsTheNews() {
		NewsController controller = NewsController_.getInstance_(context);
		// Loads and caches the news first, so the failed reload has something to keep.
		List<News> held = controller.getNews();
		stopServer();
		try {
			// With the server down, open throws IOException before news is reassigned.
			controller.reload();
			fail("reload without a server");
		} catch (IOException expected) {
		} catch (Exception e) {
			fail(e.toString());
		}
		assertSame(held, controller.getNews());
	}

	@Test
	public void matchesShareEachCrestDownloadedOnce() {
		List<Match> matches = MatchesController_.getInstance_(context).getMatches();
		assertEquals(5, matches.size());
		Match lost = matches.get(1);
		assertEquals(Match.State.LOSE, lost.getState());
		assertEquals("Valencia CF", lost.getLocal());
		assertEquals(2, lost.getLocalScore());
		assertEquals(0, lost.getVisitingScore());
		assertNotNull(lost.getLocalCrest());
		// Match 0's home crest and match 1's away crest come from the same path, so getCrest
		// decoded it once and both hold that Bitmap.
		assertSame(matches.get(0).getLocalCrest(), lost.getVisitingCrest());
	}

	@Test
	public void rankingIsTheHeaderThenTwentyTeams() {
		List<String[]> ranking = RankingController_.getInstance_(context).getRanking();
		// 21 rows: the header row, then twenty teams.
		assertEquals(21, ranking.size());
		assertArrayEquals(new String[] { "Pos", "Equipo", "PJ", "PG", "PE", "PP", "GF", "GC", "DG", "Pts" }, ranking.get(0));
		// Index 20 is the last team; column 1 is Equipo in the header.
		assertEquals("Real Oviedo", ranking.get(20)[1]);
	}

	@Test
	public void eachListIsEmptyWhileItsDownloadFails() {
		// The server stops before any of these lists is fetched here, so each getter hits the
		// failed download and returns an empty list.
		stopServer();
		assertTrue(NewsController_.getInstance_(context).getVideos().isEmpty());
		assertTrue(MatchesController_.getInstance_(context).getMatches().isEmpty());
		assertTrue(RankingController_.getInstance_(context).getRanking().isEmpty());
		// getSquad's catch returns an empty list for any index, so the women's squad is empty too.
		assertTrue(PlayersController_.getInstance_(context).getWomen().isEmpty());
	}
}
