/*
 * Handles the splash screen's config response. It parses the body as a JSON object and copies its
 * settings into static AdUtils fields. It then either shows the splash dialog or goes straight to
 * the permission check and navigation.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.privonor.peliculasyseriesgratishd.Activities.SplashScreen;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import app.ads.AdUtils;

public class SplashConfigListener implements Response.Listener {
  public final SplashScreen screen;
  public SplashConfigListener(SplashScreen screen) {
    this.screen = screen;
  }
  @Override
  public void onResponse(Object response) {
    String responseString = (String) response;
    Log.d("RES", responseString + AdUtils.buildApiUrl("config"));
    try {
      JsonObject object = JsonParser.parseString(responseString).getAsJsonObject();
      AdUtils.adProvider = object.get("monetization_type").getAsString();
      AdUtils.showLoginValue = object.get("showlogin").getAsBoolean();
      // Each of these three optional values has its own try, so a missing or wrongly typed one
      // only logs and leaves that field as it was.
      try { AdUtils.strictMode = object.get("devs_verification_status").getAsBoolean(); }
      catch (Exception ex) { Log.e("ERROR DEV VERIFICATION", ex.toString()); }
      try { AdUtils.telegramUrl = object.get("telegram_url").getAsString(); }
      catch (Exception ex) { Log.e("ERROR TELEGRAM", ex.toString()); }
      try { AdUtils.instagramUrl = object.get("instagram_url").getAsString(); }
      catch (Exception ex) { Log.e("ERROR TELEGRAM", ex.toString()); }

      // When "showSplash" is true the config must also hold "splashObj" with "url" and "image",
      // plus a top-level "splashCanClose"; checkPermissionAndNavigate is not called on this path.
      if (object.get("showSplash").getAsBoolean()) {
        JsonObject splashJSON = object.getAsJsonObject("splashObj");
        SplashScreen.showSplashDialog(screen, splashJSON.get("url").getAsString(), splashJSON.get("image").getAsString(), object.get("splashCanClose").getAsBoolean());
      } else {
        screen.checkPermissionAndNavigate();
      }
    } catch (JsonParseException | IllegalStateException e) {
      // A body that is not a JSON object goes on as a failed request does.
      e.printStackTrace();
      screen.checkPermissionAndNavigate();
    }
  }
}
