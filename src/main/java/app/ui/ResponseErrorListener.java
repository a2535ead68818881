/*
 * Volley error callback that keeps nothing from its constructor and does nothing when a request
 * fails.
 */
package app.ui;

public class ResponseErrorListener implements com.android.volley.Response.ErrorListener {
    // error response 🔥
 public ResponseErrorListener(DetailScreen detailScreen) {
 }

 @Override
 public void onErrorResponse(com.android.volley.VolleyError error) {
 }
}
