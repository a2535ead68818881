package app.files;

/**
 * Keeps only key and value.
 */
public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value, String s) {
        this.key = key;
        this.value = value;
    }
}
