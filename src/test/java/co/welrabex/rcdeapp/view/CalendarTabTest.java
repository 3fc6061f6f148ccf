/*
 * Opens the calendar slot and checks its two lists against the served feeds. In the results list,
 * score colours follow the match state; in the table, row backgrounds follow position. It also
 * checks the results/table toggle, which must go back to results after the tab is left and shown
 * again.
 */
package co.welrabex.rcdeapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.model.Match;

import org.junit.Test;

public class CalendarTabTest extends AppTest {

	private CalendarTab calendar() {
		// Index 2 is the calendar slot, reached by touching the tab bar.
		showTab(2);
		return (CalendarTab) widget.getCurrentActivity();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsEveryMatchWithScoresColouredByState() {
		start();
		CalendarTab calendar = calendar();
		// Expected texts per row, in the order of the ids below: date, home team, home score, away
		// score, away team, state.
		String[][] rows = { { "29/11/2026", "RCD Espanyol", "1", "1", "Sevilla FC", "Empate" },
				{ "06/12/2026", "Valencia CF", "2", "0", "RCD Espanyol", "Derrota" },
				{ "13/12/2026", "RCD Espanyol", "2", "0", "Getafe CF", "Victoria" },
				{ "17/12/2026", "Sevilla FC", "0", "1", "RCD Espanyol", "En juego" },
				{ "20/12/2026", "RCD Espanyol", "0", "0", "Valencia CF", "Pendiente" } };
		// One score colour per row, following each row's state in order: draw, loss, win, in play,
		// and pending in grey.
		int[] colours = { Color.rgb(237, 146, 17), Color.rgb(217, 28, 28), Color.rgb(20, 183, 74),
				Color.rgb(126, 128, 235), 0xFFBDBDBD };
		assertEquals(rows.length, calendar.lv.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = row(calendar.lv, i);
			// The match gives the crest bitmaps that the row images must reuse.
			Match match = (Match) calendar.lv.getAdapter().getItem(i);
			int[] ids = { R.id.fecha, R.id.tlocal, R.id.rlocal, R.id.rvisitante, R.id.tvisitante, R.id.estado };
			for (int j = 0; j < ids.length; j++)
				assertEquals(rows[i][j], text(row, ids[j]));
			// Both score views take the colour of the state.
			assertEquals(colours[i], ((TextView) row.findViewById(R.id.rlocal)).getCurrentTextColor());
			assertEquals(colours[i], ((TextView) row.findViewById(R.id.rvisitante)).getCurrentTextColor());
			// Identity, not equality: the row must wrap the match's own crest bitmaps.
			assertSame(match.getLocalCrest(), ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ilocal)).getDrawable()).getBitmap());
			assertSame(match.getVisitingCrest(), ((BitmapDrawable) ((ImageView) row.findViewById(R.id.ivisitante)).getDrawable()).getBitmap());
		}
		// Only the first row is checked for a kick-off time.
		assertEquals("16:15", text(row(calendar.lv, 0), R.id.hora));
	}

	@Test
	public void tableButtonShowsTheTeamsColouredByPosition() {
		start();
		CalendarTab calendar = calendar();
		calendar.clas_btn.performClick();
		// The table button switches the flipper to the ranking list.
		assertEquals(R.id.list_ranking, calendar.vf.getCurrentView().getId());
		// 21 rows: a header and then, as the positions checked below show, 20 teams.
		assertEquals(21, calendar.lvr.getAdapter().getCount());
		View header = row(calendar.lvr, 0);
		assertEquals("Equipo", text(header, R.id.team));
		assertEquals(Color.WHITE, ((TextView) header.findViewById(R.id.team)).getCurrentTextColor());
		View espanyol = row(calendar.lvr, 8);
		assertEquals("RCD Espanyol", text(espanyol, R.id.team));
		assertEquals("29", text(espanyol, R.id.pts));
		// Backgrounds for rows 0 to 7: black header, position 1, positions 2 to 4, positions 5 and
		// 6, then white from position 7.
		int[] backgrounds = { Color.BLACK, Color.rgb(94, 197, 237), Color.rgb(162, 218, 244), Color.rgb(162, 218, 244),
				Color.rgb(162, 218, 244), Color.rgb(213, 237, 250), Color.rgb(213, 237, 250), Color.WHITE };
		for (int i = 0; i < backgrounds.length; i++)
			assertEquals(backgrounds[i], ((ColorDrawable) row(calendar.lvr, i).getBackground()).getColor());
		// Row 17 is the last white row; rows 18 and 20 check the red band at the bottom.
		assertEquals(Color.WHITE, ((ColorDrawable) row(calendar.lvr, 17).getBackground()).getColor());
		assertEquals(Color.rgb(235, 96, 96), ((ColorDrawable) row(calendar.lvr, 18).getBackground()).getColor());
		assertEquals(Color.rgb(235, 96, 96), ((ColorDrawable) row(calendar.lvr, 20).getBackground()).getColor());
	}

	@Test
	public void resultsButtonAndComingBackShowTheResults() {
		start();
		CalendarTab calendar = calendar();
		calendar.clas_btn.performClick();
		calendar.result_btn.performClick();
		assertEquals(R.id.list_calendar, calendar.vf.getCurrentView().getId());
		// The selected toggle button is drawn bold.
		assertEquals(Typeface.BOLD, calendar.result_btn.getTypeface().getStyle());
		// Leaves the table showing, then switches away; coming back must give the same activity
		// reset to results.
		calendar.clas_btn.performClick();
		showTab(0);
		assertSame(calendar, calendar());
		assertEquals(R.id.list_calendar, calendar.vf.getCurrentView().getId());
		assertEquals(Typeface.BOLD, calendar.result_btn.getTypeface().getStyle());
	}
}
