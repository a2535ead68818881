// Replacement for the download-progress stream library, which no registry here serves: the
// listener of h.a.a.a.a, called on the main thread.
package h.a.a.a;

public interface c {
    /** The download starts; totalBytes is the expected length, -1 when unknown. */
    void f(long totalBytes);

    /** Progress: bytes so far, the total, the fraction done (0 to 1) and bytes per second. */
    void d(long numBytes, long totalBytes, float percent, float speed);

    /** The stream reached its end. */
    void e();
}
