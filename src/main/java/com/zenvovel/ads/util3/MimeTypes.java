/*
 * Infers a MIME type from a URL's file extension using Android's MimeTypeMap, and checks for GIF
 * on top of that lookup.
 */
package com.zenvovel.ads.util3;

import android.webkit.MimeTypeMap;

public final class MimeTypes {

    public static final MimeTypes instance = new MimeTypes();

    private MimeTypes() {
    }

    public final boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        // The comparison ignores case; a null MIME type never matches, so unknown extensions give
        // false.
        return kotlin.text.StringsKt.equals("image/gif", getMimeType(url), true);
    }

    public final String getMimeType(String url) {
        String fileExtensionFromUrl;
        // A URL with no extension, or one MimeTypeMap does not know, ends with a null result.
        if (url == null || (fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url)) == null) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
    }
}
