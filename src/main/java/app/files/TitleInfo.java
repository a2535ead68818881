package app.files;

/**
 * Has no constructor, so every field starts null until a caller sets it.
 */
public class TitleInfo {
    public String size;
    public String name;
    public String url;
}
