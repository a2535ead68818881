// Replacement for the download-progress stream library, which no registry here serves: the
// listener of ProgressInputStream, called on the main thread.
package progress;

public interface ProgressListener {
    /** The download starts; totalBytes is the expected length, -1 when unknown. */
    void onStart(long totalBytes);

    /** Progress: bytes so far, the total, the fraction done (0 to 1) and bytes per second. */
    void onProgress(long numBytes, long totalBytes, float percent, float speed);

    /** The stream reached its end. */
    void onFinish();
}
