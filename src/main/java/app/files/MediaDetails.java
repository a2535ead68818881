package app.files;

/**
 * Detail record for one item; every field is kept exactly as passed, with no checks.
 */
public class MediaDetails {
    public com.google.gson.JsonArray episodeLinks;
    public String seriesTitle;
    public String episodeNumber;
    public String episodeTitle;
    public String image;
    public String episodeId;
    public String season;

    /**
     * Argument order differs from field order: season comes before image.
     */
    public MediaDetails(String seriesTitle, String episodeId, String episodeNumber, String episodeTitle, String season, String image, com.google.gson.JsonArray episodeLinks) {
        this.seriesTitle = seriesTitle;
        this.episodeId = episodeId;
        this.episodeNumber = episodeNumber;
        this.episodeTitle = episodeTitle;
        this.season = season;
        this.image = image;
        this.episodeLinks = episodeLinks;
    }
}
