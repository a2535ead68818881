/*
 * Mutable download record whose fields default to empty strings and a count of one.
 */
package app.ads;

public class DownloadItem {
    public String title = "";
    public int count = 1;
    public String url = "";
    public String path = "";
}
