package app.files;

/**
 * Argument order is id, title, summary, link; it differs from field order.
 */
public class ContentInfo {
    public String id;
    public String link;
    public String summary;
    public String title;

    public ContentInfo(String id, String title, String summary, String link) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.link = link;
    }
}
