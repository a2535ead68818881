package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.privonor.peliculasyseriesgratishd.R;

import app.shared.core.AppHelper;

/**
 * Global switches and links shared by screens; all fields are static and mutable.
 */
public class AdUtils {
    public static String adProvider = "zenvovel";

    public static boolean debugMode = false;
    /**
     * Unboxed when read, so setting it to null makes hasSocialAppInstalled throw
     * NullPointerException.
     */
    public static Boolean strictMode = true;
    public static Boolean strictModeValue = true;
    public static boolean testMode = false;
    public static boolean showLoginValue = false;
    public static String instagramUrl = "https://www.instagram.com/examplestudio/";
    public static String telegramUrl = "https://t.me/joinchat/examplegroup";

    /**
     * Appends to the app name a value that AppHelper.md5Hex derives from the app name, the Facebook
     * app id and the app name again. Changing either resource changes the result.
     */
    public static String buildShareTitle(Activity activity) {
        String apHash = AppHelper.md5Hex(activity.getString(R.string.app_name) + activity.getString(R.string.facebook_app_id)+activity.getString(R.string.app_name));
        return activity.getString(R.string.app_name)+" "+apHash;
    }

    /**
     * For adUuid "abc" the path ends in "/com.privonor.peliculasyseriesgratishd/5/abc.json".
     */
    public static String buildApiUrl(String adUuid) {
        return "https://api.examplestudio.example/" + "com.privonor.peliculasyseriesgratishd" + "/" + 5 + "/" + adUuid + ".json";
    }

    /**
     * For name "x" the path ends in "/r2/x.json".
     */
    public static String buildApiUrlR2(String name) {
        return "https://api.examplestudio.example/com.privonor.peliculasyseriesgratishd/r2/" + name + ".json";
    }

    /**
     * True when at least one of the listed messaging or social apps is installed. In strict mode
     * developer options must also be off.
     */
    public static boolean hasSocialAppInstalled(Activity c) {
        // 0 when developer options are turned off
        int devStatus = Settings.Secure.getInt(c.getContentResolver(), "development_settings_enabled", 0);
        if (strictMode) {
            return (devStatus == 0 &&
                    ((isPackageInstalled("com.whatsapp", c.getPackageManager()) || isPackageInstalled("com.whatsapp.w4b", c.getPackageManager())) ||
                            (isPackageInstalled("com.facebook.katana", c.getPackageManager()) || isPackageInstalled("com.facebook.lite", c.getPackageManager())) ||
                            (isPackageInstalled("com.facebook.orca", c.getPackageManager()) || isPackageInstalled("com.facebook.mlite", c.getPackageManager())) ||
                            isPackageInstalled("com.instagram.android", c.getPackageManager()) || isPackageInstalled("com.zhiliaoapp.musically.go", c.getPackageManager()) || isPackageInstalled("com.zhiliaoapp.musically", c.getPackageManager())));
        } else {
            return ((isPackageInstalled("com.whatsapp", c.getPackageManager()) || isPackageInstalled("com.whatsapp.w4b", c.getPackageManager())) ||
                    (isPackageInstalled("com.facebook.katana", c.getPackageManager()) || isPackageInstalled("com.facebook.lite", c.getPackageManager())) ||
                    (isPackageInstalled("com.facebook.orca", c.getPackageManager()) || isPackageInstalled("com.facebook.mlite", c.getPackageManager())) ||
                    isPackageInstalled("com.instagram.android", c.getPackageManager()) || isPackageInstalled("com.zhiliaoapp.musically.go", c.getPackageManager()) || isPackageInstalled("com.zhiliaoapp.musically", c.getPackageManager()));
        }
    }

    /**
     * Flags 0 asks for no extra package data. An unknown package gives false instead of an
     * exception.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    public static void openTrailer(Context context, String trailerUrl, String postTitle) {
        // A null trailerUrl throws NullPointerException on the first equals call. An empty value
        // or "none" falls back to a video search for the title.
        if (trailerUrl.equals("") || trailerUrl.equals(null) || trailerUrl.equals("none")) {
            // The encoding keeps spaces and symbols in the title from breaking the query; "My
            // Film" becomes "My%20Film%20Trailer".
            trailerUrl = "https://www.youtube.com/results?search_query=" + Uri.encode(postTitle + " Trailer");
        }
        Intent openTrailerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl));
        // Throws ActivityNotFoundException if no app can open the link.
        context.startActivity(openTrailerIntent);
    }

    public static void shareContent(Activity activity, String postTitle, String postUuid) {
        //Share feature
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.share));
        // The argument order is title, id, app name, store link. It must match the placeholders in
        // share_content_text.
        intent.putExtra(android.content.Intent.EXTRA_TEXT, activity.getString(R.string.share_content_text, postTitle, postUuid, activity.getString(R.string.app_name), "https://play.google.com/store/apps/details?id=com.privonor.peliculasyseriesgratishd"));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
