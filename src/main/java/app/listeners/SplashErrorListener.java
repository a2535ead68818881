/*
 * Volley error handler for the splash request: it logs the error and goes on to the permission
 * check and navigation, so a failed request does not stop startup.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privonor.peliculasyseriesgratishd.Activities.SplashScreen;

public class SplashErrorListener implements Response.ErrorListener {
  public final SplashScreen screen;
  public SplashErrorListener(SplashScreen screen) {
    this.screen = screen;
  }
  @Override
  public void onErrorResponse(VolleyError error) {
    Log.d("onErrorResponse", error.toString());
    screen.checkPermissionAndNavigate();
  }
}
