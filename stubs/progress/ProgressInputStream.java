// Replacement for the download-progress stream library, which no registry here serves: an
// InputStream that counts what is read through it and reports start, progress (each whole percent,
// or each read when the total is unknown) and finish to its listener on the main thread.
package progress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends FilterInputStream {
    private final ProgressListener listener;
    private final long total;
    private final Handler main = new Handler(Looper.getMainLooper());
    private long read;
    private long startedAt = -1;
    private int lastPercent = -1;
    private boolean finished;

    public ProgressInputStream(InputStream in, ProgressListener listener, long total) {
        super(in);
        this.listener = listener;
        this.total = total;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int count = read(one, 0, 1);
        return count == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
            main.post(() -> listener.onStart(total));
        }
        int count = super.read(buffer, offset, length);
        if (count > 0) {
            report(count);
        } else if (count == -1 && !finished) {
            finished = true;
            main.post(listener::onFinish);
        }
        return count;
    }

    private void report(int count) {
        read += count;
        final long soFar = read;
        final float fraction = total > 0 ? (float) soFar / total : 0f;
        int percent = (int) (fraction * 100);
        if (total > 0 && percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - startedAt);
        final float speed = soFar * 1000f / elapsed;
        main.post(() -> listener.onProgress(soFar, total, fraction, speed));
    }
}
