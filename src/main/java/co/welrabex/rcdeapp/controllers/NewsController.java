package co.welrabex.rcdeapp.controllers;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import co.welrabex.rcdeapp.model.News;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EBean;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The club's RSS feeds: news.xml for the news and videos.xml for the videos. Each is downloaded
 * the first time it is asked for and kept; while that download fails the list is empty.
 */
@EBean(scope = EBean.Scope.Singleton)
public class NewsController extends ServerController {
	private static final String TAG = "NewsController";

	private List<News> news;
	private List<News> videos;

	NewsController(Context context) {
		super(context);
	}

	public List<News> getNews() {
		if (news == null) {
			try {
				reload();
			} catch (IOException | XmlPullParserException e) {
				Log.w(TAG, "news.xml", e);
				return new ArrayList<>();
			}
		}
		return news;
	}

	public News getNews(int index) {
		return getNews().get(index);
	}

	/**
	 * Downloads news.xml again. On failure it throws, and the news held before stay.
	 */
	public void reload() throws IOException, XmlPullParserException {
		news = readFeed("news.xml");
	}

	public List<News> getVideos() {
		if (videos == null) {
			try {
				videos = readFeed("videos.xml");
			} catch (IOException | XmlPullParserException e) {
				Log.w(TAG, "videos.xml", e);
				return new ArrayList<>();
			}
		}
		return videos;
	}

	/**
	 * Each item's title, description (the HTML body), pubDate, link and source; a missing one is
	 * null.
	 */
	private List<News> readFeed(String path) throws IOException, XmlPullParserException {
		InputStream in = open(path);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			List<News> feed = new ArrayList<>();
			Map<String, String> item = null;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
					item = new HashMap<>();
				} else if (event == XmlPullParser.START_TAG && item != null) {
					item.put(parser.getName(), parser.nextText());
				} else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
					feed.add(new News(item.get("title"), item.get("description"), item.get("pubDate"),
							item.get("link"), item.get("source")));
					item = null;
				}
			}
			return feed;
		} finally {
			in.close();
		}
	}
}
