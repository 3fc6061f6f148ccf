/*
 * Hosts four content activities (news, multimedia, calendar, team) inside one FrameLayout under a
 * tab bar, and changes the action bar to suit whichever activity is shown. postOnCreate runs once
 * the views are bound. It builds the actions, adds one tab per activity and installs a click
 * listener. On each tab click the listener hides the old view and gets the tab's decor view
 * through getContentView. It then rebuilds the action bar and attaches the view if the view has no
 * parent. The nested action classes reach the shown activity by casting their Context back to
 * ClubTabWidget.
 */
package co.welrabex.rcdeapp.view;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import co.welrabex.rcdeapp.R;
import co.welrabex.rcdeapp.tracking.AnalyticsTracker;
import co.welrabex.rcdeapp.tracking.ITracker;
import co.welrabex.rcdeapp.ui.ActionBar;
import co.welrabex.rcdeapp.ui.TabBar;

import java.io.IOException;
import java.io.InputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.club)
public class ClubTabWidget extends ActivityGroup {

	/**
	 * Decor view of the tab activity now shown; getContentView replaces it, and the click listener
	 * hides or re-adds it.
	 */
	private View mLaunchedView;
	private ActionBar.Action refreshaction;
	private ActionBar.Action aboutaction;
	private ActionBar.Action shareaction;
	private ActionBar.Action homeaction;
	
	@Bean(AnalyticsTracker.class)
	ITracker tracker;
	
	@ViewById(R.id.tabs)
	TabBar tabHost;
	@ViewById(R.id.tabcontent)
	FrameLayout layout;
	@ViewById(R.id.actionbar)
	ActionBar actionbar;
    
    
    /**
     * Runs after the layout's views are bound to tabHost, layout and actionbar, which it uses
     * directly.
     */
    @AfterViews
    public void postOnCreate(){
    	actionbar.setTitle("RCD Espanyol");
    	
    	homeaction = new HomeAction(this);
    	refreshaction = new RefreshAction(this, tracker);
    	aboutaction = new AboutAction(this, tracker);
    	shareaction = new ShareAction(this, tracker);
    	
    	Intent intent;
    	
    	// Each tag also serves as the LocalActivityManager id in getContentView, so selecting a
    	// tab again reuses its running activity and does not create a new one.
    	intent = new Intent().setClass(this, NewsTab_.class);
    	tabHost.addTab(R.drawable.ic_tab_news, intent).setTag("news");
		intent = new Intent().setClass(this, MultimediaTab_.class);
    	tabHost.addTab(R.drawable.ic_tab_multimedia, intent).setTag("videos");
    	intent = new Intent().setClass(this, CalendarTab_.class);
    	tabHost.addTab(R.drawable.ic_tab_calendar, intent).setTag("calendar");
    	intent = new Intent().setClass(this, TeamTab_.class);
    	tabHost.addTab(R.drawable.ic_tab_players, intent).setTag("players"); 
    	
    	tabHost.setOnTabClickListener(new TabBar.OnTabClickListener() {
			
			@Override
			public void onTabClick(int index) {
				// Reads the tab through getCurrentTab() and does not use the index argument.
				TabBar.Tab mTab = ClubTabWidget.this.tabHost.getTab(ClubTabWidget.this.tabHost.getCurrentTab());

				if(ClubTabWidget.this.mLaunchedView!=null){
					ClubTabWidget.this.mLaunchedView.setVisibility(View.GONE);
				}
				ClubTabWidget.this.mLaunchedView = getContentView(mTab);
				// Called after getContentView has started the tab's activity, so
				// getCurrentActivity in refreshActionBar returns the new tab's activity.
				ClubTabWidget.this.refreshActionBar();
				// The view is added only when it has no parent. A view that is still attached to
				// the layout is just made visible again by getContentView.
				if(ClubTabWidget.this.mLaunchedView.getParent()==null) 
					ClubTabWidget.this.layout.addView(ClubTabWidget.this.mLaunchedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
    	
        // Selects the first (news) tab at start-up.
        tabHost.setCurrentTab(0);
    }
    
    private View getContentView(TabBar.Tab tab){
    	// startActivity with the same tag returns the existing activity's window; the window can
    	// be null, in which case view stays null.
    	Window window = getLocalActivityManager().startActivity(tab.getTag(), tab.getIntent());
		View view = null;
		if (window != null) {
			view = window.getDecorView();
		}
		// The old view is detached only when it differs from the new one and is still attached, so
		// the same tab clicked twice keeps its view in place.
		if (mLaunchedView != view && mLaunchedView != null && mLaunchedView.getParent() != null) {
			layout.removeView(mLaunchedView);
		}
		mLaunchedView = view;
		
		if(mLaunchedView!=null){
			mLaunchedView.setVisibility(View.VISIBLE);
			// FOCUS_AFTER_DESCENDANTS lets child views such as lists take focus first; the
			// container takes focus only if none of them wants it.
			mLaunchedView.setFocusableInTouchMode(true);
			((ViewGroup) mLaunchedView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		return mLaunchedView;
    }
    
    /**
     * Rebuilds the bar from scratch. For example, a news activity showing details gives home,
     * share, about; while its list is shown the bar has home, refresh, about. Any other tab gets
     * only home and about.
     */
    public void refreshActionBar(){
    	Activity ca = getCurrentActivity();
    	actionbar.removeAllActions();
    	actionbar.setHomeAction(homeaction);
    	
    	if(ca instanceof NewsTab){
    		if(((NewsTab)ca).isNewsDetails()) actionbar.addAction(shareaction);
    		else actionbar.addAction(refreshaction);
    	}
    	actionbar.addAction(aboutaction);
    }
    
    public static class RefreshAction extends ActionBar.AbstractAction{
    	private Context ctxt;
    	private ITracker tracker;
    	
    	public RefreshAction(Context ctxt, ITracker tracker){
    		super(R.drawable.ic_menu_refresh);
    		this.ctxt = ctxt;
    		this.tracker = tracker;
    	}

		@Override
		public void performAction(View view)
		{
			tracker.trackEvent(ITracker.REFRESH_LIST_ACTION);
			// Casting to NewsTab works because refreshActionBar adds this action only while a
			// NewsTab is current.
			NewsTab act = (NewsTab) ((ClubTabWidget)ctxt).getCurrentActivity();
			act.refresh();
		}
    }
    
    public static class AboutAction extends ActionBar.AbstractAction{
    	private Context ctxt;
    	private View vAbout;
    	private String txt;
    	private ITracker tracker;
    	
    	public AboutAction(Context ctxt, ITracker tracker){
    		super(R.drawable.ic_menu_info_details);
    		this.ctxt = ctxt;
    		this.tracker = tracker;
    		// The HTML is read once in the constructor and kept in txt for every later dialog. If
    		// reading fails, the stack trace is printed and construction goes on.
    		txt = "";
    		try {
    			InputStream is = ctxt.getResources().openRawResource(R.raw.about);
    			byte[] buffer = new byte[is.available()];
    			is.read(buffer);
    			is.close();
    			txt = new String(buffer, "UTF8");
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		LayoutInflater inflater = (LayoutInflater) ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		vAbout = inflater.inflate(R.layout.about, null);
    		WebView view = (WebView)vAbout.findViewById(R.id.webview);
    		// 0 is the fully transparent ARGB colour, so the dialog background shows through the
    		// page.
    		view.setBackgroundColor(0);
    		view.loadDataWithBaseURL("", txt, "text/html", "utf-8", "");
    	}

		@Override
		public void performAction(View view)
		{
			tracker.trackEvent(ITracker.ABOUT_PAGE);
			LayoutInflater inflater = (LayoutInflater) ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// A new view is inflated on each call because a view can have only one parent, and the
    		// one from an earlier dialog may still be attached to it.
    		vAbout = inflater.inflate(R.layout.about, null);
    		
    		WebView wv= (WebView)vAbout.findViewById(R.id.webview);
    		wv.setBackgroundColor(0);
    		wv.loadDataWithBaseURL("", txt, "text/html", "utf-8", "");
    		
			AlertDialog.Builder dialog = new AlertDialog.Builder(ctxt);
			dialog.setView(vAbout);
			dialog.setTitle(R.string.about_title);
			// The dialog cannot be cancelled, so the accept button closes it; a null listener only
			// dismisses the dialog.
			dialog.setCancelable(false);
			dialog.setPositiveButton(R.string.accept, null);
			dialog.show();
		}
    	
    }
    
    public static class ShareAction extends ActionBar.AbstractAction{
    	private Context ctxt;
    	private ITracker tracker;
    	
    	public ShareAction(Context ctxt, ITracker tracker){
    		super(R.drawable.ic_menu_share);
    		this.ctxt = ctxt;
    		this.tracker = tracker;
    	}

		@Override
		public void performAction(View view)
		{
			NewsTab act = (NewsTab) ((ClubTabWidget)ctxt).getCurrentActivity();
			
			tracker.trackEvent(ITracker.SHARE_NEWS_ACTION);
			
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The selected item's title becomes the subject and its URL the body; this relies on
			// refreshActionBar adding share only while a NewsTab shows details.
			intent.putExtra(Intent.EXTRA_SUBJECT, act.getSelected().getTitle());
			intent.putExtra(Intent.EXTRA_TEXT, act.getSelected().getUrl());
			ctxt.startActivity(Intent.createChooser(intent, "Share"));
		}
    }
    
    public static class HomeAction extends ActionBar.AbstractAction{
 		private Context ctxt;
 		    	
 		public HomeAction(Context ctxt){
 		    super(R.drawable.ic_action_home);
 		    this.ctxt = ctxt;
 		}
 		
 		@Override
 		public void performAction(View view){
 			// Every tab activity shown here is expected to be an ActivityTab; toHome is sent to
 			// the one currently shown.
 			ActivityTab act = (ActivityTab) ((ClubTabWidget)ctxt).getCurrentActivity();
 			act.toHome();
 		}
     }
}
