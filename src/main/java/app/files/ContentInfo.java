package app.files;

/**
 * One server of a post: argument order is name, url, quality, language; it differs from field
 * order.
 */
public class ContentInfo {
    public String name;
    public String language;
    public String quality;
    public String url;

    public ContentInfo(String name, String url, String quality, String language) {
        this.name = name;
        this.url = url;
        this.quality = quality;
        this.language = language;
    }
}
