/*
 * Shows match results and the league table in a two-child ViewFlipper, switched by two text
 * buttons that bold the active one. After view injection, postOnCreate builds both adapters from
 * the controllers' lists and wires the buttons. onResume returns to the first child and resets the
 * bolding. Result rows colour the scores by match state; table rows colour the background by
 * position.
 */
package co.welrabex.rcdeapp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.controllers.MatchesController;
import co.welrabex.rcdeapp.controllers.RankingController;
import co.welrabex.rcdeapp.model.Match;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker;
import co.welrabex.rcdeapp.tracking.ITracker;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.results)
public class CalendarTab extends ActivityTab {

    private ArrayAdapter<Match> adapter;
    private ArrayAdapter<String[]> radapter;

    @Bean
    MatchesController matchesController;
    @Bean
    RankingController rankingController;

    @Bean(AnalyticsTracker.class)
    ITracker tracking;
	
	@ViewById(R.id.list_calendar)
	ListView lv;
	
	@ViewById(R.id.list_ranking)
	ListView lvr;
	
	@ViewById(R.id.result_btn)
	TextView result_btn;
	
	@ViewById(R.id.clas_btn)
	TextView clas_btn;
	
	@ViewById(R.id.details)
	ViewFlipper vf;
	
	/**
	 * Runs after the annotated views are injected, so lv, lvr, the buttons and vf are set.
	 */
	@AfterViews
	public void postOnCreate() {
		setDefaultKeyMode(DEFAULT_KEYS_SHORTCUT);

		// Both adapters take the controllers' lists at this point; data fetched later reaches the
		// lists only if these same objects change.
		adapter = new ScoreBoardAdapter(this,
				R.layout.scoreboard_row, matchesController.getMatches());

		radapter = new RankingAdapter(this,
				R.layout.ranking_row, rankingController.getRanking());
		
		lv.setAdapter(adapter);
		lvr.setAdapter(radapter);

		result_btn.setTypeface(null, Typeface.BOLD);
		
		result_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips only when another child is shown, so a second tap on the active button
				// neither animates nor moves away.
				if (vf.getCurrentView().getId()!=R.id.list_calendar) {
					result_btn.setTypeface(null, Typeface.BOLD);
					clas_btn.setTypeface(null, Typeface.NORMAL);
					// Both directions use the same push_left_in animation.
					vf.setAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.push_left_in));
					vf.showPrevious();
				}					
			}});
		 clas_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (vf.getCurrentView().getId()!=R.id.list_ranking) {
					result_btn.setTypeface(null, Typeface.NORMAL);
					clas_btn.setTypeface(null, Typeface.BOLD);
					vf.setAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.push_left_in));
					vf.showNext();
				}				
			}});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Child 0 is treated as the results list, matching the bold result button set below.
		vf.setDisplayedChild(0);
		result_btn.setTypeface(null, Typeface.BOLD);
		clas_btn.setTypeface(null, Typeface.NORMAL);
	}

	/**
	 * Passes resource 0 to the superclass because getView inflates the row layout itself.
	 */
	public class ScoreBoardAdapter extends ArrayAdapter<Match> {
		private static final String TAG = "CalendarTab";
		private int resourceId=0;
		private LayoutInflater inflater;
		
		public ScoreBoardAdapter(Context context, int textViewResourceId,
				List<Match> objects) {
			super(context, 0, objects);
			resourceId=textViewResourceId;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row ;
 
			// A new row is inflated on every call and convertView is ignored.
			row = inflater.inflate(resourceId, parent, false);
			
			TextView fecha;
			TextView hora;
			TextView jugado;
			TextView gl;
			TextView gv;
			TextView al;
			TextView est;
			ImageView il;
			ImageView ig;

			// A ClassCastException is only logged here; it is rethrown, so a mismatched row layout
			// still fails.
			try {
				fecha = (TextView)row.findViewById(R.id.fecha);
				hora = (TextView)row.findViewById(R.id.hora);
				jugado = (TextView)row.findViewById(R.id.tlocal);
				gl = (TextView)row.findViewById(R.id.rlocal);
				gv = (TextView)row.findViewById(R.id.rvisitante);
				al = (TextView)row.findViewById(R.id.tvisitante);
				est = (TextView)row.findViewById(R.id.estado);
				il = (ImageView)row.findViewById(R.id.ilocal);
				ig = (ImageView)row.findViewById(R.id.ivisitante);
			} catch (ClassCastException e) {
				Log.e(TAG, "Your layout must provide an image and a text view with ID's icon and text.", e);
				throw e;
			}

			Match data = getItem(position);

			// Both score views share one colour per state; any other state keeps the layout's text
			// colour.
			switch (data.getState()) {
			case WIN:
				gl.setTextColor(Color.rgb(20, 183, 74));
				gv.setTextColor(Color.rgb(20, 183, 74));
				break;
			case LOSE:
				gl.setTextColor(Color.rgb(217, 28, 28));
				gv.setTextColor(Color.rgb(217, 28, 28));
				break;
			case DRAW:
				gl.setTextColor(Color.rgb(237, 146, 17));
				gv.setTextColor(Color.rgb(237, 146, 17));
				break;
			case PLAYING:
				gl.setTextColor(Color.rgb(126, 128, 235));
				gv.setTextColor(Color.rgb(126, 128, 235));
				break;
			default:
			}
			fecha.setText(data.getDate());
			hora.setText(data.getTime());
			jugado.setText(data.getLocal());
			// Concatenating with "" turns the int into text; setText(int) would treat it as a
			// string resource id.
			gl.setText(""+data.getLocalScore());
			gv.setText(""+data.getVisitingScore());
			al.setText(data.getVisitante());
			est.setText(data.getState().getText());
			il.setImageBitmap(data.getLocalCrest());
			ig.setImageBitmap(data.getVisitingCrest());
			return row;
		}
	}

	/**
	 * Each item is a String array of table columns. ptos reads aux[9] and aux[8] is skipped, so
	 * every array needs at least 10 entries.
	 */
	public class RankingAdapter extends ArrayAdapter<String[]> {
		private static final String TAG = "CalendarTab";
		private int resourceId=0;
		private LayoutInflater inflater;
		
		public RankingAdapter(Context context, int textViewResourceId,
				List<String[]> objects) {
			super(context, 0, objects);
			resourceId=textViewResourceId;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row ;
 
			row = inflater.inflate(resourceId, parent, false);
			
			TextView number;
			TextView team;
			TextView jugado;
			TextView gan;
			TextView emp;
			TextView per;
			TextView gfavor;
			TextView gcont;
			TextView ptos;
						
			try {
				number = (TextView)row.findViewById(R.id.number);
				team = (TextView)row.findViewById(R.id.team);
				jugado = (TextView)row.findViewById(R.id.pj);
				gan = (TextView)row.findViewById(R.id.pg);
				emp = (TextView)row.findViewById(R.id.pe);
				per = (TextView)row.findViewById(R.id.pp);
				gfavor = (TextView)row.findViewById(R.id.gf);
				gcont = (TextView)row.findViewById(R.id.gc);
				ptos = (TextView)row.findViewById(R.id.pts);
				
			} catch (ClassCastException e) {
				Log.e(TAG, "Your layout must provide an image and a text view with ID's icon and text.", e);
				throw e;
			}
			
			int tcolor = Color.BLACK;
			int bgcolor = Color.WHITE;

			String[] aux = getItem(position);
			
			// Row 0 gets a black background with white text. Rows 1, 2 to 4 and 5 to 6 get blue
			// shades with black text, and rows 18 to 20 get their own colour. Every other row
			// stays white.
			switch(position){
			case 0:
				bgcolor=Color.BLACK;
				tcolor=Color.WHITE;
				break;
			case 1:
				bgcolor=Color.rgb(94, 197, 237);
				break;
			case 2:
			case 3:
			case 4:
				bgcolor=Color.rgb(162, 218, 244);
				break;
			case 5:
			case 6:
				bgcolor=Color.rgb(213, 237, 250);
				break;
			case 18:
			case 19:
			case 20:
				bgcolor=Color.rgb(235, 24*1000+672, 96);
				break;
			default:				
			}
			
			// Background and text colours are set on every row, because each row is freshly
			// inflated.
			row.setBackgroundColor(bgcolor);
			number.setText(aux[0]);
			number.setTextColor(tcolor);
			team.setText(aux[1]);
			team.setTextColor(tcolor);
			jugado.setText(aux[2]);
			jugado.setTextColor(tcolor);
			gan.setText(aux[3]);
			gan.setTextColor(tcolor);
			emp.setText(aux[4]);
			emp.setTextColor(tcolor);
			per.setText(aux[5]);
			per.setTextColor(tcolor);
			gfavor.setText(aux[6]);
			gfavor.setTextColor(tcolor);
			gcont.setText(aux[7]);
			gcont.setTextColor(tcolor);
			ptos.setText(aux[9]);
			ptos.setTextColor(tcolor);
			return row;
		}
	}

	/**
	 * Left empty, so calling toHome on this tab does nothing.
	 */
	@Override
	public void toHome() {		
		
	}
}
