/*
 * Volley string request that reports a broken video link: its form body carries the screen's movie
 * value and a comment naming the failing URL.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class MovieRequest extends com.android.volley.toolbox.StringRequest {
    // request 🔥
 public final DetailScreen context;
 public final String video;

 public MovieRequest( DetailScreen context,  int method,  String url,
        com.android.volley.Response.Listener<String> listener,  com.android.volley.Response.ErrorListener errorListener,  String video) {
  super(method, url, listener, errorListener);
  this.context = context;
  this.video = video;
 }

 /**
  * Volley form-encodes these into the body only for POST or PUT methods.
  */
 @Override
 public Map<String, String> getParams() {
  Map<String, String> map = new HashMap<>();
  map.put("movie", context.movie);
  map.put("comments", "Esta Url No Funciona: " + this.video);
  return map;
 }
}
