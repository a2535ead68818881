package app.ui;

/**
 * This error callback does nothing with the error it receives.
 */
public class ResponseErrorListener implements g.b.c.p_2.a {
    // error response 🔥
 public ResponseErrorListener(DetailScreen detailScreen) {
 }

 @Override
 public void a(g.b.c.t error) {
 }
}
