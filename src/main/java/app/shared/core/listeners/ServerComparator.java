/*
 * Holds one shared, stateless Comparator for sorting ContentInfo lists. Parsing the quality is
 * done by the private resolution helper.
 */
package app.shared.core.listeners;

import app.files.ContentInfo;

import java.util.Comparator;

/**
 * Orders servers by the number in their quality ("480p" before "1080p"), then by name. A quality
 * with no number counts as 0.
 */
public class ServerComparator {

    public static final Comparator<ContentInfo> comparator = new Comparator<ContentInfo>() {
        @Override
        public int compare(ContentInfo first, ContentInfo second) {
            int byQuality = Integer.compare(resolution(first.quality), resolution(second.quality));
            return byQuality != 0 ? byQuality : first.name.compareToIgnoreCase(second.name);
        }
    };

    private static int resolution(String quality) {
        String digits = quality == null ? "" : quality.replaceAll("\\D", "");
        // Stripping non-digits turns "720p" into 720. More than nine digits could overflow an int
        // in parseInt, so such values also count as 0.
        return digits.isEmpty() || digits.length() > 9 ? 0 : Integer.parseInt(digits);
    }
}
