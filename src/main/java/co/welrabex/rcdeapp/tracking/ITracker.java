/*
 * Declares the tracking contract and the shared event and action names; AnalyticsTracker uses
 * CLICK_CATEGORY and TIMING_CATEGORY as Firebase event names.
 */
package co.welrabex.rcdeapp.tracking;

public interface ITracker {
	String CLICK_CATEGORY = "item_click";
	String EXCEPTION_CATEGORY = "app_exception";

	String TIMING_CATEGORY = "time_lapsed";

	String SHARE_NEWS_ACTION = "share_news";
	String REFRESH_LIST_ACTION = "refresh_list";
	String VIDEO_PLAY_ACTION = "video_play";
	String ABOUT_PAGE = "about";
	
	/**
	 * Despite the parameter name, AnalyticsTracker sends this value as the "source" parameter of a
	 * click event.
	 */
	public void trackEvent(String screenName);
	public void trackTiming(long timeInMs, String title);
	public void trackException(Exception e);
	
	public void stop();
}
