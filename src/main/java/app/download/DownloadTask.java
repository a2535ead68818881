package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.privonor.peliculasyseriesgratishd.R;
import com.privonor.peliculasyseriesgratishd.Services.DownloadService;

import h.a.a.a.c;

import java.io.File;
import java.io.IOException;

import m.f_2;
import m.g_2;
import m.k0;
import m.l0;
import m.p0.g.e_2;

import n.h_2;
import n.i_2;
import n.u;
import n.v;

/**
 * Streams one file from the service's downloadUrl into downloadDir/fileName and reports progress
 * through the service's handler.
 */
public class DownloadTask implements Runnable {
    public final DownloadService service;

    @Override
    public void run() {
        // A new client is created on every run and stored on the service, replacing any earlier
        // one.
        this.service.httpClient = new m.e0(new m.e0.a());
        m.g0.a requestBuilder = new m.g0.a();
        requestBuilder.h(this.service.downloadUrl);
        // Asking for an uncompressed body keeps the bytes counted while copying in line with the
        // size the server reports.
        requestBuilder.a("Accept-Encoding", "identity");
        requestBuilder.e("GET", null);
        requestBuilder.g(Object.class, "c_tag");
        ((e_2) this.service.httpClient.a(requestBuilder.b())).E(new g_2() {
            @Override
            public void onFailure(f_2 call, IOException e) {
                Log.e("TAG", "=============onFailure===============");
                e.printStackTrace();
            }

            @Override
            public void onResponse(f_2 call, k0 response) {
                Log.e("TAG", "=============onResponse===============");
                Log.e("TAG", "request headers:" + response.b.d);
                Log.e("TAG", "response headers:" + response.g_4);
                l0 body = response.h;
                // Handler protocol: what=1 carries a whole-number percent as text, and what=2
                // signals completion with "0".
                c progressListener = new c() {
                    @Override
                    public void d(long numBytes, long totalBytes, float percent, float speed) {
                        Log.e("TAG", "=============start===============");
                        Log.e("TAG", "numBytes:" + numBytes);
                        Log.e("TAG", "totalBytes:" + totalBytes);
                        Log.e("TAG", "percent:" + percent);
                        Log.e("TAG", "speed:" + speed);
                        Log.e("TAG", "============= end ===============");
                        Message message = DownloadTask.this.service.handler.obtainMessage();
                        message.what = 1;
                        StringBuilder sb = new StringBuilder();
                        // The percent arrives as a fraction; 0.456f becomes "45", since the int
                        // cast drops the rest.
                        sb.append((int) (percent * 100.0f));
                        sb.append("");
                        message.obj = sb.toString();
                        DownloadTask.this.service.handler.sendMessage(message);
                    }

                    @Override
                    public void e() {
                        Message message = DownloadTask.this.service.handler.obtainMessage();
                        message.what = 2;
                        message.obj = "0";
                        DownloadTask.this.service.handler.sendMessage(message);
                        try {
                            // This path must be the same one the copy below writes to, or the scan
                            // misses the new file.
                            MediaScannerConnection.scanFile(DownloadTask.this.service.getApplicationContext(), new String[]{DownloadTask.this.service.downloadDir + "/" + DownloadTask.this.service.fileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void f(long totalBytes) {
                        // The downloading text is formatted with the download title.
                        Toast.makeText(DownloadTask.this.service.getApplicationContext(), DownloadTask.this.service.getResources().getString(R.string.downloading, new Object[]{DownloadTask.this.service.downloadTitle}), 0).show();
                    }
                };
                // This exception is thrown inside the response callback, so it never reaches the
                // caller of run().
                if (body == null) {
                    throw new IllegalArgumentException("responseBody == null");
                }
                String tag = "show_data";
                try {
                    // Copy the response stream into the target file while reporting progress
                    i_2 source = h.d.z.a.m(h.d.z.a.g0(new h.a.a.a.a(body.r().F0(), progressListener, body.a())));
                    // Any error while opening or copying is only logged under "show_data"; the
                    // handler gets no completion message then.
                    h_2 sink = h.d.z.a.l(h.d.z.a.f0(new File(DownloadTask.this.service.downloadDir + "/" + DownloadTask.this.service.fileName), false, 1, null));
                    ((v) source).g0(sink);
                    ((u) sink).flush();
                    ((v) source).close();
                } catch (Exception e) {
                    Log.d(tag, e.toString());
                }
            }
        });
    }

    public DownloadTask(DownloadService downloadService) {
        this.service = downloadService;
    }
}
