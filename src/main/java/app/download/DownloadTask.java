package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.privonor.peliculasyseriesgratishd.R;
import com.privonor.peliculasyseriesgratishd.Services.DownloadService;

import progress.ProgressInputStream;
import progress.ProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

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
        this.service.httpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.service.downloadUrl);
        // Asking for an uncompressed body keeps the bytes counted while copying in line with the
        // size the server reports.
        requestBuilder.addHeader("Accept-Encoding", "identity");
        requestBuilder.method("GET", null);
        requestBuilder.tag(Object.class, "c_tag");
        this.service.httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "=============onFailure===============");
                e.printStackTrace();
                DownloadTask.this.service.handler.sendEmptyMessage(3);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("TAG", "=============onResponse===============");
                Log.e("TAG", "request headers:" + response.request().headers());
                Log.e("TAG", "response headers:" + response.headers());
                // An error status, such as a dead link's 404, is a failed download, not a video.
                if (!response.isSuccessful()) {
                    response.close();
                    DownloadTask.this.service.handler.sendEmptyMessage(3);
                    return;
                }
                ResponseBody body = response.body();
                // Handler protocol: what=1 carries a whole-number percent as text, what=2
                // signals completion with "0", and what=3 a failed download.
                ProgressListener progressListener = new ProgressListener() {
                    @Override
                    public void onProgress(long numBytes, long totalBytes, float percent, float speed) {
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
                    public void onFinish() {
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
                    public void onStart(long totalBytes) {
                        // The downloading text is formatted with the download title.
                        Toast.makeText(DownloadTask.this.service.getApplicationContext(), DownloadTask.this.service.getResources().getString(R.string.downloading, DownloadTask.this.service.downloadTitle), Toast.LENGTH_SHORT).show();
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
                    BufferedSource source = Okio.buffer(Okio.source(new ProgressInputStream(body.source().inputStream(), progressListener, body.contentLength())));
                    // Any error while opening or copying is logged under "show_data" and sent to the
                    // handler as a failure.
                    BufferedSink sink = Okio.buffer(Okio.sink(new File(DownloadTask.this.service.downloadDir + "/" + DownloadTask.this.service.fileName)));
                    source.readAll(sink);
                    sink.flush();
                    sink.close();
                    source.close();
                } catch (Exception e) {
                    Log.d(tag, e.toString());
                    response.close();
                    DownloadTask.this.service.handler.sendEmptyMessage(3);
                }
            }
        });
    }

    public DownloadTask(DownloadService downloadService) {
        this.service = downloadService;
    }
}
