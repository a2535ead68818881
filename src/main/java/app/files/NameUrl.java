package app.files;

/**
 * Plain pair; both parts are stored as given, with no checks.
 */
public class NameUrl {
    public String key;
    public String value;

    public NameUrl(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
