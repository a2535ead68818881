/*
 * A plain holder of four public strings, stored exactly as the constructor receives them, with no
 * checks and nothing computed.
 */
package app.files;

/**
 * One post as the lists show it. A null ContentItem in a list marks an ad slot or a "see more"
 * cell.
 */
public class ContentItem {
    public String title;
    public String id;
    public String type;
    public String image;

    public ContentItem(String title, String id, String type, String image) {
        this.title = title;
        this.id = id;
        this.type = type;
        this.image = image;
    }
}
