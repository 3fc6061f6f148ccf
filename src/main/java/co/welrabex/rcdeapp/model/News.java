package co.welrabex.rcdeapp.model;

/**
 * One item of an RSS feed: a news item of the club or one of its videos. The text is the HTML
 * body, null when the feed gives none.
 */
public class News {
    private String title;
    private String text;
    private String date;
    private String url;
    private String source;

    public News() {
    }

    public News(String title, String text, String date, String url, String source) {
        this.title = title;
        this.text = text;
        this.date = date;
        this.url = url;
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }
}
