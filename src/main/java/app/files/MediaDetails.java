package app.files;

/**
 * Detail record for one item; every field is kept exactly as passed, with no checks.
 */
public class MediaDetails {
    public com.google.gson.JsonArray extra;
    public String id;
    public String description;
    public String image;
    public String rating;
    public String title;
    public String year;

    /**
     * Argument order differs from field order: year comes before rating.
     */
    public MediaDetails(String id, String title, String description, String image, String year, String rating, com.google.gson.JsonArray extra) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.year = year;
        this.rating = rating;
        this.extra = extra;
    }
}
