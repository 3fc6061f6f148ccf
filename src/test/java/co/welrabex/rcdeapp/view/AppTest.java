/*
 * Base for the screen tests. Before each test it copies the feed files, keeps one local HTTP
 * server running across tests, drops the cached controllers and runs AsyncTask work inline. The
 * helpers then drive the tab widget through touches, action-bar buttons and adapter rows, and idle
 * the main looper after each step so that posted results are applied before any assertion.
 */
package co.welrabex.rcdeapp.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import clubserver.ClubServer;
import co.welrabex.rcdeapp.controllers.MatchesController_;
import co.welrabex.rcdeapp.controllers.NewsController_;
import co.welrabex.rcdeapp.controllers.PlayersController_;
import co.welrabex.rcdeapp.controllers.RankingController_;
import co.welrabex.rcdeapp.ui.ActionBar;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test gets the club server's stand-in serving a fresh copy of stubs/feeds and new
 * controllers, so each downloads its file again; start() opens the app as its launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Folder the server reads from; editFeed changes only these copies, never the files under
	 * stubs/feeds.
	 */
	private static final Path FEEDS = Paths.get("target/feeds");
	/**
	 * Static so one server on the fixed port outlives each test; null means it is not running.
	 */
	private static HttpServer server;

	ClubTabWidget_ widget;

	@Before
	public void serveFeeds() throws IOException {
		Path source = Paths.get("stubs/feeds");
		try (Stream<Path> files = Files.walk(source)) {
			// Files.walk yields each directory before its contents, so folders exist before files
			// are copied into them; REPLACE_EXISTING undoes edits made by an earlier test.
			for (Path file : (Iterable<Path>) files::iterator) {
				Path copy = FEEDS.resolve(source.relativize(file).toString());
				if (Files.isDirectory(file))
					Files.createDirectories(copy);
				else
					Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Started only when absent, so a test that called stopServer gets a new server in the next
		// test.
		if (server == null)
			server = ClubServer.start(FEEDS.toFile());
		// Setting each generated controller's static instance_ field to null by reflection drops
		// the instance kept from the previous test.
		for (Class<?> bean : new Class<?>[] { NewsController_.class, MatchesController_.class,
				RankingController_.class, PlayersController_.class })
			ReflectionHelpers.setStaticField(bean, "instance_", null);
		// AsyncTasks run at once, their results when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	protected static void stopServer() {
		// Stops at once without waiting for exchanges in progress, and later requests fail, which
		// is how tests get an unreachable server.
		server.stop(0);
		server = null;
	}

	protected static void editFeed(String file, String text, String replacement) throws IOException {
		// Replaces every occurrence in the UTF-8 text; if the text is absent, the file is
		// rewritten unchanged and nothing fails here.
		Path path = FEEDS.resolve(file);
		Files.write(path, new String(Files.readAllBytes(path), StandardCharsets.UTF_8)
				.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
	}

	void start() {
		// setup() takes the activity through create, start, resume and visible; the idle that
		// follows applies the feed results posted to the main looper.
		widget = Robolectric.buildActivity(ClubTabWidget_.class).setup().get();
		idle();
	}

	static void idle() {
		// Runs every task queued on the paused main looper, AsyncTask results included, so views
		// show finished loads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touchTabs(int action, float x) {
		// Only x varies between calls; the event times are zero and y is fixed at 10.
		widget.tabHost.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
		idle();
	}

	void showTab(int index) {
		// Aims at the middle of the index-th quarter of the width, which assumes four equal tabs:
		// with a width of 400, index 2 gives 400 * 2.5 / 4 = 250.
		float x = widget.tabHost.getWidth() * (index + 0.5f) / 4;
		touchTabs(MotionEvent.ACTION_DOWN, x);
		touchTabs(MotionEvent.ACTION_UP, x);
	}

	/** The action bar's buttons: home first, then the actions. */
	List<View> actionButtons() {
		List<View> buttons = new ArrayList<>();
		// Child 0 of the action bar is the home button, child 1 the title and child 2 the group
		// that holds the actions.
		buttons.add(widget.actionbar.getChildAt(0));
		ViewGroup actions = (ViewGroup) widget.actionbar.getChildAt(2);
		for (int i = 0; i < actions.getChildCount(); i++)
			buttons.add(actions.getChildAt(i));
		return buttons;
	}

	List<Class<?>> actionTypes() {
		List<Class<?>> types = new ArrayList<>();
		for (View button : actionButtons())
			types.add(button.getTag().getClass());
		return types;
	}

	void tapAction(Class<? extends ActionBar.Action> type) {
		for (View button : actionButtons()) {
			// Clicks only the first matching button, and fails the test if no button matches.
			if (type.isInstance(button.getTag())) {
				button.performClick();
				idle();
				return;
			}
		}
		fail("no " + type.getSimpleName() + " in the action bar");
	}

	static View row(AbsListView list, int position) {
		// Builds a new row view from the adapter with no recycled view, so it works for rows that
		// are off screen or not yet laid out.
		return list.getAdapter().getView(position, null, list);
	}

	static boolean logged(String label) {
		// True if any logged analytics event carried the label as its source parameter, matched
		// against the bundle's printed form.
		return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("source=" + label));
	}
}
