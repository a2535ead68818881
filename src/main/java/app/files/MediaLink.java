package app.files;

/**
 * Holds only a display name and a link; the constructor keeps just those two values.
 */
public class MediaLink {
    public String name;
    public String url;

    /**
     * Only name and url are stored.
     */
    public MediaLink(String name, String url, int count, String description) {
        this.name = name;
        this.url = url;
    }
}
