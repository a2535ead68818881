package app.ui;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches navigation in the decode WebView and passes the resulting details link to
 * DetailScreen.showLinks.
 */
public class DecodeWebViewClient extends WebViewClient {
    public final DetailScreen owner;
    public final String pageUrl;
    public final View view;
    public final RecyclerView recyclerView;
    public final String referrer;
    public final LinearLayout layout;
    public final LinearLayout controls;
    public final Dialog dialog;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String link) {
        // This tests the page first loaded, not the link being followed. For goto_ddh pages, every
        // navigation to a link with "#" is turned into a details link; others are followed.
        if (pageUrl.contains("/ir/goto_ddh.php") && link.contains("#")) {
            // For "x#abc" the details link ends in v=abc.
            final String[] split = link.split("#");
            String details_link = "https://damedamehoy.xyz/details.php?v="+split[1];
            owner.showLinks(this.view, recyclerView, referrer, details_link, layout, controls, dialog);
        } else view.loadUrl(link);
        // Returning false lets the WebView also load the link itself.
        return false;
    }

    public DecodeWebViewClient(DetailScreen detailScreen, String url, View view, RecyclerView recyclerView, String referrer, LinearLayout layout, LinearLayout controls, Dialog dialog) {
        owner = detailScreen;
        pageUrl = url;
        this.view = view;
        this.recyclerView = recyclerView;
        this.referrer = referrer;
        this.layout = layout;
        this.controls = controls;
        this.dialog = dialog;
    }
}
