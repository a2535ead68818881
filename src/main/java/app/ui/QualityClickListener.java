/*
 * Builds a full-screen dialog of playback links for one server and shows it, with an ad chosen by
 * AdUtils.adProvider. Names containing florencia fetch links by a Volley POST handled by
 * LinkLoader or PlayerResponseListener. Latam names either call the screen's showLinks with a
 * details URL or load a rewritten URL in a WebView whose DecodeWebViewClient turns navigation into
 * links. Other names get the dialog with nothing loaded.
 */
package app.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdUtils;
import app.ads.BannerNativeAdLoader;
import app.ads.NativeAdBanner;
import app.files.ContentInfo;
import app.shared.core.AppHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.privonor.peliculasyseriesgratishd.R;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;

/**
 * Opens the quality-selection dialog for one server entry.
 */
public class QualityClickListener implements View.OnClickListener {
    public final DetailScreen context;
    public final ContentInfo server;

    public QualityClickListener(DetailScreen context, ContentInfo server) {
        this.context = context;
        this.server = server;
    }

    @Override
    public void onClick(View view) {
        Log.d("RESULT ERROR", this.server.url);

        final String servername = server.name;
        String loadEpisodeUrl;
        String url = server.url;

        // intialize dialog
        Dialog dialog = new Dialog(context.activity, R.style.FullDialog);
        View v = context.activity.getLayoutInflater().inflate(R.layout.dialog_select_quality, null);
        dialog.setContentView(v);
        ImageView imageCloseDialog = (ImageView) v.findViewById(R.id.close_dialog);
        imageCloseDialog.setOnClickListener(new CloseDialogListener(context,dialog));
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_dialog);
        LinearLayout reportLayout = (LinearLayout) v.findViewById(R.id.ln_report);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ln_items);
        LinearLayout showreportDialogBtn = (LinearLayout) v.findViewById(R.id.ln_report_btn);


        // load ad 🔥
        if (AdUtils.adProvider.equals("zenvovel")) {
            // Only one of the two ad containers is filled; with any other provider value neither
            // loads.
            FrameLayout localAd = (FrameLayout) v.findViewById(R.id.fl_adplaceholder);
            BannerNativeAdLoader.loadBanner(context.activity,localAd);
        }
        else if (AdUtils.adProvider.equals("facebook")){
            com.facebook.ads.NativeAdLayout adLayoutNative = (NativeAdLayout)v.findViewById(R.id.native_banner_ad_container);
            NativeAdBanner.loadNativeBannerAd(context.activity,adLayoutNative);
        }
        // end load ad 🔥



        if (servername.toLowerCase().contains("florencia")) {
            // Made visible before the request is queued, so it shows while the POST is in flight;
            // both listeners receive it.
            final LottieAnimationView lottieAnimationView = (LottieAnimationView) v.findViewById(R.id.animation_view);
            lottieAnimationView.setVisibility(View.VISIBLE);
            // items of recyclerview
            context.items=new ArrayList<>();
            com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, url, new LinkLoader(context,recyclerView,dialog,lottieAnimationView,reportLayout,linearLayout,url),
                    new PlayerResponseListener(context, lottieAnimationView,recyclerView,linearLayout,reportLayout));
            AppHelper.getRequestQueue(context.activity).add(request);
        }
        else if (servername.toLowerCase().contains("latam")) {
            String[] parts = url.split("h=");
            // Stays empty if none of the three paths match, and the WebView is then asked to load
            // an empty URL.
            loadEpisodeUrl="";
            if(url.contains("https://damedamehoy.xyz/embed.php")){
                String details_link = url.replace("https://damedamehoy.xyz/embed.php","https://damedamehoy.xyz/details.php");
                // The original URL goes in as the referrer and the rewritten details URL as the
                // link.
                context.showLinks(v,recyclerView,url,details_link,reportLayout,linearLayout,dialog);
            }else{
                if(url.contains("/ir/goto_ddh.php")){
                    loadEpisodeUrl = "https://api.cuevana3.io/ir/goto_ddh.php?h="+parts[1];
                }else if(url.contains("/sc/index.php")){
                    loadEpisodeUrl = "https://api.cuevana3.io/sc/index.php?h="+parts[1];
                }else if(url.contains("/ir/player.ph")){
                    // Player.ph URLs go to the same sc/index.php endpoint as the branch above.
                    loadEpisodeUrl = "https://api.cuevana3.io/sc/index.php?h="+parts[1];
                }
                final WebView webView = (WebView) v.findViewById(R.id.webviewDecode);
                // Set before loadUrl so the client handles the page's own navigation; it gets the
                // original url, which decides whether links with # become details links.
                webView.setWebViewClient(new DecodeWebViewClient(context,url,v,recyclerView,url,reportLayout,linearLayout,dialog));
                webView.loadUrl(loadEpisodeUrl);
                webView.getSettings().setJavaScriptEnabled(true);
            }
        }
        showreportDialogBtn.setOnClickListener(new DismissClickListener(context,dialog));
        // Shown after every branch, so in the latam embed case showLinks has already run on the
        // dialog's views.
        dialog.show();
    }
}
